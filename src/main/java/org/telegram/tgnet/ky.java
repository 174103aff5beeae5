/*
 * Empty s2 subclass; e2 tags a message with this media as "[ky]".
 */
package org.telegram.tgnet;

public class ky extends s2 {
}

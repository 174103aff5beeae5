/*
 * Empty s2 subclass; e2 tags a message with this media as "[uy]".
 */
package org.telegram.tgnet;

public class uy extends s2 {
}

/*
 * Empty s2 subclass; e2 tags a message with this media as "[hy]".
 */
package org.telegram.tgnet;

public class hy extends s2 {
}

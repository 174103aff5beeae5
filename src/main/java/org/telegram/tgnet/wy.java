/*
 * Empty s2 subclass; e2 tags a message with this media as "[wy]".
 */
package org.telegram.tgnet;

public class wy extends s2 {
}

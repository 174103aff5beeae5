/*
 * Empty s2 subclass; e2 tags a message with this media as "[ry]".
 */
package org.telegram.tgnet;

public class ry extends s2 {
}

/*
 * Empty s2 subclass; e2 tags a message with this media as "[by]".
 */
package org.telegram.tgnet;

public class by extends s2 {
}

/*
 * Empty s2 subclass; e2 tags a message with this media as "[cy]".
 */
package org.telegram.tgnet;

public class cy extends s2 {
}

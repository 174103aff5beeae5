/*
 * Empty s2 subclass; e2 tags a message with this media as "[ly]".
 */
package org.telegram.tgnet;

public class ly extends s2 {
}

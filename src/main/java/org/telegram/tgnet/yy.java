/*
 * Empty s2 subclass; e2 tags a message with this media as "[yy]".
 */
package org.telegram.tgnet;

public class yy extends s2 {
}

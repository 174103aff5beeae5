/*
 * Empty s2 subclass; e2 tags a message with this media as "[bz]".
 */
package org.telegram.tgnet;

public class bz extends s2 {
}

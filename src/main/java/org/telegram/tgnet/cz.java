/*
 * Empty s2 subclass; e2 tags a message with this media as "[cz]".
 */
package org.telegram.tgnet;

public class cz extends s2 {
}

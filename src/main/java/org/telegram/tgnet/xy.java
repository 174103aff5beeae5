/*
 * Empty s2 subclass; e2 tags a message with this media as "[xy]".
 */
package org.telegram.tgnet;

public class xy extends s2 {
}

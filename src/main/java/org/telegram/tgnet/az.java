/*
 * Empty s2 subclass; e2 tags a message with this media as "[az]".
 */
package org.telegram.tgnet;

public class az extends s2 {
}

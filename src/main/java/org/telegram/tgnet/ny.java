package org.telegram.tgnet;

/**
 * Empty s2 subclass; e2 tags a message with this media as "[ny]".
 */
public class ny extends s2 {
}

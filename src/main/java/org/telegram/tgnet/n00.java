package org.telegram.tgnet;

/**
 * Empty o2 subclass that inherits every message field and adds none.
 */
public class n00 extends o2 {
}

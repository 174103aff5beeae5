/*
 * Empty o2 subclass that inherits every message field and adds none.
 */
package org.telegram.tgnet;

public class ev extends o2 {
}

/*
 * Holds a single int a; each o2 starts with its own m2 in b.
 */
package org.telegram.tgnet;

public class m2 {
    public int a;
}

/*
 * Empty class; e2.i's b callback receives a list of these along with an index.
 */
package org.telegram.tgnet;

public class se0 {
}

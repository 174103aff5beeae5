package org.telegram.tgnet;

/**
 * Has no members. e2.i.I takes one as its button.
 */
public class sf0 {
}

package org.telegram.ui.Cells;

import org.telegram.tgnet.sf0;

/**
 * The default answers of e2.i's methods.
 */
public class f2 {

    /**
     * Both take the delegate first and do nothing.
     */
    public static void E(e2.i delegate) {
    }

    public static void q(e2.i delegate, e2 cell, sf0 button, boolean value) {
    }
}

/*
 * Every method ignores its delegate argument and either returns a fixed value or does nothing.
 */
package org.telegram.ui.Components;

import org.telegram.tgnet.hf;

/**
 * The default answers of ChatActivityEnterView.f2's methods.
 */
public class f20 {

    public static void a(ChatActivityEnterView.f2 delegate, float value) {
    }

    /**
     * Both int defaults, b and f, answer 0, and both boolean defaults, d and e, answer false.
     */
    public static int b(ChatActivityEnterView.f2 delegate) {
        return 0;
    }

    /**
     * Returns null, so any caller using this default must cope with having no hf.
     */
    public static hf c(ChatActivityEnterView.f2 delegate) {
        return null;
    }

    public static boolean d(ChatActivityEnterView.f2 delegate) {
        return false;
    }

    public static boolean e(ChatActivityEnterView.f2 delegate) {
        return false;
    }

    public static int f(ChatActivityEnterView.f2 delegate) {
        return 0;
    }

    public static void g(ChatActivityEnterView.f2 delegate, boolean value) {
    }

    public static void h(ChatActivityEnterView.f2 delegate) {
    }

    public static void i(ChatActivityEnterView.f2 delegate) {
    }

    public static void j(ChatActivityEnterView.f2 delegate) {
    }
}

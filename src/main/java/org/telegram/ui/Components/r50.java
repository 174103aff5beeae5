/*
 * Each method forwards to LayoutHelper with fixed extras, so sizes keep its dp and
 * negative-constant rules.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * LayoutHelper under its other name: a and c frame params, b, f and m linear params.
 */
public class r50 extends LayoutHelper {

    public static FrameLayout.LayoutParams a(int width, int height) {
        return createFrame(width, height);
    }

    public static LinearLayout.LayoutParams b(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Weight 0 makes the child take its own width and height, with margins in dp.
        return createLinear(width, height, 0, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static FrameLayout.LayoutParams c(int width, int height, int gravity) {
        return createFrame(width, height, gravity);
    }

    public static LinearLayout.LayoutParams f(int width, int height) {
        // Gravity -1 leaves LinearLayout's default alignment in place; weight and margins are all
        // zero.
        return createLinear(width, height, 0, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams m(int width, int height, float weight, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Like f but with a weight and margins; for example m(0, -2, 1, 8, 0, 8, 0) fills the
        // leftover width at wrapped height, with 8dp on each side.
        return createLinear(width, height, weight, -1, leftMargin, topMargin, rightMargin, bottomMargin);
    }
}

/*
 * Adds a builder that configures one sheet, made when the builder is constructed, and hands out
 * either the sheet or an action that dismisses it. Also adds a centered text button with an
 * optional left icon.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * BottomSheet under its other name, with its builder k and its button cell h.
 */
public class k2 extends BottomSheet {

    public k2(Context context, boolean needFocus) {
        super(context, needFocus);
    }

    public static class k {

        private final k2 bottomSheet;

        public k(Context context) {
            bottomSheet = new k2(context, false);
        }

        public k k(CharSequence title) {
            // title must not be null, because toString is called on it; it always gets the big
            // title size.
            bottomSheet.setTitle(title.toString(), true);
            return this;
        }

        public k d(boolean value) {
            bottomSheet.setApplyTopPadding(value);
            return this;
        }

        public k c(boolean value) {
            bottomSheet.setApplyBottomPadding(value);
            return this;
        }

        public k e(View view) {
            bottomSheet.setCustomView(view);
            return this;
        }

        public k2 a() {
            return bottomSheet;
        }

        /**
         * Returns a Runnable tied to this builder's sheet, so other code can dismiss the sheet
         * later.
         */
        public Runnable b() {
            return bottomSheet::dismiss;
        }
    }

    public static class h extends TextView {

        /**
         * type is not read.
         */
        public h(Context context, int type) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            setPadding(dp(16), 0, dp(16), 0);
        }

        public void d(CharSequence text, int icon) {
            setText(text);
            // An icon of 0 leaves no left drawable.
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }
}

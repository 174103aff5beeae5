/*
 * Text row with 16 dip text; c sets the text and ignores divider, and getTextView gives access for
 * further styling.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * A row with a text.
 */
public class f5 extends FrameLayout {

    private final TextView textView;

    public f5(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // 21dp at the sides and 12dp at the top and bottom, converted to pixels with dp.
        textView.setPadding(dp(21), dp(12), dp(21), dp(12));
        addView(textView);
    }

    public void c(String text, boolean divider) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}

/*
 * Builds a horizontal row holding a text label that takes the spare width and a check box at its
 * end, at least 48dp tall with 21dp side padding. The box ignores taps itself, so a click listener
 * on the row decides when to flip it, reading the state with b and writing it with d.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * A row with a text and a check: e fills it, d sets the check, b reads it.
 */
public class h2 extends LinearLayout {

    protected final TextView textView;
    private final CheckBox checkBox;

    public h2(Context context, int type) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(21), 0, dp(21), 0);
        setMinimumHeight(dp(48));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        // Taps and focus fall through to the row, so the box changes only through e or d.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void e(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
    }

    public void d(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    public boolean b() {
        return checkBox.isChecked();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}

/*
 * Wraps a TextView in a frame, with the same side padding on both sides, and exposes it for
 * styling.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import static org.telegram.messenger.AndroidUtilities.dp;

public class TextInfoPrivacyCell extends FrameLayout {

    private final TextView textView;

    public TextInfoPrivacyCell(Context context, int padding) {
        super(context);
        textView = new TextView(context);
        // padding is in dp; for example, 16 at density 2 gives 32 px on each side.
        textView.setPadding(dp(padding), 0, dp(padding), 0);
        addView(textView);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}

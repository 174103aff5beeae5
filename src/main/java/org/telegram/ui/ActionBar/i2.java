package org.telegram.ui.ActionBar;

import android.graphics.drawable.ColorDrawable;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The back (or, with close, the close) button's icon: a placeholder square.
 */
public class i2 extends ColorDrawable {

    public i2(boolean close) {
        super(close ? 0xffe57373 : 0xffffffff);
    }

    @Override
    public int getIntrinsicWidth() {
        return dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return dp(24);
    }
}

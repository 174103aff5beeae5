package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * An on/off switch: k sets it, i reads it; its colour shows the state.
 */
public class Switch extends View {

    private boolean checked;

    public Switch(Context context) {
        super(context);
        setMinimumWidth(dp(36));
        setMinimumHeight(dp(20));
        // Starts off, so the background already matches the off state before any call.
        k(false, false);
    }

    public void k(boolean value, boolean animated) {
        checked = value;
        // State is shown only by the background colour; animated has no effect.
        setBackgroundColor(value ? 0xff4cb050 : 0xffb0b0b0);
    }

    public boolean i() {
        return checked;
    }
}

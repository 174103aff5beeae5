package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBarLayout;

/**
 * A screen's root frame with the chat background, in the layout that presents the screen.
 */
public class j90 extends FrameLayout {

    protected final ActionBarLayout parentLayout;

    public j90(Context context, ActionBarLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;
    }

    /**
     * Always true.
     */
    public boolean x() {
        return true;
    }

    public void G(Drawable background, boolean motion) {
        // motion has no effect; only the drawable is set.
        setBackground(background);
    }

    public void setOccupyStatusBar(boolean value) {
        // Inverted: occupying the status bar turns fitsSystemWindows off, so content may draw
        // under the status bar.
        setFitsSystemWindows(!value);
    }
}

package org.telegram.ui.translate;

import android.view.View;

/**
 * Keeps touches on a translate sheet's content from reaching what lies under it.
 */
public class TouchBlocker {

    /**
     * One shared listener for every sheet.
     */
    public static final View.OnTouchListener listener = TranslateDialog::consumeTouch;
}

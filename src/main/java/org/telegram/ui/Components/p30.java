/*
 * Adds no behaviour to the platform EditText; ChatActivityEnterView creates one and hands it out.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/**
 * The chat input field.
 */
public class p30 extends EditText {

    public p30(Context context) {
        super(context);
    }
}

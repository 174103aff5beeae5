package org.telegram.ui.tools.cell;

import android.content.Context;

import org.telegram.ui.Cells.h2;

/**
 * The drawer's proxy row: icon, title and whether the proxy is on.
 */
public class ProxyCell extends h2 {

    public ProxyCell(Context context) {
        super(context, 0);
    }

    public void setTextAndCheck(String text, int icon, boolean checked) {
        e(text, null, checked, false);
        // The icon goes at the text's start; 0 leaves the other sides without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}

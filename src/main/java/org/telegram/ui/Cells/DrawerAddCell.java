/*
 * Sets its text from the AddAccount string, or to the key itself when that resource id is 0.
 */
package org.telegram.ui.Cells;

import android.content.Context;

import com.proplsssys.org.R;

import org.telegram.messenger.LocaleController;

public class DrawerAddCell extends DrawerActionCell {

    public DrawerAddCell(Context context) {
        super(context);
        setText(LocaleController.getString("AddAccount", R.string.AddAccount));
    }
}

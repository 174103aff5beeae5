/*
 * Shows the user's first name on the action bar color, followed by an up or down arrow.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;

import org.telegram.tgnet.ys0;
import org.telegram.ui.ActionBar.Theme;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The drawer header: the current user, and an arrow that shows whether the accounts are shown.
 */
public class DrawerProfileCell extends DrawerActionCell {

    /**
     * Kept so setAccountsShown can rebuild the text without needing the user again.
     */
    private String name = "";

    public DrawerProfileCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        setTextColor(Theme.getColor("actionBarDefaultTitle"));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        setPadding(dp(16), dp(48), dp(16), dp(16));
    }

    public void setUser(ys0 user, boolean accounts) {
        // A null user gives an empty name; for example, first name "A" with accounts shown gives
        // "A  ▲".
        name = user != null ? user.first_name : "";
        setAccountsShown(accounts, false);
    }

    public void setAccountsShown(boolean value, boolean animated) {
        // animated is not read; the arrow changes at once.
        setText(name + (value ? "  ▲" : "  ▼"));
    }
}

/*
 * Shows the first name of the user logged in on a given account, or empty text.
 */
package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ys0;

/**
 * An account row: the account's user.
 */
public class DrawerUserCell extends DrawerActionCell {

    public DrawerUserCell(Context context) {
        super(context);
    }

    public void setAccount(int account) {
        // Looks up the account's stored user id among that account's users; if nothing matches,
        // the text is empty.
        ys0 user = MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
        setText(user != null ? user.first_name : "");
    }
}

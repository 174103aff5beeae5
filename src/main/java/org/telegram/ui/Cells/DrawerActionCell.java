/*
 * Text view styled as a drawer row; setTextAndIcon sets the text and the left icon in one call.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * A drawer entry: icon and title, and the subtitle beside it when highlighted.
 */
public class DrawerActionCell extends TextView {

    public DrawerActionCell(Context context) {
        super(context);
        setTextColor(Theme.getColor("chats_menuItemText"));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(dp(48));
        setCompoundDrawablePadding(dp(29));
    }

    public void setTextAndIcon(int id, String title, int icon, boolean highlighted, String subtitle) {
        // id is not read. For example, title "Settings" with subtitle "New" and highlighted true
        // gives "Settings  New", with two spaces between.
        setText(highlighted ? title + "  " + subtitle : title);
        // An icon of 0 clears the left drawable.
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}

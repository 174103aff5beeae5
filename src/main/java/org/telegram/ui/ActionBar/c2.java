/*
 * Lays out a horizontal action bar: an optional back button, a title that takes the spare width,
 * and a menu at the right end that is created on first request. Clicks on the back button and on
 * menu items all go through onItemClick to the single listener, if there is one.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The action bar: back button (id -1), title and menu.
 */
public class c2 extends LinearLayout {

    /**
     * Base click listener whose b does nothing; a subclass overrides b to react to a clicked id.
     */
    public static class h {
        public void b(int id) {
        }
    }

    private final ImageView backButton;
    private final TextView titleView;
    private d2 menu;
    h actionBarMenuOnItemClick;

    public c2(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(56));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until a non-null drawable is set.
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> onItemClick(-1));
        addView(backButton, new LayoutParams(dp(54), dp(56)));
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor("actionBarDefaultTitle"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setPadding(dp(16), 0, 0, 0);
        // Width 0 with weight 1 gives the title all the space left after the back button and the
        // menu, which keeps the menu at the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Package-private so that d2 items can report through it; with no listener set, the click is
     * dropped.
     */
    void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.b(id);
        }
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
        backButton.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setActionBarMenuOnItemClick(h listener) {
        actionBarMenuOnItemClick = listener;
    }

    /**
     * Built once and added after the title; later calls return the same menu.
     */
    public d2 z() {
        if (menu == null) {
            menu = new d2(this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(56)));
        }
        return menu;
    }
}

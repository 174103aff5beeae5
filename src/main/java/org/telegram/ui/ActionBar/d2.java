/*
 * Holds icon items for a c2 and passes each item's click to that action bar, along with the id
 * given when the item was added.
 */
package org.telegram.ui.ActionBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The action bar's menu: one icon button an item.
 */
public class d2 extends LinearLayout {

    private final c2 parentActionBar;

    public d2(c2 actionBar) {
        super(actionBar.getContext());
        parentActionBar = actionBar;
    }

    /**
     * width is in pixels. Items are added left to right, and two items with the same id report the
     * same id.
     */
    public View i(int id, int icon, int width) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setOnClickListener(v -> parentActionBar.onItemClick(id));
        addView(item, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }
}

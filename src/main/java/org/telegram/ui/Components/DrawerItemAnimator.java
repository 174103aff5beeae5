package org.telegram.ui.Components;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The drawer list's item animator; rows may be let out of the list's bounds while they move.
 */
public class DrawerItemAnimator extends DefaultItemAnimator {

    private final RecyclerListView listView;

    public DrawerItemAnimator(RecyclerListView listView) {
        this.listView = listView;
    }

    /**
     * Sets clipping on the whole list; false lets moving rows draw outside the list's bounds until
     * it is set back to true.
     */
    public void setShouldClipChildren(boolean value) {
        listView.setClipChildren(value);
    }
}

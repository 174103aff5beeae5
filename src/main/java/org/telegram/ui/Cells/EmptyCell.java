/*
 * Blank view whose minimum height is height in pixels, used as given without dp conversion.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class EmptyCell extends View {

    public EmptyCell(Context context, int height) {
        super(context);
        setMinimumHeight(height);
    }
}

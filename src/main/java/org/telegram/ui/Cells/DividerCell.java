/*
 * Draws one horizontal line across the full width through the vertical middle of the view, in the
 * theme's gray line color.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import static org.telegram.messenger.AndroidUtilities.dp;

public class DividerCell extends View {

    private final Paint paint = new Paint();

    public DividerCell(Context context) {
        super(context);
        paint.setColor(Theme.getColor("dialogGrayLine"));
        setMinimumHeight(dp(17));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint keeps its default stroke width of 0, which draws a hairline one pixel wide at
        // any density.
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}

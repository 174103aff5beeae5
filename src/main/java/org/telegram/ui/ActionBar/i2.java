/*
 * Fills its bounds with one color, then draws its word centered in small bold text. It reports a
 * fixed 40dp size, so views can size it before any bounds are set.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import static org.telegram.messenger.AndroidUtilities.dp;

/**
 * The back (or, with close, the close) button's icon: a placeholder square with its word.
 */
public class i2 extends ColorDrawable {

    private final String word;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public i2(boolean close) {
        super(close ? 0xffe57373 : 0xffffffff);
        word = close ? "Close" : "Back";
        textPaint.setColor(0xff222222);
        textPaint.setTextSize(dp(11));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // The baseline is centerY minus half of (ascent + descent). With ascent -10 and descent 3,
        // it sits 3.5 px below the center, which centers the glyphs vertically.
        canvas.drawText(word, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return dp(40);
    }

    @Override
    public int getIntrinsicHeight() {
        return dp(40);
    }
}

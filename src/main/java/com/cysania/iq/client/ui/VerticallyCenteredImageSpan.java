/*
 * Draws an ImageSpan's drawable centered vertically on the text's glyph box rather than sitting on
 * the baseline.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticallyCenteredImageSpan extends ImageSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Because ascent is negative, the text's midpoint is y + (ascent + descent) / 2.
        // Subtracting half the drawable height centers the image. With y=100, ascent=-30,
        // descent=10 and height 20: (10+200-30)/2 - 10 = 80.
        int transY = (fm.descent + y + y + fm.ascent) / 2 -
                b.getBounds().bottom / 2;
        // save and restore undo the translation, so later drawing on this canvas is not offset.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public VerticallyCenteredImageSpan(Context context, int drawable) {
        super(context, drawable);
    }
}

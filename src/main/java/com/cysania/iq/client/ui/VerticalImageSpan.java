/*
 * Draws an ImageSpan vertically centred on the text line instead of sitting on the baseline, by
 * moving the canvas so the drawable's middle meets the midpoint of ascent and descent. Line height
 * still comes from ImageSpan's inherited size calculation.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Example: y 100, ascent -30, descent 8 gives a midpoint of 89; with a bounds bottom of
        // 20, transY is 79, so the drawable spans 79 to 99.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                - d.getBounds().bottom / 2; // 算出居中的 transY
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

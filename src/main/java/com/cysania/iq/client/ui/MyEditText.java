/*
 * Draws a text field with a bitmap behind the text and a rectangular border whose color follows
 * focus: gray when unfocused, blue when focused. initResources, run by every constructor, decodes
 * the bitmap and sets up both paints. onDraw paints the bitmap, then the text, then the border.
 * onFocusChanged swaps the border color and invalidates so the change shows.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cysania.iq.client.R;
import toast.ToastUtil;

public class MyEditText extends EditText {
    /**
     * Decoded for each instance in initResources.
     */
    public Bitmap backgroundBitmap;
    public Paint borderPaint;
    public Paint bitmapPaint;

    public MyEditText(Context context) {
        super(context);
        initResources();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public final void initResources() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.apptheme_textfield_activated_holo_light);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#bbbbbb"));
        borderPaint.setAntiAlias(true);
        // The border is 1 dp thick, converted to pixels by the helper; onDraw insets the rectangle
        // by half of it.
        borderPaint.setStrokeWidth(ToastUtil.dpToPx(1.0F));
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Drawn before super.onDraw, so the text is painted over the bitmap, which is unscaled
        // and drawn from the top-left corner.
        canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
        super.onDraw(canvas);
        final int height = getHeight();
        final int lineCount = getLineCount();
        final int lineHeight = getLineHeight();
        // Half the stroke keeps the whole border inside the view: width 200 and a 2 px stroke give
        // x from scrollX + 1 to scrollX + 199.
        final float inset = borderPaint.getStrokeWidth() / 2;
        // Adding the scroll offsets keeps the border on the view's edges while the text content
        // scrolls.
        canvas.drawRect(getScrollX() + inset, getScrollY() + inset, getScrollX() + getWidth() - inset, getScrollY() + height - inset, borderPaint);
    }

    @Override
    public final void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            borderPaint.setColor(Color.parseColor("#17a7ff"));
        } else {
            borderPaint.setColor(Color.parseColor("#bbbbbb"));

        }
        // Changing a Paint color does not redraw the view by itself, so the redraw is requested
        // here.
        invalidate();
    }
}

/*
 * Draws the bitmap field unscaled at the top-left corner with the drawable's paint, and draws
 * nothing while that field is null.
 */
package com.cysania.iq.client.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Html 网络图片的占位图：加载完成后 URLImageParser 设置 bitmap 和边界，绘制时画出 bitmap，之前什么也不画。
 */
public class URLDrawable extends BitmapDrawable {
    public Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}

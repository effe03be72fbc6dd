package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighlightPosCallback4 implements HighLight.OnPosCallback {

    @Override
    public final void getPos(final float left, final float top, final RectF rectF, final zhy.com.highlight.a posResult) {
        // b gets the horizontal centre of rectF and a its bottom edge. For example, right 300 and
        // width 200 give b = 200.
        posResult.b = rectF.right - rectF.width() / 2.0F;
        posResult.a = rectF.bottom;
    }
}

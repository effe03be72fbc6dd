package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class RefreshTipPosCallback implements HighLight.OnPosCallback {

    @Override
    public final void getPos(final float left, final float top, final RectF rectF, final HighLight.MarginInfo posResult) {
        // leftMargin gets the horizontal centre of rectF and topMargin its bottom edge. For example,
        // right 300 and width 200 give leftMargin = 200.
        posResult.leftMargin = rectF.right - rectF.width() / 2.0F;
        posResult.topMargin = rectF.bottom;
    }
}

package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class TopicHeaderTipPosCallback implements HighLight.OnPosCallback {

    @Override
    public final void getPos(final float rightMargin, final float bottomMargin, final RectF rectF, final HighLight.MarginInfo posResult) {
        // right minus width is the left edge. topMargin is placed 2.5 heights above the top: with
        // top 500 and height 40 it is 400.
        posResult.leftMargin = rectF.right - rectF.width();
        posResult.topMargin = rectF.top - rectF.height() * 5.0F / 2.0F;
    }
}

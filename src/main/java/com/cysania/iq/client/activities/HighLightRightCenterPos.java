package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighLightRightCenterPos implements HighLight.OnPosCallback {

    public HighLightRightCenterPos() {
    }

    // Places the tip below the anchor, horizontally at its centre.
    @Override
    public final void getPos(float f, float f2, RectF rectf, HighLight.MarginInfo posResult) {
        // leftMargin gets the horizontal centre of rectf, e.g. right 300 and width 120 give 240.
        // topMargin gets its bottom edge.
        posResult.leftMargin = rectf.right - rectf.width() / 2.0F;
        posResult.topMargin = rectf.bottom;
    }
}

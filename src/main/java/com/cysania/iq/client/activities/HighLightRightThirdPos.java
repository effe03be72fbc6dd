package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighLightRightThirdPos implements HighLight.OnPosCallback {

    public HighLightRightThirdPos() {
    }

    // Places the tip below the anchor, shifted left by 7/3 of its width.
    @Override
    public final void getPos(float f, float f1, RectF rectf, HighLight.MarginInfo posresult) {
        // With right 300 and width 90, leftMargin is 300 − 210 = 90. That is 4/3 of the width
        // to the left of rectf.left (180).
        posresult.leftMargin = (rectf.right - rectf.width() * 7F / 3F);
        posresult.topMargin = rectf.bottom;
    }
}

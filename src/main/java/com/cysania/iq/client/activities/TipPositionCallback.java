package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Positions the highlight tip relative to the highlighted rectangle.
 */
public final class TipPositionCallback implements HighLight.OnPosCallback {
    @Override public final void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo positionResult) {
        // leftMargin sits three widths left of the right edge: right 140 with width 40 gives 20.
        positionResult.leftMargin = rectF.right-3*rectF.width();
        positionResult.topMargin = rectF.bottom;
        }
}

/*
 * Places a highlight tip below its target: a rect 100 wide with right edge 200 gets left margin
 * 200 - 240 = -40.
 */
package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighlightAction implements HighLight.OnPosCallback {
    @Override
    public final void getPos(float viewLeft, float viewTop, RectF rectF, HighLight.MarginInfo posResult) {
        posResult.leftMargin = rectF.right - rectF.width() * 12.0f / 5.0f;
        posResult.topMargin = rectF.bottom;
    }
}

/*
 * Puts the tip at rectF's bottom, starting a quarter of its width left of rectF.
 */
package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class RankTipPosCallback implements HighLight.OnPosCallback {

	@Override
	public final void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo posResult) {
		// Right 400 and width 80 give 400 - 100 = 300.
		posResult.leftMargin = rectF.right - rectF.width() * 5 / 4;
		posResult.topMargin = rectF.bottom;
	}

}

package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighlightPosCallback implements HighLight.OnPosCallback {

	@Override
	public final void getPos(float left, float top, RectF rectF, zhy.com.highlight.a margin) {
		float right = rectF.right;
		float width = rectF.width();
		margin.b = right - 3* width;
		margin.a = rectF.bottom;
	}

}

package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class HighlightPosCallback2 implements HighLight.OnPosCallback {
	@Override
	public final void getPos(float viewX, float viewY, RectF targetBounds, zhy.com.highlight.a result) {
		// b gets the target's left edge; a lies two target heights above its top.
		result.b = targetBounds.right - targetBounds.width();
		result.a = targetBounds.top - targetBounds.height() * 2.0f;
	}
}

package com.cysania.iq.client.activities;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public final class PuzzleSubmitTipPosCallback implements HighLight.OnPosCallback {
	@Override
	public final void getPos(float viewX, float viewY, RectF targetBounds, HighLight.MarginInfo result) {
		// leftMargin gets the target's left edge; topMargin lies two target heights above its top.
		result.leftMargin = targetBounds.right - targetBounds.width();
		result.topMargin = targetBounds.top - targetBounds.height() * 2.0f;
	}
}

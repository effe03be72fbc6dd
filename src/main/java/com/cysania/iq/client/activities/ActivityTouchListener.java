package com.cysania.iq.client.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the profile screen's embedded web view (kind 0): the web view does not scroll
 * by itself, so a drag moves the outer scroll view; taps still reach the page.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
	public final int kind;
	public final Object owner;

	public ActivityTouchListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}

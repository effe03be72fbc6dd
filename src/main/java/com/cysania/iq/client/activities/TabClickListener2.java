package com.cysania.iq.client.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.config.AppConstants;

/**
 * Click on a tab-like label that needs no host: PullToZoomScrollActivity's three labels (modes 0 to
 * 2), the category page's "all categories" label (4) and the share dialog's message button (5).
 * The first commit gives modes 0 to 4 no action beyond the click itself, which is logged. Mode 5
 * opens the main screen, which shows the message tab on resume when shouldBeKilled is set.
 */
public final class TabClickListener2 implements View.OnClickListener {

	public final int mode;

	public TabClickListener2(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		Log.d("TabClickListener2", "click " + mode);
		if (mode == 5) {
			AppConstants.shouldBeKilled = true;
			v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
		}
	}
}

package com.cysania.iq.client.activities;

import android.util.Log;
import android.view.View;

/**
 * Click on a tab-like label that needs no host: PullToZoomScrollActivity's three labels (modes 0 to
 * 2), the category page's "all categories" label (4) and the share dialog's message button (5).
 * The first commit gives none of them an action beyond the click itself, which is logged.
 */
public final class TabClickListener2 implements View.OnClickListener {

	public final int mode;

	public TabClickListener2(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		Log.d("TabClickListener2", "click " + mode);
	}
}

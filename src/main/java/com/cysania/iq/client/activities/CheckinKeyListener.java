/*
 * Consumes the back key after dismissing CheckinActivity's popup field; every other key returns
 * false and is left to normal view handling.
 */
package com.cysania.iq.client.activities;

import android.view.KeyEvent;
import android.view.View;

public final class CheckinKeyListener implements View.OnKeyListener {

	public final CheckinActivity activity;

	public CheckinKeyListener(CheckinActivity checkinActivity) {
		activity = checkinActivity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		// back key closes the popup
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.popup.dismiss();
			return true;
		} else {
			return false;
		}

	}

}

/*
 * Shows the activity's typeScrollView while the watched view has focus and hides it with GONE,
 * freeing its layout space, when focus leaves; mode 0 and every other mode behave identically.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class WriteQuesFocusListener implements View.OnFocusChangeListener {
	
	public final int mode;
	public final WriteQuesChooseAndAnslysisActivity activity;
	
	public WriteQuesFocusListener(WriteQuesChooseAndAnslysisActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (0 == mode) {
			if (hasFocus) {
				activity.typeScrollView.setVisibility(View.VISIBLE);
			} else {
				activity.typeScrollView.setVisibility(View.GONE);
			}
			return;
		}
		
		if (hasFocus) {
			activity.typeScrollView.setVisibility(View.VISIBLE);
		} else {
			activity.typeScrollView.setVisibility(View.GONE);
		}
	}
}

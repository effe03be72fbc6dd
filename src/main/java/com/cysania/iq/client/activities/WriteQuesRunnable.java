/*
 * Runnable that updates WriteQuesChooseAndAnslysisActivity's analysis panel: mode 0 shows it,
 * while mode 1 and every other mode hide it and show a toast, each from a different string
 * resource. owner.target must be that activity, or the cast throws ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.util3.CommonUtil;

import com.cysania.iq.client.R;
public final class WriteQuesRunnable implements Runnable {

	public final int mode;
	public final UiDispatchTask owner;

	public WriteQuesRunnable(UiDispatchTask owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				((WriteQuesChooseAndAnslysisActivity) owner.target).analysisContainer.setVisibility(View.VISIBLE);
				break;
			}
			case 1: {
				WriteQuesChooseAndAnslysisActivity activity = (WriteQuesChooseAndAnslysisActivity) owner.target;
				activity.analysisContainer.setVisibility(View.GONE);
				CommonUtil.showToast(activity.getString(R.string.str_1559));
				break;
			}
			default: {
				WriteQuesChooseAndAnslysisActivity where = (WriteQuesChooseAndAnslysisActivity) owner.target;
				where.analysisContainer.setVisibility(View.GONE);
				CommonUtil.showToast(where.getString(R.string.str_1560));
				break;
			}
		}
	}
}

/*
 * Runs on each global layout of RegisterActivity's content view and treats the soft keyboard as
 * open when the gap between the root view's height and the content height is more than a third of
 * the root height. Modes 0 and 1 then hide the hint and logo while it is open, and otherwise show
 * the hint and leave the logo invisible. Every other mode hides or shows the logo and moves the
 * email input's top margin.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.util3.CommonUtil;

public final class RegisterKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final RegisterActivity activity;
	public final int mode;

	public RegisterKeyboardListener(RegisterActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {

		switch (mode) {

		case 0:

			// the soft keyboard takes more than a third of the screen
			if (activity.contentView.getRootView().getHeight() - activity.contentView.getHeight() > activity.contentView.getRootView().getHeight() / 3) {
				activity.hintText.setVisibility(View.GONE);
				activity.logoView.setVisibility(View.GONE);

			} else {
				activity.hintText.setVisibility(View.VISIBLE);
				activity.logoView.setVisibility(View.INVISIBLE);

			}

			return;
		case 1:

			// A root of 1920 and content of 1000 give a gap of 920, which is above 640, so the
			// keyboard counts as open.
			if (activity.contentView.getRootView().getHeight() - activity.contentView.getHeight() > activity.contentView.getRootView().getHeight() / 3) {
				activity.hintText.setVisibility(View.GONE);
				activity.logoView.setVisibility(View.GONE);
			} else {
				activity.hintText.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the logo's space in the layout while it is not
				// drawn.
				activity.logoView.setVisibility(View.INVISIBLE);
			}

			return;
		default:

			final RelativeLayout.LayoutParams params1;

			// Unlike modes 0 and 1, this branch makes the logo VISIBLE once the keyboard closes.
			if (activity.contentView.getRootView().getHeight() - activity.contentView.getHeight() > activity.contentView.getRootView().getHeight() / 3) {
				activity.logoView.setVisibility(View.GONE);
				params1 = (RelativeLayout.LayoutParams) activity.emailInput.getLayoutParams();
				// The margin is set (and a relayout asked for) only when it changes: 56dp while the
				// keyboard is open, 20dp otherwise.
				if (params1.topMargin != CommonUtil.dpToPx(56.0F)) {
					params1.topMargin = CommonUtil.dpToPx(56.0F);
					activity.emailInput.setLayoutParams(params1);
				}
			} else {
				activity.logoView.setVisibility(View.VISIBLE);
				params1 = (RelativeLayout.LayoutParams) activity.emailInput.getLayoutParams();
				if (params1.topMargin != CommonUtil.dpToPx(20.0F)) {
					params1.topMargin = CommonUtil.dpToPx(20.0F);
					activity.emailInput.setLayoutParams(params1);
				}
			}
		}

	}

}

/*
 * Reacts to a popup closing in one of two ways. Kinds 0 to 4 call AppUtils.rotateArrow with true
 * on a view of the host activity. Any other kind notifies target as a DismissAction.
 */
package com.cysania.iq.client.activities;

import android.widget.PopupWindow;

import app.common.util.AppUtils;
import action.DismissAction;

public final class DismissListener implements PopupWindow.OnDismissListener {

	public final int kind;
	public final Object target;

	public DismissListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onDismiss() {
		// kind and target must match, because each of kinds 0 to 4 casts target to one fixed
		// activity class and a mismatched pair throws ClassCastException on dismiss.
		switch (kind) {
		case 0:
			AppUtils.rotateArrow(((AnswerQuestionActivity) target).menuButton, true);
			break;
		case 1:
			AppUtils.rotateArrow(((MyWrongQuestionActivity) target).filterImageView, true);
			break;
		case 2:
			AppUtils.rotateArrow(((QuestionDiscussActivity) target).sortImage, true);
			break;
		case 3:
			AppUtils.rotateArrow(((SelectTestActivity) target).filterButton, true);
			break;
		case 4:
			AppUtils.rotateArrow(((ZhuanTiActivity) target).filterIcon, true);
			break;
		default:
			((DismissAction) target).onDismissed();
			break;
		}
	}
}

/*
 * Dispatches taps on a topic page's menu and controls by the id given at construction, each case
 * acting on the TopicContentActivity. Pin, highlight and delete post an action string chosen from
 * the topic's current flag, and reward opens a dialog with two input fields. Other cases edit,
 * share, report, comment, open the group creator's profile or reveal the web view. Most menu cases
 * dismiss the popup first, so the menu closes before the action runs.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.domain.TopicContentBean;

import app.util3.CommonUtil;
import app.dialog.DialogHelper;
import prefs.AppPrefs;
import widget.InputConfirmListener;

public final class TopicMenuClickListener implements View.OnClickListener {
	public final TopicContentActivity target;

	public TopicMenuClickListener(TopicContentActivity target, int id) {
		this.id = id;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
		default: {
			target.loadPraise();
			return;
		}
		case 0: {
			target.popupWindow.dismiss();
			// A pinned topic posts "deletetop" and an unpinned one "addtop"; case 1 does the same
			// with isGood.
			if (target.isTop) {
				target.postTopicAction("deletetop");
				return;
			}
			target.postTopicAction("addtop");
			return;
		}
		case 1: {
			target.popupWindow.dismiss();
			if (target.isGood) {
				target.postTopicAction("deletegood");
				return;
			}
			target.postTopicAction("addgood");
			return;
		}
		case 2: {
			target.popupWindow.dismiss();
			// Recovery needs no confirmation; deletion asks first and sends the confirm tap to a
			// MultiResultCallback with id 11.
			if (target.isDeleted) {
				target.postTopicAction("recover");
				return;
			}
			DialogHelper.showConfirmDialog(target, "确认删除该话题？", "", "", "取消", "确认",
					new MultiResultCallback(11, this), new CallbackHandler(5));
			return;
		}
		case 3: {
			target.popupWindow.dismiss();
			TopicContentCallback callback = new TopicContentCallback(target, 4);
			// No dialog is built for an activity that is finishing.
			if (target.isFinishing()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(target);
			View dialogView = View.inflate(target, R.layout.dialog_topic_reward, null);
			dialogView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
			AlertDialog dialog = builder.create();
			DialogHelper.applyShowListener(dialog);
			dialog.show();
			// The custom view is set after show(), once the dialog has built its window.
			dialog.getWindow().setContentView(dialogView);
			dialog.setCanceledOnTouchOutside(true);
			// let the dialog take focus and show the soft keyboard for its inputs
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			View cancelButton = (Button) dialog.findViewById(R.id.bt_cancel);
			View confirmButton = (Button) dialog.findViewById(R.id.bt_confirm);
			FloatingLabelView firstInput = (FloatingLabelView) dialog.findViewById(R.id.et_reward_num);
			// The first field accepts digits only, at most two of them.
			firstInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
			firstInput.setMaxLenght(2);
			FloatingLabelView secondInput = (FloatingLabelView) dialog.findViewById(R.id.et_reward_reason);
			// On confirm, both fields, the dialog and a TopicContentCallback with id 4 go to
			// InputConfirmListener.
			confirmButton.setOnClickListener(new InputConfirmListener(firstInput, secondInput, dialog, callback, 2));
			cancelButton.setOnClickListener(v -> dialog.dismiss());
			return;
		}
		case 4: {
			target.popupWindow.dismiss();
			Intent intent = new Intent(target, EditTopicActivity.class);
			intent.putExtra("t_id", target.topicId);
			target.startActivity(intent);
			return;
		}
		case 5: {
			target.popupWindow.dismiss();
			target.shareTopic();
			return;
		}
		case 6: {
			target.popupWindow.dismiss();
			// A true return from requireLogin stops the action; cases 7 and 11 check it the same
			// way.
			if (!target.requireLogin()) {
				DialogHelper.showReportDialog(target, -1);
				return;
			}
			return;
		}
		case 7: {
			if (target.requireLogin()) {
				return;
			}
			TopicContentBean topicBean = target.topicContent;
			// A topic without content or group id shows a toast; with replies disabled the tap
			// does nothing.
			if (topicBean == null || topicBean.getGroupId() == null) {
				CommonUtil.showToast("好像出了点问题");
				return;
			} else if (target.replyEnabled) {
				// The comment screen gets the topic id, the group id, the group's apply type and
				// status, and whether the user is a member.
				Intent intent = new Intent(target.getApplicationContext(), CommentActivity.class);
				intent.putExtra("gt_id", target.topicId);
				intent.putExtra("groupId", target.topicContent.getGroupId());
				intent.putExtra("applyType", target.groupInfo.getApply_type());
				intent.putExtra("isGroupMember", target.isGroupMember);
				intent.putExtra("getGj_status", target.groupInfo.getGj_status());
				target.startActivity(intent);
				return;
			} else {
				return;
			}
		}
		// Cases 8 to 10 do the same thing: the web view becomes visible and the progress view ends
		// INVISIBLE, set by its second call.
		case 8:
			target.progressView.setVisibility(View.GONE);
			target.webView.setVisibility(View.VISIBLE);
			target.progressView.setVisibility(View.INVISIBLE);
			return;
		case 9:
			target.progressView.setVisibility(View.GONE);
			target.webView.setVisibility(View.VISIBLE);
			target.progressView.setVisibility(View.INVISIBLE);
			return;
		case 10:
			target.progressView.setVisibility(View.GONE);
			target.webView.setVisibility(View.VISIBLE);
			target.progressView.setVisibility(View.INVISIBLE);
			return;
		case 11:
			if (target.requireLogin()) {
				return;
			}
			Intent intent = new Intent(target, OtherUserInfoActivity.class);
			intent.putExtra("to_user_id", target.groupCreatorId);
			target.startActivity(intent);
			return;
		}
	}

	public final int id;
}

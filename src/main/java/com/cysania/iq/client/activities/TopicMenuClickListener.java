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

/**
 * Id selects the menu action; any id outside 0 to 11 refreshes the activity.
 */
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
			TopicContentActivity activity2 = this.target;
			activity2.loadPraise();
			return;
		}
		case 0: {
			TopicContentActivity activity7 = this.target;
			activity7.popupWindow.dismiss();
			// The request flips the current state: a topped topic sends "deletetop", others
			// "addtop". Case 1 does the same with featured.
			if (activity7.isTop) {
				activity7.postTopicAction("deletetop");
				return;
			}
			activity7.postTopicAction("addtop");
			return;
		}
		case 1: {
			TopicContentActivity activity10 = this.target;
			activity10.popupWindow.dismiss();
			if (activity10.isGood) {
				activity10.postTopicAction("deletegood");
				return;
			}
			activity10.postTopicAction("addgood");
			return;
		}
		case 2: {
			TopicContentActivity activity12 = this.target;
			activity12.popupWindow.dismiss();
			// Recovering needs no confirmation; deleting goes through a confirm dialog first.
			if (activity12.isDeleted) {
				activity12.postTopicAction("recover");
				return;
			}
			DialogHelper.showConfirmDialog(activity12, "确认删除该话题？", "", "", "取消", "确认",
					new MultiResultCallback(11, this), new CallbackHandler(5));
			return;
		}
		case 3: {
			TopicContentActivity activity13 = this.target;
			activity13.popupWindow.dismiss();
			TopicContentCallback callback = new TopicContentCallback(activity13, 4);
			// No dialog opens once the activity is finishing.
			if (activity13.isFinishing()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity13);
			View dialogView = View.inflate(activity13, R.layout.dialog_topic_reward, null);
			dialogView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
			AlertDialog dialog = builder.create();
			DialogHelper.applyShowListener(dialog);
			dialog.show();
			// The custom view is set after show(), since AlertDialog installs its own content when
			// first shown and would replace it.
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
			confirmButton.setOnClickListener(new InputConfirmListener(firstInput, secondInput, dialog, callback, 2));
			cancelButton.setOnClickListener(v -> dialog.dismiss());
			return;
		}
		case 4: {
			TopicContentActivity activity1 = this.target;
			activity1.popupWindow.dismiss();
			String str = activity1.topicId;
			int i = EditTopicActivity.INITIAL_VALUE;
			Intent intent = new Intent(activity1, EditTopicActivity.class);
			intent.putExtra("t_id", str);
			activity1.startActivity(intent);
			return;
		}
		case 5: {
			TopicContentActivity activity6 = this.target;
			activity6.popupWindow.dismiss();
			activity6.shareTopic();
			return;
		}
		case 6: {
			TopicContentActivity activity9 = this.target;
			activity9.popupWindow.dismiss();
			// Cases 6, 7 and 11 go on only when ensureLoggedIn returns false.
			if (!activity9.requireLogin()) {
				DialogHelper.showReportDialog(activity9, -1);
				return;
			}
			return;
		}
		case 7: {
			TopicContentActivity activity8 = this.target;
			int i2 = TopicContentActivity.DEFAULT_VALUE;
			if (activity8.requireLogin()) {
				return;
			}
			TopicContentBean topicBean = activity8.topicContent;
			// A missing bean or group id shows a toast; with canComment false the tap does
			// nothing.
			if (topicBean == null || topicBean.getGroupId() == null) {
				CommonUtil.showToast("好像出了点问题");
				return;
			} else if (activity8.replyEnabled) {
				Intent intent2 = new Intent(activity8.getApplicationContext(), CommentActivity.class);
				intent2.putExtra("gt_id", activity8.topicId);
				intent2.putExtra("groupId", activity8.topicContent.getGroupId());
				intent2.putExtra("applyType", activity8.groupInfo.getApply_type());
				intent2.putExtra("isGroupMember", activity8.isGroupMember);
				intent2.putExtra("getGj_status", activity8.groupInfo.getGj_status());
				activity8.startActivity(intent2);
				return;
			} else {
				return;
			}
		}
		// Ids 8, 9 and 10 act alike: content shown, loading view gone, footer invisible but still
		// taking its space.
		case 8:
			TopicContentActivity activity11 = this.target;
			activity11.progressView.setVisibility(View.GONE);
			activity11.webView.setVisibility(View.VISIBLE);
			activity11.progressView.setVisibility(View.INVISIBLE);
			return;
		case 9:
			TopicContentActivity activity5 = this.target;
			activity5.progressView.setVisibility(View.GONE);
			activity5.webView.setVisibility(View.VISIBLE);
			activity5.progressView.setVisibility(View.INVISIBLE);
			return;
		case 10:
			TopicContentActivity activity4 = this.target;
			activity4.progressView.setVisibility(View.GONE);
			activity4.webView.setVisibility(View.VISIBLE);
			activity4.progressView.setVisibility(View.INVISIBLE);
			return;
		case 11:
			TopicContentActivity activity = this.target;
			int i3 = TopicContentActivity.DEFAULT_VALUE;
			if (activity.requireLogin()) {
				return;
			}
			Intent intent3 = new Intent(activity, OtherUserInfoActivity.class);
			intent3.putExtra("to_user_id", activity.groupCreatorId);
			activity.startActivity(intent3);
			return;
		}
	}

	public final int id;
}

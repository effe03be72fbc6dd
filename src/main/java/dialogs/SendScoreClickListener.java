/*
 * Checks the gift-points dialog before sending. The entered points must be non-empty, cost more
 * than zero by ScoreTextWatcher.cost, and cost no more than scoreLeft. Only then, and only while
 * the activity in activityRef still exists, is the dialog dismissed and the points and message
 * passed to sender.getString.
 */
package dialogs;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.SoftReference;

import callback.ActionCallback;
import toast.ToastUtil;
import watchers.ScoreTextWatcher;

/**
 * 赠送积分对话框的确认按钮：检查输入的积分，通过 sender.getString(积分, 留言) 发出赠送请求。
 */
public final class SendScoreClickListener implements View.OnClickListener {
	public final EditText scoreInput;
	public final EditText messageInput;
	public final TextView costView;
	public final String scoreLeft;
	/**
	 * A soft reference does not keep the activity alive; once it is cleared, the click does
	 * nothing.
	 */
	public final SoftReference activityRef;
	public final ActionCallback sender;
	public final AlertDialog dialog;

	public SendScoreClickListener(EditText scoreInput, EditText messageInput, TextView costView, String scoreLeft,
			SoftReference activityRef, ActionCallback sender, AlertDialog dialog) {
		this.scoreInput = scoreInput;
		this.messageInput = messageInput;
		this.costView = costView;
		this.scoreLeft = scoreLeft;
		this.activityRef = activityRef;
		this.sender = sender;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String score = scoreInput.getText().toString().trim();
		if (TextUtils.isEmpty(score) || ScoreTextWatcher.cost(score, 1) <= 0) {
			ToastUtil.show("请输入要赠送的积分");
			return;
		}
		int left;
		try {
			left = Integer.parseInt(scoreLeft);
		} catch (NumberFormatException e) {
			// A null or non-numeric scoreLeft counts as 0, so any positive cost is then refused
			// with the over-limit toast.
			left = 0;
		}
		// 只能在剩余可赠送的额度内赠送
		if (ScoreTextWatcher.cost(score, 1) > left) {
			ToastUtil.show("超出可赠送的积分");
			return;
		}
		// Comes after validation, so the toasts still show; the dialog closes only while the
		// activity exists.
		if (activityRef.get() == null) {
			return;
		}
		dialog.dismiss();
		// Sends the trimmed points text, not the computed cost; the message goes untrimmed.
		sender.getString(score, messageInput.getText().toString());
	}
}

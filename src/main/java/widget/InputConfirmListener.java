/*
 * Handles a dialog's confirm button. It reads and trims both input fields, and if the first is
 * empty it shows a toast and leaves the dialog open. Otherwise it passes both values joined by
 * "##" to callback.result and dismisses the dialog.
 */
package widget;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.cysania.current.interfaces.OnSuccess;
import com.jaltedor.floatinglabel.FloatingLabelView;

import toast.ToastUtil;

/**
 * 打赏对话框的“确认”按钮：读出两个输入框（学识数、留言），以 "数量##留言" 交给回调，然后关闭对话框。
 * 数量为空时只提示，不关闭。
 */
public final class InputConfirmListener implements View.OnClickListener {

	public final FloatingLabelView firstInput;
	public final FloatingLabelView secondInput;
	public final AlertDialog dialog;
	public final OnSuccess callback;
	public final int kind;

	public InputConfirmListener(FloatingLabelView firstInput, FloatingLabelView secondInput, AlertDialog dialog,
			OnSuccess callback, int kind) {
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.dialog = dialog;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		String score = firstInput.getText().trim();
		String reason = secondInput.getText().trim();
		if (TextUtils.isEmpty(score)) {
			ToastUtil.show("请输入打赏的学识数");
			return;
		}
		// The two values are joined with "##", e.g. "50" and "thanks" give "50##thanks", and an
		// empty second field gives "50##"; the first argument passed is null.
		callback.result(null, score + "##" + reason);
		dialog.dismiss();
	}
}

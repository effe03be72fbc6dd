/*
 * The activity is held through a SoftReference; once it has been cleared, a click only closes the
 * dialog. If no reason is checked, a toast is shown and the dialog stays open so the user can pick
 * one.
 */
package listeners;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cysania.iq.client.activities.CheckQuesActivity;

import java.lang.ref.SoftReference;
import java.util.List;

import toast.ToastUtil;

/**
 * 审题页“不通过”对话框的提交键（mode 6）：必须选一个理由；理由按钮依次对应理由编号
 * 1、2、3、5、6、7、8（4 是“跳过”），写的评语一起交给 CheckQuesActivity.submitInspect。
 */
public final class ReportSubmitListener implements View.OnClickListener {

	/**
	 * Indexed by button position: the third button sends "3" and the fourth sends "5". A button
	 * past the seventh is never read.
	 */
	public static final String[] REASON_CODES = {"1", "2", "3", "5", "6", "7", "8"};

	public final AlertDialog dialog;
	public final EditText reasonInput;
	public final List<RadioButton> reasonButtons;
	public final SoftReference activityRef;
	public final int mode;

	public ReportSubmitListener(AlertDialog dialog, EditText reasonInput, List<RadioButton> reasonButtons,
			SoftReference activityRef, int mode) {
		this.dialog = dialog;
		this.reasonInput = reasonInput;
		this.reasonButtons = reasonButtons;
		this.activityRef = activityRef;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		CheckQuesActivity activity = (CheckQuesActivity) activityRef.get();
		if (activity == null) {
			dialog.dismiss();
			return;
		}
		int checked = -1;
		// Only the first checked button counts. The loop also stops at the length of REASON_CODES,
		// so a longer button list cannot index past the array.
		for (int i = 0; i < reasonButtons.size() && i < REASON_CODES.length; i++) {
			if (reasonButtons.get(i).isChecked()) {
				checked = i;
				break;
			}
		}
		if (checked < 0) {
			ToastUtil.show("请选择不通过的理由");
			return;
		}
		String comment = reasonInput.getText().toString().trim();
		// The dialog closes before the submit call. If qcId is empty it still closes, but nothing
		// is sent.
		dialog.dismiss();
		if (!TextUtils.isEmpty(activity.qcId)) {
			activity.submitInspect(activity.qcId, REASON_CODES[checked], comment);
		}
	}
}

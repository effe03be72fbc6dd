/*
 * Click handler for a dialog with a three-way choice and a free-text field. Modes 0 and 1 store
 * choice 1 or 2 through DialogHelper.setChoiceThree and show the field only when the host is
 * OtherUserInfoActivity. Every other mode, including the 2 set by the two-argument constructor,
 * reads the field and submits a question on ProvideQuesActivity.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.ProvideQuesActivity;

import toast.ToastUtil;

import java.lang.ref.SoftReference;

public final class EditClickListener implements View.OnClickListener {
    public final SoftReference activityRef;
    public final EditText editText;

    public final int mode;

    public EditClickListener(EditText editText, SoftReference activityRef) {
        this.mode = 2;
        this.editText = editText;
        this.activityRef = activityRef;
    }

    public EditClickListener(SoftReference aq, EditText editText, int mode) {
        this.mode = mode;
        this.activityRef = aq;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // On any host other than OtherUserInfoActivity the field is hidden, even if it was
                // shown before.
                DialogHelper.setChoiceThree(1);

                if (activityRef.get() instanceof OtherUserInfoActivity) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.GONE);
                }
                break;
            case 1:
                DialogHelper.setChoiceThree(2);
                if (activityRef.get() instanceof OtherUserInfoActivity) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.GONE);
                }
                break;
            default:
                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // error toast without submitting.
                String otherRole_str = editText.getText().toString().trim();
                if (TextUtils.isEmpty(otherRole_str)) {
                    ToastUtil.showToast(((ProvideQuesActivity) activityRef.get()).getString(app.iq.praise.R.string.provide_other_error));
                } else {
                    ProvideQuesActivity activity = (ProvideQuesActivity) activityRef.get();
                    // The trimmed text goes into captchaText, then the progress view is shown and
                    // the submit button and layouts are disabled before submitQuestion. A second
                    // tap on the disabled button does nothing until something re-enables it.
                    activity.captchaText = otherRole_str;
                    activity.progressView.setVisibility(View.VISIBLE);
                    activity.submitButton.setEnabled(false);
                    activity.typeLayout.setEnabled(false);
                    activity.contentLayout.setEnabled(false);
                    activity.chooseLayout.setEnabled(false);
                    activity.yuanchuangLayout.setEnabled(false);
                    activity.submitQuestion();
                }
                break;

        }
    }
}

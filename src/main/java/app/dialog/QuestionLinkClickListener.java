/*
 * The context is held through a SoftReference: if it has been cleared, the copy and the toast are
 * skipped, but the dialog is still dismissed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

import app.config.AppConstants;
import app.util3.CommonUtil;

/**
 * 分享面板的“复制链接”：把题目链接复制到剪贴板并关闭面板。
 */
public final class QuestionLinkClickListener implements View.OnClickListener {
    public final SoftReference reference;
    public final String questionId;
    public final AlertDialog dialog;

    public QuestionLinkClickListener(SoftReference reference, String questionId, AlertDialog dialog) {
        this.reference = reference;
        this.questionId = questionId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Context context = (Context) reference.get();
        if (context != null) {
            // Example: questionId "42" gives host + "/question/42.html"; questionId must not be
            // null, because String.replace throws NullPointerException on a null replacement.
            String url = AppConstants.questionShareUrl.replace("{q_id}", questionId);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("question", url));
            CommonUtil.showToast("链接已复制");
        }
        dialog.dismiss();
    }
}

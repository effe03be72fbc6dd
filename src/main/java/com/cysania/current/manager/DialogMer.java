/*
 * Builds and shows the reward dialog, whose layout holds an amount field and a message field.
 * Confirm checks both fields. Only valid input closes the dialog and is passed to OnSuccess as one
 * joined string. Cancel closes the dialog and calls CancelOperation. Each callback may be null and
 * is then skipped.
 */
package com.cysania.current.manager;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;

/**
 * dialog管理器
 */
public class DialogMer {

    /**
     * 打赏
     */
    public static void rewardTopicDialog(final BaseActivity context, final OnSuccess mOnSuccess, final CancelOperation mCancelOperation) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.dialog_reward_topic, null);
        // The dialog background follows the night-mode setting read from SharedPreUtils, with a
        // dark drawable when it is on.
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing. The custom view is then
        // set on the window, and the buttons and fields below are looked up through the dialog, so
        // those lookups rely on this content being in place.
        if (!context.isFinishing())
            dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing these two flags lets the text fields in the custom content view take focus and
        // raise the soft keyboard. The next line opens the keyboard as soon as the dialog appears.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        final FloatingLabelView etRewardNum = (FloatingLabelView) dialog.findViewById(R.id.et_reward_num);
        etRewardNum.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Number-only input with at most two characters keeps the amount within what the range
        // check below accepts.
        etRewardNum.setMaxLenght(2);
        final FloatingLabelView etRewardReason = (FloatingLabelView) dialog.findViewById(R.id.et_reward_reason);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rewardNum = etRewardNum.getText().toString().trim();
                String rewardReason = etRewardReason.getText().toString().trim();
                if (TextUtils.isEmpty(rewardNum))
                    UIUtils.showToast("奖励数量不能为空");
                else {
                    Integer score = Integer.valueOf(rewardNum);
                    // Only amounts from 1 to 99 pass. For example, "0" is rejected here and "15"
                    // goes on to the message check.
                    if (score <= 0 || score >= 100) {
                        UIUtils.showToast("奖励学识不能为0");
                    } else {
                        if (TextUtils.isEmpty(rewardReason)) {
                            UIUtils.showToast("奖励留言不能为空");
                        } else {
                            dialog.dismiss();
                            // The result has no JSON object. The amount and message are joined
                            // with "##", so amount 5 and message "thanks" arrive as "5##thanks".
                            if (mOnSuccess != null)
                                mOnSuccess.result(null, rewardNum + "##" + rewardReason);
                        }
                    }
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog before notifying the caller, the same order confirm
                // uses.
                dialog.dismiss();
                if (mCancelOperation != null)
                    mCancelOperation.doSomething();
            }
        });
    }


}

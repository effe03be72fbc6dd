/*
 * Handles clicks on the wrong-question feedback screen, with action fixed at construction deciding
 * what a click does. Action 0 clears the captcha box and runs a WrongQuestionCaptchaTask on
 * ClientHolder's shared client. Action 1 checks the network, captcha state and content length,
 * then submits directly or through an SslErrorState task when a picture is attached. Action 2
 * opens the image picker, after a storage permission check below Android 13. Action 3 toggles
 * clearCheckBox. Any other value hides the keyboard and builds the feedback dialog.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MultiViewAdapter;

import app.config.AppConstants;
import app.dialog.ChoiceItemClickListener;
import app.dialog.ClientHolder;
import app.dialog.DialogHelper;
import permission.PermissionHelper;
import app.net2.HttpUtils2;
import tasks.SslErrorState;
import toast.ToastUtil;
import app.util3.NetworkUtil;

import java.lang.ref.SoftReference;

// 我的.错题集
public final class WrongQuestionClickListener implements View.OnClickListener {
    public final WrongQuestionActivity activity;
    // 0:刷新验证码
    // 1:提交
    // 2:本地照片
    // 3:切换勾选
    // 其他:弹出输入对话框
    public final int action;

    public WrongQuestionClickListener(WrongQuestionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        ClientHolder holder = ClientHolder.INSTANCE;
        switch (action) {
        case 0:
        	// 点击了验证码，重新获取验证码,然后改变验证码，将输入框清空
            int defaultCaptcha = WrongQuestionActivity.DEFAULT_CODE;
            activity.captchaInput.setText("");
            holder.getClient().execute(new WrongQuestionCaptchaTask(activity,0));
            return;

        case 1:
            // Without a network only a toast is shown, and the submit button is never disabled.
            if (NetworkUtil.isNetworkAvailable()) {
            	// 禁用按钮
                activity.submitButton.setEnabled(false);
                // Content and note are trimmed, so content of ten spaces has length 0 and is
                // rejected by the under-10 check. Each rejecting path re-enables the submit
                // button.
                String content = activity.contentInput.getText().toString().trim();
                String note = activity.emailText.getText().toString().trim();
                // 如果验证码输入错误
                if ("-1".equals(activity.captchaState)) {
                	// 使按钮可用
                    activity.submitButton.setEnabled(true);
                    ToastUtil.show(activity.getString(R.string.str_542));
                } else {
                	// 如果输入的字符长度小于10.停留在提交表单界面
                    if (content.length() < 10) {
                    	// 使按钮可用
                        activity.submitButton.setEnabled(true);
                        ToastUtil.show(activity.getString(R.string.str_543));
                    }else if(!activity.hasPic){
	                	 // Without a picture, the feedback is sent directly with false and an
	                	 // empty string. With a picture, an SslErrorState task built with 3 is run
	                	 // on the shared client instead.
	                	 activity.submitFeedback(content, note, false, "");
	                 }
                     else {
                     	holder.getClient().execute(new SslErrorState(activity, content, note, 3));
                    }
                }
            } else {
                String error = activity.getString(R.string.str_1581);
                ToastUtil.show(error);
                return;
            }

            return;

        case 2:
        	//本地照片按钮点击
            try {
                // Below Android 13 (TIRAMISU) the write-storage permission is checked first. A
                // non-zero result, meaning not PERMISSION_GRANTED, requests the permission with
                // request code 1 and stores an explanation dialog in AppConstants.loadingDialog,
                // and the picker does not open on this click. From Android 13 on, the picker opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionHelper.checkPermission(activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        PermissionHelper.requestPermissions(1, activity,
                                new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
                        String title = activity.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE);
                        String message = activity.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE);
                        AppConstants.loadingDialog = DialogHelper
                                .createMessageDialog(activity, title, message);
                    } else {
                        int defaultMaxSize = WrongQuestionActivity.DEFAULT_CODE;
                        activity.pickImage();
                    }
                } else {
                    int defaultMaxSize = WrongQuestionActivity.DEFAULT_CODE;
                    activity.pickImage();
                }
            } catch (Exception e) {
                // Any exception from the permission calls or the picker is printed and reported
                // with a fixed toast.
                e.printStackTrace();
                String photeOrCamera = "相册调用失败";
                ToastUtil.show(photeOrCamera);
            }
            return;

        case 3:
            CompoundButton cbx = activity.clearCheckBox;
            cbx.setChecked(!cbx.isChecked());
            return;

        default:
            // The keyboard is hidden using the clicked view's window token before the dialog
            // opens. The dialog window later asks for the soft input to be visible.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 关闭软键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            String payAmount = DialogHelper.payAmount;
            // The activity is passed through a SoftReference, which the confirm and item listeners
            // also receive.
            SoftReference ref = new SoftReference<>(activity);

            // The builder is stored in the shared DialogHelper.dialogBuilder field and uses
            // DialogHelper's theme. The night-mode flag picks the dark or light background.
            DialogHelper.dialogBuilder = new AlertDialog.Builder(
                    (Context) ref.get(), DialogHelper.getDialogTheme());
            int layoutId = R.layout.dialog_question_feedback;
            View view = View.inflate((Context) ref.get(), layoutId, null);
            int drawableId = HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark
                    : R.drawable.bg_dialogs;
            view.setBackgroundResource(drawableId);
            AlertDialog ad = androidx.fragment.app.a.d(DialogHelper.dialogBuilder);

            Window window = ad.getWindow();
            window.setContentView(view);
            ad.setCanceledOnTouchOutside(true);
            // Clearing FLAG_ALT_FOCUSABLE_IM and FLAG_NOT_FOCUSABLE lets the EditText in the
            // dialog take focus and bring up the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // These views are found on the dialog after setContentView, so they come from
            // dialog_question_feedback.
            EditText myEtContent = (EditText) ad.findViewById(R.id.et_other_reason);
            ListView lv = (ListView) ad.findViewById(R.id.lv_feedback);
            Button btn0 = (Button) ad.findViewById(R.id.btn_dlg_dismiss);
            Button btn1 = (Button) ad.findViewById(R.id.bt_confirm);
            // 声明适配器
            MultiViewAdapter adapter = new MultiViewAdapter((WrongQuestionActivity) ref.get());
            // An item tap goes to a ChoiceItemClickListener holding the adapter, the reference and
            // the reason field. The confirm button goes to a ContactInviteClickListener built with
            // 5.
            lv.setAdapter(adapter);
            // 取消按钮监听
            View.OnClickListener listener0 = new DismissDialogListener(ad, 21);
            btn0.setOnClickListener(listener0);
            // 提交
            btn1.setOnClickListener(new ContactInviteClickListener(myEtContent,
                    ref, ad, 5));

            // 设置点击事件
            lv.setOnItemClickListener(new ChoiceItemClickListener(
                    adapter, ref, myEtContent));

        }
    }
}

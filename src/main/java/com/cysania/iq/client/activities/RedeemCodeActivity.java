/*
 * Lets a signed-in user enter and submit a redeem code, prefilled from the "redeem_code" extra if
 * one is given. initView wires the input's text and editor-action listeners and the submit button.
 * submitRedeem checks the input, hides the form and keyboard, turns on the loading state, and
 * posts the code as a single "code" pair to /app/redeem. The submitting flag, set through
 * setLoading, blocks a second request while one is in flight, and only setLoading(false) lets
 * another through.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.viewpagerindicator.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.ui.ViewActionClickListener;
import toast.ToastUtil;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.util4.KeyboardUtils;
import app.text.watcher.TextWatcherDispatcher;

public class RedeemCodeActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public EditText codeInput;
    public Button submitButton;
    public ProgressBar progressBar;
    public LinearLayout formLayout;
    public TextView messageText;
    /**
     * True while a request is in flight; submitRedeem returns at once while it is set.
     */
    public boolean submitting = false;
    public boolean redeemDone = false;

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_redeem_code);
        AppUtils.setupTitleBar(this, getString(R.string.redeem_code_title));

        codeInput = findViewById(R.id.redeemCodeInput);
        submitButton = findViewById(R.id.redeemCodeSubmit);
        progressBar = findViewById(R.id.redeemCodeProgress);
        formLayout = findViewById(R.id.redeemCodeForm);
        messageText = findViewById(R.id.redeemCodeMessage);

        // 用 Intent 传入的兑换码预填输入框
        String prefill = getIntent().getStringExtra("redeem_code");
        // An empty or missing extra leaves the input blank; otherwise the cursor is placed after
        // the prefilled text.
        if (!TextUtils.isEmpty(prefill)) {
            codeInput.setText(prefill);
            codeInput.setSelection(prefill.length());
        }

        codeInput.addTextChangedListener(new TextWatcherDispatcher(this, 10));
        codeInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

        submitButton.setOnClickListener(new ViewActionClickListener(17, this));
    }

    /**
     * The checks run in order: in flight, then empty code, then not signed in. Only after all pass
     * does the form change and a request go out.
     */
    public static void submitRedeem(RedeemCodeActivity activity) {
        if (activity.submitting) {
            return;
        }
        // Spaces around the code are trimmed and letters are upper-cased, so " ab12 " is sent as
        // "AB12". An input of only spaces counts as empty.
        String code = activity.codeInput.getEditableText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity.getString(R.string.redeem_code_empty));
            return;
        }
        if (AppConstants.loginUserInfo == null) {
            ToastUtil.showToast(activity.getString(R.string.not_login_before_submit_tips));
            return;
        }

        KeyboardUtils.hideKeyboard(activity.codeInput);
        // The form is hidden and the loading state set before the request, so the code cannot be
        // edited while it is sent.
        activity.formLayout.setVisibility(View.GONE);

        activity.submitting = true;
        activity.setLoading(true);

        // The same callback class handles both outcomes.
        ApiClient.requestOnePair("/app/redeem", "code", code,
            new RedeemCodeSubmitCallback(activity), new RedeemCodeSubmitCallback(activity));
    }

    /**
     * Keeps submitting in step with the button: loading disables it and swaps its label for the
     * progress bar, and false restores the label and allows a new submit.
     */
    public final void setLoading(boolean loading) {
        submitting = loading;
        if (loading) {
            submitButton.setEnabled(false);
            submitButton.setText("");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            submitButton.setEnabled(true);
            submitButton.setText(getString(R.string.redeem_code_submit));
            progressBar.setVisibility(View.GONE);
        }
    }
}

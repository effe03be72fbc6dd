/*
 * Shows the email-verification screen: a tip text, a progress view, and buttons to resend the
 * verification mail or change the address. emailText and both buttons start hidden. initData reads
 * the login user's captcha and requests the home URL, and EmailCheckCallback cases 0 and 1 are
 * given the outcome. The change-email dialog is built in onClick, and its button listener holds
 * the email field and the dialog. submitEmailChange posts the new address and passes the dialog on
 * to ResultHandler case 9.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import androidx.activity.b_2;
import app.base.BaseActivity;
import vip.FreeDateChecker;
import app.dialog.ClientHolder;
import compat.ColorUtils;
import app.config.AppConstants;
import display.WindowUtils;
import app.callbacks.ResultHandler;
import net.ellazo.SessionHttpClient;
import app.ui.ViewActionClickListener;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;

public class CheckEmailActivity extends BaseActivity implements View.OnClickListener {

    public View loadingView;

    public TextView emailText;
    public Button resendButton;
    public Button changeEmailButton;
    public CircularProgressView progressView;

    /**
     * Cancelled in onDestroy when it is set.
     */
    public MultiCountDownTimer countDownTimer;

    /**
     * Chooses which of two tip strings the change-email dialog shows.
     */
    public boolean isBound;
    public String tipHtml;

    public boolean captchaRequired;
    public String captcha;
    public LinearLayout captchaLayout;
    public EditText captchaInput;
    public ImageView captchaImage;

    @Override
    public final void readIntent() {
        // 设置验证信息内容
        tipHtml = getString(R.string.str_1041)
                + "<br>" + getString(R.string.str_1042) + " <font color=\"#17a7ff\">"
                + getString(R.string.str_1043)
                + "</font><br>" + getString(R.string.str_1044);
    }

    @Override
    public final void initData() {
        captcha = null;
        // A null loginUserInfo throws inside the try, which leaves captcha null.
        try {
            captcha = AppConstants.loginUserInfo.getCaptcha();
        } catch (Exception e) {
            captcha = null;
        }
        //加载验证邮箱信息页面
        SessionHttpClient.getRequest(AppConstants.homeUrl,
                new EmailCheckCallback(this, 0),
                new EmailCheckCallback(this, 1));
    }

    @Override
    public final void initView() {

        setContentView(R.layout.activity_check_email);

        //设置标题
        AppUtils.setupTitleBar(this, getString(R.string.str_1045));

        emailText = (TextView) findViewById(R.id.tv_email);
        //重发验证邮件
        resendButton = (Button) findViewById(R.id.bt_send);
        //修改邮件
        changeEmailButton = (Button) findViewById(R.id.bt_change);

        if (HttpUtils2.isNightMode()) {
            // One drawable instance, made partly transparent at alpha 150 of 255, is set on both
            // buttons, so they share its state.
            Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            String host = AppConstants.host;
            drawable.setAlpha(150);
            resendButton.setBackgroundDrawable(drawable);
            changeEmailButton.setBackgroundDrawable(drawable);
        } else {
            resendButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
            changeEmailButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
        }

        //加载进度
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        progressView.setVisibility(View.VISIBLE);
        TextView tipText = (TextView) findViewById(R.id.tv_info);

        resendButton.setOnClickListener(this);
        changeEmailButton.setOnClickListener(this);
        //设置加载入界面的提示
        tipText.setText(Html.fromHtml(tipHtml));

        loadingView = findViewById(R.id.loading);

        // The address and both buttons stay hidden here until something else shows them.
        emailText.setVisibility(View.GONE);
        resendButton.setVisibility(View.GONE);
        changeEmailButton.setVisibility(View.GONE);
    }

    // 添加事件处理函数
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_send:  //再次发送验证邮件
                // The loading view is shown before the resend request, and EmailCheckCallback case
                // 2 is passed as both callbacks.
                loadingView.setVisibility(View.VISIBLE);
                String host = AppConstants.host;
                SessionHttpClient.getRequest("https://www.quizsite.example/member/reemail?p=1",
                        new EmailCheckCallback(this, 2),
                        new EmailCheckCallback(this, 2));
                break;

            case R.id.bt_change:  //更改邮件
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View inputDialog = View.inflate(this, R.layout.dialog_change_email, null);
                if (HttpUtils2.isNightMode()) {
                    inputDialog.setBackgroundResource(R.drawable.bg_dialogs_dark);
                } else {
                    inputDialog.setBackgroundResource(R.drawable.bg_dialogs);
                }

                // The dialog is shown first, and the content of its window is then replaced with
                // the inflated layout.
                AlertDialog emailEdit = builder.create();
                emailEdit.show();

                // 调用去除背景的方法
                WindowUtils.makeWindowTransparent(emailEdit.getWindow());

                Window window = emailEdit.getWindow();
                window.setContentView(inputDialog);
                emailEdit.setCanceledOnTouchOutside(true);  //点击外围关闭对话框

                // 允许对话框中弹出软键盘
                emailEdit.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                emailEdit.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);  //弹出软键盘

                Button button = (Button) inputDialog.findViewById(R.id.bt_send_email);
                final EditText contentET = (EditText) inputDialog.findViewById(R.id.et_email);
                TextView tipsText = (TextView) inputDialog.findViewById(R.id.tv_ans);

                if (isBound) {
                    // 显示信息
                    tipsText.setText(getString(R.string.str_1795_sure));
                } else {
                    // 显示信息
                    tipsText.setText(getString(R.string.str_1795_new_sure));
                }

                // 显示验证码图片
                captchaLayout = (LinearLayout) inputDialog.findViewById(R.id.ll_captcha);
                captchaInput = (EditText) inputDialog.findViewById(R.id.et_captcha);
                captchaImage = (ImageView) inputDialog.findViewById(R.id.iv_captcha);

                // captcha is set to "0" just before the check, so the test matches. The captcha
                // row is shown, captchaRequired is set, the input is cleared, and a b_2 task of
                // case 10 is run on the shared client.
                String INITIAL_NOT_REQUIRE_CAPTCHA = "0";
                captcha = INITIAL_NOT_REQUIRE_CAPTCHA;
                captchaLayout.setVisibility(TextUtils.equals(
                        INITIAL_NOT_REQUIRE_CAPTCHA,
                        captcha) ? View.VISIBLE : View.GONE);
                if (TextUtils.equals(INITIAL_NOT_REQUIRE_CAPTCHA,
                        captcha)) {
                    captchaRequired = true;
                    // Tapping the captcha image goes to ViewActionClickListener case 4.
                    captchaImage.setOnClickListener(new ViewActionClickListener(4, this));
                    captchaInput.setText("");
                    ClientHolder.INSTANCE
                            .getClient()
                            .execute(new b_2(10, this));
                } else {
                    captchaRequired = false;
                }

                // ContactInviteClickListener case 0 is given the email field and the dialog.
                button.setOnClickListener(new ContactInviteClickListener(this,
                        contentET, emailEdit, 0));

                break;

            default:
                break;
        }

    }

    @Override
    public final void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        FreeDateChecker.check(this);
        super.onPause();
    }

    /**
     * Shows the loading view, then posts the new email in UTF-8 body parameters, adding
     * captcha_text only when it is non-empty. The dialog goes to ResultHandler case 9, and
     * GenericRequestCallback 9 is the second callback.
     */
    public final void submitEmailChange(final AlertDialog emailEdit, String newEmail, String captchaText) {
        loadingView.setVisibility(View.VISIBLE);
        String host = AppConstants.host;
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("email", newEmail);
        if (!TextUtils.isEmpty(captchaText)) {
            params.addBodyParameter("captcha_text", captchaText);
        }
        SessionHttpClient.postRequest("https://www.quizsite.example/app/changeemail", params, new ResultHandler(9, this, emailEdit),
                new GenericRequestCallback(9));
    }

}

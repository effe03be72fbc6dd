/*
 * Lets the user change or set an account password, and adds an SMS-code route when the account has
 * an 11-digit phone. readIntent picks modifyMode from the cached user info, and initView uses it
 * to show or hide the old-password field. initView also attaches text watchers and click
 * listeners, which get this activity plus an index. updateSubmitButton turns the flags they share
 * (firstFieldValid, secondFieldValid, hasPassword, useCodeField) into the submit button's enabled
 * state. onDestroy cancels any running countDownTimer.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ImageLoadCallback;
import compat.ColorUtils;

public class ModifyPDActivity extends BaseActivity {
    /**
     * Either 1 or 2, set by readIntent before initView reads it.
     */
    public int modifyMode; // 1为修改原密码
    public boolean hasPassword;
    public FloatingLabelView passwordField, newPasswordField, repeatPasswordField, codeField;
    public boolean useCodeField = false;
    public CircularProgressView progressView;
    public Button submitButton, verifyButton;
    /**
     * Both validity flags must be true for updateSubmitButton to enable submit, on either the code
     * path or the password path.
     */
    public boolean firstFieldValid;
    public boolean secondFieldValid;
    public TextView hintText;
    public LinearLayout optionsLayout;
    public View phoneContainer;
    public TextView phoneTab, emailTab;
    public View indicatorView;
    public final static int DEFAULT_MODE = 0x000;
    public TextView maskedPhoneText;
    public boolean hasPhone = false;
    public String phoneNumber;
    public CountDownTimer countDownTimer;
    /**
     * Holds two lists of common password strings and a reference back to this activity.
     */
    public final ImageLoadCallback weakPasswordChecker;

    public ModifyPDActivity() {
        ImageLoadCallback checker = new ImageLoadCallback(1, false);
        checker.first = Arrays.asList("000000", "111111", "11111111", "112233", "123123", "123321", "123456",
                "12345678", "654321", "666666", "888888", "abcdef", "abcabc", "abc123", "a1b2c3", "aaa111",
                "123qwe", "qwerty", "qweasd", "admin", "password", "p@ssword", "passwd", "iloveyou", "5201314");
        checker.second = Arrays.asList("password", "123456", "12345678", "qwerty", "abc123", "monkey", "1234567",
                "letmein", "trustno1", "dragon", "baseball", "111111", "iloveyou", "master", "sunshine", "ashley",
                "bailey", "passw0rd", "shadow", "123123", "654321", "superman", "qazwsx", "michael", "football");
        checker.holder = this;
        weakPasswordChecker = checker;
    }

    @Override
    public final void readIntent() {
        // A null user info or a null haspassword counts as "1", so only an explicit value other
        // than "1" selects mode 2; for example, "0" gives mode 2.
        if ("1".equals(AppConstants.currentUserInfo != null && AppConstants.currentUserInfo.getHaspassword()!= null?
                AppConstants.currentUserInfo.getHaspassword():"1"))
            modifyMode= 1;
        else
            modifyMode = 2;
    }
    public static int getTabTitleColor() {
            if (HttpUtils2.isNightMode())
                return ColorUtils.getColor(BaseApplication.instance, R.color.purewhite);
            else
                return ColorUtils.getColor(BaseApplication.instance, R.color.app_title);

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_modify_pd);
        AppUtils.setupTitleBar(this, "修改密码");
        passwordField = (FloatingLabelView) findViewById(R.id.et_pd);
        newPasswordField = (FloatingLabelView) findViewById(R.id.et_npd);
        repeatPasswordField = (FloatingLabelView) findViewById(R.id.et_repeat_npd);
        hintText = (TextView) findViewById(R.id.tv_hint);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText("确认修改");
        submitButton.setTextColor(Color.parseColor("#4cffffff"));
        submitButton.setEnabled(false);
        progressView = (CircularProgressView)findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        // Mode 2 hides the old-password field, so hasPassword is set true here; otherwise the
        // password-path check in updateSubmitButton could never pass.
        if (1 == modifyMode) {
            passwordField.setVisibility(View.VISIBLE);
        } else {
            passwordField.setVisibility(View.GONE);
            hasPassword = true;
            passwordField.setText("0");
            hintText.setVisibility(View.VISIBLE);
            LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
            if (loginUserInfo != null) {
                String hint = "密码设置功能后，\n您可以使用邮箱" + loginUserInfo.getEmail() + "进行登录";
                hintText.setText(hint);
            } else {
                hintText.setVisibility(View.GONE);
            }

        }
        passwordField.getEditText().addTextChangedListener(new ModifyPDTextWatcher(this, 0));
        newPasswordField.getEditText().addTextChangedListener(new ModifyPDTextWatcher(this, 1));
        repeatPasswordField.getEditText().addTextChangedListener(new ModifyPDTextWatcher(this, 2));

        String phone = AppConstants.specificUserInfo != null ? AppConstants.specificUserInfo.getPhone() : null;
        // Only a non-empty, exactly 11-character phone enables the code route; a 10-digit value
        // leaves hasPhone false and the phone views stay hidden.
        hasPhone = !TextUtils.isEmpty(phone) && phone.length() == 11;//判断是否有手机号
        if (hasPhone)
            phoneNumber = phone;
        phoneContainer = findViewById(R.id.layout_phone_password);
        LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.ll_modify_tabs);
        optionsLayout = (LinearLayout) findViewById(R.id.options_layout);
        phoneTab = (TextView) findViewById(R.id.tab_phone);
        emailTab = (TextView)findViewById(R.id.tab_email);
        indicatorView = findViewById(R.id.indicator_view);
        maskedPhoneText = (TextView) findViewById(R.id.masked_phone_text);
        verifyButton = (Button) findViewById(R.id.verify_button);
        codeField = (FloatingLabelView) findViewById(R.id.code_field);
        // 没有手机号则不使用验证码
        if (hasPhone) {
            phoneContainer.setVisibility(View.VISIBLE);
            phoneTab.setTextColor(getTabTitleColor());
            indicatorView.setBackgroundColor(getTabTitleColor());
            int c = (!HttpUtils2.isNightMode() ? ColorUtils.getColor(BaseApplication.instance, R.color.app_title) : 0xff555555);
            // Keeps the RGB of c and replaces its alpha with 0xcc (204 of 255, about 80%), so the
            // pressed colour is a slightly see-through version of the normal one.
            int pc = ((c & 0xffffff) | 0xcc000000); // 按下态 80%不透明度
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(c);
            // Converts 6dp to pixels; at density 2.0 the corner radius is 12px.
            normalDrawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);

            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(pc);
            pressedDrawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);

            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            // The empty state set matches every state, and StateListDrawable uses the first
            // matching entry, so this entry must come after the pressed one or the pressed look
            // would never show.
            selector.addState(new int[]{}, normalDrawable);
            verifyButton.setBackground(selector);
            // Posted so the move runs after layout; before that, getLeft, getRight and getWidth
            // are still 0 and the indicator would sit at the wrong x.
            phoneContainer.post(() -> {
                float startX = getIndicatorX(true);
                indicatorView.setTranslationX(startX);
            });

            String maskedNumber = "";
            if (!StringUtils.isBlank(phoneNumber)) {
                String left = StringUtils.left(phoneNumber, 3);
                String right = StringUtils.right(phoneNumber, 4);
                int length = StringUtils.length(phoneNumber);
                // For "13812345678": left "138", right "5678", padded to "*******5678", then
                // removeStart drops three stars to give "****5678", so the result is
                // "138****5678".
                maskedNumber = left + StringUtils.removeStart(StringUtils.leftPad(right, length, "*"), "***");
            }
            maskedPhoneText.setText(getString(R.string.masked_phone_number, maskedNumber));

            // The second argument tells the shared listener class which control was clicked: 0
            // phone tab, 1 email tab, 2 verify button, 3 submit.
            phoneTab.setOnClickListener(new ModifyPasswordClickListener(this, 0));
            emailTab.setOnClickListener(new ModifyPasswordClickListener(this, 1));
            verifyButton.setOnClickListener(new ModifyPasswordClickListener(this, 2));
            codeField.getEditText().addTextChangedListener(new ModifyPDTextWatcher(this, 3)); // 监听验证码输入
        }
        // Submit is wired whether or not a phone exists, unlike the three listeners above.
        submitButton.setOnClickListener(new ModifyPasswordClickListener(this, 3));

    }


    @Override
    public final void initData() {
    }

    public final void updateSubmitButton() {
        boolean canSubmit = false;
        if (useCodeField) {
            // Trims before counting, so "  12 " has length 2 and fails the at-least-4 check;
            // codeField is null-checked.
            boolean codeValid = codeField != null && codeField.getText().trim().length() >= 4;
            canSubmit = secondFieldValid && firstFieldValid && codeValid;
        } else {
            // Without the code path, hasPassword stands in for the code check.
            canSubmit = secondFieldValid && firstFieldValid && hasPassword;
        }
        if (canSubmit) {
            submitButton.setTextColor(Color.parseColor("#ffffff"));
            submitButton.setEnabled(true);
        } else {
            // 0x4c alpha is about 30% opaque white, the same dimmed look initView sets at start.
            submitButton.setTextColor(Color.parseColor("#4cffffff"));
            submitButton.setEnabled(false);
        }
    }
    public final float getIndicatorX(boolean showPhone) {
        View targetTab = showPhone ? phoneTab : emailTab;
        // Centres the indicator under the chosen tab: for left 100 and right 300 the centre is
        // 200, and with an indicator width of 40 the result is 180.
        float tabCenter = (targetTab.getLeft() + targetTab.getRight()) / 2f;
        return tabCenter - indicatorView.getWidth()/2f;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from ticking after the activity is gone; nulling it lets
        // a later check see that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

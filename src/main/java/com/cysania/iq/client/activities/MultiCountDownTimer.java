/*
 * One countdown class drives the timers of several screens; the mode chooses both the expected
 * target type and what each tick and the finish do. Modes 0 and 4 show a quiz clock and, on
 * finish, toast that time is up and post follow-up work one second later. Modes 1, 2, 3, 6 and any
 * other value count down on a resend button and re-enable it at the end. Mode 5 shows nothing
 * while running and starts a search when it ends. Ticks come once per second.
 */
package com.cysania.iq.client.activities;

import android.os.CountDownTimer;
import android.view.View;

import com.cysania.iq.client.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import phonebind.VerifyCodeFragment;
import app.util3.CommonUtil;

public final class MultiCountDownTimer extends CountDownTimer {

    public final int mode;
    /**
     * Cast per mode on every callback: 0 AnswerQuizActivity, 1 CheckEmailActivity, 2
     * LoginCallback, 3 ModifyPDActivity, 4 OTFAnsQuesActivity, 5 OTFerSearchActivity, 6
     * RegisterPhoneActivity, any other VerifyCodeFragment. A mismatch throws ClassCastException.
     */
    public final Object target;

    public MultiCountDownTimer(int mode, Object target) {
        // Fixed 60-second countdown for callers that pass only a mode and a target.
        super(60000L, 1000L);
        this.mode = mode;
        this.target = target;
    }

    public MultiCountDownTimer(BaseActivity activity, long millisInFuture, int mode) {
        // Caller-chosen length; OtfAnsQuesResultCallback uses it with mode 4 and the server's
        // remaining time in milliseconds.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.target = activity;
    }

    public MultiCountDownTimer(CheckEmailActivity activity) {
        // Two minutes, always mode 1.
        super(120000L, 1000L);
        this.mode = 1;
        this.target = activity;
    }

    public MultiCountDownTimer(OTFerSearchActivity activity) {
        // The length equals the interval, so the search in onFinish runs about one second after
        // start().
        super(1000L, 1000L);
        this.mode = 5;
        this.target = activity;
    }

    private final void ignoreTick(long l) {}

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ((AnswerQuizActivity) this.target).timer_tv.setText(((AnswerQuizActivity) this.target).getString(R.string.loading_finish_hint));
                CommonUtil.showToast(((AnswerQuizActivity) this.target).getString(R.string.dialog_loading_exceeds_limit));
                ((AnswerQuizActivity) this.target).loading.setVisibility(View.GONE);
                CommonUtil.postDelayed(new androidx.activity.b_2(7, this), 1000L);
                return;
            case 1:
                ((CheckEmailActivity) this.target).resendButton.setText(((CheckEmailActivity) this.target).getString(R.string.login_activity_register_get_authentication_code_hint));
                ((CheckEmailActivity) this.target).resendButton.setClickable(true);
                return;
            case 2:
                ((LoginCallback) this.target).activity.getSmsCodeButton.setText("重新发送");
                ((LoginCallback) this.target).activity.getSmsCodeButton.setEnabled(true);
                return;
            case 3:
                ((ModifyPDActivity) this.target).verifyButton.setText("重新发送");
                ((ModifyPDActivity) this.target).verifyButton.setEnabled(true);
                return;
            case 4:
                ((OTFAnsQuesActivity) this.target).timeText.setText(((OTFAnsQuesActivity) this.target).getString(R.string.dialog_loading_finish_hint));
                CommonUtil.showToast(((OTFAnsQuesActivity) this.target).getString(R.string.toast_loading_finish_hint));
                CommonUtil.postDelayed(new androidx.activity.b_2(19, this), 1000L);
                return;
            case 5:
                OTFerSearchActivity searchActivity = (OTFerSearchActivity) this.target;
                // The activity may close during the one-second wait, so no search request is made
                // for a finishing or destroyed screen.
                if (!searchActivity.isFinishing() && !searchActivity.isDestroyed()) {
                    // Asks for page 1 of all result types, ten per page, using the current search
                    // text.
                    ApiClient.requestFourPairs("/app/otfsearch", "k", searchActivity.searchText.toString(), "type", "all", "page", "1", "pagesize", "10", new OtferSearchCallback(searchActivity, 1), new UserInfoCallback(3));
                }
                return;
            case 6:
                ((RegisterPhoneActivity) this.target).getCodeButton.setText(((RegisterPhoneActivity) this.target).getString(R.string.email_register_get_authentication_code_hint));
                ((RegisterPhoneActivity) this.target).getCodeButton.setEnabled(true);
                return;
            // Any mode not listed above lands here, so the target must be a VerifyCodeFragment.
            default:

                ((VerifyCodeFragment) this.target).resendButton.setText("重新发送验证码");
                ((VerifyCodeFragment) this.target).resendButton.setEnabled(true);


        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0: {
                // Clock text: 125000 ms gives 125 seconds, 2 minutes, remainder 5 and the text
                // "02:05". 9000 ms gives 0 minutes and "0:09", so under a minute the minute is not
                // zero-padded.
                long seconds = millisUntilFinished / 1000L;
                int minutes = (int) (seconds / 60L);
                if (minutes == 0) {
                    ((AnswerQuizActivity) this.target).timer_tv.setText("0:" + (seconds < 10 ? "0" + seconds : seconds + ""));
                } else {
                    int remainder = (int) (seconds - minutes * 60);
                    String secondText = remainder < 10 ? "0" + remainder : remainder + "";
                    String minuteText = minutes < 10 ? "0" + minutes : minutes + "";
                    ((AnswerQuizActivity) this.target).timer_tv.setText(minuteText + ":" + secondText);
                }
                return;
            }
            case 1:
                ((CheckEmailActivity) this.target).resendButton.setText((((int) (millisUntilFinished / 1000)) + "") + ((CheckEmailActivity) this.target).getString(R.string.come_from_find_password));
                return;
            case 2:
                ((LoginCallback) this.target).activity.getSmsCodeButton.setText("重新发送(" + (((int) millisUntilFinished) / 1000) + ")");
                return;
            case 3:
                ((ModifyPDActivity) this.target).verifyButton.setText("重新发送(" + (((int) millisUntilFinished) / 1000) + ")");
                return;
            case 4: {
                long seconds = millisUntilFinished / 1000L;
                int minutes = (int) (seconds / 60L);
                if (minutes == 0) {
                    ((OTFAnsQuesActivity) this.target).timeText.setText("0:" + (seconds < 10 ? "0" + seconds : seconds + ""));
                } else {
                    int remainder = (int) (seconds - minutes * 60);
                    String secondText = remainder < 10 ? "0" + remainder : remainder + "";
                    String minuteText = minutes < 10 ? "0" + minutes : minutes + "";
                    ((OTFAnsQuesActivity) this.target).timeText.setText(minuteText + ":" + secondText);
                }
                return;
            }
            case 5:
                // Mode 5 only waits for onFinish, so its ticks change nothing.
                break;
            case 6:
                ((RegisterPhoneActivity) this.target).getCodeButton.setText((((int) millisUntilFinished) / 1000) + ((RegisterPhoneActivity) this.target).getString(R.string.come_from_email_register));
                break;
            default:

                ((VerifyCodeFragment) this.target).resendButton.setText((((int) millisUntilFinished) / 1000) + "秒后 重新发送验证码");

        }
    }
}

/*
 * Handles replies for the email verification screen. Mode 0 handles the reply that describes the
 * bound email: it masks the address, decides whether an email is bound, and sets the tip text and
 * buttons to match. Any other mode handles the reply to a send request: it hides the loading view
 * and shows a toast by status. On success it also locks the resend button and starts a countdown
 * timer kept on the activity.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import org.apache.commons.lang.StringUtils;

import toast.ToastUtil;

public final class EmailCheckCallback implements OnSuccess, OnFailure {
    /**
     * 0 selects the email-info reply; any other value selects the send-email reply.
     */
    public final int mode;
    public final CheckEmailActivity activity;

    public EmailCheckCallback(CheckEmailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void error(int i, String s) {
        // On failure only the progress view, and for the send request the loading view, is
        // hidden. The buttons and tip keep their previous state.
        activity.progressView.setVisibility(View.GONE);
        if (mode != 0) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void result(JSONObject jsonObject, String s) {
        final CheckEmailActivity que = activity;
        switch (mode) {
            case 0:
                String email = jsonObject.getString("email");
                jsonObject.getString("type");

                // A blank email becomes "", which has no @, so isBound ends up false.
                if (StringUtils.isBlank(email)) {
                    email = "";
                } else {
                    // mask the local part, keeping only its first character
                    int index = StringUtils.indexOf(email, "@");
                    // Masking needs at least two characters before the @. For a five-character
                    // local part with the @ at index 5, the result is the first character, five
                    // asterisks, then everything from the @ onward. The pad to six characters
                    // hides the real length; an @ at index 1 leaves the address unmasked.
                    if (index > 1) {
                        String first = StringUtils.left(email, 1);
                        String lastHalf = StringUtils.right(email,
                                StringUtils.length(email) - index);
                        first = StringUtils.rightPad(first, 6, "*");
                        email = first + lastHalf;

                    }
                }
                // isBound depends only on an @ still being present after masking, so an address
                // without one is treated as unbound.
                que.isBound = email.contains("@");// 代表交验邮箱是否有效

                // The 【email】 token inside the HTML is replaced only in the bound case; the
                // unbound case uses a different string entirely.
                String tips = que.getString(R.string.email_bound_tip) + ":<font color=\"#ff9d17\"> 【email】 </font>";
                if (que.isBound) {
                    tips = tips.replace("【email】", email);
                    que.resendButton.setVisibility(View.VISIBLE);
                    que.changeEmailButton.setVisibility(View.VISIBLE);
                    que.changeEmailButton.setText(que.getString(R.string.change_email));
                } else {
                    tips = que.getString(R.string.email_not_bound_tip);
                    que.resendButton.setVisibility(View.GONE);
                    que.changeEmailButton.setVisibility(View.VISIBLE);
                    que.changeEmailButton.setText(que.getString(R.string.bind_email));
                }

                // Html.fromHtml renders the font tag, so the address is shown in the accent
                // colour.
                que.emailText.setText(Html.fromHtml(tips));
                que.emailText.setVisibility(View.VISIBLE);
                que.progressView.setVisibility(View.GONE);
                break;
            default:
                que.loadingView.setVisibility(View.GONE);

                String status = jsonObject.getString("status");
                // A status outside these cases shows nothing and changes no buttons.
                switch (status) {
                    case "success":
                        ToastUtil.show(que.getString(R.string.toast_email_sent));
                        // Success makes the resend button unclickable and starts a new countdown
                        // stored on the activity, replacing any earlier timer reference.
                        que.resendButton.setClickable(false);
                        que.countDownTimer = new MultiCountDownTimer(que);
                        que.countDownTimer.start();
                        que.resendButton.setText(que.getString(R.string.toast_email_sent));
                        break;

                    case "error":
                        ToastUtil.show(que.getString(R.string.error_send_email_fail));
                        break;

                    case "forbid":
                        ToastUtil.show(que.getString(R.string.toast_account_banned));
                        break;

                    // "sended" only changes the button text; the button stays clickable and no
                    // timer starts.
                    case "sended":
                        ToastUtil.show(que.getString(R.string.toast_email_resend));
                        que.resendButton.setText(que.getString(R.string.toast_email_sent));
                        break;

                    case "notexist":
                        ToastUtil.show(que.getString(R.string.error_account_not_exist));
                        break;

                    case "guest":
                        ToastUtil.show(que.getString(R.string.error_not_logged_in));
                        break;

                }
                break;
        }
    }
}

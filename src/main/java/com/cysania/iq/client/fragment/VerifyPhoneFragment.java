/*
 * Second step of phone verification: it shows where the code was sent, checks a typed 4-character
 * code with the server through AllRequestUtils.phonecodedeal, and reports success to the host
 * activity. A 60-second countdown keeps the resend button disabled after the view is set up and
 * after each resend. The timer is cancelled in onDestroy. Views and listeners are set up only when
 * arguments are present.
 */
package com.cysania.iq.client.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UIUtils;

public class VerifyPhoneFragment extends BasePhoneFragment {
    public EditText etCode;
    private Button btSubmitCode;
    private Button btSendAgain;

    private TextView tvInfo;
    private String phone;
    private LinearLayout llBack;

    public static final String GET_PHONE_CODE_AGAIN = "get_phone_code_again";
    public static final String CODE_RIGHT = "code_right";
    public static final String BACK = "back";

    public static BasePhoneFragment instanceFragment(Bundle arguments) {

        VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
        if (arguments != null)
            verifyPhoneFragment.setArguments(arguments);
        return verifyPhoneFragment;
    }

    @Override
    public void viewCreate(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments no views are looked up, no listeners are set and the timer never
        // starts.
        if (arguments != null) {
            phone = arguments.getString("phone");
            String sendSuccess = String.format("短信验证码已发送至 %s 请注意查收", phone);

            // The layout reuses the ids of the send screen: the code field is et_phone, submit is
            // bt_send and resend is bt_cancel.
            etCode = view.findViewById(R.id.et_phone);
            btSubmitCode = view.findViewById(R.id.bt_send);
            btSendAgain = view.findViewById(R.id.bt_cancel);

            tvInfo = view.findViewById(R.id.tv_info);
            llBack = view.findViewById(R.id.ll_back);
            tvInfo.setText(sendSuccess);


            btSubmitCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String code = etCode.getText().toString().trim();
                    // Exactly four characters after trimming go to the server; any other length
                    // only shows a toast.
                    if (code.length() == 4) {
                        dealPhoneCode(phone, code);
                    } else {
                        UIUtils.showToast("请输入正确的验证码");
                    }
                }
            });

            btSendAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //重新发送验证码
                    String[] action = {GET_PHONE_CODE_AGAIN, phone, "0"};
                    callActivity(action);

                    // The button is disabled before the timer starts, so it cannot be pressed
                    // again until onFinish enables it 60 seconds later. This keeps start from
                    // being called on a running timer.
                    btSendAgain.setEnabled(false);
                    countDownTimer.start();

                }
            });

            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] action = {BACK};
                    callActivity(action);
                }
            });

            btSendAgain.setEnabled(false);
            countDownTimer.start();
        }

    }

    /**
     * The timer is built with the fragment, before btSendAgain is assigned, so it may be started
     * only after viewCreate has found the button. Ticks come about once a second: for example,
     * 59400 ms remaining is cast to int and divided by 1000, which shows 59.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            btSendAgain.setText(((int) l / 1000) + "秒后 重新发送验证码");
        }

        @Override
        public void onFinish() {
            btSendAgain.setText("重新发送验证码");
            btSendAgain.setEnabled(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the button after the fragment is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_phone;
    }


    public void dealPhoneCode(String number, String code) {
        AllRequestUtils.phonecodedeal(number, code, new OnSuccess() {
            @Override
            public void result(JSONObject jsonObject, final String url) {

                // Only "success" notifies the activity, with CODE_RIGHT. The statuses error,
                // exist, guest and errornum only show a toast, and any other status does nothing.
                String status = jsonObject.getString("status");
                switch (status) {
                    case "success":
                        UIUtils.showToast("成功");
                        String[] action = {CODE_RIGHT};
                        callActivity(action);
                        break;
                    case "error":
                        UIUtils.showToast("验证码错误，请输入计算结果");
                        break;
                    case "exist":
                        UIUtils.showToast("该手机号已经验证过");
                        break;
                    case "guest":
                        UIUtils.showToast("请先登录");
                        break;
                    case "errornum":
                        UIUtils.showToast("请输入正确的手机号码");
                        break;
                    default:
                        break;

                }
            }
        }, new OnFailure() {
            @Override
            public void error(int errorCode, String errorMessage) {
                // A failed request shows the message from the failure callback and leaves the
                // screen unchanged.
                UIUtils.showToast(errorMessage);
            }
        });
    }
}

/*
 * First step of phone verification: the user types a number, the fragment checks its shape and
 * asks the host activity to send a code. A cancel button is set up only when arguments are given.
 * It either logs out or skips verification, and the isCheckphone argument decides which.
 */
package com.cysania.iq.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysania.iq.client.R;
import com.cysania.iq.client.appswitch.AppSwitch;
import com.cysania.iq.client.utils.UIUtils;

public class SendSMSFragment extends BasePhoneFragment {

    public EditText etPhone;
    private Button btSendMessage;
    private Button btCancel;
    public static final String LOGIN_OUT = "login_out";
    public static final String GET_PHONE_CODE = "get_phone_code";
    public static final String INPUT_CODE = "input_code";
    public static final String CANCEL_SEND_MESSAGE = "cancel_send_message";

    public static BasePhoneFragment instanceFragment(Bundle arguments) {

        SendSMSFragment sendSMSFragment = new SendSMSFragment();
        // With null arguments the fragment has none, so viewCreate leaves the cancel button as the
        // layout defines it, with no listener.
        if (arguments != null)
            sendSMSFragment.setArguments(arguments);
        return sendSMSFragment;
    }

    @Override
    public void viewCreate(View view, Bundle savedInstanceState) {

        etPhone = view.findViewById(R.id.et_phone);
        btSendMessage = view.findViewById(R.id.bt_send);
        btCancel = view.findViewById(R.id.bt_cancel);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("isCheckphone");

            btCancel.setVisibility(View.VISIBLE);

            // An isCheckphone value of "1" selects log out; null or any other value selects skip.
            // When AppSwitch.isGoogleplay is true the value is replaced by "0", so skip is always
            // chosen.
            if (TextUtils.equals(AppSwitch.isGoogleplay ? "0" : string, "1")) {
                btCancel.setText("退出登录");
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String[] action = {LOGIN_OUT};
                        callActivity(action);
                    }
                });
            } else {
                btCancel.setText("暂不验证");
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String[] action = {CANCEL_SEND_MESSAGE};
                        callActivity(action);
                    }
                });
            }
        }

        btSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = etPhone.getText().toString().trim();
                // Only the length and the first character are checked after trimming. An
                // 11-character string starting with 1 goes to the activity, and anything else just
                // shows a toast.
                if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {

                    String[] action = {GET_PHONE_CODE, phoneNumber, "0"};
                    callActivity(action);
                } else {
                    UIUtils.showToast("请输入正确的手机号码");
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_sms;
    }
}

/*
 * Click handler for PhoneVerifyFragment: action 0 sends "login_out", 1 sends
 * "cancel_send_message", and any other value checks the typed number before sending
 * "get_phone_code".
 */
package phonebind;

import android.view.View;

import toast.ToastUtil;

public final class VerifyClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneVerifyFragment fragment;

    public VerifyClickListener(PhoneVerifyFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.sendAction(new String[]{"login_out"});
                return;
            case 1:
                this.fragment.sendAction(new String[]{"cancel_send_message"});
                return;
            default:
                String phone = fragment.phoneInput.getText().toString().trim();
                // Same pattern as NewPhoneClickListener; the trailing "0" has the same array shape
                // as the resend request in CodeButtonClickListener.
                if (phone.matches("1[3-9]\\d{9}")) {
                    fragment.sendAction(new String[]{"get_phone_code", phone, "0"});
                    return;
                } else {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
        }
    }
}

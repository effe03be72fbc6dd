/*
 * Click handler for NewPhoneFragment: action 0 sends "back", and any other action checks the
 * trimmed number and asks for a code for it.
 */
package phonebind;

import android.view.View;

import toast.ToastUtil;

public final class NewPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final NewPhoneFragment fragment;

    public NewPhoneClickListener(NewPhoneFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.sendAction(new String[]{"back"});
                return;
            default:
                String newPhone = fragment.phoneInput.getText().toString().trim();
                // Accepts 11 digits: a 1, then 3 to 9, then nine more, so 13812345678 passes and
                // 12812345678 does not.
                if (newPhone.matches("1[3-9]\\d{9}")) {
                    fragment.sendAction(new String[]{"get_new_phone_code", newPhone});
                    return;
                } else {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
        }
    }
}

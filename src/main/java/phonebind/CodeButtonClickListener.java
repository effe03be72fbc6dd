/*
 * Handles the three clicks of VerifyCodeFragment, chosen by action: 0 submits the typed code, 1
 * requests a new code and restarts the countdown, and any other value sends "back".
 */
package phonebind;

import android.view.View;

import toast.ToastUtil;

public final class CodeButtonClickListener implements View.OnClickListener {
    public final int action;
    public final VerifyCodeFragment fragment;

    public CodeButtonClickListener(VerifyCodeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                String code = VerifyCodeFragment.readCode(fragment);
                // readCode trims and joins the four boxes, so an empty box leaves fewer than 4
                // characters: 1, 2, empty, 4 gives "124" and shows the toast instead of
                // submitting.
                if (code.length() == 4) {
                    fragment.submitCode(fragment.phone, code);
                    return;
                } else {
                    ToastUtil.show("请输入4位验证码");
                    return;
                }
            case 1:
                fragment.sendAction(new String[]{"get_phone_code_again", fragment.phone, "0"});
                // Resend is disabled before the countdown restarts, so another tap cannot send a
                // second request meanwhile.
                fragment.resendButton.setEnabled(false);
                fragment.countdown.start();
                return;
            default:
                this.fragment.sendAction(new String[]{"back"});
                return;
        }
    }
}

/*
 * Screen for entering a phone number to verify. initViews always wires the next button to
 * VerifyClickListener action 2, which checks and submits the number, and sets up the skip button
 * only when arguments exist.
 */
package phonebind;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysania.iq.client.R;

public class PhoneVerifyFragment extends CallbackFragment {

    public Button nextButton;
    public Button skipButton;
    public EditText phoneInput;

    public PhoneVerifyFragment() {}

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_phone_verify;
    }

    @Override
    public final void initViews(View view) {
        phoneInput = (EditText) view.findViewById(R.id.edt_input);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        skipButton = (Button) view.findViewById(R.id.btn_skip);
        BaseBundle args = getArguments();
        if (args != null) {
            String checkType = args.getString("isCheckphone");
            // Without arguments the skip button keeps its layout visibility and gets no listener.
            skipButton.setVisibility(View.VISIBLE);
            // TextUtils.equals accepts null, so a missing "isCheckphone" takes the skip branch;
            // only "1" turns the button into logout.
            if (TextUtils.equals(checkType, "1")) {
                // 退出登录
                skipButton.setText("退出登录");
                skipButton.setOnClickListener(new VerifyClickListener(this, 0));
            } else {
                // 暂不验证
                skipButton.setText("暂不验证");
                skipButton.setOnClickListener(new VerifyClickListener(this, 1));
            }
        }
        // 发送验证码(下一步)
        nextButton.setOnClickListener(new VerifyClickListener(this, 2));
    }

    public PhoneVerifyFragment(int i) {}
}

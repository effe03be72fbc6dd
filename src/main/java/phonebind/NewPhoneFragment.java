/*
 * Screen for entering a new phone number in place of the one currently bound. initViews reads
 * oldPhone from the arguments, shows it masked in the tip, and hands both clicks to
 * NewPhoneClickListener, whose action 1 sends the new number up as "get_new_phone_code".
 */
package phonebind;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;

public class NewPhoneFragment extends CallbackFragment {

    public EditText phoneInput;
    public TextView tipView;
    public Button sendButton;
    public String oldPhone;
    public LinearLayout backLayout;

    public NewPhoneFragment() {}

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_new_phone;
    }

    @Override
    public final void initViews(View view) {
        BaseBundle args = getArguments();
        if (args != null) {
            oldPhone = args.getString("oldPhone");
        }
        tipView = (TextView) view.findViewById(R.id.tv_phone_tip);
        phoneInput = (EditText) view.findViewById(R.id.edt_input);
        sendButton = (Button) view.findViewById(R.id.btn_next);
        backLayout = (LinearLayout) view.findViewById(R.id.ll_cancel_progress);
        // Masking needs exactly 11 characters: 13812345678 becomes 138****5678; otherwise the tip
        // keeps its layout text.
        if (!TextUtils.isEmpty(oldPhone) && oldPhone.length() == 11) {
            String phoneMask = oldPhone.substring(0, 3) + "****" + oldPhone.substring(7);
            tipView.setText("你的帐号目前绑定手机号是 " + phoneMask + "，请输入你希望绑定的新手机号。");
        }
        // 点击返回按钮
        backLayout.setOnClickListener(new NewPhoneClickListener(this, 0));
        // 发送验证码(下一步)
        sendButton.setOnClickListener(new NewPhoneClickListener(this, 1));
    }

    /**
     * The int argument is unused; the result matches the no-argument constructor.
     */
    public NewPhoneFragment(int i) {}
}

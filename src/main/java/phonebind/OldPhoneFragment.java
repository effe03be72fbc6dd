/*
 * Screen showing the currently bound number with a button that requests a code for it. initViews
 * takes phone from the arguments, shows it as, for example, 138****5678 only when it has 11
 * characters, and wires back and send to OldPhoneClickListener actions 0 and 1.
 */
package phonebind;

import android.os.BaseBundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;

public class OldPhoneFragment extends CallbackFragment {

    public String phone;
    public TextView tipView;
    public Button sendButton;
    public LinearLayout backLayout;

    public OldPhoneFragment() {}

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_old_phone;
    }

    @Override
    public final void initViews(View view) {
        BaseBundle args = getArguments();
        if (args != null) {
            phone = args.getString("phone");
        }
        tipView = (TextView) view.findViewById(R.id.tv_phone);
        sendButton = (Button) view.findViewById(R.id.btn_next);
        backLayout = (LinearLayout) view.findViewById(R.id.ll_cancel_progress);
        if (phone != null && phone.length() == 11) {
            String phoneMask = phone.substring(0, 3) + "****" + phone.substring(7);
            tipView.setText(phoneMask);
        }
        // 点击返回按钮
        backLayout.setOnClickListener(new OldPhoneClickListener(this, 0));
        // 点击发送验证码
        sendButton.setOnClickListener(new OldPhoneClickListener(this, 1));
    }

    /**
     * The int argument is unused; the result matches the no-argument constructor.
     */
    public OldPhoneFragment(int i) {}
}

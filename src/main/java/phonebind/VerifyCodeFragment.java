/*
 * Screen where the user types a four-digit SMS code and submits it for one of three flows chosen
 * by verifyType. initViews reads phone, verifyType (default "bind") and oldCode, puts a
 * CodeTextWatcher on each box, and wires submit, resend and back to CodeButtonClickListener
 * actions 0 to 2. It then starts the countdown with resend disabled. Both the last-box auto-submit
 * and the submit button end in submitCode, which passes a result callback and a TaskCallback to
 * ApiClient. onDestroy cancels the countdown.
 */
package phonebind;

import android.os.BaseBundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.MultiCountDownTimer;
import com.umeng.analytics.pro.StringBuilderUtils;

import instantiation.TaskCallback;
import net.ellazo.ApiClient;
import toast.ToastUtil;
import web.share.WebCallbackHandler;

public class VerifyCodeFragment extends CallbackFragment {

    public TextView tipView;
    public Button submitButton;   // 确认
    public Button resendButton;   // 重新获取
    public LinearLayout backLayout;
    public String phone;
    public String verifyType;
    public String oldCode;
    /**
     * Fixed at four; readCode, the watcher's index < 3 check and the length-4 checks all assume
     * this size.
     */
    public final EditText[] codeInputs = new EditText[4];
    /**
     * Started in initViews and on each resend, cancelled in onDestroy.
     */
    public final MultiCountDownTimer countdown = new MultiCountDownTimer(7, this);

    /**
     * 读取输入的验证码
     */
    public static String readCode(VerifyCodeFragment fragment) {
        // Boxes are read in index order and trimmed, so empty boxes add nothing.
        StringBuilder sb = new StringBuilder();
        for (EditText input : fragment.codeInputs) {
            sb.append(input.getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * 处理错误状态
     */
    public static void handleError(VerifyCodeFragment fragment, String status, JSONObject json) {
        // Unlisted statuses, "success" among them, show nothing; CodeResultCallback handles
        // success and "equal" before calling this.
        switch (status) {
            case "notexist":
                ToastUtil.show("该用户不存在");
                break;
            case "exist":
                ToastUtil.show("该手机号已经验证过");
                break;
            case "errornum":
                String msg = json.getString("message");
                ToastUtil.show((msg == null || msg.length() == 0) ? "请输入正确的手机号码" : msg);
                break;
            case "error":
                ToastUtil.show("验证码错误，请输入计算结果");
                break;
            case "guest":
                ToastUtil.show("请先登录");
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    public final void initViews(View view) {
        BaseBundle args = getArguments();
        // All lookup and wiring happen only with arguments; without them codeInputs stay null and
        // the countdown never starts.
        if (args != null) {
            phone = args.getString("phone");
            verifyType = args.getString("verifyType", "bind");
            oldCode = args.getString("oldCode");
            // 获取手机号
            String phoneMask = "";
            // 13812345678 shows as 138****5678; any other length is shown unchanged.
            if (phone != null && phone.length() == 11) {
                phoneMask = phone.substring(0, 3) + "****" + phone.substring(7);
            } else {
                phoneMask = phone;
            }
            // 设置提示文本
            String tip = StringBuilderUtils.concat("短信验证码已发送至 ", phoneMask, " 请注意查收");

            codeInputs[0] = view.findViewById(R.id.edt_input_1);
            codeInputs[1] = view.findViewById(R.id.edt_input_2);
            codeInputs[2] = view.findViewById(R.id.edt_input_3);
            codeInputs[3] = view.findViewById(R.id.edt_input_4);
            submitButton = view.findViewById(R.id.btn_next);
            resendButton = view.findViewById(R.id.btn_skip);
            tipView = view.findViewById(R.id.tv_phone_tip);
            backLayout = view.findViewById(R.id.ll_cancel_progress);
            String title = args.getString("title");
            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            }
            tipView.setText(tip);
            for (int i = 0; i < codeInputs.length; i++) {
                codeInputs[i].addTextChangedListener(new CodeTextWatcher(this, i));
            }
            submitButton.setOnClickListener(new CodeButtonClickListener(this, 0));
            resendButton.setOnClickListener(new CodeButtonClickListener(this, 1));
            backLayout.setOnClickListener(new CodeButtonClickListener(this, 2));
            // Disabled here because the tip says a code was just sent.
            resendButton.setEnabled(false);
            countdown.start();
        }
    }

    /**
     * 提交验证码
     */
    public final void submitCode(String phone, String code) {
        // Any verifyType other than "old" or "new", including the default "bind", goes to
        // /app/phonecodedeal.
        if ("old".equals(verifyType)) {
            // 验证原手机号
            WebCallbackHandler cb = new WebCallbackHandler(this, code);
            TaskCallback failo = new TaskCallback(6);
            // ApiClient.charset is static, so every caller shares it; each branch sets it just
            // before its request.
            ApiClient.charset = "gbk";
            ApiClient.requestTwoPairs("/app/phonecodecheck", "phone", phone, "code", code, cb, failo);
        } else if ("new".equals(verifyType)) {
            // 绑定新手机
            CodeResultCallback cb = new CodeResultCallback(this, 1);
            TaskCallback failo = new TaskCallback(7);
            ApiClient.charset = "gbk";
            // A number change also sends oldCode from the arguments.
            ApiClient.requestThreePairs("/app/phonecodechange", "newphone", phone, "newcode", code, "oldcode", oldCode, cb, failo);
        } else {
            // 绑定手机
            CodeResultCallback cb = new CodeResultCallback(this, 0);
            TaskCallback failo = new TaskCallback(5);
            ApiClient.charset = "gbk";
            ApiClient.requestTwoPairs("/app/phonecodedeal", "phone", phone, "code", code, cb, failo);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not outlive the fragment.
        countdown.cancel();
    }
}

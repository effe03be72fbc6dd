/*
 * Turns the JSON reply to a submitted code into toasts and, on success, a "code_right" action.
 * Action 0 serves the plain binding request from VerifyCodeFragment.submitCode and reports each
 * status itself. Any other action serves the number-change reply: "success" and "equal" are
 * handled here, and every other status goes to VerifyCodeFragment.handleError.
 */
package phonebind;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

import toast.ToastUtil;

public final class CodeResultCallback implements OnSuccess {
    public final int action;
    public final VerifyCodeFragment fragment;

    public CodeResultCallback(VerifyCodeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void result(JSONObject json, String from) {
        switch (action) {
            case 0:
                switch (json.getString("status")) {
                    case "success":
                        ToastUtil.show("成功");
                        fragment.sendAction(new String[]{"code_right"});
                        return;
                    case "error":
                        ToastUtil.show("验证码错误，请输入计算结果");
                        return;
                    case "exist":
                        ToastUtil.show("该手机号已经验证过");
                        return;
                    case "guest":
                        ToastUtil.show("请先登录");
                        return;
                    case "errornum":
                        String message = json.getString("message");
                        // The server's message is preferred; a null or empty one falls back to the
                        // generic wrong-number text.
                        ToastUtil.show((message == null || message.length() == 0) ? "请输入正确的手机号码" : message);
                        return;
                    // Other statuses, such as "notexist", give no feedback in this branch.
                    default:
                        return;
                }
            default:
                String status = json.getString("status");
                switch (status) {
                    case "success":
                        ToastUtil.show("手机号码验证成功");
                        fragment.sendAction(new String[]{"code_right"});
                        return;
                    case "equal":
                        ToastUtil.show("新手机号不能和原手机号相同");
                        return;
                    default:
                        VerifyCodeFragment.handleError(fragment, status, json);
                        return;
                }
        }
    }
}

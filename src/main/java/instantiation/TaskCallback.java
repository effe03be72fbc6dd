package instantiation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import callback.StringResultListener;
import toast.ToastUtil;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>5, 6, 7: binding a phone, checking the old phone, changing to a new phone
 * (phonebind.VerifyCodeFragment): the request failed, so the user is told to try again and the
 * code can be sent once more.</li>
 * <li>10: reply of a report (DialogHelper.submitReport): "success" is confirmed to the user.</li>
 * <li>11: the web view of a question article (ArticleWebViewClient); no request.</li>
 * <li>12, 13: reply and failure of the share reward request (ShareResultListener): the share
 * itself went through, so the user is told so either way.</li>
 * </ul>
 */
public final class TaskCallback implements OnFailure, StringResultListener, OnSuccess {

    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Why instances of type cannot be allocated without a constructor (the InstanceAllocator
     * strategies ask first): an interface or an abstract class gives the reason, any other class
     * null.
     */
    public static String nonInstantiableReason(Class type) {
        int modifiers = type.getModifiers();
        if (java.lang.reflect.Modifier.isInterface(modifiers)) {
            return "Interface can't be instantiated! Interface name: " + type.getName();
        }
        if (java.lang.reflect.Modifier.isAbstract(modifiers)) {
            return "Abstract class can't be instantiated! Class name: " + type.getName();
        }
        return null;
    }

    @Override
    public void error(int code, String message) {
        switch (kind) {
            case 5:
            case 6:
            case 7:
                ToastUtil.show("验证失败，请检查网络后重试");
                break;
            case 13:
                ToastUtil.show("分享成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void result(String result) {
        if (kind == 10) {
            JSONObject json;
            try {
                json = JSON.parseObject(result);
            } catch (Exception e) {
                return;
            }
            if (json != null && "success".equals(json.getString("status"))) {
                ToastUtil.show("举报成功");
            }
        }
    }

    @Override
    public void result(JSONObject resultJson, String resultBytes) {
        if (kind == 12) {
            ToastUtil.show("分享成功");
        }
    }
}

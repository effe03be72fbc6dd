package instantiation;

import com.cysania.current.interfaces.OnFailure;

import toast.ToastUtil;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>5, 6, 7: binding a phone, checking the old phone, changing to a new phone
 * (phonebind.VerifyCodeFragment): the request failed, so the user is told to try again and the
 * code can be sent once more.</li>
 * </ul>
 */
public final class TaskCallback implements OnFailure {

    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void error(int code, String message) {
        switch (kind) {
            case 5:
            case 6:
            case 7:
                ToastUtil.show("验证失败，请检查网络后重试");
                break;
            default:
                break;
        }
    }
}

package action;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import callback.CancelCallback;
import callback.CancelListener;
import listeners.InputCallback;

import org.eazegraph.lib.communication.IOnItemFocusChangedListener;

/**
 * The side of a request or dialog after which nothing more is to be done: the dialog just closes,
 * a failed request leaves the screen as it was, a reply that is not used is dropped. Shared by
 * several screens; kind tells them apart.
 * <ul>
 * <li>2, 3, 4: invite screen (InviteAnsQuesActivity, AuthCallbackHandler.searchUser): a failed list
 * or search request; the list keeps what it showed.</li>
 * <li>5: focus changes of the pie chart of AccuracyActivity.</li>
 * <li>6 to 17, 21 to 23, 26 to 29: cancel of a confirm, choice, input or two-button dialog (albums,
 * answer screens, careful-submit confirmation).</li>
 * <li>18, 19: reply and failure of the favourite toggle of AnswerQuestionActivity; the icon was
 * already switched.</li>
 * <li>20: failed comment count request of AnswerQuestionActivity.</li>
 * </ul>
 */
public final class DismissAction implements OnFailure, OnSuccess, CancelListener, CancelCallback, InputCallback,
        IOnItemFocusChangedListener {

    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void error(int code, String message) {
    }

    @Override
    public void result(JSONObject resultJson, String resultBytes) {
    }

    @Override
    public void onItemFocusChanged(int position) {
    }

    /** The popup closed (DismissListener). */
    public void onDismissed() {
    }
}

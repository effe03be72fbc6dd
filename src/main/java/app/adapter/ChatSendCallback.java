package app.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.ChatMessages;

import java.util.List;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.config.AppConstants;

/**
 * Receives the reply to a sent chat message and updates that message's sendStatus in the adapter's
 * list.
 */
public final class ChatSendCallback implements ApiErrorCallback, StringResultListener {

    public final ChatMessageAdapter presenter;
    public final ChatMessages message;
    public final int type;

    public ChatSendCallback(ChatMessageAdapter presenter, ChatMessages message, int type) {
        this.type = type;
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void result(String content) {
        // Type 0 reads the server reply. Any other type sets status 2 without looking at the
        // content.
        switch (type){
            case 0:
                JSONObject jobj = JSON.parseObject(content);
                String s2 = (String) jobj.get("status");
                // The message gets status 1, and m_id the id the server gave it, only on
                // "success" with a logged-in user. Otherwise sendStatus is left as it was. Both
                // fields are cast, so they must be JSON strings.
                if ("success".equals(s2)) {
                    String mid = (String) jobj.get("m_id");

                    if (AppConstants.loginUserInfo != null) {
                        message.sendStatus = 1;
                        message.setM_id(mid);
                        List list = this.presenter.messages;
                        this.presenter.currentMessageId = mid;
                        // Hands the adapter its own list again after the status change.
                        this.presenter.setMessages(list);

                    }
                }
                break;
            default:
                message.sendStatus = 2;
                List list = this.presenter.messages;
                this.presenter.setMessages(list);
                break;
        }
    }

}

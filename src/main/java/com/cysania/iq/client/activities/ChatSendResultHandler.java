/*
 * Updates a ChatActivity after a chat message is sent. The two-argument constructor sets mode 0,
 * which treats any reply as a failed send: it undoes the nummax increment, marks the message with
 * sendStatus 2 and refreshes the adapter. The three-argument constructor sets mode 1, which parses
 * the JSON "status". On "success" the message gets sendStatus 1 and its server m_id. "notexist"
 * and "guest" show toasts, "silent" locks the input, "black" marks the message failed, and any
 * other status is ignored.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.ChatMessageRoot;
import com.cysania.iq.client.domain.ChatMessages;

import app.adapter.ChatMessageAdapter;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;
import config.AppConfig;

import java.util.List;

public final class ChatSendResultHandler implements ErrorListener, JsonResultListener {
    public final ChatActivity activity;
    public final ChatMessages message;
    public final int mode;

    public ChatSendResultHandler(ChatActivity chatActivity, ChatMessages message) {
        this.mode = 0;
        this.activity = chatActivity;
        this.message = message;
    }

    /**
     * The String argument is not stored; choosing this constructor only selects mode 1.
     */
    public ChatSendResultHandler(ChatActivity chatActivity, String str, ChatMessages message) {
        this.mode = 1;
        this.activity = chatActivity;
        this.message = message;
    }

    @Override
    public final void result(String str) {
        switch (this.mode) {
            case 0:
                ChatActivity chatActivity = this.activity;
                // Takes back the send's increment of nummax: "5" sets nummax to "4". Mode 0 then
                // marks the message with sendStatus 2.
                chatActivity.messageRoot.setNummax("" + (Integer.valueOf(chatActivity.messageRoot.getNummax()).intValue() - 1));
                this.message.sendStatus = 2;
                chatActivity.messageAdapter.setMessages(chatActivity.messageRoot.getMessages());
                return;
            default:
                JSONObject parseObject = JSON.parseObject(str);
                // The status is cast to String, so a non-string value there throws a
                // ClassCastException before any branch runs.
                String status = (String) parseObject.get("status");
                boolean success = "success".equals(status);
                ChatActivity chatActivity2 = this.activity;
                ChatMessages chatMessages = this.message;
                if (success) {
                    String messageId = (String) parseObject.get("m_id");
                    ChatMessageRoot messageRoot = chatActivity2.messageRoot;
                    // Without a loaded messageRoot there is no list to update, so the first page
                    // is loaded again instead.
                    if (messageRoot == null) {
                        chatActivity2.doLoadPage(chatActivity2.firstPage);
                        return;
                    } else if (AppConfig.loginUserInfo != null) {
                        chatMessages.sendStatus = 1;
                        chatMessages.setM_id(messageId);
                        ChatMessageAdapter messageAdapter = chatActivity2.messageAdapter;
                        List<ChatMessages> messages = messageRoot.getMessages();
                        // currentMessageId is set before setMessages so the adapter sees the new
                        // id when it rebinds.
                        messageAdapter.currentMessageId = messageId;
                        messageAdapter.setMessages(messages);
                        return;
                    } else {
                        return;
                    }
                } else if ("notexist".equals(status)) {
                    CommonUtil.showToast(chatActivity2.getString(R.string.str_627));
                    return;
                } else if ("guest".equals(status)) {
                    CommonUtil.showToast(chatActivity2.getString(R.string.str_628));
                    return;
                } else if ("silent".equals(status)) {
                    // Muting disables both the send button and the input, puts a fixed label on
                    // the button, and sets AppConfig.updateAvailable.
                    chatActivity2.sendBT.setEnabled(false);
                    chatActivity2.inputET.setEnabled(false);
                    chatActivity2.sendBT.setText("已被禁言");
                    AppConfig.updateAvailable = true;
                    return;
                } else if ("black".equals(status)) {
                    CommonUtil.showToast("你已被该用户拉黑,不能发私信");
                    String messageId = (String) parseObject.get("m_id");
                    if (AppConfig.loginUserInfo != null) {
                        // sendStatus 2 is set before the messageRoot check, so the message is
                        // marked failed even when the list cannot be refreshed.
                        chatMessages.sendStatus = 2;
                        if (chatActivity2.messageRoot == null) {
                            return;
                        }
                        ChatMessageAdapter messageAdapter = chatActivity2.messageAdapter;
                        List<ChatMessages> messages = chatActivity2.messageRoot.getMessages();
                        messageAdapter.currentMessageId = messageId;
                        messageAdapter.setMessages(messages);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}

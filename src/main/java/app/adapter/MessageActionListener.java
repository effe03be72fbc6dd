/*
 * Carries out the option picked in a chat message's long-press dialog. Type 0 deletes through an
 * async request, 1 copies the text, 2 resends the message, and any other type forwards it through
 * ContactsActivity. The owning MessageLongClickListener supplies the adapter, position, text and
 * message, and every branch dismisses the dialog.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.AppConstants;
import app.net.NetworkHelper;
import app.ui.ResponseHandler;
import com.cysania.iq.client.R;
import toast.ToastUtil;

import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.domain.ChatMessages;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class MessageActionListener implements View.OnClickListener {
    /**
     * MessageLongClickListener passes 0 to 3 here.
     */
    public final int actionType;
    public final MessageLongClickListener owner;
    public final AlertDialog dialog;

    public MessageActionListener(MessageLongClickListener owner, AlertDialog dialog, int type) {
        this.actionType = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case  0 :
                int position = this.owner .position;
                ChatMessageAdapter adapter = this.owner.adapter;
                String id = ((ChatMessages) adapter.messages.get(position)).getM_id();
                // Messages whose sender id equals AppConstants.stateFlag are sent with action "2"
                // and all others with "1", together with the message id.
                boolean sned = AppConstants.stateFlag
                        .equals(((ChatMessages) adapter.messages.get(position)).getFrom_user_id());

                String url = AppConstants.deleteMessageUrl;
                RequestParams params = new RequestParams();
                params.addBodyParameter("id", id);
                if (!sned) {
                    params.addBodyParameter("action", "1");
                }
                else {
                    params.addBodyParameter("action", "2");
                }
                // The response goes to a ResponseHandler carrying the position and code 21; the
                // dialog closes right after posting, without waiting for that response.
                NetworkHelper.postAsync(adapter.activity, "https://www.quizapp.example/message/delete?p=1", params,
                        new ResponseHandler(adapter, position, 21));

                dialog.dismiss();
                break;
            case  1 :
                adapter = this.owner.adapter;
                ToastUtil.showToast(adapter.activity.getString(R.string.str_1611));
                ClipboardManager cm = (ClipboardManager) adapter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is also kept on the adapter's clipData field before it is placed on the
                // system clipboard.
                adapter.clipData = ClipData.newPlainText("text",
                        this.owner.content);
                cm.setPrimaryClip(adapter.clipData);
                dialog.dismiss();
                break;
            case  2 :
                dialog.dismiss();
                adapter = this.owner.adapter;
                String  content= this.owner.content;
                ChatMessages message = this.owner.message;
                String tempFilePath = AppConstants.tempFilePath;

                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The resent message gets the current time and sendStatus 0, so its next long
                // press hides the resend option, which needs status 2.
                message.setCtime(f.format(new Date()));

                message.sendStatus = 0;
                adapter.setMessages(adapter.messages);

                String messageUrl = AppConstants.newMessageUrl;
                // 私信主题带随机数
                RequestParams params1 = new RequestParams("gbk");
                // Body parameters are encoded as GBK, and to_username comes from the adapter's
                // title.
                params1.addBodyParameter("to_username", adapter.title);
                Random r = new Random();
                // The suffix comes from nextInt(10), a digit from 0 to 9.
                params1.addBodyParameter("subject",
                        "\u79c1\u4fe1\u4e3b\u9898" + r.nextInt(10));
                params1.addBodyParameter("context", content);

                // Two ChatSendCallback objects for the same message, built with 0 and 1, go to
                // sendPost, with no context passed.
                NetworkHelper.sendPost(null, "https://www.quizapp.example/app/newmessage", params1,
                        new ChatSendCallback(adapter, message, 0),
                        new ChatSendCallback(adapter, message, 1));
                break;
            // Forwarding hands ContactsActivity isTransmit set to true and the message text as
            // contentForCopy.
            default : dialog.dismiss();
                adapter = this.owner.adapter;
                Intent intent = new Intent(adapter.activity, ContactsActivity.class);
                intent.putExtra("isTransmit", true);
                intent.putExtra("contentForCopy", this.owner.content);
                adapter.activity.startActivity(intent);
                break;

        }



    }

}

/*
 * Runs one of four actions for a message dialog button. The action is fixed by the constructor
 * that built the listener; constructors differ in parameter order and count and give actions 0 to
 * 3. Action 0 passes the click to a ViewAnswerConfirmListener, 1 opens the invite screen, 2 posts
 * a private message for ContactsActivity, and 3 submits a comment through AnswerQuestionActivity.
 * The activity is held by SoftReference and cast at click time to the type each action needs.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.net.NetworkHelper;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.activities.ContactsCallback;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.lidroid.xutils.http.RequestParams;

import java.lang.ref.SoftReference;
import java.util.Random;

/**
 * The constructor used sets the action; argument holds the price, type id, recipient id or
 * reason, depending on which one.
 */
public final class MessageDialogClickListener implements View.OnClickListener
{
    public final int action;
    public final AlertDialog dialog;
    public final String argument;
    public final SoftReference activityRef;

    public MessageDialogClickListener(AlertDialog dialog, String content, SoftReference activityRef)
    {
        action = 0;
        this.dialog = dialog;
        this.argument = content;
        this.activityRef = activityRef;
    }

    public MessageDialogClickListener(SoftReference activityRef, String typeId, AlertDialog dialog)
    {
        action = 1;
        this.activityRef = activityRef;
        argument = typeId;
        this.dialog = dialog;
    }

    public MessageDialogClickListener(AlertDialog dialog, SoftReference activityRef, String id, String url)
    {
        action = 2;
        this.dialog = dialog;
        this.activityRef = activityRef;
        this.argument = id;
    }

    public MessageDialogClickListener(AlertDialog dialog, SoftReference activityRef, String reason)
    {
        action = 3;
        this.dialog = dialog;
        this.activityRef = activityRef;
        this.argument = reason;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
            // Float.valueOf followed by intValue truncates, so "12.9" becomes 12, and a
            // non-numeric string throws NumberFormatException. This branch does not dismiss the
            // dialog itself.
            case 0:
                // Pays the price for the answer; a null price is paid as "90".
                new ViewAnswerConfirmListener(dialog, activityRef, argument == null ? 90 : Float.valueOf(argument).intValue()).onClick(view);
                return;

            case 1:
                Context context = (Context)activityRef.get();
                Intent intent = new Intent(context, InviteAnsQuesActivity.class);
                // For this action, argument holds the type id, sent as the "id" extra.
                intent.putExtra("id", argument);
                context.startActivity(intent);
                dialog.dismiss();
                return;

            case 2:
                dialog.dismiss();
                ContactsActivity activity = (ContactsActivity)activityRef.get();
                // The body is gbk encoded. The subject is a fixed prefix followed by a random
                // digit from 0 to 9, and the message text comes from the activity's contentForCopy
                // field.
                RequestParams params = new RequestParams("gbk"); params.addBodyParameter("to_username", argument);
                params.addBodyParameter("subject", (new StringBuilder("\u79C1\u4FE1\u4E3B\u9898")).append((new Random()).nextInt(10)).toString());
                params.addBodyParameter("context", activity.contentForCopy);
                // Two ContactsCallback instances, with codes 2 and 3, serve as the two handlers
                // given to sendPost.
                NetworkHelper.sendPost(null, "https://www.quizhub.example/app/newmessage", params, new ContactsCallback(activity, 2), new ContactsCallback(activity, 3));
                return;

            default:
                dialog.dismiss();
                ((AnswerQuestionActivity)activityRef.get()).submitComment(argument);
                return;
        }
    }
}

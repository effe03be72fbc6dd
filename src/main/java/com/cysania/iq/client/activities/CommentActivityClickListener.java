/*
 * Handles four buttons on the group comment screen, chosen by action. Action 0 joins the group:
 * when applyType is "1" it shows an edit dialog for the group id, otherwise it sends a join
 * request with an empty reason, and CommentCallback(act, 3) handles success. Action 1 opens the
 * comment writer for members and shows a toast to everyone else. Action 2 opens a fixed topic, and
 * any other value opens the screen's own topicId.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import com.cysania.iq.client.R;
import net.ellazo.ApiClient;
import app.util3.CommonUtil;

public final class CommentActivityClickListener implements View.OnClickListener {
    public final int action;
    public final CommentActivity activity;

    public CommentActivityClickListener(CommentActivity act, int mode) {
        this.action = mode;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        CommentActivity act;
        switch (this.action) {
            case 0:
                String str;
                act = this.activity;
                if ("1".equals(act.applyType)) {
                    DialogHelper.showEditDialog(act, act.groupId);
                    return;
                }
                str = act.groupId;
                CommentCallback success = new CommentCallback(act, 3);
                GenericRequestCallback failure = new GenericRequestCallback(20);
                // The charset is a static field on ApiClient, set to utf-8 just before this
                // request is made.
                ApiClient.charset = "utf-8";
                ApiClient.requestTwoPairs("/group/joingroup?p=1", "id", str, "reason", "", success,
                        failure);
                return;
            case 1:
                act = this.activity;
                // Only a group member may write; the writer is opened with type "0", the topic id,
                // and the remaining fields left empty.
                if (act.isGroupMember) {
                    NewWriteComment.open(act, "0", act.topicId, "", "", "", "");
                } else {
                    CommonUtil.showToast(act.getString(R.string.str_630));
                }
                return;
            case 2:
                Context context = this.activity;
                Intent intent = new Intent(context, TopicContentActivity.class);
                intent.putExtra("gt_id", "159572");
                context.startActivity(intent);
                return;

            default:
                act = this.activity;
                Intent intent1 = new Intent(act, TopicContentActivity.class);
                intent1.putExtra("gt_id", this.activity.topicId);
                act.startActivity(intent1);
                return;
        }
    }
}

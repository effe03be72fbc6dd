/*
 * One click listener type that serves several views of TopicsInGroupActivity, with the int type
 * choosing the action. The actions are: open the creator's profile, join the group, swap between
 * two list headers, or open the group introduction. Each reads the activity's state at click time,
 * so clicks that need groupInfo do nothing until it has been loaded. A join request sends its
 * reply to TopicsInGroupCallback type 1 and its errors to CallbackHandler 14.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.domain.GroupInfo;

import app.dialog.DialogHelper;
import net.RequestHelper;

public final class TopicsInGroupClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 to 3 have their own cases and any other value opens the
     * introduction.
     */
    public final int type;

    public final TopicsInGroupActivity activity;

    public TopicsInGroupClickListener(TopicsInGroupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Intent intent = new Intent(this.activity,
                        OtherUserInfoActivity.class);
                intent.putExtra("to_user_id", this.activity.createUserId);
                this.activity.startActivity(intent);
                break;
            case 1:
                // A true result ends the click here, so no join is attempted.
                if (this.activity.redirectToLoginIfNeeded()) {
                    return;
                }
                // A missing group or status means the group data is not ready yet, and the click
                // is ignored.
                if (this.activity.groupInfo == null || this.activity.groupInfo.getGj_status() == null) {
                    return;
                }
                // A status of "1" joins at once. Otherwise an apply_type of "1" asks for a reason
                // through the edit dialog, and any other apply_type posts the same direct join
                // with an empty reason.
                if ("1".equals(this.activity.groupInfo.getGj_status())) {
                    String groupId = this.activity.groupId;
                    TopicsInGroupCallback callback = new TopicsInGroupCallback(this.activity, 1);
                    CallbackHandler errorHandler = new CallbackHandler(14);
                    // charset is a static field of RequestHelper, so it is set again before each
                    // post.
                    RequestHelper.charset = "utf-8";
                    RequestHelper.post("/group/joingroup?p=1", "id", groupId, "reason", "", callback, errorHandler);
                } else {
                    if ("1".equals(this.activity.groupInfo.getApply_type())) {
                        DialogHelper.showEditDialog(
                                this.activity, this.activity.groupId);
                    } else {
                        String groupId = this.activity.groupId;
                        TopicsInGroupCallback callback = new TopicsInGroupCallback(this.activity, 1);
                        CallbackHandler errorHandler = new CallbackHandler(14);
                        RequestHelper.charset = "utf-8";
                        RequestHelper.post("/group/joingroup?p=1", "id", groupId, "reason", "", callback, errorHandler);
                    }
                }
                break;
            case 2:
                // The old header is removed first. The new one is added only if no header is left,
                // so repeated clicks do not stack duplicates.
                this.activity.topicListView.removeHeaderView(activity.headerView);

                if (this.activity.topicListView.getHeaderViewsCount() < 1) {
                    this.activity.topicListView.addHeaderView(activity.joinHeaderView);
                }
                // The two arrow images show which header is on screen, and case 3 mirrors these
                // settings.
                this.activity.headerImageLeft.setVisibility(View.INVISIBLE);
                this.activity.headerImageRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.activity.topicListView.removeHeaderView(activity.joinHeaderView);

                if (this.activity.topicListView.getHeaderViewsCount() < 1) {
                    this.activity.topicListView.addHeaderView(activity.headerView);
                }
                this.activity.headerImageLeft.setVisibility(View.VISIBLE);
                this.activity.headerImageRight.setVisibility(View.INVISIBLE);
                break;
            default:
                // The introduction needs the loaded description, so a click before groupInfo
                // arrives is ignored.
                if (this.activity.groupInfo == null) {
                    return;
                }

                GroupInfo groupInfo = this.activity.groupInfo;
                String description = groupInfo.getDescription();

                Intent tmp = new Intent(this.activity,
                        GroupIntroduceActivity.class);

                // The introduction screen receives the group id and description as extras.
                tmp.putExtra("g_id", this.activity.groupId);
                tmp.putExtra("description", description);
                this.activity.startActivity(tmp);
                break;
        }
    }
}

package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.domain.QuestionDisCussInfo;

import config.AppConfig;
import app.util3.CommonUtil;

/**
 * Taps on a row of the question discussion (DiscussAdapter): kind 0 the more button (and 5 its
 * long press) replies to the row's author, quoting the row; kind 1 the name and kind 2 the avatar
 * open the author's profile.
 */
public final class DiscussClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final DiscussAdapter adapter;
    public final int position;
    public final int kind;

    public DiscussClickListener(DiscussAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        QuestionDisCussInfo info = (QuestionDisCussInfo) adapter.list.get(position);
        switch (kind) {
            case 1:
            case 2:
                OtherUserInfoActivity.launch(adapter.activity, info.getFrom_user_id());
                break;
            default: {
                // Same block as the write button of the discussion screen.
                if (AppConfig.updateAvailable) {
                    CommonUtil.showToast("您已经被禁言，无法回复。");
                    return;
                }
                QuestionDiscussActivity activity = (QuestionDiscussActivity) adapter.activity;
                Intent intent = new Intent(activity, NewWriteComment.class);
                intent.putExtra("flag", "4");
                intent.putExtra("gt_id", activity.questionId);
                intent.putExtra("layer", info.getLayer());
                intent.putExtra("to_userName", info.getUsername());
                intent.putExtra("oriCommentContext", QuestionDiscussActivity.cleanHtml(info.getContext()));
                intent.putExtra("to_userid", info.getFrom_user_id());
                intent.putExtra("attach", "");
                activity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        onClick(v);
        return true;
    }
}

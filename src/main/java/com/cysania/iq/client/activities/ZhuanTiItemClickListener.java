/*
 * Starts AnswerTopicActivity for one match from a list row. It passes the match's name, id,
 * question count, pic and join count, plus the value of one of the holder's progress bars. It also
 * passes a colon-joined text built from the score, exp and extra given at construction. When the
 * activity has no remaining count, a toast is shown instead.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;
import toast.ToastUtil;
import com.cysania.iq.client.domain.Matches;

/**
 * Mode 0 (the right match of a row) starts from rightProgress with one message. Any other mode
 * (the left match) starts from leftProgress with another. owner.owner must be a ZhuanTiActivity.
 */
public final class ZhuanTiItemClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final ActivityListAdapter owner;
    public final Matches matches;
    public final MatchViewHolder progressHolder;
    /**
     * Fixed when the listener is made, so later changes elsewhere don't reach an existing
     * listener.
     */
    public final String score; public final String exp; public final String extra;

    public ZhuanTiItemClickListener(ActivityListAdapter activitylistadapter, Matches matches, MatchViewHolder matchviewholder, String s, String s1, String s2, int flags) {
        mode = flags;
        owner = activitylistadapter;
        this.matches = matches;
        progressHolder = matchviewholder;
        score = s;
        exp = s1;
        extra = s2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                ZhuanTiActivity activity = (ZhuanTiActivity) owner.owner;
                if(activity.remainingCount < 1) {
                    ToastUtil.showToast(activity.getString(R.string.str_1598));
                }else {
                    // The progress is read at click time, not at construction. With score "80",
                    // exp "12" and extra "x", the text is label:80:label:12:x, each label a fixed
                    // string.
                    AnswerTopicActivity.start(activity, matches.getName(), matches.getM_id(), matches.getNumq(), String.valueOf(progressHolder.leftProgress.getProgress()), "学识:" + score + ":经验:" + exp + ":" + extra, matches.getPic(), matches.getJoinnum());
                    matches.getM_id();
                }
                return;

            case 0:
                activity = (ZhuanTiActivity) owner.owner;
                if(activity.remainingCount < 1) {
                    ToastUtil.showToast(activity.getString(R.string.str_1597));
                } else {

                    AnswerTopicActivity.start(activity, matches.getName(), matches.getM_id(), matches.getNumq(), String.valueOf(progressHolder.rightProgress.getProgress()), "学识:" + score + ":经验:" + exp + ":" + extra, matches.getPic(), matches.getJoinnum());
                    matches.getM_id();
                }
                return;
        }
    }

}

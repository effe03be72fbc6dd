package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.domain.Matches;

/**
 * Opens AnswerTopicActivity for one match. The two modes differ only in which ItemViewHolder bar
 * supplies the progress, which is passed as a decimal string, so 40 becomes "40".
 */
public final class MatchClickListener implements View.OnClickListener {

    public final ZhuanTiSearchAdapter owner;
    public final Matches matches;
    public final ItemViewHolder progressHolder;
    public final int mode;

    public MatchClickListener(ZhuanTiSearchAdapter owner, Matches matches, ItemViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.matches = matches;
        this.progressHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AnswerTopicActivity.start(owner.activity, matches.getName(), matches.getM_id(), matches.getNumq(), "" + progressHolder.rightProgressBar.getProgress(), "",
                        matches.getPic(), matches.getJoinnum());
                break;
            default:
                AnswerTopicActivity.start(owner.activity, matches.getName(), matches.getM_id(), matches.getNumq(), "" + progressHolder.leftProgressBar.getProgress(), "",
                        matches.getPic(), matches.getJoinnum());
        }
    }
}

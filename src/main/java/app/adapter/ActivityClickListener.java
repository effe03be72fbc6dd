package app.adapter;

import android.view.View;

import com.cysania.iq.client.activities.ActivityItemClickListener;
import com.cysania.iq.client.activities.TopicContentActivity;

import app.base.BaseActivity;

/**
 * Tap on a comment row (CommentAdapter; the row consumes the tap, so the list's item click never
 * fires): opens the same action menu as the list item would, ActivityItemClickListener kind 27 on
 * the topic page and kind 7 on the comment page.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final int position;

    public ActivityClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = adapter.activity;
        int kind = activity instanceof TopicContentActivity ? 27 : 7;
        new ActivityItemClickListener(activity, kind).onItemClick(null, v, position, 0L);
    }
}

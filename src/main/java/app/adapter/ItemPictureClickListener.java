package app.adapter;

import android.view.View;

import com.cysania.iq.client.activities.BrowsePicActivity;

import java.util.ArrayList;

/**
 * Tap on a picture of a list row: opens the row's pictures full screen in BrowsePicActivity,
 * growing from the tapped thumbnail. kind 2 is a row of the question discussion (DiscussAdapter).
 */
public final class ItemPictureClickListener implements View.OnClickListener {
    public final int kind;
    public final DiscussAdapter adapter;
    public final ArrayList pics;

    public ItemPictureClickListener(int kind, DiscussAdapter adapter, ArrayList pics) {
        this.kind = kind;
        this.adapter = adapter;
        this.pics = pics;
    }

    @Override
    public final void onClick(View v) {
        BrowsePicActivity.startWithThumb(adapter.activity, v, pics);
    }
}

package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BrowsePicActivity;
import com.cysania.iq.client.activities.ContentListAdapter;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.dialog.DialogHelper;

/**
 * kind 0: tap on the text of one of the user's clues (ContentListAdapter kind 3): shows the whole
 * clue (data, a String) in a message dialog on the adapter's screen.
 * kind 3: tap on one of a comment's three thumbnails (CommentAdapter): opens the picture browser on
 * the comment's pictures (data, the URL list), starting at the tapped one.
 */
public final class PictureClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object data;

    public PictureClickListener(int kind, Object adapter, Object data) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                BaseActivity activity = ((CommentAdapter) adapter).activity;
                int id = v.getId();
                int startIndex = id == R.id.iv_pic3 ? 2 : id == R.id.iv_pic2 ? 1 : 0;
                Intent intent = new Intent(activity, BrowsePicActivity.class);
                intent.putStringArrayListExtra("pics", (ArrayList<String>) data);
                intent.putExtra("startIndex", startIndex);
                activity.startActivity(intent);
                return;
            }
            default:
                DialogHelper.showMessageDialog((BaseActivity) ((ContentListAdapter) adapter).context, (String) data);
                return;
        }
    }
}

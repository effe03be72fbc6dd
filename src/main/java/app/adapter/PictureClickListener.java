package app.adapter;

import android.view.View;

import com.cysania.iq.client.activities.ContentListAdapter;

import app.base.BaseActivity;
import app.dialog.DialogHelper;

/**
 * Tap on the text of one of the user's clues (ContentListAdapter kind 3, kind 0 here): shows the
 * whole clue in a message dialog on the adapter's screen.
 */
public final class PictureClickListener implements View.OnClickListener {
    public final int kind;
    public final ContentListAdapter adapter;
    public final String text;

    public PictureClickListener(int kind, ContentListAdapter adapter, String text) {
        this.kind = kind;
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showMessageDialog((BaseActivity) adapter.context, text);
    }
}

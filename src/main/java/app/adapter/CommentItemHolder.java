/*
 * A plain holder for the views of one comment row. The views are filled once when the row is
 * inflated and read again each time the row is rebound. Adapter and callback code write these
 * public fields directly, so the class keeps no logic or state checks of its own.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/**
 * Views of one comment row of CommentAdapter; the vote answer (TaggedHolder kind 13) updates
 * praiseIcon and voteText.
 */
public class CommentItemHolder {
    public CircularImage avatarImage;
    public ImageView praiseIcon;
    public ImageView answerFreeIcon;
    public ImageView selectedIcon;
    public TextView contentText;
    public TextView timeText;
    public TextView nameText;
    public TextView voteText;
    public TextView replyText;
    public TextView floorText;
    public ImageView thumbImage1;
    public ImageView thumbImage2;
    public ImageView thumbImage3;
    public LinearLayout picContainer;
    public TextView picCountText;
    public FrameLayout thumbFrame3;
    public FrameLayout itemRoot;
}

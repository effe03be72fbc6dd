package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/**
 * Views of one topic row of a group (MultiModeListAdapter default mode): author, time, title,
 * comment count, up to three pictures and the author's badges.
 */
public final class TopicViewHolder {
    public TextView commentCountView;
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public ImageView pic1View;
    public ImageView pic2View;
    public ImageView pic3View;
    public LinearLayout picContainer;
    public CircularImage avatarView;
    public ImageView iconView;
    public ImageView freeBadge;
    public ImageView vipBadge;
}

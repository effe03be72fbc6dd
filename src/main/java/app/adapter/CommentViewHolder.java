package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/**
 * Views of one user row of the invite search (MultiModeListAdapter mode 1): name, avatar, VIP
 * badge and free-answer icon.
 */
public final class CommentViewHolder {
    public TextView textView;
    public CircularImage avatarView;
    public ImageView imageView;
    public ImageView iconView;
}

/*
 * Bare holder for the views of one message row: avatar, name, level and VIP icon, content with
 * thumbnail, time, floor, and the reply area with its loading bar.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ChatMessageViewHolder {
    /**
     * Every field starts null; whatever builds the row must assign them.
     */
    public RelativeLayout contentLayout;
    public RelativeLayout itemRoot;
    public CircularImage avatarImage;
    public TextView replyText;
    public TextView timeText;
    public TextView floorText;
    public TextView nameText;
    public CircularImage thumbImage;
    public TextView contentText;
    public TextView levelText;
    public ImageView vipIcon;
    public LinearLayout replyContainer;
    public LinearLayout bottomBar;
    public ProgressBar loadingBar;
}

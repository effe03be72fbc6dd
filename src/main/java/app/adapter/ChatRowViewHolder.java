/*
 * Holds the date, bubble, avatar, status-icon, content, time and name views of one chat row.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChatRowViewHolder {

  public TextView dateView;
  public LinearLayout bubbleLayout;
  public ImageView leftAvatar;
  public ImageView rightAvatar;
  public ImageView leftStatusIcon;
  public ImageView rightStatusIcon;
  public TextView contentView;
  public TextView timeView;
  public TextView nameView;
}

/*
 * Holds one user row's name, avatar and two icon views for reuse during recycling.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/** 列表项视图持有者（ViewHolder） */
public final class UserViewHolder {
	public TextView username;
	public CircularImage user_pic;
	public ImageView layer;
	public ImageView reward_btn;
}

/*
 * Caches one contact row's header, name, follow button, avatar and two icon views.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ContactViewHolder {
	public TextView titleView;
	public TextView nameView;
	public TextView followButton;
	public CircularImage avatarView;
	public ImageView vipIcon;
	public ImageView answerFreeIcon;
}

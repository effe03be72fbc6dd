/*
 * Holder for one invite row's views: avatar, name, invite button and two badges, all null until
 * assigned.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ContactInviteViewHolder{
    public CircularImage avatarView;
	public TextView nameView;
	public TextView inviteButton;
	public ImageView vipBadge;
	public ImageView freeBadge;
}

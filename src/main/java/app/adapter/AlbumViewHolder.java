/*
 * Holds the child views of one album row so an adapter can reuse them when the row is recycled.
 * AlbumAdapter sets only title.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** 专辑列表项视图持有者（ViewHolder） */
public final class AlbumViewHolder {
	/** 标题 */
	public TextView title;
	/** 题集中一道题的行（AlbumListAdapter） */
	public TextView contentView;
	public TextView idView;
	public RatingBar ratingBar;
	public TextView timeView;
	public ImageView checkView;
	public LinearLayout imageContainer;
	public ImageView coverView;
	public ImageView badgeView1;
	public ImageView badgeView2;
	public TextView tagView1;
	public TextView tagView2;
	public TextView praiseView;
	public TextView commentView;
}

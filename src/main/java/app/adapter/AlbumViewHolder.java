package app.adapter;

import android.widget.TextView;

/** 专辑列表项视图持有者（ViewHolder） */
public final class AlbumViewHolder {
	/** 标题 */
	public TextView title;
}

package app.adapter;

import android.widget.TextView;

/** 列表项视图持有者（ViewHolder） */
public final class AlbumRankViewHolder {
	/** 专辑排名 */
	public TextView rank;
	/** 专辑名 */
	public TextView name;
	/** 用户名 */
	public TextView user_name;
	/** 关注 */
	public TextView guanzhu;
	/** 数量 */
	public TextView num;
}

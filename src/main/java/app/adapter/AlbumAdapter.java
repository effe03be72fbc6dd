/*
 * Shows a list of Albums in one of two row styles fixed by viewType at construction: 0 gives a
 * single title line of name and count, and any other value gives a ranking row with position,
 * name, user name, follow text, count and a colored rank badge. The caller must set the public
 * context and items fields first, since getView inflates with context. Rows are recycled through
 * holder objects kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.domain.Albums;
import com.viewpagerindicator.R;

import app.net2.HttpUtils2;

import java.util.List;

public final class AlbumAdapter extends BaseAdapter {
	/** 适配器上下文 */
	public Context context;
	/** 专辑列表数据模型 */
	public List items;

	/**
	 * Set once in the constructor and used only by getView to pick the layout, because count, item
	 * and id give the same result in both branches.
	 */
	public final int viewType;
	
	/** 构造适配器对象 */
	public AlbumAdapter(int viewType) {
		super();
		this.viewType = viewType;
	}

	@Override
	public final int getCount() {
		// A null items list counts as empty.
		switch(viewType){
		case 0:
			return items == null ? 0 : items.size();
		default:
			return items == null ? 0 : items.size();
		}
		
	}

	@Override
	public final Object getItem(int index) {
		switch(viewType){
		case 0:
			// There is no null check here, so items must be set before rows are requested.
			return items.get(index);
		default:
			return items.get(index);
		}
	}

	@Override
	public final long getItemId(int id) {
		switch(viewType){
		case 0:
			return id;
		default:
			return id;
		}
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		Albums item;
		switch(viewType){
		case 0:
			 item = (Albums) items.get(pos);
			AlbumViewHolder holder;
			View view;
			// A new row inflates the dialog layout and keeps its title view in the tag. A recycled
			// row reuses that tag, so convertView must come from the same viewType.
			if (convertView == null) {
				holder = new AlbumViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.item_album_list_dialog, null);
				holder.title = (TextView) view.findViewById(R.id.tv_title);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (AlbumViewHolder) convertView.getTag();
			}
			// Example: name "Math" with num 12 shows "Math (12)".
			String title = ((Albums) items.get(pos)).getName() + " ("
					+ ((Albums) items.get(pos)).getNum() + ")";
			holder.title.setText(title);
			return view;
		default:
			AlbumRankViewHolder rankHolder;
			if (convertView == null) {
				rankHolder = new AlbumRankViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_album_rank, null);
				rankHolder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
				rankHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
				rankHolder.user_name = (TextView) convertView
						.findViewById(R.id.tv_user_name);
				rankHolder.guanzhu = (TextView) convertView.findViewById(R.id.tv_btn);
				rankHolder.num = (TextView) convertView.findViewById(R.id.tv_chapter);
				convertView.setTag(rankHolder);
			} else {
				rankHolder = (AlbumRankViewHolder) convertView.getTag();
			}
			item = (Albums) items.get(pos);
			// The rank is the 1-based position, so row 0 shows "1".
			rankHolder.rank.setText((pos + 1) + "");
			rankHolder.name.setText(item.getName());
			rankHolder.user_name.setText(item.getUsername());
			rankHolder.guanzhu.setText(item.getGuanzhu());
			rankHolder.num.setText(item.getNum());
			// A new drawable is made on every bind, so a recycled row never keeps an earlier
			// rank's color.
			GradientDrawable rankdrawable = new GradientDrawable();
			rankdrawable.setShape(GradientDrawable.RECTANGLE);
			rankdrawable.setCornerRadius(14);
			boolean isNightMode = HttpUtils2.isNightMode();
			// Ranks 1 to 3 each get their own fixed fill. Rank 1's text color and every later
			// rank's fill and text color follow night mode.
			switch (pos + 1) {
			case 1:
				rankdrawable.setColor(0xffffd700);
				rankHolder.rank.setTextColor(isNightMode ? 0xff333333 : 0xff5d4037);
				break;
			case 2:
				rankdrawable.setColor(0xff9e9e9e);
				rankHolder.rank.setTextColor(0xffffffff);
				break;
			case 3:
				rankdrawable.setColor(0xffcd7f32);
				rankHolder.rank.setTextColor(0xffffffff);
				break;
			default:
				rankdrawable.setColor(isNightMode ? 0xff444444 : 0xffe8e8e8);
				rankHolder.rank.setTextColor(isNightMode ? 0xffffffff : 0xff616161);
				break;
			}
			rankHolder.rank.setBackground(rankdrawable);

			return convertView;
		}
	}

}

/*
 * Binds a list of AlbumList records to list rows, reusing inflated rows through an AlbumViewHolder
 * stored as each row's tag. Callers set albums, context and imageLoader before the list asks for
 * views. Each bind first hides the optional cover views, then shows only what the record supplies:
 * a cover loaded by BitmapUtils, highlighted HTML content, time, id, praise and comment counts,
 * and up to two tags. editMode toggles a check icon on every row, and that icon reports clicks
 * through an AdapterClickListener carrying the row position.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import image.ImageUrlHelper;
import toast.ToastUtil;
import app.util.AppHelper;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AdapterClickListener;
import com.cysania.iq.client.domain.AlbumList;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public final class AlbumListAdapter extends BaseAdapter {
	
	/**
	 * Raw list whose elements are each cast to AlbumList when bound; may be null, in which case
	 * getCount reports zero rows.
	 */
	public List albums;
	
	public PopupWindow popupWindow;

	public Context context;
	/**
	 * Shared loader whose default loading and failure images are set again on each bind, just
	 * before display.
	 */
	public BitmapUtils imageLoader;
	
	/**
	 * Read on every bind, so a change only shows once the list redraws its rows.
	 */
	public boolean editMode;
	
	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Throws if albums is null, but getCount returns 0 then, so the list asks for no items.
		return albums.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the album when the
		// list changes.
		return position;
	}
	
	@Override
	public View getView(
			final int position,
			View convertView,
			ViewGroup parent) {
		AlbumViewHolder holder;
		BitmapUtils imageLoadUtil = imageLoader;
		AlbumList singleAlbum = (AlbumList) albums.get(position);
		// New rows inflate the item layout and cache every child view in a holder; recycled rows
		// get the holder back from the tag.
		if (convertView == null) {
			holder = new AlbumViewHolder();
			
			LayoutInflater li = LayoutInflater.from(context);
			convertView = li.inflate(R.layout.activity_albumlist_item, null);
			
			holder.contentView = (TextView) convertView.findViewById(R.id.result_item_content);
			holder.idView = (TextView) convertView.findViewById(R.id.result_item_qid);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.result_item_question_stars);
			holder.timeView = (TextView) convertView.findViewById(R.id.result_item_time);
			holder.checkView = (ImageView) convertView.findViewById(R.id.result_item_kind);
			holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.poe_item_image_container);
			holder.coverView = (ImageView) convertView.findViewById(R.id.result_item_image);
			holder.badgeView1 = (ImageView) convertView.findViewById(R.id.result_item_practice);
			holder.badgeView2 = (ImageView) convertView.findViewById(R.id.result_item_memory);
			holder.tagView1 = (TextView) convertView.findViewById(R.id.result_item_keyword1);
			holder.tagView2 = (TextView) convertView.findViewById(R.id.result_item_keyword2);
			holder.praiseView = (TextView) convertView.findViewById(R.id.result_item_praise);
			holder.commentView = (TextView) convertView.findViewById(R.id.result_item_comments);
			
			convertView.setTag(holder);
		}
		else{
			holder = (AlbumViewHolder) convertView.getTag();
		}
		
		// A recycled row may still show the previous record's cover, so these views are hidden
		// first and the cover and its container are shown again only when this record has a usable
		// picture.
		holder.coverView.setVisibility(View.GONE);
		holder.badgeView1.setVisibility(View.GONE);
		holder.badgeView2.setVisibility(View.GONE);
		holder.imageContainer.setVisibility(View.GONE);
		
		String picUrl = ((AlbumList) albums.get(position)).getFpic();
		// Null, empty and ".gif" URLs keep the cover hidden; any other URL is resolved, then
		// encoded, before loading.
		if (picUrl != null && !"".equals(picUrl) && !picUrl.endsWith(".gif")) {
			picUrl = ImageUrlHelper.resolveUrl(picUrl);
			picUrl = ImageUrlHelper.encodeUrl(picUrl);
			imageLoadUtil.configDefaultLoadingImage(R.drawable.bg_default_square_long);
			imageLoadUtil.configDefaultLoadFailedImage(R.drawable.img_loadfail);
			imageLoadUtil.display(holder.coverView, picUrl);
			holder.coverView.setVisibility(View.VISIBLE);
			holder.imageContainer.setVisibility(View.VISIBLE);
		}
		
		String content = ((AlbumList) albums.get(position)).getQc_context();
		// The text is passed through highlightKeyword first and then parsed as HTML, so markup it
		// adds is rendered.
		content = AppHelper.highlightKeyword(content);
		holder.contentView.setText(Html.fromHtml(content));
		
		/**
		 *  right_ratio为正确率，显示五个星，目前的做法是20%为一个档次
		 */
		int starnum = (int) (5 - Math.ceil(Integer.parseInt(((AlbumList) albums.get(position)).getRight_ratio())/20.0));
		// With right_ratio "45", 45 / 20.0 = 2.25, ceil gives 3 and progress is 5 - 3 = 2; "0"
		// gives 5 and "100" gives 0, and a non-numeric ratio makes parseInt throw
		// NumberFormatException.
		holder.ratingBar.setProgress(starnum);
		// The bar is filled and then hidden, so the star value does not appear in this row.
		holder.ratingBar.setVisibility(View.GONE);
		
		holder.timeView.setVisibility(View.VISIBLE);
		holder.timeView.setText(((AlbumList) albums.get(position)).getUqrTime());
		// The question id is shown with a leading "#".
		holder.idView.setText("#" + ((AlbumList) albums.get(position)).getQ_id());
		holder.praiseView.setText(((AlbumList) albums.get(position)).getPraise() + "点赞");
		holder.commentView.setText(((AlbumList) albums.get(position)).getTaolun() + "评论");
		
		// getTag_micro must return a non-null list; its first entry fills tagView1 and its second
		// fills tagView2, and any further entries are ignored.
		List<String> strList = ((AlbumList) albums.get(position)).getTag_micro();
		if (strList.size() > 0) {
			holder.tagView1.setText(strList.get(0));
			holder.tagView1.setVisibility(View.VISIBLE);
		} else {
			holder.tagView1.setVisibility(View.GONE);
		}
		
		if (strList.size() > 1) {
			holder.tagView2.setVisibility(View.VISIBLE);
			holder.tagView2.setText(strList.get(1));
			// Five specific tag texts are replaced with string resources fetched through
			// ToastUtil.getString; any other text keeps the raw value set just above.
			switch (strList.get(1)) {
				case "益智脑筋急转弯":
					holder.tagView2.setText(ToastUtil.getString(R.string.brain_teaser_smart));
					break;
				case "成人脑筋急转弯":
					holder.tagView2.setText(ToastUtil.getString(R.string.brain_teaser_adults));
					break;
				case "英语脑筋急转弯":
					holder.tagView2.setText(ToastUtil.getString(R.string.brain_teaser_english));
					break;
				case "整人脑筋急转弯":
					holder.tagView2.setText(ToastUtil.getString(R.string.brain_teaser_prank));
					break;
				case "搞笑脑筋急转弯":
					holder.tagView2.setText(ToastUtil.getString(R.string.brain_teaser_funny));
					break;
			}
		}
		else{
			holder.tagView2.setVisibility(View.GONE);
		}
		
		if (editMode) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind so a recycled row reports its current position;
		// 9 is passed to AdapterClickListener as given.
		holder.checkView.setOnClickListener(new AdapterClickListener(this, position, 9));
		
		return convertView;
	}
}

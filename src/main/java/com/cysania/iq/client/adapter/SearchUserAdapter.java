/*
 * Binds search results to rows, each showing the user's name with HTML tags removed, a circular
 * portrait loaded from a URL built from the image id, and two optional badges. The adapter holds
 * the list by reference; updateListView swaps it and asks the list view to redraw, and getCount
 * treats a null list as empty. Rows reuse inflated views through a ViewHolder kept in the view
 * tag, so every field is set again on each bind.
 */
package com.cysania.iq.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUserAdapter extends BaseAdapter {

	private List<SearchUsers> mSearchUsers;

	private Context mContext;
	
	private String regEx_html = "<[^>]+>"; // 正则表达式
	
	private BitmapUtils utilsPortrait;

	public SearchUserAdapter(Activity mContext, List<SearchUsers> mSearchUsers) {
		this.mContext = mContext;
		this.mSearchUsers = mSearchUsers;
		utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();
	}

	/** 更新listview */
	public void updateListView(List<SearchUsers> mSearchUsers) {
		// Stores the reference without copying it, so later edits to the passed list show up on
		// the next redraw.
		this.mSearchUsers = mSearchUsers;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSearchUsers == null ? 0 : mSearchUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return mSearchUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchUsers searchUserBean = mSearchUsers.get(position);
		ViewHolder holder = null;
		// Only a new row is inflated and looked up; a recycled row brings its holder back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_search_user, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.civ = (CircularImage) convertView
					.findViewById(R.id.civ_portrait);
			holder.ivOtf = (ImageView) convertView.findViewById(R.id.iv_otf);
			holder.ivVip  = (ImageView) convertView.findViewById(R.id.iv_vip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Strips anything shaped like a tag, so a highlighted name such as "<em>Tom</em>" shows as
		// "Tom".
		Pattern pattern = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE); 
		Matcher matcher = pattern.matcher(searchUserBean.getUsername());  
		String stringTitle = matcher.replaceAll("");
		
		holder.tvTitle.setText(stringTitle);
		String imgId = searchUserBean.getImage_id();
		String avaterUrl = URLUtils.getImageUrl(imgId);
		
		// Only the exact type "vip" shows ivOtf; any other value, null included, hides it, which
		// also clears what a recycled row had shown.
		if ("vip".equals(searchUserBean.getType())) {
			holder.ivOtf.setVisibility(View.VISIBLE);

		} else {
			holder.ivOtf.setVisibility(View.GONE);
		}
		
		String date = searchUserBean.getSee_answer_free_date();
		L.v("===="+position+"   "+date);
		
		// isVip maps the free-answer date to a level: 0 hides the crown, 1 shows the silver crown
		// and 2 the gold crown.
		int isVip = UserInfoUtils.isVip(date);
		if(isVip==0){
			holder.ivVip.setVisibility(View.GONE);
		}else if(isVip==1){
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		}else if(isVip==2){
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}
		utilsPortrait.display(holder.civ, avaterUrl);

		return convertView;
	}

	static final class ViewHolder {
		TextView tvTitle;
		ImageView ivOtf;
		CircularImage civ;
		ImageView ivVip;
	}

}

/*
 * Feeds a list view with topic rows drawn from one of three lists, picked by listType, and shows
 * each topic in a reused received-message row layout. getCount and getItem both switch on
 * listType, and getView casts each item to JoinedGroupTopics, UserFavoriteTopic or FindTopics to
 * match, so listType and the filled list must agree. Each row shows the comment count capped at
 * 99+, a name, the relative time of the last reply, and the HTML title preceded by badge icons.
 * Types 0 and 2 also append a reward tag to the title, and each row has up to three picture
 * thumbnails. Rows are recycled through a ChatRowViewHolder stored as the view tag.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.BitmapHelper;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.util4.AppUtils;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.FindTopics;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.UserFavoriteTopic;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public final class TopicListAdapter extends BaseAdapter {

	public int listType; //0: joined topics 2: favorite topics 3: found topics, 1 keeps no list
	/**
	 * Backs type 0; replaced by the two-argument constructor and by updateList.
	 */
	public List joinedTopics;
	/**
	 * favoriteTopics backs type 2 and findTopics backs type 3; neither constructor nor updateList
	 * sets them, so they are assigned directly together with listType.
	 */
	public List favoriteTopics;
	public List findTopics;
	public Activity activity;
	/**
	 * Loads the picture thumbnails in getView; only the two-argument constructor sets it.
	 */
	public BitmapUtils imageLoader;

	/**
	 * Swaps only the type-0 list and redraws; listType is not changed, so under type 2 or 3 the
	 * new list stays hidden until listType returns to 0.
	 */
	public void updateList(List topics){
		this.joinedTopics = topics;
		this.notifyDataSetChanged();
	}
	
	public TopicListAdapter(Activity act,List data) {
		imageLoader = BitmapHelper.p();
		this.joinedTopics = data;
		this.activity = act;
		this.listType = 0;
	}

	/**
	 * Leaves activity, imageLoader and every list null with listType 0; they must be assigned
	 * before the adapter is bound, because getView inflates rows with activity and loads pictures
	 * with imageLoader.
	 */
	public TopicListAdapter() {
	}

	@Override
	public int getCount() {
		int size = 0;
		if(this.listType == 0 && this.joinedTopics != null){
			size = this.joinedTopics.size();
		}else if(this.listType == 1){
			
		}else if(this.listType ==2){
			if(this.favoriteTopics != null)
				size = this.favoriteTopics.size();
		}else if(this.listType == 3){
			if(this.findTopics != null)
				size = this.findTopics.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		if(this.listType == 0){
			 return this.joinedTopics.get(position);
		}else if(this.listType ==1){
			// no list is kept for type 1
			throw new NullPointerException();
		}else if(this.listType ==2){
			return  this.favoriteTopics.get(position);
		}else if(this.listType == 3){
			return  this.findTopics.get(position);
		}else{
			return -1;
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot rather than the topic when
		// the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatRowViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChatRowViewHolder();
			convertView = View.inflate(this.activity,
					R.layout.em_row_received_message, null);

			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.rowtime);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.row_content);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.edit_note);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.rowdate);
			viewHolder.leftAvatar = (ImageView) convertView
					.findViewById(R.id.iv_userhead);
			viewHolder.rightAvatar = (ImageView) convertView
					.findViewById(R.id.iv_userhead2);
			viewHolder.leftStatusIcon = (ImageView) convertView
					.findViewById(R.id.iv_userhead3);
			viewHolder.bubbleLayout = (LinearLayout) convertView
					.findViewById(R.id.bubble);
			viewHolder.rightStatusIcon = (ImageView) convertView
					.findViewById(R.id.iv_msg_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatRowViewHolder) convertView.getTag();
		}

		// Clears the title line first because a recycled row still holds the previous topic's
		// text, and the plain-title branch for type 0 only appends.
		viewHolder.dateView.setText("");
		// In night mode the comment-count text takes the night colour and the right status icon a
		// night image.
		if(HttpUtils2.isNightMode()){
			viewHolder.timeView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.night_line1));
			viewHolder.rightStatusIcon.setImageResource(R.drawable.font2);
		}
		BitmapUtils imageLoader = this.imageLoader;
		
	
		
		if(this.listType == 0){
			// Type 0 items must be JoinedGroupTopics; any other element type makes this cast
			// throw.
			JoinedGroupTopics json_obj = (JoinedGroupTopics)this.getItem(position);
			viewHolder.timeView.setText(json_obj.getGt_comment_num()+"条评论");
			viewHolder.contentView.setText(json_obj.getName());
			 String status = json_obj.getGt_status();
			 String isgood = json_obj.getGt_isgood();
			 // Badges precede the title: isgood "1" with status "2" gives the top icon then the
			 // good icon, isgood "1" alone the good icon, status "2" alone the top icon, and
			 // neither the bare title. E.g. isgood "1" with status "0" yields good icon followed
			 // by the title.
			 if("1".equals(isgood)&&"2".equals(status)){
				 // Bounds are set to the intrinsic size because an ImageSpan draws its drawable
				 // within the drawable's bounds, which start empty; alignment 1 is ImageSpan's
				 // baseline alignment.
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					 drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
						SpannableString spannableString2 = androidx.fragment.app.a.e(
								"icon", new ImageSpan(drawable,1), 0, "icon".length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(spannableString2);
					// The title is parsed as HTML, so markup in gt_title is rendered rather than
					// shown as text.
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if("1".equals(isgood)&&!"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if(!"1".equals(isgood)&&"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else{
				 viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }
			 // A reward that is neither empty nor "0" is appended in bold with a fixed colour as
			 // [+N]; e.g. "20" shows [+20].
			 String gt_reward = json_obj.getGt_reward();
			 if(!TextUtils.isEmpty(gt_reward) && !TextUtils.equals("0", gt_reward)){
				  String x;
					x = "<font color=\"#FF9D17\"><b>[+" ;
					 x += gt_reward+ "]</b></font>";
					Spanned n = Html.fromHtml(x);
					viewHolder.dateView.append(n);
			 }
			viewHolder.nameView.setText(AppUtils.formatRelativeTime(json_obj.getGt_lastreply_time()));
			// The comment count must be a decimal integer string, since Integer.valueOf throws
			// NumberFormatException otherwise; above 99 the label set earlier is replaced with the
			// 99+ form.
			if(Integer.valueOf(json_obj.getGt_comment_num()).intValue()>99){
				viewHolder.timeView.setText("99+条评论");
			}
			
			// All picture slots are hidden first so a recycled row keeps none of the previous
			// topic's pictures; each slot is shown again only if its own picture qualifies.
			viewHolder.leftAvatar.setVisibility(View.GONE);
			viewHolder.rightAvatar.setVisibility(View.GONE);
			viewHolder.leftStatusIcon.setVisibility(View.GONE);
			viewHolder.bubbleLayout.setVisibility(View.GONE);
			
			List<String> cv = json_obj.getPic();
			// Up to three pictures fill leftAvatar, rightAvatar and leftStatusIcon by index; an
			// empty entry or a .gif is skipped and its slot stays hidden. bubbleLayout is made
			// visible only when the first picture is used, e.g. ["a.gif", "b.jpg"] makes
			// rightAvatar visible while bubbleLayout stays gone.
			if(cv != null && cv.size() > 0){
				String s1 = cv.get(0);
				if(!s1.equals("") && !s1.endsWith(".gif")){
					// Each path is resolved first and then turned into a thumbnail URL before it
					// is loaded.
					s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
					imageLoader.display(viewHolder.leftAvatar, s1);
					viewHolder.leftAvatar.setVisibility(View.VISIBLE);
					viewHolder.bubbleLayout.setVisibility(View.VISIBLE);
				}
				
				if(cv.size() > 1){
					s1 = cv.get(1);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.rightAvatar, s1);
						viewHolder.rightAvatar.setVisibility(View.VISIBLE);
					}
				}
				
				if(cv.size() > 2){
					s1 = cv.get(2);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.leftStatusIcon, s1);
						viewHolder.leftStatusIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}else if(this.listType ==1){
			
		}else if(this.listType ==2){
			// Type 2 follows the same steps as type 0 with UserFavoriteTopic items, except that
			// its plain-title case clears the line before appending.
			UserFavoriteTopic json_obj = (UserFavoriteTopic)this.getItem(position);
			viewHolder.timeView.setText(json_obj.getGt_comment_num()+"条评论");
			viewHolder.contentView.setText(json_obj.getName());
			 String status = json_obj.getGt_status();
			 String isgood = json_obj.getGt_isgood();
			 if("1".equals(isgood)&&"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					 drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
						SpannableString spannableString2 = androidx.fragment.app.a.e(
								"icon", new ImageSpan(drawable,1), 0, "icon".length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(spannableString2);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if("1".equals(isgood)&&!"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if(!"1".equals(isgood)&&"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else{
				 viewHolder.dateView.setText("");
				 viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }
			 String gt_reward = json_obj.getGt_reward();
			 if(!TextUtils.isEmpty(gt_reward) && !TextUtils.equals("0", gt_reward)){
				  String x;
					x = "<font color=\"#FF9D17\"><b>[+" ;
					 x += gt_reward+ "]</b></font>";
					Spanned n = Html.fromHtml(x);
					viewHolder.dateView.append(n);
			 }
			viewHolder.nameView.setText(AppUtils.formatRelativeTime(json_obj.getGt_lastreply_time()));
			if(Integer.valueOf(json_obj.getGt_comment_num()).intValue()>99){
				viewHolder.timeView.setText("99+条评论");
			}
			viewHolder.leftAvatar.setVisibility(View.GONE);
			viewHolder.rightAvatar.setVisibility(View.GONE);
			viewHolder.leftStatusIcon.setVisibility(View.GONE);
			viewHolder.bubbleLayout.setVisibility(View.GONE);
			
			// Same three-slot picture rule as type 0, read from getPic.
			List<String> cv = json_obj.getPic();
			if(cv != null && cv.size() > 0){
				String s1 = cv.get(0);
				if(!s1.equals("") && !s1.endsWith(".gif")){
					s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
					imageLoader.display(viewHolder.leftAvatar, s1);
					viewHolder.leftAvatar.setVisibility(View.VISIBLE);
					viewHolder.bubbleLayout.setVisibility(View.VISIBLE);
				}
				
				if(cv.size() > 1){
					s1 = cv.get(1);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.rightAvatar, s1);
						viewHolder.rightAvatar.setVisibility(View.VISIBLE);
					}
				}
				
				if(cv.size() > 2){
					s1 = cv.get(2);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.leftStatusIcon, s1);
						viewHolder.leftStatusIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}else if(this.listType == 3){
			// Type 3 reads FindTopics items; unlike the other two types it shows no reward tag and
			// takes its pictures from getPics.
			FindTopics json_obj = (FindTopics) this.getItem(position);
			viewHolder.timeView.setText(json_obj.getGt_comment_num()+"条评论");
			viewHolder.contentView.setText(json_obj.getName());
			 String status = json_obj.getGt_status();
			 String isgood = json_obj.getGt_isgood();
			 if("1".equals(isgood)&&"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					 drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
						SpannableString spannableString2 = androidx.fragment.app.a.e(
								"icon", new ImageSpan(drawable,1), 0, "icon".length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(spannableString2);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if("1".equals(isgood)&&!"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_good_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else if(!"1".equals(isgood)&&"2".equals(status)){
				 Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ico_top_bg);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					SpannableString spannableString = androidx.fragment.app.a.e(
							"icon", new ImageSpan(drawable,1), 0, "icon".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					viewHolder.dateView.setText("");
					viewHolder.dateView.setText(spannableString);
					viewHolder.dateView.append(Html.fromHtml(json_obj.getGt_title()));
			 }else{
				 viewHolder.dateView.setText("");
				 // setText replaces any earlier content, so the plain title stands alone on the
				 // line here.
				 viewHolder.dateView.setText(Html.fromHtml(json_obj.getGt_title()));
			 }
			 TextUtils.isEmpty(isgood);
			viewHolder.nameView.setText(AppUtils.formatRelativeTime(json_obj.getGt_lastreply_time()));
			if(Integer.valueOf(json_obj.getGt_comment_num()).intValue()>99){
				viewHolder.timeView.setText("99+条评论");
			}
			
			viewHolder.leftAvatar.setVisibility(View.GONE);
			viewHolder.rightAvatar.setVisibility(View.GONE);
			viewHolder.leftStatusIcon.setVisibility(View.GONE);
			viewHolder.bubbleLayout.setVisibility(View.GONE);
			
			List<String> cv = json_obj.getPics();
			if(cv != null && cv.size() > 0){
				String s1 = cv.get(0);
				if(!s1.equals("") && !s1.endsWith(".gif")){
					s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
					imageLoader.display(viewHolder.leftAvatar, s1);
					viewHolder.leftAvatar.setVisibility(View.VISIBLE);
					viewHolder.bubbleLayout.setVisibility(View.VISIBLE);
				}
				
				if(cv.size() > 1){
					s1 = cv.get(1);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.rightAvatar, s1);
						viewHolder.rightAvatar.setVisibility(View.VISIBLE);
					}
				}
				
				if(cv.size() > 2){
					s1 = cv.get(2);
					if(!s1.equals("") && !s1.endsWith(".gif")){
						s1 = ImageUrlHelper.thumbnailUrl(ImageUrlHelper.resolveUrl(s1));
						imageLoader.display(viewHolder.leftStatusIcon, s1);
						viewHolder.leftStatusIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		return convertView;
	}
	
}

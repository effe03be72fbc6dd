/*
 * Backs three different lists with one BaseAdapter, chosen by the final kind field set in each
 * constructor: 0 binds Contacts rows with an invite button, 1 binds SearchUsers rows, and any
 * other value binds TopicsInGroup rows. The untyped fields extra and secondary change meaning per
 * kind, and getView casts them to match, so they must hold the right objects before the list asks
 * for views. Each getView branch inflates its row once, keeps the child views in a holder stored
 * as the view tag, and on recycled rows only rebinds data. Every row shows a name, an avatar
 * loaded through BitmapUtils, a vip badge and a silver or gold crown from FreeDateChecker's state.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.activities.ContactInviteClickListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;
import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import app.util4.AppUtils;
import compat.ColorUtils;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import vip.FreeDateChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultiModeListAdapter extends BaseAdapter {

	/**
	 * Selects the branch in every adapter method; it is fixed at construction, so one instance
	 * never switches row layouts.
	 */
	public final int kind;
	
	/**
	 * Per-kind payload: the ignored user id in kind 0, the tag-stripping regex in kind 1, and the
	 * BitmapUtils for topic pictures in kind 2.
	 */
	public Object extra;
	/**
	 * Per-kind payload: the list of already invited user ids in kind 0, and the BitmapUtils that
	 * loads avatars in kinds 1 and 2.
	 */
	public Object secondary;

	/**
	 * Topic mode sets nothing else, so the caller must assign activity (a TopicsInGroupActivity),
	 * items (TopicsInGroup elements) and BitmapUtils instances to extra and secondary before the
	 * first getView, or the casts and calls there fail.
	 */
	public MultiModeListAdapter()
	{
		kind = 2;
	}

	public MultiModeListAdapter(Activity activity, List<SearchUsers> items)
	{
		kind = 1;
		// Matches any tag-like run between angle brackets so getView can strip markup from user
		// names, e.g. "<em>Li</em>" becomes "Li".
		extra = "<[^>]+>";
		secondary = BitmapHelper.getBitmapUtils();
		
		this.activity = activity;
		this.items = items;
	}

	public Activity activity;
	/**
	 * A raw list, so one field can carry Contacts, SearchUsers or TopicsInGroup elements; each
	 * getView branch casts to its own element type.
	 */
	public List items;

	public MultiModeListAdapter(InviteAnsQuesActivity activity, List<Contacts> items,
			String ignoreUserId, List<String> invitationList)
	{
		// contactAdapter
		kind = 0;
		this.activity = activity;
		this.items = items;
		extra = ignoreUserId;
		secondary = invitationList;
		// A null invitation list becomes an empty list, so the contains check in getView always
		// has a list to query.
		if (invitationList == null) {
			secondary = new ArrayList<>();
		}
	}
	
	/**
	 * Shows the invite button as already invited or as still invitable.
	 * @param button the invite button
	 * @param isAccept 0 when already invited, 1 when an invite can still be sent
	 */
	public void updateInviteButton(TextView button, int isAccept){
		// Only valid in contact mode, because the cast fails for any other activity type.
		InviteAnsQuesActivity inviteFrom = (InviteAnsQuesActivity)activity;
		// Any value other than 0 or 1 leaves the button as it was.
		switch(isAccept){
		case 0:
			button.setText("已邀请");
			Drawable drawable0 = inviteFrom.getDrawable(R.drawable.selector_bt_follow_me);
			ColorStateList color0 = inviteFrom.getResources().getColorStateList(R.drawable.selector_text_follow_me);
			button.setBackground(drawable0);
		    button.setTextColor(color0);
			button.setEnabled(false);
			break;
		case 1:
			button.setText("邀请");
			Drawable drawable1 = inviteFrom.getDrawable(R.drawable.selector_bt_follow_ta);
			ColorStateList color1 = inviteFrom.getResources().getColorStateList(R.drawable.selector_text_follow_ta);
			button.setBackground(drawable1);
		    button.setTextColor(color1);
			button.setEnabled(true);
			break;
		}
	}
	
	@Override
	public int getCount()
	{
		// Every kind returns 0 for a null list instead of throwing, so the adapter can be attached
		// before its data arrives.
		switch (kind) {
		case 0:
			if (items == null) {
				return  0;
			}
			return items.size();
		case 1:
			if (items == null) {
				return 0;
			}
			return items.size();
		default:
			if (items == null) {
				return 0;
			}
			return items.size();
		}
	}

	@Override
	public Object getItem(int position)
	{
		switch (kind) {
		case 0:
			// Contact mode exposes no item objects: callers get null here and id 0 from getItemId
			// for every position.
			return null;
		case 1:
			return items.get(position);
		default:
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position)
	{
		switch (kind) {
		case 0:
			return 0;
		case 1:
			return position;
		default:
			return position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		switch(kind){
		case 0:
		{
			ContactInviteViewHolder vh2;
			// On a row's first use, inflate it and keep its children in the holder; recycled rows
			// reuse the holder from the tag.
			if (convertView == null) {
				vh2 = new ContactInviteViewHolder();
				convertView = LayoutInflater.from((InviteAnsQuesActivity)activity).inflate(R.layout.item_invite_user, null);
				vh2.avatarView = (CircularImage) convertView.findViewById(R.id.civ_touxiang);
				vh2.nameView = (TextView) convertView.findViewById(R.id.title);
				vh2.inviteButton = (TextView) convertView.findViewById(R.id.bt_invite_state);
				vh2.vipBadge = (ImageView) convertView.findViewById(R.id.iv_otf);
				vh2.freeBadge = (ImageView) convertView.findViewById(R.id.iv_vip);
				convertView.setTag(vh2);
			} else {
				vh2 = (ContactInviteViewHolder) convertView.getTag();
			}
			Contacts contacts = (Contacts) items.get(position);
			vh2.nameView.setText(contacts.getUsername());
			
			String imageUrl = contacts.getImage_id();
			String Url = ImageUrlHelper.getAvatarUrl(imageUrl);
			// The avatar view's tag remembers the last URL shown, so a recycled row showing the
			// same contact skips reloading; a new URL starts the load and replaces the tag.
			Object localUrl = vh2.avatarView.getTag();
			if (!TextUtils.equals((String) localUrl, Url)) {
				BaseActivity.bitmapUtils.display(vh2.avatarView, Url);
				localUrl = Url;
				vh2.avatarView.setTag(localUrl);
			}
			
			// State 0 hides the crown, 1 shows silver and 2 shows gold; any other value leaves the
			// badge as the recycled row had it.
			int j = FreeDateChecker.getFreeState(contacts.getSee_answer_free_date());
			if (j == 0) {
				vh2.freeBadge.setVisibility(View.GONE);
			} else if (j == 1) {
				vh2.freeBadge.setVisibility(View.VISIBLE);
				vh2.freeBadge.setImageResource(R.drawable.icon_silvercrown_s);
			} else if (j == 2) {
				vh2.freeBadge.setVisibility(View.VISIBLE);
				vh2.freeBadge.setImageResource(R.drawable.icon_goldcrown_s);
			}
			
			List<String> invitationList2 = (List<String>)secondary;
			
			// A contact whose fuser_id is already in the invitation list gets the disabled invited
			// look; everyone else can still be invited.
			if ((invitationList2 != null) && 
					invitationList2.contains(contacts.getFuser_id())) {
				updateInviteButton(vh2.inviteButton, 0);
			} else {
				updateInviteButton(vh2.inviteButton, 1);
			}
			
			// A fresh listener is made on every bind and tied to this row's holder and contact, so
			// a recycled row never acts on the previous contact.
			vh2.inviteButton.setOnClickListener(new ContactInviteClickListener(this,vh2, contacts, 1));
			
			if (TextUtils.equals("vip", contacts.getType())) {
				vh2.vipBadge.setVisibility(View.VISIBLE);
			} else {
				vh2.vipBadge.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		case 1:
		{
			SearchUsers searchUsers = (SearchUsers) items.get(position);
			CommentViewHolder vh;
			if (convertView == null) {
				vh = new CommentViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_user, null);
				vh.textView = (TextView) convertView.findViewById(R.id.title);
				vh.avatarView = (CircularImage) convertView.findViewById(R.id.civ_portrait);
				vh.imageView = (ImageView) convertView.findViewById(R.id.iv_otf);
				vh.iconView = (ImageView) convertView.findViewById(R.id.iv_vip);
				convertView.setTag(vh);
			} else {
				vh = (CommentViewHolder) convertView.getTag();
			}
	
			String text = (String) extra;
			// The pattern is compiled from extra on every bind and matched case-insensitively, and
			// every match is removed before the name is shown.
			Pattern inputPattern = Pattern.compile(text, Pattern.CASE_INSENSITIVE);
			Matcher imputMatcher = inputPattern.matcher(searchUsers.getUsername());
			String input = imputMatcher.replaceAll("");
	
			vh.textView.setText(input);
			String imageUrl = searchUsers.getImage_id();
			String avatarUrl = ImageUrlHelper.getAvatarUrl(imageUrl);
	
			if ("vip".equals(searchUsers.getType())) {
				vh.imageView.setVisibility(View.VISIBLE);
			} else {
				vh.imageView.setVisibility(View.GONE);
			}
			
			int j = FreeDateChecker.getFreeState(searchUsers.getSee_answer_free_date());
			if (j == 0) {
				vh.iconView.setVisibility(View.GONE);
			} else if (j == 1) {
				vh.iconView.setVisibility(View.VISIBLE);
				vh.iconView.setImageResource(R.drawable.icon_silvercrown_s);
			} else if (j == 2) {
				vh.iconView.setVisibility(View.VISIBLE);
				vh.iconView.setImageResource(R.drawable.icon_goldcrown_s);
			}
			
			((BitmapUtils) secondary).display(vh.avatarView, avatarUrl);
			return convertView;
		}
		default:
		{
			final TopicViewHolder holder;
			final TopicsInGroup topicsInGroup;
			// Topic pictures load through extra; the avatar further down switches to secondary.
			BitmapUtils bitmapUtils = (BitmapUtils) extra;
			if (convertView == null) {
				holder = new TopicViewHolder();
				convertView = View.inflate((TopicsInGroupActivity) activity, R.layout.item_topics_in_group, null);
				holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_num);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_topic_username);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_topic_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_topic_title);
				holder.pic1View = (ImageView) convertView.findViewById(R.id.iv_topic_pic1);
				holder.pic2View = (ImageView) convertView.findViewById(R.id.iv_topic_pic2);
				holder.pic3View = (ImageView) convertView.findViewById(R.id.iv_topic_pic3);
				holder.picContainer = (LinearLayout) convertView.findViewById(R.id.ll_pic);
				holder.avatarView = (CircularImage) convertView.findViewById(R.id.civ_topic_group_portrait);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_comment);
				holder.freeBadge = (ImageView) convertView.findViewById(R.id.iv_vip);
				holder.vipBadge = (ImageView) convertView.findViewById(R.id.iv_otf);
				convertView.setTag(holder);
			} else {
				holder = (TopicViewHolder) convertView.getTag();
			}
	
			// Cleared first because the plain-title branch below only appends; without this, a
			// recycled row would keep the previous topic's text.
			holder.contentView.setText("");
	
			// Night colors are set only when night mode is on.
			if (HttpUtils2.isNightMode()) {
				holder.commentCountView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p3_count_text_night));
				holder.iconView.setImageResource(R.drawable.icon_replycount_dark);
			}
	
			topicsInGroup = (TopicsInGroup) items.get(position);
	
			holder.nameView.setText(topicsInGroup.getUsername());
	
			String status = topicsInGroup.getGt_status();
			String isgood = topicsInGroup.getGt_isgood();
	
			// icons for gt_status "2" and gt_isgood "1" go in front of the title
			if ("1".equals(isgood) && "2".equals(status)) {
				// Each marker is the four-character string "icon" with an ImageSpan given the
				// range 0 to 4, sized to the drawable's intrinsic bounds. When both flags are set,
				// the top marker comes before the best marker, and then the HTML title follows.
				Drawable ansSolved = BaseApplication.instance.getDrawable(R.drawable.icon_topic_top2);
				ansSolved.setBounds(0, 0, ansSolved.getIntrinsicWidth(), ansSolved.getIntrinsicHeight());
				ImageSpan ansSolvedSpan = new ImageSpan(ansSolved, DynamicDrawableSpan.ALIGN_BASELINE);
				SpannableString ansSolvedSS = androidx.fragment.app.a.e("icon", ansSolvedSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
				Drawable greenFlag = BaseApplication.instance.getDrawable(R.drawable.icon_topic_best2);
				greenFlag.setBounds(0, 0, greenFlag.getIntrinsicWidth(), greenFlag.getIntrinsicHeight());
				ImageSpan topicSpan1 = new ImageSpan(greenFlag, DynamicDrawableSpan.ALIGN_BASELINE);
				SpannableString spannable1 = androidx.fragment.app.a.e("icon", topicSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
				holder.contentView.setText(ansSolvedSS);
				holder.contentView.append(spannable1);
				holder.contentView.append(Html.fromHtml(topicsInGroup.getGt_title()));
			}
			else if ("1".equals(isgood) && !"2".equals(status)) {
				// With only gt_isgood "1", the best marker alone comes before the title; with only
				// gt_status "2", the top marker alone does; with neither, the title is just
				// appended to the cleared text.
				Drawable greenFlag = BaseApplication.instance.getDrawable(R.drawable.icon_topic_best2);
				greenFlag.setBounds(0, 0, greenFlag.getIntrinsicWidth(), greenFlag.getIntrinsicHeight());
				ImageSpan topicSpan1 = new ImageSpan(greenFlag, DynamicDrawableSpan.ALIGN_BASELINE);
				SpannableString spannable1 = androidx.fragment.app.a.e("icon", topicSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
				holder.contentView.setText(spannable1);
				holder.contentView.append(Html.fromHtml(topicsInGroup.getGt_title()));
			}
			else if (!"1".equals(isgood) && "2".equals(status)) {
				Drawable ansSolved = BaseApplication.instance.getDrawable(R.drawable.icon_topic_top2);
				ansSolved.setBounds(0, 0, ansSolved.getIntrinsicWidth(), ansSolved.getIntrinsicHeight());
				ImageSpan ansSolvedSpan = new ImageSpan(ansSolved, DynamicDrawableSpan.ALIGN_BASELINE);
				SpannableString ansSolvedSS = androidx.fragment.app.a.e("icon", ansSolvedSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
				holder.contentView.setText(ansSolvedSS);
				holder.contentView.append(Html.fromHtml(topicsInGroup.getGt_title()));
			}
			else {
				holder.contentView.append(Html.fromHtml(topicsInGroup.getGt_title()));
			}
	
			// A null, empty or "0" reward adds nothing; any other value is appended after the
			// title through Html.fromHtml.
			String reward = topicsInGroup.getGt_reward();
			if (!TextUtils.isEmpty(reward) && !TextUtils.equals("0", reward)) {
				String html = com.umeng.analytics.pro.a0_2.i("<font color=\"#FF9D17\"><b>[+", reward, "]</b></font>");
				holder.contentView.append(Html.fromHtml(html));
			}
	
			if (TextUtils.equals("vip", topicsInGroup.getType())) {
				holder.vipBadge.setVisibility(View.VISIBLE);
			} else {
				holder.vipBadge.setVisibility(View.GONE);
			}
	
			holder.timeView.setText(AppUtils.formatRelativeTime(topicsInGroup.getGt_lastreply_time()));
	
			// The count string is parsed as a decimal integer, so a non-numeric value throws
			// NumberFormatException; counts above 99 are capped, e.g. "150" shows "99+" while "42"
			// shows as is.
			if (Integer.valueOf(topicsInGroup.getGt_comment_num()).intValue() > 99) {
				holder.commentCountView.setText("99+");
			} else {
				holder.commentCountView.setText(topicsInGroup.getGt_comment_num());
			}
	
			// All picture views start hidden, so a recycled row never keeps a previous topic's
			// pictures.
			holder.pic1View.setVisibility(View.GONE);
			holder.pic2View.setVisibility(View.GONE);
			holder.pic3View.setVisibility(View.GONE);
			holder.picContainer.setVisibility(View.GONE);
	
			List<String> pics = topicsInGroup.getPic();
	
			// At most the first three ids are shown, one per view; an empty id or one ending in
			// ".gif" leaves its slot hidden. The container's visibility follows only the first
			// slot.
			if (pics != null && pics.size() > 0) {
				String imageId = pics.get(0);
				if (!"".equals(imageId) && !imageId.endsWith(".gif")) {
					String thumbnailImage = ImageUrlHelper.getThumbnail(imageId);
					String imageUrl = ImageUrlHelper.getImageUrl(thumbnailImage);
					bitmapUtils.display(holder.pic1View, imageUrl);
					holder.pic1View.setVisibility(View.VISIBLE);
					holder.picContainer.setVisibility(View.VISIBLE);
				}
	
				if (pics.size() > 1) {
					imageId = pics.get(1);
					if (!"".equals(imageId) && !imageId.endsWith(".gif")) {
						String thumbnailImage = ImageUrlHelper.getThumbnail(imageId);
						String imageUrl = ImageUrlHelper.getImageUrl(thumbnailImage);
						bitmapUtils.display(holder.pic2View, imageUrl);
						holder.pic2View.setVisibility(View.VISIBLE);
					}
				}
	
				if (pics.size() > 2) {
					imageId = pics.get(2);
					if (!"".equals(imageId) && !imageId.endsWith(".gif")) {
						String thumbnailImage = ImageUrlHelper.getThumbnail(imageId);
						String imageUrl = ImageUrlHelper.getImageUrl(thumbnailImage);
						bitmapUtils.display(holder.pic3View, imageUrl);
						holder.pic3View.setVisibility(View.VISIBLE);
					}
				}
			}
	
			// Avatars load through the second BitmapUtils, not the one used for topic pictures.
			bitmapUtils = (BitmapUtils) secondary;
			String imageId = topicsInGroup.getImage_id();
			imageId = ImageUrlHelper.getAvatarUrl(imageId);
			bitmapUtils.display(holder.avatarView, imageId);
			
			// Same crown mapping as the other row kinds: 0 none, 1 silver, 2 gold.
			int j = FreeDateChecker.getFreeState(topicsInGroup.getSee_answer_free_date());
			if (j == 0) {
				holder.freeBadge.setVisibility(View.GONE);
			} else if (j == 1) {
				holder.freeBadge.setVisibility(View.VISIBLE);
				holder.freeBadge.setImageResource(R.drawable.icon_silvercrown_s);
			} else if (j == 2) {
				holder.freeBadge.setVisibility(View.VISIBLE);
				holder.freeBadge.setImageResource(R.drawable.icon_goldcrown_s);
			}

			return convertView;
		}
		}
	}
}

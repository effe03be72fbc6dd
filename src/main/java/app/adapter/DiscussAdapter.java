/*
 * Renders the discussion comments on a question. Each row has an avatar, a name with an optional
 * crown and VIP icon, a floor number, a time, a vote count, up to three thumbnails and HTML
 * content, with an optional quoted part above the content. Before Html.fromHtml, the static
 * helpers run in a fixed order: stripParagraphs, then trimTrailingBreaks, then replaceEmotions.
 * The caller sets list, activity, bitmapUtils and screenWidth before the adapter is shown. Click
 * listeners call back into this adapter, and voteComment sends the vote request.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.QuestionDiscussResultCallback;
import com.cysania.iq.client.activities.QuestionDiscussResultCallback;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CommentLongClickListener;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import vip.FreeDateChecker;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import app.transport.ClientHelper;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 题目讨论列表适配器 */
public final class DiscussAdapter extends BaseAdapter {

	/** 段落起始标签 */
	public static final Pattern P_TAG = Pattern.compile("<p[^>]*>");

	/** 讨论数据 */
	public List list;

	/** 所在界面 */
	public BaseActivity activity;

	/** 需要加标记的楼层 */
	public int markLayer;

	/** 图片加载工具 */
	public BitmapUtils bitmapUtils;

	/** 可用宽度 */
	public int screenWidth;

	/** 更多菜单回调，为空时不响应更多按钮 */
	public QuestionDiscussResultCallback menuCallback;

	/** 投票评论，已投票前须满足未处于该模式且评论状态正常 */
	public static void voteComment(DiscussAdapter adapter, int position, int index,
			DiscussViewHolder holder, QuestionDisCussInfo info) {
		// Proceeds only when isGuest is false and the row status is "0". Otherwise no
		// request is sent.
		if (AppConstants.isGuest || !"0".equals(info.getStatus())) {
			return;
		}
		// The id is read from list at index rather than from info. The listeners in this file pass
		// position as both values, so both name the same row.
		String c_id = ((QuestionDisCussInfo) adapter.list.get(index)).getC_id();
		// The success callback is bound to this adapter, the row position and its holder. Errors
		// go to a separate ClientHelper.
		QuestionDiscussResultCallback callback = new QuestionDiscussResultCallback(
				adapter, position, holder, 7);
		ClientHelper errorListener = new ClientHelper(5);
		// charset is a static field, so it is reset to utf-8 just before this send.
		ApiClient.charset = "utf-8";
		ApiClient.requestTwoPairs("/index/commentdeal?p=1", "action", "vote",
				"id", c_id, callback, errorListener);
	}

	/** 去掉末尾的换行标签及表情样式 */
	public static String trimTrailingBreaks(String s) {
		// Trailing "<br />" tags are removed first, then trailing "<br>" tags. Example: "hi<br><br
		// />" becomes "hi<br>" after the first loop and "hi" after the second.
		while (s.endsWith("<br />")) {
			s = s.substring(0, s.lastIndexOf("<br />"));
		}
		while (s.endsWith("<br>")) {
			s = s.substring(0, s.lastIndexOf("<br>"));
		}
		// In getView this runs before replaceEmotions, so the images that method adds keep their
		// class attribute.
		return s.replace("class=\"emotion\"", "");
	}

	/** 段落标签转换为换行，并去掉开头的换行 */
	public static String stripParagraphs(String s) {
		// Opening p tags with any attributes are deleted and each closing tag becomes a break.
		// Example: "<p class=x>a</p><p>b</p>" gives "a<br>b<br>".
		String result = P_TAG.matcher(s).replaceAll("").replace("</p>", "<br>");
		// Only leading breaks are removed here. Trailing breaks are left to trimTrailingBreaks.
		while (result.startsWith("<br />")) {
			result = result.substring(6);
		}
		while (result.startsWith("<br>")) {
			result = result.substring(4);
		}
		return result.trim();
	}

	/** 将 [xx] 形式的表情替换为图片标签 */
	public static String replaceEmotions(String s) {
		// The pattern ignores case. The matcher scans the original text. Each found key
		// replaces all of its occurrences at once. Keys missing from emotionMap stay as plain
		// text.
		Matcher matcher = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE).matcher(s);
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < 0) {
				continue;
			}
			// The key keeps its brackets, for example "[smile]". An entry whose URL is empty is
			// treated like a missing one.
			String url = (String) AppConstants.emotionMap.get(key);
			if (TextUtils.isEmpty(url)) {
				continue;
			}
			s = s.replace(key, "<img src=\"" + url + "\"  class=\"emotion\">");
		}
		return s;
	}

	@Override
	public final int getCount() {
		List list = this.list;
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public final Object getItem(int position) {
		// Both item lookups return fixed values. Rows read their data straight from list by
		// position.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = this.activity;
		BitmapUtils bitmapUtils = this.bitmapUtils;
		DiscussViewHolder holder;
		View view;
		// A new row caches its children in a DiscussViewHolder tag. Recycled rows reuse that tag,
		// which is why every visibility and rule below is reset on each bind.
		if (convertView == null) {
			holder = new DiscussViewHolder();
			view = View.inflate(context, R.layout.item_discuss_comment, null);
			holder.discuss_person_icon = (CircularImage) view.findViewById(R.id.iv_portrait);
			holder.praise_icon = (ImageView) view.findViewById(R.id.iv_parise);
			holder.layer_icon = (ImageView) view.findViewById(R.id.iv_replyme);
			holder.content_text = (TextView) view.findViewById(R.id.tv_comment_content);
			holder.time_text = (TextView) view.findViewById(R.id.tv_time);
			holder.name_text = (TextView) view.findViewById(R.id.tv_name);
			holder.vote_text = (TextView) view.findViewById(R.id.tv_parise_num);
			holder.reply_text = (TextView) view.findViewById(R.id.tv_reply_content);
			holder.layer_text = (TextView) view.findViewById(R.id.tv_layer);
			holder.free_icon = (ImageView) view.findViewById(R.id.iv_vip);
			ImageView unusedIcon = (ImageView) view.findViewById(R.id.iv_otf);
			holder.morebtn = (ImageView) view.findViewById(R.id.iv_more);
			holder.item_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
			holder.item_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
			holder.item_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
			holder.item_picarea = (LinearLayout) view.findViewById(R.id.ll_show_img);
			holder.item_count = (TextView) view.findViewById(R.id.tv_num);
			holder.item_more = (FrameLayout) view.findViewById(R.id.fl_pic3);
			view.setTag(holder);
		} else {
			holder = (DiscussViewHolder) convertView.getTag();
			view = convertView;
		}
		/** 每行三张图片 */
		int picSize = (screenWidth - ToastUtil.dp2px(96.0F)) / 3;
		// One LayoutParams object is shared by the first two slots and the third picture's frame,
		// so all three get the same square size.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.item_pic1
				.getLayoutParams();
		layoutParams.width = picSize;
		layoutParams.height = picSize;
		holder.item_pic1.setLayoutParams(layoutParams);
		holder.item_pic2.setLayoutParams(layoutParams);
		holder.item_more.setLayoutParams(layoutParams);
		// The more button is wired for tap (flag 0) and long press (flag 5) only when a menu
		// callback is set.
		if (menuCallback != null) {
			holder.morebtn.setOnClickListener(new DiscussClickListener(this, position, 0));
			holder.morebtn.setOnLongClickListener(new DiscussClickListener(this, position, 5));
		}
		QuestionDisCussInfo info = (QuestionDisCussInfo) list.get(position);
		// The URLs are copied into a fresh list for the picture listener. A null pic list gives an
		// empty one.
		ArrayList pics = new ArrayList<>();
		if (info.getPic() != null) {
			pics.addAll(info.getPic());
		}
		// Every slot and the count start hidden. The branches below show only what this row uses,
		// because a recycled row may have shown more.
		holder.item_pic3.setVisibility(View.GONE);
		holder.item_pic2.setVisibility(View.GONE);
		holder.item_pic1.setVisibility(View.GONE);
		holder.item_count.setVisibility(View.GONE);
		holder.item_more.setVisibility(View.GONE);
		if (pics.size() > 0) {
			holder.item_picarea.setVisibility(View.VISIBLE);
			String firstPic = (String) pics.get(0);
			int count = pics.size();
			// The nested checks cascade: four or more pictures show the count, three or more also
			// fill the third slot, two or more fill the second, and every non-empty list tries the
			// first. Example: 5 pictures fill slots 0 to 2 and show a count of 5.
			if (count != 1) {
				if (count != 2) {
					if (count != 3) {
						/** 超过三张时显示总数 */
						holder.item_count.setText("\u5171" + count + "\u5f20");
						holder.item_count.setVisibility(View.VISIBLE);
						// An alpha of 126 out of 255 makes the count badge roughly half
						// transparent.
						holder.item_count.getBackground().setAlpha(126);
					}
					if (!TextUtils.isEmpty((CharSequence) pics.get(2))) {
						// The slot's tag keeps the last loaded name, so an image is fetched only
						// when that name changes. An empty name leaves the slot hidden.
						if (!TextUtils.equals((String) holder.item_pic3.getTag(),
								(CharSequence) pics.get(2))) {
							bitmapUtils.display(holder.item_pic3,
									ImageUrlHelper.getPicUrl((String) pics.get(2)));
							holder.item_pic3.setTag(pics.get(2));
						}
						holder.item_pic3.setVisibility(View.VISIBLE);
						holder.item_more.setVisibility(View.VISIBLE);
					}
				}
				if (!TextUtils.isEmpty((CharSequence) pics.get(1))) {
					if (!TextUtils.equals((String) holder.item_pic2.getTag(),
							(CharSequence) pics.get(1))) {
						bitmapUtils.display(holder.item_pic2,
								ImageUrlHelper.getPicUrl((String) pics.get(1)));
						holder.item_pic2.setTag(pics.get(1));
					}
					holder.item_pic2.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty((CharSequence) pics.get(0))) {
				holder.item_pic1.setVisibility(View.VISIBLE);
				if (!TextUtils.equals((String) holder.item_pic1.getTag(),
						(CharSequence) pics.get(0))) {
					bitmapUtils.display(holder.item_pic1,
							ImageUrlHelper.getPicUrl((String) pics.get(0)));
					holder.item_pic1.setTag(pics.get(0));
				}
			}
		} else {
			holder.item_picarea.setVisibility(View.GONE);
		}
		// A single listener with the full picture list serves all three slots, and it is attached
		// even when the slots are hidden.
		ItemPictureClickListener picListener = new ItemPictureClickListener(2, this, pics);
		holder.item_pic1.setOnClickListener(picListener);
		holder.item_pic2.setOnClickListener(picListener);
		holder.item_pic3.setOnClickListener(picListener);
		// The row whose floor equals markLayer gets a marker icon in the theme's variant. Example:
		// markLayer 5 marks the row whose layer is "5".
		if (TextUtils.equals(info.getLayer(), "" + markLayer)) {
			if (HttpUtils2.isNightMode()) {
				holder.layer_icon.setImageResource(R.drawable.icon_replyme_dark);
			} else {
				holder.layer_icon.setImageResource(R.drawable.icon_replyme_light);
			}
			holder.layer_icon.setVisibility(View.VISIBLE);
		} else {
			holder.layer_icon.setVisibility(View.GONE);
		}
		String reply_content = info.getReply_content();
		info.getStatus();
		// A null reply_content also enters this branch, because only the empty string is excluded.
		if (!"".equals(reply_content) && "0".equals(info.getStatus())) {
			/** 带引用的回复：拆分引用部分与回复正文 */
			holder.reply_text.setVisibility(View.VISIBLE);
			String content = info.getContext();
			((RelativeLayout.LayoutParams) holder.content_text.getLayoutParams()).addRule(
					RelativeLayout.BELOW, R.id.tv_reply_content);
			// The quote ends where the last "<p>" starts, or at the last "</div>" if there is no
			// "<p>". Example: "<div>q</div><p>a</p>" splits into the quote "<div>q</div>" and the
			// content "<p>a</p>".
			int lastIndexOf = content.lastIndexOf("<p>");
			if (lastIndexOf == -1) {
				lastIndexOf = content.lastIndexOf("</div>");
			}
			String quoted;
			if (lastIndexOf == -1) {
				quoted = "";
			} else {
				String tail = content.substring(lastIndexOf).toString();
				quoted = content.substring(0, lastIndexOf);
				content = tail;
			}
			// Paragraph tags are stripped from the quote only when both the opening and the
			// closing form appear.
			if (quoted.contains("<p>") && quoted.contains("</p>")) {
				quoted = quoted.replace("<p>", "").replace("</p>", "");
			}
			String html = replaceEmotions(trimTrailingBreaks(stripParagraphs(content)));
			// Text containing "src", such as an emotion image, is parsed with an HtmlImageGetter
			// bound to this view and a 40dp size. Other text is parsed without one.
			if (html.contains("src")) {
				holder.content_text.setText(Html.fromHtml(html,
						new HtmlImageGetter(holder.content_text, ToastUtil.dp2px(40.0F)), null));
			} else {
				holder.content_text.setText(Html.fromHtml(html));
			}
			if (quoted.contains("src")) {
				holder.reply_text.setText(Html.fromHtml(quoted,
						new HtmlImageGetter(holder.reply_text, ToastUtil.dp2px(40.0F)), null));
			} else {
				holder.reply_text.setText(Html.fromHtml(quoted));
			}
		} else {
			String html = replaceEmotions(trimTrailingBreaks(stripParagraphs(info.getContext())));
			if (html.contains("src")) {
				holder.content_text.setText(Html.fromHtml(html,
						new HtmlImageGetter(holder.content_text, ToastUtil.dp2px(40.0F)), null));
			} else {
				holder.content_text.setText(Html.fromHtml(html));
				holder.content_text.setVisibility(View.VISIBLE);
			}
			holder.reply_text.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) holder.content_text.getLayoutParams()).addRule(
					RelativeLayout.BELOW, R.id.tv_time);
			// A status other than "0" overwrites the formatted text with a fixed notice.
			if (!"0".equals(info.getStatus())) {
				holder.content_text.setText("\u5df2\u88ab\u7981\u8a00");
			}
		}
		if ("1".equals(info.getIsPraise())) {
			holder.praise_icon.setImageResource(R.drawable.icon_like_press);
			holder.vote_text.setTextColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.app_title));
		} else {
			holder.praise_icon.setImageResource(R.drawable.icon_answer_like);
			if (HttpUtils2.isNightMode()) {
				holder.praise_icon.setImageResource(R.drawable.icon_like_dark);
				holder.vote_text.setTextColor(ColorUtils.getColor(BaseApplication.instance,
						R.color.p3_done_text_night));
			} else {
				holder.praise_icon.setImageResource(R.drawable.icon_answer_like);
				holder.vote_text.setTextColor(ColorUtils.getColor(BaseApplication.instance,
						R.color.p6_state_gray));
			}
		}
		holder.time_text.setText(info.getCtime());
		holder.name_text.setText(info.getUsername());
		holder.name_text.setOnClickListener(new DiscussClickListener(this, position, 1));
		// States 0, 1 and 2 hide the icon or show one of two crowns. Any other state changes
		// nothing here.
		int freeState = FreeDateChecker.getState(info.getSee_answer_free_date());
		if (freeState == 0) {
			holder.free_icon.setVisibility(View.GONE);
		} else if (freeState == 1) {
			holder.free_icon.setVisibility(View.VISIBLE);
			holder.free_icon.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (freeState == 2) {
			holder.free_icon.setVisibility(View.VISIBLE);
			holder.free_icon.setImageResource(R.drawable.icon_goldcrown_s);
		}
		// name_text was reset by setText above, so the icon is appended only once per bind.
		if ("vip".equals(info.getType())) {
			/** 用户名后追加 VIP 图标 */
			Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.icon_otf_s);
			// The bounds must be set before the drawable goes into the ImageSpan, because the span
			// draws it at that size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			SpannableString string = androidx.fragment.app.a.e("icon",
					new ImageSpan(drawable, 1), 0, 4, 33);
			holder.name_text.append(string);
		}
		holder.vote_text.setText(info.getVote());
		holder.layer_text.setText("\u7b2c" + info.getLayer() + context.getString(R.string.str_1640));
		// The tag keeps the last requested avatar URL, so the avatar reloads only when that URL
		// changes.
		if (!ImageUrlHelper.getAvatarUrl(info.getImage_id()).equals(
				holder.discuss_person_icon.getTag())) {
			bitmapUtils.display(holder.discuss_person_icon,
					ImageUrlHelper.getAvatarUrl(info.getImage_id()));
			holder.discuss_person_icon.setTag(ImageUrlHelper.getAvatarUrl(info.getImage_id()));
		}
		// Both the count and the icon send a vote, using flags 0 and 1, and each passes position
		// as both position and index.
		holder.vote_text.setOnClickListener(new VoteClickListener(this, position, position,
				holder, info, 0));
		holder.praise_icon.setOnClickListener(new VoteClickListener(this, position, position,
				holder, info, 1));
		holder.discuss_person_icon.setOnClickListener(new DiscussClickListener(this, position, 2));
		return view;
	}
}

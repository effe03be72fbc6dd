/*
 * Builds each row of a list of topic comments: the adapter holds the Comments list and the host
 * activity, and getView inflates or reuses a row whose views are cached in a view holder stored as
 * the view's tag, then fills in avatar, name colour, VIP marks, up to three picture thumbnails,
 * vote state and the comment body. Comment markup passes through handlePtag, handleBRtag and
 * replaceImage in that order before Html.fromHtml renders it. When the result holds image tags, a
 * MyImageGetter receives the shared handler, whose message with what 1 makes a CommentActivity or
 * TopicContentActivity host call dataChanged. Vote clicks go to AllRequestUtils.groupParaise, and
 * on success both the row views and the backing Comments item are updated.
 */
package com.cysania.iq.client.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BrowsePicActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.AnimaUtils;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.MyImageGetter;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.cysania.iq.client.utils.ZoomUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicCommentAdapter extends BaseAdapter {
	private List<Comments> mComments;
	private BaseActivity mActivity;
	/**
	 * Receives clicks and long clicks on the more frame, with the row position; while null, both
	 * gestures do nothing.
	 */
	private OnImageViewClickLitener mImageViewClickLitener;
	private ZoomUtils nowZoomUtils;
	/**
	 * Bitmap loader for the picture thumbnails; avatars use utilsPortrait instead.
	 */
	public final BitmapUtils utils = BitmapHelper.getBitmapUtilsDefault();
	private final int EMOJI_SIZE = 40;
	private final double VIP_ICON_RATE = 0;
	/**
	 * Display width in pixels, read once at construction; it sizes the thumbnails and caps inline
	 * HTML images at half its value.
	 */
	private int screenW;
	private boolean isExpand;
	/**
	 * Set only by the ListView constructor; when present, rows are inflated with it as parent and
	 * attachToRoot false, so the row's root layout params are resolved against the list.
	 */
	private ListView mListView;
	/**
	 * Position of the row that shows the reply-me icon; the default -1 matches no position, so no
	 * row is marked.
	 */
	private int selection = -1;
	private BitmapUtils utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();

	/**
	 * Rows are inflated against the given ListView; selection stays -1.
	 */
	public TopicCommentAdapter(List<Comments> comments, BaseActivity activity, ListView isInListView) {
		this.mComments = comments;
		this.mActivity = activity;
		this.mListView = isInListView;
		screenW = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * Without a ListView, rows are inflated through View.inflate with no parent.
	 */
	public TopicCommentAdapter(List<Comments> comments, BaseActivity activity) {
		this.mComments = comments;
		this.mActivity = activity;
		screenW = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * Marks the row at the given position with the reply-me icon.
	 */
	public TopicCommentAdapter(List<Comments> comments, BaseActivity activity, int selection) {
		this.mComments = comments;
		this.mActivity = activity;
		this.selection = selection;
		screenW = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return mComments == null ? 0 : mComments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		L.v("topic comment adapter ---" + position);
		final CommentViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new CommentViewHolder();
			// Below KitKat a separate low-level row layout is used; both layouts must hold every
			// id looked up below.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				if (mListView != null) {
					view = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_comment_low_level, mListView,
							false);
				} else {
					view = View.inflate(mActivity, R.layout.item_topic_comment_low_level, null);
				}
			} else {
				if (mListView != null) {
					view = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_comment, mListView, false);
				} else {
					view = View.inflate(mActivity, R.layout.item_topic_comment, null);
				}
			}
			holder.ivPortrait = (CircularImage) view.findViewById(R.id.iv_portrait);
			holder.ivParise = (ImageView) view.findViewById(R.id.iv_parise);
			holder.ivVip = (ImageView) view.findViewById(R.id.iv_vip);
			holder.ivReplyMe = (ImageView) view.findViewById(R.id.iv_replyme);
			holder.tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
			holder.tvCommentTime = (TextView) view.findViewById(R.id.tv_time);
			holder.tvCommenterName = (TextView) view.findViewById(R.id.tv_name);
			holder.tvPariseNum = (TextView) view.findViewById(R.id.tv_parise_num);
			holder.tvReplyContent = (TextView) view.findViewById(R.id.tv_reply_content);
			holder.tvLayer = (TextView) view.findViewById(R.id.tv_layer);
			holder.ivMore = (ImageView) view.findViewById(R.id.iv_more);
			holder.ivPic1 = (ImageView) view.findViewById(R.id.iv_pic1);
			holder.ivPic2 = (ImageView) view.findViewById(R.id.iv_pic2);
			holder.ivPic3 = (ImageView) view.findViewById(R.id.iv_pic3);
			holder.llShowImg = (LinearLayout) view.findViewById(R.id.ll_show_img);
			holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
			holder.flPic3 = (FrameLayout) view.findViewById(R.id.fl_pic3);
			holder.flMore = (FrameLayout) view.findViewById(R.id.fl_more);
			// The holder rides on the view's tag so recycled rows skip findViewById, and the alpha
			// animation plays only for freshly inflated rows.
			view.setTag(holder);
			AnimaUtils.ViewAlphaAnim(view);
		} else {
			view = convertView;
			holder = (CommentViewHolder) view.getTag();
		}

		// Square thumbnail side: with screenW 1080 and 96dp giving 288px at density 3, (1080 -
		// 288) / 3 = 264px; one params object is shared by all three picture slots.
		int dvalue = UIUtils.dip2px(96);
		int imgWidh = (screenW - dvalue) / 3;
		LinearLayout.LayoutParams llParam = ((LinearLayout.LayoutParams) holder.ivPic1.getLayoutParams());
		llParam.width = imgWidh;
		llParam.height = imgWidh;

		holder.ivPic1.setLayoutParams(llParam);
		holder.ivPic2.setLayoutParams(llParam);
		holder.flPic3.setLayoutParams(llParam);

		// 根据selection值，决定哪个条目需要高亮显示
		if (position == selection) {
			if (SharedPreUtils.getNightMode()) {
				holder.ivReplyMe.setImageResource(R.drawable.icon_replyme_dark);
			} else {
				holder.ivReplyMe.setImageResource(R.drawable.icon_replyme_light);
			}
			holder.ivReplyMe.setVisibility(View.VISIBLE);
		} else {
			holder.ivReplyMe.setVisibility(View.GONE);
		}

		final Comments comment = mComments.get(position);
		List<String> pic = comment.getPic();
		final ArrayList<String> pics;
		// Every picture view is hidden first so a recycled row never shows the previous comment's
		// pictures.
		holder.ivPic3.setVisibility(View.GONE);
		holder.ivPic2.setVisibility(View.GONE);
		holder.ivPic1.setVisibility(View.GONE);
		holder.tvNum.setVisibility(View.GONE);
		holder.flPic3.setVisibility(View.GONE);
		if (pic != null && pic.size() > 0) {
			pics = new ArrayList<String>(comment.getPic());
			holder.llShowImg.setVisibility(View.VISIBLE);
			L.v("----pic---" + pics.get(0));
			// 加载显示图片
			switch (pics.size()) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			default:
				holder.tvNum.setText("共" + pics.size() + "张");
				holder.tvNum.setVisibility(View.VISIBLE);
				holder.tvNum.getBackground().setAlpha(126);
				break;
			}

			// Fall-through fills the slots from the third down to the first, so any count above
			// three still shows just the first three; an empty URL leaves its slot hidden.
			switch (pics.size()) {
			default:
			case 3:
				if (!TextUtils.isEmpty(pics.get(2))) {
					String ivTag3 = (String) holder.ivPic3.getTag();
					// The thumbnail URL gets a scheme from URLUtils.addHttps and has "images"
					// replaced by "_thumbs/big"; the tag keeps the last loaded URL so rebinding
					// the same picture skips a reload.
					String imageUrl3 = URLUtils.addHttps(pics.get(2)).replace("images", "_thumbs/big");
					if (!TextUtils.equals(ivTag3, imageUrl3)) {
						L.v("---imageurl2---" + imageUrl3);
						utils.display(holder.ivPic3, imageUrl3);
						holder.ivPic3.setTag(imageUrl3);
					}
					holder.ivPic3.setVisibility(View.VISIBLE);
					holder.flPic3.setVisibility(View.VISIBLE);
				}
			case 2:
				if (!TextUtils.isEmpty(pics.get(1))) {
					String ivTag2 = (String) holder.ivPic2.getTag();
					String imageUrl2 = URLUtils.addHttps(pics.get(1)).replace("images", "_thumbs/big");
					if (!TextUtils.equals(ivTag2, imageUrl2)) {
						L.v("---imageurl3---" + imageUrl2);
						utils.display(holder.ivPic2, imageUrl2);
						holder.ivPic2.setTag(imageUrl2);
					}
					holder.ivPic2.setVisibility(View.VISIBLE);
				}
			case 1:
				if (!TextUtils.isEmpty(pics.get(0))) {
					holder.ivPic1.setVisibility(View.VISIBLE);
					String ivTag1 = (String) holder.ivPic1.getTag();
					String imageUrl1 = URLUtils.addHttps(pics.get(0)).replace("images", "_thumbs/big");
					if (!TextUtils.equals(ivTag1, imageUrl1)) {
						L.v("---imageurl4---" + imageUrl1);
						utils.display(holder.ivPic1, imageUrl1);
						holder.ivPic1.setTag(imageUrl1);
					}
				}
				break;
			}
		} else {
			holder.llShowImg.setVisibility(View.GONE);
			pics = null;
		}
		// Opens the picture browser with the full list, not just the three thumbnails; rows
		// without pictures ignore the click.
		holder.llShowImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pics == null) {
					return;
				}
				BrowsePicActivity.StartActivity(mActivity, pics);
			}
		});
		// 更多按钮的点击和长按交给外部监听器处理
		holder.flMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mImageViewClickLitener != null) {
					mImageViewClickLitener.onImageViewClick(v, position);
				}
			}
		});
		// Returning false leaves the long press unconsumed, so the framework can still deliver the
		// ordinary click when the finger lifts.
		holder.flMore.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mImageViewClickLitener != null) {
					mImageViewClickLitener.onImageViewLongClick(v, position);
				}
				return false;
			}
		});

		// 有被回复的评论,has replied comment
		if (!"".equals(comment.getReply_content()) && "0".equals(comment.getStatus())) {
			holder.tvReplyContent.setVisibility(View.VISIBLE);
			String replayedContent = comment.getContext();
			L.v("---have有被回复的评论" + replayedContent);
			int s = replayedContent.lastIndexOf("<p>");
			if (s == -1) {
				s = replayedContent.lastIndexOf("</div>");
			}
			if (s == -1) {
				s = 0;
			}

			// Example: "<div>quote</div><p>hi</p>" has its last "<p>" at 16, so the reply part is
			// "<div>quote</div>" and the comment part is "<p>hi</p>"; with split index 0 the reply
			// part is empty and is hidden further down.
			String commentContent = replayedContent.substring(s).toString();
			String replyContent = replayedContent.substring(0, s);
			L.v("commentContext---" + commentContent);
			L.v("replyContext---" + replyContent);
			// 处理掉回复评论中的p换行标签
			if (replyContent.contains("<p>") && replyContent.contains("</p>")) {
				replyContent = replyContent.replace("<p>", "").replace("</p>", "");
			}

			String commentHtml = handlePtag(commentContent);
			commentHtml = handleBRtag(commentHtml);
			commentHtml = replaceImage(commentHtml);
			L.v("-----r---1" + commentHtml);
			// When the markup carries an image source, MyImageGetter loads images scaled to at
			// most half the screen width and gets the adapter's handler; otherwise plain HTML
			// rendering is used.
			if (commentHtml.contains("img src") || commentHtml.contains("img  src") || commentHtml.contains("src")) {
				L.v("-----r---2" + commentHtml);
				holder.tvCommentContent.setTag("1");
				holder.tvCommentContent.setText(Html.fromHtml(commentHtml, new MyImageGetter(holder.tvCommentContent,
						screenW / 2, commentHtml, handler), null));
			} else {
				L.v("-----r---3" + commentHtml);
				holder.tvCommentContent.setText(Html.fromHtml(commentHtml));
			}

			// The reply part gets the same image handling, detected by "img src" with one or two
			// spaces.
			if (!replyContent.contains("img src") && !replyContent.contains("img  src")) {
				holder.tvReplyContent.setText(Html.fromHtml(replyContent));
			} else {
				holder.tvReplyContent.setTag("2");
				holder.tvReplyContent.setText(Html.fromHtml(replyContent, new MyImageGetter(holder.tvReplyContent,
						screenW / 2, replyContent, handler), null));
			}
			if (TextUtils.isEmpty(replyContent)) {
				holder.tvReplyContent.setVisibility(View.GONE);
			}
		} else {
			// Comments without a quoted reply, and every comment whose status is not "0", take
			// this path.
			String rr = comment.getContext();
			L.v("---no没有被回复的评论" + rr);
			String result = handlePtag(rr);
			result = handleBRtag(result);
			result = replaceImage(result);
			L.d("+++NEWContent+++++" + result);
			if (result.contains("img src") || result.contains("img  src")) {
				holder.tvCommentContent.setTag("1");
				holder.tvCommentContent.setText(Html.fromHtml(result, new MyImageGetter(holder.tvCommentContent,
						screenW / 2, result, handler), null));
			} else {
				holder.tvCommentContent.setText(Html.fromHtml(result));
				holder.tvCommentContent.setVisibility(View.VISIBLE);
			}

			holder.tvReplyContent.setVisibility(View.GONE);
			// A status other than "0" overwrites the rendered text with "已被禁言" after rendering, so
			// muted comments never show their content.
			if (!("0".equals(comment.getStatus()))) {
				holder.tvCommentContent.setText("已被禁言");
			}
		}
		// 点赞图片的设置
		if ("1".equals(comment.getIsPraise())) {
			holder.ivParise.setImageResource(R.drawable.icon_like_press);
			holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.app_title));
		} else {
			if (SharedPreUtils.getNightMode()) {
				holder.ivParise.setImageResource(R.drawable.icon_like_dark);
				holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.tv_parise));
			} else {
				holder.ivParise.setImageResource(R.drawable.icon_answer_like);
				holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.text_black_color_26));
			}
		}

		// 发表评论的时间
		holder.tvCommentTime.setText(comment.getCtime());
		// Sign-in days pick the name colour: 21 or more uses sign21, 7 to 20 uses sign7, fewer
		// uses the default; the value must be a decimal integer string or Integer.parseInt throws.
		int ua_sign_in_days = Integer.parseInt(comment.getUa_sign_in_days());
		if (ua_sign_in_days >= 21) {
			holder.tvCommenterName.setTextColor(UIUtils.getColor(R.color.sign21));
		} else if (ua_sign_in_days >= 7) {
			holder.tvCommenterName.setTextColor(UIUtils.getColor(R.color.sign7));
		} else {
			holder.tvCommenterName.setTextColor(UIUtils.getColor(R.color.text_black_color_54));
		}
		// 评论者的名字
		holder.tvCommenterName.setText(comment.getUsername());
		// Visitors cannot open profiles; the user id is read from the list at click time and
		// isRefresh is cleared before leaving.
		holder.tvCommenterName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalConstants.ISVISITOR) {
					return;
				}
				String from_user_id = mComments.get(position).getFrom_user_id();
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", from_user_id);
				mActivity.startActivity(intent);
				GlobalConstants.isRefresh = false;
			}
		});
		// 给评论者名字后面加上vip标识
		int vipLevel = UserInfoUtils.isVip(comment.getSee_answer_free_date());
		// A "vip" type appends an image span over the four-character placeholder "icon" after the
		// name; the bounds must be set because ImageSpan draws with the drawable's bounds, which
		// start empty.
		if ("vip".equals(comment.getType())) {
			Drawable drawableVip = UIUtils.getDrawable(R.drawable.icon_otf_s);
			// 需要设置图片的大小
			drawableVip.setBounds(0, 0, drawableVip.getIntrinsicWidth(), drawableVip.getIntrinsicHeight());
			ImageSpan imgSpan = new ImageSpan(drawableVip, ImageSpan.ALIGN_BASELINE);
			SpannableString ss = new SpannableString("icon");
			ss.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvCommenterName.append(ss);

		}
		// 设置被点赞的数目
		holder.tvPariseNum.setText(comment.getVote());
		// 设置层级
		holder.tvLayer.setText("第" + comment.getLayer() + mActivity.getString(R.string.str_1642));

		// The portrait tag holds the image id, so the avatar is reloaded only when a recycled row
		// now shows a different user image.
		if (!TextUtils.equals((String) holder.ivPortrait.getTag(), comment.getImage_id())) {
			L.v("---imageurl1---" + URLUtils.getImageUrl(comment.getImage_id()));
			utilsPortrait.display(holder.ivPortrait, URLUtils.getImageUrl(comment.getImage_id()));
			holder.ivPortrait.setTag(comment.getImage_id());
		}
		
		if (vipLevel == 0) {
			holder.ivVip.setVisibility(View.GONE);
		} else if (vipLevel == 1) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (vipLevel == 2) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}
		// One listener serves both the icon and the count; visitors and comments whose status is
		// not "0" are ignored.
		OnClickListener ivPariseListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalConstants.ISVISITOR) {
					return;
				}
				if (!("0".equals(comment.getStatus()))) {
					return;
				}
				// The success callback parses the raw state string as JSON: only status "success"
				// switches the icon to pressed, shows the server's "num" and plays the scale
				// animation, while failures show the error text as a toast.
				AllRequestUtils.groupParaise(mComments.get(position).getC_id(), "vote", new OnSuccess() {
					@Override
					public void result(JSONObject rootJsonObj, String state) {
						L.v("TopicCommentAdapter:2 " + state);
						JSONObject parseObject = JSON.parseObject(state);
						String status = parseObject.getString("status");
						String num = parseObject.getString("num");
						if ("success".equals(status)) {
							holder.ivParise.setImageResource(R.drawable.icon_like_press);
							holder.tvPariseNum.setText(num);
							holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.app_title));
							AnimaUtils.scaleAnim(holder.ivParise);
							// The backing item is updated too, so a rebound row keeps the voted
							// state; the stored count goes up by one, e.g. "12" becomes "13".
							mComments.get(position).setIsPraise("1");
							int parseInt = Integer.parseInt(mComments.get(position).getVote());
							parseInt++;
							mComments.get(position).setVote(parseInt + "");
						}
					}
				}, new OnFailure() {
					@Override
					public void error(int failNum, String state) {
						UIUtils.showToast(state);
					}
				});
			}
		};
		holder.ivParise.setOnClickListener(ivPariseListener);
		// 点赞数目也可点击点赞
		holder.tvPariseNum.setOnClickListener(ivPariseListener);
		// 跳转到对方的信息界面
		holder.ivPortrait.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalConstants.ISVISITOR) {
					return;
				}
				String from_user_id = mComments.get(position).getFrom_user_id();
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", from_user_id);
				mActivity.startActivity(intent);
				GlobalConstants.isRefresh = false;
			}
		});
		return view;
	}

	// 处理回复评论中的p回车标签
	private String handlePtag(String replyContent) {
		if (replyContent.startsWith("<p>") && replyContent.endsWith("</p>")) {
			String content = replyContent.substring(3);
			content = content.substring(0, content.lastIndexOf("</p>"));
			replyContent = content;
		}
		if (replyContent.startsWith("<br />")) {
			replyContent = replyContent.substring(6);
		}
		return replyContent;
	}

	/**
	 * Drops one trailing "<br />", then removes the emotion class attributes, the empty ltr
	 * paragraphs and every "<br>", so emoji images carry no class and stray breaks add no blank
	 * lines.
	 */
	private String handleBRtag(String replyContent) {
		if (replyContent.endsWith("<br />")) {
			replyContent = replyContent.substring(0, replyContent.lastIndexOf("<br />"));
		}
		return replyContent.replace("class=\"emotion\"", "").replace("class=\"emotion\\s+", "")
				.replace("<p dir=\"ltr\"><br> </p>", "").replace("<p dir=\"ltr\"><br> <br> </p>", "")
				.replaceAll("<br>", "");
	}

	/**
	 * Bound to the thread that constructs the adapter; a message with what 1 makes a host of
	 * either activity type call dataChanged, other hosts and codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.getData().getString("context");
			if (msg.what == 1) {
				if (mActivity instanceof CommentActivity) {
					((CommentActivity) mActivity).dataChanged();
				}
				if (mActivity instanceof TopicContentActivity) {
					((TopicContentActivity) mActivity).dataChanged();
				}
			}
		}
	};

	/**
	 * Each bracketed token found in imgUrlMap becomes an emotion img tag; unmapped tokens stay as
	 * text, and since String.replace swaps every copy, repeats are handled on the first match
	 * while the matcher keeps scanning the original string.
	 */
	private String replaceImage(String content) {
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			String g = matcher.group();
			if (matcher.start() < 0) {
				continue;
			}
			String webLink = GlobalConstants.imgUrlMap.get(g);
			if (TextUtils.isEmpty(webLink)) {
				continue;
			}
			content = content.replace(g, "<img src=\"" + webLink + "\" class=\"emotion\">");
		}
		return content;
	}

	/**
	 * Callbacks for the more frame in each row, with the row position.
	 */
	public interface OnImageViewClickLitener {
		// 点击了对应的条目
		public void onImageViewClick(View view, int position);

		public void onImageViewLongClick(View view, int position);
	}

	public void setIVMoreClickListener(OnImageViewClickLitener listener) {
	}

	/**
	 * Returns false when no zoom helper is held; otherwise it closes the zoom animation with
	 * argument 0 and returns true.
	 */
	public boolean checkZoomUtils() {
		if (nowZoomUtils == null) {
			return false;
		}
		nowZoomUtils.closeZoomAnim(0);
		return true;
	}

}

/*
 * A list adapter that shows the discussion comments on a question. Each row gets an avatar, a name
 * with an optional crown and badge, a floor number, a time, a like count, up to three square
 * picture thumbnails, and comment HTML with bracketed emoji keys turned into img tags. getView
 * reuses rows through a DiscussViewHolder kept as the row tag, and image views keep their last
 * loaded URL as a tag so unchanged pictures are not fetched again. Tapping the pictures opens
 * either an in-page ViewPager zoom, tracked in nowZoomUtils for checkZoomUtils, or
 * BrowsePicActivity. Tapping like goes from praiseSubmit to the network and then to
 * parsePraiseInfo, which updates both the row and the model.
 */
package com.cysania.iq.client.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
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
import com.cysania.iq.client.utils.ZoomUtils.OnZoomListener;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionDiscussAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	/**
	 * Held by reference, not copied: parsePraiseInfo writes isPraise and vote back into these
	 * items, and a null list makes getCount report zero rows.
	 */
	private List<QuestionDisCussInfo> mComments;
	/**
	 * When set, rows are inflated with this list as parent but not attached, so the layout's root
	 * parameters apply; when null, rows are inflated with no parent.
	 */
	private ListView mListView;
	private BitmapUtils utilsPortrait;
	private final int EMOJI_SIZE = 40;
	private final double VIP_ICON_RATE = 0;
	/**
	 * Only rows drawn after setIVMoreClickListener is called get listeners on their "more" icon.
	 */
	private OnImageViewClickLitener mImageViewClickLitener;
	/**
	 * Set when a picture zoom opens and cleared by onThumbed once it shrinks back, so a non-null
	 * value means a zoom is still showing.
	 */
	private ZoomUtils nowZoomUtils;// 需要在两个方法中使用到这个zoomUtil
	/**
	 * Window width in pixels, read once in the constructor and used only to size the thumbnails.
	 */
	private int screenW;
	/**
	 * Floor number whose comment gets the reply-me marker; it is compared as text, so the default
	 * -1 only matches a layer of "-1".
	 */
	private int selection = -1;

	/**
	 * The three constructors differ only in whether selection or mListView is also set.
	 */
	public QuestionDiscussAdapter(List<QuestionDisCussInfo> mComments, BaseActivity mActivity) {
		utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();
		this.mComments = mComments;
		this.mActivity = mActivity;
		WindowManager wm = mActivity.getWindow().getWindowManager();
		screenW = wm.getDefaultDisplay().getWidth();
	}

	public QuestionDiscussAdapter(List<QuestionDisCussInfo> mComments, BaseActivity mActivity, int selection) {
		utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();
		this.mComments = mComments;
		this.mActivity = mActivity;
		this.selection = selection;
		WindowManager wm = mActivity.getWindow().getWindowManager();
		screenW = wm.getDefaultDisplay().getWidth();
	}

	public QuestionDiscussAdapter(List<QuestionDisCussInfo> mComments, BaseActivity mActivity, ListView mListView) {
		utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();
		this.mComments = mComments;
		this.mActivity = mActivity;
		this.mListView = mListView;
		WindowManager wm = mActivity.getWindow().getWindowManager();
		screenW = wm.getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		if (mComments == null)
			return 0;
		return mComments.size();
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
		View contentView = null;
		final DiscussViewHolder holder;
		if (convertView == null) {
			holder = new DiscussViewHolder();
			// Devices older than KitKat use a separate row layout; both layouts must provide every
			// id looked up below.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				if (null != mListView) {
					contentView = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_comment_low_level_ques, mListView, false);
				} else {
					contentView = View.inflate(mActivity, R.layout.item_topic_comment_low_level_ques, null);
				}
			} else {
				if (null != mListView) {
					contentView = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_comment_ques, mListView, false);
				} else {
					contentView = View.inflate(mActivity, R.layout.item_topic_comment_ques, null);
				}
			}
			holder.ivPortrait = (CircularImage) contentView.findViewById(R.id.iv_portrait);
			holder.ivParise = (ImageView) contentView.findViewById(R.id.iv_parise);
			holder.ivReplyMe = (ImageView) contentView.findViewById(R.id.iv_replyme);
			holder.tvCommentContent = (TextView) contentView.findViewById(R.id.tv_comment_content);// 评论内容
			holder.tvCommentTime = (TextView) contentView.findViewById(R.id.tv_time);
			holder.tvCommenterName = (TextView) contentView.findViewById(R.id.tv_name);// 评论人姓名
			holder.tvPariseNum = (TextView) contentView.findViewById(R.id.tv_parise_num);
			holder.tvReplyContent = (TextView) contentView.findViewById(R.id.tv_reply_content);
			holder.tvLayer = (TextView) contentView.findViewById(R.id.tv_layer);
			holder.ivVip = (ImageView) contentView.findViewById(R.id.iv_vip);
			holder.ivOtf = (ImageView) contentView.findViewById(R.id.iv_otf);
			holder.ivMore = (ImageView) contentView.findViewById(R.id.iv_more);
			holder.ivPic1 = (ImageView) contentView.findViewById(R.id.iv_pic1);
			holder.ivPic2 = (ImageView) contentView.findViewById(R.id.iv_pic2);
			holder.ivPic3 = (ImageView) contentView.findViewById(R.id.iv_pic3);
			holder.llShowImg = (LinearLayout) contentView.findViewById(R.id.ll_show_img);
			holder.tvNum = (TextView) contentView.findViewById(R.id.tv_num);
			holder.flPic3 = (FrameLayout) contentView.findViewById(R.id.fl_pic3);
			contentView.setTag(holder);
		} else {
			contentView = convertView;
			holder = (DiscussViewHolder) contentView.getTag();
		}

		// 计算图片的宽度
		int singleWidth = (screenW - UIUtils.dip2px(32 + 64)) / 3;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivPic1.getLayoutParams();
		layoutParams.width = singleWidth;
		layoutParams.height = singleWidth;
		holder.ivPic1.setLayoutParams(layoutParams);
		holder.ivPic2.setLayoutParams(layoutParams);
		holder.flPic3.setLayoutParams(layoutParams);


		// Returning false from the long click leaves the press unconsumed, so a normal click may
		// follow it.
		if (mImageViewClickLitener != null) {
			holder.ivMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mImageViewClickLitener.onImageViewClick(v, position);
				}
			});
			holder.ivMore.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mImageViewClickLitener.onImageViewLongClick(v, position);
					return false;
				}
			});
		}
		final QuestionDisCussInfo comment = mComments.get(position);
		// 处理图片的显示
		final ArrayList<String> pics = new ArrayList<String>();
		if (comment.getPic() != null) {
			pics.addAll(comment.getPic());
		}
		// 将控件隐藏，以便于进行下面的逻辑判断
		holder.ivPic3.setVisibility(View.GONE);
		holder.ivPic2.setVisibility(View.GONE);
		holder.ivPic1.setVisibility(View.GONE);
		holder.tvNum.setVisibility(View.GONE);
		holder.flPic3.setVisibility(View.GONE);
		if (pics.size() > 0) {
			holder.llShowImg.setVisibility(View.VISIBLE);
			L.v("----pic---" + pics.get(0));
			int size = pics.size();
			// The cases fall through on purpose: more than three pictures shows a "共N张" badge and
			// then the three cases below. For example, five pictures show the badge "共5张" and
			// three thumbnails, while two pictures enter at case 2 and show two thumbnails. An
			// empty URL leaves its slot hidden.
			switch (size) {
				default:
					holder.tvNum.setText("共" + size + "张");
					holder.tvNum.setVisibility(View.VISIBLE);
					// Alpha 126 out of 255 makes the badge background about half transparent.
					holder.tvNum.getBackground().setAlpha(126);// 0~255透明度值
				case 3:
					// 3个或者大于3
					if (!TextUtils.isEmpty(pics.get(2))) {
						// The tag holds the last raw URL loaded into this view, so the network
						// load is skipped when the recycled row already shows this picture.
						if (!TextUtils.equals((String) holder.ivPic3.getTag(), pics.get(2))) {
							utilsPortrait.display(holder.ivPic3, URLUtils.addHttps(pics.get(2)));
							holder.ivPic3.setTag(pics.get(2));
						}
						holder.ivPic3.setVisibility(View.VISIBLE);
						holder.flPic3.setVisibility(View.VISIBLE);
					}
				case 2:
					// 两个或者 大于2的
					if (!TextUtils.isEmpty(pics.get(1))) {
						if (!TextUtils.equals((String) holder.ivPic2.getTag(), pics.get(1))) {
							utilsPortrait.display(holder.ivPic2, URLUtils.addHttps(pics.get(1)));
							holder.ivPic2.setTag(pics.get(1));
						}
						holder.ivPic2.setVisibility(View.VISIBLE);
					}
				case 1:
					if (!TextUtils.isEmpty(pics.get(0))) {
						holder.ivPic1.setVisibility(View.VISIBLE);
						if (!TextUtils.equals((String) holder.ivPic1.getTag(), pics.get(0))) {
							utilsPortrait.display(holder.ivPic1, URLUtils.addHttps(pics.get(0)));
							holder.ivPic1.setTag(pics.get(0));
						}
					}
			}

		} else {
			holder.llShowImg.setVisibility(View.GONE);
		}
		final DiscussViewHolder picHolder = holder;
		// If the activity layout has vp_browse_pic, the pictures open in that pager, zooming from
		// the first thumbnail. Otherwise they open in BrowsePicActivity, passed through the "pics"
		// extra.
		holder.llShowImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewPager browsePic = (ViewPager) mActivity.findViewById(R.id.vp_browse_pic);
				if (browsePic != null) {
					View rlBrowseRoot = mActivity.findViewById(R.id.id_container);
					ZoomUtils zoomUtils = new ZoomUtils(rlBrowseRoot, browsePic);
					// Recorded so checkZoomUtils can close this zoom; the onThumbed callback
					// clears it once the zoom has shrunk back.
					nowZoomUtils = zoomUtils;
					zoomUtils.setOnZoomListener(new OnZoomListener() {
						@Override
						public void onThumbed() {
							nowZoomUtils = null;
						}

						@Override
						public void onExpanded() {
						}
					});//判断当前的zoom是否已经释放掉
					browsePic.setAdapter(new ShowPicVPAdapter(pics, mActivity, zoomUtils));
					zoomUtils.zoomImageFromThumb(picHolder.ivPic1);
				} else {
					// 跳转到专门的大图查看activity处
					mActivity.startActivity(new Intent(mActivity, BrowsePicActivity.class).putStringArrayListExtra("pics", pics));
				}
			}
		});

		// The layer is text, so selection is turned into a string before comparing.
		if (TextUtils.equals(comment.getLayer(), selection + "")) {
			if (SharedPreUtils.getNightMode()) {
				holder.ivReplyMe.setImageResource(R.drawable.icon_replyme_dark);
			} else {
				holder.ivReplyMe.setImageResource(R.drawable.icon_replyme_light);
			}
			holder.ivReplyMe.setVisibility(View.VISIBLE);
		} else {
			holder.ivReplyMe.setVisibility(View.GONE);
		}

		// 有无被回复的数据
		String reply_content = comment.getReply_content();
		L.v("----status----" + comment.getStatus());
		// The quoted-reply layout is used only for comments that are not muted (status "0") and
		// have a reply_content other than the empty string. The context holds the quoted reply
		// followed by the comment's own text, and it is split at the last "<p>", or else the last
		// "</div>". For example, "<div>q</div><p>hi</p>" gives the reply "<div>q</div>" and the
		// comment "<p>hi</p>", which becomes "hi".
		if (!"".equals(reply_content) && "0".equals(comment.getStatus())) {
			holder.tvReplyContent.setVisibility(View.VISIBLE);
			String commentContent = comment.getContext();
			L.v("---have有被回复的评论" + commentContent);
			String replyContent = "";
			int lastIndexOf = commentContent.lastIndexOf("<p>");
			if (lastIndexOf == -1) {
				lastIndexOf = commentContent.lastIndexOf("</div>");
			}
			if (lastIndexOf != -1) {
				replyContent = commentContent.substring(0, lastIndexOf);
				commentContent = commentContent.substring(lastIndexOf).toString();
			}
			L.v("commentContext---" + commentContent);
			L.v("replyContext---" + replyContent);
			// 去掉回复内容中的p标签
			if (replyContent.contains("<p>") && replyContent.contains("</p>")) {
				replyContent = replyContent.replace("<p>", "").replace("</p>", "");
			}
			commentContent = handlePtag(commentContent);
			commentContent = handleBRtag(commentContent);
			commentContent = replaceImage(commentContent);
			// Text that contains "src" is given an image getter, so the emoji img tags draw at
			// EMOJI_SIZE dp instead of having no image source.
			if (commentContent.contains("src")) {
				holder.tvCommentContent.setText(Html.fromHtml(commentContent, new MyImageGetter(holder.tvCommentContent, UIUtils.dip2px(EMOJI_SIZE)), null));
			} else {
				holder.tvCommentContent.setText(Html.fromHtml(commentContent));
			}
			if (replyContent.contains("src")) {
				holder.tvReplyContent.setText(Html.fromHtml(replyContent, new MyImageGetter(holder.tvReplyContent, UIUtils.dip2px(EMOJI_SIZE)), null));
			} else {
				holder.tvReplyContent.setText(Html.fromHtml(replyContent));
			}
		} else {// 没有被回复的评论
			// This branch covers comments with no quoted reply and also muted comments; for muted
			// ones the rendered text is replaced by "已被禁言" at the end.
			String commentContent = comment.getContext();
			L.v("---no没有被回复的评论----" + commentContent);
			commentContent = handlePtag(commentContent);
			commentContent = handleBRtag(commentContent);
			commentContent = replaceImage(commentContent);
			if (commentContent.contains("src")) {
				holder.tvCommentContent.setText(Html.fromHtml(commentContent, new MyImageGetter(holder.tvCommentContent, UIUtils.dip2px(EMOJI_SIZE)), null));
			} else {
				holder.tvCommentContent.setText(Html.fromHtml(commentContent));
				holder.tvCommentContent.setVisibility(View.VISIBLE);
			}
			holder.tvReplyContent.setVisibility(View.GONE);
			// 是否被禁言
			if (!"0".equals(comment.getStatus())) {
				holder.tvCommentContent.setText("已被禁言");
			}
		}
		// 是否点赞
		if ("1".equals(comment.getIsPraise())) {
			holder.ivParise.setImageResource(R.drawable.icon_like_press);
			holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.app_title));
		} else {
			holder.ivParise.setImageResource(R.drawable.icon_answer_like);
			if (SharedPreUtils.getNightMode()) {
				holder.ivParise.setImageResource(R.drawable.icon_like_dark);
				holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.tv_parise));

			} else {
				holder.ivParise.setImageResource(R.drawable.icon_answer_like);
				holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.text_black_color_26));
			}
		}
		holder.tvCommentTime.setText(comment.getCtime());
		holder.tvCommenterName.setText(comment.getUsername());
		holder.tvCommenterName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Visitors cannot open profiles. For others, the user id is read from the list
				// when the tap happens, not when the row was bound.
				if (GlobalConstants.ISVISITOR) {
					return;
				}
				String uid = mComments.get(position).getFrom_user_id();
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", uid);
				mActivity.startActivity(intent);
				GlobalConstants.isRefresh = false;
			}
		});
		// Levels 0, 1 and 2 give no crown, a silver crown and a gold crown; any other value leaves
		// ivVip as the recycled row had it.
		int vipLevel = UserInfoUtils.isVip(comment.getSee_answer_free_date());
		if (vipLevel == 0) {
			holder.ivVip.setVisibility(View.GONE);
		} else if (vipLevel == 1) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (vipLevel == 2) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}

		// The badge is appended right after setText above, so each bind starts from the plain name
		// and badges do not pile up on reused rows. The "icon" text is fully covered by the image
		// span.
		if ("vip".equals(comment.getType())) {
			Drawable drawable = UIUtils.getDrawable(R.drawable.icon_otf_s);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			String markStr = "icon";
			SpannableString spanStr = new SpannableString(markStr);
			spanStr.setSpan(span, 0, markStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvCommenterName.append(spanStr);
		}
		holder.tvPariseNum.setText(comment.getVote());
		holder.tvLayer.setText("第" + comment.getLayer() + mActivity.getString(R.string.str_1640));
		// The portrait is loaded only when its URL differs from the one stored in the view tag.
		if (!URLUtils.getImageUrl(comment.getImage_id()).equals(holder.ivPortrait.getTag())) {
			utilsPortrait.display(holder.ivPortrait, URLUtils.getImageUrl(comment.getImage_id()));
			holder.ivPortrait.setTag(URLUtils.getImageUrl(comment.getImage_id()));
		}
		// The bound comment is stored here so parsePraiseInfo can check, by identity, that the row
		// still shows the same comment when the vote response arrives.
		holder.tvPariseNum.setTag(comment);
		holder.tvPariseNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				praiseSubmit(position, position, holder, comment);
			}
		});
		holder.ivParise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				praiseSubmit(position, position, holder, comment);
			}
		});
		holder.ivPortrait.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalConstants.ISVISITOR) {
					return;
				}
				String uid = mComments.get(position).getFrom_user_id();
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", uid);
				mActivity.startActivity(intent);
				GlobalConstants.isRefresh = false;
			}
		});
		return contentView;
	}

	public void setIVMoreClickListener(OnImageViewClickLitener mImageViewClickLitener) {
		this.mImageViewClickLitener = mImageViewClickLitener;
	}

	/**
	 * Removes one outer <p>…</p> wrapper, then one leading "<br />", then two fixed forms of empty
	 * ltr paragraph. For example, "<p><br />abc</p>" becomes "abc". The input must not be null.
	 */
	private String handlePtag(String commentContext) {
		String result = commentContext;
		if (result.startsWith("<p>") && result.endsWith("</p>")) {
			result = result.substring(3);
			result = result.substring(0, result.lastIndexOf("</p>"));
		}
		if (result.startsWith("<br />")) {
			result = result.substring(6);
		}
		result = result.replace("<p dir=\"ltr\"><br> </p>", "");
		result = result.replace("<p dir=\"ltr\"><br> <br> </p>", "");
		return result;
	}

	/**
	 * Removes one trailing "<br />"; earlier line breaks stay.
	 */
	private String handleBRtag(String commentContext) {
		if (commentContext.endsWith("<br />")) {
			commentContext = commentContext.substring(0, commentContext.lastIndexOf("<br />"));
		}
		return commentContext;
	}

	/**
	 * Finds each bracketed token such as "[abc]" and looks it up in GlobalConstants.imgUrlMap. A
	 * token with a URL is replaced everywhere in the text by an img tag of class "emotion", and a
	 * token with no entry is left as it is. The matcher keeps scanning the original input while
	 * the replaced text builds up in context.
	 */
	private String replaceImage(String context) {
		String unicode = "";
		String reg = "\\[[^\\]]+\\]";
		Pattern p = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(context);
		while (m.find()) {
			String key = m.group();
			L.v("----key2222-----" + key);
			if (m.start() < 0)
				continue;
			String value = GlobalConstants.imgUrlMap.get(key);
			if (TextUtils.isEmpty(value))
				continue;
			L.v("-----value-----" + value + "----key-----" + key);
			unicode = "<img src=\"" + value + "\"  class=\"emotion\">";
			context = context.replace(key, unicode);
		}
		return context;
	}

	/**
	 * 关闭zoom
	 */
	public boolean checkZoomUtils() {
		if (nowZoomUtils == null)
			return false;
		else {
			nowZoomUtils.closeZoomAnim(0);
			return true;
		}
	}

	/**
	 * Expects JSON with "status" and "num". On "success", the row shows the server's count only if
	 * it still holds this comment, while the model's vote is always raised by one locally.
	 * Integer.parseInt throws if the stored vote is not a decimal integer. Any other status
	 * changes nothing.
	 */
	private void parsePraiseInfo(int position, DiscussViewHolder holder, String result) {
		JSONObject jresult = JSON.parseObject(result);
		String status = jresult.getString("status");
		String msg = jresult.getString("num");
		if ("success".equals(status)) {
			if (holder.tvPariseNum.getTag() == mComments.get(position)) {
				holder.ivParise.setImageResource(R.drawable.icon_like_press);
				holder.tvPariseNum.setText(msg);
				holder.tvPariseNum.setTextColor(UIUtils.getColor(R.color.app_title));
				AnimaUtils.scaleAnim(holder.ivParise);
			}
			mComments.get(position).setIsPraise("1");
			int pareiseNum = Integer.parseInt(mComments.get(position).getVote());
			pareiseNum++;
			mComments.get(position).setVote(pareiseNum + "");
		}
	}

	/**
	 * 提交评论的点赞
	 */
	private void praiseSubmit(final int listPosition, final int position, final DiscussViewHolder holder, QuestionDisCussInfo comment) {
		if (GlobalConstants.ISVISITOR) {
			return;
		}
		if (!"0".equals(comment.getStatus())) {
			return;
		}
		AllRequestUtils.quesDiscussVote("vote", mComments.get(position).getC_id(), new OnSuccess() {

			@Override
			public void result(JSONObject res, String result) {
				L.v("--result12311243---" + result);
				parsePraiseInfo(listPosition, holder,result);
			}

		}, new OnFailure() {
			@Override
			public void error(int errorCode, String msg) {
				UIUtils.showToast(msg);
			}
		});
	}

	/**
	 * Callbacks for taps and long presses on a row's "more" icon, each given the row's list
	 * position.
	 */
	public interface OnImageViewClickLitener {
		void onImageViewClick(View view, int position);

		void onImageViewLongClick(View view, int position);
	}
}

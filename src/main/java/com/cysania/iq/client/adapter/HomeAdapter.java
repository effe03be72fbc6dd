/*
 * Drives a home-feed list from strings that each hold a JSON array plus one marker such as
 * &question&, &quiz&, &user& or &zhuanti&. The marker picks one of seven row layouts.
 * getItemViewType maps the marker to a row code. getView inflates that layout, or reuses a
 * recycled one through the holder kept in the view's tag, then removes the marker, parses the rest
 * with fastjson and passes the array to the bind method for that code. The bind methods fill a
 * fixed number of cards from the first entries of the array and load each image only when the
 * ImageView's tag shows a different URL. They also attach click listeners: every listener checks
 * the network, and most first send visitors to login through idVisitor. The recommended-category
 * row is built once, at inflation, from a fixed JSON string rather than from its list entry.
 */
package com.cysania.iq.client.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MyTestActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.activities.ZhuanTiActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.ui.CanScrollView;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.TimeUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each instance is bound to one activity, which inflates every row, resolves every string resource
 * and starts every screen opened from a card.
 */
public class HomeAdapter extends BaseAdapter {
	/**
	 * Every click listener created by the bind methods captures this activity, so listeners on a
	 * recycled view still start screens from it.
	 */
	private BaseActivity mActivity;
	/**
	 * Each entry is one row, a JSON array text that carries exactly one of the type markers
	 * checked in getItemViewType. The adapter reads the caller's list object directly, not a copy
	 * of it.
	 */
	private List<String> mHomeInfoList;
	/**
	 * Taken from BaseActivity's static loader; every image this adapter shows is loaded through
	 * this one instance.
	 */
	BitmapUtils utils;

	/**
	 * A null list is accepted; getCount then reports zero rows, so the list never asks getView or
	 * getItemViewType for a position in it.
	 */
	public HomeAdapter(BaseActivity activity, List<String> data) {
		this.mActivity = activity;
		this.mHomeInfoList = data;
		this.utils = BaseActivity.utils;
	}

	@Override
	public int getCount() {
		return mHomeInfoList == null ? 0 : mHomeInfoList.size();
	}

	/**
	 * Returns the boxed position, not the row string; the row data is only reachable through
	 * mHomeInfoList.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Ids are plain positions, so the same id can belong to a different row after the list
	 * contents change.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row codes 0 to 6. The list uses the code as an index into its per-type recycle pools, so
	 * every code must stay below getViewTypeCount.
	 */
	final int C_QUES = 0;//试题
	final int R_TEST = 1;//快速测试
	final int RECOMMEND_USER = 2;//推荐用户
	final int RECOMMEND_QUES = 3;//推荐试题
	final int RECOMMEND_GROUP = 4;//推荐圈子
	final int C_ZHUANTI = 5;//专题
	final int R_TOPIC = 6;//话题

	/**
	 * One type per code above. A new row code needs this count raised as well, or recycling of
	 * that row breaks.
	 */
	@Override
	public int getViewTypeCount() {
		return 7;
	}

	/**
	 * Picks the row code by the first marker found, in the order checked here. A string holding
	 * both &question& and &quiz& is therefore a question row. A string with no known marker falls
	 * back to C_QUES. getView then removes a &question& that is not there and parses the whole
	 * string as a question array.
	 */
	@Override
	public int getItemViewType(int position) {
		String info = mHomeInfoList.get(position);
		if (info.contains("&question&")) {
			return C_QUES;
		} else if (info.contains("&quiz&")) {
			return R_TEST;
		} else if (info.contains("&topic&")) {
			return R_TOPIC;
		} else if (info.contains("&zhuanti&")) {
			return C_ZHUANTI;
		} else if (info.contains("&group&")) {
			return RECOMMEND_GROUP;
		} else if (info.contains("&user&")) {
			return RECOMMEND_USER;
		} else if (info.contains("&questype&")) {
			return RECOMMEND_QUES;
		}
		return C_QUES;
	}

	/**
	 * Every branch has the same three steps. First it inflates its layout and caches the child
	 * views in a holder set as the view's tag, or it takes the holder back from a recycled
	 * convertView. Then it removes its marker and parses the array. Finally it binds, so a
	 * recycled row is fully rewritten. The cast of the tag is only sound because the list recycles
	 * views per code from getItemViewType.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every case below assigns this, and getItemViewType only returns the seven handled codes,
		// so it is never null on return.
		View view = null;
		int type = getItemViewType(position);
		String info = mHomeInfoList.get(position);

		switch (type) {
			case C_QUES:
				CQViewHolder viewHolder = null;
				// String.replace removes every occurrence of the marker, so "&question&[{...}]"
				// becomes "[{...}]" before parsing. The parse happens before holder work, so
				// malformed data fails before a view is inflated.
				JSONArray dataArray = JSONObject.parseArray(info.replace("&question&", ""));
				if (convertView == null) {
					viewHolder = new CQViewHolder();
					view = View.inflate(mActivity, R.layout.homepager_c_ques, null);
					viewHolder.ivKindIcon = (ImageView) view.findViewById(R.id.iv_kind_icon);
					viewHolder.tvKindDesc = (TextView) view.findViewById(R.id.tv_kind_desc);

					viewHolder.ivContent = (ImageView) view.findViewById(R.id.iv_content);
					viewHolder.tvContent = (TextView) view.findViewById(R.id.tv_content);
					viewHolder.tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
					viewHolder.tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
					viewHolder.tvPriseNum = (TextView) view.findViewById(R.id.tv_prise_num);
					viewHolder.item = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home);
					viewHolder.tvAuthor = (TextView) view.findViewById(R.id.tv_author);

					viewHolder.ivContent1 = (ImageView) view.findViewById(R.id.iv_content1);
					viewHolder.tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
					viewHolder.tvTag11 = (TextView) view.findViewById(R.id.tv_tag11);
					viewHolder.tvTag21 = (TextView) view.findViewById(R.id.tv_tag21);
					viewHolder.tvPriseNum1 = (TextView) view.findViewById(R.id.tv_prise_num1);
					viewHolder.item1 = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home1);
					viewHolder.tvAuthor1 = (TextView) view.findViewById(R.id.tv_author1);

					viewHolder.ivContent2 = (ImageView) view.findViewById(R.id.iv_content2);
					viewHolder.tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
					viewHolder.tvTag12 = (TextView) view.findViewById(R.id.tv_tag12);
					viewHolder.tvTag22 = (TextView) view.findViewById(R.id.tv_tag22);
					viewHolder.tvPriseNum2 = (TextView) view.findViewById(R.id.tv_prise_num2);
					viewHolder.item2 = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home2);
					viewHolder.tvAuthor2 = (TextView) view.findViewById(R.id.tv_author2);

					//题目类型
					viewHolder.tvType1 = (TextView) view.findViewById(R.id.tv_type1);
					// Badges for the first card; the second card uses tvType11/tvType21, the third
					// tvType12/tvType22 and the fourth tvType13/tvType23.
					viewHolder.tvType2 = (TextView) view.findViewById(R.id.tv_type2);

					viewHolder.tvType11 = (TextView) view.findViewById(R.id.tv_type11);
					viewHolder.tvType21 = (TextView) view.findViewById(R.id.tv_type21);

					viewHolder.tvType12 = (TextView) view.findViewById(R.id.tv_type12);
					viewHolder.tvType22 = (TextView) view.findViewById(R.id.tv_type22);

					viewHolder.tvType13 = (TextView) view.findViewById(R.id.tv_type13);
					viewHolder.tvType23 = (TextView) view.findViewById(R.id.tv_type23);
					viewHolder.ivContent3 = (ImageView) view.findViewById(R.id.iv_content3);
					viewHolder.tvContent3 = (TextView) view.findViewById(R.id.tv_content3);
					viewHolder.tvTag13 = (TextView) view.findViewById(R.id.tv_tag13);
					viewHolder.tvTag23 = (TextView) view.findViewById(R.id.tv_tag23);
					viewHolder.tvPriseNum3 = (TextView) view.findViewById(R.id.tv_prise_num3);
					viewHolder.item3 = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home3);
					viewHolder.tvAuthor3 = (TextView) view.findViewById(R.id.tv_author3);

					// The holder travels on the view's tag; the else branch reads it back when the
					// list hands this view in again as convertView.
					view.setTag(viewHolder);
				} else {
					view = convertView;
					viewHolder = (CQViewHolder) view.getTag();
				}
				// Binding runs for fresh and recycled views alike, so text, images, visibility and
				// listeners from a previous row are replaced.
				bundleQuestion(viewHolder, dataArray);//绑定数据

				break;
			case R_TEST:
				RTViewHolder2 viewHolder2 = null;
				if (convertView == null) {
					viewHolder2 = new RTViewHolder2();
					view = View.inflate(mActivity, R.layout.homepager_r_test, null);
					viewHolder2.ivQuiz = (ImageView) view.findViewById(R.id.iv_test_item);
					viewHolder2.tvTitle = (TextView) view.findViewById(R.id.tv_title);
					viewHolder2.tvNum = (TextView) view.findViewById(R.id.tv_test_user_num);
					viewHolder2.rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);

					viewHolder2.ivQuiz1 = (ImageView) view.findViewById(R.id.iv_test_item1);
					viewHolder2.tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
					viewHolder2.tvNum1 = (TextView) view.findViewById(R.id.tv_test_user_num1);
					viewHolder2.rlItem1 = (RelativeLayout) view.findViewById(R.id.rl_item1);

					// The refresh-id button serves as the quiz row's "more" button, wired in
					// bundleQuizData.
					viewHolder2.btMore = (Button) view.findViewById(R.id.bt_refresh);

					view.setTag(viewHolder2);
				} else {
					view = convertView;
					viewHolder2 = (RTViewHolder2) view.getTag();
				}
				// The quiz array is parsed after holder setup; the same dataArray variable is
				// reused across cases because it is declared in the first case.
				dataArray = JSONArray.parseArray(info.replace("&quiz&", ""));
				bundleQuizData(viewHolder2, dataArray);
				break;
			case RECOMMEND_USER:
				RGViewHolder3 viewHolder3 = null;
				if (convertView == null) {
					viewHolder3 = new RGViewHolder3();
					view = View.inflate(mActivity, R.layout.homepager_recommend_user2, null);

					viewHolder3.llItem = (LinearLayout) view.findViewById(R.id.item);
					viewHolder3.touxiang = (CircularImage) view.findViewById(R.id.civ_touxiang);
					viewHolder3.ivVip = (ImageView) view.findViewById(R.id.iv_vip);
					viewHolder3.ivOtf = (ImageView) view.findViewById(R.id.iv_otf);
					viewHolder3.tvName = (TextView) view.findViewById(R.id.title);

					viewHolder3.svContainer = (CanScrollView) view.findViewById(R.id.sv_container);

					viewHolder3.llItem1 = (LinearLayout) view.findViewById(R.id.item1);
					viewHolder3.touxiang1 = (CircularImage) view.findViewById(R.id.civ_touxiang1);
					viewHolder3.ivVip1 = (ImageView) view.findViewById(R.id.iv_vip1);
					viewHolder3.ivOtf1 = (ImageView) view.findViewById(R.id.iv_otf1);
					viewHolder3.tvName1 = (TextView) view.findViewById(R.id.title1);

					viewHolder3.llItem2 = (LinearLayout) view.findViewById(R.id.item2);
					viewHolder3.touxiang2 = (CircularImage) view.findViewById(R.id.civ_touxiang2);
					viewHolder3.ivVip2 = (ImageView) view.findViewById(R.id.iv_vip2);
					viewHolder3.ivOtf2 = (ImageView) view.findViewById(R.id.iv_otf2);
					viewHolder3.tvName2 = (TextView) view.findViewById(R.id.title2);

					viewHolder3.llItem3 = (LinearLayout) view.findViewById(R.id.item3);
					viewHolder3.touxiang3 = (CircularImage) view.findViewById(R.id.civ_touxiang3);
					viewHolder3.ivVip3 = (ImageView) view.findViewById(R.id.iv_vip3);
					viewHolder3.ivOtf3 = (ImageView) view.findViewById(R.id.iv_otf3);
					viewHolder3.tvName3 = (TextView) view.findViewById(R.id.title3);

					view.setTag(viewHolder3);
				} else {
					view = convertView;
					viewHolder3 = (RGViewHolder3) view.getTag();
				}
				dataArray = JSONArray.parseArray(info.replace("&user&", ""));
				// Resets the scroll position of the user strip before rebinding, so a recycled row
				// does not appear part way along with the previous row's offset.
				viewHolder3.svContainer.scrollTo(0, 0);
				bindUserData(viewHolder3, dataArray);

				break;
			case RECOMMEND_QUES:
				final RQViewHolder4 viewHolder4;
				// This type binds nothing from its list entry. The category buttons are built from
				// bundleQuesType only when the layout is first inflated. A recycled view keeps the
				// buttons it already has, and the info string is never parsed for this row.
				if (convertView == null) {
					viewHolder4 = new RQViewHolder4();
					view = View.inflate(mActivity, R.layout.homepager_recommend_ques, null);
					viewHolder4.svContainer = (CanScrollView) view.findViewById(R.id.sv_container);
					viewHolder4.llHotCategoryContainer = (LinearLayout) view.findViewById(R.id.ll_hot_category_container);
					view.setTag(viewHolder4);
					//动态添加内容，复用的视图不再重新添加
					bundleQuesType(viewHolder4.llHotCategoryContainer);
				} else {
					view = convertView;
					viewHolder4 = (RQViewHolder4) view.getTag();
				}
				break;
			case RECOMMEND_GROUP:
				RUViewHolder5 viewHolder5 = null;
				if (convertView == null) {
					viewHolder5 = new RUViewHolder5();
					view = View.inflate(mActivity, R.layout.homepager_recommend_group, null);
					viewHolder5.llItem = (LinearLayout) view.findViewById(R.id.ll_item_rg);
					viewHolder5.ivPortrait = (ImageView) view.findViewById(R.id.iv_portrait);
					viewHolder5.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
					viewHolder5.tvInfo = (TextView) view.findViewById(R.id.tv_info);

					viewHolder5.llItem1 = (LinearLayout) view.findViewById(R.id.ll_item1_rg);
					viewHolder5.ivPortrait1 = (ImageView) view.findViewById(R.id.iv_portrait1);
					viewHolder5.tvDesc1 = (TextView) view.findViewById(R.id.tv_desc1);
					viewHolder5.tvInfo1 = (TextView) view.findViewById(R.id.tv_info1);

					view.setTag(viewHolder5);
				} else {
					view = convertView;
					viewHolder5 = (RUViewHolder5) view.getTag();
				}
				// Group rows show the first two entries of this array; see bundleGroup.
				dataArray = JSONArray.parseArray(info.replace("&group&", ""));
				bundleGroup(viewHolder5, dataArray);
				break;
			case C_ZHUANTI:
				// The topic-series array is parsed before the holder is set up. The timing badges
				// are computed from it in bundleZhuantiData.
				dataArray = JSONObject.parseArray(info.replace("&zhuanti&", ""));
				RTViewHolder6 viewHolder6 = null;
				if (convertView == null) {
					viewHolder6 = new RTViewHolder6();
					view = View.inflate(mActivity, R.layout.homepager_c_zhuanti, null);
					viewHolder6.rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
					viewHolder6.ivZhuanti = (ImageView) view.findViewById(R.id.iv_zhuanti_item);
					viewHolder6.tvTitle = (TextView) view.findViewById(R.id.tv_title);
					viewHolder6.tvUser = (TextView) view.findViewById(R.id.tv_user_num);

					viewHolder6.ivTag = (ImageView) view.findViewById(R.id.iv_tag);
					viewHolder6.ivStart = (ImageView) view.findViewById(R.id.iv_start);

					viewHolder6.rlItem1 = (RelativeLayout) view.findViewById(R.id.rl_item1);
					viewHolder6.ivZhuanti1 = (ImageView) view.findViewById(R.id.iv_zhuanti_item1);
					viewHolder6.tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
					viewHolder6.tvUser1 = (TextView) view.findViewById(R.id.tv_user_num1);

					viewHolder6.ivTag1 = (ImageView) view.findViewById(R.id.iv_tag1);
					viewHolder6.ivStart1 = (ImageView) view.findViewById(R.id.iv_start1);
					viewHolder6.btMore = (Button) view.findViewById(R.id.bt_refresh);

					view.setTag(viewHolder6);
				} else {
					view = convertView;
					viewHolder6 = (RTViewHolder6) view.getTag();
				}
				bundleZhuantiData(viewHolder6, dataArray);
				break;

			case R_TOPIC:
				CQRTViewHolder viewHolder7 = null;
				if (convertView == null) {
					viewHolder7 = new CQRTViewHolder();
					view = View.inflate(mActivity, R.layout.homepager_c_ques_r_topic, null);
					viewHolder7.ivKindIcon = (ImageView) view.findViewById(R.id.iv_kind_icon);
					viewHolder7.tvKindDesc = (TextView) view.findViewById(R.id.tv_kind_desc);

					viewHolder7.ivContent = (ImageView) view.findViewById(R.id.iv_content);
					viewHolder7.tvContent = (TextView) view.findViewById(R.id.tv_content);
					viewHolder7.tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
					viewHolder7.tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
					viewHolder7.tvPriseNum = (TextView) view.findViewById(R.id.tv_prise_num);
					viewHolder7.item = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home);
					viewHolder7.tvAuthor = (TextView) view.findViewById(R.id.tv_author);

					viewHolder7.ivContent1 = (ImageView) view.findViewById(R.id.iv_content1);
					viewHolder7.tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
					viewHolder7.tvTag11 = (TextView) view.findViewById(R.id.tv_tag11);
					viewHolder7.tvTag21 = (TextView) view.findViewById(R.id.tv_tag21);
					viewHolder7.tvPriseNum1 = (TextView) view.findViewById(R.id.tv_prise_num1);
					viewHolder7.item1 = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home1);
					viewHolder7.tvAuthor1 = (TextView) view.findViewById(R.id.tv_author1);

					viewHolder7.ivContent2 = (ImageView) view.findViewById(R.id.iv_content2);
					viewHolder7.tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
					viewHolder7.tvTag12 = (TextView) view.findViewById(R.id.tv_tag12);
					viewHolder7.tvTag22 = (TextView) view.findViewById(R.id.tv_tag22);
					viewHolder7.tvPriseNum2 = (TextView) view.findViewById(R.id.tv_prise_num2);
					viewHolder7.item2 = (RelativeLayout) view.findViewById(R.id.rl_topic_ques_home2);
					viewHolder7.tvAuthor2 = (TextView) view.findViewById(R.id.tv_author2);

					view.setTag(viewHolder7);
				} else {
					view = convertView;
					viewHolder7 = (CQRTViewHolder) view.getTag();
				}
				// The marker is removed and the array parsed inline; bundleTopic needs at least
				// three entries.
				bundleTopic(viewHolder7, JSONObject.parseArray(info.replace("&topic&", "")));//绑定数据
				break;
		}
		// Returns the inflated or recycled row for the list to display.
		return view;
	}

	/**
	 * Four question cards, item to item3, under one header icon and label. Each card has an image,
	 * text, two tag slots, a praise count, an author and two badge views.
	 */
	class CQViewHolder {
		RelativeLayout item, item1, item2, item3;
		ImageView ivContent, ivContent1, ivContent2, ivKindIcon, ivContent3;
		TextView tvContent, tvContent1, tvContent2, tvKindDesc, tvTag1, tvTag2, tvTag11, tvTag21, tvAuthor, tvAuthor1, tvAuthor2, tvPriseNum, tvPriseNum1, tvPriseNum2, tvContent3, tvTag13, tvTag23, tvPriseNum3, tvAuthor3;
		TextView tvType1, tvType2, tvType11, tvType21, tvType12, tvType22, tvType13, tvType23;
	}

	/**
	 * Three topic cards with the same per-card fields as the question holder, minus the badges and
	 * the fourth card.
	 */
	class CQRTViewHolder {
		RelativeLayout item, item1, item2;
		ImageView ivContent, ivContent1, ivContent2, ivKindIcon;
		TextView tvContent, tvContent1, tvContent2, tvKindDesc, tvTag1, tvTag2, tvTag11, tvTag21, tvAuthor, tvAuthor1, tvAuthor2, tvPriseNum, tvPriseNum1, tvPriseNum2, tvTag12, tvTag22;
	}

	/**
	 * Two quiz cards and the row's "more" button.
	 */
	class RTViewHolder2 {
		ImageView ivQuiz, ivQuiz1;
		RelativeLayout rlItem, rlItem1;
		TextView tvTitle, tvNum, tvTitle1, tvNum1;
		Button btMore;
	}

	/**
	 * Two topic-series cards. ivStart and ivTag are badges whose visibility encodes whether the
	 * item has not started, is running or has finished.
	 */
	class RTViewHolder6 {
		ImageView ivZhuanti, ivStart, ivTag, ivZhuanti1, ivStart1, ivTag1;
		RelativeLayout rlItem, rlItem1;
		TextView tvTitle, tvUser, tvTitle1, tvUser1;

		Button btMore;
	}

	/**
	 * Four user cards, each with an avatar, a crown image for membership level (ivVip) and a
	 * separate marker for type "vip" (ivOtf).
	 */
	class RGViewHolder3 {
		CircularImage touxiang, touxiang1, touxiang2, touxiang3;
		ImageView ivVip, ivVip1, ivVip2, ivVip3;
		ImageView ivOtf, ivOtf1, ivOtf2, ivOtf3;
		TextView tvName, tvName1, tvName2, tvName3;
		LinearLayout llItem, llItem1, llItem2, llItem3;
		CanScrollView svContainer;
	}

	/**
	 * Holds only the container that receives one inflated button per hot category.
	 */
	class RQViewHolder4 {
		LinearLayout llHotCategoryContainer;
		CanScrollView svContainer;
	}

	/**
	 * Two group cards, each with a portrait, a member count and a name.
	 */
	class RUViewHolder5 {
		ImageView ivPortrait, ivPortrait1;
		LinearLayout llItem, llItem1;
		TextView tvDesc, tvInfo, tvDesc1, tvInfo1;
	}

	//绑定推荐组团
	private void bundleGroup(RUViewHolder5 holder5, JSONArray dataArray) {
		// Reads entries 0 and 1 only, so the group array needs at least two objects, and any extra
		// entries are ignored. Each pic_url goes through URLUtils.getGroupPortraitUrl before it is
		// compared with the ImageView's tag.
		JSONObject jsonGroup1 = dataArray.getJSONObject(0);
		JSONObject jsonGroup2 = dataArray.getJSONObject(1);
		String iconId1 = jsonGroup1.getString("pic_url");
		String iconId2 = jsonGroup2.getString("pic_url");
		String name1 = jsonGroup1.getString("name");
		String name2 = jsonGroup2.getString("name");
		holder5.tvInfo.setText(name1);
		holder5.tvInfo1.setText(name2);
		String liveNum1 = jsonGroup1.getString("join_num");
		String liveNum2 = jsonGroup2.getString("join_num");
		// The tag remembers the URL last loaded into this ImageView. Comparing against it skips a
		// reload when a recycled row shows the same group again. A fresh view's null tag differs
		// from any non-null URL, so the first bind loads the image.
		String icon1 = (String) holder5.ivPortrait.getTag();
		String icon2 = (String) holder5.ivPortrait1.getTag();
		if (!TextUtils.equals(icon1, URLUtils.getGroupPortraitUrl(iconId1))) {
			utils.display(holder5.ivPortrait, URLUtils.getGroupPortraitUrl(iconId1));
			holder5.ivPortrait.setTag(URLUtils.getGroupPortraitUrl(iconId1));
		}
		if (!TextUtils.equals(icon2, URLUtils.getGroupPortraitUrl(iconId2))) {
			utils.display(holder5.ivPortrait1, URLUtils.getGroupPortraitUrl(iconId2));
			holder5.ivPortrait1.setTag(URLUtils.getGroupPortraitUrl(iconId2));
		}
		// join_num is shown with 人 after it; for example 35 shows as 35人. A missing field is
		// returned as null by getString and shows as null人.
		holder5.tvDesc1.setText(liveNum2 + "人");
		holder5.tvDesc.setText(liveNum1 + "人");

		// The ids are captured as finals for the listeners. Each bind sets new listeners, so a
		// recycled card opens the group it now shows.
		final String id1 = jsonGroup1.getString("id");
		final String id2 = jsonGroup2.getString("id");
		holder5.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visitor is sent to login and the tap ends there. The network check comes
				// second, so a visitor reaches login even when offline.
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					// With no network, the str_1112 message is shown as a toast and nothing is
					// opened.
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, TopicsInGroupActivity.class);
				// The group id travels under the extra key gj_g_id.
				intent.putExtra("gj_g_id", id1);
				mActivity.startActivity(intent);
			}
		});
		holder5.llItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, TopicsInGroupActivity.class);
				intent.putExtra("gj_g_id", id2);
				mActivity.startActivity(intent);
			}
		});
	}

	//绑定快速测试数据
	private void bundleQuizData(RTViewHolder2 viewHolder2, JSONArray dataArray) {
		// Uses quizzes 0 and 1 only; the array needs at least two objects.
		JSONObject quiz1 = dataArray.getJSONObject(0);
		JSONObject quiz2 = dataArray.getJSONObject(1);

		// Set on every bind. It opens MyTestActivity through ActivityManager, after the same
		// visitor and network checks as the cards.
		viewHolder2.btMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				ActivityManager.StartActivity(mActivity, MyTestActivity.class, false);
			}
		});
		String iconId1 = quiz1.getString("q_pic"),
				iconId2 = quiz2.getString("q_pic");
		String liveNum1 = quiz1.getString("question_num"),
				liveNum2 = quiz2.getString("question_num");
		String userNum1 = quiz1.getString("q_user_num"),
				userNum2 = quiz2.getString("q_user_num");
		String name1 = quiz1.getString("q_title"),
				name2 = quiz2.getString("q_title");

		L.v("----URLUtils.getZhuanTiPortraitUrl(pic)---" + URLUtils.getZhuanTiPortraitUrl(iconId1));
		// Same tag-as-last-URL check as the group row, with URLs built by getQuizPortraitUrl from
		// q_pic.
		String icon1 = (String) viewHolder2.ivQuiz.getTag();
		String icon2 = (String) viewHolder2.ivQuiz1.getTag();
		if (!TextUtils.equals(icon1, URLUtils.getQuizPortraitUrl(iconId1))) {
			utils.display(viewHolder2.ivQuiz, URLUtils.getQuizPortraitUrl(iconId1));
			viewHolder2.ivQuiz.setTag(URLUtils.getQuizPortraitUrl(iconId1));
		}
		if (!TextUtils.equals(icon2, URLUtils.getQuizPortraitUrl(iconId2))) {
			utils.display(viewHolder2.ivQuiz1, URLUtils.getQuizPortraitUrl(iconId2));
			viewHolder2.ivQuiz1.setTag(URLUtils.getQuizPortraitUrl(iconId2));
		}
		// The quiz ids are captured for the two card listeners, which pass them to
		// AnswerQuizActivity.startActivity.
		final String q_id1 = quiz1.getString("q_id");
		final String q_id2 = quiz2.getString("q_id");

		viewHolder2.rlItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				AnswerQuizActivity.startActivity(mActivity, q_id1);
			}
		});
		viewHolder2.rlItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				AnswerQuizActivity.startActivity(mActivity, q_id2);
			}
		});

		viewHolder2.tvTitle.setText(name1);
		viewHolder2.tvTitle1.setText(name2);

		// The question count and player count are joined. For example, question_num 10 and
		// q_user_num 250 give "10题    |   250人参加".
		viewHolder2.tvNum.setText(liveNum1 + "题" + "    |   " + userNum1 + "人参加");
		viewHolder2.tvNum1.setText(liveNum2 + "题" + "   |   " + userNum2 + "人参加");
	}

	//绑定推荐数据
	private void bindUserData(RGViewHolder3 holder3, JSONArray dataArray) {
		// Reads users 0 to 3, so the array needs at least four objects. Each user then goes
		// through the same steps: the vip marker, the crown level, the name, the avatar, hiding
		// the current user and the click target.
		JSONObject user1 = dataArray.getJSONObject(0);
		JSONObject user2 = dataArray.getJSONObject(1);
		JSONObject user3 = dataArray.getJSONObject(2);
		JSONObject user4 = dataArray.getJSONObject(3);
		//是否是会员
		String isVip1 = user1.getString("type");
		String isVip2 = user2.getString("type");
		String isVip3 = user3.getString("type");
		String isVip4 = user4.getString("type");
		//显示是否是会员
		if (!TextUtils.equals("vip", isVip1)) {
			// ivOtf is shown only when type is exactly "vip". Any other value, null included,
			// hides it. Both branches set visibility, so a recycled row never keeps the previous
			// user's state.
			holder3.ivOtf.setVisibility(View.GONE);
		} else {
			holder3.ivOtf.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.equals("vip", isVip2)) {
			holder3.ivOtf1.setVisibility(View.GONE);
		} else {
			holder3.ivOtf1.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.equals("vip", isVip3)) {
			holder3.ivOtf2.setVisibility(View.GONE);
		} else {
			holder3.ivOtf2.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.equals("vip", isVip4)) {
			holder3.ivOtf3.setVisibility(View.GONE);
		} else {
			holder3.ivOtf3.setVisibility(View.VISIBLE);
		}

		//显示会员皇冠
		String ftime1 = user1.getString("see_answer_free_date");
		String ftime2 = user2.getString("see_answer_free_date");
		String ftime3 = user3.getString("see_answer_free_date");
		String ftime4 = user4.getString("see_answer_free_date");
		// UserInfoUtils.isVip turns each see_answer_free_date string into a level. In the branches
		// below, 0 hides the crown, 1 shows the silver crown and 2 the gold one. Any other value
		// changes neither visibility nor image, so the card keeps what the recycled view last
		// showed.
		int freeTimeForDay1 = UserInfoUtils.isVip(ftime1);
		int freeTimeForDay2 = UserInfoUtils.isVip(ftime2);
		int freeTimeForDay3 = UserInfoUtils.isVip(ftime3);
		int freeTimeForDay4 = UserInfoUtils.isVip(ftime4);
		if (freeTimeForDay1 == 0) {//无会员
			holder3.ivVip.setVisibility(View.GONE);
		} else if (freeTimeForDay1 == 1) {//白银会员
			holder3.ivVip.setVisibility(View.VISIBLE);
			holder3.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (freeTimeForDay1 == 2) {//黄金会员
			holder3.ivVip.setVisibility(View.VISIBLE);
			holder3.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}
		//显示会员皇冠 1
		if (freeTimeForDay2 == 0) {//无会员
			holder3.ivVip1.setVisibility(View.GONE);
		} else if (freeTimeForDay2 == 1) {//白银会员
			holder3.ivVip1.setVisibility(View.VISIBLE);
			holder3.ivVip1.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (freeTimeForDay2 == 2) {//黄金会员
			holder3.ivVip1.setVisibility(View.VISIBLE);
			holder3.ivVip1.setImageResource(R.drawable.icon_goldcrown_s);
		}

		//显示会员皇冠 2
		if (freeTimeForDay3 == 0) {//无会员
			holder3.ivVip2.setVisibility(View.GONE);
		} else if (freeTimeForDay3 == 1) {//白银会员
			holder3.ivVip2.setVisibility(View.VISIBLE);
			holder3.ivVip2.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (freeTimeForDay3 == 2) {//黄金会员
			holder3.ivVip2.setVisibility(View.VISIBLE);
			holder3.ivVip2.setImageResource(R.drawable.icon_goldcrown_s);
		}

		//显示会员皇冠 3
		if (freeTimeForDay4 == 0) {//无会员
			holder3.ivVip3.setVisibility(View.GONE);
		} else if (freeTimeForDay4 == 1) {//白银会员
			holder3.ivVip3.setVisibility(View.VISIBLE);
			holder3.ivVip3.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (freeTimeForDay4 == 2) {//黄金会员
			holder3.ivVip3.setVisibility(View.VISIBLE);
			holder3.ivVip3.setImageResource(R.drawable.icon_goldcrown_s);
		}

		String name1 = user1.getString("username");
		String name2 = user2.getString("username");
		String name3 = user3.getString("username");
		String name4 = user4.getString("username");
		// Names are set directly; a missing username is passed to setText as null.
		holder3.tvName.setText(name1);
		holder3.tvName1.setText(name2);
		holder3.tvName2.setText(name3);
		holder3.tvName3.setText(name4);

		String iconId1 = user1.getString("image_id");
		String iconId2 = user2.getString("image_id");
		String iconId3 = user3.getString("image_id");
		String iconId4 = user4.getString("image_id");

		// Avatar URLs are built from image_id by URLUtils.getImageUrl. They are then compared with
		// each CircularImage's tag, so only changed avatars are reloaded.
		String icon1 = URLUtils.getImageUrl(iconId1);
		String icon2 = URLUtils.getImageUrl(iconId2);
		String icon3 = URLUtils.getImageUrl(iconId3);
		String icon4 = URLUtils.getImageUrl(iconId4);
		String iconTag1 = (String) holder3.touxiang.getTag();
		String iconTag2 = (String) holder3.touxiang1.getTag();
		String iconTag3 = (String) holder3.touxiang2.getTag();
		String iconTag4 = (String) holder3.touxiang3.getTag();
		if (!TextUtils.equals(iconTag1, icon1)) {
			utils.display(holder3.touxiang, icon1);
			holder3.touxiang.setTag(icon1);
		}
		if (!TextUtils.equals(iconTag2, icon2)) {
			utils.display(holder3.touxiang1, icon2);
			holder3.touxiang1.setTag(icon2);
		}
		if (!TextUtils.equals(iconTag3, icon3)) {
			utils.display(holder3.touxiang2, icon3);
			holder3.touxiang2.setTag(icon3);
		}
		if (!TextUtils.equals(iconTag4, icon4)) {
			utils.display(holder3.touxiang3, icon4);
			holder3.touxiang3.setTag(icon4);
		}

		// A card whose user_id equals GlobalConstants.mCurrentUserId is hidden, so users are not
		// recommended to themselves. The else branches make cards visible again, because a
		// recycled row may have hidden one for an earlier user.
		final String mCurrentUserId = GlobalConstants.mCurrentUserId;
		final String userId1 = user1.getString("user_id");
		final String userId2 = user2.getString("user_id");
		final String userId3 = user3.getString("user_id");
		final String userId4 = user4.getString("user_id");
		if (TextUtils.equals(userId1, mCurrentUserId)) {
			holder3.llItem.setVisibility(View.GONE);
		} else {
			holder3.llItem.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(userId2, mCurrentUserId)) {
			holder3.llItem1.setVisibility(View.GONE);
		} else {
			holder3.llItem1.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(userId3, mCurrentUserId)) {
			holder3.llItem2.setVisibility(View.GONE);
		} else {
			holder3.llItem2.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(userId4, mCurrentUserId)) {
			holder3.llItem3.setVisibility(View.GONE);
		} else {
			holder3.llItem3.setVisibility(View.VISIBLE);
		}

		// Each card opens OtherUserInfoActivity for its own captured user id, after the visitor
		// and network checks.
		holder3.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				// The target user id is passed under the extra key to_user_id.
				intent.putExtra("to_user_id", userId1);
				mActivity.startActivity(intent);
			}
		});
		holder3.llItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", userId2);
				mActivity.startActivity(intent);
			}
		});
		holder3.llItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", userId3);
				mActivity.startActivity(intent);
			}
		});
		holder3.llItem3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", userId4);
				mActivity.startActivity(intent);
			}
		});
	}


	//推荐类型
	private void bundleQuesType(LinearLayout hotCategoryLayout) {
		// Only called once per inflated category row, from getView; all the work is in
		// parseHotCategory.
		parseHotCategory(hotCategoryLayout);
	}

	//热门类型
	public void parseHotCategory(LinearLayout hotCategoryLayout) {
		// Builds one clickable button per hot category into the given container. The button order,
		// label, icon and background all come from the JSON returned by getHotCatoryByUserAge.
		List<String> hotCategory = new ArrayList<String>();
		String jsonObjectCategory = getHotCatoryByUserAge();
		if (jsonObjectCategory == null) {//为空时读取缓存
			jsonObjectCategory = SharedPreUtils.getHotCategory();
		}
		// Clears the container first, so a repeat call replaces the buttons instead of adding a
		// second set.
		hotCategoryLayout.removeAllViews();
		hotCategory.clear();
		JSONObject jsonAllCategory = JSONObject.parseObject(jsonObjectCategory);
		// Keys are read by number, not by their order in the JSON text. The loop asks for
		// apptuijian1, apptuijian2 and so on, and stops at the first key that is missing. With the
		// fixed string below it collects 12 entries. A gap, such as no apptuijian5, would stop it
		// at 4.
		String ques = "apptuijian";
		String tempKey;
		String tempStr;
		int index = 1;
		tempKey = ques + index;
		while ((tempStr = jsonAllCategory.getString(tempKey)) != null) {
			hotCategory.add(tempStr);
			tempKey = ques + ++index;
		}
		// One listener serves every button; it tells them apart by the index stored in each
		// button's tag.
		HotCategoryListener listener = new HotCategoryListener(hotCategory);
		for (int i = 0; i < hotCategory.size(); i++) {
			View hotCategoryView = View.inflate(mActivity, R.layout.item_hot_category, null);
			LinearLayout hotCategoryInLayout = (LinearLayout) hotCategoryView.findViewById(R.id.ll_hot_category_in);
			// The background selector comes from the text before the first "-". For a string with
			// no "-", split returns the whole string, so the whole name is used.
			Drawable drawable = UIUtils.getDrawalbeSelector(hotCategory.get(i).split("-")[0]);
			hotCategoryInLayout.setBackgroundDrawable(drawable);

			hotCategoryInLayout.setClickable(true);
			TextView tvCategoryName = (TextView) hotCategoryInLayout.findViewById(R.id.tv_category_name);
			ImageView ivCategoryIcon = (ImageView) hotCategoryInLayout.findViewById(R.id.iv_category_icon);
			Bitmap bitmap = null;
			//新的字符串形式：科学-sience
			if (hotCategory.get(i).contains("-")) {
				// For "A-B", the label and icon come from B while the background came from A. A
				// string without "-" uses itself for all three.
				tvCategoryName.setText(hotCategory.get(i).split("-")[1]);
				bitmap = UIUtils.getDrawalbeIcon(hotCategory.get(i).split("-")[1]);
			} else {
				tvCategoryName.setText(hotCategory.get(i));
				bitmap = UIUtils.getDrawalbeIcon(hotCategory.get(i));
			}
			ivCategoryIcon.setImageBitmap(bitmap);
			hotCategoryInLayout.setOnClickListener(listener);
			// The tag is the button's position in hotCategory; HotCategoryListener reads it back
			// as an Integer.
			hotCategoryInLayout.setTag(i);
			hotCategoryLayout.addView(hotCategoryView);
		}

	}

	/**
	 * Shared click handler for the category buttons. It keeps the category list it was built with,
	 * and maps the tapped button to a category index and a color.
	 */
	class HotCategoryListener implements View.OnClickListener {
		List<String> hotCategory;

		public HotCategoryListener(List<String> hotCategory) {
			this.hotCategory = hotCategory;
		}

		@Override
		public void onClick(View view) {
			if (idVisitor()) {
				return;
			}
			if (!UIUtils.isNetAvailable()) {
				UIUtils.showToast(mActivity.getString(R.string.str_1112));
				return;
			}

			// The tag is the button's index in the parsed list. It is sent as "category" and also
			// indexes colors, so it must stay below the 12 entries there. For example, the third
			// button has tag 2 and sends colors[2], question_catory_3.
			int category = (Integer) view.getTag();
			Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
			intent.putExtra("category", category);
			// The value sent is a color resource id, not a resolved color.
			intent.putExtra("colorId", colors[category]);
			mActivity.startActivity(intent);
		}
	}

	/**
	 * One color per category slot, in the order of the apptuijian keys: index i pairs with the
	 * button built from apptuijian(i+1).
	 */
	private int[] colors = {
			R.color.question_catory_1,
			R.color.question_catory_2,
			R.color.question_catory_3,
			R.color.question_catory_4,
			R.color.question_catory_5,
			R.color.question_catory_6,
			R.color.question_catory_7,
			R.color.question_catory_8,
			R.color.question_catory_9,
			R.color.question_catory_10,
			R.color.question_catory_11,
			R.color.question_catory_12
	};

	/**
	 * Besides testing, this acts: when GlobalConstants.ISVISITOR is set, it starts LoginActivity
	 * with addAccount true and then returns true. Listeners return right after a true result, so a
	 * visitor's tap opens login instead of the target screen.
	 */
	public boolean idVisitor() {
		if (GlobalConstants.ISVISITOR) {
			Intent intent = new Intent(mActivity, LoginActivity.class);
			intent.putExtra("addAccount", true);
			mActivity.startActivity(intent);
			return true;
		}
		return false;
	}
	//绑定专题数据
	private void bundleZhuantiData(RTViewHolder6 viewHolder6, JSONArray dataArray) {
		// Uses series 0 and 1 only, so the array needs at least two objects. Besides text and
		// images, it decides each card's badges from the start and finish times, and the badges
		// then control what a tap does.
		JSONObject zhuanti1 = dataArray.getJSONObject(0);
		JSONObject zhuanti2 = dataArray.getJSONObject(1);

		// Set on every bind. It opens ZhuanTiActivity through ActivityManager after the visitor
		// and network checks.
		viewHolder6.btMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				ActivityManager.StartActivity(mActivity, ZhuanTiActivity.class, false);
			}
		});
		// Images go through getZhuanTiPortraitUrl and the usual tag comparison, so an unchanged
		// series image is not reloaded.
		String iconId1 = zhuanti1.getString("pic"),
				iconId2 = zhuanti2.getString("pic");

		String icon1 = (String) viewHolder6.ivZhuanti.getTag();
		String icon2 = (String) viewHolder6.ivZhuanti1.getTag();
		if (!TextUtils.equals(icon1, URLUtils.getZhuanTiPortraitUrl(iconId1))) {
			utils.display(viewHolder6.ivZhuanti, URLUtils.getZhuanTiPortraitUrl(iconId1));
			viewHolder6.ivZhuanti.setTag(URLUtils.getZhuanTiPortraitUrl(iconId1));
		}
		if (!TextUtils.equals(icon2, URLUtils.getZhuanTiPortraitUrl(iconId2))) {
			utils.display(viewHolder6.ivZhuanti1, URLUtils.getZhuanTiPortraitUrl(iconId2));
			viewHolder6.ivZhuanti1.setTag(URLUtils.getZhuanTiPortraitUrl(iconId2));
		}

		viewHolder6.tvTitle.setText(zhuanti1.getString("name"));
		viewHolder6.tvTitle1.setText(zhuanti2.getString("name"));

		// The join count is shown with 人参加 after it; for example, joinnum 80 shows "80人参加".
		viewHolder6.tvUser.setText(zhuanti1.getString("joinnum") + "人参加");
		viewHolder6.tvUser1.setText(zhuanti2.getString("joinnum") + "人参加");
		// The name is read again into a final because the listener passes it, with m_id, to
		// AnswerTopicActivity.
		final String name_group_1 = zhuanti1.getString("name");
		final String name_group_2 = zhuanti2.getString("name");
		final String m_id1 = zhuanti1.getString("m_id");
		final String m_id2 = zhuanti2.getString("m_id");
		// start_time is used twice. Date2String gives the start as a numeric string for
		// Long.parseLong, and getShowNewTime gives the finish, also as a numeric string. The
		// current time goes through Date2String as well, so all three compared values come from
		// the TimeUtils conversions.
		String startTime_1 = zhuanti1.getString("start_time");
		String startTime_2 = zhuanti2.getString("start_time");

		//算出本地结束的时间
		//String 字段转化为long 字段
		String startTime_Long_String_1 = TimeUtils.Date2String(startTime_1);
		String startTime_Long_String_2 = TimeUtils.Date2String(startTime_2);
		// The default of "0" means that after a ParseException, Long.parseLong still gets a
		// number. With a finish of 0, a series past its start fails the middle test below and
		// shows neither badge.
		String finishTime_Long_String_1 = "0";
		try {
			finishTime_Long_String_1 = TimeUtils.getShowNewTime(startTime_1);
		} catch (ParseException e) {
			//解析失败时保持默认值"0"
		}
		String finishTime_Long_String_2 = "0";
		try {
			finishTime_Long_String_2 = TimeUtils.getShowNewTime(startTime_2);
		} catch (ParseException e) {
			//解析失败时保持默认值"0"
		}
		//String 字段转化为long 字段
		String nowTime_loca_now = TimeUtils.Date2String(new Date());
		L.v("---nowTime---" + nowTime_loca_now);
		L.v("---finishTime---" + finishTime_Long_String_1);
		long start_Time_1 = Long.parseLong(startTime_Long_String_1);
		long start_Time_2 = Long.parseLong(startTime_Long_String_2);

		long finishTime_1 = Long.parseLong(finishTime_Long_String_1);
		long finishTime_2 = Long.parseLong(finishTime_Long_String_2);
		long nowTime = Long.parseLong(nowTime_loca_now);
		L.v("-nowTimeLong-" + nowTime + "-startTimeLong-" + start_Time_1 + "-finishTimeLong-" + finishTime_1);
		// Three cases, checked in order. Take a start of 100 and a finish of 200. At now 50,
		// ivStart and ivTag both show (not started). At now 150, only ivTag shows (running). At
		// now 250, both are hidden (ended). Every branch sets both views, so recycled cards do not
		// keep stale badges.
		if (nowTime < start_Time_1) {
			viewHolder6.ivStart.setVisibility(View.VISIBLE);
			viewHolder6.ivTag.setVisibility(View.VISIBLE);

		} else if (nowTime < finishTime_1) {
			viewHolder6.ivStart.setVisibility(View.GONE);
			viewHolder6.ivTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder6.ivStart.setVisibility(View.GONE);
			viewHolder6.ivTag.setVisibility(View.GONE);
		}
		if (nowTime < start_Time_2) {
			viewHolder6.ivStart1.setVisibility(View.VISIBLE);
			viewHolder6.ivTag1.setVisibility(View.VISIBLE);
		} else if (nowTime < finishTime_2) {
			viewHolder6.ivStart1.setVisibility(View.GONE);
			viewHolder6.ivTag1.setVisibility(View.VISIBLE);
		} else {
			viewHolder6.ivStart1.setVisibility(View.GONE);
			viewHolder6.ivTag1.setVisibility(View.GONE);
		}

		viewHolder6.rlItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				// ivStart is visible only before the start time, as set above. A series that has
				// not started therefore shows the str_1592 toast instead of opening. isShown also
				// requires the card's ancestors to be visible, which holds while the row is on
				// screen.
				if (viewHolder6.ivStart.isShown()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1592));
				} else {
					AnswerTopicActivity.startActivity(mActivity, m_id1, name_group_1);
				}
			}
		});
		viewHolder6.rlItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idVisitor()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				if (viewHolder6.ivStart1.isShown()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1592));
				} else {
					AnswerTopicActivity.startActivity(mActivity, m_id2, name_group_2);
				}
			}
		});
	}


	/**
	 * Fills three topic cards from entries 0 to 2, so the array needs at least three objects. The
	 * header and the tag visibility are set on every bind: topic rows show the first tag slot of
	 * each card and hide the second. The three card blocks repeat the same steps on different
	 * fields.
	 */
	private void bundleTopic(CQRTViewHolder holder, JSONArray dataArray) {
		holder.ivKindIcon.setImageResource(R.drawable.icon_home_topic);
		holder.tvKindDesc.setText("推荐话题");
		holder.tvTag2.setVisibility(View.GONE);
		holder.tvTag21.setVisibility(View.GONE);
		holder.tvTag22.setVisibility(View.GONE);
		holder.tvTag1.setVisibility(View.VISIBLE);
		holder.tvTag11.setVisibility(View.VISIBLE);
		holder.tvTag12.setVisibility(View.VISIBLE);

		//推荐话题有3个数据
		JSONObject jsonObject1 = dataArray.getJSONObject(0);
		JSONObject jsonObject2 = dataArray.getJSONObject(1);
		JSONObject jsonObject3 = dataArray.getJSONObject(2);

		// pic is an array; only its first URL is considered, and a missing array hides the image.
		JSONArray urlArray = jsonObject1.getJSONArray("pic");
		//公用一个内容图，当控制大图的显示和隐藏
		if (urlArray != null) {
			String url1 = urlArray.getString(0);

			// The image shows only when the first URL is non-empty and does not end in .gif;
			// otherwise it is hidden. A URL that passes is run through URLUtils.addHttps, and
			// every "images" in it is then replaced with "_thumbs". For example, a path ending
			// /images/a.jpg ends /_thumbs/a.jpg.
			if (!"".equals(url1) && !url1.endsWith(".gif")) {
				url1 = URLUtils.addHttps(url1).replace("images", "_thumbs");
				String url = (String) holder.ivContent.getTag();
				if (!TextUtils.equals(url, url1)) {
					utils.display(holder.ivContent, url1);
					holder.ivContent.setTag(url1);
				}
				holder.ivContent.setVisibility(View.VISIBLE);
			} else {
				holder.ivContent.setVisibility(View.GONE);
			}
		} else {
			holder.ivContent.setVisibility(View.GONE);
		}
		// A missing comment count is treated as "0", so Integer.parseInt gets a number and the
		// card shows "0条评论".
		String commentNum = jsonObject1.getString("gt_comment_num");
		if (commentNum == null) {
			commentNum = "0";
		}

		int commentnum1 = Integer.parseInt(commentNum);
		// Counts above 99 are capped in the text. For example, 150 shows "99+条评论" and 42 shows
		// "42条评论".
		if (commentnum1 > 99) {
			holder.tvPriseNum.setText("99+条评论");
		} else {
			holder.tvPriseNum.setText(commentnum1 + "条评论");
		}

		String titleContent1 = jsonObject1.getString("gt_title");
		String topicType1 = jsonObject1.getString("gt_status");
		// A gt_status of "2" puts the pinned-topic icon in front of the title. An ImageSpan covers
		// the four placeholder characters of "icon", so the drawable is drawn in their place, and
		// the HTML title is appended after it.
		if ("2".equals(topicType1)) {//置顶的话题
			Drawable drawable = UIUtils.getDrawable(R.drawable.icon_topic_top2);
			// The ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
			// size; a drawable with empty bounds would take no space and draw nothing.
			drawable.setBounds(0, 0,
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			SpannableString s = new SpannableString("icon");
			s.setSpan(imageSpan, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvContent.setText(s);
			holder.tvContent.append(Html.fromHtml(titleContent1));
		} else {
			holder.tvContent.setText(Html.fromHtml(titleContent1));
		}

		String userReward1 = jsonObject1.getString("gt_reward");
		// A non-empty reward other than "0" is appended after the title in bold orange. For
		// example, gt_reward 5 adds "[+5]", and "0" or a missing value adds nothing.
		if (!TextUtils.isEmpty(userReward1) && !TextUtils.equals("0", userReward1)) {
			String temp = "<font color=\"#FF9D17\"><b>[+" + userReward1 + "]</b></font>";
			holder.tvContent.append(Html.fromHtml(temp));
		}

		String tag1 = jsonObject1.getString("name");
		holder.tvTag1.setText(tag1);

		// Topic cards check only the network before opening TopicContentActivity with gt_id, so
		// visitors can open them.
		final String gtId = jsonObject1.getString("gt_id");
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}

				Intent intent = new Intent(mActivity, TopicContentActivity.class);
				intent.putExtra("gt_id", gtId);
				mActivity.startActivity(intent);
			}
		});
		String userName = jsonObject1.getString("username");
		// The author line is the fixed prefix 作者： followed by the username, which shows as "null"
		// when the field is missing.
		holder.tvAuthor.setText("作者：" + userName);


		// The second card repeats the first card's steps: the image rule, the comment cap, the
		// pinned icon, the reward suffix, the tag and the click target, on the ...1 views.
		JSONArray urlArray1 = jsonObject2.getJSONArray("pic");
		//公用一个内容图，当控制大图的显示和隐藏
		if (urlArray1 != null) {
			String url1 = urlArray1.getString(0);

			if (!"".equals(url1) && !url1.endsWith(".gif")) {
				url1 = URLUtils.addHttps(url1).replace("images", "_thumbs");
				String url = (String) holder.ivContent1.getTag();
				if (!TextUtils.equals(url, url1)) {
					utils.display(holder.ivContent1, url1);
					holder.ivContent1.setTag(url1);
				}
				holder.ivContent1.setVisibility(View.VISIBLE);
			} else {
				holder.ivContent1.setVisibility(View.GONE);
			}
		} else {
			holder.ivContent1.setVisibility(View.GONE);
		}
		String commentNum2 = jsonObject2.getString("gt_comment_num");
		if (commentNum2 == null) {
			commentNum2 = "0";
		}

		int commentnum2 = Integer.parseInt(commentNum2);
		if (commentnum2 > 99) {
			holder.tvPriseNum1.setText("99+条评论");
		} else {
			holder.tvPriseNum1.setText(commentnum2 + "条评论");
		}

		String titleContent2 = jsonObject2.getString("gt_title");
		String topicType2 = jsonObject2.getString("gt_status");
		if ("2".equals(topicType2)) {
			Drawable drawable = UIUtils.getDrawable(R.drawable.icon_topic_top2);
			drawable.setBounds(0, 0,
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			SpannableString s = new SpannableString("icon");
			s.setSpan(imageSpan, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvContent1.setText(s);
			holder.tvContent1.append(Html.fromHtml(titleContent2));
		} else {
			holder.tvContent1.setText(Html.fromHtml(titleContent2));
		}

		String userReward2 = jsonObject2.getString("gt_reward");
		if (!TextUtils.isEmpty(userReward2) && !TextUtils.equals("0", userReward2)) {
			String temp = "<font color=\"#FF9D17\"><b>[+" + userReward2 + "]</b></font>";
			holder.tvContent1.append(Html.fromHtml(temp));
		}

		String tag2 = jsonObject2.getString("name");
		holder.tvTag11.setText(tag2);

		final String gt_id1 = jsonObject2.getString("gt_id");
		holder.item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}

				Intent intent = new Intent(mActivity, TopicContentActivity.class);
				intent.putExtra("gt_id", gt_id1);
				mActivity.startActivity(intent);
			}
		});
		String userName2 = jsonObject2.getString("username");
		holder.tvAuthor1.setText("作者：" + userName2);



		// The third card repeats the same steps on the ...2 views; tvTag12 is its visible tag
		// slot.
		JSONArray urlArray3 = jsonObject3.getJSONArray("pic");
		//公用一个内容图，当控制大图的显示和隐藏
		if (urlArray3 != null) {
			String url1 = urlArray3.getString(0);

			if (!"".equals(url1) && !url1.endsWith(".gif")) {
				url1 = URLUtils.addHttps(url1).replace("images", "_thumbs");
				String url = (String) holder.ivContent2.getTag();
				if (!TextUtils.equals(url, url1)) {
					utils.display(holder.ivContent2, url1);
					holder.ivContent2.setTag(url1);
				}
				holder.ivContent2.setVisibility(View.VISIBLE);
			} else {
				holder.ivContent2.setVisibility(View.GONE);
			}
		} else {
			holder.ivContent2.setVisibility(View.GONE);
		}
		String commentNum3 = jsonObject3.getString("gt_comment_num");
		if (commentNum3 == null) {
			commentNum3 = "0";
		}

		int commentnum3 = Integer.parseInt(commentNum3);
		if (commentnum3 > 99) {
			holder.tvPriseNum2.setText("99+条评论");
		} else {
			holder.tvPriseNum2.setText(commentnum3 + "条评论");
		}

		String titleContent3 = jsonObject3.getString("gt_title");
		String topicType3 = jsonObject3.getString("gt_status");
		if ("2".equals(topicType3)) {
			Drawable drawable = UIUtils.getDrawable(R.drawable.icon_topic_top2);
			drawable.setBounds(0, 0,
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			SpannableString s = new SpannableString("icon");
			s.setSpan(imageSpan, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvContent2.setText(s);
			holder.tvContent2.append(Html.fromHtml(titleContent3));
		} else {
			holder.tvContent2.setText(Html.fromHtml(titleContent3));
		}

		String userReward3 = jsonObject3.getString("gt_reward");
		if (!TextUtils.isEmpty(userReward3) && !TextUtils.equals("0", userReward3)) {
			String temp = "<font color=\"#FF9D17\"><b>[+" + userReward3 + "]</b></font>";
			holder.tvContent2.append(Html.fromHtml(temp));
		}

		String tag3 = jsonObject3.getString("name");
		holder.tvTag12.setText(tag3);

		final String gt_id3 = jsonObject3.getString("gt_id");
		holder.item2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}

				Intent intent = new Intent(mActivity, TopicContentActivity.class);
				intent.putExtra("gt_id", gt_id3);
				mActivity.startActivity(intent);
			}
		});
		String userName3 = jsonObject3.getString("username");
		holder.tvAuthor2.setText("作者：" + userName3);
	}

	/**
	 * Fills the question cards. Entries 0 to 2 are required, and a fourth entry is used when
	 * present. The header and the tag visibility are reset on every bind because the holder may
	 * come from a recycled question row.
	 */
	private void bundleQuestion(CQViewHolder holder, JSONArray dataArray) {
		holder.ivKindIcon.setImageResource(R.drawable.icon_home_timu);
		holder.tvKindDesc.setText("精选题目");
		// Question rows show the second tag slot of each card and hide the first. Topic rows,
		// built from their own layout with the same view ids, do the reverse.
		holder.tvTag2.setVisibility(View.VISIBLE);
		holder.tvTag21.setVisibility(View.VISIBLE);
		holder.tvTag22.setVisibility(View.VISIBLE);
		holder.tvTag23.setVisibility(View.VISIBLE);

		holder.tvTag1.setVisibility(View.GONE);
		holder.tvTag11.setVisibility(View.GONE);
		holder.tvTag12.setVisibility(View.GONE);
		holder.tvTag13.setVisibility(View.GONE);

		JSONObject jsonObject1 = dataArray.getJSONObject(0);
		JSONObject jsonObject2 = dataArray.getJSONObject(1);
		JSONObject jsonObject3 = dataArray.getJSONObject(2);
		String url = null;
		//公用一个内容图，当控制大图的显示和隐藏
		url = jsonObject1.getString("pic");

		// pic is used as a complete URL here, with no https or thumbnail rewriting; a null pic
		// hides the image.
		if (url == null) {
			holder.ivContent.setVisibility(View.GONE);
		} else {
			holder.ivContent.setVisibility(View.VISIBLE);
			String url1 = (String) holder.ivContent.getTag();
			if (!TextUtils.equals(url1, url)) {
				utils.display(holder.ivContent, url);
				holder.ivContent.setTag(url);
			}
		}
		// The praise count is shown with 赞 after it; for example, praise 12 shows "12赞".
		String priseNum = jsonObject1.getString("praise");
		holder.tvPriseNum.setText(priseNum + "赞");//点赞数
		// An empty or missing qc_title falls back to qc_context. Whichever is chosen is rendered
		// as HTML.
		String title1 = jsonObject1.getString("qc_title");//标题
		String content1 = jsonObject1.getString("qc_context");//内容
		if (TextUtils.isEmpty(title1)) {
			title1 = content1;
		}
		holder.tvContent.setText(Html.fromHtml(title1));
		// At most two tag_micro entries are used. Entry 0 goes to tvTag1, which is hidden in this
		// row, and entry 1 goes to the visible tvTag2. A missing array leaves both tags as they
		// were.
		JSONArray tagArray1 = jsonObject1.getJSONArray("tag_micro");
		if (tagArray1 != null) {
			String tag5 = tagArray1.getString(0);
			holder.tvTag1.setText(tag5);
			// The second tag is optional. A one-entry tag_micro array throws here and is caught,
			// and tvTag2 is cleared.
			try {
				String tag6 = tagArray1.getString(1);
				holder.tvTag2.setText(tag6);
			} catch (Exception e) {
				holder.tvTag2.setText("");
				e.printStackTrace();
			}
		}

		// Question cards check only the network. They open AnswerQuestionActivity with the q_id
		// under from_search_q_id.
		final String q_id1 = jsonObject1.getString("q_id");
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", q_id1);//问题id
				// The extra "tk" is always sent with the value "tk" for cards opened from this
				// row.
				intent.putExtra("tk", "tk");
				mActivity.startActivity(intent);
			}
		});
		String userName = jsonObject1.getString("username");
		holder.tvAuthor.setText("作者：" + userName);
		// The type sets the two badges. "jingyuan" shows both (str_807 in tvType1, str_806 in
		// tvType2), "yuanchuang" only str_806, "jingpin" only str_807, and "question" neither. Any
		// other value leaves both badges as the recycled view had them.
		String isBeautiful = jsonObject1.getString("type");
		switch (isBeautiful) {
			case "jingyuan":
				holder.tvType1.setVisibility(View.VISIBLE);
				holder.tvType1.setText(mActivity.getString(R.string.str_807));
				holder.tvType2.setVisibility(View.VISIBLE);
				holder.tvType2.setText(mActivity.getString(R.string.str_806));
				break;
			case "yuanchuang":
				holder.tvType2.setVisibility(View.VISIBLE);
				holder.tvType2.setText(mActivity.getString(R.string.str_806));
				holder.tvType1.setVisibility(View.GONE);
				break;
			case "jingpin":
				holder.tvType1.setVisibility(View.VISIBLE);
				holder.tvType1.setText(mActivity.getString(R.string.str_807));
				holder.tvType2.setVisibility(View.GONE);
				break;
			case "question":
				holder.tvType1.setVisibility(View.GONE);
				holder.tvType2.setVisibility(View.GONE);
				break;
		}
		// The second card repeats the image, praise, title, tag, click and badge steps on the ...1
		// views.
		url = jsonObject2.getString("pic");
		if (url == null) {
			holder.ivContent1.setVisibility(View.GONE);
		} else {
			holder.ivContent1.setVisibility(View.VISIBLE);
			String url1 = (String) holder.ivContent1.getTag();
			if (!TextUtils.equals(url1, url)) {
				utils.display(holder.ivContent1, url);
				holder.ivContent1.setTag(url);
			}
		}
		String priseNum2 = jsonObject2.getString("praise");
		holder.tvPriseNum1.setText(priseNum2 + "赞");//点赞数
		String title2 = jsonObject2.getString("qc_title");//标题
		String content2 = jsonObject2.getString("qc_context");//内容
		if (TextUtils.isEmpty(title2)) {
			title2 = content2;
		}
		holder.tvContent1.setText(Html.fromHtml(title2));
		JSONArray tagArray2 = jsonObject2.getJSONArray("tag_micro");
		if (tagArray2 != null) {
			String tag8 = tagArray2.getString(0);
			holder.tvTag11.setText(tag8);
			try {
				String tag9 = tagArray2.getString(1);
				holder.tvTag21.setText(tag9);
			} catch (Exception e) {
				holder.tvTag21.setText("");
				e.printStackTrace();
			}
		}

		final String q_id2 = jsonObject2.getString("q_id");
		holder.item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", q_id2);//问题id
				intent.putExtra("tk", "tk");
				mActivity.startActivity(intent);
			}
		});
		String userName2 = jsonObject2.getString("username");
		holder.tvAuthor1.setText("作者：" + userName2);
		String isBeautiful2 = jsonObject2.getString("type");
		switch (isBeautiful2) {
			case "jingyuan":
				holder.tvType11.setVisibility(View.VISIBLE);
				holder.tvType11.setText(mActivity.getString(R.string.str_807));
				holder.tvType21.setVisibility(View.VISIBLE);
				holder.tvType21.setText(mActivity.getString(R.string.str_806));
				break;
			case "yuanchuang":
				holder.tvType21.setVisibility(View.VISIBLE);
				holder.tvType21.setText(mActivity.getString(R.string.str_806));
				holder.tvType11.setVisibility(View.GONE);
				break;
			case "jingpin":
				holder.tvType11.setVisibility(View.VISIBLE);
				holder.tvType11.setText(mActivity.getString(R.string.str_807));
				holder.tvType21.setVisibility(View.GONE);
				break;
			case "question":
				holder.tvType11.setVisibility(View.GONE);
				holder.tvType21.setVisibility(View.GONE);
				break;
		}

		// The third card repeats the same steps on the ...2 views and the tvType12/tvType22
		// badges.
		url = jsonObject3.getString("pic");
		if (url == null) {
			holder.ivContent2.setVisibility(View.GONE);
		} else {
			holder.ivContent2.setVisibility(View.VISIBLE);
			String url1 = (String) holder.ivContent2.getTag();
			if (!TextUtils.equals(url1, url)) {
				utils.display(holder.ivContent2, url);
				holder.ivContent2.setTag(url);
			}
		}
		String priseNum3 = jsonObject3.getString("praise");
		holder.tvPriseNum2.setText(priseNum3 + "赞");//点赞数
		String title3 = jsonObject3.getString("qc_title");//标题
		String content3 = jsonObject3.getString("qc_context");//内容
		if (TextUtils.isEmpty(title3)) {
			title3 = content3;
		}
		holder.tvContent2.setText(Html.fromHtml(title3));
		JSONArray tagArray3 = jsonObject3.getJSONArray("tag_micro");
		if (tagArray3 != null) {
			String tag10 = tagArray3.getString(0);
			holder.tvTag12.setText(tag10);
			try {
				String tag11 = tagArray3.getString(1);
				holder.tvTag22.setText(tag11);
			} catch (Exception e) {
				holder.tvTag22.setText("");
				e.printStackTrace();
			}
		}

		final String q_id3 = jsonObject3.getString("q_id");
		holder.item2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1112));
					return;
				}
				Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", q_id3);//问题id
				intent.putExtra("tk", "tk");
				mActivity.startActivity(intent);
			}
		});
		String userName3 = jsonObject3.getString("username");
		holder.tvAuthor2.setText("作者：" + userName3);
		String isBeautiful3 = jsonObject3.getString("type");
		switch (isBeautiful3) {
			case "jingyuan":
				holder.tvType12.setVisibility(View.VISIBLE);
				holder.tvType12.setText(mActivity.getString(R.string.str_807));
				holder.tvType22.setVisibility(View.VISIBLE);
				holder.tvType22.setText(mActivity.getString(R.string.str_806));
				break;
			case "yuanchuang":
				holder.tvType22.setVisibility(View.VISIBLE);
				holder.tvType22.setText(mActivity.getString(R.string.str_806));
				holder.tvType12.setVisibility(View.GONE);
				break;
			case "jingpin":
				holder.tvType12.setVisibility(View.VISIBLE);
				holder.tvType12.setText(mActivity.getString(R.string.str_807));
				holder.tvType22.setVisibility(View.GONE);
				break;
			case "question":
				holder.tvType12.setVisibility(View.GONE);
				holder.tvType22.setVisibility(View.GONE);
				break;
		}

		// Only the fourth card is optional. With exactly three entries, item3 is hidden. With four
		// or more, entry 3 fills it, and any later entries are ignored.
		if (dataArray.size() > 3) {//第四个内容
			holder.item3.setVisibility(View.VISIBLE);

			JSONObject jsonObject4 = dataArray.getJSONObject(3);
			url = jsonObject4.getString("pic");
			if (url == null) {
				holder.ivContent3.setVisibility(View.GONE);
			} else {
				holder.ivContent3.setVisibility(View.VISIBLE);
				String url1 = (String) holder.ivContent3.getTag();
				if (!TextUtils.equals(url1, url)) {
					utils.display(holder.ivContent3, url);
					holder.ivContent3.setTag(url);
				}
			}
			String priseNum4 = jsonObject4.getString("praise");
			holder.tvPriseNum3.setText(priseNum4 + "赞");//点赞数
			String title4 = jsonObject4.getString("qc_title");//标题
			String content4 = jsonObject4.getString("qc_context");//内容
			if (TextUtils.isEmpty(title4)) {
				title4 = content4;
			}

			holder.tvContent3.setText(Html.fromHtml(title4));
			JSONArray tagArray4 = jsonObject4.getJSONArray("tag_micro");
			if (tagArray4 != null) {
				String tag12 = tagArray4.getString(0);
				holder.tvTag13.setText(tag12);
				try {
					String tag13 = tagArray4.getString(1);
					holder.tvTag23.setText(tag13);
				} catch (Exception e) {
					holder.tvTag23.setText("");
					e.printStackTrace();
				}
			}
			final String q_id4 = jsonObject4.getString("q_id");
			holder.item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(mActivity.getString(R.string.str_1112));
						return;
					}
					Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
					intent.putExtra("from_search_q_id", q_id4);//问题id
					intent.putExtra("tk", "tk");
					mActivity.startActivity(intent);
				}
			});
			String userName4 = jsonObject4.getString("username");
			holder.tvAuthor3.setText("作者：" + userName4);

			String isBeautiful4 = jsonObject4.getString("type");
			switch (isBeautiful4) {
				case "jingyuan":
					holder.tvType13.setVisibility(View.VISIBLE);
					holder.tvType13.setText(mActivity.getString(R.string.str_807));
					holder.tvType23.setVisibility(View.VISIBLE);
					holder.tvType23.setText(mActivity.getString(R.string.str_806));
					break;
				case "yuanchuang":
					holder.tvType23.setVisibility(View.VISIBLE);
					holder.tvType23.setText(mActivity.getString(R.string.str_806));
					holder.tvType13.setVisibility(View.GONE);
					break;
				case "jingpin":
					holder.tvType13.setVisibility(View.VISIBLE);
					holder.tvType13.setText(mActivity.getString(R.string.str_807));
					holder.tvType23.setVisibility(View.GONE);
					break;
				case "question":
					holder.tvType13.setVisibility(View.GONE);
					holder.tvType23.setVisibility(View.GONE);
					break;
			}
		} else {
			holder.item3.setVisibility(View.GONE);
		}
	}

	//获取热点分类
	private String getHotCatoryByUserAge() {
		// Returns a fixed JSON object, with no input from the user: keys apptuijian1 through
		// apptuijian12, whose numbers match the 12 entries in colors. Each value has the same name
		// on both sides of a "-", so parseHotCategory uses that one name for background, label and
		// icon.
		return "{\"apptuijian1\":\"精选题目-精选题目\",\"apptuijian2\":\"侦探推理-侦探推理\",\"apptuijian3\":\"逻辑思维-逻辑思维\",\"apptuijian4\":\"谜语大全-谜语大全\",\"apptuijian5\":\"脑筋急转弯-脑筋急转弯\",\"apptuijian6\":\"趣味益智-趣味益智\",\"apptuijian7\":\"图形视觉-图形视觉\",\"apptuijian8\":\"数学天地-数学天地\",\"apptuijian9\":\"知识百科-知识百科\",\"apptuijian10\":\"决策判断-决策判断\",\"apptuijian11\":\"棋牌世界-棋牌世界\",\"apptuijian12\":\"对联大全-对联大全\"}";
	}
}

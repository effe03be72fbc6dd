/*
 * A single BaseAdapter serves five different lists, with kind deciding how the untyped context and
 * data fields are cast and how each row is built. Kind 0 shows a ranked user list from a
 * JSONArray, 1 shows joined groups from a List, 2 shows one QuestionInfo, 3 shows clue answers
 * from a JSONArray, and any other kind shows questions from an ArrayList with a BitmapUtils as
 * context. Each getView branch reuses convertView through a holder kept in its tag. The kind and
 * the two fields must agree, or the casts throw ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.impl.IconTextHolder;
import com.cysania.iq.client.base.impl.JoinedGroupsPage;
import com.cysania.iq.client.base.impl.RatingViewHolder;
import com.cysania.iq.client.base.impl.SearchResultPage;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;
import adapter.AnswerHolder;
import app.adapter.PictureClickListener;
import adapter.QuestionItemHolder;
import app.common.util.BitmapHelper;
import compat.ColorUtils;
import app.base.BaseActivity;
import app.base.BasePager;
import device.DeviceUtils;
import app.net2.HttpUtils2;
import image.ImageUrlHelper;
import navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public final class ContentListAdapter extends BaseAdapter {
  /**
   * Fixed at construction; selects the branch taken in getCount, getView and getItem.
   */
  public final int kind;

  /**
   * Held as Object because its type depends on kind: ZhuanTiResultActivity for 0, JoinedGroupsPage
   * for 1, SearchResultPage for 2, BaseActivity for 3, BitmapUtils otherwise.
   */
  public Object context;
  /**
   * A JSONArray for kinds 0 and 3, a List of JoinedGroups for 1, a single QuestionInfo for 2, and
   * an ArrayList of Questions otherwise.
   */
  public Object data;

  /**
   * Leaves context and data null, so getCount returns 0 until both are assigned.
   */
  public ContentListAdapter() {
    this.kind = 4;
  }

  public ContentListAdapter(int kind, Object context, Object data) {
    this.kind = kind;
    this.context = context;
    this.data = data;
  }

  /**
   * Shorthand for kind 3, the clue-answer list.
   */
  public ContentListAdapter(BaseActivity activity, JSONArray items) {
    this.kind = 3;
    this.context = activity;
    this.data = items;
  }

  public final int getCount() {
    switch (kind) {
      case 0:
        // Kinds 0 and 1 need data set before the list asks for a count; only kinds 2, 3 and the
        // default treat null as empty.
        return ((JSONArray) this.data).size();
      case 1:
        return ((List) this.data).size();
      case 2:
        // Kind 2 has at most one row, the single QuestionInfo held in data.
        return this.data == null ? 0 : 1;
      case 3: {
        JSONArray items = (JSONArray) this.data;
        return items == null ? 0 : items.size();
      }
      default: {
        // The default kind needs an ArrayList specifically; any other List type throws
        // ClassCastException.
        ArrayList items = (ArrayList) this.data;
        return items == null ? 0 : items.size();
      }
    }
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    switch (kind) {
      case 0: {
        TopicItemHolder topicItemHolder;
        // The holder is created once per inflated row and kept in the tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
          convertView = View.inflate((ZhuanTiResultActivity) this.context, R.layout.item_viptop_rank, null);
          topicItemHolder = new TopicItemHolder();
          topicItemHolder.title = ((TextView) convertView.findViewById(R.id.tv_name));
          topicItemHolder.subtitle = ((TextView) convertView.findViewById(R.id.tv_exp));
          topicItemHolder.rank = ((TextView) convertView.findViewById(R.id.tv_rank_num));
          topicItemHolder.avatar = ((CircularImage) convertView.findViewById(R.id.civ_touxiang));
          topicItemHolder.levelIcon = ((ImageView) convertView.findViewById(R.id.iv_otf));
          topicItemHolder.vipIcon = ((ImageView) convertView.findViewById(R.id.iv_vip));
          convertView.setTag(topicItemHolder);
        } else {
          topicItemHolder = (TopicItemHolder) convertView.getTag();
        }
        // Each row is read at its own position, and the rank shown is derived from that position,
        // so the array must already be in rank order.
        JSONObject item = ((JSONArray) this.data).getJSONObject(position);
        topicItemHolder.title.setText(Html.fromHtml(item.getString("username")));
        topicItemHolder.subtitle.setVisibility(View.GONE);
        String imageId = item.getString("image_id");
        // the icon shows the state of the free answer viewing period
        int freeState = DeviceUtils.checkFreeDate(item.getString("see_answer_free_date"));
        // checkFreeDate results 0, 1 and 2 map to a hidden icon, the silver crown and the gold
        // crown.
        if (freeState == 0) {
          topicItemHolder.vipIcon.setVisibility(View.GONE);
        } else if (freeState == 1) {
          topicItemHolder.vipIcon.setVisibility(View.VISIBLE);
          topicItemHolder.vipIcon.setImageResource(R.drawable.icon_silvercrown_s);
        } else if (freeState == 2) {
          topicItemHolder.vipIcon.setVisibility(View.VISIBLE);
          topicItemHolder.vipIcon.setImageResource(R.drawable.icon_goldcrown_s);
        }

        // The level icon shows only when the item's type is exactly "vip".
        if (TextUtils.equals("vip", item.getString("type")))
          topicItemHolder.levelIcon.setVisibility(View.VISIBLE);
        else {
          topicItemHolder.levelIcon.setVisibility(View.GONE);
        }
        // the first three places get a medal instead of a number
        if (position == 0) {
          topicItemHolder.rank.setBackgroundResource(R.drawable.icon_ranking_1);
          // The text is cleared because a recycled view may still hold a number from a lower row.
          topicItemHolder.rank.setText("");
        } else if (position == 1) {
          topicItemHolder.rank.setBackgroundResource(R.drawable.icon_ranking_2);
          topicItemHolder.rank.setText("");
        } else if (position == 2) {
          topicItemHolder.rank.setBackgroundResource(R.drawable.icon_ranking_3);
          topicItemHolder.rank.setText("");
        } else {
          // The background follows the digit count of the shown rank: positions 3 to 8 show ranks
          // 4 to 9, positions 9 to 98 show 10 to 99, and position 99 upward shows three or more
          // digits.
          if (position < 9)
            topicItemHolder.rank.setBackgroundResource(R.drawable.bg_ranking_1);
          else if (position < 99)
            topicItemHolder.rank.setBackgroundResource(R.drawable.bg_ranking_2);
          else {
            topicItemHolder.rank.setBackgroundResource(R.drawable.bg_ranking_3);
          }
          // Ranks are one-based, so position 3 shows "4".
          topicItemHolder.rank.setText(position + 1 + "");
        }

        // The avatar URL is built from image_id and loaded through the shared BitmapUtils from
        // BitmapHelper.
        BitmapHelper.getBitmapUtils().display(topicItemHolder.avatar, ImageUrlHelper.buildAvatarUrl(imageId));
        return convertView;
      }
      case 1: {
        BasePager group = (JoinedGroupsPage) this.context;
        IconTextHolder holder1;
        if (convertView == null) {
          holder1 = new IconTextHolder();
          // View.inflate needs a Context, which the page supplies through its context field.
          convertView = View.inflate(group.context, R.layout.list_item_group_row, null);
          holder1.label = (TextView) convertView.findViewById(R.id.tv_group_name);
          holder1.icon = (ImageView) convertView.findViewById(R.id.iv_group_portrait);
          convertView.setTag(holder1);
        } else {
          holder1 = (IconTextHolder) convertView.getTag();
        }
        JoinedGroups joinedGroups = (JoinedGroups) ((List) this.data).get(position);
        holder1.label.setText(joinedGroups.getName());
        String url = ImageUrlHelper.buildPicUrl(joinedGroups.getPic_url());
        // Uses the page's own bitmapUtils rather than the shared helper used by kind 0.
        group.bitmapUtils.display(holder1.icon, url);
        return convertView;
      }
      case 2: {
        // The whole data object is the one row, so position is not used.
        QuestionInfo questionInfo = (QuestionInfo) this.data;
        RatingViewHolder holder2;
        if (convertView == null) {
          holder2 = new RatingViewHolder();
          convertView = View.inflate(((SearchResultPage) this.context).activity, R.layout.list_item_search_question, null);
          holder2.title = (TextView) convertView.findViewById(R.id.tv_q_iq);
          holder2.subtitle = (TextView) convertView.findViewById(R.id.tv_q_content);
          holder2.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
          convertView.setTag(holder2);
        } else {
          holder2 = (RatingViewHolder) convertView.getTag();
        }
        holder2.title.setText("#" + questionInfo.getQ_id());
        // The highlighted text is then rendered as HTML.
        String qcContext = ActivityNavigator.highlightKeyword(questionInfo.getQc_context());
        holder2.subtitle.setText(Html.fromHtml(qcContext));
        // A non-numeric or missing right ratio throws here, since this branch has no catch, unlike
        // the default branch.
        int rightRatio = Integer.valueOf(questionInfo.getRight_ratio());
        // Maps the percentage of right answers to a difficulty: 5 minus ceil(ratio / 20). For
        // example, 35 gives 5 - ceil(1.75) = 3, 100 gives 0 and 0 gives 5.
        holder2.ratingBar.setProgress((int) (5.0 - Math.ceil(rightRatio / 20.0)));
        return convertView;
      }
      case 3: {
        BaseActivity baseActivity = (BaseActivity) this.context;
        AnswerHolder answerHolder;
        if (convertView == null) {
          answerHolder = new AnswerHolder();
          convertView = View.inflate(baseActivity, R.layout.list_item_clue_answer, null);
          answerHolder.contextView = ((TextView) convertView.findViewById(R.id.tv_clue_info));
          answerHolder.answerView = ((TextView) convertView.findViewById(R.id.tv_status));
          answerHolder.container = ((FrameLayout) convertView.findViewById(R.id.fl_root));
          convertView.setTag(answerHolder);
        } else {
          answerHolder = (AnswerHolder) convertView.getTag();
        }

        // In night mode the row container gets the pressed-style background.
        if (HttpUtils2.isNightMode())
          answerHolder.container.setBackgroundResource(R.drawable.bg_btn_press);

        JSONObject item = ((JSONArray) this.data).getJSONObject(position);
        String core = item.getString("context");
        String answer = item.getString("answer");
        answerHolder.contextView.setText(core);
        // The click listener receives action 0, this adapter and the row's context text.
        answerHolder.contextView.setOnClickListener(new PictureClickListener(0, this, core));
        TextView answerView = answerHolder.answerView;
        // Answer codes "0", "1", "2", "3" and "-1" each pick their own label; "1" uses the title
        // colour, "-1" uses red and the rest use gray, all with white text.
        if (TextUtils.equals("0", answer)) {
          answerView.setText(baseActivity.getString(R.string.str_1619));
          answerView.setTextColor(ColorUtils.getColor(baseActivity, R.color.white));
          answerView.setBackgroundColor(ColorUtils.getColor(baseActivity, R.color.p6_state_gray));
        } else if (TextUtils.equals("1", answer)) {
          answerView.setText(baseActivity.getString(R.string.str_1620));
          answerView.setTextColor(ColorUtils.getColor(baseActivity, R.color.white));
          answerView.setBackgroundColor(ColorUtils.getColor(baseActivity, R.color.app_title));
        } else if (TextUtils.equals("2", answer)) {
          answerView.setText(baseActivity.getString(R.string.str_1621));
          answerView.setTextColor(ColorUtils.getColor(baseActivity, R.color.white));
          answerView.setBackgroundColor(ColorUtils.getColor(baseActivity, R.color.p6_state_gray));
        } else if (TextUtils.equals("3", answer)) {
          answerView.setText(baseActivity.getString(R.string.str_1622));
          answerView.setTextColor(ColorUtils.getColor(baseActivity, R.color.white));
          answerView.setBackgroundColor(ColorUtils.getColor(baseActivity, R.color.p6_state_gray));
        } else if (TextUtils.equals("-1", answer)) {
          answerView.setText(baseActivity.getString(R.string.str_1623));
          answerView.setTextColor(ColorUtils.getColor(baseActivity, R.color.white));
          answerView.setBackgroundColor(ColorUtils.getColor(baseActivity, R.color.red));
        }
        return convertView;
      }
      default: {
        // In this kind the context is the BitmapUtils itself, and rows inflate with the parent's
        // context.
        BitmapUtils bitmapUtils = (BitmapUtils) this.context;
        Questions questions = (Questions) ((ArrayList) this.data).get(position);
        QuestionItemHolder questionItemHolder;
        String fpic;
        String url2;
        String iconUrl;
        double rightRatio;
        int rating;
        if (convertView == null) {
          questionItemHolder = new QuestionItemHolder();
          convertView = View.inflate(parent.getContext(), R.layout.item_viptop_question, null);
          questionItemHolder.title = (TextView) convertView.findViewById(R.id.tv_q_iq);
          questionItemHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_q_content);
          questionItemHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
          questionItemHolder.imageContainer = ((LinearLayout) convertView.findViewById(R.id.ll_pic));
          questionItemHolder.imageOne = ((ImageView) convertView.findViewById(R.id.iv_q_pic1));
          questionItemHolder.imageTwo = ((ImageView) convertView.findViewById(R.id.iv_q_pic2));
          questionItemHolder.imageThree = ((ImageView) convertView.findViewById(R.id.iv_q_pic3));
          questionItemHolder.tagOne = ((TextView) convertView.findViewById(R.id.tv_main_category));
          questionItemHolder.tagTwo = ((TextView) convertView.findViewById(R.id.tv_sub_category));
          questionItemHolder.praiseView = ((TextView) convertView.findViewById(R.id.tv_praise_num));
          questionItemHolder.commentView = ((TextView) convertView.findViewById(R.id.tv_comment_num));
          convertView.setTag(questionItemHolder);
        } else {
          questionItemHolder = (QuestionItemHolder) convertView.getTag();
        }

        // All three images and their container are hidden first, so a recycled row does not keep
        // the previous question's picture; only the first image can be shown again below.
        questionItemHolder.imageOne.setVisibility(View.GONE);
        questionItemHolder.imageTwo.setVisibility(View.GONE);
        questionItemHolder.imageThree.setVisibility(View.GONE);
        questionItemHolder.imageContainer.setVisibility(View.GONE);
        fpic = questions.getFpic();
        // A picture needs a non-empty path that does not end in .gif; otherwise the picture area
        // stays hidden.
        if ((fpic != null) && (!"".equals(fpic)) && (!fpic.endsWith(".gif"))) {
          url2 = ImageUrlHelper.buildOriginalUrl(ImageUrlHelper.buildFullUrl(fpic));
          bitmapUtils.display(questionItemHolder.imageOne, url2);
          // These set defaults on the BitmapUtils held in context, which every row of this adapter
          // shares.
          bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
          bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
          questionItemHolder.imageOne.setVisibility(View.VISIBLE);
          questionItemHolder.imageContainer.setVisibility(View.VISIBLE);
        }

        // A fixed suffix is appended to each count.
        questionItemHolder.praiseView.setText(questions.getPraise() + "点赞");
        questionItemHolder.commentView.setText(questions.getTaolun() + "评论");
        List<String> tagList = questions.getTag_micro();
        // Up to two micro tags are shown; a null or short list hides the unused labels.
        if ((tagList != null) && (tagList.size() > 0)) {
          questionItemHolder.tagOne.setText(tagList.get(0));
          questionItemHolder.tagOne.setVisibility(View.VISIBLE);
        } else
          questionItemHolder.tagOne.setVisibility(View.GONE);

        if ((tagList != null) && (tagList.size() > 1)) {
          questionItemHolder.tagTwo.setVisibility(View.VISIBLE);
          questionItemHolder.tagTwo.setText(tagList.get(1));
        } else
          questionItemHolder.tagTwo.setVisibility(View.GONE);

        questionItemHolder.title.setText("#" + questions.getQ_id());
        iconUrl = questions.getQc_context();
        iconUrl = ActivityNavigator.highlightKeyword(iconUrl);
        questionItemHolder.subtitle.setText(Html.fromHtml(iconUrl));
        // Uses the same difficulty mapping as kind 2, but a non-numeric or missing right ratio
        // falls back to 0 instead of throwing.
        try {
          rightRatio = Integer.parseInt(questions.getRight_ratio());
          rating = (int) (5.0 - Math.ceil(rightRatio / 20.0));
          questionItemHolder.ratingBar.setProgress(rating);
        } catch (Exception ex) {
          questionItemHolder.ratingBar.setProgress(0);
        }
        return convertView;
      }
    }
  }

  /**
   * Every kind uses the position as the id.
   */
  public final long getItemId(int position) {
    switch (kind) {
      case 0:
        return position;
      case 1:
        return position;
      case 2:
        return position;
      case 3:
        return position;
      default:
        return position;
    }
  }

  /**
   * The item type depends on kind: the user_id string for 0, a JoinedGroups for 1, the single
   * QuestionInfo for 2, the position boxed as an Integer for 3, and a Questions otherwise.
   */
  public final Object getItem(int position) {
    switch (kind) {
      case 0:
        return ((JSONArray) this.data).getJSONObject(position).getString("user_id");
      case 1:
        return (JoinedGroups) ((List) this.data).get(position);
      case 2:
        return (QuestionInfo) this.data;
      case 3:
        return Integer.valueOf(position);
      default:
        return (Questions) ((ArrayList) this.data).get(position);
    }
  }
}

/*
 * List adapter for VipTopActivity that shows one of two lists, chosen by the mode given at
 * construction. Mode 0 binds questionItems, and any other mode binds topItems, the ranking
 * entries. getCount and getItem read the activity's lists directly, so the activity has to call
 * notifyDataSetChanged after changing them. Both row kinds reuse a recycled view through a holder
 * kept in its tag. Each bind sets every field it shows, because a reused row still carries the
 * previous item's text, images and visibility.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.VipTopEntry;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import app.common.util.BitmapHelper;
import app.config.AppConstants;
import app.util.AppHelper;
import image.ImageUrlHelper;
import vip.FreeDateChecker;
import util.StringUtils2;

import java.util.List;

public final class VipTopAdapter extends BaseAdapter {

    public final int mode;
    public final VipTopActivity activity;

    public VipTopAdapter(VipTopActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Sizes come from the live activity lists, so the selected list must not be null when the
        // list view asks for its count.
        switch (mode){
            case 0:
                return activity.questionItems.size();
            default:
                return activity.topItems.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode){
            case 0:
                return activity.questionItems.get(position);
            default:
                return activity.topItems.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Both branches return the position, so ids are not stable when items move.
        switch (this.mode){
            case 0:
                return position;
            default:
                return (long)position;
        }
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        VipTopActivity activity = this.activity;
        switch (this.mode) {
    case 0: {
        VipTopViewHolder holder;

        // Views are inflated and looked up only for a new row; a recycled row takes the holder
        // from its tag, which is a VipTopViewHolder for rows this branch created.
        if (v == null) {
            v = View.inflate(activity, R.layout.item_viptop_question, (ViewGroup) null);
            holder = new VipTopViewHolder();
            holder.idText = (TextView) v.findViewById(R.id.tv_q_iq);
            holder.contentText = (TextView) v.findViewById(R.id.tv_q_content);
            holder.ratingBar = (RatingBar) v.findViewById(R.id.rb_q_rank);
            holder.picRow = v.findViewById(R.id.ll_pic);
            holder.firstPicImage = (ImageView) v.findViewById(R.id.iv_q_pic1);
            ImageView avatarBorder = (ImageView) v.findViewById(R.id.iv_q_pic2);
            holder.secondPicLayout = v.findViewById(R.id.rl_q_pic2);
            holder.thirdPicLayout = v.findViewById(R.id.rl_q_pic3);
            ((LinearLayout) holder.picRow).setWeightSum(3f);
            holder.mainCategoryText = (TextView) v.findViewById(R.id.tv_main_category);
            holder.subCategoryText = (TextView) v.findViewById(R.id.tv_sub_category);
            holder.commentNumText = (TextView) v.findViewById(R.id.tv_comment_num);
            holder.praiseNumText = (TextView) v.findViewById(R.id.tv_praise_num);

            v.setTag(holder);
        } else {
            holder = (VipTopViewHolder) v.getTag();
        }

        QuestionInfo question = (QuestionInfo) activity.questionItems.get(position);

        holder.idText.setText("#" + question.getQ_id());

        // The title is shown, falling back to the body text when the title is empty; non-empty
        // text goes through AppHelper.highlightKeyword before it is parsed as HTML.
        String displayText = question.getQc_title();
        if (TextUtils.isEmpty(displayText)) {
            displayText = question.getQc_context();
        }
        if (!TextUtils.isEmpty(displayText)) {
            displayText = AppHelper.highlightKeyword(displayText);
        }
        // Null text is replaced by an empty string before it is handed to Html.fromHtml.
        holder.contentText.setText(Html.fromHtml(displayText == null ? "" : displayText));

        try {
            // Stars are 5 minus right_ratio/20 rounded up: a ratio of 45 gives 5 - 3 = 2, 0 gives
            // 5 and 100 gives 0; a null or non-numeric ratio throws and the bar is set to 0.
            int rightRatio = Integer.parseInt(question.getRight_ratio());
            double stars = 5.0 - Math.ceil((double) rightRatio / 20.0);
            holder.ratingBar.setProgress((int) stars);
        } catch (Exception e) {
            holder.ratingBar.setProgress(0);
        }

        String fpic = question.getFpic();
        if (!TextUtils.isEmpty(fpic)) {
            // The placeholder is set before loading so a recycled row does not keep showing the
            // previous question's picture; only the first picture slot is used and the other two
            // are hidden.
            holder.firstPicImage.setImageResource(R.drawable.img_loading_square);
            holder.secondPicLayout.setVisibility(View.GONE);
            holder.thirdPicLayout.setVisibility(View.GONE);
            holder.picRow.setVisibility(View.VISIBLE);

            // A value not starting with "http" is treated as a path and turned into a full URL
            // first.
            if (!fpic.startsWith("http")) {
                fpic = ImageUrlHelper.buildUrl(fpic);
            }

            BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
            // With no BitmapUtils available, the placeholder stays in place.
            if (bitmapUtils != null) {
                bitmapUtils.display(holder.firstPicImage, fpic);
            }
        } else {
            holder.picRow.setVisibility(View.GONE);
        }

        List<String> metaList = question.getTag_micro();

        // Category text comes from tag_micro first: two or more entries fill both labels with the
        // first two, and one entry fills only the main label; with none, the main label falls back
        // to category_main, and if that is empty too, both labels are hidden.
        if (metaList != null && metaList.size() >= 2) {
            holder.mainCategoryText.setVisibility(View.VISIBLE);
            holder.mainCategoryText.setText(metaList.get(0));
            holder.subCategoryText.setVisibility(View.VISIBLE);
            holder.subCategoryText.setText(metaList.get(1));
        } else if (metaList != null && metaList.size() == 1) {
            holder.mainCategoryText.setVisibility(View.VISIBLE);
            holder.mainCategoryText.setText(metaList.get(0));
            holder.subCategoryText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(question.getCategory_main())) {
            holder.mainCategoryText.setVisibility(View.VISIBLE);
            holder.mainCategoryText.setText(question.getCategory_main());
            holder.subCategoryText.setVisibility(View.GONE);
        } else {
            holder.mainCategoryText.setVisibility(View.GONE);
            holder.subCategoryText.setVisibility(View.GONE);
        }

        // An empty praise or taolun value shows a zero with its suffix; otherwise the value and
        // suffix go through StringUtils2.format.
        String praise = question.getPraise();
        holder.commentNumText.setText(TextUtils.isEmpty(praise) ? "0点赞" : StringUtils2.format(praise, "点赞"));

        String comment = question.getTaolun();
        holder.praiseNumText.setText(TextUtils.isEmpty(comment) ? "0评论" : StringUtils2.format(comment, "评论"));

        return v;
    }
    default: {
        ProfileViewHolder holder;

        if (v == null) {
            v = View.inflate(activity, R.layout.item_viptop_rank, (ViewGroup) null);
            holder = new ProfileViewHolder();
            holder.rankView = (TextView) v.findViewById(R.id.tv_rank_num);
            holder.avatarView = (CircularImage) v.findViewById(R.id.civ_touxiang);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.expView = (TextView) v.findViewById(R.id.tv_exp);
            holder.vipView = (ImageView) v.findViewById(R.id.iv_vip);
            holder.otfView = (ImageView) v.findViewById(R.id.iv_otf);
            holder.badgeView = (ImageView) v.findViewById(R.id.iv_is_me);
            v.setTag(holder);
        } else {
            holder = (ProfileViewHolder) v.getTag();
        }

        // Ranking rows are cast to VipTopEntry, so topItems must hold only that type.
        VipTopEntry entry = (VipTopEntry) activity.topItems.get(position);

        // The top three ranks use background images with empty text. From the fourth row on, the
        // number position + 1 is shown, so position 3 reads "4".
        if (position == 0) {
            holder.rankView.setBackgroundResource(R.drawable.icon_ranking_1);
            holder.rankView.setText("");
        } else if (position == 1) {
            holder.rankView.setBackgroundResource(R.drawable.icon_ranking_2);
            holder.rankView.setText("");
        } else if (position == 2) {
            holder.rankView.setBackgroundResource(R.drawable.icon_ranking_3);
            holder.rankView.setText("");
        } else {
            holder.rankView.setBackgroundResource(R.drawable.bg_ranking_1);
            holder.rankView.setText(String.valueOf(position + 1));
        }

        holder.nameView.setText(entry.getUsername());
        holder.expView.setText("巅峰积分:" + entry.getVt_score());

        // Only a type of exactly "vip" shows the otf icon; null or any other value hides it.
        String memberType = entry.getType();
        holder.otfView.setVisibility("vip".equals(memberType) ? View.VISIBLE : View.GONE);

        // The free-date check picks the crown: 0 hides it, 1 shows the silver crown, and any other
        // value shows the gold one.
        int freeCheck = FreeDateChecker.checkFreeDate(entry.getSee_answer_free_date());
        if (freeCheck == 0) {
            holder.vipView.setVisibility(View.GONE);
        } else if (freeCheck == 1) {
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setImageResource(R.drawable.icon_silvercrown_s);
        } else {
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setImageResource(R.drawable.icon_goldcrown_s);
        }

        // The avatar loads only when an image id exists and a loader is available; an empty id
        // clears the image so a recycled row does not keep the previous user's picture.
        String imageId = entry.getImage_id();
        if (!TextUtils.isEmpty(imageId)) {
            BitmapUtils bitmapUtils = BitmapHelper.getAvatarUtils();
            if (bitmapUtils != null) {
                String url = ImageUrlHelper.buildAvatarUrl(imageId);
                bitmapUtils.display(holder.avatarView, url);
            }
        } else {
            holder.avatarView.setImageDrawable(null);
        }

        // The badge shows only when a user is logged in with a non-empty id equal to the entry's
        // vt_userid; with nobody logged in it is hidden.
        LoginUserInfo loginUser = AppConstants.loginUserInfo;
        if (loginUser != null) {
            String myId = loginUser.getUser_id();
            int badgeVis = !TextUtils.isEmpty(myId) && myId.equals(entry.getVt_userid())
                    ? View.VISIBLE : View.GONE;
            holder.badgeView.setVisibility(badgeVis);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // A new listener carrying this entry is set on each bind, so a recycled row acts on the
        // entry it now shows rather than the one it was made for.
        v.setOnClickListener(new ClickDispatcher(1, this, entry));
        return v;
    }
}
    }
}

/*
 * Binds a list of group topics to list rows, and reuses each inflated row through a holder cached
 * in its tag. Each row shows the poster's name, avatar and crown badge, the last reply time, a
 * capped comment count and up to three thumbnails. The title gets inline pinned and featured icons
 * in front and a coin reward after it. getView rebuilds any position from the current list, and
 * updateListAdapter swaps that list and asks the view to redraw. Avatars and thumbnails load
 * through two separate bitmap loaders taken from the helper.
 */
package com.cysania.iq.client.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.TimeUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 圈子帖子数据集
 */
@SuppressLint("InflateParams")
public class TopicsInGroupAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference. It may be null, in which case getCount reports zero rows.
     * updateListAdapter replaces it as a whole.
     */
    private List<TopicsInGroup> topicsInGroup;
    private TopicsInGroupActivity mActivity;
    private BitmapUtils utilsPortrait;
    private BitmapUtils utilsDefault;

    /**
     * Keeps the list and the activity by reference, and the activity is the context used to
     * inflate rows. Both bitmap loaders are fetched from the shared helper.
     */
    public TopicsInGroupAdapter(List<TopicsInGroup> topicsInGroup, TopicsInGroupActivity activity, BitmapUtils utilsPortrait2) {
        this.topicsInGroup = topicsInGroup;
        mActivity = activity;
        utilsPortrait = BitmapHelper.getBitmapUtilsPortrait();
        utilsDefault = BitmapHelper.getBitmapUtilsDefault();
    }

    @Override
    public int getCount() {
        return topicsInGroup == null ? 0 : topicsInGroup.size();
    }

    @Override
    public Object getItem(int position) {
        return topicsInGroup.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list is replaced.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are looked up once into a holder. A recycled
        // row reuses the holder from its tag, so every view set below must be set on each pass or
        // it keeps the previous topic's value.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_topic_in_group, null);
            holder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_topic_username);
            holder.tvTopicTime = (TextView) convertView.findViewById(R.id.tv_topic_time);
            holder.tvTopicTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
            holder.ivTopicImg1 = (ImageView) convertView.findViewById(R.id.iv_topic_pic1);
            holder.ivTopicImg2 = (ImageView) convertView.findViewById(R.id.iv_topic_pic2);
            holder.ivTopicImg3 = (ImageView) convertView.findViewById(R.id.iv_topic_pic3);
            holder.llPic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
            holder.civUserPortrait = (CircularImage) convertView.findViewById(R.id.civ_topic_group_portrait);
            holder.ivComment = (ImageView) convertView.findViewById(R.id.iv_comment);
            holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.ivOtf = (ImageView) convertView.findViewById(R.id.iv_otf);

            // 1.通过setTag将convertView与holder绑定
            // 2.第二次进入时可通过getTag找回存储对象
            convertView.setTag(holder);
        } else {
            // 找到存储对象
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared first because the plain-title branch below only appends, so a recycled row would
        // otherwise keep the old title in front of the new one.
        holder.tvTopicTitle.setText("");
        // In night mode the comment count colour and the reply icon switch to their dark variants.
        if (SharedPreUtils.getNightMode()) {
            holder.tvCommentNum.setTextColor(UIUtils.getColor(R.color.comment_num_dark));
            holder.ivComment.setImageResource(R.drawable.icon_replycount_dark);
        }
        TopicsInGroup topics = topicsInGroup.get(position);

        holder.tvUserName.setText(topics.getUsername());

        // Status "2" marks a pinned topic and isgood "1" a featured one. The four combinations
        // below decide which icons come before the title.
        String gt_status = topics.getGt_status();// 2   置顶
        String gt_isgood = topics.getGt_isgood();// 1   加精

        // Pinned and featured: the pinned icon comes first, then the featured icon, then the
        // title. Each icon is an ImageSpan covering all four characters of the placeholder "icon",
        // so those characters are drawn as the drawable, aligned to the text baseline.
        if ("1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable up = UIUtils.getDrawable(R.drawable.icon_topic_top2);
            // Bounds are set to the intrinsic size, because a drawable with default zero bounds
            // draws nothing inside the span.
            up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
            ImageSpan iu = new ImageSpan(up, DynamicDrawableSpan.ALIGN_BASELINE);
            SpannableString su = new SpannableString("icon");
            su.setSpan(iu, 0, "icon".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable bp = UIUtils.getDrawable(R.drawable.icon_topic_best2);
            bp.setBounds(0, 0, bp.getIntrinsicWidth(), bp.getIntrinsicHeight());
            ImageSpan bps = new ImageSpan(bp, DynamicDrawableSpan.ALIGN_BASELINE);
            SpannableString bpp = new SpannableString("icon");
            bpp.setSpan(bps, 0, "icon".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // setText replaces the cleared text, and the remaining pieces are appended in order
            // after it.
            holder.tvTopicTitle.setText(su);
            holder.tvTopicTitle.append(bpp);
            // The title is parsed as HTML, so any tags in it render as styling rather than as
            // text.
            holder.tvTopicTitle.append(Html.fromHtml(topics.getGt_title()));
        } else if ("1".equals(gt_isgood) && !"2".equals(gt_status)) {
            Drawable bp = UIUtils.getDrawable(R.drawable.icon_topic_best2);
            bp.setBounds(0, 0, bp.getIntrinsicWidth(), bp.getIntrinsicHeight());
            ImageSpan bps = new ImageSpan(bp, DynamicDrawableSpan.ALIGN_BASELINE);
            SpannableString bpp = new SpannableString("icon");
            bpp.setSpan(bps, 0, "icon".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvTopicTitle.setText(bpp);
            holder.tvTopicTitle.append(Html.fromHtml(topics.getGt_title()));

        } else if (!"1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable up = UIUtils.getDrawable(R.drawable.icon_topic_top2);
            up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
            ImageSpan iu = new ImageSpan(up, DynamicDrawableSpan.ALIGN_BASELINE);
            SpannableString su = new SpannableString("icon");
            su.setSpan(iu, 0, "icon".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvTopicTitle.setText(su);
            holder.tvTopicTitle.append(Html.fromHtml(topics.getGt_title()));
        } else {
            // Neither flag is set, so only the title is appended to the text cleared above.
            holder.tvTopicTitle.append(Html.fromHtml(topics.getGt_title()));
        }

        String gt_reward = topics.getGt_reward();// 悬赏金币数
        // A reward is appended only when it is present and not the literal "0". For example "50"
        // adds a bold, coloured "[+50]" after the title.
        if (!TextUtils.isEmpty(gt_reward) && !TextUtils.equals("0", gt_reward)) {
            String areCoins = "<font color=\"" + "#FF9D17" + "\"><b>" + "[+" + gt_reward + "]" + "</b></font>";
            holder.tvTopicTitle.append(Html.fromHtml(areCoins));
        }
        // Type "vip" shows the marker and anything else hides it. Both branches set the view
        // because the row may be recycled.
        if (TextUtils.equals("vip", topics.getType())) {
            holder.ivOtf.setVisibility(View.VISIBLE);
        } else {
            holder.ivOtf.setVisibility(View.GONE);
        }
        holder.tvTopicTime.setText(TimeUtils.formatReplayDate(topics.getGt_lastreply_time()));
        // The count string is parsed as an integer. Counts above 99 show as "99+", so "120"
        // becomes "99+" while "42" stays "42".
        if (Integer.valueOf(topics.getGt_comment_num()) > 99) {
            holder.tvCommentNum.setText("99+");
        } else {
            holder.tvCommentNum.setText(topics.getGt_comment_num());
        }

        // All three thumbnails and their container start hidden. Each one is shown only when its
        // URL is usable, so the container appears only if at least one picture does.
        holder.ivTopicImg1.setVisibility(View.GONE);
        holder.ivTopicImg2.setVisibility(View.GONE);
        holder.ivTopicImg3.setVisibility(View.GONE);
        holder.llPic.setVisibility(View.GONE);
        List<String> picUrl = topics.getPic();
        // Only the first three entries are used, one per slot. An empty string or a URL ending in
        // ".gif" leaves that slot hidden. Slots are not compacted: if the first URL is skipped,
        // the second still goes to the second image view.
        if (picUrl != null && picUrl.size() > 0) {
            String imageurl = picUrl.get(0);
            if (!"".equals(imageurl) && !imageurl.endsWith(".gif")) {

                // The URL is passed through addHttps, then replaceImage2Big, before it is loaded.
                imageurl = URLUtils.replaceImage2Big(URLUtils.addHttps(imageurl));
                L.v("---imageurl-----777" + imageurl);
                utilsDefault.display(holder.ivTopicImg1, imageurl);
                holder.ivTopicImg1.setVisibility(View.VISIBLE);
                holder.llPic.setVisibility(View.VISIBLE);
            }
            if (picUrl.size() > 1) {
                imageurl = picUrl.get(1);
                if (!"".equals(imageurl) && !imageurl.endsWith(".gif")) {
                    imageurl = URLUtils.replaceImage2Big(URLUtils.addHttps(imageurl));
                    utilsDefault.display(holder.ivTopicImg2, imageurl);
                    holder.ivTopicImg2.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
            if (picUrl.size() > 2) {
                imageurl = picUrl.get(2);
                if (!"".equals(imageurl) && !imageurl.endsWith(".gif")) {
                    imageurl = URLUtils.replaceImage2Big(URLUtils.addHttps(imageurl));
                    utilsDefault.display(holder.ivTopicImg3, imageurl);
                    holder.ivTopicImg3.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
        }
        // The avatar URL is built from the topic's image id and loaded through the avatar loader.
        utilsPortrait.display(holder.civUserPortrait, URLUtils.getImageUrl(topics.getImage_id()));
        // isVip turns the free-answer date into a grade: 0 hides the crown, 1 shows the silver
        // crown and 2 shows the gold one.
        int vipgrade = UserInfoUtils.isVip(topics.getSee_answer_free_date());
        if (vipgrade == 0) {
            holder.ivVip.setVisibility(View.GONE);
        } else if (vipgrade == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
        } else if (vipgrade == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
        }
        return convertView;
    }

    /**
     * Swaps in the new list by reference and triggers a redraw. Passing null makes getCount report
     * no rows.
     */
    public void updateListAdapter(List<TopicsInGroup> topic) {
        topicsInGroup = topic;
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, stored in the row's tag when the row is first inflated.
     */
    class ViewHolder {
        TextView tvTopicTitle;
        TextView tvUserName;
        TextView tvTopicTime;
        TextView tvCommentNum;
        ImageView ivTopicImg1;
        ImageView ivTopicImg2;
        ImageView ivTopicImg3;
        CircularImage civUserPortrait;
        LinearLayout llPic;
        ImageView ivComment;
        ImageView ivVip;
        ImageView ivOtf;
    }
}

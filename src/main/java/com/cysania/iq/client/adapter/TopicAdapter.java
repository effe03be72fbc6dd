/*
 * Backs a ListView of topic rows from one of four topic list types, chosen once by the constructor
 * that runs and recorded in flag. getCount and getItem read only the list that flag selects.
 * getView inflates or reuses an item_topic_discovery row, caches its child views in a ViewHolder,
 * and passes the row to the initItemData overload for that list's element type. Each binder writes
 * a comment count capped at 99+, a name, the last-reply time, a title led by the top and best
 * icons, and up to three pictures. The update methods swap a list and refresh, but never change
 * flag.
 */
package com.cysania.iq.client.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.FindTopics;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.cysania.iq.client.domain.UserFavoriteTopic;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.TimeUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
    private List<JoinedGroupTopics> topics;
    private List<TopicsInGroup> topicsInGroup;
    private List<UserFavoriteTopic> topicsInColect;
    private Activity mActivity;
    /**
     * One BitmapHelper default BitmapUtils instance loads every picture this adapter shows,
     * whichever constructor was used.
     */
    private BitmapUtils utils = BitmapHelper
            .getBitmapUtilsDefault();
    private List<FindTopics> mFindTopics;
    /**
     * Selects the active list: 0 topics, 1 topicsInGroup, 2 topicsInColect, 3 mFindTopics. Only
     * the constructors set it, so one adapter serves one list type for its whole life.
     */
    private int flag = 0;

    /**
     * Joined-group topics mode (flag 0). The activity is the context used to inflate rows.
     */
    public TopicAdapter(List<JoinedGroupTopics> topics, Activity activity,
                        BitmapUtils utils) {
        this.topics = topics;
        this.mActivity = activity;
        flag = 0;
    }

    /**
     * This and the next two constructors differ only in the activity type, so each search screen
     * can pass itself. All of them store mFindTopics and select flag 3.
     */
    public TopicAdapter(List<FindTopics> mFindTopics, SearchAllActivity2 act,
                        BitmapUtils utils) {
        this.mActivity = act;
        this.mFindTopics = mFindTopics;
        flag = 3;
    }

    public TopicAdapter(List<FindTopics> mFindTopics, SearchAllActivity act,
                        BitmapUtils utils) {
        this.mActivity = act;
        this.mFindTopics = mFindTopics;
        flag = 3;
    }

    public TopicAdapter(List<FindTopics> mFindTopics, SearchTopicGroupActivity act,
                        BitmapUtils utils) {
        this.mActivity = act;
        this.mFindTopics = mFindTopics;
        flag = 3;
    }

    /**
     * Topics of one group (flag 1). Rows are bound through the joined-group binder after
     * conversion.
     */
    public TopicAdapter(List<TopicsInGroup> topicsInGroup,
                        TopicsInGroupActivity act, BitmapUtils utils) {
        this.topicsInGroup = topicsInGroup;
        this.mActivity = act;
        flag = 1;
    }

    /**
     * Topics from topicsInColect (flag 2), for any BaseActivity.
     */
    public TopicAdapter(List<UserFavoriteTopic> topicsInColect, BaseActivity act,
                        BitmapUtils utils) {
        this.topicsInColect = topicsInColect;
        this.mActivity = act;
        flag = 2;
    }

    /**
     * Each update method replaces its list and calls notifyDataSetChanged without touching flag. A
     * new list only shows if this adapter's flag already selects that list.
     */
    public void updateListAdapter(List<JoinedGroupTopics> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public void updateListAdapter1(List<TopicsInGroup> topicsInGroup) {
        this.topicsInGroup = topicsInGroup;
        notifyDataSetChanged();
    }

    public void updateFindTopicListAdapter(List<FindTopics> topicsInGroup) {
        this.mFindTopics = topicsInGroup;
        notifyDataSetChanged();
    }

    public void updateUserFavoriteTopicListAdapter(
            List<UserFavoriteTopic> topicsInColect) {
        this.topicsInColect = topicsInColect;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter can be built before its data arrives. Any
        // flag other than 0 to 3 also gives zero rows.
        if (flag == 0) {
            if (topics == null) {
                return 0;
            } else {
                return topics.size();
            }
        } else if (flag == 1) {
            if (topicsInGroup == null) {
                return 0;
            } else {
                return topicsInGroup.size();
            }
        } else if (flag == 2) {
            if (topicsInColect == null) {
                return 0;
            } else {
                return topicsInColect.size();
            }
        } else if (flag == 3) {
            if (mFindTopics == null) {
                return 0;
            } else {
                return mFindTopics.size();
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here. It relies on the list asking only for positions below
        // getCount, which is 0 when the selected list is null.
        if (flag == 0) {
            return topics.get(position);
        } else if (flag == 1) {
            return topicsInGroup.get(position);
        } else if (flag == 2) {
            return topicsInColect.get(position);
        } else if (flag == 3) {
            return mFindTopics.get(position);
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when a list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Views are inflated only when the list has no recycled row to offer. Otherwise the
        // ViewHolder stored in the row's tag supplies the children without repeated findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated with no parent, so the list attaches it and supplies the
            // layout params.
            view = View.inflate(mActivity, R.layout.item_topic_discovery, null);
            holder.tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);// 评论数
            holder.tvGroupName = (TextView) view.findViewById(R.id.tv_group_name);//群组名称/名字
            holder.tvTopicTime = (TextView) view
                    .findViewById(R.id.tv_topic_time);//最后回复时间
            holder.tvTopicTitle = (TextView) view
                    .findViewById(R.id.tv_topic_title);
            holder.ivTopicImg1 = (ImageView) view
                    .findViewById(R.id.iv_topic_pic1);// 图片
            holder.ivTopicImg2 = (ImageView) view
                    .findViewById(R.id.iv_topic_pic2);
            holder.ivTopicImg3 = (ImageView) view
                    .findViewById(R.id.iv_topic_pic3);
            holder.llPic = (LinearLayout) view
                    .findViewById(R.id.ll_pic);// 图片所在LinearLayout
            holder.ivComment = (ImageView) view
                    .findViewById(R.id.iv_comment);

            // Storing the holder as the tag is what lets the else branch below recover it from a
            // reused row.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The title is cleared before each bind because some joined-group paths only append to it.
        // Without this, a reused row would keep its previous title in front of the new one.
        holder.tvTopicTitle.setText("");
        // Night mode is read on every bind, so a mode change shows on the next rows drawn. Only
        // the dark colour and icon are applied here.
        boolean isNight = SharedPreUtils.getNightMode();
        if (isNight) {
            holder.tvCommentNum.setTextColor(UIUtils
                    .getColor(R.color.comment_num_dark));
            holder.ivComment.setImageResource(R.drawable.icon_replycount_dark);
        }

        // The cast picks the initItemData overload at compile time. It holds only because getItem
        // returns an element of the list flag selects.
        if (flag == 0) {
            initItemData(holder, (JoinedGroupTopics) getItem(position));
        } else if (flag == 1) {
            initItemData(holder, (TopicsInGroup) getItem(position));
        } else if (flag == 2) {
            initItemData(holder, (UserFavoriteTopic) getItem(position));
        } else if (flag == 3) {
            initItemData(holder, (FindTopics) getItem(position));
        }
        return view;
    }

    private void initItemData(ViewHolder holder, FindTopics item) {
        // The raw count is written first and replaced further down when it exceeds 99.
        holder.tvCommentNum.setText(item.getGt_comment_num() + "条评论");// 评论数
        holder.tvGroupName.setText(item.getName());
        String gt_status = item.getGt_status();//置顶 2
        String gt_isgood = item.getGt_isgood();//精华 1

        // Status "2" adds the top icon and isgood "1" adds the best icon, top first. For example,
        // status "2" with isgood "1" gives top, best, title; status "0" with isgood "1" gives
        // best, title. A null value matches neither test, because the literal is the receiver of
        // equals.
        if ("1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable top_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set
            // to the intrinsic size or the icon would not show.
            top_drawable.setBounds(0, 0, top_drawable.getIntrinsicWidth(),
                    top_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_top = new ImageSpan(top_drawable,
                    ImageSpan.ALIGN_BASELINE);
            // The four characters of "icon" are placeholders. The span covers all of them (0 to
            // 4), so the image replaces the text. EXCLUSIVE_EXCLUSIVE keeps text appended later
            // outside the span.
            SpannableString ss1 = new SpannableString("icon");
            ss1.setSpan(imgSpan_top, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss1);
            holder.tvTopicTitle.append(ss2);
            // Html.fromHtml turns markup in the title into styled text, so tags in a title are
            // rendered rather than shown literally.
            holder.tvTopicTitle.append(Html.fromHtml(item.getGt_title()));
        } else if ("1".equals(gt_isgood) && (! "2".equals(gt_status))) {
            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(item.getGt_title()));
        } else if (!"1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable top_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            top_drawable.setBounds(0, 0, top_drawable.getIntrinsicWidth(),
                    top_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_top = new ImageSpan(top_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_top, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(item.getGt_title()));
        } else {
            // A topic with neither status gets the plain title with no icons.
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(Html.fromHtml(item.getGt_title()));
        }

        if (!TextUtils.isEmpty(gt_isgood)) {
        }

        // The last-reply time is formatted by TimeUtils before display.
        holder.tvTopicTime.setText(TimeUtils.formatReplayDate(item.getGt_lastreply_time()));
        // Caps the displayed count. For example, 150 overwrites "150条评论" with "99+条评论", while 99
        // keeps "99条评论".
        if (Integer.valueOf(item.getGt_comment_num()) > 99) {
            holder.tvCommentNum.setText("99+条评论");
        }
        // Every picture and the picture row are hidden first. A reused row would otherwise keep
        // pictures from the topic it showed before.
        holder.ivTopicImg1.setVisibility(View.GONE);
        holder.ivTopicImg2.setVisibility(View.GONE);
        holder.ivTopicImg3.setVisibility(View.GONE);
        holder.llPic.setVisibility(View.GONE);
        // 图片
        List<String> imageurl = item.getPics();


        // Only the first three URLs are considered, and a null or empty list leaves the row
        // hidden.
        if (imageurl != null && imageurl.size() > 0) {
            String url = imageurl.get(0);
            // Empty URLs and URLs ending in ".gif" are skipped. Slot n always shows list index n,
            // so for [a.gif, b.jpg] the first slot stays hidden and b.jpg goes in the second slot
            // rather than moving left.
            if (!"".equals(url)&& !url.endsWith(".gif")) {
                // The https form is built first, then replaceImage2Big rewrites that result. This
                // is the URL BitmapUtils loads.
                url = URLUtils.replaceImage2Big(URLUtils.addHttps(url));
                L.v("---imageurl-----777" + url);
                utils.display(holder.ivTopicImg1, url);
                holder.ivTopicImg1.setVisibility(View.VISIBLE);
                // Any picture that is shown makes the picture row visible.
                holder.llPic.setVisibility(View.VISIBLE);

            }

            // The second slot checks the size first so that a one-item list does not index past
            // its end.
            if (imageurl.size() > 1) { //图片二
                String url2 = imageurl.get(1);
                if (!"".equals(url2) && !url2.endsWith(".gif")) {
                    url2 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(1)));
                    utils.display(holder.ivTopicImg2, url2);
                    holder.ivTopicImg2.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
            // The third slot is the last one. Any URLs after index 2 are never shown.
            if (imageurl.size() > 2) { //图片三
                String url3 = imageurl.get(2);
                if (!"".equals(url3) && !url3.endsWith(".gif")) {
                    url3 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(2)));
                    utils.display(holder.ivTopicImg3, url3);
                    holder.ivTopicImg3.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Binds topicsInColect rows the same way as search results. It also adds a reward suffix after
     * the title, and reads pictures from getPic.
     */
    private void initItemData(ViewHolder holder, UserFavoriteTopic userFavoriteTopic) {
        holder.tvCommentNum.setText(userFavoriteTopic.getGt_comment_num()
                + "条评论");
        holder.tvGroupName.setText(userFavoriteTopic.getName());
        String gt_status = userFavoriteTopic.getGt_status();
        String gt_isgood = userFavoriteTopic.getGt_isgood();

        // The same four status cases as the search binder: top then best, best only, top only, or
        // plain title.
        if ("1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable top_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            top_drawable.setBounds(0, 0, top_drawable.getIntrinsicWidth(),
                    top_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_top = new ImageSpan(top_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss1 = new SpannableString("icon");
            ss1.setSpan(imgSpan_top, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss1);
            holder.tvTopicTitle.append(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(userFavoriteTopic
                    .getGt_title()));
        } else if ("1".equals(gt_isgood) && (! "2".equals(gt_status))) {
            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(userFavoriteTopic
                    .getGt_title()));
        } else if (!"1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss1 = new SpannableString("icon");
            ss1.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss1);
            holder.tvTopicTitle.append(Html.fromHtml(userFavoriteTopic
                    .getGt_title()));
        } else {
            // Appending after the empty setText gives the same result as setting the title
            // directly.
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.append(Html.fromHtml(userFavoriteTopic
                    .getGt_title()));
        }

        // The reward suffix comes after the icons and title, so it always ends the title line.
        String renwuReward = userFavoriteTopic.getGt_reward();

        // An empty reward or "0" adds nothing. For example, reward "5" appends "[+5]".
        if (!TextUtils.isEmpty(renwuReward)&&!TextUtils.equals("0",renwuReward)) {

            // The suffix is built as HTML so that fromHtml turns it into bold text in a fixed
            // colour.
            String rewards = "<font color=\"" + "#FF9D17" + "\"><b>["+ "+"
                    + renwuReward + "]" + "</b></font>";

            holder.tvTopicTitle.append(Html.fromHtml(rewards));


        }


        // The time and the 99+ cap follow the same rules as the search binder.
        holder.tvTopicTime.setText(TimeUtils.formatReplayDate(userFavoriteTopic.getGt_lastreply_time()));
        if (Integer.valueOf(userFavoriteTopic.getGt_comment_num()) > 99) {
            holder.tvCommentNum.setText("99+条评论");
        }
        // The pictures are reset for the same reason as in the search binder: rows are reused.
        holder.ivTopicImg1.setVisibility(View.GONE);
        holder.ivTopicImg2.setVisibility(View.GONE);
        holder.ivTopicImg3.setVisibility(View.GONE);
        holder.llPic.setVisibility(View.GONE);
        // 图片
        List<String> imageurl = userFavoriteTopic.getPic();

        if (imageurl != null && imageurl.size() > 0) {
            String url = imageurl.get(0);
            // Same filter as search results: empty and GIF URLs are skipped, and any shown
            // picture shows the row.
            if (!"".equals(url) && !url.endsWith(".gif")) {
                url = URLUtils.replaceImage2Big(URLUtils.addHttps(url));
                L.v("---imageurl-----777" + url);
                utils.display(holder.ivTopicImg1, url);
                holder.ivTopicImg1.setVisibility(View.VISIBLE);
                holder.llPic.setVisibility(View.VISIBLE);

            }

            // Second and third pictures follow the fixed-slot rule, with indexes 1 and 2 mapped to
            // slots two and three.
            if (imageurl.size() > 1) {
                String url2 = imageurl.get(1);
                if (!"".equals(url2) && !url2.endsWith(".gif")) {
                    url2 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(1)));
                    utils.display(holder.ivTopicImg2, url2);
                    holder.ivTopicImg2.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
            if (imageurl.size() > 2) {
                String url3 = imageurl.get(2);
                if (!"".equals(url3) && !url3.endsWith(".gif")) {
                    url3 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(2)));
                    utils.display(holder.ivTopicImg3, url3);
                    holder.ivTopicImg3.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Binds a topic of one group as a joined-group topic, with the author's name in the name slot.
     */
    private void initItemData(ViewHolder holder, TopicsInGroup item) {
        // A new JoinedGroupTopics is built on every bind. Fields not copied here keep that class's
        // defaults, and the joined-group binder sees only the values set below.
        JoinedGroupTopics row = new JoinedGroupTopics();
        row.setName(item.getUsername());
        row.setGt_title(item.getGt_title());
        row.setGt_status(item.getGt_status());
        row.setGt_isgood(item.getGt_isgood());
        row.setGt_reward(item.getGt_reward());
        // The last-reply time, comment count and pictures are copied too, because the joined-group
        // binder reads all of them.
        row.setGt_lastreply_time(item.getGt_lastreply_time());
        row.setGt_comment_num(item.getGt_comment_num());
        row.setPic(item.getPic());
        // The static type of row resolves this call to the JoinedGroupTopics overload, not back to
        // this method.
        initItemData(holder, row);
    }

    /**
     * Binds flag 0 rows directly and flag 1 rows after conversion. Its title handling depends on
     * getView having cleared the title.
     */
    private void initItemData(ViewHolder holder, JoinedGroupTopics joinedGroupTopics) {
        holder.tvCommentNum.setText(joinedGroupTopics.getGt_comment_num() + "条评论");// 评论数
        holder.tvGroupName.setText(joinedGroupTopics.getName());

        String gt_status = joinedGroupTopics.getGt_status();//置顶 2
        String gt_isgood = joinedGroupTopics.getGt_isgood();//精华 1

        // The status cases match the other binders: "2" in status means top, "1" in isgood means
        // best.
        if ("1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable top_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            top_drawable.setBounds(0, 0, top_drawable.getIntrinsicWidth(),
                    top_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_top = new ImageSpan(top_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss1 = new SpannableString("icon");
            ss1.setSpan(imgSpan_top, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss1);
            holder.tvTopicTitle.append(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(joinedGroupTopics.getGt_title()));
        } else if ("1".equals(gt_isgood) && (! "2".equals(gt_status))) {
            Drawable best_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_best2);
            best_drawable.setBounds(0, 0, best_drawable.getIntrinsicWidth(),
                    best_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_best = new ImageSpan(best_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_best, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTopicTitle.setText("");
            holder.tvTopicTitle.setText(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(joinedGroupTopics.getGt_title()));
        } else if (!"1".equals(gt_isgood) && "2".equals(gt_status)) {
            Drawable top_drawable = UIUtils
                    .getDrawable(R.drawable.icon_topic_top2);
            top_drawable.setBounds(0, 0, top_drawable.getIntrinsicWidth(),
                    top_drawable.getIntrinsicHeight());
            ImageSpan imgSpan_top = new ImageSpan(top_drawable,
                    ImageSpan.ALIGN_BASELINE);
            SpannableString ss2 = new SpannableString("icon");
            ss2.setSpan(imgSpan_top, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText replaces any earlier text, so this branch needs no clearing step.
            holder.tvTopicTitle.setText(ss2);
            holder.tvTopicTitle.append(Html.fromHtml(joinedGroupTopics.getGt_title()));
        } else {
            // Only appends. The title is empty here solely because getView cleared it before
            // calling this binder.
            holder.tvTopicTitle.append(Html.fromHtml(joinedGroupTopics.getGt_title()));
        }

        // The reward rule is the same as for favourites. An empty value or "0" adds nothing, and
        // "5" appends "[+5]" in bold.
        String renwuReward = joinedGroupTopics.getGt_reward();
        if (!TextUtils.isEmpty(renwuReward)&&!TextUtils.equals("0",renwuReward)) {
            String rewards = "<font color=\"" + "#FF9D17" + "\"><b>"+""+"["+ "+"
                    + renwuReward + "]" + "</b></font>";

            holder.tvTopicTitle.append(Html.fromHtml(rewards));
        }






        // The reply time is formatted, and counts over 99 are then shown as 99+.
        holder.tvTopicTime.setText(TimeUtils.formatReplayDate(joinedGroupTopics.getGt_lastreply_time()));
        if (Integer.valueOf(joinedGroupTopics.getGt_comment_num()) > 99) {
            holder.tvCommentNum.setText("99+条评论");
        }
        // All picture views are hidden before binding so that a reused row starts with none
        // showing.
        holder.ivTopicImg1.setVisibility(View.GONE);
        holder.ivTopicImg2.setVisibility(View.GONE);
        holder.ivTopicImg3.setVisibility(View.GONE);
        holder.llPic.setVisibility(View.GONE);
        // 图片
        List<String> imageurl = joinedGroupTopics.getPic();
        // Picture handling matches the other binders: at most three, no GIFs, and any shown
        // picture makes the row visible.
        if (imageurl != null && imageurl.size() > 0) {
            // The first URL is shown only if it is non-empty and not a GIF. It is turned into
            // https and the big form before loading.
            String url = imageurl.get(0);
            if (!"".equals(url)&&!url.endsWith(".gif")) {
                url = URLUtils.replaceImage2Big(URLUtils.addHttps(url));
                L.v("---imageurl-----777" + url);
                utils.display(holder.ivTopicImg1, url);
                holder.ivTopicImg1.setVisibility(View.VISIBLE);
                holder.llPic.setVisibility(View.VISIBLE);
            }

            // The second URL goes to slot two only, so an unused first slot never shifts it left.
            if (imageurl.size() > 1) {
                String url2 = imageurl.get(1);
                if (!"".equals(url2)&&!url2.endsWith(".gif")) {
                    url2 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(1)));
                    utils.display(holder.ivTopicImg2, url2);
                    holder.ivTopicImg2.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }

            }
            // The third URL is the last one considered. A fourth URL or any later one is never
            // displayed.
            if (imageurl.size() > 2) {
                String url3 = imageurl.get(2);
                if (!"".equals(url3)&&!url3.endsWith(".gif")) {
                    url3 = URLUtils.replaceImage2Big(URLUtils
                            .addHttps(imageurl.get(2)));
                    utils.display(holder.ivTopicImg3, url3);
                    holder.ivTopicImg3.setVisibility(View.VISIBLE);
                    holder.llPic.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

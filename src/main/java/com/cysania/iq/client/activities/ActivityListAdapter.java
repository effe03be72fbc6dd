/*
 * Serves as one BaseAdapter for many different list screens. The viewType chosen at construction
 * picks which owner class is cast and which of its lists, arrays or JSON data feeds the rows, and
 * getCount, getItem, getItemId and getView all apply the same choice. Each row builder inflates a
 * layout and, when the row can be recycled, caches its child views in a holder stored as the view
 * tag; it then binds fields for the requested position. Many builders read night mode, compare an
 * image id kept in a view tag so an unchanged picture is not fetched again, and attach click
 * listeners that carry a numeric code and this adapter. If the owner's class does not match
 * viewType, every cast throws ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.ChoiceViewHolder;
import com.cysania.iq.client.base.impl.GroupItemHolder;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.base.impl.ItemHolderAlt;
import com.cysania.iq.client.base.impl.ItemViewHolder;
import com.cysania.iq.client.base.impl.LevelPage;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.base.impl.MyQuestionsPage;
import com.cysania.iq.client.base.impl.QuestionCommentViewHolder;
import com.cysania.iq.client.base.impl.QuestionItemHolder;
import com.cysania.iq.client.base.impl.DeclinedQuestionViewHolder;
import com.cysania.iq.client.base.impl.SearchFragment;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.base.impl.TopicViewHolder;
import com.cysania.iq.client.base.impl.VoteQuestionViewHolder;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.domain.At;
import com.cysania.iq.client.domain.FollowShow;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.domain.LevelList;
import com.cysania.iq.client.domain.Matches;
import com.cysania.iq.client.domain.Messages;
import com.cysania.iq.client.domain.MyPraise;
import com.cysania.iq.client.domain.OtfMember;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.domain.Quiz;
import com.cysania.iq.client.domain.Replys;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;

import app.common.util.BitmapHelper;
import compat.ColorUtils;
import app.config.AppConstants;
import app.base.BaseActivity;
import app.util4.AppUtils;
import toast.ToastUtil;
import app.util.AppHelper;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import util.StringUtils2;
import vip.FreeDateChecker;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches only on viewType and never per row, so one instance always renders a single kind of
 * row. getViewTypeCount and getItemViewType keep their BaseAdapter defaults, which report one
 * type. Recycled rows can therefore safely assume that their tag holds the holder class used by
 * the same branch.
 */
public final class ActivityListAdapter extends BaseAdapter {

    /**
     * Selects the row kind. Values 0 to 28 each have their own branch, and any other value falls
     * to the default vote-progress rows backed by MyQuestionsPage. Because no method validates the
     * value, it must be paired with an owner of the class that the branch casts to.
     */
    public final int viewType;
    /**
     * The screen or page that owns the data. Each call casts it and reads its fields directly
     * (lists, arrays, bitmap loaders, context), so the adapter keeps no copy of the rows. Changes
     * the owner makes to those fields appear once the list redraws.
     */
    public final Object owner;

    /**
     * Only stores both values. Nothing is read from owner until the list first asks for a count or
     * a row, so the owner's fields may still be filled in after construction.
     */
    public ActivityListAdapter(int viewType, Object owner) {
        this.viewType = viewType;
        this.owner = owner;
    }

    /**
     * Renders a praise notification for PraiseActivity on the shared item_message_reply layout.
     * The holder fields named title, subtitle, score and rank hold the user name, relative time,
     * praised content and operation label. Child views are looked up only when a new row is
     * inflated; a recycled row only rebinds.
     */
    private final View getPraiseView(final int position, View convertView, ViewGroup parent) {
        final PraiseActivity activity = (PraiseActivity) owner;
        QuestionViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new QuestionViewHolder();
            view = View.inflate(activity, R.layout.item_message_reply,
                    null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_time);
            holder.scoreView = (TextView) view.findViewById(R.id.tv_title);
            holder.rankView = (TextView) view.findViewById(R.id.tv_operation);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_portrait);
            holder.leftIconView = (ImageView) view.findViewById(R.id.iv_vip);
            holder.rightIconView = (ImageView) view
                    .findViewById(R.id.iv_otf);
            view.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
            view = convertView;
        }
        // The position indexes praises directly. getCount returns that list's size, or 0 when it
        // is null, so the list only asks for positions that exist.
        MyPraise item = (MyPraise) activity.praises
                .get(position);
        holder.titleView.setText(item.getUsername());
        holder.subtitleView
                .setText(AppUtils.formatRelativeTimeKeepDate(item
                        .getQup_time()));
        // Praise content arrives as HTML and goes through Html.fromHtml, so the tags are shown as
        // formatting and not as raw text.
        holder.scoreView.setText(Html.fromHtml(item.getQup_context()));

        final String uid = item.getQup_user_id();
        // The avatar listener receives code 9 and the praising user's id. A new listener is set on
        // every bind, so a recycled row never keeps the previous entry's user id.
        holder.iconView.setOnClickListener(new MultiClickListener(9, this, uid));
        // The right icon shows only when type is exactly vip. TextUtils.equals treats a null type
        // as a mismatch, which hides the icon.
        if (TextUtils.equals("vip", item.getType())) {
            holder.rightIconView.setVisibility(View.VISIBLE);
        } else {
            holder.rightIconView.setVisibility(View.GONE);
        }
        // Only qup_type question selects str_1301. Every other value, null included, selects
        // str_1302, so praise on anything that is not a question shares one label.
        if (TextUtils.equals("question", item.getQup_type())) {
            holder.rankView.setText(activity.getString(R.string.str_1301));
        } else {
            holder.rankView.setText(activity.getString(R.string.str_1302));
        }

        // The avatar's tag remembers the image id last requested for it, and a download starts
        // only when the new id differs. Scrolling back to a row with the same person therefore
        // loads nothing. If both ids are null, TextUtils.equals reports them equal and nothing is
        // loaded.
        String imageId = (String) holder.iconView.getTag();
        if (!TextUtils.equals(item.getImage_id(), imageId)) {
            String url = ImageUrlHelper.avatarUrl(item.getImage_id());
            activity.bitmapUtils.display(holder.iconView, url);
            holder.iconView.setTag(item.getImage_id());
        }
        // The checker result picks the crown: 0 hides it, 1 shows icon_silvercrown_s and 2 shows
        // icon_goldcrown_s. Any other value sets nothing, so the recycled view keeps its earlier
        // visibility and image.
        int freeState = FreeDateChecker.check(item.getSee_answer_free_date());
        if (freeState == 0) {
            holder.leftIconView.setVisibility(View.GONE);
        } else if (freeState == 1) {
            holder.leftIconView.setVisibility(View.VISIBLE);
            holder.leftIconView
                    .setImageResource(R.drawable.icon_silvercrown_s);
        } else if (freeState == 2) {
            holder.leftIconView.setVisibility(View.VISIBLE);
            holder.leftIconView
                    .setImageResource(R.drawable.icon_goldcrown_s);
        }
        return view;
    }

    /**
     * Renders a recommended group for RecommendGroupsActivity with its name, member count and
     * picture. The picture is passed to the shared BaseActivity loader on every bind, without the
     * tag comparison the praise row uses.
     */
    private final View getRecommendGroupView(int position, View convertView, ViewGroup parent) {
        final RecommendGroupsActivity activity = (RecommendGroupsActivity) owner;
        // The group is read before any view is inflated, so an index past the end of groups throws
        // before the row is touched.
        GetGroup group = (GetGroup) activity.groups
                .get(position);
        RecommendGroupViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new RecommendGroupViewHolder();
            view = View.inflate(activity,
                    R.layout.item_recomment, null);
            holder.titleView = (TextView) view
                    .findViewById(R.id.tv_group_name);
            holder.subtitleView = (TextView) view
                    .findViewById(R.id.tv_group_member);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.iv_group_portrait);
            view.setTag(holder);
        } else {
            holder = (RecommendGroupViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.titleView.setText(group.getName());
        // The join count is shown exactly as received, with no label. The search-fragment group
        // row adds a fixed suffix to the same field.
        holder.subtitleView.setText(group.getJoin_num());

        BitmapUtils bu = BaseActivity.bitmapUtils;
        String url = ImageUrlHelper.groupPicUrl(group.getPic_url());
        bu.display(holder.iconView, url);
        return view;
    }

    /**
     * Renders a reply notification for RemainActivity. The kind code c_type (5, 1 or 6) chooses
     * the prefix strings and whether the reply body or the title becomes the answer line. The
     * quoted question goes through an HtmlImageGetter that receives the rank view,
     * ToastUtil.dp(30.0F), the question text and the activity's loadCallback.
     */
    private final View getRemainView(int position, View convertView, ViewGroup parent) {
        RemainActivity activity = (RemainActivity) owner;
        MessageHandler callback = activity.loadCallback;
        Replys replys = (Replys) activity.replies.get(position);

        UserViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new UserViewHolder();
            view = View.inflate(activity,
                    R.layout.item_message_reply, null);
            holder.subtitleView = (TextView) view
                    .findViewById(R.id.tv_time);
            holder.rankView = (TextView) view.findViewById(R.id.tv_operation);
            holder.titleView = (TextView) view.findViewById(R.id.tv_name);
            holder.scoreView = (TextView) view.findViewById(R.id.tv_title);
            holder.avatar = (CircularImage) view.findViewById(R.id.iv_portrait);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_vip);
            holder.flagIcon = (ImageView) view.findViewById(R.id.iv_otf);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
            view = convertView;
        }
        // The creation time is formatted with formatRelativeTimeKeepDate, the same formatter the
        // praise and at rows use, so all three lists show times in the same style.
        String publishTime = AppUtils.formatRelativeTimeKeepDate(replys.getCtime());
        holder.subtitleView.setText(publishTime);
        String imageId = replys.getImage_id();

        // The kind code, question text, reply body and title are read once and shared by the
        // branches below. Each branch differs only in how it chooses and cleans the answer line.
        final String cType = replys.getC_type();
        final String question = replys.getContext();
        final String context = replys.getReply_content();
        final String mTitle = replys.getTitle();
        String answer;
        // The rank view's tag is set to the string 1 on every bind, whichever branch runs below.
        holder.rankView.setTag("1");
        // Kind 5: a non-empty reply body goes through stripTags and is shown after str_1403;
        // otherwise the stripped title is shown after str_1402. In both cases the rank line is
        // str_1401 followed by the original question, rendered as HTML with inline images.
        if (TextUtils.equals("5", cType)) {
            if (!TextUtils.isEmpty(context)) {
                answer = AppHelper.stripTags(context);
                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                                new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));

                holder.scoreView
                        .setText(Html.fromHtml(activity.getString(R.string.str_1403) + answer));

            } else {
                // With no reply body the title stands in for the answer, and the prefix changes to
                // str_1402 so the line reads differently from a real reply.
                answer = AppHelper.stripTags(mTitle);

                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                                new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));
                holder.scoreView.setText(Html.fromHtml(activity
                        .getString(R.string.str_1402) + answer));
            }
        } else if (TextUtils.equals("1", cType)) {
            // Kind 1 cleans the body with regexes instead of stripTags. First every <...> tag is
            // removed with a lazy match, then all whitespace, then escaped paragraph markers.
            // Example: the body <p>a b</p> ends as ab.
            if (!TextUtils.isEmpty(context)) {

                // 去掉html标签
                Pattern regex = Pattern.compile("\\<.*?\\>");
                Matcher matcher = regex.matcher(context);
                answer = matcher.replaceAll("");
                // 去掉所有空白字符
                Pattern p = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
                // The first alternative \s* also matches runs of whitespace, so replaceAll deletes
                // every whitespace character, including the spaces between words.
                Matcher m = p.matcher(answer);
                String dest = m.replaceAll("");
                // Escaped paragraph tags contain no angle brackets, so the tag regex does not
                // match them. They are removed here as literal text.
                dest = dest.replace("&lt;p&gt;", "").replace("&lt;/p&gt;", "");
                answer = dest;

                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                        new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));

                holder.scoreView
                        .setText(Html.fromHtml(activity.getString(R.string.str_1403) + answer));

            } else {
                // Kind 1 without a body falls back to the stripped title, shown after str_1404
                // instead of str_1403.
                answer = AppHelper.stripTags(mTitle);

                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                        new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));
                holder.scoreView.setText(Html.fromHtml(activity
                        .getString(R.string.str_1404) + answer));
            }
        } else if (TextUtils.equals("6", cType)) {
            // Kind 6 uses the str_1405 prefix whether the answer comes from the body or the title.
            // A c_type other than 5, 1 or 6 sets neither text, so the rank and score views keep
            // what the recycled row showed before.
            if (!TextUtils.isEmpty(context)) {
                answer = AppHelper.stripTags(context);
                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                        new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));

                holder.scoreView
                        .setText(Html.fromHtml(activity.getString(R.string.str_1405) + answer));
            } else {
                answer = AppHelper.stripTags(mTitle);
                holder.rankView.setText(Html.fromHtml(activity.getString(R.string.str_1401) + question,
                        new HtmlImageGetter(holder.rankView, ToastUtil.dp(30.0F), question, callback), null));

                holder.scoreView.setText(Html.fromHtml(activity
                        .getString(R.string.str_1405) + answer));
            }
        }

        // Name and avatar are set for every kind. The avatar is handed to the shared loader on
        // each bind, with no image-id check.
        holder.titleView.setText(replys.getUsername());
        String url = ImageUrlHelper.avatarUrl(imageId);
        BaseActivity.bitmapUtils.display(holder.avatar, url);

        // As in the praise row, the icon on the right appears only for type vip.
        if (TextUtils.equals("vip", replys.getType())) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }

        // Same crown mapping as the other notification rows: 0 hides, 1 is silver, 2 is gold, and
        // other values leave the icon unchanged.
        int freeState = FreeDateChecker.check(replys.getSee_answer_free_date());
        if (freeState == 0) {
            holder.iconView.setVisibility(View.GONE);
        } else if (freeState == 1) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView
                    .setImageResource(R.drawable.icon_silvercrown_s);
        } else if (freeState == 2) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView
                    .setImageResource(R.drawable.icon_goldcrown_s);
        }
        return view;
    }

    /**
     * Builds a search-history row for SearchAllActivity2. Every call inflates a new row with the
     * key text and a delete button, and convertView is not used, so the listener always holds the
     * current position.
     */
    private final View getSearchHistoryView(int position, View convertView, final ViewGroup parent) {
        SearchAllActivity2 activity = (SearchAllActivity2) owner;
        // todo: use view holder pattern
        View view = View.inflate(activity, R.layout.p5_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_history);
        View deleteButton = (ImageView) view.findViewById(R.id.bt_delete);
        // getKey must not be null, because toString is called on it. Its text is shown exactly as
        // stored.
        textView.setText(((SearchHistory) activity.searchHistory.get(position)).getKey()
                .toString());// 分别设置历史记录的标题
        // The delete listener carries this adapter, the position and code 4. The other history
        // lists build the same kind of listener with codes 3 and 5.
        deleteButton.setOnClickListener(new AdapterClickListener(this, position,
                4));
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteButton
                .getLayoutParams();

        // Night mode is read from the toggleViewNight preference, which defaults to false. The
        // delete button's right margin becomes ToastUtil.dp(16.0F) at night and
        // ToastUtil.dp(12.0F) otherwise.
        boolean isNight = HttpUtils2.getBooleanPref(
                "toggleViewNight", false);
        if (isNight) {
            layoutParams.rightMargin = ToastUtil.dp(16.0F);
        } else {
            layoutParams.rightMargin = ToastUtil.dp(12.0F);
        }

        // The changed params object is set back on the button. Assigning the params again is what
        // prompts the view to lay itself out with the new margin.
        deleteButton.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Builds a topic-search history row for SearchTopicGroupActivity on the same layout as the
     * other history rows. The delete listener uses code 5, and no margin is adjusted.
     */
    private final View getSearchTopicView(int position, View convertView, final ViewGroup parent) {
        SearchTopicGroupActivity activity = (SearchTopicGroupActivity) owner;
        // todo: use view holder pattern
        View view = View.inflate(activity, R.layout.p5_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_history);
        View deleteButton = (ImageView) view.findViewById(R.id.bt_delete);
        textView.setText(((SearchHistory) activity.searchHistory.get(position)).getKey()
                .toString());// 分别设置历史记录的标题
        deleteButton.setOnClickListener(new AdapterClickListener(this, position,
                5));
        return view;
    }

    /**
     * Renders a city name for SelectAddressActivity. The row stores itself as its own tag, so on
     * reuse convertView.getTag() returns that same view. No holder caches the text view, so it is
     * found again on every bind.
     */
    private final View getAddressView(int position, View convertView, ViewGroup parent) {
        SelectAddressActivity activity = (SelectAddressActivity) owner;
        View view;
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(
                    R.layout.item_address_city_row, null);
            // The night background is applied only when a row is first inflated. A recycled row
            // keeps whatever background it was given then.
            if (HttpUtils2.isNightMode()) {
                view.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.background_night));
            }
            view.setTag(view);
        } else {
            view = (View) convertView.getTag();
        }
        // Entries of cities are cast to CharSequence, so the list may hold any CharSequence, not
        // only String.
        TextView textView = (TextView) view.findViewById(R.id.item_address_city);
        textView.setText((CharSequence) activity.cities.get(position));
        return view;
    }

    /**
     * Packs two quizzes into each row of SelectTestActivity: row p shows quizList entries 2p and
     * 2p+1. getCount rounds half the list size up, so a list of odd length ends with a row that
     * has only a left card.
     */
    private final View getQuizView(int position, View convertView, ViewGroup parent) {
        SelectTestActivity activity = (SelectTestActivity) owner;
        QuizViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new QuizViewHolder();
            view = View.inflate(activity, R.layout.p5_test_search_item,
                    null);

            holder.leftImage = (ImageView) view.findViewById(R.id.iv_test_item);
            holder.rightImage = (ImageView) view.findViewById(R.id.iv_test_item1);
            holder.leftTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.rightTitle = (TextView) view.findViewById(R.id.tv_title1);

            holder.leftQuestionNum = (TextView) view.findViewById(R.id.tv_ques_num);
            holder.rightQuestionNum = (TextView) view.findViewById(R.id.tv_ques_num1);
            holder.leftFinishTime = (TextView) view.findViewById(R.id.tv_test_times);
            holder.rightFinishTime = (TextView) view.findViewById(R.id.tv_test_times1);
            holder.leftUserNum = (TextView) view.findViewById(R.id.tv_test_people);
            holder.rightUserNum = (TextView) view.findViewById(R.id.tv_test_people1);
            holder.leftLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rl_item1);


            holder.leftNewIcon = (ImageView) view.findViewById(R.id.iv_tag);
            holder.rightNewIcon = (ImageView) view.findViewById(R.id.iv_tag1);
            view.setTag(holder);
        } else {
            holder = (QuizViewHolder) convertView.getTag();
            view = convertView;
        }
        // 每行显示两个测试
        int left;
        int right;
        // Position 0 gives the same pair, 0 and 1, as the general formula. Example: row 3 shows
        // quizzes 6 and 7.
        if (position == 0) {
            left = 0;
            right = 1;
        } else {
            left = position * 2;
            right = position * 2 + 1;
        }

        // left part
        Quiz quiz = (Quiz) activity.quizList.get(left);

        String s_title = quiz.getQ_title();// 标题
        String s_user_num = quiz.getQ_question_num();
        String s_finish_time = quiz.getQ_finish_time();// 完成时间
        String s_vote_num = quiz.getQ_user_num();
        String s_imgurl = quiz.getQ_pic();// 图片
        String s_starttime = quiz.getShow_answer();

        // The current time is turned into a numeric token once and used for both cards. A card
        // counts as new while that token is smaller than the token that getNextWeekTime returns
        // for the card's publish time.
        String endToken = AppUtils.buildTimeToken(new Date());

        // Both tokens must parse as longs for the comparison. Example: if the publish-based token
        // is larger than now's token, the tag is shown; once now passes it, the tag is hidden.
        try {
            String startToken = AppUtils.getNextWeekTime(quiz
                    .getQ_publish_time());

            long e = Long.parseLong(endToken);
            long s = Long.parseLong(startToken);

            if (e < s) {
                holder.leftNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.leftNewIcon.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // If the publish time cannot be parsed, the tag is hidden explicitly, so a recycled
            // card never keeps a tag from another quiz.
            holder.leftNewIcon.setVisibility(View.GONE);
        }

        holder.leftTitle.setText(s_title);
        // nullToEmptyBuilder lets a missing question count still produce text: the count, or
        // nothing, followed by the str_2188 suffix.
        String s1 = StringUtils2.nullToEmptyBuilder(s_user_num)
                .append(activity.getString(R.string.str_2188))
                .toString();

        holder.leftQuestionNum.setText(s1);
        holder.leftFinishTime.setText(StringUtils2.nullToEmptyBuilder(s_finish_time)
                .append(activity.getString(R.string.str_2191))
                .toString());
        holder.leftUserNum.setText(StringUtils2.nullToEmptyBuilder(s_vote_num)
                .append(activity.getString(R.string.str_2189))
                .toString());
        // When more than 10000 people have taken the quiz, the whole count text is replaced by
        // str_2190. parseInt needs s_vote_num to be a decimal integer string.
        if (Integer.parseInt(s_vote_num) > 10000) {
            holder.leftUserNum.setText(activity
                    .getString(R.string.str_2190));
        }

        // The picture name is kept in the image's tag, and a download starts only when it changes.
        // s_imgurl must not be null, because equals is called on it.
        if (!s_imgurl.equals(
                holder.leftImage.getTag())) {
            holder.leftImage.setTag(s_imgurl);
            BitmapUtils bu = BitmapHelper.getBitmapUtils();
            String url = ImageUrlHelper.quizPicUrl(s_imgurl);
            bu.display(holder.leftImage, url);
        }

        // right part
        if (right == activity.quizList
                .size()) {
            // When right equals the list size, this is the last row of an odd list. The right card
            // becomes INVISIBLE, which keeps its space so the left card stays the same width, and
            // is disabled so it ignores taps. Example: with 5 quizzes, row 2 has left 4 and right
            // 5, equal to the size.
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setEnabled(false);
        } else {
            // Visibility and the enabled state are set back explicitly, because a recycled row may
            // previously have been the half-empty last row.
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setEnabled(true);

            Quiz quiz2 = (Quiz) activity.quizList.get(right);
            String s_title2 = quiz2.getQ_title();// 标题
            String s_user_num2 = quiz2.getQ_question_num();
            String s_starttime2 = quiz2.getShow_answer();
            String s_finish_time2 = quiz2.getQ_finish_time();// 完成时间
            String s_vote_num2 = quiz2.getQ_user_num();
            String s_imgurl2 = quiz2.getQ_pic();// 图片

            try {
                String startToken = AppUtils.getNextWeekTime(quiz2
                        .getQ_publish_time());

                long e = Long.parseLong(endToken);
                long s = Long.parseLong(startToken);

                if (e < s) {
                    holder.rightNewIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.rightNewIcon.setVisibility(View.GONE);
                }
            } catch (ParseException e1) {
                holder.rightNewIcon.setVisibility(View.GONE);
            }

            holder.rightTitle.setText(s_title2);
            String s = StringUtils2.nullToEmptyBuilder(s_user_num2)
                    .append(activity.getString(R.string.str_2188))
                    .toString();
            holder.rightQuestionNum.setText(s);
            holder.rightFinishTime.setText(StringUtils2.nullToEmptyBuilder(s_finish_time2)
                    .append(activity.getString(R.string.str_2191))
                    .toString());
            holder.rightUserNum.setText(StringUtils2.nullToEmptyBuilder(s_vote_num2)
                    .append(activity.getString(R.string.str_2189))
                    .toString());
            if (Integer.parseInt(s_vote_num2) > 10000) {
                holder.rightUserNum.setText(activity
                        .getString(R.string.str_2190));
            }

            if (!s_imgurl2.equals(
                    holder.rightImage.getTag())) {
                holder.rightImage.setTag(s_imgurl2);
                BitmapUtils bu = BitmapHelper.getBitmapUtils();
                String url = ImageUrlHelper.quizPicUrl(s_imgurl2);
                bu.display(holder.rightImage, url);
            }
            // The right card's listener carries index right, the title, the show-answer value, the
            // picture and side flag 0.
            holder.rightLayout.setOnClickListener(new QuizItemClickListener(this, right,
                    s_title2, s_starttime2, s_imgurl2, 0));
        }
        // The left card's listener carries side flag 1. Both listeners are rebuilt on each bind so
        // they always hold the current index, title, show-answer value and picture.
        holder.leftLayout.setOnClickListener(new QuizItemClickListener(this, left,
                s_title, s_starttime, s_imgurl, 1));
        return view;
    }

    /**
     * Uses the same two-per-row layout for ZhuanTiActivity matches. Each card shows a picture,
     * participant count, title, score, experience, one ability score and a progress bar, plus a
     * new tag. The right card is hidden and disabled for the last row of an odd list.
     */
    private final View getMatchView(int position, View convertView, ViewGroup parent) {
        ZhuanTiActivity activity = (ZhuanTiActivity) owner;
        MatchViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new MatchViewHolder();
            view = View.inflate(activity, R.layout.item_zhuanti_match,
                    null);

            holder.leftLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_item);
            holder.leftImage = (ImageView) view.findViewById(R.id.iv_zhuanti_item);
            holder.leftJoinNum = (TextView) view.findViewById(R.id.tv_test_user_num);

            holder.leftTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.leftScore = (TextView) view.findViewById(R.id.tv_score_num);
            holder.leftExp = (TextView) view.findViewById(R.id.tv_exp);

            holder.leftRating = (TextView) view.findViewById(R.id.tv_ability);
            holder.leftProgress = (ProgressBar) view
                    .findViewById(R.id.bar);

            holder.leftNewIcon = (ImageView) view.findViewById(R.id.iv_tag);

            holder.rightLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_item1);

            holder.rightImage = (ImageView) view.findViewById(R.id.iv_zhuanti_item1);
            holder.rightJoinNum = (TextView) view.findViewById(R.id.tv_test_user_num1);

            holder.rightTitle = (TextView) view.findViewById(R.id.tv_title1);
            holder.rightScore = (TextView) view.findViewById(R.id.tv_score_num1);
            holder.rightExp = (TextView) view.findViewById(R.id.tv_exp1);

            holder.rightRating = (TextView) view.findViewById(R.id.tv_ability1);
            holder.rightProgress = (ProgressBar) view
                    .findViewById(R.id.bar1);
            holder.rightNewIcon = (ImageView) view.findViewById(R.id.iv_tag1);
            view.setTag(holder);
        } else {
            holder = (MatchViewHolder) convertView.getTag();
            view = convertView;
        }

        // left part
        int left;
        int right;
        if (position == 0) {
            left = 0;
            right = 1;
        } else {
            left = position * 2;
            right = position * 2 + 1;
        }

        // Row p shows matches 2p and 2p+1, exactly as in the quiz rows. getCount has the same
        // round-up rule for this list.
        Matches item = (Matches) activity.matches.get(left);
        String pic = item.getPic();// 图片
        String num = item.getNumq();// 总题数
        String name = item.getName();// 标题
        String rating = item.getScore();
        String exp = item.getExp();
        String joinNum = item.getJoinnum();// 参与人数
        String usermaxq = item.getUserMaxq();
        // Both tokens come from the activity's own dateFormat. Now is formatted, then compacted by
        // toCompactTime; the start time is parsed and then passed to formatStartTime.
        // getStart_time must not be null, because toString is called on it.
        String endToken = ZhuanTiActivity.toCompactTime(activity.dateFormat.format(new Date()));
        try {
            String startToken = activity.formatStartTime(activity.dateFormat.parse(item.getStart_time().toString()));
            // These are boxed Long values, but the < comparison unboxes them, so the check is
            // numeric, not by reference.
            Long e = Long.parseLong(endToken);
            Long s = Long.parseLong(startToken);

            if (e < s) {
                holder.leftNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.leftNewIcon.setVisibility(View.GONE);
            }
        } catch (ParseException ex) {
            holder.leftNewIcon.setVisibility(View.GONE);
        }
        // A missing user maximum defaults to 30 and a missing question total to 0. Example: numq
        // 50 and userMaxq null give max 50 and progress 30. When the total is 0, the bar's max is
        // 0 and ProgressBar clamps the progress to 0.
        int m = Integer.parseInt(usermaxq == null ? "30" : usermaxq);

        int n = Integer.parseInt(num == null ? "0" : num);// 总题数

        // The same tag check as the quiz cards. pic must not be null because equals is called on
        // it, and an unchanged picture is not fetched again.
        if (!pic.equals(
                holder.leftImage.getTag())) {
            holder.leftImage.setTag(pic);
            BitmapUtils bm = BitmapHelper.getBitmapUtils();
            String url = ImageUrlHelper.matchPicUrl(pic);
            bm.display(holder.leftImage, url);
        }

        holder.leftJoinNum.setText(StringUtils2.nullToEmptyBuilder(joinNum)
                .append(activity.getString(R.string.str_1594))
                .toString());
        holder.leftTitle.setText(name);
        holder.leftScore.setText(StringUtils2.nullToEmptyBuilder(rating)
                .append(activity.getString(R.string.str_1595))
                .toString());
        String status = null;

        holder.leftExp.setText(StringUtils2.nullToEmptyBuilder(exp)
                .append(activity.getString(R.string.str_1596))
                .toString());

        // The match id is kept in the bar's tag. The holder that carries this bar is also passed
        // to the click listener below.
        holder.leftProgress.setMax(n);
        holder.leftProgress.setProgress(m);
        holder.leftProgress.setTag(item.getM_id());
        // Shows the first of the five ability scores whose value is not the string 0, checked in a
        // fixed order. status records the same choice as a fixed label plus the value for the
        // click listener, and stays null if all five are 0. A null score does not equal 0, so it
        // would be the one chosen.
        if (!"0".equals(item.getJisuan())) {
            holder.leftRating.setText(item.getJisuan()
                    + activity.getString(R.string.str_1587));
            status = "计算:" + item.getJisuan();
        } else if (!"0".equals(item.getXiangxiang())) {
            holder.leftRating.setText(item.getXiangxiang()
                    + activity.getString(R.string.str_1588));
            status = "想象:" + item.getXiangxiang();
        } else if (!"0".equals(item.getZhishi())) {
            holder.leftRating.setText(item.getZhishi()
                    + activity.getString(R.string.str_1589));
            status = "知识:" + item.getZhishi();
        } else if (!"0".equals(item.getSiwei())) {
            holder.leftRating.setText(item.getSiwei()
                    + activity.getString(R.string.str_1590));
            status = "思维:" + item.getSiwei();
        } else if (!"0".equals(item.getGuancha())) {
            holder.leftRating.setText(item.getGuancha()
                    + activity.getString(R.string.str_1591));
            status = "观察:" + item.getGuancha();
        }
        int size = activity.matches.size();

        // The size is read after the left card is bound. The right card appears only when index
        // right exists in the list.
        if (right == size) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setEnabled(false);
        } else {
            // State is restored for recycled rows, exactly as in the quiz rows.
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setEnabled(true);

            Matches item1 = (Matches) activity.matches
                    .get(right);
            String pic1 = item1.getPic();
            String num1 = item1.getNumq();
            String title1 = item1.getName();
            String rating1 = item1.getScore();
            String exp1 = item1.getExp();
            String joinNum1 = item1.getJoinnum();
            String usermaxq1 = item1.getUserMaxq();
            ZhuanTiActivity.toCompactTime(activity.dateFormat.format(new Date()));
            try {
                String startToken = activity.formatStartTime(activity.dateFormat.parse(item1.getStart_time().toString()));
                Long e = Long.parseLong(endToken);
                Long s = Long.parseLong(startToken);

                if (e < s) {
                    holder.rightNewIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.rightNewIcon.setVisibility(View.GONE);
                }
            } catch (ParseException ex) {
                holder.rightNewIcon.setVisibility(View.GONE);
            }

            // The right card uses the same defaults as the left: user maximum 30 and question
            // total 0 when missing.
            int m1 = Integer.parseInt(usermaxq1 == null ? "30" : usermaxq1);

            int n1 = Integer.parseInt(num1 == null ? "0" : num1);

            if (!pic1.equals(holder.rightImage.getTag())) {
                holder.rightImage.setTag(pic1);
                BitmapUtils bm = BitmapHelper.getBitmapUtils();
                String url = ImageUrlHelper.matchPicUrl(pic1);
                bm.display(holder.rightImage, url);
            }
            holder.rightJoinNum.setText(StringUtils2.nullToEmptyBuilder(joinNum1).append(activity.getString(R.string.str_1594)).toString());
            holder.rightTitle.setText(title1);
            holder.rightScore.setText(StringUtils2.nullToEmptyBuilder(rating1)
                    .append(activity.getString(R.string.str_1595))
                    .toString());
            holder.rightExp.setText(StringUtils2.nullToEmptyBuilder(exp1).append(activity.getString(R.string.str_1596)).toString());
            holder.rightProgress.setMax(n1);
            holder.rightProgress.setProgress(m1);
            holder.rightProgress.setTag(item1.getM_id());
            String status1 = null;
            if (!"0".equals(item1.getJisuan())) {
                holder.rightRating.setText(item1.getJisuan()
                        + activity.getString(R.string.str_1587));
                status1 = "计算:" + item1.getJisuan();
            } else if (!"0".equals(item1.getXiangxiang())) {
                holder.rightRating.setText(item1.getXiangxiang()
                        + activity.getString(R.string.str_1588));
                status1 = "想象:" + item1.getXiangxiang();
            } else if (!"0".equals(item1.getZhishi())) {
                holder.rightRating.setText(item1.getZhishi()
                        + activity.getString(R.string.str_1589));
                status1 = "知识:" + item1.getZhishi();
            } else if (!"0".equals(item1.getSiwei())) {
                holder.rightRating.setText(item1.getSiwei()
                        + activity.getString(R.string.str_1590));
                status1 = "思维:" + item1.getSiwei();
            } else if (!"0".equals(item1.getGuancha())) {
                holder.rightRating.setText(item1.getGuancha()
                        + activity.getString(R.string.str_1591));
                status1 = "观察:" + item1.getGuancha();
            }
            // The right listener receives the second match, the shared holder, its score,
            // experience and status, and side flag 0.
            holder.rightLayout.setOnClickListener(new ZhuanTiItemClickListener(this, item1, holder,
                    rating1, exp1, status1, 0));
        }
        // The left listener is attached last with side flag 1. Both listeners are created anew on
        // each bind, so they always hold the row's current matches.
        holder.leftLayout.setOnClickListener(new ZhuanTiItemClickListener(this, item, holder, rating, exp,
                status, 1));
        return view;
    }

    /**
     * Renders one task row of HomeSectionView. The labels, tags, hints and checked arrays and the
     * jsonObjects list are all indexed by position. The button's tag records the state chosen here
     * as -1, 0 or 1.
     */
    private final View getMiddleView(int position, View convertView, ViewGroup parent) {
        HomeSectionView self = (HomeSectionView) owner;
        BaseActivity activity = self.context;
        GroupItemHolder holder;
        View view;
        if (convertView == null) {
            holder = new GroupItemHolder();
            view = View.inflate(activity, R.layout.item_task, null);
            holder.title = (TextView) view.findViewById(R.id.tv_task1_desc);
            holder.subtitle = (TextView) view.findViewById(R.id.tv_task1_value);
            holder.actionButton = (Button) view.findViewById(R.id.task1_state);
            holder.icon = (ImageView) view.findViewById(R.id.iv_index);
            view.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
            view = convertView;
        }
        // labels, tags and hints must be at least as long as labels, because getCount returns
        // labels.length and each array is indexed by the same position.
        holder.title.setText(self.labels[position]);
        holder.subtitle.setText(self.tags[position]);
        // A null entry in jsonObjects is allowed and is handled as the not-started state just
        // below.
        JSONObject jItem = self.jsonObjects.get(position);
        // A missing item or a missing status both count as -1. The button then shows num/max, for
        // example 2/5 when num is 2 and max is 5, or empty text when the item itself is null.
        if (jItem == null || TextUtils.equals(jItem.getString("status") == null ? "-1" :
                jItem.getString("status"), "-1")) {
            holder.actionButton.setTag("-1");
            holder.actionButton.setText(jItem == null ? "" : jItem.getString("num") + "/"
                            + jItem.getString("max")
            );
            boolean isNight = HttpUtils2.getBooleanPref(
                    "toggleViewNight", false);
            if (isNight) {
                // Two color resources are chosen by the toggleViewNight preference, and the chosen
                // one is passed along with the button and the activity.
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_day, holder.actionButton);
            }
        } else if (TextUtils.equals(jItem.getString("status"), "0") && !self.checked[position]) {
            // Status 0 counts as ready only while checked at this position is false. Once checked,
            // the row falls into the last branch and shows str_1769.
            holder.actionButton.setTag("0");
            holder.actionButton.setText(activity.getString(R.string.str_1768));
            androidx.fragment.app.a.z(activity, R.color.app_title, holder.actionButton);
        } else {
            holder.actionButton.setTag("1");
            holder.actionButton.setText(activity.getString(R.string.str_1769));
            boolean isNight = HttpUtils2.getBooleanPref("toggleViewNight", false);
            if (isNight) {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity, R.color.p3_done_text_day, holder.actionButton);
            }
        }

        // The index icon is visible only for the hints middle_match and middle_quize. Every other
        // hint, null included, hides it.
        String hint = self.hints[position];
        if ("middle_match".equals(hint)) {
            holder.icon.setVisibility(View.VISIBLE);
        } else if ("middle_quize".equals(hint)) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // The icon listener carries code 13 and the hint, so it can tell which section the tap
        // came from.
        holder.icon.setOnClickListener(new MultiClickListener(13, this, hint));

        // The button listener carries this position and code 8. The tag set above records the
        // state the button was last drawn in.
        holder.actionButton.setOnClickListener(new AdapterClickListener(this,
                position, 8));
        return view;
    }

    /**
     * Fills the level grid of LevelPage, which always has 15 cells according to getCount. With no
     * match list, only cell 0 can be playable, and only when matchCode equals levelNumber(). With
     * a list, the cells that have records show their earned stars, the next cell is playable and
     * later cells are locked.
     */
    private final View getLevelView(int p, View convertView, ViewGroup parent) {
        final LevelPage self = (LevelPage) owner;
        final BaseActivity activity = self.context;
        ChoiceViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ChoiceViewHolder();
            view = View.inflate(activity, R.layout.item_level,
                    null);
            holder.label = (TextView) view.findViewById(R.id.tv_level_num);
            holder.imageA = (ImageView) view.findViewById(R.id.iv_level_1);
            holder.imageB = (ImageView) view.findViewById(R.id.iv_level_2);
            holder.imageC = (ImageView) view.findViewById(R.id.iv_level_3);
            holder.imageD = (ImageView) view.findViewById(R.id.iv_level_lock);

            holder.answerButton = (RelativeLayout) view
                    .findViewById(R.id.rl_level_item);
            holder.optionsRow = (LinearLayout) view
                    .findViewById(R.id.ll_star);
            view.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
            view = convertView;
        }

        // isNightMode is read once per bind and used by every branch below. In night mode the cell
        // background is set to bg_btn_press; in day mode the background is left as it is.
        final boolean isNight = HttpUtils2.isNightMode();
        if (isNight) {
            holder.answerButton.setBackgroundResource(R.drawable.bg_btn_press);
        }

        if (self.matchList == null) {
            // matchCode must not be null, because equals is called on it. When it differs from
            // levelNumber(), even cell 0 is shown locked.
            if (self.matchCode.equals(self.levelNumber()) && p == 0) {
                holder.imageD.setVisibility(View.GONE);
                holder.optionsRow.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.VISIBLE);

                if (!isNight) {
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray);
                    holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray);
                } else {
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                }
                holder.label.setText(p + 1 + "");
                holder.label.setTypeface(self.typeface);
                if (!isNight) {
                    holder.label.setTextColor(activity.getResources().getColor(
                            R.color.level_num_text));
                } else {
                    holder.label
                            .setTextColor(activity
                                    .getResources()
                                    .getColor(
                                            R.color.p5_answer_current));
                }
            } else {
                // A locked cell shows only the lock image, in its day or dark version; the star
                // row and the number are removed from the layout.
                holder.imageD.setVisibility(View.VISIBLE);
                if (!isNight) {
                    holder.imageD
                            .setImageResource(R.drawable.icon_lock);
                } else {
                    holder.imageD
                            .setImageResource(R.drawable.icon_lock_dark);
                }
                holder.optionsRow.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
            }
        } else {
            // A full list of 15 means every cell has a record. Each cell is shown unlocked with
            // its stars, and there is no next-level cell.
            if (self.matchList.size() == 15) {
                // The page's levelInfo field is overwritten with the record of the cell being
                // bound, so after a layout pass it holds whichever cell was bound last. It does
                // not identify a selected cell.
                self.levelInfo = (LevelList) self.matchList.get(p);

                holder.imageD.setVisibility(View.GONE);
                holder.optionsRow.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setTypeface(self.typeface);

                holder.label.setText(p + 1 + "");

                // All three stars are reset to gray first and then turned orange one by one, so a
                // recycled cell never keeps stars from another level. Example: star 2 lights A and
                // B, and C stays gray.
                if (!isNight) {
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray);
                    holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray);
                } else {
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                }
                // The number turns orange only for 1, 2 or 3 stars. For any other star value this
                // branch does not set the label color.
                if ("1".equals(self.levelInfo.getStar())) {
                    holder.label.setTextColor(Color.parseColor("#ff9d17"));
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                } else if ("2".equals(self.levelInfo.getStar())) {
                    holder.label.setTextColor(Color.parseColor("#ff9d17"));
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_orange);
                } else if ("3".equals(self.levelInfo.getStar())) {
                    holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                    holder.imageB.setImageResource(R.drawable.icon_bigbigstar_orange);
                    holder.imageC.setImageResource(R.drawable.icon_bigbigstar_orange);
                    holder.label.setTextColor(Color.parseColor("#ff9d17"));
                }
            } else {
                // Example with 4 records: cells 0 to 3 show stars, cell 4 is the next playable
                // level with gray stars and the normal number color, and cells 5 to 14 are locked.
                if (p <= self.matchList.size() - 1) {
                    self.levelInfo = (LevelList) self.matchList.get(p);

                    holder.imageD.setVisibility(View.GONE);
                    holder.optionsRow.setVisibility(View.VISIBLE);
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(p + 1 + "");
                    holder.label.setTypeface(self.typeface);

                    if (!isNight) {
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray);
                        holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray);
                    } else {
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                        holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    }
                    if ("1".equals(self.levelInfo.getStar())) {
                        holder.label.setTextColor(Color.parseColor("#ff9d17"));
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                    } else if ("2".equals(self.levelInfo.getStar())) {
                        holder.label.setTextColor(Color.parseColor("#ff9d17"));
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_orange);
                    } else if ("3".equals(self.levelInfo.getStar())) {
                        holder.label.setTextColor(Color.parseColor("#ff9d17"));
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_orange);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_orange);
                        holder.imageC.setImageResource(R.drawable.icon_bigbigstar_orange);
                    }
                } else if (p == self.matchList.size()) {
                    // The cell right after the last record is playable but has no stars yet. Its
                    // gray stars and plain number color match the state of cell 0 when there is no
                    // list.
                    holder.imageD.setVisibility(View.GONE);
                    holder.optionsRow.setVisibility(View.VISIBLE);
                    holder.label.setVisibility(View.VISIBLE);

                    if (!isNight) {
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray);
                        holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray);
                    } else {
                        holder.imageA.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                        holder.imageB.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                        holder.imageC.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
                    }
                    holder.label.setText(p + 1 + "");
                    holder.label.setTypeface(self.typeface);

                    if (!isNight) {
                        holder.label.setTextColor(activity.getResources().getColor(
                                R.color.level_num_text));
                    } else {
                        holder.label
                                .setTextColor(activity
                                        .getResources()
                                        .getColor(
                                                R.color.p5_answer_current));
                    }

                } else {
                    holder.imageD.setVisibility(View.VISIBLE);
                    if (!isNight) {
                        holder.imageD
                                .setImageResource(R.drawable.icon_lock);
                    } else {
                        holder.imageD
                                .setImageResource(R.drawable.icon_lock_dark);
                    }
                    holder.optionsRow.setVisibility(View.GONE);
                    holder.label.setVisibility(View.GONE);
                }
            }
        }

        // Cells accept taps only once the page's ready flag is set. Until then every cell is
        // disabled, even unlocked ones.
        holder.answerButton.setEnabled(self.ready);

        // The listener receives the holder, the cell index and code 4. Because it is rebuilt on
        // each bind, it always holds this cell's index.
        holder.answerButton.setOnClickListener(new MultiActionClickListener(this,
                holder, p, 4));
        return view;
    }

    /**
     * Renders a task row for TaskBoardLoader from a List<String> with fixed slots: 0 title, 1 done
     * flag, 2 reward, 3 and 4 progress, 5 item name, 6 a dash-separated flag. Null values in slots
     * 0, 1 and 2 are replaced by defaults inside the row list itself, so rendering changes the
     * owner's data.
     */
    private final View getListItemView(int position, View convertView, ViewGroup parent) {
        final TaskBoardLoader self = (TaskBoardLoader) owner;
        final BaseActivity activity = self.context;
        // rows must hold List<String> entries for this view type. The same field holds String[]
        // entries for type 24.
        List<String> task = (List<String>) self.rows.get(position);
        ItemHolderAlt holder;
        View view;
        if (convertView == null) {
            holder = new ItemHolderAlt();
            view = View.inflate(
                    activity, R.layout.item_task, null);
            holder.titleText = (TextView) view.findViewById(R.id.tv_task1_desc);
            holder.subtitleText = (TextView) view.findViewById(R.id.tv_task1_value);
            holder.actionButton = (Button) view.findViewById(R.id.task1_state);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_index);
            view.setTag(holder);
        } else {
            holder = (ItemHolderAlt) convertView.getTag();
            view = convertView;
        }

        // Slot 6 must not be null. When the first part before a dash is the text null, the icon is
        // hidden; the whole split array goes to the icon listener with code 14.
        String[] flag = task.get(6).split("-");// 标志位

        if ("null".equals(flag[0])) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        holder.iconView.setOnClickListener(new MultiClickListener(14, this, flag));
        // The title is set before slot 0 gets its default. A null title therefore shows as empty
        // text, even though the slot is then set to 0.
        holder.titleText.setText(task.get(0));

        // Defaults written back into the list: title 0, reward 0, done flag 1. A row with no done
        // flag is therefore drawn as done.
        if (task.get(0) == null) {
            task.set(0, "0");
        }
        if (task.get(2) == null) {
            task.set(2, "0");
        }
        if (task.get(1) == null) {
            task.set(1, "1");
        }
        // Only the exact reward text 1~+200 is shown as it is; any other reward gets a leading
        // plus. Example: 50 becomes +50 followed by str_512.
        if ("1~+200".equals(task.get(2))) {

            holder.subtitleText
                    .setText(task.get(2) + activity.getString(R.string.str_512));

        } else {

            holder.subtitleText.setText("+" + task.get(2)
                    + activity.getString(R.string.str_512));
        }

        // Button states, in order: slot 1 equal to 1 means done; 0 means it can be claimed;
        // otherwise slot 3 equal to xxx can also be claimed; any other value shows slot 3 over
        // slot 4 as progress, for example 2/5.
        if ("1".equals(task.get(1))) {

            holder.actionButton.setText(activity.getString(R.string.str_513));
            boolean isNight = HttpUtils2.getBooleanPref(
                    "toggleViewNight", false);
            if (isNight) {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity, R.color.p3_done_text_day,
                        holder.actionButton);
            }
        } else if ("0".equals(task.get(1))) {

            holder.actionButton.setText(activity.getString(R.string.str_514));
            androidx.fragment.app.a.z(activity, R.color.app_title, holder.actionButton);
        } else if ("xxx".equals(task.get(3))) {

            // The xxx marker in slot 3 gives the same claim text and color as done flag 0, but
            // only when slot 1 is neither 1 nor 0.
            holder.actionButton.setText(activity.getString(R.string.str_514));
            androidx.fragment.app.a.z(activity, R.color.app_title, holder.actionButton);

        } else {

            // The progress text needs slots 3 and 4. A null slot appears as the word null, because
            // string concatenation turns null into that text.
            holder.actionButton.setText(task.get(3) + "/" + task.get(4));
            boolean isNight = HttpUtils2.getBooleanPref(
                    "toggleViewNight", false);
            if (isNight) {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity, R.color.p3_done_text_day,
                        holder.actionButton);
            }
        }

        // Slot 5 names the task for the listener.
        String item_name = task.get(5);

        // This fully qualified MultiActionClickListener is a different class from the one used
        // unqualified elsewhere in this adapter. It receives the item name, the position, the row
        // list and the holder.
        holder.actionButton.setOnClickListener(new com.cysania.iq.client.base.impl.MultiActionClickListener(this,
                item_name, position, task, holder));
        return view;
    }

    /**
     * Renders a TaskBoardLoader row whose data is a String[]: 0 state, 1 period kind, 2 amount, 3
     * name, 5 dash-separated ids. It shares item_task and its ids with getListItemView, but
     * expects arrays in rows instead of lists.
     */
    private final View getStringArrayView(final int position, View convertView, final ViewGroup parent) {
        TaskBoardLoader self = (TaskBoardLoader) owner;
        BaseActivity activity = self.context;
        QuestionItemHolder holder;
        View view;
        if (convertView == null) {
            holder = new QuestionItemHolder();
            view = View.inflate(activity, R.layout.item_task, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_task1_desc);
            holder.timeView = (TextView) view.findViewById(R.id.tv_task1_value);
            holder.actionButton = (Button) view.findViewById(R.id.task1_state);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_index);
            view.setTag(holder);
        } else {
            holder = (QuestionItemHolder) convertView.getTag();
            view = convertView;
        }

        String[] taskMessage = (String[]) self.rows
                .get(position);
        // Index 5 must not be null; it is split on dashes, and the parts go to the icon listener.
        String mQId = taskMessage[5];
        final String[] mMessages = mQId.split("-");

        // The icon listener uses code 16 and gets the split parts, so each part is available to it
        // separately.
        holder.iconView.setOnClickListener(new MultiClickListener(16, this, mMessages));

        holder.nameView.setText(taskMessage[3]);

        String TimePrefix;

        // Only a period kind equal to str_1685 takes the str_1686 suffix; everything else, null
        // included, takes str_1687.
        if (!TextUtils.equals(activity.getString(R.string.str_1685), taskMessage[1])) {
            TimePrefix = activity.getString(R.string.str_1687);
        } else {
            TimePrefix = activity.getString(R.string.str_1686);
        }
        // Example: amount 3 with the str_1686 suffix shows 3 followed by that text.
        holder.timeView.setText(taskMessage[2] + TimePrefix);

        // State -1 shows str_1688 in the done color, 0 shows str_1689 in the title color, and
        // anything else shows str_1690 in the done color. The button's tag records which of -1, 0
        // or 1 was drawn.
        if (TextUtils.equals("-1", taskMessage[0])) {
            holder.actionButton.setText(activity.getString(R.string.str_1688));
            holder.actionButton.setTag("-1");
            boolean isNight = HttpUtils2.getBooleanPref(
                    "toggleViewNight", false);
            if (isNight) {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity, R.color.p3_done_text_day,
                        holder.actionButton);
            }
        } else if (TextUtils.equals("0", taskMessage[0])) {
            holder.actionButton.setText(activity.getString(R.string.str_1689));
            holder.actionButton.setTag("0");
            androidx.fragment.app.a.z(activity, R.color.app_title, holder.actionButton);
        } else {
            holder.actionButton.setText(activity.getString(R.string.str_1690));
            holder.actionButton.setTag("1");
            boolean isNight = HttpUtils2.getBooleanPref(
                    "toggleViewNight", false);
            if (isNight) {
                androidx.fragment.app.a.z(activity,
                        R.color.p3_done_text_night, holder.actionButton);
            } else {
                androidx.fragment.app.a.z(activity, R.color.p3_done_text_day,
                        holder.actionButton);
            }
        }

        // The button listener gets the whole array, the position and code 5, so it can read every
        // field of the row.
        holder.actionButton.setOnClickListener(new MultiActionClickListener(this, taskMessage, position, 5));
        return view;
    }

    // ********************************************************************
    // Group Topic View
    // ********************************************************************
    private final View getGroupTopicView(int p, View convertView, ViewGroup parent) {
        // Renders a group result for SearchFragment with the name, member count followed by a
        // fixed label, and picture. The picture id is kept in the image tag and is compared to
        // skip reloading.
        final SearchFragment self = (SearchFragment) owner;
        GetGroup topic = (GetGroup) self.results.get(p);
        TopicViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new TopicViewHolder();
            view = View.inflate(self.activity,
                    R.layout.item_recomment, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_group_name);
            holder.detailView = (TextView) view
                    .findViewById(R.id.tv_group_member);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_group_portrait);
            view.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.titleView.setText(topic.getName());

        // A null join count would print as the word null before the label, because string
        // concatenation turns null into that text.
        String memNum = topic.getJoin_num() + "成员";
        holder.detailView.setText(memNum);

        // The tag holds the picture id last requested for this image view. The loader is called
        // only when the id changes, and the tag is updated right after.
        String imageId = (String) holder.imageView.getTag();
        String picUrl = topic.getPic_url();
        if (!TextUtils.equals(picUrl, imageId)) {
            String url = ImageUrlHelper.groupPicUrl(picUrl);
            self.bitmapUtils.display(holder.imageView, url);
            holder.imageView.setTag(picUrl);
        }

        return view;
    }

    // ********************************************************************
    // 私信View
    // ********************************************************************
    private final View getMessageView(int p, View convertView, ViewGroup parent) {
        // Renders a private-message conversation row for MessageListPage. convertView itself is
        // inflated and returned, and on each call the unread badge, date, cleaned preview, sender,
        // avatar and two badges are bound again.
        final MessageListPage self = (MessageListPage) owner;
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(self.context, R.layout.item_message_list, null);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_num);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_context);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_message_sendname);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.civ_touxiang);
            holder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_otf);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Each message is read at the position. getCount guards a null list with 0, so only
        // existing positions are requested.
        Messages message = (Messages) self.messages.get(p);
        final String mlUnread = message.getMl_unread();
        // An unread count of 0 makes the badge INVISIBLE, which keeps its space. Counts above 99
        // are capped as 99+: 150 shows 99+ and 7 shows 7. The count must be a decimal string.
        if ("0".equals(mlUnread)) {
            holder.nameView.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            if (Integer.valueOf(mlUnread) > 99) {
                holder.nameView.setText("99+");
            } else {
                holder.nameView.setText(message.getMl_unread());
            }
        }
        // Only the text before the first space is shown. For a value holding a date then a time,
        // this keeps just the date.
        holder.timeView.setText(message.getMl_ctime().split(" ")[0]);
        String author = message.getUsername();
        // Messages from the fixed system-administrator sender name are cleaned more thoroughly
        // than other messages before display.
        if ("系统管理员".equals(author)) {

            String mlContext = message.getMl_context();

            // 过滤链接标签
            String pString = "(<a.*?>|</a>)";
            // The pattern removes opening and closing anchor tags and keeps their link text.
            // Matching ignores case.
            Pattern p_a = Pattern.compile(pString, Pattern.CASE_INSENSITIVE);// 忽略大小写
            Matcher m_a = p_a.matcher(mlContext);
            String value = m_a.replaceAll("");
            // 去掉html标签
            String str = Html.fromHtml(value).toString();
            // Each fromHtml(...).toString() round trip decodes one level of entity escaping and
            // drops markup, so three passes unwrap text escaped up to three times. Anchors that
            // appear only after decoding are removed again before the final render.
            str = Html.fromHtml(str).toString();
            str = Html.fromHtml(str).toString();
            String a_each = p_a.matcher(str).replaceAll("");
            Spanned spanned = Html.fromHtml(a_each);
            holder.contentView.setText(spanned);

        } else {
            // Other senders' text is decoded twice: the first pass turns escaped markup into real
            // tags, and the second renders them.
            CharSequence ssmp = Html.fromHtml(message.getMl_context());
            holder.contentView.setText(Html.fromHtml(ssmp.toString()));
        }

        holder.countView.setText(message.getUsername());

        String imageId = message.getImage_id();
        String url = ImageUrlHelper.avatarUrl(imageId);
        // The avatar is requested on every bind, with no image-id check.
        self.bitmapUtils.display(holder.avatar, url);

        // After the load, the avatar's tag is set to the Integer 1, not to an image id.
        holder.avatar.setTag(Integer.valueOf(1));

        // Same crown mapping as the other rows: 0 hides, 1 shows silver, 2 shows gold, and other
        // values leave the icon unchanged.
        int freeState = FreeDateChecker
                .check(message.getSee_answer_free_date());
        if (freeState == 0) {
            holder.unreadIcon.setVisibility(View.GONE);
        } else if (freeState == 1) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
            holder.unreadIcon
                    .setImageResource(R.drawable.icon_silvercrown_s);
        } else if (freeState == 2) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
            holder.unreadIcon
                    .setImageResource(R.drawable.icon_goldcrown_s);
        }
        if (TextUtils.equals("vip", message.getType())) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    // ********************************************************************
    // 提问View
    // ********************************************************************
    private final View getQuestionView(int p, View convertView, ViewGroup parent) {
        // Renders a question from the questions JSON array of MyQuestionsPage with a picture,
        // praise and comment counts, up to two tags, the id, the content and the review reason. A
        // status of -2 also shows the status view.
        final MyQuestionsPage self = (MyQuestionsPage) owner;
        JSONObject question = self.questions
                .getJSONObject(p);
        DeclinedQuestionViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new DeclinedQuestionViewHolder();
            view = View.inflate(self.context, R.layout.item_my_question,
                    null);

            holder.idView = (TextView) view
                    .findViewById(R.id.tv_q_iq);
            holder.contentView = (TextView) view.findViewById(R.id.tv_q_content);
            holder.resultView = (TextView) view.findViewById(R.id.tv_q_desc);
            holder.statusView = (TextView) view.findViewById(R.id.tv_q_forbit);
            holder.tagsRow = (LinearLayout) view.findViewById(R.id.ll_pic);
            holder.pictureView = (ImageView) view
                    .findViewById(R.id.iv_q_pic1);
            holder.pictureView2 = (ImageView) view
                    .findViewById(R.id.iv_q_pic2);
            holder.pictureView3 = (ImageView) view
                    .findViewById(R.id.iv_q_pic3);
            holder.tagView = (TextView) view
                    .findViewById(R.id.tv_main_category);
            holder.tagView2 = (TextView) view
                    .findViewById(R.id.tv_sub_category);
            holder.praiseView = (TextView) view
                    .findViewById(R.id.tv_praise_num);
            holder.commentView = (TextView) view.findViewById(R.id.tv_comment_num);
            view.setTag(holder);
        } else {
            holder = (DeclinedQuestionViewHolder) convertView.getTag();
            view = convertView;
        }
        // The three picture slots and their row are hidden first. Only the first picture can be
        // switched back on below, so the second and third always stay hidden.
        holder.pictureView.setVisibility(View.GONE);
        holder.pictureView2.setVisibility(View.GONE);
        holder.pictureView3.setVisibility(View.GONE);
        holder.tagsRow.setVisibility(View.GONE);

        // fpic holds the picture name. An empty name, a missing name or a GIF leaves the picture
        // area hidden.
        String pic = question.getString("fpic");

        if (pic == null || "".equals(pic)) {
            // do nothing
        } else if (pic.endsWith(".gif")) {
            // do nothing
        } else {

            // The name is expanded by fullSizeUrl, and the result is wrapped again by
            // buildImageUrl before it is loaded.
            String url = ImageUrlHelper.fullSizeUrl(pic);
            String image = ImageUrlHelper.buildImageUrl(url);
            self.bitmapUtils.display(holder.pictureView, image);
            // The loader's default loading and failure images are configured after this display
            // call. The settings therefore take effect on the next display made through the same
            // loader.
            self.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
            self.bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.tagsRow.setVisibility(View.VISIBLE);
        }

        // 赞
        holder.praiseView.setText(question.getString("praise") + "点赞");
        // 评论
        holder.commentView.setText(question.getString("taolun") + "评论");

        // tag_micro must be present, because size() is called on the array directly. The first tag
        // goes to tagView and the second to tagView2; each view is hidden when its tag is missing.
        JSONArray array = question.getJSONArray("tag_micro");
        if (array.size() > 0) {
            String str1 = array.getString(0);
            holder.tagView.setText(str1);
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // Example: an array with one tag shows tagView and hides tagView2; an empty array hides
        // both.
        if (array.size() > 1) {
            holder.tagView2.setVisibility(View.VISIBLE);
            holder.tagView2.setText(array.getString(1));

            String tag = array.getString(1);
            // Only the five listed category names are swapped for the resource strings str_801 to
            // str_805. Any other name keeps the raw text set just above.
            switch (tag) {
                case "英语脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_804));
                    break;
                case "益智脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_802));
                    break;
                case "成人脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_803));
                    break;
                case "搞笑脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_801));
                    break;
                case "整人脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_805));
                    break;
                default:
                    break;
            }
        } else {
            holder.tagView2.setVisibility(View.GONE);
        }

        // The id line is # followed by q_id, for example #123.
        holder.idView.setText("#" + question.getString("q_id"));

        // The content passes through highlightKeyword first, and the result is rendered as HTML.
        String content = question.getString("qc_context");
        content = AppHelper.highlightKeyword(content);
        holder.contentView.setText(Html.fromHtml(content));

        // Review reasons 1 to 10 map to str_1705 through str_1712_2. Any other value keeps the
        // default str_1706, the same text as reason 2.
        String reason = question.getString("inspect_reason");
        String status = self.context.getString(R.string.str_1706);
        // reason must not be null, because a switch on a String calls hashCode on it.
        switch (reason) {
            case "1":
                status = self.context.getString(R.string.str_1705);
                break;
            case "2":
                status = self.context.getString(R.string.str_1706);
                break;
            case "3":
                status = self.context.getString(R.string.str_1707);
                break;
            case "4":
                status = self.context.getString(R.string.str_1708);
                break;
            case "5":
                status = self.context.getString(R.string.str_1709);
                break;
            case "6":
                status = self.context.getString(R.string.str_1710);
                break;
            case "7":
                status = self.context.getString(R.string.str_1711);
                break;
            case "8":
                status = self.context.getString(R.string.str_1712);
                break;
            case "9":
                status = self.context.getString(R.string.str_1712_1);
                break;
            case "10":
                status = self.context.getString(R.string.str_1712_2);
                break;
            default:
                break;
        }
        holder.resultView.setText(status);

        // Only status -2 shows the status view; every other status hides it again on recycled
        // rows.
        String mStatus = question.getString("status");
        if ("-2".equals(mStatus)) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        return view;
    }

    // ********************************************************************
    // 提问回答View
    // ********************************************************************
    private final View getQuestionCommentView(int position, View convertView, ViewGroup parent) {
        // Renders the same question card as getQuestionView, but the description line shows the
        // answer count instead of a review reason, and there is no status view. Pictures, counts,
        // tags, id and content follow the same rules.
        final MyQuestionsPage self = (MyQuestionsPage) owner;
        JSONObject question = self.questions
                .getJSONObject(position);
        QuestionCommentViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new QuestionCommentViewHolder();
            view = View.inflate(self.context, R.layout.item_my_question,
                    null);
            holder.idView = (TextView) view
                    .findViewById(R.id.tv_q_iq);
            holder.contentView = (TextView) view.findViewById(R.id.tv_q_content);
            holder.answerCountView = (TextView) view.findViewById(R.id.tv_q_desc);
            holder.tagsRow = (LinearLayout) view.findViewById(R.id.ll_pic);
            holder.pictureView = (ImageView) view
                    .findViewById(R.id.iv_q_pic1);
            holder.pictureView2 = (ImageView) view
                    .findViewById(R.id.iv_q_pic2);
            holder.pictureView3 = (ImageView) view
                    .findViewById(R.id.iv_q_pic3);
            holder.tagView = (TextView) view
                    .findViewById(R.id.tv_main_category);
            holder.tagView2 = (TextView) view
                    .findViewById(R.id.tv_sub_category);
            holder.praiseView = (TextView) view
                    .findViewById(R.id.tv_praise_num);
            holder.commentView = (TextView) view.findViewById(R.id.tv_comment_num);
            view.setTag(holder);
        } else {
            holder = (QuestionCommentViewHolder) convertView.getTag();
            view = convertView;
        }
        // Every picture slot is reset before binding, as in the reviewed-question row.
        holder.pictureView.setVisibility(View.GONE);
        holder.pictureView2.setVisibility(View.GONE);
        holder.pictureView3.setVisibility(View.GONE);
        holder.tagsRow.setVisibility(View.GONE);

        // The picture rules are the same as in the other question rows: an empty, missing or GIF
        // name shows nothing.
        String pic = question.getString("fpic");

        if (pic == null || "".equals(pic)) {
            // do nothing
        } else if (pic.endsWith(".gif")) {
            // do nothing
        } else {

            String url = ImageUrlHelper.fullSizeUrl(pic);
            String image = ImageUrlHelper.buildImageUrl(url);
            self.bitmapUtils.display(holder.pictureView, image);
            self.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
            self.bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.tagsRow.setVisibility(View.VISIBLE);
        }

        // 赞
        holder.praiseView.setText(question.getString("praise") + "点赞");
        // 评论
        holder.commentView.setText(question.getString("taolun") + "评论");

        // tag_micro is required here as well; the first two entries fill the two tag views.
        JSONArray array = question.getJSONArray("tag_micro");
        if (array.size() > 0) {
            String str1 = array.getString(0);
            holder.tagView.setText(str1);
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        if (array.size() > 1) {
            holder.tagView2.setVisibility(View.VISIBLE);
            holder.tagView2.setText(array.getString(1));

            String tag = array.getString(1);
            switch (tag) {
                case "英语脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_804));
                    break;
                case "益智脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_802));
                    break;
                case "成人脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_803));
                    break;
                case "搞笑脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_801));
                    break;
                case "整人脑筋急转弯":
                    holder.tagView2.setText(ToastUtil.getResString(R.string.str_805));
                    break;
                default:
                    break;
            }
        } else {
            holder.tagView2.setVisibility(View.GONE);
        }

        holder.idView.setText("#" + question.getString("q_id"));

        // The content is highlighted and rendered as HTML, exactly as in the reviewed-question
        // row.
        String content = question.getString("qc_context");
        content = AppHelper.highlightKeyword(content);
        holder.contentView.setText(Html.fromHtml(content));

        // self.context is the hosting activity; its class decides whether the answer count is
        // shown at all.
        BaseActivity activity = self.context;
        // When another user's questions are shown (a ShowMyQuesActivity with a non-empty
        // targetUserId), the count line is hidden and the method returns early, skipping the
        // restyling below.
        if (activity instanceof ShowMyQuesActivity && !TextUtils.isEmpty(((ShowMyQuesActivity) activity).targetUserId)) {
            holder.answerCountView.setVisibility(View.GONE);
            return view;
        }
        // The count label gets a transparent background and dark gray text on every bind, since
        // this view shares its layout and id with the review-reason line.
        holder.answerCountView.setText("答题量:" + question.getString("o_commentnum"));
        holder.answerCountView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));
        holder.answerCountView.setTextColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.darker_gray));
        return view;
    }

    /**
     * Returns the size of the data source chosen by viewType. Some branches return 0 for a null
     * list; others read the field directly and need it to be non-null. Types 19 and 20 pack two
     * items per row, so the count is half the list size rounded up.
     */
    @Override
    public final int getCount() {
        // Each case casts owner to its own class. The cases must agree with getView and getItem,
        // or a row position will not match an entry.
        switch (this.viewType) {
            case 0:
                return ((AccountManagerActivity) owner).accountList.size();
            case 1:
                return ((AgreementActivity) owner).sections.length;
            case 2:
                List<At> atList = ((AtActivity) owner).atList;
                return atList == null ? 0 : atList.size();
            case 3:
                // The card list always has 7 rows, matching the seven-entry arrays that getView
                // reads for type 3. Row 6 is hidden there.
                return 7;
            case 4:
                return ((CheckinActivity) owner).dayGrid.length;
            case 5:
                return ((EditActivity) owner).items.size();
            case 6:
                List<FollowShow> feeds = ((FollowShowActivity) owner).feeds;
                return feeds == null ? 0 : feeds.size();
            case 7:
                return ((LoginActivity) owner).accountList.size();
            case 8:
                return ((MedalActivity) owner).medalItems.size();
            case 9:
                return ((MyTestActivity) owner).titles.length;
            case 10:
                List<Questions> questions = ((MyWrongQuestionActivity) owner).questions;
                return questions == null ? 0 : questions.size();
            case 11:
                List<OtfMember> items = ((OTFerDisplayActivity) owner).items;
                return items == null ? 0 : items.size();
            case 12:
                List<MyPraise> praises = ((PraiseActivity) owner).praises;
                return praises == null ? 0 : praises.size();
            case 13:
                return ((RecommendGroupsActivity) owner).groups.size();
            case 14:
                // When the reply list is empty, a Runnable built from code 25 and this adapter is
                // posted through runOnUiThread before 0 is returned. Because the list may ask for
                // the count many times, this happens on every call while the list is empty.
                RemainActivity self = (RemainActivity) owner;
                if (self.replies.size() == 0) {
                    Runnable job = new androidx.activity.b_2(25, this);
                    self.runOnUiThread(job);
                }
                return self.replies.size();
            case 15:
                List<SearchHistory> searchHistory = ((SearchAllActivity) owner).searchHistory;
                return searchHistory == null ? 0 : searchHistory.size();
            case 16:
                List<SearchHistory> searchHistory2 = ((SearchAllActivity2) owner).searchHistory;
                return searchHistory2 == null ? 0 : searchHistory2.size();
            case 17:
                List<SearchHistory> searchHistory3 = ((SearchTopicGroupActivity) owner).searchHistory;
                return searchHistory3 == null ? 0 : searchHistory3.size();
            case 18:
                return ((SelectAddressActivity) owner).cities.size();
            case 19:
                // Two quizzes per row: an odd size n gives n/2+1 rows and an even size n/2.
                // Example: 7 quizzes give 4 rows, 6 give 3, and null gives 0.
                SelectTestActivity self2 = (SelectTestActivity) owner;
                List<Quiz> quizList = self2.quizList;
                return quizList == null ? 0 : 1 == quizList.size() % 2 ? self2.quizList.size() / 2
                        + 1 : self2.quizList.size() / 2;

            case 20:
                // Same round-up rule for matches. Example: 5 matches give 3 rows, and the last row
                // has only a left card.
                ZhuanTiActivity self3 = (ZhuanTiActivity) owner;
                List<Matches> matches = self3.matches;
                return matches == null ? 0 : 1 == matches.size() % 2 ? self3.matches.size() / 2
                        + 1 : self3.matches.size() / 2;

            case 21:
                return ((HomeSectionView) owner).labels.length;
            case 22:
                // The level grid always has 15 cells, however many level records are loaded;
                // getLevelView decides which cells are locked.
                return 15;
            case 23:
                // Types 23 and 24 count the same rows field. They differ only in whether the
                // entries are lists or arrays.
                return ((TaskBoardLoader) owner).rows.size();
            case 24:
                return ((TaskBoardLoader) owner).rows.size();
            case 25:
                List<GetGroup> results = ((SearchFragment) owner).results;
                return results == null ? 0 : results.size();
            case 26:
                List<Messages> messages = ((MessageListPage) owner).messages;
                return messages == null ? 0 : messages.size();
            case 27:
                // MyQuestionsPage
                JSONArray myQuestion = ((MyQuestionsPage) owner).questions;
                return myQuestion == null ? 0 : myQuestion.size();
            case 28:
                // questionComment
                JSONArray myComments = ((MyQuestionsPage) owner).questions;
                return myComments == null ? 0 : myComments.size();
            // Any unknown type is counted from the MyQuestionsPage questions array, exactly as
            // types 27 and 28 are.
            default:
                JSONArray defaultQuestion = ((MyQuestionsPage) owner).questions;
                return defaultQuestion == null ? 0 : defaultQuestion.size();
        }

    }

    /**
     * Returns the backing element for some types, the position boxed as an Integer for others, and
     * null for types 4, 5, 8, 15, 16, 17 and 26. Callers must know which kind of value their
     * viewType produces.
     */
    @Override
    public final Object getItem(int p) {
        switch (this.viewType) {
            case 0:
                return ((AccountManagerActivity) owner).accountList.get(p);
            case 1:
                // Types 1, 2, 3, 7, 9, 12 and 19 to 24 return the position itself, not the data at
                // it.
                return p;
            case 2:
                return p;
            case 3:
                return p;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return ((FollowShowActivity) owner).feeds.get(p);
            case 7:
                return p;
            case 8:
                return null;
            case 9:
                return p;
            case 10:
                return ((MyWrongQuestionActivity) owner).questions.get(p);
            case 11:
                return ((OTFerDisplayActivity) owner).items.get(p);
            case 12:
                return p;
            case 13:
                return ((RecommendGroupsActivity) owner).groups.get(p);
            case 14:
                return ((RemainActivity) owner).replies.get(p);
            case 15:
                return null;
            case 16:
                return null;
            case 17:
                return null;
            case 18:
                return ((SelectAddressActivity) owner).cities.get(p);
            case 19:
                return p;
            case 20:
                return p;
            case 21:
                return p;
            case 22:
                return p;
            case 23:
                return p;
            case 24:
                return p;
            case 25:
                return ((SearchFragment) owner).results.get(p);
            case 26:
                return null;
            case 27:
                // MyQuestionsPage
                return ((MyQuestionsPage) owner).questions.getJSONObject(p);
            case 28:
                return ((MyQuestionsPage) owner).questions.getJSONObject(p);
            // Unknown types return the JSONObject at p from the questions array, the same as types
            // 27 and 28.
            default:
                return ((MyQuestionsPage) owner).questions.getJSONObject(p);
        }
    }

    /**
     * Returns the position as the id for most types and 0 for types 1, 4, 5, 8 and 26. The ids
     * follow the position, so they change when rows are inserted or removed.
     */
    @Override
    public final long getItemId(int p) {
        switch (this.viewType) {
            case 0:
                return p;
            case 1:
                return 0;
            case 2:
                return p;
            case 3:
                return p;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return p;
            case 7:
                return p;
            case 8:
                return 0;
            case 9:
                return p;
            case 10:
                return p;
            case 11:
                return p;
            case 12:
                return p;
            case 13:
                return p;
            case 14:
                return p;
            case 15:
                return p;
            case 16:
                return p;
            case 17:
                return p;
            case 18:
                return p;
            case 19:
                return p;
            case 20:
                return p;
            case 21:
                return p;
            case 22:
                return p;
            case 23:
                return p;
            case 24:
                return p;
            case 25:
                return p;
            case 26:
                return 0;
            case 27:
                return p;
            case 28:
                return p;
            default:
                return p;
        }
    }

    /**
     * Routes to the row builder for viewType. Types 0 to 11, type 15 and the default are built
     * inline; the other types call the private builders above with the same arguments.
     */
    @Override
    public final View getView(final int p, View convertView, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                // Account rows for AccountManagerActivity are inflated anew on every call, so
                // convertView is not reused for this type.
                AccountManagerActivity self = (AccountManagerActivity) owner;
                AccountInfo account = (AccountInfo) self.accountList.get(p);
                View view = View.inflate(self, R.layout.item_account_manager, null);
                CircularImage avatar = (CircularImage) view.findViewById(R.id.civ_portrait);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_content);
                TextView title = (TextView) view.findViewById(R.id.title);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_account);
                title.setText(account.getUserName());
                BitmapUtils bitmapUtils = BaseActivity.bitmapUtils;
                String avatorUrlStr = account.getImgUrl();
                // A leading slash in the stored image path is dropped before the path is joined to
                // a fixed base address and a .jpg suffix. Example: /ab/c becomes ab/c. getImgUrl
                // must not be null.
                if (avatorUrlStr.startsWith("/")) {
                    avatorUrlStr = avatorUrlStr.substring(1);
                }
                String baseUrl = AppConstants.uploadedImageBaseUrl;
                bitmapUtils.display(avatar, "https://a.puzzle.example/data/uploaded-files/big/" + avatorUrlStr + ".jpg");

                // The box is checked only for the account whose name equals the logged-in user's.
                // With nobody logged in, every box is unchecked.
                if (AppConstants.loginUserInfo != null) {
                    String name = AppConstants.loginUserInfo.getUsername();
                    if (TextUtils.equals(account.getUserName(), name)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setChecked(false);
                }

                return view;
            }
            case 1: {
                // Agreement sections are HTML strings indexed by position; getCount returns the
                // array's length.
                AgreementActivity self = (AgreementActivity) owner;
                TextViewHolder holder;
                View view;
                if (convertView == null) {
                    holder = new TextViewHolder();
                    view = View.inflate(self, R.layout.item_agreement, null);
                    holder.textView = (TextView) view.findViewById(R.id.tv_agreement);
                    view.setTag(holder);
                } else {
                    holder = (TextViewHolder) convertView.getTag();
                    view = convertView;
                }
                // The section text is parsed as HTML, and each URLSpan is replaced by a LinkSpan
                // over the same range with the same flags. A tap on a link therefore goes to the
                // span built with the activity instead of the default URL handling.
                CharSequence text = Html.fromHtml(self.sections[p]);
                //第一步：将其转换为Spannable
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                //获取所有的超链接
                URLSpan[] urlSpans = spannable.getSpans(0, text.length(), URLSpan.class);
                //第二步：循环遍历这些链接
                for (URLSpan urlSpan : urlSpans) {
                    // Start, end and flags are read before the old span is removed; once it is
                    // removed the span has no position to read.
                    int start = spannable.getSpanStart(urlSpan);
                    int end = spannable.getSpanEnd(urlSpan);
                    int flags = spannable.getSpanFlags(urlSpan);
                    //第三步：将每个超链接都替换成自定义的
                    spannable.setSpan(new LinkSpan(self, urlSpan),
                            start, end, flags);
                    // The original URLSpan is removed so that only the LinkSpan covers the range
                    // and a tap is not handled twice.
                    spannable.removeSpan(urlSpan);
                }
                holder.textView.setText(spannable);
                // LinkMovementMethod makes the spans respond to taps. Without it the links are
                // drawn but clicking them does nothing.
                holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                return view;
            }
            case 2: {
                // At-mention rows for AtActivity use the shared item_message_reply layout with the
                // same badges and avatar caching as the praise rows.
                AtActivity self = (AtActivity) owner;
                MessageReplyViewHolder holder;
                View view;
                if (convertView == null) {
                    holder = new MessageReplyViewHolder();
                    view = View.inflate(self, R.layout.item_message_reply, null);

                    holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    holder.timeView = (TextView) view.findViewById(R.id.tv_time);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    holder.operationView = (TextView) view.findViewById(R.id.tv_operation);
                    holder.avatarView = (ImageView) view.findViewById(R.id.iv_portrait);
                    holder.vipView = (ImageView) view.findViewById(R.id.iv_vip);
                    holder.otfView = (ImageView) view.findViewById(R.id.iv_otf);
                    view.setTag(holder);
                } else {
                    holder = (MessageReplyViewHolder) convertView.getTag();
                    view = convertView;
                }

                // getCount returns 0 when atList is null, so this get only runs when the list
                // exists.
                At atItem = (At) self.atList.get(p);

                holder.nameView.setText(atItem.getUsername());
                holder.timeView
                        .setText(AppUtils.formatRelativeTimeKeepDate(atItem
                                .getAt_ctime()));

                // The title is stripped of markup before display; the operation line always shows
                // the fixed str_1003.
                String title = AppHelper.stripTags(atItem.getAt_title());
                holder.titleView.setText(title);
                holder.operationView.setText(self.getString(R.string.str_1003));
                // The previous image id is read from the avatar's tag, so the reload can be
                // skipped below.
                String imageId = (String) holder.avatarView.getTag();
                final String uid = atItem.getAt_from_user_id();
                // The avatar listener carries code 1 and the mentioning user's id.
                holder.avatarView.setOnClickListener(new MultiClickListener(1, this, uid));
                if (!TextUtils.equals(atItem.getImage_id(), imageId)) {
                    String url = ImageUrlHelper.avatarUrl(atItem
                            .getImage_id());
                    self.bitmapUtils.display(holder.avatarView, url);
                    holder.avatarView.setTag(atItem.getImage_id());
                }

                // The vip badge and the crown follow the same rules as in the praise and reply
                // rows.
                if (TextUtils.equals("vip", atItem.getType())) {
                    holder.otfView.setVisibility(View.VISIBLE);
                } else {
                    holder.otfView.setVisibility(View.GONE);
                }

                int freeState = FreeDateChecker.check(atItem.getSee_answer_free_date());
                if (freeState == 0) {
                    holder.vipView.setVisibility(View.GONE);
                } else if (freeState == 1) {
                    holder.vipView.setVisibility(View.VISIBLE);
                    holder.vipView.setImageResource(R.drawable.icon_silvercrown_s);
                } else if (freeState == 2) {
                    holder.vipView.setVisibility(View.VISIBLE);
                    holder.vipView.setImageResource(R.drawable.icon_goldcrown_s);
                }
                return view;
            }
            case 3: {
                // Card rows for CardActivity are built from the parallel arrays titles,
                // descriptions, values, icons and zeroIcons, all indexed by position. There are
                // seven rows according to getCount.
                final CardActivity self = (CardActivity) owner;
                View view;
                CardViewHolder holder;
                if (convertView == null) {
                    view = View.inflate(self, R.layout.item_super_card, null);
                    holder = new CardViewHolder();
                    holder.cardNameText = (TextView) view.findViewById(R.id.tv_card_name);
                    holder.cardNumText = (TextView) view.findViewById(R.id.tv_card_num);
                    holder.cardDescText = (TextView) view.findViewById(R.id.tv_card_desc);
                    holder.iconView = (ImageView) view.findViewById(R.id.iv_card);
                    holder.actionButton = (Button) view.findViewById(R.id.bt_change);
                    view.setTag(holder);
                } else {
                    holder = (CardViewHolder) convertView.getTag();
                    view = convertView;
                }
                holder.cardNameText.setText(self.titles[p]);
                holder.cardDescText.setText(self.descriptions[p]);

                // number is the card's value as text. It fills the template, picks the icon and
                // controls whether the button is shown.
                String number = self.values[p];
                // 各项数字
                String valueText = self.valueTemplate.replace("[x]", number);
                // valueTemplate holds a [x] placeholder that is replaced by the value. Example: a
                // template reading have [x] with value 3 gives have 3.
                holder.cardNumText.setText(valueText);
                // A value of exactly 0 selects the zero icon for this card; any other value,
                // including an empty string, selects the normal icon.
                if (TextUtils.equals("0", number)) {
                    holder.iconView.setImageResource(self.zeroIcons[p]);
                } else {
                    holder.iconView.setImageResource(self.icons[p]);
                }
                // Only cards 2, 3 and 4 have an action button. The listener receives the card
                // index, the value and code 2; every other card hides the button but keeps its
                // space.
                if (p == 2 || p == 3 || p == 4) {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    // Card 2 with value 0 hides the button but keeps its space (INVISIBLE). Card 4
                    // with value 0 removes it from the layout (GONE).
                    if (p == 2) {
                        holder.actionButton.setText(R.string.str_1022);
                        if (TextUtils.equals("0", number)) {
                            holder.actionButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (p == 3) {
                        holder.actionButton.setText(self.getString(R.string.str_1023));
                    }
                    if (p == 4) {
                        holder.actionButton.setText(self.getString(R.string.str_1024));
                        if (TextUtils.equals("0", number)) {
                            holder.actionButton.setVisibility(View.GONE);
                        }
                    }

                    holder.actionButton.setOnClickListener(new MultiActionClickListener(this, p, number, 2));
                } else {
                    holder.actionButton.setVisibility(View.INVISIBLE);
                }

                // Row 6 is always hidden, so only six cards are visible although the count is
                // seven.
                if (p == 6) {
                    view.setVisibility(View.GONE);
                }
                return view;
            }
            case 4: {
                // Calendar cell for CheckinActivity. dayGrid holds day numbers for a grid that can
                // begin with the last days of the previous month and end with the first days of
                // the next.
                CheckinActivity self = (CheckinActivity) owner;
                // Each cell is inflated anew, so nothing from an earlier bind carries over.
                // getItem and getItemId return null and 0 for this type.
                View view = View.inflate(self, R.layout.item_checkin_day, null);
                TextView dateText = (TextView) view.findViewById(R.id.tv_main_date);
                dateText.setText("" + self.dayGrid[p]);

                // The month title must read year-month. The month part is turned into a zero-based
                // index for Calendar.
                String monthText = self.monthTitle.getText().toString().trim();
                String[] split = monthText.split("-");
                int year = Integer.valueOf(split[0]);
                int month = Integer.valueOf(split[1]) - 1;
                boolean thisMonth = true;

                // A day number above 20 in the first week belongs to the previous month, and a day
                // below 10 after cell 28 belongs to the next. The month wraps across year ends:
                // index 0 stepped back becomes 11 with the year reduced by one, and 11 stepped
                // forward becomes 0 with the year increased.
                if (p < 7 && self.dayGrid[p] > 20) {
                    month = month - 1;
                    thisMonth = false;
                    if (month < 0) {
                        month = 11;
                        year = year - 1;
                    }
                }

                if (p > 28 && self.dayGrid[p] < 10) {
                    month = month + 1;
                    thisMonth = false;
                    if (month > 11) {
                        month = 0;
                        year = year + 1;
                    }
                }
                // Add leading '0' to keep format consistent
                String monthStr = self.dayFormat.format(month + 1);
                String dayStr = self.dayFormat
                        .format(self.dayGrid[p]);
                // The key is year-month-day with padded parts and is looked up in signDates. When
                // signDates is null, the loaded flag alone decides whether every cell counts as
                // signed.
                String startword = year + "-" + monthStr + "-" + dayStr;

                boolean perfect;
                if (self.signDates == null) {
                    perfect = self.loaded;
                } else {
                    perfect = self.signDates.contains(startword);
                }
                if (perfect) {
                    dateText.setBackgroundResource(R.drawable.icon_sign_received);
                }

                // 高亮周六周日和今天
                self.calendar.set(year, month, self.dayGrid[p]);

                boolean weekend = false;
                // Field 7 of Calendar is DAY_OF_WEEK, where Sunday is 1. Subtracting 1 makes
                // Sunday 0 and Saturday 6, the two weekend values tested next.
                int dayOfWeek = self.calendar.get(7) - 1;
                if (dayOfWeek == 0 || dayOfWeek == 6) {
                    weekend = true;
                }
                // The weekend color applies only to days of the displayed month; days from a
                // neighboring month get the dim color below instead.
                if (weekend && thisMonth) {
                    dateText.setTextColor(ColorUtils.getColor(self, R.color.checkin_weekend));
                }

                // For days of the displayed month, the key is rebuilt from the title text and
                // compared with currentDate. A match tags the view today.
                if (thisMonth) {
                    String thisYear = monthText.split("-")[0];
                    String thisMonthStr = self.dayFormat.format(Integer.parseInt(monthText.split("-")[1]));
                    String thisDayStr = self.dayFormat.format(self.dayGrid[p]);
                    String result = thisYear.concat("-").concat(thisMonthStr).concat("-").concat(thisDayStr);

                    // currentDate must use the same padded year-month-day format for the
                    // comparison to succeed.
                    if (self.currentDate.equals(result)) {
                        view.setTag("today");// 设置当天的日期的tag

                        boolean currentPerfect;

                        if (self.signDates == null) {
                            currentPerfect = self.loaded;
                        } else {
                            currentPerfect = self.signDates.contains(self.currentDate);
                        }

                        // If today is not signed yet, the day number is cleared and the sign-coin
                        // background is shown; otherwise the received background is used.
                        if (!currentPerfect) {
                            dateText.setText("");
                            dateText.setBackgroundResource(R.drawable.icon_sign_signcoin);

                        } else {
                            dateText.setBackgroundResource(R.drawable.icon_sign_received);
                        }
                    }
                }

                // Days from another month get a dim color, and weekdays of the displayed month a
                // normal one. Weekends of the displayed month keep the color set above.
                if (!thisMonth) {
                    if (HttpUtils2.isNightMode()) {
                        dateText.setTextColor(ColorUtils.getColor(self, R.color.checkin_other_month_night));
                    } else {
                        dateText.setTextColor(ColorUtils.getColor(self, R.color.p3_done_text_day));
                    }
                } else if (thisMonth && !weekend) {
                    if (!HttpUtils2.isNightMode()) {
                        dateText.setTextColor(ColorUtils.getColor(self, R.color.checkin_weekday));
                    } else {
                        dateText.setTextColor(ColorUtils.getColor(self, R.color.white_night));
                    }
                }
                return view;
            }
            case 5: {
                // School rows are inflated anew each time. Tapping the text sends this position
                // with code 0.
                EditActivity self = (EditActivity) owner;
                View view = View.inflate(self, R.layout.item_university, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_school_name);
                textView.setText((CharSequence) self.items.get(p));
                textView.setOnClickListener(new AdapterClickListener(this, p, 0));
                return view;
            }
            case 6: {
                // Follow-feed rows show the name, relative time, an action line chosen by feed
                // type, a title, the avatar, a crown and an optional picture.
                FollowShowActivity self = (FollowShowActivity) owner;
                ListItemViewHolder holder;
                View view;
                if (convertView == null) {
                    holder = new ListItemViewHolder();
                    view = View.inflate(self, R.layout.item_follow_show, null);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    holder.timeView = (TextView) view.findViewById(R.id.tv_time);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    holder.operationView = (TextView) view.findViewById(R.id.tv_operation);
                    holder.avatarView = (ImageView) view.findViewById(R.id.iv_portrait);
                    holder.vipView = (ImageView) view.findViewById(R.id.iv_vip);
                    holder.picView = (ImageView) view.findViewById(R.id.iv_pic);
                    view.setTag(holder);
                } else {
                    holder = (ListItemViewHolder) convertView.getTag();
                    view = convertView;
                }

                // The feed entry is read after the holder is ready; getCount returns 0 for a null
                // list.
                FollowShow item = (FollowShow) self.feeds.get(p);

                // name
                holder.nameView.setText(item.getUsername());

                // time
                String dateline = AppUtils.formatRelativeTimeKeepDate(item
                        .getDateline());
                holder.timeView.setText(dateline);
                // second line
                String ts = item.getDateline();
                String action;
                String titleText;
                // The feed type must not be null, because it is the switch key; an unknown type
                // gives an empty action.
                switch (item.getType()) {
                    case "vipfavorite":
                        action = self.getString(R.string.str_2168);
                        break;
                    case "addviponlyquestion":
                        action = self.getString(R.string.str_2167);
                        break;
                    case "spanswer":
                        action = self.getString(R.string.str_2165);
                        break;
                    case "quiz":
                        action = self.getString(R.string.str_2164);
                        break;
                    case "puzzleanswer":
                        action = self.getString(R.string.str_2162);
                        break;
                    case "puzzlecomment":
                        action = self.getString(R.string.str_2163);
                        break;
                    case "vipcomment":
                        action = self.getString(R.string.str_2166);
                        break;
                    case "groupadd":
                        action = self.getString(R.string.str_2169);
                        break;
                    case "groupjoin":
                        action = self.getString(R.string.str_2171);
                        break;
                    case "grouplike":
                        action = self.getString(R.string.str_2172);
                        break;
                    case "grouptopicadd":
                        action = self.getString(R.string.str_2170);
                        break;
                    case "addquestion":
                        action = self.getString(R.string.str_2152);
                        break;
                    case "matchcomment":
                        action = self.getString(R.string.str_2156);
                        break;
                    case "comment":
                        action = self.getString(R.string.str_2153);
                        break;
                    case "matchcomplete":
                        action = self.getString(R.string.str_2157);
                        // For match completion and match start, a title that contains str_1113
                        // switches the action to an alternate string.
                        if (item.getTitle().contains(self.getString(R.string.str_1113))) {
                            action = self.getString(R.string.str_2158);
                        }
                        break;
                    case "matchstart":
                        action = self.getString(R.string.str_2159);
                        if (item.getTitle().contains(self.getString(R.string.str_1113))) {
                            action = self.getString(R.string.str_2160);
                        }
                        break;
                    case "favorite":
                        action = self.getString(R.string.str_2154);
                        break;
                    case "sign":
                        action = self.getString(R.string.str_2174);
                        break;
                    case "profile":
                        action = self.getString(R.string.str_2161);
                        break;
                    case "albumadd": // 创建专辑
                        action = self.getString(R.string.feed_albumadd);
                        break;
                    case "freeanswer":
                        action = self.getString(R.string.str_2155);
                        break;
                    case "albumguanzhu": // 专辑关注
                        action = self.getString(R.string.feed_albumguanzhu);
                        break;
                    case "questionlike":
                        action = self.getString(R.string.str_2173);
                        break;
                    default:
                        action = "";
                        break;
                }
                // The action text decides the layout. If it contains str_1114, the HTML title goes
                // in the operation line and the body below. If it contains str_1115, the action
                // and title are shown. Otherwise a title with links is cleaned by removeLinks.
                if (action.contains(self.getString(R.string.str_1114))) {
                    holder.operationView.setText(Html.fromHtml(item.getTitle()));
                    CharSequence ssmp = item.getBody();
                    holder.titleView.setText(ssmp);
                } else if (action.contains(self.getString(R.string.str_1115))) {
                    holder.operationView.setText(action);
                    titleText = item.getTitle();
                    // When a bold tag exists, everything before the first <b> is dropped and the
                    // rest is rendered. Example: a title with some text then <b>Y</b> shows a bold
                    // Y.
                    if (titleText.contains("<b>")) {
                        String result = titleText.substring(titleText.indexOf("<b>"));
                        holder.titleView.setText(Html.fromHtml(result));
                    } else {
                        holder.titleView.setText(titleText);
                    }
                } else {
                    holder.operationView.setText(action);
                    titleText = item.getTitle();
                    if (titleText.contains("<b>")) {
                        String result = titleText.substring(titleText.indexOf("<b>"));
                        holder.titleView.setText(Html.fromHtml(result));
                    } else if (titleText.contains("</a>")) {
                        String result = AppHelper.removeLinks(titleText);
                        CharSequence ssmp = Html.fromHtml(result);
                        holder.titleView.setText(ssmp);
                    } else {
                        holder.titleView.setText(titleText);
                    }
                }

                // avatar
                String imageId = item.getImage_id();
                String url = ImageUrlHelper.avatarUrl(imageId);
                // The avatar is requested on every bind through the activity's bitmapUtils.
                self.bitmapUtils.display(holder.avatarView, url);

                // icon
                int freeState = FreeDateChecker.check(item.getSee_answer_free_date());
                if (freeState == 0) {
                    holder.vipView.setVisibility(View.GONE);
                } else if (freeState == 1) {
                    holder.vipView.setVisibility(View.VISIBLE);
                    holder.vipView.setImageResource(R.drawable.icon_silvercrown_s);
                } else if (freeState == 2) {
                    holder.vipView.setVisibility(View.VISIBLE);
                    holder.vipView.setImageResource(R.drawable.icon_goldcrown_s);
                }

                // picture
                List<String> rights = item.getPic();
                // getPic must contain at least one entry. The first picture is hidden when it is
                // empty or a GIF.
                if ("".equals(rights.get(0)) || rights.get(0).endsWith(".gif")) {
                    holder.picView.setVisibility(View.GONE);
                } else {
                    // Otherwise its full-size address has _thumbs replaced by images and is loaded
                    // by imageBitmapUtils, a loader separate from the avatar one.
                    String destination = ImageUrlHelper.fullSizeUrl(rights.get(0));
                    destination = destination.replace("_thumbs", "images");

                    self.imageBitmapUtils.display(holder.picView, destination);

                    holder.picView.setVisibility(View.VISIBLE);
                }
                // The avatar listener carries code 3 and the whole feed entry, not just a user id.
                holder.avatarView.setOnClickListener(new MultiClickListener(3, this, item));
                return view;
            }
            case 7: {
                // 切换
                LoginActivity self = (LoginActivity) owner;
                // Account-switch rows for LoginActivity show pendingUserName followed by the
                // stored entry text; the container listener carries the position and code 1.
                AccountSwitchViewHolder holder;
                View view;
                if (convertView == null) {
                    holder = new AccountSwitchViewHolder();
                    view = View.inflate(self, R.layout.item_account_switch, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_email);
                    holder.container = (FrameLayout) view.findViewById(R.id.fl_itme);
                    view.setTag(holder);
                } else {
                    holder = (AccountSwitchViewHolder) convertView.getTag();
                    view = convertView;
                }
                String text = self.pendingUserName;
                String status = (String) self.accountList.get(p);
                text += status;

                holder.titleView.setText(text);

                holder.container.setOnClickListener(new AdapterClickListener(this, p, 1));
                return view;
            }
            case 8: {
                // Medal rows for MedalActivity show a name, a value and an image.
                MedalActivity self = (MedalActivity) owner;
                SimpleItemHolder holder;
                View view;
                if (convertView == null) {
                    holder = new SimpleItemHolder();
                    view = View.inflate(self, R.layout.item_medal, null);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    holder.scoreView = (TextView) view.findViewById(R.id.tv_desc);
                    holder.avatarView = (ImageView) view.findViewById(R.id.iv_medal);
                    view.setTag(holder);
                } else {
                    holder = (SimpleItemHolder) convertView.getTag();
                    view = convertView;
                }

                // Each medal entry holds a name, a value and a count field; the count is used as a
                // drawable resource id.
                ItemHolder entry = (ItemHolder) self.medalItems.get(p);
                holder.nameView.setText(entry.name);
                holder.scoreView.setText(entry.value);
                // A count of -1 means no medal, which leaves the image empty. Night mode dims a
                // medal to alpha 100 of 255.
                Drawable medal = entry.count == -1 ? null : BaseApplication.instance
                        .getDrawable(entry.count);
                if (medal != null) {
                    if (HttpUtils2.isNightMode()) {
                        medal.setAlpha(100);
                    } else {
                        medal.setAlpha(255);
                    }
                }
                holder.avatarView.setImageDrawable(medal);
                return view;
            }
            case 9: {
                // Test-menu rows for MyTestActivity take their icon from iconIds and their text
                // from titles, both indexed by position.
                MyTestActivity self = (MyTestActivity) owner;
                TextImageHolder holder;
                View view;
                if (convertView == null) {
                    holder = new TextImageHolder();
                    view = View.inflate(self, R.layout.item_my_test,
                            null);
                    holder.imageView = (ImageView) view.findViewById(R.id.iv_test_item);
                    holder.textView = (TextView) view.findViewById(R.id.tv_title);
                    view.setTag(holder);
                } else {
                    holder = (TextImageHolder) convertView.getTag();
                    view = convertView;
                }

                holder.imageView.setBackgroundDrawable(self.getResources().getDrawable(
                        self.iconIds[p])
                );
                holder.textView.setText(self.titles[p]);
                return view;
            }
            case 10: {
                // Wrong-question rows for MyWrongQuestionActivity show the picture, counts, tags
                // and content like the JSON question rows, plus a time and a right-or-wrong mark
                // after the id.
                MyWrongQuestionActivity self = (MyWrongQuestionActivity) owner;
                WrongQuestionViewHolder holder;
                View view;
                Questions question = (Questions) self.questions.get(p);
                if (convertView == null) {
                    holder = new WrongQuestionViewHolder();
                    view = View.inflate(self,
                            R.layout.item_viptop_question, null);
                    holder.idView = (TextView) view.findViewById(R.id.tv_q_iq);
                    holder.contentView = (TextView) view
                            .findViewById(R.id.tv_q_content);
                    holder.ratingBar = (RatingBar) view
                            .findViewById(R.id.rb_q_rank);
                    holder.timeView = (TextView) view.findViewById(R.id.tv_time);
                    holder.tagsRow = (LinearLayout) view
                            .findViewById(R.id.ll_pic);
                    holder.pictureView = (ImageView) view
                            .findViewById(R.id.iv_q_pic1);
                    holder.pictureView2 = (ImageView) view
                            .findViewById(R.id.iv_q_pic2);
                    holder.pictureView3 = (ImageView) view
                            .findViewById(R.id.iv_q_pic3);
                    holder.tagView = (TextView) view
                            .findViewById(R.id.tv_main_category);
                    holder.tagView2 = (TextView) view
                            .findViewById(R.id.tv_sub_category);
                    holder.praiseView = (TextView) view
                            .findViewById(R.id.tv_praise_num);
                    holder.commentView = (TextView) view
                            .findViewById(R.id.tv_comment_num);
                    view.setTag(holder);
                } else {
                    holder = (WrongQuestionViewHolder) convertView
                            .getTag();
                    view = convertView;
                }
                // Every picture slot is reset before binding, so a recycled row never shows
                // another question's picture.
                holder.pictureView.setVisibility(View.GONE);
                holder.pictureView2.setVisibility(View.GONE);
                holder.pictureView3.setVisibility(View.GONE);
                holder.tagsRow.setVisibility(View.GONE);

                // Picture rules: an empty, missing or GIF name shows nothing; any other name is
                // expanded and loaded through the shared BaseActivity loader.
                String pic = question.getFpic();

                if (pic == null || "".equals(pic)) {
                    // do nothing
                } else if (pic.endsWith(".gif")) {
                    // do nothing
                } else {
                    String url = ImageUrlHelper.fullSizeUrl(pic);
                    String image = ImageUrlHelper.buildImageUrl(url);

                    BaseActivity.bitmapUtils.display(holder.pictureView, image);
                    BaseActivity.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
                    BaseActivity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);

                    holder.pictureView.setVisibility(View.VISIBLE);
                    holder.tagsRow.setVisibility(View.VISIBLE);
                }

                // 赞
                holder.praiseView.setText(question.getPraise()
                        + "点赞");
                // 评论
                holder.commentView.setText(question.getTaolun()
                        + "评论");

                // getTag_micro must not be null. The first two tags fill tagView and tagView2, and
                // the five known category names are swapped for resource strings.
                List<String> tags = question.getTag_micro();
                // 用户自己的微标签和系统标签
                if (tags.size() > 0) {
                    String tag = tags.get(0);
                    holder.tagView.setText(tag);
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                if (tags.size() > 1) {
                    holder.tagView2.setVisibility(View.VISIBLE);
                    holder.tagView2.setText(tags.get(1));

                    String tag = tags.get(1);
                    switch (tag) {
                        case "英语脑筋急转弯":
                            holder.tagView2.setText(self.getString(R.string.str_804));
                            break;
                        case "益智脑筋急转弯":
                            holder.tagView2.setText(self.getString(R.string.str_802));
                            break;
                        case "成人脑筋急转弯":
                            holder.tagView2.setText(self.getString(R.string.str_803));
                            break;
                        case "搞笑脑筋急转弯":
                            holder.tagView2.setText(self.getString(R.string.str_801));
                            break;
                        case "整人脑筋急转弯":
                            holder.tagView2.setText(self.getString(R.string.str_805));
                            break;
                        default:
                            break;
                    }
                } else {
                    holder.tagView2.setVisibility(View.GONE);
                }

                // Content is highlighted and then rendered as HTML, the same as in the other
                // question rows.
                String content = question.getQc_context();
                content = AppHelper.highlightKeyword(content);
                holder.contentView.setText(Html.fromHtml(content));
                // 0-100
                int star = (int) (5.0 - Math.ceil(Integer.valueOf(question.getRight_ratio()) / 20.0));
                // The rating is 5 minus the right ratio divided by 20, rounded up. Example: a
                // ratio of 45 gives ceil(2.25) = 3, so the rating is 2; a ratio of 0 gives 5 and
                // 100 gives 0.
                holder.ratingBar.setProgress(star);

                // The rating bar is then hidden and the time shown instead, so the value computed
                // above is not visible.
                holder.ratingBar.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.VISIBLE);

                String tag = "";
                // uqrType 1 appends a cross after the id and 2 a check mark. Any other value, or
                // null, appends nothing.
                String type = question.getUqrType();
                if (type != null) {
                    if (type.equals("1")) {
                        tag = "×";
                    } else if (type.equals("2")) {
                        tag = "√";
                    }
                }
                holder.timeView.setText(question.getUqrTime());

                // Example: question 42 with uqrType 2 shows #42 followed by a space and the check
                // mark.
                holder.idView.setText("#" + question.getQ_id() + " " + tag);

                return view;
            }
            case 11: {
                // Member rows for OTFerDisplayActivity apply each member's privacy flags to the
                // name, city and work before display.
                OTFerDisplayActivity self = (OTFerDisplayActivity) owner;
                View view;
                UserInfoHolder holder;
                if (convertView == null) {
                    view = View.inflate(self, R.layout.item_otfer_member, null);
                    holder = new UserInfoHolder();
                    holder.avatarView = (CircularImage) view.findViewById(R.id.civ_portrait);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                    holder.levelView = (TextView) view.findViewById(R.id.tv_id_num);
                    holder.infoView = (TextView) view.findViewById(R.id.tv_area);
                    TextView scoreView = (TextView) view.findViewById(R.id.tv_work);
                    view.setTag(holder);
                } else {
                    holder = (UserInfoHolder) convertView.getTag();
                    view = convertView;
                }
                // set tags and content
                OtfMember otf = (OtfMember) self.items.get(p);
                // Each privacy flag is a string: the name flag accepts 1 or 2, and the city and
                // work flags accept 1.
                String nameSecret = otf.getOm_name_open();
                String citySecret = otf.getOm_city_open();
                String workSecret = otf.getOm_work_open();

                String name = otf.getOm_name();
                String number = otf.getOm_no();
                String city = otf.getOm_city();
                String work = otf.getOm_work();
                String avatar = otf.getOm_pic();

                String realName;
                // Name flag 1 keeps the first character and passes it to StringUtils2.mask with an
                // asterisk; flag 2 shows a fixed hidden-name label; any other value shows the full
                // name. name must not be null when the flag is 1.
                if ("1".equals(nameSecret)) {
                    String character = name.substring(0, 1);
                    character = StringUtils2.mask(character, "*");
                    realName = character;
                    holder.nameView.setText(realName);
                } else if ("2".equals(nameSecret)) {
                    realName = "姓名保密";
                    holder.nameView.setText(realName);
                } else {
                    holder.nameView.setText(name);
                }

                String jobInfo;
                // Work flag 1 replaces the work text with a fixed hidden-work label; city flag 1
                // does the same for the city.
                if ("1".equals(workSecret)) {
                    work = "工作保密";
                }
                jobInfo = work;

                String cityInfo;
                if ("1".equals(citySecret)) {
                    cityInfo = "城市保密";
                } else {
                    cityInfo = city;
                }

                // City and work are joined with a vertical bar, for example city|work.
                holder.infoView.setText(cityInfo + "|" + jobInfo);
                // The member number is shown after the No. prefix.
                holder.levelView.setText("No." + number);

                // With no avatar the address stays empty; otherwise buildImageUrl makes the small
                // om-kind address for the picture.
                String url = "";
                if (avatar == null) {
                    String defaultUrl = ImageUrlHelper.defaultImageUrl;
                } else {
                    url = ImageUrlHelper.buildImageUrl("om",
                            "small", avatar);
                }
                // The last requested address is kept in the avatar's tag, and the loader is called
                // only when it changes.
                if (!TextUtils.equals(url, (String) holder.avatarView.getTag())) {
                    BaseActivity.bitmapUtils.display(holder.avatarView, url);
                    holder.avatarView.setTag(url);
                }
                return view;
            }
            case 12:
                return getPraiseView(p, convertView, parent);
            case 13:
                return getRecommendGroupView(p, convertView, parent);
            case 14:
                return getRemainView(p, convertView, parent);
            // Search-history rows for SearchAllActivity are built inline, exactly as type 16 but
            // with no margin change. The delete listener carries code 3.
            case 15: {
                SearchAllActivity self = (SearchAllActivity) owner;
                View view = View.inflate(self, R.layout.p5_search_history_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_history);
                View deleteButton = (ImageView) view.findViewById(R.id.bt_delete);
                textView.setText(((SearchHistory) self.searchHistory.get(p)).getKey().toString());// 分别设置历史记录的标题
                deleteButton.setOnClickListener(new AdapterClickListener(this, p, 3));
                return view;
            }
            case 16:
                return getSearchHistoryView(p, convertView, parent);
            case 17:
                return getSearchTopicView(p, convertView, parent);
            case 18:
                return getAddressView(p, convertView, parent);
            case 19:
                return getQuizView(p, convertView, parent);
            case 20:
                return getMatchView(p, convertView, parent);
            case 21:
                return getMiddleView(p, convertView, parent);
            case 22:
                return getLevelView(p, convertView, parent);
            case 23:
                return getListItemView(p, convertView, parent);
            case 24:
                return getStringArrayView(p, convertView, parent);
            case 25:
                return getGroupTopicView(p, convertView, parent);
            case 26:
                return getMessageView(p, convertView, parent);
            case 27:
                // MyQuestionsPage
                return getQuestionView(p, convertView, parent);
            case 28:
                // questionComment
                return getQuestionCommentView(p, convertView, parent);
            default: {
                // 投票中的提问
                MyQuestionsPage self = (MyQuestionsPage) owner;
                // The default type renders questions that are being voted on. The picture, counts,
                // tags, id and content follow the same rules as the other MyQuestionsPage rows.
                JSONObject question = self.questions.getJSONObject(p);
                VoteQuestionViewHolder holder;
                View view;
                if (convertView == null) {
                    holder = new VoteQuestionViewHolder();
                    view = View.inflate(self.context, R.layout.item_my_question, null);
                    holder.idView = (TextView) view.findViewById(R.id.tv_q_iq);
                    holder.contentView = (TextView) view.findViewById(R.id.tv_q_content);
                    holder.voteView = (TextView) view.findViewById(R.id.tv_q_desc);
                    holder.tagsRow = (LinearLayout) view.findViewById(R.id.ll_pic);
                    holder.pictureView = (ImageView) view.findViewById(R.id.iv_q_pic1);
                    holder.pictureView2 = (ImageView) view.findViewById(R.id.iv_q_pic2);
                    holder.pictureView3 = (ImageView) view.findViewById(R.id.iv_q_pic3);
                    holder.tagView = (TextView) view.findViewById(R.id.tv_main_category);
                    holder.tagView2 = (TextView) view.findViewById(R.id.tv_sub_category);
                    holder.praiseView = (TextView) view.findViewById(R.id.tv_praise_num);
                    holder.commentView = (TextView) view.findViewById(R.id.tv_comment_num);
                    view.setTag(holder);
                } else {
                    holder = (VoteQuestionViewHolder) convertView.getTag();
                    view = convertView;
                }
                holder.pictureView.setVisibility(View.GONE);
                holder.pictureView2.setVisibility(View.GONE);
                holder.pictureView3.setVisibility(View.GONE);
                holder.tagsRow.setVisibility(View.GONE);

                String pic = question.getString("fpic");
                // The same rule as the other question rows, written as one condition: a non-empty,
                // non-GIF picture name is loaded.
                if (pic != null && !"".equals(pic) && !pic.endsWith(".gif")) {
                    String image = ImageUrlHelper.buildImageUrl(ImageUrlHelper.fullSizeUrl(pic));
                    self.bitmapUtils.display(holder.pictureView, image);
                    self.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
                    self.bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                    holder.pictureView.setVisibility(View.VISIBLE);
                    holder.tagsRow.setVisibility(View.VISIBLE);
                }

                // 赞
                holder.praiseView.setText(question.getString("praise") + "点赞");
                // 评论
                holder.commentView.setText(question.getString("taolun") + "评论");

                // tag_micro must be present, because size() is called on the array directly.
                JSONArray array = question.getJSONArray("tag_micro");
                if (array.size() > 0) {
                    holder.tagView.setText(array.getString(0));
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                if (array.size() > 1) {
                    holder.tagView2.setVisibility(View.VISIBLE);
                    holder.tagView2.setText(array.getString(1));

                    String tag = array.getString(1);
                    switch (tag) {
                        case "英语脑筋急转弯":
                            holder.tagView2.setText(ToastUtil.getResString(R.string.str_804));
                            break;
                        case "益智脑筋急转弯":
                            holder.tagView2.setText(ToastUtil.getResString(R.string.str_802));
                            break;
                        case "成人脑筋急转弯":
                            holder.tagView2.setText(ToastUtil.getResString(R.string.str_803));
                            break;
                        case "搞笑脑筋急转弯":
                            holder.tagView2.setText(ToastUtil.getResString(R.string.str_801));
                            break;
                        case "整人脑筋急转弯":
                            holder.tagView2.setText(ToastUtil.getResString(R.string.str_805));
                            break;
                        default:
                            break;
                    }
                } else {
                    holder.tagView2.setVisibility(View.GONE);
                }

                holder.idView.setText("#" + question.getString("q_id"));

                String content = AppHelper.highlightKeyword(question.getString("qc_context"));
                holder.contentView.setText(Html.fromHtml(content));

                // 投票进度：每20票为100%
                int vote = Integer.parseInt(question.getString("vote"));
                // Progress is the combined count of vote and devote against a target of 20.
                // Example: 7 plus 3 gives 10 × 100 / 20 = 50%. Once the total reaches 20 the
                // percent is at least 100, and the waiting-for-admin text replaces the percentage.
                // Both fields must be decimal integer strings.
                int percent = (Integer.parseInt(question.getString("devote")) + vote) * 100 / 20;
                if (percent >= 100) {
                    holder.voteView.setText(self.context.getString(R.string.inspect_waitadmin));
                } else {
                    holder.voteView.setText(self.context.getString(R.string.inspect_jindu) + percent + "%");
                }
                return view;
            }

        }
    }

}

/*
 * List adapter for a quiz search screen with two modes set by kind: kind 0 lists past search
 * terms, and any other kind lists search results. getCount, getItem and getView all index the
 * activity's searchHistory or searchResults lists directly from the row position. As a result, the
 * rows follow those lists as they stand whenever the list view asks. History rows are inflated
 * fresh on every call, while result rows are recycled through a holder kept in the view tag.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;
import app.common.util.BitmapHelper;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import text.TextUtilsHelper;
import app.util.AppHelper;
import app.util3.CommonUtil;

public final class SearchHistoryAdapter extends BaseAdapter {

    public final int kind;
    public final TestSearchActivity activity;

    public SearchHistoryAdapter(final TestSearchActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // The results list shows two quizzes per row
    @Override
    public final int getCount() {
        // @formatter:off
        switch (kind) {
            case 0: {
                return activity.searchHistory == null ? 0x0 : activity.searchHistory.size();
            }
            default: {
                // The row count is the result count divided by 2, rounded up: 5 results give 5 / 2
                // + 1 = 3 rows, and 4 results give 2 rows. A null list gives 0.
                return activity.searchResults == null ? 0x0 : 0x1 == activity.searchResults.size() % 0x2 ? activity.searchResults.size() / 0x2 + 0x1
                        : activity.searchResults.size() / 0x2;
            }
        }
        // @formatter:on
    }

    // History is shown newest first
    @Override
    public final Object getItem(final int position) {
        // @formatter:off
        switch (kind) {
            case 0: {
                // The position is mirrored against the end of the list: with 3 entries, position 0
                // reads index 2 and position 2 reads index 0.
                return activity.searchHistory.get(activity.searchHistory.size() - 0x1 - position);
            }
            default: {
                // Result rows return the row position, not a quiz.
                return position;
            }
        }
        // @formatter:on
    }

    @Override
    public final long getItemId(final int position) {
        // @formatter:off
        switch (kind) {
            case 0: {
                return (long) position;
            }
            default: {
                return position;
            }
        }
        // @formatter:on
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // @formatter:off
        switch (kind) {
            case 0: {
                // History rows ignore convertView and inflate a new view each time, so they need
                // no holder.
                final View item = View.inflate(activity, R.layout.p5_search_history_item, null);
                final TextView name = (TextView) item.findViewById(R.id.tv_history);
                final ImageView delete = (ImageView) item.findViewById(R.id.bt_delete);
                // The label comes through getItem, so it follows the mirrored, newest-first order.
                name.setText((String) getItem(position));
                delete.setOnClickListener(new AdapterClickListener(this, position, 6));
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) delete.getLayoutParams();
                // The delete icon's right margin depends on the night toggle preference: 16 dp
                // when it is on, and 12 dp otherwise.
                if (HttpUtils2.getBooleanPref("toggleViewNight", false))
                    params.rightMargin = CommonUtil.dp2px(16f);
                else
                    params.rightMargin = CommonUtil.dp2px(12f);
                delete.setLayoutParams(params);
                return item;
            }
            default: {
                View item;
                final TestSearchViewHolder holder;
                if (convertView == null) {
                    holder = new TestSearchViewHolder();
                    item = View.inflate(activity, R.layout.p5_test_search_item, null);
                    holder.leftCover = (ImageView) item.findViewById(R.id.iv_test_item);
                    holder.rightCover = (ImageView) item.findViewById(R.id.iv_test_item1);
                    holder.leftTitle = (TextView) item.findViewById(R.id.tv_title);
                    holder.rightTitle = (TextView) item.findViewById(R.id.tv_title1);
                    holder.leftCount = (TextView) item.findViewById(R.id.tv_ques_num);
                    holder.rightCount = (TextView) item.findViewById(R.id.tv_ques_num1);
                    holder.leftTime = (TextView) item.findViewById(R.id.tv_test_times);
                    holder.rightTime = (TextView) item.findViewById(R.id.tv_test_times1);
                    holder.leftUsers = (TextView) item.findViewById(R.id.tv_test_people);
                    holder.rightUsers = (TextView) item.findViewById(R.id.tv_test_people1);
                    holder.leftItem = (RelativeLayout) item.findViewById(R.id.rl_item);
                    holder.rightItem = (RelativeLayout) item.findViewById(R.id.rl_item1);
                    holder.leftTag = (ImageView) item.findViewById(R.id.iv_tag);
                    holder.rightTag = (ImageView) item.findViewById(R.id.iv_tag1);
                    item.setTag(holder);
                } else {
                    item = convertView;
                    holder = (TestSearchViewHolder) convertView.getTag();
                }
                // The left slot holds quiz 2 * position and the right slot holds the next one. For
                // example, row 0 shows quizzes 0 and 1, and row 2 shows quizzes 4 and 5.
                final int leftModel = position == 0x0 ? 0x0 : position * 0x2;
                final int rightModel = leftModel + 0x1;
                final Quiz leftQuiz = (Quiz) activity.searchResults.get(leftModel);
                final String leftTitle = AppHelper.normalizeText(leftQuiz.getQ_title());
                final String leftCount = leftQuiz.getQ_question_num();
                final String leftTime = leftQuiz.getQ_finish_time();
                final String leftUsers = leftQuiz.getQ_user_num();
                final String leftPic = leftQuiz.getQ_pic();
                final String leftAnswer = leftQuiz.getShow_answer();
                // The tag icon is hidden on every bind, so a recycled row never shows an old tag.
                holder.leftTag.setVisibility(View.GONE);
                holder.leftTitle.setText(Html.fromHtml(leftTitle));
                // The count and time are the quiz's raw strings, each followed by its unit label
                // from resources.
                holder.leftCount.setText(TextUtilsHelper.newBuilder(leftCount).append(activity.getString(R.string.str_2188)).toString());
                holder.leftTime.setText(TextUtilsHelper.newBuilder(leftTime).append(activity.getString(R.string.str_2191)).toString());
                holder.leftUsers.setText(TestSearchActivity.formatCount(activity, leftUsers) + activity.getString(R.string.str_2189));
                // The user count is parsed as an int. Above 10000 (0x2710), the formatted count is
                // replaced by a fixed label.
                if (Integer.parseInt(leftUsers) > 0x2710)
                    holder.leftUsers.setText(activity.getString(R.string.str_2190));
                final String leftImageUrl = leftPic;
                // The cover's tag stores the picture name last loaded into it, so a recycled row
                // showing the same quiz does not reload the image. The tag is set before the load
                // starts.
                if (!leftPic.equals((String) holder.leftCover.getTag())) {
                    holder.leftCover.setTag(leftPic);
                    BitmapHelper.getBitmapUtils().display(holder.leftCover, ImageUrlHelper.buildPicUrl(leftImageUrl));
                }
                // rightModel equals the list size only on the last row of an odd-sized list; for
                // example, with 5 results, row 2 has right index 5. The slot is then made
                // invisible and disabled rather than gone, so the row keeps its layout and the
                // empty half cannot be clicked.
                if (rightModel == activity.searchResults.size()) {
                    holder.rightItem.setVisibility(View.INVISIBLE);
                    holder.rightItem.setEnabled(false);
                } else {
                    // Visibility and the enabled state are restored here because a recycled row
                    // may have been the odd last row before.
                    holder.rightItem.setVisibility(View.VISIBLE);
                    holder.rightItem.setEnabled(true);
                    final Quiz rightQuiz = (Quiz) activity.searchResults.get(rightModel);
                    final String rightTitle = AppHelper.normalizeText(rightQuiz.getQ_title());
                    final String rightCount = rightQuiz.getQ_question_num();
                    final String rightAnswer = rightQuiz.getShow_answer();
                    final String rightTime = rightQuiz.getQ_finish_time();
                    final String rightUsers = rightQuiz.getQ_user_num();
                    final String rightPic = rightQuiz.getQ_pic();
                    holder.rightTag.setVisibility(View.GONE);
                    holder.rightTitle.setText(Html.fromHtml(rightTitle));
                    holder.rightCount.setText(TextUtilsHelper.newBuilder(rightCount).append(activity.getString(R.string.str_2188)).toString());
                    holder.rightTime.setText(TextUtilsHelper.newBuilder(rightTime).append(activity.getString(R.string.str_2191)).toString());
                    holder.rightUsers.setText(TestSearchActivity.formatCount(activity, rightUsers) + activity.getString(R.string.str_2189));
                    if (Integer.parseInt(rightUsers) > 0x2710)
                        holder.rightUsers.setText(activity.getString(R.string.str_2190));
                    final String rightImageUrl = rightPic;
                    if (!rightPic.equals((String) holder.rightCover.getTag())) {
                        holder.rightCover.setTag(rightPic);
                        BitmapHelper.getBitmapUtils().display(holder.rightCover, ImageUrlHelper.buildPicUrl(rightImageUrl));
                    }
                    // Each slot gets its own QuizClickListener with that quiz's title, answer and
                    // picture; the right slot uses kind 0 and the left slot kind 1.
                    holder.rightItem.setOnClickListener(new QuizClickListener(this, rightQuiz, rightTitle, rightAnswer, rightPic, 0));
                }
                holder.leftItem.setOnClickListener(new QuizClickListener(this, leftQuiz, leftTitle, leftAnswer, leftPic, 1));
                return item;
            }
        }
        // @formatter:on
    }
}

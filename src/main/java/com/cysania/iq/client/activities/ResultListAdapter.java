/*
 * Binds each Questions entry of questionList to a row built from item_collection_question.
 * getCount treats a null list as empty, and getItemId is just the position. getView inflates a row
 * only when no recycled view is given. It then sets every shown field again, so a recycled row
 * keeps nothing from its previous question.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cysania.iq.client.domain.Questions;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;

import java.util.List;

/**
 * Rows of the questions that share a tag (TopicTagActivity): the question text, its stars, its
 * category and its praise and comment counts. MultiResultCallback fills questionList and options.
 */
public final class ResultListAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * This is a raw list, and getView casts every element to Questions, so the list must hold only
     * that type. The field can be replaced after construction.
     */
    public List questionList;
    public BitmapUtils options;

    public ResultListAdapter(Activity activity, List questionList) {
        this.activity = activity;
        this.questionList = questionList;
    }

    @Override
    public final int getCount() {
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    public final Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_collection_question, null);
        }
        Questions question = (Questions) questionList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_q_iq)).setText("ID:" + question.getQ_id());
        // The content is HTML, and Html.fromHtml(...).toString() keeps only its text, dropping
        // tags and styling. Null content shows as an empty string.
        String content = question.getQc_context();
        ((TextView) convertView.findViewById(R.id.tv_q_content)).setText(content == null ? "" : Html.fromHtml(content).toString());
        String rank = question.getRankvalue();
        // Stars stay at 0 when the rank is null, empty or not a number, such as "abc". A rank of
        // "3.5" gives three and a half stars.
        float stars = 0;
        try {
            stars = TextUtils.isEmpty(rank) ? 0 : Float.parseFloat(rank);
        } catch (NumberFormatException e) {
        }
        ((RatingBar) convertView.findViewById(R.id.rb_q_rank)).setRating(stars);
        ((TextView) convertView.findViewById(R.id.tv_main_category)).setText(question.getCategory_main());
        ((TextView) convertView.findViewById(R.id.tv_sub_category)).setText(question.getCategory_sub());
        ((TextView) convertView.findViewById(R.id.tv_praise_num)).setText(question.getPraise());
        ((TextView) convertView.findViewById(R.id.tv_comment_num)).setText(question.getCommentnum());
        // The picture area of the shared row layout is always hidden in this list.
        convertView.findViewById(R.id.ll_pic).setVisibility(View.GONE);
        return convertView;
    }
}

/*
 * Click listener for a quiz list item. When a network is available, it opens AnswerQuizActivity
 * with the item's q_id plus title, main_tag, show_answer and q_pic extras. Without a network it
 * shows a toast. The two modes differ only in which string resource that toast uses. The adapter's
 * owner is cast to SelectTestActivity in every branch, so the listener works only for adapters
 * owned by that activity.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;

import app.util3.CommonUtil;
import app.util3.NetworkUtil;

public final class QuizItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityListAdapter owner;
    public final int position;
    public final String title;
    public final String showAnswer;
    public final String picUrl;

    public QuizItemClickListener(ActivityListAdapter adapter, int i, String str, String str2, String str3, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = i;
        this.title = str;
        this.showAnswer = str2;
        this.picUrl = str3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (NetworkUtil.isNetworkAvailable()) {
                    // The quiz is looked up by position when the click happens, so the id comes
                    // from whatever quizList holds at that moment.
                    String q_id = ((Quiz) ((SelectTestActivity) this.owner.owner).quizList.get(this.position)).getQ_id();
                    Intent intent = new Intent((SelectTestActivity) this.owner.owner, AnswerQuizActivity.class);
                    intent.putExtra("q_id", q_id);
                    intent.putExtra("title", this.title);
                    // main_tag comes from the activity's title, while "title" is the item title
                    // stored in this listener.
                    intent.putExtra("main_tag", ((SelectTestActivity) this.owner.owner).title);
                    intent.putExtra("show_answer", this.showAnswer);
                    intent.putExtra("q_pic", this.picUrl);
                    ((SelectTestActivity) this.owner.owner).startActivity(intent);
                    return;
                }
                // Mode 0 offline message uses str_1409.
                CommonUtil.showToast(((SelectTestActivity) this.owner.owner).getString(R.string.str_1409));
                return;
            default:
                if (NetworkUtil.isNetworkAvailable()) {
                    String q_id = ((Quiz) ((SelectTestActivity) this.owner.owner).quizList.get(this.position)).getQ_id();
                    Intent intent = new Intent((SelectTestActivity) this.owner.owner, AnswerQuizActivity.class);
                    intent.putExtra("q_id", q_id);
                    intent.putExtra("title", this.title);
                    intent.putExtra("main_tag", ((SelectTestActivity) this.owner.owner).title);
                    intent.putExtra("show_answer", this.showAnswer);
                    intent.putExtra("q_pic", this.picUrl);
                    ((SelectTestActivity) this.owner.owner).startActivity(intent);
                }else {
                    // Other modes use str_2192 for the offline message.
                    CommonUtil.showToast(((SelectTestActivity) this.owner.owner).getString(R.string.str_2192));
                }
                return;
        }
    }
}

package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

/**
 * Opens AnswerQuizActivity for one quiz. Both actions launch the same way and differ only in the
 * message shown when offline.
 */
public final class QuizClickListener implements View.OnClickListener
{
    public final int action;
    public final SearchHistoryAdapter owner;
    public final Quiz quiz;
    public final String title;
    public final String showAnswer;
    public final String picUrl;

    public QuizClickListener(SearchHistoryAdapter paramSearchHistoryAdapter, Quiz paramQuiz, String paramTitle, String paramShowAnswer, String paramPicUrl, int n)
    {
        this.action = n;
        this.owner = paramSearchHistoryAdapter;
        this.quiz = paramQuiz;
        this.title = paramTitle;
        this.showAnswer = paramShowAnswer;
        this.picUrl = paramPicUrl;
    }

    public void onClick(View paramView)
    {
        switch (this.action){
            case 0:
                // Without a network only a toast appears and nothing is launched.
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(this.owner.activity.getString(R.string.str_1409));
                }else{
                    String str = this.quiz.getQ_id();
                    Intent localIntent = new Intent(this.owner.activity, AnswerQuizActivity.class);
                    localIntent.putExtra("q_id", str);
                    // HTML tags are stripped, so "<b>Find</b> x" becomes "Find x". Entities such
                    // as &amp; stay. title must be non-null, or replaceAll throws.
                    localIntent.putExtra("title", this.title.replaceAll("<[^>]+>", ""));
                    // main_tag is always empty from this path.
                    localIntent.putExtra("main_tag", "");
                    localIntent.putExtra("show_answer", this.showAnswer);
                    localIntent.putExtra("q_pic", this.picUrl);
                    this.owner.activity.startActivity(localIntent);
                }
                return;
            default:
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(this.owner.activity.getString(R.string.str_2192));
                }else{
                    String str = this.quiz.getQ_id();
                    Intent localIntent = new Intent(this.owner.activity, AnswerQuizActivity.class);
                    localIntent.putExtra("q_id", str);
                    localIntent.putExtra("title", this.title.replaceAll("<[^>]+>", ""));
                    localIntent.putExtra("main_tag", "");
                    localIntent.putExtra("show_answer", this.showAnswer);
                    localIntent.putExtra("q_pic", this.picUrl);
                    this.owner.activity.startActivity(localIntent);
                }
                return;
        }
    }
}

/*
 * Click handler for a quiz row in SearchHistoryAdapter that opens AnswerQuizActivity for that
 * quiz. Both actions build the same intent: the quiz id, the title stripped of HTML tags, an empty
 * main_tag, the show-answer value and the picture URL. They differ only in the toast shown when no
 * network is available.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

public final class QuizClickListener implements View.OnClickListener
{
    /**
     * Selects only the no-network message: 0 uses one string, and every other value uses another.
     */
    public final int action;
    public final SearchHistoryAdapter owner;
    public final Quiz quiz;
    /**
     * title, showAnswer and picUrl are fixed when the listener is built and are sent unchanged,
     * except that tags are stripped from title.
     */
    public final String title;
    public final String showAnswer;
    public final String picUrl;

    public QuizClickListener(SearchHistoryAdapter owner, Quiz quiz, String title, String showAnswer, String picUrl, int action)
    {
        this.action = action;
        this.owner = owner;
        this.quiz = quiz;
        this.title = title;
        this.showAnswer = showAnswer;
        this.picUrl = picUrl;
    }

    public void onClick(View view)
    {
        switch (this.action){
            case 0:
                // Without a network nothing is started; the user sees only a toast.
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(this.owner.activity.getString(R.string.str_1409));
                }else{
                    String qId = this.quiz.getQ_id();
                    Intent intent = new Intent(this.owner.activity, AnswerQuizActivity.class);
                    intent.putExtra("q_id", qId);
                    // HTML tags are stripped, so "<b>Find</b> x" becomes "Find x". Entities such
                    // as &amp; stay. title must be non-null, or replaceAll throws.
                    intent.putExtra("title", this.title.replaceAll("<[^>]+>", ""));
                    // main_tag is always sent empty from this listener.
                    intent.putExtra("main_tag", "");
                    intent.putExtra("show_answer", this.showAnswer);
                    intent.putExtra("q_pic", this.picUrl);
                    this.owner.activity.startActivity(intent);
                }
                return;
            default:
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(this.owner.activity.getString(R.string.str_2192));
                }else{
                    String qId = this.quiz.getQ_id();
                    Intent intent = new Intent(this.owner.activity, AnswerQuizActivity.class);
                    intent.putExtra("q_id", qId);
                    intent.putExtra("title", this.title.replaceAll("<[^>]+>", ""));
                    intent.putExtra("main_tag", "");
                    intent.putExtra("show_answer", this.showAnswer);
                    intent.putExtra("q_pic", this.picUrl);
                    this.owner.activity.startActivity(intent);
                }
                return;
        }
    }
}

package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of the quiz list (ActivityListAdapter type 19), which shows two quizzes side
 * by side: picture, title, question count, finish time, user count and new-icon of each half.
 */
public final class QuizViewHolder {
    public RelativeLayout leftLayout;
    public ImageView leftImage;
    public TextView leftTitle;
    public TextView leftQuestionNum;
    public TextView leftFinishTime;
    public TextView leftUserNum;
    public ImageView leftNewIcon;

    public RelativeLayout rightLayout;
    public ImageView rightImage;
    public TextView rightTitle;
    public TextView rightQuestionNum;
    public TextView rightFinishTime;
    public TextView rightUserNum;
    public ImageView rightNewIcon;
}

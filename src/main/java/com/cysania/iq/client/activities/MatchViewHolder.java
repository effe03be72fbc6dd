package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of the match list (ActivityListAdapter type 20), which shows two matches side
 * by side: picture, join count, title, score, exp, category, progress and new-icon of each half.
 */
public final class MatchViewHolder {
    public RelativeLayout leftLayout;
    public ImageView leftImage;
    public TextView leftJoinNum;
    public TextView leftTitle;
    public TextView leftScore;
    public TextView leftExp;
    public TextView leftRating;
    public ProgressBar leftProgress;
    public ImageView leftNewIcon;

    public RelativeLayout rightLayout;
    public ImageView rightImage;
    public TextView rightJoinNum;
    public TextView rightTitle;
    public TextView rightScore;
    public TextView rightExp;
    public TextView rightRating;
    public ProgressBar rightProgress;
    public ImageView rightNewIcon;
}

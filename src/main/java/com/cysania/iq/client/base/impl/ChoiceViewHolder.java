/*
 * Holds the views of one choice row so an adapter looks them up once; AnswerStatusCallback
 * re-enables answerButton after each status reply.
 */
package com.cysania.iq.client.base.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChoiceViewHolder {

    public LinearLayout optionsRow;
    public ImageView imageA;
    public ImageView imageB;
    public ImageView imageC;
    public ImageView imageD;
    public RelativeLayout answerButton;
    public TextView label;

}

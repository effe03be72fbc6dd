/*
 * Animates a counter in a text view from one integer to another over 500 ms with ease-in-out
 * timing. ObjectAnimator drives the property "number" by reflection and calls setNumber on each
 * frame, which writes prefix plus value as the text; renaming setNumber would break the animation.
 */
package com.cysania.iq.client.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountView extends TextView{

    public final int duration = 500;
    /**
     * Stays set after countUpWithPrefix, so later animateNumber and showWithDelay frames reuse it.
     */
    public String prefix = "";

    public int number;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * animate the view
     */
    public final void animateNumber(int formerNum, int latterNum) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "number",
                formerNum, latterNum);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public final void showWithDelay(int formerNum, Integer latterNum) {
        setText("" + formerNum);
        // Shows the start value at once without the prefix, then animates after one duration; new
        // Handler() binds to the calling thread's looper, so call this on the UI thread.
        new Handler().postDelayed(() -> animateNumber(formerNum, latterNum), duration);
    }

    /**
     * set the increasing data
     */
    public final void countUpWithPrefix(Integer latterNum, String prefix) {
        this.prefix = prefix;
        // E.g. (80, "+") shows "+0" rising to "+80"; a null latterNum throws NullPointerException
        // on unboxing.
        animateNumber(0, latterNum);
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        setText(prefix + number);
    }
}

/*
 * Either renders HTML text into a TextView for one of two answer screens, or runs a task for a
 * thread that is waiting on a lock condition. The five shared fields hold different objects
 * depending on the constructor. The first fills them with an activity, a width array, a text view,
 * an HTML string and a handler. The second forces kind 2 and fills them with a result reference, a
 * task, a lock, a flag and a condition. run casts the fields back by kind, so kind 0 needs an
 * AnswerMatchActivity owner and kind 1 an AnswerTopicActivity, or the cast throws.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import image.HtmlImageGetter;
import app.util.AppHelper;
import app.util3.CommonUtil;
import work.ResultTask;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DialogConfirmListener implements Runnable {

    public final int kind;
    public final Serializable holder;
    public final Object target;
    public final Serializable extra;
    public final Object callback;
    public final Object owner;

    public DialogConfirmListener(final BaseActivity activity, final int[] originW, final TextView tvFeed, final String picPattern, final Handler handler, final int kind) {
        this.kind = kind;
        owner = activity;
        holder = originW;
        target = tvFeed;
        extra = picPattern;
        callback = handler;
    }

    public DialogConfirmListener(final AtomicReference atomicReference, final ResultTask callable, final ReentrantLock lock, final AtomicBoolean atomicBoolean,
                                 final Condition condition) {
        kind = 0x2;
        holder = atomicReference;
        target = callable;
        extra = lock;
        callback = atomicBoolean;
        owner = condition;
    }

    @Override
    public final void run() {
        // @formatter:off
        switch (kind) {
            case 0: {
                final String strPattern = (String) extra;
                final AnswerMatchActivity matchActivity = (AnswerMatchActivity) owner;
                final int[] originW = (int[]) holder;
                final TextView tvFeed = (TextView) target;
                // originW is a one-element array that is written in place, so the caller sees the
                // width that is actually used for images.
                originW[0] = tvFeed.getWidth();
                // A width of 0 means the view has not been laid out yet, so the screen width minus
                // 140 dp is used instead. For example, at density 3 this is 1080 - 420 = 660 px.
                if (originW[0] <= 0)
                    originW[0] = matchActivity.screenWidth - CommonUtil.dp2px(140f);
                // Inline images load through HtmlImageGetter, sized to that width, and the
                // LinkMovementMethod set below makes links in the text clickable.
                tvFeed.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(strPattern), new HtmlImageGetter(tvFeed, originW[0], strPattern, (AnswerHandler) callback), null));
                tvFeed.setMovementMethod(LinkMovementMethod.getInstance());
                BitmapHelper.bindTextView(matchActivity, tvFeed);
                break;
            }
            case 1: {
                final String strPattern = (String) extra;
                final AnswerTopicActivity topicActivity = (AnswerTopicActivity) owner;
                final int[] originW = (int[]) holder;
                final TextView tvFeed = (TextView) target;
                originW[0] = tvFeed.getWidth();
                if (originW[0] <= 0)
                    originW[0] = topicActivity.screenWidth - CommonUtil.dp2px(140f);
                tvFeed.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(strPattern), new HtmlImageGetter(tvFeed, originW[0], strPattern, (AnswerHandler) callback), null));
                tvFeed.setMovementMethod(LinkMovementMethod.getInstance());
                BitmapHelper.bindTextView(topicActivity, tvFeed);
                break;
            }
            default: {
                // Runs the task, then wakes the thread waiting on the condition
                final ReentrantLock lock = (ReentrantLock) extra;
                try {
                    ((AtomicReference) holder).set(((ResultTask) target).call());
                } catch (final Exception e) {
                }
                // The condition may be signalled only while its lock is held. The flag is cleared
                // first, so a woken waiter sees it as false. This runs whether or not the task
                // threw, so the waiting thread is released in both cases.
                lock.lock();
                try {
                    ((AtomicBoolean) callback).set(false);
                    ((Condition) owner).signal();
                } finally {
                    lock.unlock();
                }
            }
        }
        // @formatter:on
    }
}

/*
 * Renders an HTML string delivered in a Message into a TextView on the handler's thread. Only
 * messages with what 0 are handled, and their obj must be a String. The text passes through
 * AppHelper.formatHtmlBreaks, then Html.fromHtml with an HtmlImageGetter built from the view,
 * counts[0], the raw HTML and this handler. Links are made clickable, and the view is then handed
 * to BitmapHelper.bindHtmlText with the host. Mode 0 needs an AnswerMatchActivity host; every
 * other mode needs an AnswerTopicActivity.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import image.HtmlImageGetter;
import app.util.AppHelper;

public final class AnswerHandler extends Handler {
    public final int mode;
    public final BaseActivity host;
    public final TextView textView;
    /**
     * Only the first element is read, once per handled message, and it is passed to the image
     * getter.
     */
    public final int[] counts;

    public AnswerHandler(BaseActivity host, TextView textView, int[] counts, int mode) {
        this.mode = mode;
        this.host = host;
        this.textView = textView;
        this.counts = counts;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                if (msg.what == 0) {
                    String html = (String) msg.obj;
                    String result = AppHelper.formatHtmlBreaks(html);

                    CharSequence source = Html.fromHtml(result, new HtmlImageGetter(textView, counts[0], html, this), null);

                    textView.setText(source);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // A host of another type throws ClassCastException here, after the text has
                    // already been set on the view.
                    AnswerMatchActivity activity = (AnswerMatchActivity) this.host;

                    BitmapHelper.bindHtmlText(activity, this.textView);
                }
                return;
            default:
                if (msg.what == 0) {
                    String html = (String) msg.obj;
                    String result = AppHelper.formatHtmlBreaks(html);

                    CharSequence source = Html.fromHtml(result, new HtmlImageGetter(textView, counts[0], html, this), null);
                    textView.setText(source);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    AnswerTopicActivity activity = (AnswerTopicActivity) this.host;
                    BitmapHelper.bindHtmlText(activity, this.textView);
                }
                return;
        }
    }
}

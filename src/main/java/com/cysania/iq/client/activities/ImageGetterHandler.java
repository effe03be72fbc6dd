package com.cysania.iq.client.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import java.lang.ref.WeakReference;

import app.common.util.BitmapHelper;
import app.util.AppHelper;
import app.util3.CommonUtil;
import image.HtmlImageGetter;

/**
 * Told by HtmlImageGetter when a picture of the topic match screen's analysis text has arrived
 * (what 0, obj the html): shows that html again so the picture appears. The screen is held weakly.
 */
public final class ImageGetterHandler extends Handler {
    public final int kind;
    public final WeakReference<AnswerTopicActivity> activity;

    public ImageGetterHandler(int kind, AnswerTopicActivity activity) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        AnswerTopicActivity a = activity.get();
        if (a == null || message.what != 0) {
            return;
        }
        String html = (String) message.obj;
        a.analysisText.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(html), new HtmlImageGetter(a.analysisText,
                a.screenWidth - CommonUtil.dpToPx(32), html, this), null));
        a.analysisText.setMovementMethod(LinkMovementMethod.getInstance());
        BitmapHelper.fixLinkColor(a, a.analysisText);
    }
}

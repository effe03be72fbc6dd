/*
 * Clickable span over a piece of text. If the url contains /group/topic/, a tap opens
 * TopicContentActivity with the id taken from the url. Any other text is copied to the clipboard
 * and a toast confirms it.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import toast.ToastUtil;

/**
 * 说明文字里的链接。站内话题链接（/group/topic/编号）打开话题页，其他文字（如群号）复制到剪贴板。
 * mode 3：出题页的说明。
 */
public final class KeyFormatClickListener extends ClickableSpan {

    public final Activity activity;
    public final String url;
    public final int mode;

    public KeyFormatClickListener(Activity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void onClick(View widget) {
        int at = url.indexOf("/group/topic/");
        if (at >= 0) {
            // Everything after the marker becomes the id, with all slashes removed. For example,
            // "/group/topic/123/" gives "123".
            String id = url.substring(at + "/group/topic/".length()).replace("/", "");
            Intent intent = new Intent(activity, TopicContentActivity.class);
            intent.putExtra("gt_id", id);
            activity.startActivity(intent);
            return;
        }
        // The whole url string is copied as plain text, not only the part after a marker.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", url));
        ToastUtil.show("已复制：" + url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class applies the link colour first, and then the underline is turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

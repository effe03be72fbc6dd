/*
 * Handles a tap on an icon, in one of two ways chosen by mode. Mode 0 passes the icon to the
 * screen's toggleFavorite unless isActivityAliveOrBusy returns true. Any other mode flips the
 * stored toggleViewVoice flag and shows the matching icon.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;

import app.common.util.ViewUtils;
import app.net2.HttpUtils2;

import com.cysania.iq.client.R;
/**
 * 答题页“更多”菜单里的两项：mode 0 收藏/取消收藏题目，mode 1 打开/关闭答题音效。
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final AnswerQuestionActivity activity;
    public final ImageView icon;
    public final int mode;

    public FavoriteClickListener(AnswerQuestionActivity activity, ImageView icon, int mode) {
        this.activity = activity;
        this.icon = icon;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            if (activity.isActivityAliveOrBusy()) {
                return;
            }
            activity.toggleFavorite(icon);
            return;
        }
        // 音效开关，默认打开
        boolean voice = !HttpUtils2.getBooleanPref("toggleViewVoice", true);
        // The flipped value is saved before the icon changes, so the next tap starts from it. With
        // nothing stored, the first tap turns sound off.
        HttpUtils2.putBooleanPref("toggleViewVoice", voice);
        icon.setImageResource(voice ? R.drawable.icon_volume_on : R.drawable.icon_volume_off);
        ViewUtils.fadeIn(icon);
    }
}

/*
 * Handles taps on VipTopActivity's tabs and links, keyed by an index fixed at construction. Each
 * tap first recolors the tab row to mark the child at that index, then refreshes lastTag and
 * pendingPath from vipTopRoot, and finally shows a panel, switches the season or opens a web page.
 * Indices 4 and 6 open those freshly set URLs, so the refresh must come before the switch.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysania.iq.client.domain.VipTopRoot;

import prefs.PrefUtil;
import app.net2.HttpUtils2;

/**
 * 标签点击/panel 路由
 */
public final class VipTopTabClickListener implements View.OnClickListener {

    public final VipTopActivity activity;
    public final int index;

    public VipTopTabClickListener(VipTopActivity a, int tabIndex) {
        this.activity = a;
        this.index = tabIndex;
    }

    @Override
    public void onClick(View view) {
        // Children that are not TextViews are skipped but still counted, so index means child
        // position in seasonTabLayout; the child at index gets the highlight color, the rest a
        // night or a day gray. With four children and index 5, no tab is highlighted.
        final boolean isNightMode = PrefUtil.isNightMode();
        int k = 0;
        while (k < activity.seasonTabLayout.getChildCount()) {
            View tv = activity.seasonTabLayout.getChildAt(k);
            if (tv instanceof TextView) {
                TextView textView = (TextView) tv;
                textView.setTextColor(k == index ? 0xFF17A7FF : (isNightMode ? 0xFF888888 : 0xFF757575));
            }
            k++;
        }


        VipTopRoot rootInfo = activity.vipTopRoot;
        // Without vipTopRoot both values become "", so indices 4 and 6 then open nothing.
        activity.lastTag = rootInfo != null ? rootInfo.getViptop_rewardurl() : "";
        // otfPayUrl
        activity.pendingPath = activity.vipTopRoot != null ? activity.vipTopRoot.getOtfPayUrl() : "";

        switch (index) {
            case 0:
                activity.showPanel(0);
                break;
            case 1:
                activity.showPanel(1);
                // && binds tighter than ||, so the season switches when vipTopRoot is missing or
                // its flag is "1"; only a loaded root with another flag shows the renew panel.
                if (activity.vipTopRoot != null && "1".equals(activity.vipTopRoot.getHasAnswerVipQuestion()) || activity.vipTopRoot == null) {
                    activity.switchSeason("now");
                } else {
                    activity.showRenewPanel(null, null);
                }
                break;
            case 2:
                activity.showPanel(1);
                if (activity.vipTopRoot != null && "1".equals(activity.vipTopRoot.getHasAnswerVipQuestion()) || activity.vipTopRoot == null) {
                    activity.switchSeason("last");
                } else {
                    activity.showRenewPanel(null, null);
                }
                break;
            case 3:
                // Indices 3 and 5 open fixed pages in the browser.
                HttpUtils2.redirectToWebBrowser(activity, "https://www.33iq.com/group/54/");
                break;
            case 4:
                if (!TextUtils.isEmpty(activity.lastTag))
                    HttpUtils2.redirectToWebBrowser(activity, activity.lastTag);
                break;

            case 5:
                HttpUtils2.redirectToWebBrowser(activity, "https://www.33iq.com/group/topic/310986/");
                break;
            case 6:
                if (!TextUtils.isEmpty(activity.pendingPath)) {
                    HttpUtils2.redirectToWebBrowser(activity, activity.pendingPath);
                }
                break;
            // Any other index only recolors the tabs and refreshes the two URLs.
            default:
                break;
        }
    }
}

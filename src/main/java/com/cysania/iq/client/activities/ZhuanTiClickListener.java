/*
 * Handles the clicks on a ZhuanTiActivity, picking the action by mode. Mode 0 opens
 * ZhuanTiSearchActivity, modes 1, 2 and 4 open the filter popup, mode 3 starts the current match,
 * and the default mode records which filter row was tapped. A tapped row only sets the pending
 * fields. After mode 4's popup call, the pending values are compared with the applied filterType,
 * rangeFilter and statusFilter; on a change, the list is emptied and page 1 is reloaded. Every
 * other mode returns before that check.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysania.iq.client.R;
import toast.ToastUtil;

public final class ZhuanTiClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final ZhuanTiActivity activity;

    public ZhuanTiClickListener(ZhuanTiActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // All five radios are cleared first, so exactly one ends checked when the clicked id
            // is known. An unknown id leaves none checked and the pending values as they were.
            default:
                activity.radio0.setChecked(false);
                activity.radio1.setChecked(false);
                activity.radio2.setChecked(false);
                activity.radio3.setChecked(false);
                activity.radio4.setChecked(false);
                switch (view.getId()) {
                    default:
                        return;

                    // Each row maps to an index and a range code: 0 "all", 1 "-1", 2 "-3", 3 "-2",
                    // 4 "-4". Index and code don't follow the same order.
                    case R.id.textView0:
                        activity.pendingFilterIndex = 0;
                        activity.pendingFilterType = "all";
                        activity.radio0.setChecked(true);
                        return;

                    case R.id.textView1:
                        activity.pendingFilterIndex = 1;
                        activity.pendingFilterType = "-1";
                        activity.radio1.setChecked(true);
                        return;

                    case R.id.textView2:
                        activity.pendingFilterIndex = 2;
                        activity.pendingFilterType = "-3";
                        activity.radio2.setChecked(true);
                        return;

                    case R.id.textView3:
                        activity.pendingFilterIndex = 3;
                        activity.pendingFilterType = "-2";
                        activity.radio3.setChecked(true);
                        return;

                    case R.id.textView4:
                        activity.pendingFilterIndex = 4;
                        activity.pendingFilterType = "-4";
                        activity.radio4.setChecked(true);
                        return;

                }

            case 0:
                activity.startActivity(new Intent(activity, com.cysania.iq.client.activities.ZhuanTiSearchActivity.class));
                return;

            case 1:
                activity.showFilterPopup();
                return;

            case 2:
                activity.showFilterPopup();
                return;

            case 3:
                // Two guards come first. No remaining count shows str_1586, and an unstarted
                // activity shows str_1592; neither starts anything.
                if (activity.remainingCount < 1) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity
                                    .getString(R.string.str_1586))
                            .append("")
                            .toString());
                    return;
                }
                if (!activity.started) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity
                                    .getString(R.string.str_1592))
                            .append("")
                            .toString());
                    return;
                }
                String s = activity.current
                        .getScore();
                String s1 = activity.current
                        .getExp();
                String s2 = null;
                // The first of Jisuan, Xiangxiang, Zhishi, Siwei and Guancha whose value isn't "0"
                // sets stageText. It also becomes s2: a fixed label, a colon and the value. If all
                // are "0", s2 stays null and is appended as "null".
                if (!"0".equals(activity.current.getJisuan())) {
                    activity.stageText.setText(new StringBuilder().append(activity.current.getJisuan()).append(activity.getString(R.string.str_1587)).toString());
                    s2 = new StringBuilder().append("\u8BA1\u7B97:").append(activity.current.getJisuan()).toString();
                } else if (!"0".equals(activity.current.getXiangxiang())) {
                    activity.stageText.setText(new StringBuilder().append(activity.current.getXiangxiang()).append(activity.getString(R.string.str_1588)).toString());
                    s2 = new StringBuilder().append("\u60F3\u8C61:").append(activity.current.getXiangxiang()).toString();
                } else if (!"0".equals(activity.current.getZhishi())) {
                    activity.stageText.setText(new StringBuilder().append(activity.current.getZhishi()).append(activity.getString(R.string.str_1589)).toString());
                    s2 = new StringBuilder().append("\u77E5\u8BC6:").append(activity.current.getZhishi()).toString();
                } else if (!"0".equals(activity.current.getSiwei())) {
                    activity.stageText.setText(new StringBuilder().append(activity.current.getSiwei()).append(activity.getString(R.string.str_1590)).toString());
                    s2 = new StringBuilder().append("\u601D\u7EF4:").append(activity.current.getSiwei()).toString();
                } else if (!"0".equals(activity.current.getGuancha())) {
                    activity.stageText.setText(new StringBuilder().append(activity.current.getGuancha()).append(activity.getString(R.string.str_1591)).toString());
                    s2 = new StringBuilder().append("\u89C2\u5BDF:").append(activity.current.getGuancha()).toString();
                }
                // The progress is passed as text, and score, exp and s2 are joined with fixed
                // labels and colons. For example, score "120", exp "30" and s2 ending in ":5" give
                // label:120:label:30:label:5.
                AnswerTopicActivity.start(activity, activity.current
                        .getName(), activity.current
                        .getM_id(), activity.current
                        .getNumq(), (new StringBuilder())
                        .append(activity.progressBar.getProgress())
                        .append("")
                        .toString(), (new StringBuilder())
                        .append("\u5B66\u8BC6:")
                        .append(s)
                        .append(":\u7ECF\u9A8C:")
                        .append(s1)
                        .append(":")
                        .append(s2).toString(), activity.current
                        .getPic(), activity.current
                        .getJoinnum());
                return;

            case 4:
                activity.showFilterPopup();
                break;
        }
        // Reload only when the chosen filter differs from the applied one.
        if (activity.matches != null && activity.adapter != null && (activity.filterType != activity.pendingFilterIndex && !activity.rangeFilter.equals(activity.pendingFilterType) || !TextUtils.equals(activity.statusFilter, activity.pendingOption))) {
            activity.filterType = activity.pendingFilterIndex;
            activity.rangeFilter = activity.pendingFilterType;
            activity.statusFilter = activity.pendingOption;
            // The old rows are cleared and the adapter notified before loadPage(1, ...) requests
            // the new first page. hasMore is then reset to false.
            activity.matches.clear();
            activity.emptyView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            activity.loadPage(1, activity.pendingFilterType);
            activity.headerView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.hasMore = false;
            return;
        }
    }
}

package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import toast.ToastUtil;

/**
 * One listener class serves several controls of ZhuanTiActivity, and mode chooses which. The
 * filter buttons use the default mode and are told apart by view id.
 */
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
            default:
                // All five type buttons are cleared first so that at most one ends up checked. An
                // unknown view id leaves all five unchecked and the pending filter unchanged.
                activity.allTypeButton.setChecked(false);
                activity.typeOneButton.setChecked(false);
                activity.typeThreeButton.setChecked(false);
                activity.typeTwoButton.setChecked(false);
                activity.typeFourButton.setChecked(false);
                switch (view.getId()) {
                    default:
                        return;

                    case 2131232145:
                        // Only the pending filter is set here. Every inner case returns, so the
                        // default branch never reaches the reload check below.
                        activity.pendingFilterIndex = 0;
                        activity.pendingFilterType = "all";
                        activity.allTypeButton.setChecked(true);
                        return;

                    case 2131232146:
                        activity.pendingFilterIndex = 1;
                        activity.pendingFilterType = "-1";
                        activity.typeOneButton.setChecked(true);
                        return;

                    case 2131232149:
                        // Index and type code do not follow the same order: index 2 maps to "-3"
                        // and index 3 maps to "-2".
                        activity.pendingFilterIndex = 2;
                        activity.pendingFilterType = "-3";
                        activity.typeThreeButton.setChecked(true);
                        return;

                    case 2131232150:
                        activity.pendingFilterIndex = 3;
                        activity.pendingFilterType = "-2";
                        activity.typeTwoButton.setChecked(true);
                        return;

                    case 2131232151:
                        activity.pendingFilterIndex = 4;
                        activity.pendingFilterType = "-4";
                        activity.typeFourButton.setChecked(true);
                        return;

                }

            case 0:
                activity.startActivity(new Intent(activity, com.cysania.iq.client.activities.ZhuanTiSearchActivity.class));
                return;

            // Modes 1 and 2 only hide the panel, so a pending filter choice is not applied.
            case 1:
                activity.hideFilterPanel();
                return;

            case 2:
                activity.hideFilterPanel();
                return;

            case 3:
                // The remaining-count check runs first. When both checks fail, only its toast is
                // shown.
                if (activity.remainingCount < 1) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity
                                    .getString(2131624796))
                            .append("")
                            .toString());
                    return;
                }
                if (!activity.isAvailable) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity
                                    .getString(2131624803))
                            .append("")
                            .toString());
                    return;
                }
                String s = activity.currentMatch
                        .getScore();
                String s1 = activity.currentMatch
                        .getExp();
                // Only the first field that is not "0" sets rewardView and s2, in this order:
                // jisuan, xiangxiang, zhishi, siwei, guancha. A null value does not equal "0", so
                // it also takes its branch. If all five are "0", rewardView keeps its previous
                // text and s2 stays null.
                String s2 = null;
                if (!"0".equals(activity.currentMatch.getJisuan())) {
                    activity.rewardView.setText(new StringBuilder().append(activity.currentMatch.getJisuan()).append(activity.getString(2131624797)).toString());
                    s2 = new StringBuilder().append("\u8BA1\u7B97:").append(activity.currentMatch.getJisuan()).toString();
                } else if (!"0".equals(activity.currentMatch.getXiangxiang())) {
                    activity.rewardView.setText(new StringBuilder().append(activity.currentMatch.getXiangxiang()).append(activity.getString(2131624798)).toString());
                    s2 = new StringBuilder().append("\u60F3\u8C61:").append(activity.currentMatch.getXiangxiang()).toString();
                } else if (!"0".equals(activity.currentMatch.getZhishi())) {
                    activity.rewardView.setText(new StringBuilder().append(activity.currentMatch.getZhishi()).append(activity.getString(2131624799)).toString());
                    s2 = new StringBuilder().append("\u77E5\u8BC6:").append(activity.currentMatch.getZhishi()).toString();
                } else if (!"0".equals(activity.currentMatch.getSiwei())) {
                    activity.rewardView.setText(new StringBuilder().append(activity.currentMatch.getSiwei()).append(activity.getString(2131624801)).toString());
                    s2 = new StringBuilder().append("\u601D\u7EF4:").append(activity.currentMatch.getSiwei()).toString();
                } else if (!"0".equals(activity.currentMatch.getGuancha())) {
                    activity.rewardView.setText(new StringBuilder().append(activity.currentMatch.getGuancha()).append(activity.getString(2131624802)).toString());
                    s2 = new StringBuilder().append("\u89C2\u5BDF:").append(activity.currentMatch.getGuancha()).toString();
                }
                // Progress is passed as decimal text, e.g. 42 becomes "42". The label joins a
                // prefix, score, a second prefix, exp and s2 with colons.
                AnswerTopicActivity.start(activity, activity.currentMatch
                        .getName(), activity.currentMatch
                        .getM_id(), activity.currentMatch
                        .getNumq(), (new StringBuilder())
                        .append(activity.progressBar.getProgress())
                        .append("")
                        .toString(), (new StringBuilder())
                        .append("\u5B66\u8BC6:")
                        .append(s)
                        .append(":\u7ECF\u9A8C:")
                        .append(s1)
                        .append(":")
                        .append(s2).toString(), activity.currentMatch
                        .getPic(), activity.currentMatch
                        .getJoinnum());
                return;

            case 4:
                activity.hideFilterPanel();
                // This is break rather than return, so mode 4 goes on to the reload check. It is
                // the only mode that reaches it.
                break;
        }
        // Reload only when the chosen filter differs from the applied one.
        if (activity.matchList != null && activity.matchAdapter != null && (activity.appliedFilterIndex != activity.pendingFilterIndex && !activity.appliedFilterType.equals(activity.pendingFilterType) || !TextUtils.equals(activity.appliedOption, activity.pendingOption))) {
            // Pending values are copied to the applied ones first, so closing again with the same
            // choice does not reload.
            activity.appliedFilterIndex = activity.pendingFilterIndex;
            activity.appliedFilterType = activity.pendingFilterType;
            activity.appliedOption = activity.pendingOption;
            // The old rows are cleared and the adapter is notified before page 1 is requested, so
            // stale items never show under the new filter.
            activity.matchList.clear();
            activity.emptyView.setVisibility(8);
            activity.matchAdapter.notifyDataSetChanged();
            activity.loadMatches(1, activity.pendingFilterType);
            // Content is hidden (GONE) and the loading view is shown (VISIBLE) while page 1 loads.
            // allLoaded is reset so paging starts over for the new filter.
            activity.contentView.setVisibility(8);
            activity.loadingView.setVisibility(0);
            activity.allLoaded = false;
            return;
        }
    }
}

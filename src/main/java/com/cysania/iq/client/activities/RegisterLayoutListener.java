/*
 * Runs on every global layout pass of RegisterPhoneActivity's view tree and guesses whether the
 * soft keyboard is open from how much height the root view has lost. It then rearranges views to
 * match. Modes 0 and 1 behave the same, hiding the tip text and the login panel while the keyboard
 * is open. Any other mode instead hides only the login panel and moves the phone input from a 20
 * dp to a 56 dp top margin.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import toast.ToastUtil;

public final class RegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final RegisterPhoneActivity activity;
    public RegisterLayoutListener(RegisterPhoneActivity activity,int mode) {
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public final void onGlobalLayout() {
        final int index = mode;
        final RegisterPhoneActivity activity = this.activity;
        // The soft keyboard counts as shown when it covers more than a third of the root view
        switch (index){
            case 0:
                // getRootView() is the top view of the hierarchy, so the difference is the height
                // the root view lost; with a 1920 px top view and a 1000 px root view, 920 > 640
                // and the keyboard counts as shown.
                if (activity.rootView.getRootView().getHeight() - activity.rootView.getHeight() > activity.rootView.getRootView().getHeight() / 3) {
                    activity.tipText.setVisibility(View.GONE);
                    activity.loginPanel.setVisibility(View.GONE);
                } else {
                    activity.tipText.setVisibility(View.VISIBLE);
                    // With the keyboard hidden, the login panel becomes INVISIBLE rather than
                    // VISIBLE, so it keeps its space in the layout without being seen.
                    activity.loginPanel.setVisibility(View.INVISIBLE);
                }
                return;
            case 1:
                if (activity.rootView.getRootView().getHeight() - activity.rootView.getHeight() > activity.rootView.getRootView().getHeight() / 3) {
                    activity.tipText.setVisibility(View.GONE);
                    activity.loginPanel.setVisibility(View.GONE);
                } else {
                    activity.tipText.setVisibility(View.VISIBLE);
                    activity.loginPanel.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                // This mode shows the login panel again once the keyboard closes, unlike modes 0
                // and 1.
                if (activity.rootView.getRootView().getHeight() - activity.rootView.getHeight() > activity.rootView.getRootView().getHeight() / 3) {
                    activity.loginPanel.setVisibility(View.GONE);
                    // The cast requires phoneInput's parent to be a RelativeLayout; a different
                    // parent type makes it throw ClassCastException on the first layout pass.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.phoneInput.getLayoutParams();
                    // Set only on a change: setLayoutParams asks for another layout pass.
                    if (lp.topMargin != ToastUtil.dpToPx(56.0f)) {
                        lp.topMargin = ToastUtil.dpToPx(56.0f);
                        activity.phoneInput.setLayoutParams(lp);
                    }
                } else {
                    activity.loginPanel.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.phoneInput.getLayoutParams();
                    if (lp.topMargin != ToastUtil.dpToPx(20.0f)) {
                        lp.topMargin = ToastUtil.dpToPx(20.0f);
                        activity.phoneInput.setLayoutParams(lp);
                    }
                }
        }
    }
}

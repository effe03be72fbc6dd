/*
 * Runs one of eleven layout reactions, picked by layoutKind, on target cast to the matching type;
 * a wrong pairing throws ClassCastException on the first layout pass. Cases 0 to 4 compare the
 * root view height with a watched view's height and set flags or adjust views when the gap is more
 * than a third of the root height. Cases 6 and 9 unregister themselves after their first call. The
 * other cases run on every global layout of the tree they were added to.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysania.iq.client.ui.PullToZoomScrollViewEx;

import androidx.appcompat.widget.b_2;
import app.util3.CommonUtil;
import g.c0_2;
import g.f_2;
import g.g_2;
import h.f1_2;
import h.h0_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 由一个 {@link android.view.ViewTreeObserver.OnGlobalLayoutListener} 执行。
 * 当触发时，读取 layoutKind 的值以执行对应逻辑。
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Any value outside 0 to 9 falls to the default branch.
     */
    public final int layoutKind;
    public final Object target;

    public LayoutListener(int what, Object obj) {
        layoutKind = what;
        target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (layoutKind) {
            case 0: {
                final ChatActivity activity = (ChatActivity) target;
                int h2 = activity.rootLayout.getRootView().getHeight();
                // This gap test is shared by cases 0 to 4. With a root 1920 px tall and a layout
                // of 1100 px, the gap of 820 is more than 640 and the test passes; at 1800 px the
                // gap of 120 does not.
                boolean visible = (h2 - activity.rootLayout.getHeight()) > h2 / 3;

                if (visible) {
                    // Scrolls the message list to its last entry only while the gap test passes.
                    activity.messageList.setSelection(activity.messageList.getCount() - 1);
                }
                break;
            }

            case 1: {
                final EditTopicActivity activity = (EditTopicActivity) target;
                int h1 = activity.editorContainer.getRootView().getHeight();
                int h2 = activity.editorContainer.getHeight();
                int h3 = activity.editorContainer.getRootView().getHeight();

                if (h1 - h2 > h3 / 3) {
                    // emojiPanelVisible follows the gap test, and when the test passes emojiPanel
                    // is also hidden if it is showing.
                    activity.emojiPanelVisible = true;
                    if (activity.emojiPanel.isShown())
                        activity.emojiPanel.setVisibility(View.GONE);
                } else {
                    activity.emojiPanelVisible = false;
                }
                break;
            }

            case 2: {
                final LoginActivity activity = (LoginActivity) target;
                int h1 = activity.keyboardAnchorView.getRootView().getHeight();
                int h2 = activity.keyboardAnchorView.getHeight();
                int h3 = activity.keyboardAnchorView.getRootView().getHeight();

                LinearLayout.LayoutParams params;

                // When the gap test passes, the logo is hidden and emailInput gets a top margin of
                // dip2px(60f). Otherwise accountPopup is dismissed if showing, the logo returns
                // and the margin goes back to dip2px(20f).
                if (h1 - h2 > h3 / 3) {
                    activity.logoView.setVisibility(View.GONE);
                    params = (LinearLayout.LayoutParams) activity.emailInput.getLayoutParams();
                    params.topMargin = CommonUtil.dip2px(60f);
                    activity.emailInput.setLayoutParams(params);
                } else {
                    final PopupWindow popupWindow = activity.accountPopup;

                    if (popupWindow != null && popupWindow.isShowing())
                        activity.accountPopup.dismiss();

                    activity.logoView.setVisibility(View.VISIBLE);
                    params = (LinearLayout.LayoutParams) activity.emailInput.getLayoutParams();
                    params.topMargin = CommonUtil.dip2px(20f);
                    activity.emailInput.setLayoutParams(params);
                }
                break;
            }

            case 3: {
                NewWriteComment activity = (NewWriteComment) target;
                int h2 = activity.rootLayout.getRootView().getHeight();

                // busy mirrors the gap test on every layout pass.
                if (h2 - activity.rootLayout.getHeight() > activity.rootLayout.getRootView().getHeight() / 3)
                    activity.busy = true;
                else
                    activity.busy = false;
                break;
            }

            case 4: {
                final TempActivity activity = (TempActivity) target;
                int rootViewHeight = activity.contentLayout.getRootView().getHeight();
                int viewHeight = activity.contentLayout.getHeight();
                int comparisonHeight = activity.contentLayout.getRootView().getHeight() / 3;

                if (rootViewHeight - viewHeight > comparisonHeight) {
                    activity.panelOpen = true;
                } else {
                    activity.panelOpen = false;
                }

                break;
            }

            case 5: {
                final WriteActivity activity = (WriteActivity) target;
                int rootViewHeight = activity.rootLayout.getRootView().getHeight();
                int viewHeight = activity.rootLayout.getHeight();
                int comparisonHeight = activity.rootLayout.getRootView().getHeight() / 3;
                break;
            }
            case 6: {
                final PullToZoomScrollViewEx pullScrollView = (PullToZoomScrollViewEx) target;
                // Stores the header container's height once, then removes this listener, so later
                // layout changes no longer update headerHeight.
                pullScrollView.headerHeight = pullScrollView.headerContainer.getHeight();
                pullScrollView.headerContainer.getHeight();
                pullScrollView.headerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                break;
            }

            case 7: {
                g_2 caller = (g_2) target;
                ArrayList menus = caller.h_3;
                // Acts only when caller.a() is true, the list is non-empty and its first entry's
                // a.x is false. Then f() is called on every entry's a while anchor o is shown;
                // otherwise the caller is dismissed.
                if (caller.a() && menus.size() > 0 && !((f_2) menus.get(0)).a.x) {
                    final View anchor = caller.o;
                    if (anchor != null && anchor.isShown()) {
                        int size = menus.size();
                        for (int index = 0; index < size; index++) {
                            f_2 callBackItem = (f_2) menus.get(index);
                            callBackItem.a.f();
                        }
                    } else {
                        caller.dismiss();
                    }
                }
                break;
            }
            case 8: {
                c0_2 menu = (c0_2) target;
                f1_2 popup = menu.h;
                // Same pattern for a single popup: f() runs while anchor m is shown, and dismiss()
                // runs when the anchor is null or hidden.
                if (menu.a() && popup.x == false) {
                    final View anchor = menu.m;
                    if (anchor != null && anchor.isShown()) {
                        popup.f();
                    } else {
                        menu.dismiss();
                    }
                }
                break;
            }

            case 9: {
                b_2 spinner = (b_2) target;

                // Calls f.n with the spinner's text direction and alignment only when the internal
                // popup's a() is false. The listener is then unregistered when an observer is
                // available, so this runs on the first layout only.
                if (!spinner.getInternalPopup().a()) {
                    spinner.f.n(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(this);
                }
                break;
            }
            default: {
                h0_2 popup = (h0_2) target;

                View anchor = popup.G;
                WeakHashMap viewMap = a0.t_2.a;

                // getGlobalVisibleRect fills popup.E and returns false when no part of the anchor
                // is visible. So a detached or fully clipped anchor leads to dismiss(); otherwise
                // s() and then f() run.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popup.E)) {
                    popup.s();
                    popup.f();
                } else {
                    popup.dismiss();
                }
            }
        }
    }
}

/*
 * Shows a target view while a field has focus and hides it when focus leaves, hiding the owner's
 * emoji panel at the same time. The mode decides which activity type the owner is cast to: 0 for
 * EditTopicActivity, any other value for TempActivity.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.base.BaseActivity;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    public final int mode;
    public final BaseActivity owner;
    public final View target;

    public FocusVisibilityListener(BaseActivity owner, View target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0: {
                if (hasFocus)
                    target.setVisibility(View.VISIBLE);
                else {
                    // The cast happens only on focus loss, since gaining focus never touches the
                    // owner. An owner of the wrong type throws ClassCastException at that point.
                    EditTopicActivity activity = (EditTopicActivity) owner;
                    activity.emojiPanel.setVisibility(View.GONE);
                    target.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (hasFocus)
                    target.setVisibility(View.VISIBLE);
                else {
                    TempActivity activity = (TempActivity) owner;
                    activity.emojiPanel.setVisibility(View.GONE);
                    target.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}

/*
 * Runnable that updates the question-writing screen held as the owner's target. Mode 0 shows the
 * divider; mode 1 hides it and shows the toast_edit_uncompleted toast; any other mode hides it and
 * shows the toast_saved toast.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;

import toast.ToastUtil;

public final class WriteQuesProgressTask implements Runnable {
    public final int mode;
    public final UiDispatchTask owner;

    public WriteQuesProgressTask(UiDispatchTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // owner.target must be a WriteQuesContentActivity in every mode, or the cast
                // throws ClassCastException.
                WriteQuesContentActivity activity = (WriteQuesContentActivity) owner.target;
                activity.divider.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                WriteQuesContentActivity activity = (WriteQuesContentActivity) owner.target;
                activity.divider.setVisibility(View.GONE);
                ToastUtil.show(((WriteQuesContentActivity) owner.target).getString(R.string.toast_edit_uncompleted));
                break;
            }
            default: {
                WriteQuesContentActivity activity = (WriteQuesContentActivity) owner.target;
                activity.divider.setVisibility(View.GONE);

                ToastUtil.show(((WriteQuesContentActivity) owner.target).getString(R.string.toast_saved));
                break;
            }
        }
    }
}

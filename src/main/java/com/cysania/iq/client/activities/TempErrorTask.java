/*
 * Reports a failure on a TempActivity. When run, it hides progressView and toasts str_1447 in mode
 * 0, or str_1448 in any other mode.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;
import toast.ToastUtil;

public final class TempErrorTask implements Runnable {

    public final int mode;
    public final UiDispatchTask holder;

    /**
     * holder.target must be a TempActivity, or run() throws ClassCastException.
     */
    public TempErrorTask(UiDispatchTask imageUploadTask, int i) {
        mode = i;
        holder = imageUploadTask;
    }

    @Override
    public final void run() {
        // Both branches change a view, so run() has to run on the UI thread.
        switch(mode) {
            case 0:
                ((TempActivity) holder.target).progressView.setVisibility(View.GONE);
                ToastUtil.showToast((new StringBuilder()).append(((TempActivity) holder.target).getString(R.string.str_1447)).append("").toString());
                return;
            default:
                ((TempActivity) holder.target).progressView.setVisibility(View.GONE);
                ToastUtil.showToast((new StringBuilder()).append(((TempActivity) holder.target).getString(R.string.str_1448)).append("").toString());
                return;
        }
    }
}

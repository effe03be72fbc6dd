/*
 * A click reacts only when the listener was built with mode 6. With any other mode the click does
 * nothing.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.util3.CommonUtil;

/**
 * 分享面板里暂不可用的一项（mode 6）：只给出提示。
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int mode;

    public SimpleClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 6) {
            CommonUtil.showToast("暂不支持");
        }
    }
}

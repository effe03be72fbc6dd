package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.cysania.iq.client.R;
/**
 * 出题页“原创”勾选（mode 0）：勾上时选版权方式（0、1、2），标题随之更新。
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final ProvideQuesActivity activity;

    public CheckChangeListener(int mode, ProvideQuesActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ProvideQuesActivity a = activity;
        if (isChecked && !a.isFinishing()) {
            String[] items = {a.getString(R.string.copyright0), a.getString(R.string.copyright1), a.getString(R.string.copyright2)};
            new AlertDialog.Builder(a).setItems(items, (dialog, which) -> {
                a.copyright = String.valueOf(which);
                ProvideQuesActivity.updateTitle(a);
            }).show();
        }
        // This runs before any item is tapped, because the list dialog returns at once.
        ProvideQuesActivity.updateTitle(a);
    }
}

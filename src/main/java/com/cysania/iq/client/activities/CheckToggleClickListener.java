/*
 * Flips an agreement checkbox when its label is tapped, picking the screen by mode: 0 for login, 1
 * for registration, and any other value for phone registration.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.CompoundButton;

import app.base.BaseActivity;

public final class CheckToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity activity;

    public CheckToggleClickListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity passed in must be the class the mode expects, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                CompoundButton checkBox = ((LoginActivity) activity).agreementCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                break;
            }
            case 1:
                CompoundButton checkBox2 = ((RegisterActivity) activity).agreeCheckBox;
                checkBox2.setChecked(!checkBox2.isChecked());
                break;
            default:
                CompoundButton checkBox3 = ((RegisterPhoneActivity) activity).agreeCheckBox;
                checkBox3.setChecked(!checkBox3.isChecked());
        }
    }
}

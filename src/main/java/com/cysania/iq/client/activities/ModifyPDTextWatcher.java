package com.cysania.iq.client.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches one field of the change-password screen (0 old password, 1 new password, 2 repeated
 * password, 3 SMS code), records whether it is filled in and lets the screen enable its submit
 * button. The rules on the new password are checked on submit.
 */
public final class ModifyPDTextWatcher implements TextWatcher {

    public final ModifyPDActivity activity;
    public final int index;

    public ModifyPDTextWatcher(ModifyPDActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = !TextUtils.isEmpty(s.toString().trim());
        switch (index) {
            case 0:
                activity.hasPassword = filled;
                break;
            case 1:
                activity.firstFieldValid = filled;
                break;
            case 2:
                activity.secondFieldValid = filled;
                break;
            default:
                break;
        }
        activity.updateSubmitButton();
    }
}

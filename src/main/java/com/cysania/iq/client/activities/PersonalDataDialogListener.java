/*
 * Click handler for a choice in a personal-data dialog, where type picks the change and value
 * carries the chosen option. "modifySex" shows the value as the gender, marks the profile as
 * changed and stores the value as the "gender" privacy item. "modifyPortrait" passes the value to
 * requestPermissionForAction.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;

public final class PersonalDataDialogListener implements View.OnClickListener{
    public final int action;
    public final String type;
    public final String value;
    public final PersonalDataActivity activity;
    public final AlertDialog dialog;

    public PersonalDataDialogListener(PersonalDataActivity activity, String type, String value, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.type = type;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String modifySex = this.type;
        if ("modifySex".equals(modifySex)) {
            this.activity.genderText.setText(this.value);
            this.activity.profileChanged = true;
            this.activity.setPrivacyItems("gender", this.value);
        } else if ("modifyPortrait".equals(modifySex)) {
            this.activity.requestPermissionForAction(this.value);
        }
        // The dialog closes after every click, including clicks with an unrecognised type that
        // change nothing.
        this.dialog.dismiss();
    }
}

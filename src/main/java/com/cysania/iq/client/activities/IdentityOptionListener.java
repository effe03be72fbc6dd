package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * One option of the identity dialog in PersonalDataActivity: index 0 to 3 picks student, parent,
 * teacher or other. The choice is shown, sent as the profile column "identity" with the codes
 * "1" to "4" that showUserInfo reads, and the dialog closes.
 */
public final class IdentityOptionListener implements View.OnClickListener {
    public final PersonalDataActivity activity;
    public final AlertDialog dialog;
    public final int index;

    public IdentityOptionListener(PersonalDataActivity activity, AlertDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        activity.identityText.setText(((TextView) v).getText());
        activity.setPrivacyItems("identity", String.valueOf(index + 1));
        activity.profileChanged = true;
        dialog.dismiss();
    }
}

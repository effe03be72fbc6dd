/*
 * Handles one row of the identity choice dialog on PersonalDataActivity; the type fixed at
 * construction picks which identity the row stands for. Every branch closes the dialog, shows the
 * label, stores the matching code under the "identity" key through setPrivacyItems, and marks
 * profileChanged.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;

public final class IdentityDialogClickListener implements View.OnClickListener {

    public final int type;
    public final PersonalDataActivity activity;
    public final AlertDialog dlg;

    /**
     * Codes map as type 0 to "1", 1 to "2", 2 to "3" and any other type to "4", each with its own
     * label.
     */
    public IdentityDialogClickListener(PersonalDataActivity activity, AlertDialog alertDialog, int i) {
        this.type= i;
        this.activity= activity;
        this.dlg=alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                dlg.dismiss();
                activity.identityText.setText("学生");

                activity.setPrivacyItems("identity", "1");
                activity.profileChanged = true;
                break;
            }
            case 1:
                dlg.dismiss();
                activity.identityText.setText("家长");

                activity.setPrivacyItems("identity", "2");
                activity.profileChanged = true;
                break;
            case 2:
                dlg.dismiss();
                activity.identityText.setText("老师");

                activity.setPrivacyItems("identity", "3");
                activity.profileChanged = true;
                break;
            default:
                dlg.dismiss();
                activity.identityText.setText("其他");

                activity.setPrivacyItems("identity", "4");
                activity.profileChanged = true;
                break;
        }

    }
}

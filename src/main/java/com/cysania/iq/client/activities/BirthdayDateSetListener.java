/*
 * Turns a date picked in a DatePickerDialog into a zero-padded year-month-day string and hands it
 * to one of two screens chosen by type: type 0 submits it from InputSexAgeActivity, and any other
 * type shows it, stores it in the privacy items and flags the profile as edited on
 * PersonalDataActivity.
 */
package com.cysania.iq.client.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import app.base.BaseActivity;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Selects the branch in onDateSet; the target must be an instance of that branch's activity
     * class, or the cast throws ClassCastException.
     */
    public final int type;
    public final BaseActivity target;

    public BirthdayDateSetListener(int i, BaseActivity baseActivity) {
        this.type = i;
        this.target = baseActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.type) {
            case 0: {
                // DatePicker months start at 0, so 1 is added; for year 2001, month 2 and day 5,
                // month2 is 3 and the string becomes 2001-03-05.
                int month2 = month + 1;
                String monthText = "" + month2;
                String dayText = (dayOfMonth + "");
                String date = year + "-" + (month2 < 10 ? ("0" + month2) : monthText) + "-"
                        + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayText);
                InputSexAgeActivity activity = (InputSexAgeActivity) this.target;
                activity.submitInfo("birthday", date);
                return;
            }
            default: {
                PersonalDataActivity activity2 = (PersonalDataActivity) this.target;
                int month3 = month + 1;
                String monthText = "" + month3;
                String dayText = (dayOfMonth + "");
                String date = year + "-" + (month3 < 10 ? ("0" + month3) : monthText) + "-"
                        + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayText);
                activity2.birthdayText.setText(date);
                activity2.setPrivacyItems("birthday", date);
                activity2.profileChanged = true;
                return;
            }
        }
    }
}

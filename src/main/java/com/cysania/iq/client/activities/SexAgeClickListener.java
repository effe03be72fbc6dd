/*
 * Handles the buttons of InputSexAgeActivity by their index. Indexes 0 and 2 open a list dialog
 * built by showOptions, whose rows pass a numbered option to SexAgeOptionClickListener. Index 1
 * opens a date picker that writes the picked date back into the activity and submits it. Any other
 * index opens MainActivity. The activity's year, month and ageSelected fields carry the last
 * picked date between openings of the picker.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import navigation.ActivityNavigator;
import java.util.Locale;

/**
 * Clicks of the sex-and-age screen. 0 picks the sex, 1 the birthday, 2 the identity (each choice is
 * sent with submitInfo); 3 and 4 leave for the main screen.
 */
public final class SexAgeClickListener implements View.OnClickListener {

    public final InputSexAgeActivity activity;
    public final int index;

    public SexAgeClickListener(InputSexAgeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                showOptions(new String[]{"男", "女"}, 0);
                break;
            case 1: {
                Calendar c = Calendar.getInstance();
                // The picker opens on the last picked year and month, or on the current month 18
                // years back if nothing was picked yet. The day always starts at 1.
                int year = activity.ageSelected ? activity.year : c.get(Calendar.YEAR) - 18;
                int month = activity.ageSelected ? activity.month : c.get(Calendar.MONTH);
                new DatePickerDialog(activity, (picker, y, m, d) -> {
                    activity.year = y;
                    activity.month = m;
                    activity.ageSelected = true;
                    // DatePicker months start at 0, hence m + 1: m = 0 and d = 5 end in "-01-05".
                    // Locale.US keeps the digits ASCII in any device locale.
                    String birthday = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
                    activity.birthdayLabel.setText(birthday);
                    activity.submitInfo("birthday", birthday);
                }, year, month, 1).show();
                break;
            }
            case 2:
                showOptions(new String[]{"学生", "家长", "老师", "其他"}, 2);
                break;
            default:
                // Indexes 3 and 4, and any other index not listed above, leave for MainActivity.
                ActivityNavigator.launch(activity, MainActivity.class, true);
                break;
        }
    }

    /** A list dialog; the n-th row is SexAgeOptionClickListener option firstOption + n. */
    private void showOptions(String[] labels, int firstOption) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels: on a screen of density 3, pad is 48 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(activity);
            row.setText(labels[i]);
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            // Each row gets the dialog so its listener can close it. Options are numbered
            // firstOption + i, so the sex list gives 0 and 1 and the identity list gives 2 to 5.
            row.setOnClickListener(new SexAgeOptionClickListener(activity, dialog, firstOption + i));
            list.addView(row);
        }
        dialog.setView(list);
        dialog.show();
    }
}

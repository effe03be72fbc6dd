/*
 * Steps a check-in calendar between months, or dismisses its popup. monthTitle holds the shown
 * month as "year-month". Modes 0 and 1 parse it, move one month back or forward with year
 * rollover, and write it back. They then call fillCalendar and refresh calendarAdapter when it
 * exists. Any other mode dismisses activity.popup.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class CheckinClickListener implements View.OnClickListener {

    /**
     * Mode 0 goes to the previous month, mode 1 to the next, and any other value closes the popup.
     */
    public final int mode;

    public final CheckinActivity activity;
    public CheckinClickListener(CheckinActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View last) {
        int type = this.mode;
        CheckinActivity activity = this.activity;
        switch (type){
            case 0:
                String strDate = activity.monthTitle.getText().toString().trim();
                // The title must split into at least two numeric parts, or the indexing or
                // Integer.valueOf throws.
                String[] yearAndMonth = strDate.split("-");
                Integer year = Integer.valueOf(yearAndMonth[0]);
                Integer month = Integer.valueOf(yearAndMonth[1]);
                // Stepping back from month 1 wraps to month 12 of the previous year, so a title of
                // Y-1 becomes (Y-1)-12.
                if (month > 1) {
                    --month;
                    // The month is written back without zero-padding, so month 9 appears as "9".
                    activity.monthTitle.setText(year + "-" + month);
                    activity.fillCalendar();
                    if (activity.calendarAdapter != null) {
                        activity.calendarAdapter.notifyDataSetChanged();
                    }
                } else {
                    month = 12;
                    --year;
                    activity.monthTitle.setText(year + "-" + month);
                    activity.fillCalendar();
                    if (activity.calendarAdapter != null) {
                        activity.calendarAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                strDate = activity.monthTitle.getText().toString().trim();
                yearAndMonth = strDate.split("-");
                year = Integer.valueOf(yearAndMonth[0]);
                month = Integer.valueOf(yearAndMonth[1]);
                // Stepping forward from month 12 wraps to month 1 of the next year.
                if (month < 12) {
                    ++month;
                    activity.monthTitle.setText(year + "-" + month);
                    activity.fillCalendar();
                    if (activity.calendarAdapter != null) {
                        activity.calendarAdapter.notifyDataSetChanged();
                    }
                } else {
                    month = 1;
                    ++year;
                    activity.monthTitle.setText(year + "-" + month);
                    activity.fillCalendar();
                    if (activity.calendarAdapter != null) {
                        activity.calendarAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                // popup must already exist here, or the call throws.
                activity.popup.dismiss();
                break;
        }
    }
}

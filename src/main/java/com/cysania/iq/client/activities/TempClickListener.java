package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.viewpagerindicator.R;

import prefs.AppPrefs;

/**
 * Clicks of the new-thread editor (TempActivity): mode 0 the back button, 1 the emoji button,
 * 2 the content field, any other mode the tab bar of the emoji panel.
 */
public final class TempClickListener implements View.OnClickListener {

    public final TempActivity activity;
    public final int mode;

    public TempClickListener(TempActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        TempActivity temp = this.activity;
        switch (mode) {
            case 0:
                // Same as the back key: saves a draft or closes the screen.
                temp.saveDraftAndExit();
                return;
            case 1:
                // The emoji button toggles the panel the same way as the emoji icon.
                temp.onClick(temp.emojiIcon);
                return;
            case 2:
                // Tapping the text closes the emoji panel so the keyboard can come up.
                if (temp.emojiPanel != null && temp.emojiPanel.isShown()) {
                    temp.emojiPanel.setVisibility(View.GONE);
                }
                return;
            default:
                // Tab bar: every tab gets the inactive colour, then the tapped tab is highlighted
                // and the pager jumps to the first page of its run (pageCounts holds the run sizes).
                Button[] tabs = {temp.boldButton, temp.italicButton, temp.underlineButton, temp.quoteButton, temp.imageButton};
                int inactive = AppPrefs.isNightMode() ? Color.parseColor("#888888") : temp.getResources().getColor(R.color.p6_submit_day);
                int start = 0;
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setTextColor(inactive);
                    if (tabs[i] == v) {
                        temp.emojiPager.setCurrentItem(start);
                        tabs[i].setTextColor(temp.getResources().getColor(R.color.app_title));
                    }
                    start += temp.pageCounts[i];
                }
                return;
        }
    }
}

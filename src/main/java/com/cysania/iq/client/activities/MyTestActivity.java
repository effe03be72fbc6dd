/*
 * Shows a list of seven test categories with a close button, and routes leaving the screen through
 * one shared rule. The adapter, the close button listener and the item click listener each receive
 * this activity together with a numeric code. Both the hardware back key and isBackHandled finish
 * the screen. When AppConstants.autoLogin and AppConstants.nightMode are both false, they first
 * clear two shared AppConstants fields and open MainActivity.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cysania.iq.client.R;

import app.base.BaseActivity;
import app.ui.ViewActionClickListener;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import app.resolve.AppUtils;

/**
 * 做心理测评
 */
public class MyTestActivity extends BaseActivity implements ScrollToTopListener {

    /**
     * Seven icons, the same count as keys and titles.
     */
    public final int[] iconIds = {R.drawable.list_first, R.drawable.list_second, R.drawable.list_third,
            R.drawable.list_fourth, R.drawable.list_fifth, R.drawable.list_sixth, R.drawable.list_last};

    public ListView listView;
    /**
     * Seven fixed keys, the same count as the titles.
     */
    public final String[] keys = new String[]{"biaozhun", "xinli", "qingshang", "xingge",
            "aiqing", "zhiye", "quwei"};

    public String[] titles;

    @Override
    public final void scrollToTop() {
        // Smoothly scrolls to the first row when asked through ScrollToTopListener.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public final boolean isBackHandled() {
        // Only when both flags are false are appVersion and deviceId cleared and MainActivity
        // started. The screen finishes in every case, and returning true reports the back action
        // as handled.
        if (!AppConstants.autoLogin) {
            if (!AppConstants.nightMode) {
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;

                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
            }
        }
        finish();
        return true;
    }

    @Override
    public final void readIntent() {
        // Seven titles from string resources, matching the seven keys and icons in count.
        titles = new String[]{
                getString(R.string.common_test_tag1),
                getString(R.string.common_test_tag2),
                getString(R.string.common_test_tag3),
                getString(R.string.common_test_tag4),
                getString(R.string.common_test_tag5),
                getString(R.string.common_test_tag6),
                getString(R.string.common_test_tag7)
        };
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_my_test);
        AppUtils.setupTitleBar(this, getString(R.string.title_my_test));
        listView = (ListView) findViewById(R.id.listView);
        ActivityListAdapter adapter = new ActivityListAdapter(9, this);
        listView.setAdapter(adapter);

        final ImageView closeBtn = (ImageView) findViewById(R.id.closeBtn);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new ViewActionClickListener(12, this));

        listView.setOnItemClickListener(new ActivityItemClickListener(this, 12));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the isBackHandled rule for the hardware back key, so a change to one belongs in
        // the other too. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean autoLogin = AppConstants.autoLogin;
            if (!autoLogin) {
                boolean nightMode = AppConstants.nightMode;
                if (!nightMode) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;

                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

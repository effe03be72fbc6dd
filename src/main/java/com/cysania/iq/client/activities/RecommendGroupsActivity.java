/*
 * Shows a list of recommended groups for the group type passed in the "type" extra. initView shows
 * the progress view and attaches the item click listener. initData requests the first page of 20
 * groups through ApiClient.findGroup and hands the reply to a MultiResultCallback keyed by the
 * type, or a UserInfoCallback on failure. scrollToTop moves the list back to its first row.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ListView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.GetGroupRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.listener.ScrollToTopListener;

import java.util.List;

public class RecommendGroupsActivity extends BaseActivity implements ScrollToTopListener {
    /**
     * Fixed request values: initData always asks for page 1 with 20 groups, and nothing here asks
     * for later pages.
     */
    public final int startPage = 1;
    public final int pageSize = 20;


    public String groupType;
    public ListView groupList;
    public CircularProgressView progressView;
    public GetGroupRoot groupRoot;
    public List groups;

    @Override
    public final void scrollToTop() {
        // The null check lets scrollToTop be called before initView has found the list, without a
        // crash.
        ListView groupList = this.groupList;
        if (groupList != null) {
            groupList.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void readIntent() {
        groupType = this.getIntent().getStringExtra("type");
    }

    @Override
    public final void initData() {
        // Page and size go out as strings, "1" and "20".
        String index = String.valueOf(startPage);
        String size = pageSize + "";
        String type = this.groupType;
        ApiClient.findGroup(index, size, type, new MultiResultCallback(this, type), new UserInfoCallback(24));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_recommend_groups);
        AppUtils.setupTitleBar(this, getString(R.string.recommend_groups));
        // The window background is only set when the "toggleViewNight" pref is false or missing.
        if (!HttpUtils2.getBooleanPref("toggleViewNight", false)) {
            this.getWindow().setBackgroundDrawableResource(R.color.other_user_web_bg);
        }
        this.progressView = (CircularProgressView) findViewById(R.id.progress_discover_all_quiz);
        this.progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        // The progress view is shown at once; the request callbacks are the ones that deal with it
        // afterwards.
        this.progressView.setVisibility(View.VISIBLE);

        this.groupList = (ListView) findViewById(R.id.listRecommendedGroups);
        this.groupList.setOnItemClickListener(new ActivityItemClickListener(this, 19));
    }
}

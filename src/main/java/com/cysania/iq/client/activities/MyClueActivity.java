/*
 * Shows the list of tips for one puzzle id read from the intent extra "pId". On each resume it
 * either requests the tips from the server through ApiClient with that id, or, when the id is
 * "-1", reads the bundled asset mycluejson.json and binds its "mytips" array to a
 * ContentListAdapter. The progress view is made visible in initView; only the asset branch shown
 * here hides it. onResume relies on tipId already being read by readIntent.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import compat.ColorUtils;
import net.ellazo.ApiClient;

public class MyClueActivity extends BaseActivity {
    public RelativeLayout contentLayout;
    public JSONArray tipsArray;
    public ListView tipsList;
    public CircularProgressView loadingView;
    public Button actionButton;
    public String tipId;
    public final static int DEFAULT_VALUE = 0x000;
    @Override
    public final void readIntent() {

        getIntent().getStringExtra("mTips");

        // Kept in tipId for onResume to decide between a server request and the bundled asset.
        tipId = getIntent().getStringExtra("pId");
        String tempFilePath = AppConstants.tempFilePath;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_my_clue);
        AppUtils.setupTitleBar(MyClueActivity.this, getString(R.string.tip_for_me));
        actionButton = (Button) findViewById(R.id.btn_submit);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.complete_help));
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        tipsList = (ListView) findViewById(R.id.tip_list);
        loadingView = (CircularProgressView) findViewById(R.id.progress_view);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        loadingView.setVisibility(View.VISIBLE);

        // The shared click listener gets the fixed code 11 to identify this button.
        actionButton.setOnClickListener(new ViewActionClickListener(11, this));
    }

    @Override
    public final void onResume() {
        // TextUtils.equals tolerates null, so any id other than "-1", including a missing one,
        // takes the server path.
        if (!TextUtils.equals("-1", tipId)) {
            // Sends tipId as the "p_id" parameter; both callbacks are built with code 10.
            ApiClient.requestOnePair("/puzzle/mytips?p=1", "p_id", tipId, new AccountActivity(10, MyClueActivity.this), new StatsCallback(10));
        } else {
            String myclueJson = HttpUtils2.readAsset("mycluejson.json");

            // The asset branch is synchronous, so the spinner is hidden before the list is filled.
            loadingView.setVisibility(View.GONE);
            JSONObject jsons = JSON.parseObject(myclueJson);
            // The asset's top-level object must hold a "mytips" array; tipsArray keeps it for the
            // adapter.
            tipsArray = jsons.getJSONArray("mytips");
            ContentListAdapter mAdapter = new ContentListAdapter(MyClueActivity.this, tipsArray);
            tipsList.setAdapter(mAdapter);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        String tempFilePath = AppConstants.tempFilePath;
        super.onDestroy();
    }
}

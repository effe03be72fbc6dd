/*
 * Shows a privacy settings list built from the "data" string list extra. readIntent stores that
 * list, and initView, which depends on it having run, hands it to a PrivacySettingAdapter together
 * with this activity and the display width.
 */
package com.cysania.iq.client.activities;

import android.widget.ListView;

import com.viewpagerindicator.R;

import java.util.ArrayList;

import app.adapter.PrivacySettingAdapter;
import app.base.BaseActivity;
import app.resolve.AppUtils;

public class SetSecreetActivity extends BaseActivity {
    public ArrayList dataList;
    
    @Override
	public final void readIntent() {
        this.dataList = this.getIntent().getStringArrayListExtra("data");
    }

    @Override
	public final void initData() {
    }

    @Override
	public final void initView() {
        this.setContentView(R.layout.activity_set_secret);
        AppUtils.setupTitleBar(this, "隐私设置");
        final ListView listView = (ListView)this.findViewById(R.id.privacyListView);
        final ArrayList dataList = this.dataList;
        final PrivacySettingAdapter adapter = new PrivacySettingAdapter();
        adapter.activity = this;
        adapter.items = dataList;
        adapter.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        listView.setAdapter(adapter);
    }
}

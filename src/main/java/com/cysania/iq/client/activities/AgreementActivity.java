/*
 * Loads the agreement text from a string array resource in readIntent rather than from intent
 * extras. initView then sets the layout and the title bar, and gives the list an
 * ActivityListAdapter of kind 1 with this activity as its owner. initData does nothing.
 */
package com.cysania.iq.client.activities;

import android.widget.ListView;

import com.cysania.iq.client.R;

import app.base.BaseActivity;
import app.resolve.AppUtils;

/**
 * 协议页：一段一行列出协议条文（ActivityListAdapter type 1），条文里的链接经 LinkSpan type 0 打开网页。
 * 由 LinkSpan（出题页里的协议链接）启动，不带参数。
 */
public class AgreementActivity extends BaseActivity {

    /** HTML sections of the agreement, one list row each. */
    public String[] sections;

    public ListView listView;

    @Override
    public final void readIntent() {
        sections = getResources().getStringArray(R.array.agreement_sections);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_agreement);
        AppUtils.setupTitleBar(this, getString(R.string.agreement_title));
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ActivityListAdapter(1, this));
    }
}

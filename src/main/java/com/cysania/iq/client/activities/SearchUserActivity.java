/*
 * Runs a site-wide user search. onCreate builds the title bar, reads the keyword and origin flags
 * from the intent, attaches the result list's item-click and scroll listeners, then requests the
 * first page. loadPage GBK-encodes the keyword and sends an asynchronous GET whose reply goes to a
 * ResponseHandler that is given the requested page number. readIntent, initData and initView are
 * empty, so all setup happens in onCreate.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.SearchUserRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.adapter.MultiModeListAdapter;
import app.base.BaseActivity;
import compat.ColorUtils;
import config.AppConfig;
import app.net.NetworkHelper;
import app.ui.ResponseHandler;

public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page numbers are 1-based, and onCreate requests initialPage first.
     */
    public final int initialPage = 1;
    public int page = initialPage;
    public String encodedKeyword;
    public MultiModeListAdapter searchAdapter;
    public ListView resultList;
    public List users;
    public String keyword;
    public SearchUserRoot searchResult;
    /**
     * Set from the boolean extra fromMe, and false when the extra is absent; isFromAtSomeBody is
     * read the same way from fromAtSomeBody.
     */
    public boolean isFromMe;
    public String contentForCopy;
    public boolean isFromAtSomeBody;
    public CircularProgressView progressView;
    public LinearLayout contentLayout;
    public int pageSize = 10;
    /** Retries left for a page whose reply does not parse (ResponseHandler kind 10). */
    public int retryCount = 2;

    public SearchUserActivity() {
        String filePath = AppConfig.tempFilePath;
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
    }

    /**
     * Only the title-bar back button is handled; clicks on any other view id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        progressView = (CircularProgressView) this.findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        View titleView = this.findViewById(R.id.title);
        TextView titleText = (TextView) titleView.findViewById(R.id.titlebar_text);
        titleText.setText("全站搜索");
        contentLayout = (LinearLayout) this.findViewById(R.id.search_content);
        LinearLayout backBtn = (LinearLayout) titleView.findViewById(R.id.titlebar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        Intent intent = getIntent();
        isFromMe = intent.getBooleanExtra("fromMe", false);
        isFromAtSomeBody = intent.getBooleanExtra("fromAtSomeBody", false);
        keyword = intent.getStringExtra("key");
        contentForCopy = intent.getStringExtra("contentForCopy");

        resultList = (ListView) this.findViewById(R.id.search_list);
        // Item clicks and scrolling go to shared listener classes, selected by the kind numbers 24
        // and 17 and given this activity.
        resultList.setOnItemClickListener(new ActivityItemClickListener(this, 24));
        resultList.setOnScrollListener(new ScrollDispatcher(17, this));
        loadPage(initialPage);
    }

    /**
     * The keyword is encoded again on every call, so each request uses the current keyword; if GBK
     * encoding throws, encodedKeyword keeps the value it already had. For page 2 the query ends in
     * &type=user&k=<encoded keyword>&page=2&pagesize=20. The handler gets this activity, the page
     * number and kind 10.
     */
    public final void loadPage(int overLoadPage) {
        try {
            encodedKeyword = URLEncoder.encode(keyword, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String searchUrl = AppConfig.searchUrl + "&type=user&k=" + encodedKeyword + "&page=" + overLoadPage + "&pagesize=" + 20;
        NetworkHelper.getAsync(this, searchUrl, new ResponseHandler(this, overLoadPage, 10));
    }
}

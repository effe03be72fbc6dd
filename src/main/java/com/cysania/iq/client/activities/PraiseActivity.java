/*
 * Shows the praise the current user received, one page of 20 at a time. initView builds the list
 * with a loading footer, item-click code 17 and scroll code 14. initData loads page 1, and
 * loadPage records the page and sends a GET to /app/mypraise, with PraiseCallback handling the
 * reply.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.PraiseRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.viewpagerindicator.R;

import java.util.List;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import compat.ColorUtils;
import titlebar.TitleBarUtils;

public class PraiseActivity extends BaseActivity {
    public ListView listView;
    public RelativeLayout emptyLayout;
    public CircularProgressView loadingView;
    public List praises;
    public ActivityListAdapter adapter;
    public PraiseRoot praiseRoot;
    public RelativeLayout footerLayout;
    public CircularProgressView footerLoading;
    public TextView footerText;
    public BitmapUtils bitmapUtils;
    public final int firstPage;
    public boolean loading;
    /**
     * loadPage updates this before each request, so it holds the page last asked for, not the last
     * page received.
     */
    public int currentPage;
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    public PraiseActivity() {
        firstPage = 1;
        loading = false;
        currentPage = 1;
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
        loadPage(firstPage);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_praise);
        TitleBarUtils.setupTitleBar(this, getString(R.string.str_1299));
        ListView listViewTmp = (ListView) findViewById(R.id.lv_praise_me);
        this.listView = listViewTmp;
        RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        this.emptyLayout = emptyLayout;
        CircularProgressView loadingView = (CircularProgressView) findViewById(R.id.progress_view);
        this.loadingView = loadingView;
        int app_titleId = R.color.app_title;
        int colorValue = ColorUtils.getColor(BaseApplication.instance, app_titleId);
        this.loadingView.setColor(colorValue);
        BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
        this.bitmapUtils = bitmapUtils;
        // The footer holds both a spinner and a no-more text, switched according to whether more
        // pages remain.
        RelativeLayout footer = (RelativeLayout) View.inflate(this, R.layout.footer_rank_loading, null);
        this.footerLayout = footer;
        View footterLayout = this.footerLayout.findViewById(R.id.progress_view);
        CircularProgressView circularProgress = (CircularProgressView) footterLayout;
        this.footerLoading = circularProgress;
        CircularProgressView footerLoadingTmp1 = this.footerLoading;
        int appTitleId = R.color.app_title;
        int colorValue1 = ColorUtils.getColor(BaseApplication.instance, appTitleId);
        footerLoadingTmp1.setColor(colorValue1);
        TextView footerText = (TextView) this.footerLayout.findViewById(R.id.tv_no_more);
        this.footerText = footerText;
        TextView footerTextTmp1 = this.footerText;
        // 8 is View.GONE: the no-more text stays hidden until the end of the list is reached.
        int visibility = 8;
        footerTextTmp1.setVisibility(visibility);
        RelativeLayout footerTmp = this.footerLayout;
        ListView commonList = this.listView;
        // The footer is added here, before any adapter is set on this list.
        commonList.addFooterView(footerTmp);
        ListView commonList1 = this.listView;
        ActivityItemClickListener listener = new ActivityItemClickListener(this, 17);
        commonList1.setOnItemClickListener(listener);
        ListView commonList2 = this.listView;
        ScrollDispatcher scrollDispatcher = new ScrollDispatcher(14, this);
        commonList2.setOnScrollListener(scrollDispatcher);
    }

    public final void loadPage(int page) {
        this.currentPage = page;
        String pageUrl = String.valueOf(page);

        // Example: page 2 gives /app/mypraise?page=2&pagesize=20.
        String href = "/app/mypraise?page=" + pageUrl + "&pagesize=20";
        // Two separate PraiseCallback instances serve as the success and failure handlers. Each is
        // built from this activity alone.
        PraiseCallback successRes = new PraiseCallback(this);
        PraiseCallback failRes = new PraiseCallback(this);
        HttpUtils httpRequest = ApiClient.httpUtils;
        ApiClient.getRequest(href, successRes, failRes);
    }
}

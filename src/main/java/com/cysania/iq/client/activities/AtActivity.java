/*
 * Shows the entries that mention the current user, loaded 20 per page from the /app/at endpoint.
 * initView builds the list with a loading footer and hands item clicks and scrolling to listener
 * classes that receive this activity. loadPage records the requested page number and sends the
 * request, and AtListCallback handles the reply.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.AtRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.viewpagerindicator.R;

import java.util.List;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import compat.ColorUtils;
import app.config.AppConstants;
import titlebar.TitleBarHelper;

public class AtActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ListView listView;

    public RelativeLayout footLayout;
    public RelativeLayout emptyLayout;
    public CircularProgressView loadingView;

    public TextView footerText;

    public AtRoot rootData;
    public ActivityListAdapter adapter;
    public BitmapUtils bitmapUtils;
    public List atList;

    public final int first_page = 1;          //首页
    public boolean isLoading = false;     //正在加载
    public int currnetPage = 1;

    public CircularProgressView footLoading;


    /**
     * Any extras at all switch on the global debug flag; their contents are not read.
     */
    @Override
    public final void readIntent() {
        if (getIntent().getExtras() != null) {
            AppConstants.debugEnabled = true;
        }
    }


    @Override
    public final void initData() {
        loadPage(first_page);
    }


    @Override
    public final void initView() {

        setContentView(R.layout.list_layout_refresh);
        TitleBarHelper.setupTitleBar(this, "@我");
        listView = findViewById(R.id.list_view);
        emptyLayout = findViewById(R.id.layout_empty);
        loadingView = findViewById(R.id.loading);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        bitmapUtils = BitmapHelper.getSharedBitmapUtils();

        //底部加载
        footLayout = (RelativeLayout) View.inflate(this, R.layout.bottom_loadding, null);
        footLoading = (CircularProgressView) footLayout.findViewById(R.id.loading);
        footLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        footerText = (TextView) footLayout.findViewById(R.id.bottom_text);
        footerText.setVisibility(View.GONE); // 先隐藏
        // The footer is added before any adapter is set, which older ListView versions require.
        listView.addFooterView(footLayout);

        listView.setOnItemClickListener(new ActivityItemClickListener(this, 4));

        listView.setOnScrollListener(new ScrollDispatcher(3, this));
    }


    /**
     * Stores the page in currnetPage before the request is sent, so it already holds the new
     * number while the reply is pending. For example, loadPage(3) requests
     * /app/at?page=3&pagesize=20. Two AtListCallback instances are passed, both tied to this
     * activity.
     */
    public final void loadPage(int nextpage) {


        currnetPage = nextpage;
        String pagestr = String.valueOf(nextpage);
        AtListCallback AtListCallback = new AtListCallback(this);
        AtListCallback AtListCallback1 = new AtListCallback(this);
        HttpUtils httpUtils = ApiClient.httpUtils;

        ApiClient.getRequest("/app/at?page=" + pagestr + "&pagesize=" + ("20"), AtListCallback, AtListCallback1);
    }

}

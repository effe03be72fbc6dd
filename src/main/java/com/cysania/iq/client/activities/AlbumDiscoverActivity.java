/*
 * Shows a paged list of albums for discovery, with no user or type filter. initView builds the
 * list, its footer spinner and listeners. initData then fetches page 1 when the network is
 * available. onResume fetches page 1 again, after discarding items and adapter, whenever the
 * shared AppConstants.notificationsEnabled flag has been set. Requests go through ApiClient with
 * 20 items per page and a fixed "p" = "1" pair.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.AlbumAdapter;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.util3.NetworkUtil;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.List;

import net.ellazo.ApiClient;

public class AlbumDiscoverActivity extends BaseActivity
{
    public ListView listView;
    public RelativeLayout footerView;
    public CircularProgressView loadingView;
    public CircularProgressView footerLoadingView;
    public TextView footerText;
    public AlbumAdapter adapter;
    public int page = 1;
    public boolean loading = false;
    public List items;
    public LinearLayout emptyView;

    @Override
    public final void readIntent()
    {
    }

    @Override
    public final void initData()
    {
        // Cleared here so that only a later set of the flag makes onResume reload.
        AppConstants.notificationsEnabled = false;
        if(NetworkUtil.isNetworkAvailable()){
            loadPage(1);
        } else {
            CommonUtil.showToast(getString(R.string.network_exception_message));
            // The spinner is hidden and no request is sent.
            loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void initView()
    {
        // Must be called before setContentView, as Android rejects window feature requests
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.album_discover_fragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        AppUtils.setupTitleBar(this, getString(R.string.album_discover));

        emptyView = (LinearLayout)findViewById(R.id.empty);
        // INVISIBLE rather than GONE keeps the empty view's space in the layout.
        emptyView.setVisibility(View.INVISIBLE);

        /******* Set up initial view and configuration *******/
        listView = (ListView)findViewById(R.id.bbs);
        loadingView = (CircularProgressView)findViewById(R.id.progress_view1);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance,R.color.app_title));
        footerView = (RelativeLayout)View.inflate(this, R.layout.footer_view_new, null);
        // Added before the adapter is set, as older Android versions require for footers.
        listView.addFooterView(footerView);
        footerLoadingView = (CircularProgressView)footerView.findViewById(R.id.loading);
        footerLoadingView.setColor(ColorUtils.getColor(BaseApplication.instance,R.color.app_title));
        footerText = (TextView)footerView.findViewById(R.id.footer_text);
        footerText.setVisibility(View.GONE);

        // Mode values 2 and 1 select this screen's handling inside the shared listener and scroll
        // classes.
        listView.setOnItemClickListener(new ActivityItemClickListener(AlbumDiscoverActivity.this, 2));
        listView.setOnScrollListener(new ScrollDispatcher(1, AlbumDiscoverActivity.this));

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Resetting the flag after reloading keeps one set from causing repeated reloads.
        if(AppConstants.notificationsEnabled) {
            items = null;
            adapter = null;
            loadPage(1);
            AppConstants.notificationsEnabled = false;
        }
    }
    
    public final void loadPage(int pageIndex)
    {
        String p = String.valueOf(pageIndex);
        // Success and failure each get their own AlbumDiscoverCallback, built identically.
        AlbumDiscoverCallback callback = new AlbumDiscoverCallback(AlbumDiscoverActivity.this);
        AlbumDiscoverCallback errorHandler = new AlbumDiscoverCallback(AlbumDiscoverActivity.this);
        // The static charset affects all later ApiClient requests, so it is set again on each
        // load.
        ApiClient.charset = "gbk";
        ApiClient.requestThreePairs("/app/album/", "page",p, "pagesize","20","p", "1", callback, errorHandler);
    }
}

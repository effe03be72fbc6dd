/*
 * Shows the item list of one album from /app/albumqlist/, 20 per page, and sends follow, delete
 * and rename requests for an album. The album and owner come from the "album_id" and "user_id"
 * extras; fromMe defaults to true when "from_me" is absent. initView builds the title bar, a
 * hidden edit button, the more button and the list with a footer spinner; initData then fetches
 * page 1 when online. The shared flag AppConstants.notificationsEnabled is cleared on load. If it
 * is set again by the time onResume runs, the screen drops items and adapter and reloads page 1.
 * Each static request method posts a UTF-8 form and hands the result to callback objects that
 * carry a mode number.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.AlbumListAdapter;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import app.resolve.AppUtils;
import app.util3.NetworkUtil;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.util.List;

import net.ellazo.ApiClient;

public class AlbumListActivity extends BaseActivity implements ScrollToTopListener
{
    public boolean fromMe;
    public String albumId;
    public String userId;

    public Button actionButton;
    public ListView listView;
    public RelativeLayout footerView;
    public CircularProgressView footerLoadingView;
    public TextView footerText;
    public LinearLayout emptyView;
    public CircularProgressView loadingView;
    public AlbumListAdapter adapter;
    public int page = 1;
    public boolean loading = false;
    public String keyword = "";
    public PopupWindow popupWindow;
    public RelativeLayout bottomBar;
    public List items;
    public List pendingItems;
    public String sortType = "0";

    public View titleView;
    public TextView followText;
    public ImageView moreButton;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Posts al_a_id and type; both handlers get the type and mode 1, and the error callback also
     * keeps the album id.
     */
    public static void requestFollow(AlbumListActivity activity, String albumId, String type)
    {
        String host = AppConstants.host;
        final String url = "https://www.puzzles.example/member/albumguanzhu?p=1";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("al_a_id", albumId);
        params.addBodyParameter("type", type);
        NetworkHelper.postForm(url, params, new AlbumListResultHandler(activity, type, 1), new AlbumListErrorCallback(activity, albumId, type, 1));
    }
    /**
     * Posts the album id; the two AlbumListCallback instances differ only in their mode, 0 and 1.
     */
    public static void deleteAlbum(AlbumListActivity activity, String id)
    {
        String host = AppConstants.host;
        final String url = "https://www.puzzles.example/member/albumdel?p=1";
        final String charset = "UTF-8";
        RequestParams params = new RequestParams(charset); params.addBodyParameter("id", id);
        NetworkHelper.postForm(url, params, new AlbumListCallback(activity, 0), new AlbumListCallback(activity, 1));
    }

    /**
     * Same pattern as requestFollow with mode 0; the new value is passed where requestFollow
     * passes the type.
     */
    public static void editAlbum(AlbumListActivity activity, String id, String value)
    {
        String host = AppConstants.host;
        final String url = "https://www.puzzles.example/member/albumedit?p=1";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("id", id);
        params.addBodyParameter("value", value);
        NetworkHelper.postForm(url, params, new AlbumListResultHandler(activity, value, 0), new AlbumListErrorCallback(activity, id, value, 0));
    }

    @Override
    public final void readIntent()
    {
    }

    @Override
    public final void initData()
    {
        AppConstants.notificationsEnabled = false;
        if(NetworkUtil.isNetworkAvailable()){
            loadPage(1);
        } else {
            CommonUtil.showToast(getString(R.string.network_exception_message));
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initView()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.album_list_fragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Defaults to true here, so a caller that omits "from_me" gets the owner view.
        fromMe = getIntent().getBooleanExtra("from_me", true);
        albumId = getIntent().getStringExtra("album_id");
        // No null defaults are applied; loadPage sends whatever these extras hold.
        userId = getIntent().getStringExtra("user_id");
        // The title starts empty.
        AppUtils.setupTitleBar(this, "");
        titleView = findViewById(R.id.title);

        moreButton = (ImageView)findViewById(R.id.moreBtns);
        actionButton = (Button)findViewById(R.id.action_btn_1);
        actionButton.setText(getString(R.string.edit));
        // The edit button starts hidden and the more button is always shown, whatever fromMe is.
        actionButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);

        // Modes 2 and 3 tell the shared click listener which button was pressed.
        actionButton.setOnClickListener(new AlbumListClickListener(AlbumListActivity.this, 2));
        moreButton.setOnClickListener(new AlbumListClickListener(AlbumListActivity.this, 3));

        bottomBar = (RelativeLayout)findViewById(R.id.bottom_layout);
        emptyView = (LinearLayout)findViewById(R.id.empty);

        /******* Set up initial view and configuration *******/
        bottomBar.setVisibility(View.GONE);
        listView = (ListView)findViewById(R.id.bbs);
        loadingView = (CircularProgressView)findViewById(R.id.progress_view1);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance,R.color.app_title));
        footerView = (RelativeLayout)View.inflate(this, R.layout.footer_view_new, null);
        // The footer is added before any adapter is set, which older Android versions require.
        listView.addFooterView(footerView);
        footerLoadingView = (CircularProgressView)footerView.findViewById(R.id.loading);
        footerLoadingView.setColor(ColorUtils.getColor(BaseApplication.instance,R.color.app_title));
        footerText = (TextView)footerView.findViewById(R.id.footer_text);
        footerText.setVisibility(View.GONE);

        listView.setOnItemClickListener(new ActivityItemClickListener(AlbumListActivity.this, 3));
        listView.setOnScrollListener(new ScrollDispatcher(2, AlbumListActivity.this));

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // A set flag means a refresh was requested; after reloading page 1 it is cleared so the
        // refresh runs once.
        if(AppConstants.notificationsEnabled) {
            items = null;
            adapter = null;
            loadPage(1);
            AppConstants.notificationsEnabled = false;
        }
    }
    
    @Override
    public final void scrollToTop() {
    	if(listView != null){
    		listView.smoothScrollToPosition(0);
    	}
    }
    
    @Override
    public final void onStop()
    {
        super.onStop();
        // The bottom bar is hidden on stop so it is closed when the screen returns.
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Requests /app/albumqlist/ with page, pagesize 20, the user id and the album id;
     * AlbumListCallback mode 2 gets results and mode 3 errors.
     */
    public final void loadPage(int pageIndex)
    {
        String p = String.valueOf(pageIndex);
        String id = userId;
        String albumId = this.albumId;
        AlbumListCallback callback = new AlbumListCallback(AlbumListActivity.this, 2);
        AlbumListCallback errorHandler = new AlbumListCallback(AlbumListActivity.this, 3);
        // The static charset applies to every later ApiClient call, so each load sets it again.
        ApiClient.charset = "gbk";
        ApiClient.requestFourPairs("/app/albumqlist/", "page",p, "pagesize","20",  "id", id, "album_id", albumId, callback, errorHandler);
    }
}

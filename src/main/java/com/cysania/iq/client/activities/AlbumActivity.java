/*
 * Shows a paged list of albums for a user and sends requests to create an album or add one to a
 * question. initView reads the intent extras, fills defaults for missing ones, sets the title from
 * type and userName, and builds the list with a footer spinner. initData then requests page 1 when
 * the network is up. Pages are fetched through ApiClient at 20 per page; results go to
 * AlbumCallback mode 1 and failures to mode 2. The shared flag AppConstants.notificationsEnabled
 * is cleared on load. If it is set again, onResume discards items and adapter and reloads page 1.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.AlbumAdapter;
import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import app.resolve.AppUtils;
import app.ui.ImageLoadCallback;
import app.util3.NetworkUtil;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.util.List;

import net.ellazo.ApiClient;

public class AlbumActivity extends BaseActivity implements ScrollToTopListener {
	/**
	 * When true the more button is shown; read from "from_me", defaulting to false.
	 */
	public boolean fromMe;
	public String userId;
	public String userName;
	public String type;
	public String questionId;


	public ListView listView;

	public RelativeLayout footerView;
	public CircularProgressView footerLoadingView;
	public TextView footerText;
	public LinearLayout emptyView;
	public CircularProgressView loadingView;

	public AlbumAdapter adapter;
	public int page = 1;
	public boolean loading = false;
	public PopupWindow popupWindow;
	public RelativeLayout bottomBar;

	public List albumList;
	public List items;
	public static final int DEFAULT_TYPE = 0;

	public View titleView;
	public ImageView moreButton;

	/**
	 * Posts the new album name as a UTF-8 form; the reply goes to AlbumCallback mode 0 and a
	 * ResultHandler that also keeps the name.
	 */
	public static void addAlbum(AlbumActivity activity, String albumName) {
		String host = AppConstants.host;
		final String url = "https://www.puzzles.example/member/albumadd?p=1";
		final String charset = "UTF-8";
		RequestParams params = new RequestParams(charset); params.addBodyParameter("albumName", albumName);
		AlbumCallback callback = new AlbumCallback(activity, 0);
		NetworkHelper.postForm(url, params, callback, new ResultHandler(4, activity, albumName));
	}

	/**
	 * Posts the question id and album id; AlbumCallback mode 3 and an ImageLoadCallback holding
	 * both ids receive the result.
	 */
	public static void addAlbumToQuestion(AlbumActivity activity, String questionId, String albumId) {
		String host = AppConstants.host;
		final String url = "https://www.puzzles.example/member/albumlistadd?p=1";
		final String charset = "UTF-8";
		RequestParams params = new RequestParams(charset);
		params.addBodyParameter("qid", questionId);
		params.addBodyParameter("albumId", albumId);
		AlbumCallback callback = new AlbumCallback(activity, 3);
		NetworkHelper.postForm(url, params, callback, new ImageLoadCallback(activity, questionId, albumId, 3));
	}

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initData() {
		// Cleared before the first load so that only a later set of the flag makes onResume
		// reload.
		AppConstants.notificationsEnabled = false;
		if (NetworkUtil.isNetworkAvailable()) {
			loadPage(1);
		} else {
			CommonUtil.showToast(getString(R.string.network_exception_message));
			// No request is sent; the spinner is hidden and the empty view stays invisible.
			loadingView.setVisibility(View.GONE);
		}
	}
	@Override
	public final void initView() {
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.album);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		fromMe = getIntent().getBooleanExtra("from_me", false);
		userId = getIntent().getStringExtra("userId");
		userName = getIntent().getStringExtra("userName");
		questionId = getIntent().getStringExtra("q_id");
		type = getIntent().getStringExtra("type");
		// These defaults matter: type and userName are compared with equals below and would throw
		// if null, and userId goes into the page request.
		if(type == null)type = "";
		if(questionId == null)questionId = "0";
		if(userId == null)userId = AppConstants.stateFlag;
		if(userName == null)userName = "";

		// Title order: "add", then "guanzhu", then the generic album title when there is no name,
		// else the name followed by "的" and the album title.
		if (type.equals("add")) {
			AppUtils.setupTitleBar(this, getString(R.string.floatwindows_atte));
		} else if (type.equals("guanzhu")) {
			AppUtils.setupTitleBar(this, getString(R.string.guanzhu));
		} else if (userName.equals("")) {
			AppUtils.setupTitleBar(this, getString(R.string.answer_album));
		} else {
			AppUtils.setupTitleBar(this, userName + "的" + getString(R.string.answer_album));

		}
		titleView = findViewById(R.id.title);
		moreButton = (ImageView) findViewById(R.id.moreBtns);

		if (fromMe) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		moreButton.setOnClickListener(new AlbumClickListener(AlbumActivity.this, 0));

		bottomBar = (RelativeLayout) findViewById(R.id.bottom_layout);
		emptyView = (LinearLayout) findViewById(R.id.empty);
		// INVISIBLE keeps the empty view's layout space while it is hidden.
		emptyView.setVisibility(View.INVISIBLE);

		/******* Set up initial view and configuration *******/
		bottomBar.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.bbs);
		loadingView = (CircularProgressView) findViewById(R.id.progress_view1);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerView = (RelativeLayout) View.inflate(this, R.layout.footer_view_new, null);
		// The footer is added before any adapter is set, which older Android versions require for
		// addFooterView.
		listView.addFooterView(footerView);
		footerLoadingView = (CircularProgressView) footerView.findViewById(R.id.loading);
		footerLoadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerText.setVisibility(View.GONE);

		listView.setOnItemClickListener(new ActivityItemClickListener(AlbumActivity.this, 1));
		listView.setOnScrollListener(new ScrollDispatcher(0, AlbumActivity.this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Set elsewhere to request a refresh; reset after reloading so one set causes exactly one
		// reload.
		if(AppConstants.notificationsEnabled) {
			// Dropping items and adapter discards the old list before page 1 is fetched again.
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
	public final void onStop() {
		super.onStop();
		// Hiding the bottom bar on stop means it is closed when the screen comes back.
		bottomBar.setVisibility(View.GONE);
	}

	/**
	 * Requests /app/album/ with page, pagesize 20, the user id and type; mode 1 receives results,
	 * mode 2 errors.
	 */
	public final void loadPage(int pageIndex) {
		String p = String.valueOf(pageIndex);
		String id = userId;
		String t = type;
		AlbumCallback callback = new AlbumCallback(AlbumActivity.this, 1);
		AlbumCallback errorHandler = new AlbumCallback(AlbumActivity.this, 2);
		// ApiClient.charset is static, so "gbk" applies to every later ApiClient request until
		// changed; each load sets it again.
		ApiClient.charset = "gbk";
		ApiClient.requestFourPairs("/app/album/", "page",p, "pagesize","20","id", id, "type", t, callback, errorHandler);
	}
}

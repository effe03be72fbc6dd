/*
 * Shows a paged list of comment replies with pull-to-refresh, and loads page one as soon as the
 * views are set up. initView hands this activity to the list's click, long-click, scroll and
 * refresh helpers, and loadReplies sends the GET whose response goes to a ResponseHandler that
 * carries the page number. deleteOrMarkReply turns a reply's content type into a request key, then
 * deletes the reply or marks it.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.MetionInfo;
import com.cysania.iq.client.domain.Replys;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.HttpUtils;
import com.viewpagerindicator.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.ResultDialogClickListener;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.ui.ResponseHandler;
import app.resolve.AppUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class RemainActivity extends BaseActivity implements View.OnClickListener {
	public static final int NO_TYPE = 0;
	public SwipeRefreshLayout refreshLayout;
	public LinearLayout contentLayout;
	public Button moreButton;
	public CircularProgressView progressView;
	public ListView replyListView;
	public List replies;
	public ActivityListAdapter replyAdapter;
	public MetionInfo mentionInfo;
	public final int startPage = 1;
	public int currentPage = 1;
	public boolean isLoading = false;
	public final MessageHandler loadCallback = new MessageHandler(2, this);
	public View emptyView;

	@Override
	public final void readIntent() {
		if (getIntent().getExtras() != null) {
			// Any extras at all, whatever their keys, turn on the static debug flag.
			AppConstants.debugEnabled = true;
		}
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		setContentView(R.layout.reply_activitylist_layout);

		AppUtils.setupTitleBar(this, getString(R.string.remain_title_txt));
		progressView = (CircularProgressView) findViewById(R.id.login_progress);
		progressView.setVisibility(View.VISIBLE);
		progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		replyListView = (ListView) findViewById(R.id.activity_listview);
		emptyView = findViewById(R.id.layout_empty);

		replyListView.setOnItemClickListener(new ActivityItemClickListener(this, 20));
		contentLayout = (LinearLayout) findViewById(R.id.activity_list_load_more_layout);
		moreButton = (Button) findViewById(R.id.activity_list_more_button);
		moreButton.setText(getString(R.string.load_more));
		refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.activity_list_swipe_refresh_layout);

		refreshLayout.setColorScheme(R.color.red, R.color.green, R.color.blue, R.color.orange);
		refreshLayout.setOnRefreshListener(new RemainRefreshCallback(this));

		replyListView.setOnItemLongClickListener(
				new ItemLongClickListener(1, this));
		moreButton.setOnClickListener(this);
		replyListView.setOnScrollListener(
				new ScrollDispatcher(16, this));
		// The first request starts from view setup, because initData is empty.
		loadReplies(startPage);
	}

	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.activity_list_more_button:
				final String dialogMode = DialogHelper.payAmount;
				SoftReference activityRef = new SoftReference<>(this);
				// The builder is stored in the static DialogHelper field. The activity is reached
				// through the soft reference, which is also passed to the OK listener.
				DialogHelper.dialogBuilder = new AlertDialog.Builder(
						(Context) activityRef.get(), DialogHelper.getDialogTheme());
				final View view = View.inflate((Context) activityRef.get(), R.layout.dialog_clear_click,
						null);
				if (HttpUtils2.isNightMode()) {
					view.setBackgroundResource(R.drawable.round_corners_white_dialog_night);
				} else {
					view.setBackgroundResource(R.drawable.round_corners_white_dialog);
				}
				final AlertDialog noticeDialog = DialogHelper.dialogBuilder.show();
				// The custom layout is set on the window after show(), since the dialog window
				// exists only once it is shown.
				noticeDialog.getWindow().setContentView(view);
				noticeDialog.setCanceledOnTouchOutside(true);

				// 确定按钮
				final Button okBtn = (Button) view
						.findViewById(R.id.ok_button);
				// 取消按钮
				final Button cancelBtn = (Button) view
						.findViewById(R.id.cancel_button);
				// Cancel only dismisses the dialog. OK goes to ResultDialogClickListener in mode
				// 3.
				cancelBtn.setOnClickListener(new DismissDialogListener(noticeDialog, 12));
				okBtn.setOnClickListener(new ResultDialogClickListener(noticeDialog, activityRef, 3));
				break;
		}
	}

	/**
	 * position indexes replies and is also handed to the callback along with isDeleted. For
	 * example, a reply of type "3" with isDeleted false sends "idbox_m" with its id and "setall"
	 * with "deletemark".
	 */
	public final void deleteOrMarkReply(final int position, final boolean isDeleted) {
		String dataPath = null;
		final Replys replyDetails = (Replys) replies.get(position);
		final String link_tag = replyDetails.getC_type();
		final String link_id = replyDetails.getC_id();
		final String action = isDeleted ? "delete" : "deletemark";

		if ("5".equals(link_tag)) {
			dataPath = "idbox_g";
		} else if ("4".equals(link_tag)) {
			dataPath = "idbox_v";
		} else if ("3".equals(link_tag)) {
			dataPath = "idbox_m";
		} else if ("2".equals(link_tag)) {
			dataPath = "idbox_p";
		} else if ("1".equals(link_tag)) {
			dataPath = "idbox_c";
		} else if ("6".equals(link_tag)) {
			dataPath = "idbox_s";
		}

		// Types outside "1" to "6" send no request.
		if (dataPath == null) {
			return;
		}

		final String apiPath = "/index/commentreply?p=1";
		ApiClient.requestTwoPairs(apiPath, dataPath, link_id, "setall", action,
				new RemainDeleteCallback(this, position, isDeleted),
				new UserInfoCallback(27));
	}

	public final void loadReplies(final int page) {
		final String pageIndex = String.valueOf(page);
		// The page number goes into both the query string and the handler. Page 2 requests
		// "/app/commentreply?unuseful=1&page=2&pagesize=50".
		final ResponseHandler responseHandler = new ResponseHandler(this, page, 9);
		final RemainRefreshCallback refreshCallback = new RemainRefreshCallback(this);
		HttpUtils httpUtils = ApiClient.httpUtils;
		final String apiStr = "/app/commentreply?unuseful=1&page=" + pageIndex + "&pagesize=50";
		ApiClient.getRequest(apiStr, responseHandler, refreshCallback);
	}
}

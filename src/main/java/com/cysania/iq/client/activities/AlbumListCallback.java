/*
 * Handles the server's answers for the album list screen. error() hides the loading view and shows
 * the message. The two-argument result() parses one page of albums into the activity: the first
 * page builds the adapter and sets the title, and later pages append to the same items list and
 * refresh the adapter. The one-argument result() handles a status reply chosen by mode. These
 * paths share the activity's loading flag, footer views, empty view and items list.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.AlbumListRoot;

import action.DismissAction;
import app.adapter.AlbumListAdapter;
import app.auth.AuthDispatcher;
import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import toast.ToastUtil;
import app.resolve.AppUtils;

import java.util.Objects;

public final class AlbumListCallback implements ApiErrorCallback, StringResultListener, OnFailure, OnSuccess{
	public final int mode;
	public final AlbumListActivity activity;

	public AlbumListCallback(AlbumListActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	// 网络错误
	@Override
	public void error(int errorCode, String message) {
		activity.loadingView.setVisibility(View.GONE);
		ToastUtil.show(message);
	}

	@Override
	public void result(JSONObject entity, String rawEntity) {
		AlbumListActivity activity = this.activity;
		// 网络请求结束 取消等待提示框
		activity.loadingView.setVisibility(View.GONE);
		// Cleared on every reply; the last-page check below sets it to true again.
		activity.loading = false;
		// 获取信息
		JSONObject jsonObj = JSON.parseObject(rawEntity);
		String status = (String) jsonObj.get("status");
		// 请求错误
		if (TextUtils.equals(status, "error")) {
			// An "error" status shows the parameter-error toast and the empty view, and skips all
			// paging and list work.
			ToastUtil.show(activity.getString(R.string.error_param));
			activity.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		// 获取信息
		String numMax = (String) jsonObj.get("nummax");
		// pagemax and page are compared as strings, so "3" and "3" end paging while "3" and "03"
		// would not. On the last page the footer text replaces the footer spinner.
		String pageMax = jsonObj.getString("pagemax");
		String page = jsonObj.getString("page");
		String pageSize = jsonObj.getString("pagesize");
		// 判断加载是否结束
		if (TextUtils.equals(pageMax, page)) {
			activity.loading = true;
			activity.footerText.setVisibility(View.VISIBLE);
			activity.footerLoadingView.setVisibility(View.GONE);
		}
		// 第一次请求
		if (activity.adapter == null) {
			// A null adapter marks the first reply. Only then are the title and sort fields read,
			// with "0" as the fallback when the "name" or "guanzhu" key is absent.
			JSONObject jsonObject = JSON.parseObject(rawEntity);
			activity.keyword = jsonObject.getString("name");
			activity.sortType = jsonObject.getString("guanzhu");
			if (activity.keyword == null) {
				activity.keyword = "0";
			}
			if (activity.sortType == null) {
				activity.sortType = "0";
			}
			// 文集名设置在标题上
			AppUtils.setupTitleBar(activity, activity.keyword);
			Object albums = jsonObject.get("albumList");
			// A boolean in place of the album array shows the empty view and returns before an
			// adapter exists, so the next reply takes this first-page branch again.
			if (albums instanceof Boolean) {
				activity.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			AlbumListRoot root;
			try {
				root = JSON.parseObject(rawEntity, AlbumListRoot.class);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			activity.pendingItems = root.getAlbumList();
			// A null or empty list leaves items null, so the adapter is built with no albums.
			if (activity.pendingItems != null
					&& activity.pendingItems.size() != 0) {
				activity.items = activity.pendingItems;

			} else {
				activity.items = null;
			}
			Objects.toString(activity.pendingItems);
			Objects.toString(activity.items);
			AlbumListAdapter adapter = new AlbumListAdapter();
			adapter.context = activity;
			adapter.albums = activity.items;
			adapter.imageLoader = app.base.BaseActivity.bitmapUtils;
			adapter.editMode = activity.fromMe;
			activity.adapter = adapter;
			activity.listView.setAdapter(adapter);
		} else {
			// 获取数据错误
			if (JSON.parseObject(rawEntity).get("albumList") instanceof Boolean) {
				activity.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			// Later pages are appended to the items list that the first page stored. The adapter
			// is pointed at that list again before notifyDataSetChanged redraws the rows.
			AlbumListRoot root = JSON
					.parseObject(rawEntity, AlbumListRoot.class);
			activity.pendingItems = root.getAlbumList();
			Objects.toString(activity.pendingItems);
			activity.items.addAll(activity.pendingItems);
			activity.adapter.albums = activity.items;
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void result(String rawEntity) {
		// In mode 0 the status string picks the outcome. "success" sets
		// AppConstants.notificationsEnabled and closes the activity, "forbid" and "notexist" show
		// their own toasts, and "fail" or any other value shows the network-error toast. Any other
		// mode opens a two-button dialog whose handlers are an AuthDispatcher built with 15 and
		// this callback, and a DismissAction built with 11.
		switch (mode) {
		case 0:
			String status = JSON.parseObject(rawEntity).getString("status");
			switch (status) {
			case "fail":
				ToastUtil.show(activity.getString(R.string.error_net));
				break;
			case "forbid":
				ToastUtil
						.show(activity.getString(R.string.error_forbid));
				break;
			case "notexist":
				ToastUtil.show(activity.getString(R.string.error_param));
				break;
			case "success":
				AppConstants.notificationsEnabled = true;
				activity.finish();
				break;
			default:
				ToastUtil.show(activity.getString(R.string.error_net));
				break;
			}
			break;

		default:
			DialogHelper.showTwoButtonDialog(activity, new AuthDispatcher(
					15, this), new DismissAction(11));

		}
	}
}

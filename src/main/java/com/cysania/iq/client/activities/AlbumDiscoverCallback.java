/*
 * Handles the reply to an album list request for AlbumDiscoverActivity, driving its loading, empty
 * and footer views and its list. The first usable reply builds an AlbumAdapter over activity.items
 * and attaches it to listView. Later replies append to that same list and refresh the adapter, so
 * pages accumulate in arrival order. The activity's loading flag is cleared on each successful
 * reply and set again when the last page arrives.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.AlbumRoot;
import com.cysania.iq.client.domain.Albums;

import app.adapter.AlbumAdapter;
import toast.ToastUtil;

import java.util.List;

public final class AlbumDiscoverCallback implements OnSuccess, OnFailure {

	public final AlbumDiscoverActivity activity;

	public AlbumDiscoverCallback(AlbumDiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String content) {
		// A failure only hides the spinner and toasts the raw content; the loading flag and the
		// list are left as they were.
		activity.loadingView.setVisibility(View.GONE);
		ToastUtil.show(content);
	}

	@Override
	public void result(JSONObject jsonObject, String content) {
		activity.loadingView.setVisibility(View.GONE);
		activity.loading = false;
		// The parameter is replaced by a fresh parse of content, so the object passed in is never
		// read.
		jsonObject = JSON.parseObject(content);
		if (TextUtils.equals((String) jsonObject.get("status"), "error")) {
			ToastUtil.show(activity.getString(R.string.view_current_section_failed));
			activity.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		String pageMax = jsonObject.getString("pagemax");
		String page = jsonObject.getString("page");
		// Compared as strings: page "3" of pagemax "3" marks the end, and two missing fields (both
		// null) also count as equal and end paging.
		if (TextUtils.equals(pageMax, page)) {
			activity.loading = true;
			activity.footerText.setVisibility(View.VISIBLE);
			activity.footerLoadingView.setVisibility(View.GONE);
		}
		// create adapter
		if (activity.adapter == null) {
			// A boolean getAlbum means there is no album array to parse, so only the empty view is
			// shown.
			if (JSON.parseObject(content).get("getAlbum") instanceof Boolean) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				try {
					AlbumRoot jam = JSON.parseObject(content, AlbumRoot.class);
					List<Albums> tempAlbums = jam.getGetAlbum();
					if (tempAlbums == null || tempAlbums.size() == 0) {
						activity.emptyView.setVisibility(View.VISIBLE);
						return;
					}
					activity.items = tempAlbums;
					AlbumAdapter albumAdapter = new AlbumAdapter(1);
					albumAdapter.context = activity;
					albumAdapter.items = activity.items;
					activity.adapter = albumAdapter;
					activity.listView.setAdapter(albumAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// update existed adapter
			if (!(JSON.parseObject(content).get("getAlbum") instanceof Boolean)) {
				try {
					AlbumRoot jam = JSON.parseObject(content, AlbumRoot.class);
					List<Albums> tempAlbums = jam.getGetAlbum();
					if (tempAlbums != null && tempAlbums.size() > 0) {
						activity.items.addAll(tempAlbums);
						activity.adapter.items = activity.items;
						activity.adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

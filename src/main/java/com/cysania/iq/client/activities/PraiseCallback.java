/*
 * Handles the reply to a praise list request for PraiseActivity, filling praiseRoot, praises and
 * the list adapter and switching between the list and empty views. Pages accumulate: the first
 * reply sets activity.praises and later ones append to it, while one ActivityListAdapter(12,
 * activity) is created and then only refreshed. A reply for currentPage 1 is cached under the
 * praise_me key, and error reads that cache when no network is available.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.MyPraise;
import com.cysania.iq.client.domain.PraiseRoot;

import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.util3.NetworkUtil;

import java.util.List;

public final class PraiseCallback implements OnSuccess, OnFailure {

	public final PraiseActivity activity;

	public PraiseCallback(PraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String content) {
		int type = PraiseActivity.defaultMode;
		// When the network is available, an error hides loadingView and shows the empty view if no list is shown yet.
		if (!NetworkUtil.isNetworkAvailable()) {
			// The cache key must match the one saved in result; for example, firstPage 5 gives
			// "praise_me5_". A hit replaces praises with the cached page and hides the footer.
			String cache = CacheUtils.readCache(BitmapHelper.cacheDir, "praise_me" + activity.firstPage + "_", false);
			if (cache != null) {
				activity.loadingView.setVisibility(View.GONE);
				{
					activity.praiseRoot = JSON.parseObject(cache, PraiseRoot.class);
					activity.praises = activity.praiseRoot.getMyPraise();
				}
				if (activity.adapter == null) {
					activity.adapter = new ActivityListAdapter(12, activity);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.footerLayout.setVisibility(View.GONE);
			} else {
				activity.loadingView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			// With a network, an existing list stays on screen, and only a failure before any list
			// was built shows the empty layout.
			if (activity.adapter == null) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void result(JSONObject jsonObject, String content) {
		activity.loadingView.setVisibility(View.GONE);
		String myPraise = JSON.parseObject(content).getString("myPraise");
		// A myPraise of false, read here as the string "false", means there is nothing to list.
		// The list is hidden and the paging state is left alone.
		if ("false".equals(myPraise)) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			return;
		}
		{
			activity.praiseRoot = JSON.parseObject(content, PraiseRoot.class);
			String praiseMax = activity.praiseRoot.getNummax(); // 总数
			String currentPage = activity.praiseRoot.getPage();
			if (currentPage == null) {
				currentPage = "0";
			}
			if (praiseMax == null)
				praiseMax = "0";
			int max = Integer.parseInt(praiseMax);
			// Pages hold 20 items. With nummax 45, page 2 gives 40 < 45, so loading stays open;
			// page 3 gives 60 >= 45 and ends paging. Missing values become 0, which ends paging at
			// once.
			int thisMax = Integer.parseInt(currentPage) * 20;
			if (thisMax >= max) {
				activity.loading = true;
				activity.footerText.setVisibility(View.VISIBLE);
				activity.footerLoading.setVisibility(View.GONE);
			} else {
				activity.loading = false;
			}
			if (activity.praises == null) {
				activity.praises = activity.praiseRoot.getMyPraise();
			} else {
				List<MyPraise> tempPraises = activity.praiseRoot.getMyPraise();
				activity.praises.addAll(tempPraises);
			}
			if (activity.adapter == null) {
				activity.adapter = new ActivityListAdapter(12, activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			activity.praiseRoot.getStatus();
			if (activity.currentPage == 1) {
				CacheUtils.saveCache(content, BitmapHelper.cacheDir, "praise_me" + activity.firstPage + "_");
			}
		}
	}
}

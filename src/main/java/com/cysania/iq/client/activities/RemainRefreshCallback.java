/*
 * Connects RemainActivity's pull-to-refresh to reloading. A refresh shows the progress view and
 * loads replies from startPage. A failed load hides the progress view, stops the refresh
 * indicator, hides the list and the more button, and shows contentLayout.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.current.interfaces.OnFailure;

import refresh.RefreshCallback;

public final class RemainRefreshCallback implements OnFailure, RefreshCallback {
	public final RemainActivity activity;

	public RemainRefreshCallback(RemainActivity act) {
		this.activity = act;
	}

	@Override
	final public void onRefresh() {
		RemainActivity activity = this.activity;
		activity.progressView.setVisibility(View.VISIBLE);
		activity.loadReplies(activity.startPage);
	}

	@Override
	final public void error(int errorCode, String errorMsg) {
		RemainActivity activity = this.activity;
		activity.progressView.setVisibility(View.GONE);
		// Without this, the refresh indicator would keep showing after a failure.
		activity.refreshLayout.setRefreshing(false);
		activity.replyListView.setVisibility(View.INVISIBLE);
		activity.moreButton.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);
	}
}

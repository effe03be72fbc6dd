/*
 * Handles clicks on the account manager screen, with the branch chosen by the id given at
 * construction. Id 0 posts an asynchronous logout request whose result goes to an
 * AccountManagerCallback with id 1. Any other id opens LoginActivity with an "addAccount" extra
 * when a network is available, and otherwise shows a no-network toast.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;

import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import net.ellazo.SessionHttpClient;
import app.net.NetworkHelper;

public final class AccountManagerClickListener implements View.OnClickListener {
	public final AccountManagerActivity target;

	public AccountManagerClickListener(AccountManagerActivity activity, int id) {
		this.id = id;
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
		default:
			if (NetworkUtil.isNetworkAvailable()) {
				SessionHttpClient.reset();
				Intent intent = new Intent(this.target, LoginActivity.class);
				intent.putExtra("addAccount", true);
				this.target.startActivity(intent);
				return;
			}
			CommonUtil.showToast(this.target.getString(R.string.no_wifi_or_mobile_network));
			return;
		case 0:
			AccountManagerActivity activity = this.target;
			RequestParams params = new RequestParams();
			// The request carries no body parameters.
			NetworkHelper.postAsync(activity, "https://www.quizsite.example/member/logout1?p=1",
					params, new AccountManagerCallback(activity, 1));
			return;
		}
	}

	public final int id;
}

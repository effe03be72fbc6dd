/*
 * Lists the accounts saved in a local database and lets the user go back, add an account, or tap
 * or long-press an entry. readIntent opens accountListInfo.db at version 1 and loads every
 * AccountInfo row into accountList. initView builds the list and attaches its listeners. initData
 * then sets the adapter, so it needs the accountListView that initView assigns. loginWithToken
 * posts a login request carrying an account's type, uid and token, and passes the reply to an
 * AuthCallbackHandler and an AccountManagerCallback.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.account.AuthCallbackHandler;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.resolve.AppUtils;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class AccountManagerActivity extends BaseActivity {
	public ListView accountListView;
	public CircularProgressView progressView;
	/**
	 * Stays null if the first database query fails.
	 */
	public List accountList;
	public ActivityListAdapter adapter;
	/**
	 * Mode value given to the adapter and to the list and back-button listeners.
	 */
	public static final int DEFAULT_TYPE=0;
	/** Logout state read by AccountManagerClickListener; the screen starts in it. */
	public static final int INITIAL_STATE=0;

	public DbUtils dbUtils;

	@Override
	public final void readIntent() {
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(BaseApplication.instance);
		config.setDbName("accountListInfo.db");
		config.setDbVersion(1);
		dbUtils = DbUtils.create(config);
        
        try {
			accountList = dbUtils.findAll(AccountInfo.class);
		} catch (DbException e) {
			// On a database error the trace is printed and accountList keeps its old value, which
			// is null on first load.
			e.printStackTrace();
		}
	}
	@Override
	public final void initData() {
		adapter = new ActivityListAdapter(AccountManagerActivity.DEFAULT_TYPE,this);
		accountListView.setAdapter(adapter);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.accountmanager);
		AppUtils.setupTitleBar(this, getString(R.string.account_manage));
		accountListView=(ListView) findViewById(R.id.accountlist);
		Button backButton=(Button) findViewById(R.id.back_btn);
		LinearLayout addLinearLayout=(LinearLayout) findViewById(R.id.add_account);
		progressView=(CircularProgressView) findViewById(R.id.loading);
		progressView.setVisibility(View.GONE);
		// The back button and the add row share one listener class; the second argument, 0 or 1,
		// tells them apart.
		backButton.setOnClickListener(new AccountManagerClickListener(AccountManagerActivity.this, DEFAULT_TYPE));
		addLinearLayout.setOnClickListener(new AccountManagerClickListener(AccountManagerActivity.this, 1));
		accountListView.setOnItemClickListener(new ActivityItemClickListener(AccountManagerActivity.this, DEFAULT_TYPE));
		accountListView.setOnItemLongClickListener(new ItemLongClickListener(DEFAULT_TYPE, this));
	}
	public final void loginWithToken(String type,String uid,String authToken) {
		  final String baseUrl = AppConstants.connectAppUrl;
		  RequestParams params = new RequestParams();
		  params.addBodyParameter("type", type);
		  params.addBodyParameter("uid", uid);
		  params.addBodyParameter("access_token", authToken);
		  params.addBodyParameter("action", "login");
		  // The handler keeps type, uid and token alongside the request so the reply can be
		  // matched to this account.
		  AuthCallbackHandler callbackHandler = new AuthCallbackHandler(AccountManagerActivity.this, type, uid, authToken, 2);
		  AccountManagerCallback callback = new AccountManagerCallback(AccountManagerActivity.this, DEFAULT_TYPE);
		  NetworkHelper.sendPost(this, baseUrl, params, callbackHandler, callback);
		 }
}

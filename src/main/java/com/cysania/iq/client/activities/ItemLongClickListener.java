package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.AccountInfo;

import app.base.BaseActivity;
import app.net2.HttpUtils2;
import app.config.AppConstants;
import app.util3.NetworkUtil;
import display.WindowUtils;
import app.util3.CommonUtil;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final int mode;
    public final BaseActivity activity;

    public ItemLongClickListener(int i, BaseActivity activity) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                AccountManagerActivity accountManagerActivity = (AccountManagerActivity) this.activity;
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(accountManagerActivity.getString(R.string.network_invalid_message));
                } else if (!(accountManagerActivity.accountList == null || i >= accountManagerActivity.accountList.size() || AppConstants.loginUserInfo == null)) {
                    if (!TextUtils.equals(((AccountInfo) accountManagerActivity.accountList.get(i)).getUserName(), AppConstants.loginUserInfo.getUsername())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(accountManagerActivity);
                        View inflate = View.inflate(accountManagerActivity, R.layout.delete_account_layout, null);
                        inflate.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_night : R.drawable.dialog_bg_day);
                        TextView textView = (TextView) inflate.findViewById(R.id.delete_account_text);
                        Dialog create = builder.create();
                        create.show();
                        WindowUtils.makeWindowTransparent(create.getWindow());
                        create.getWindow().setContentView(inflate);
                        create.setCanceledOnTouchOutside(true);
                        textView.setOnClickListener(new MultiActionClickListener(this, create, i, 0));
                    }
                }
                return true;
            default:
                RemainActivity remainActivity = (RemainActivity) this.activity;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(remainActivity);
                View inflate2 = View.inflate(remainActivity, R.layout.delete_account_layout, null);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.delete_account_text);
                Dialog create2 = builder2.create();
                create2.show();
                WindowUtils.makeWindowTransparent(create2.getWindow());
                create2.getWindow().setContentView(inflate2);
                textView2.setOnClickListener(new MultiActionClickListener(this, i, create2, 3));
                return true;
        }
    }
}

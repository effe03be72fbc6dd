/*
 * Handles a long press on an account row by opening a delete dialog; clicking the dialog's text
 * view is handled by a MultiActionClickListener that carries the row position. Mode 0 serves
 * AccountManagerActivity and opens nothing when offline, when the row is out of range or when no
 * user is logged in, and it never offers the logged-in account itself. Any other mode serves
 * RemainActivity without those checks. Every long press returns true, so the press is consumed.
 */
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

    /**
     * Picks the activity type: 0 means the activity must be an AccountManagerActivity and any
     * other value a RemainActivity, else the cast fails.
     */
    public final int mode;
    public final BaseActivity activity;

    public ItemLongClickListener(int i, BaseActivity activity) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                AccountManagerActivity accountManagerActivity = (AccountManagerActivity) this.activity;
                if (!NetworkUtil.isNetworkAvailable()) {
                    CommonUtil.showToast(accountManagerActivity.getString(R.string.network_invalid_message));
                } else if (!(accountManagerActivity.accountList == null || position >= accountManagerActivity.accountList.size() || AppConstants.loginUserInfo == null)) {
                    // Usernames are compared with TextUtils.equals, so two null names count as the
                    // same account and no dialog opens.
                    if (!TextUtils.equals(((AccountInfo) accountManagerActivity.accountList.get(position)).getUserName(), AppConstants.loginUserInfo.getUsername())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(accountManagerActivity);
                        View dialogView = View.inflate(accountManagerActivity, R.layout.delete_account_layout, null);
                        dialogView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_night : R.drawable.dialog_bg_day);
                        TextView deleteText = (TextView) dialogView.findViewById(R.id.delete_account_text);
                        Dialog dialog = builder.create();
                        dialog.show();
                        // The custom layout is installed after show(), once the dialog has built
                        // its default content, so it replaces that content.
                        WindowUtils.makeWindowTransparent(dialog.getWindow());
                        dialog.getWindow().setContentView(dialogView);
                        dialog.setCanceledOnTouchOutside(true);
                        // Mode 0 passes the dialog before the position with action 0, while mode 3
                        // below passes the position first; the two argument orders select
                        // different MultiActionClickListener constructors.
                        deleteText.setOnClickListener(new MultiActionClickListener(this, dialog, position, 0));
                    }
                }
                return true;
            default:
                RemainActivity remainActivity = (RemainActivity) this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(remainActivity);
                View dialogView = View.inflate(remainActivity, R.layout.delete_account_layout, null);
                TextView deleteText = (TextView) dialogView.findViewById(R.id.delete_account_text);
                Dialog dialog = builder.create();
                dialog.show();
                WindowUtils.makeWindowTransparent(dialog.getWindow());
                dialog.getWindow().setContentView(dialogView);
                deleteText.setOnClickListener(new MultiActionClickListener(this, position, dialog, 3));
                return true;
        }
    }
}

/*
 * Acts as both a string-result listener and an action callback for a MeFragment, with kind
 * choosing the branch in each. As a result listener, kind 0 hands the text to the fragment, and
 * any other kind copies notification counts into static AppConstants fields and sets two badge
 * views from them. As an action, kinds 3 and 4 open the VIP purchase screen, and every other kind
 * flips the ad toggle, stores the new state and reports it to the profile API.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.BuyVIPActivity;

import app.base.BasePager;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import net.ellazo.ApiClient;
import callback.ActionCallback;
import callback.StringResultListener;

public final class ProfileCallback implements StringResultListener, ActionCallback {
    public final int kind;
    public final MeFragment owner;

    public ProfileCallback(MeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void result(final String response) {
        switch (kind) {
            case 0: owner.handleResponse(response); return;
            default:
                JSONObject json;
                // A parse error, or a JSON array failing the cast, is caught and ends the call,
                // leaving the counts and badges unchanged.
                try { json = (JSONObject) JSON.parse(response); }
                catch (final Exception e) { return; }

                // The response counts go into AppConstants under their own names (unfollow as
                // unfollowNum).
                final String tixinNum = json.getString("tixinNum");
                AppConstants.taskNum = json.getString("taskNum");
                AppConstants.msgNum = json.getString("msgNum");
                AppConstants.tixinNum = tixinNum;
                AppConstants.unfollowNum = json.getString("unfollow");

                // The rank badge is hidden only when there is no task count and retryTimes is 0;
                // with taskNum "0" and retryTimes 2 it shows "2".
                if ((AppConstants.taskNum == null || "0".equals(AppConstants.taskNum))
                        && AppConstants.retryTimes == 0) {
                    owner.rankTipText.setVisibility(View.GONE);
                } else {
                    if (AppConstants.taskNum == null || "0".equals(AppConstants.taskNum)) {
                        owner.rankTipText.setText("" + AppConstants.retryTimes);
                    } else {
                        // Parsing normalises the count, so "05" shows as "5"; a non-numeric count
                        // throws here.
                        owner.rankTipText.setText("" + Integer.parseInt(AppConstants.taskNum));
                    }
                    owner.rankTipText.setVisibility(View.VISIBLE);
                }
                // Unlike the task count, the unfollow count is shown as its raw text.
                if (AppConstants.unfollowNum == null || "0".equals(AppConstants.unfollowNum)) {
                    owner.statusText.setVisibility(View.GONE);
                } else {
                    owner.statusText.setText(AppConstants.unfollowNum);
                    owner.statusText.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 3: {
                final BasePager p = owner;
                p.context.startActivity(new Intent(p.context, BuyVIPActivity.class));
                return;
            }
            case 4: {
                final BasePager p = owner;
                p.context.startActivity(new Intent(p.context, BuyVIPActivity.class));
                return;
            }
            default: {
                final MeFragment self = owner;
                // The toggle, the stored showAd preference and the server field all follow the
                // inverse of the old state.
                final boolean current = self.adToggle.getCurrentToggleState();
                self.adToggle.setCurrentToggleState(!current);
                self.adToggle.invalidate();
                HttpUtils2.putBooleanPref("showAd", !current);
                // The server value is the opposite of showAd: turning ads off (current true)
                // stores false and sends "1", while turning them on sends "0".
                if (current) {
                    ApiClient.editProfile("ad", "1", null, null);
                } else {
                    ApiClient.editProfile("ad", "0", null, null);
                }
                return;
            }
        }
    }
}

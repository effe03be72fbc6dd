package com.cysania.iq.client.activities;

import android.content.Intent;

import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import app.common.util.SessionHelper;
import app.net.NetworkHelper;
import callback.StringResultListener;
import net.ellazo.SessionHttpClient;
import page.PageFactory;
import refresh.RefreshCallback;

/**
 * Answers of screen events, shared by several screens; kind tells them apart and owner is the
 * screen. Each screen that uses it adds its kind here.
 * <ul>
 * <li>28: the phone check screen (PhoneVerifyCodeActivity) logged out: whatever the server
 * answered, the session is dropped and the login screen opens for another account.</li>
 * <li>29: pulling down the list of my topics/replies (PostReplyTopicActivity) loads its first page again.</li>
 * </ul>
 */
public final class ActivityEventDispatcher implements StringResultListener, RefreshCallback {

    public final int kind;
    public final Object owner;

    public ActivityEventDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void result(String result) {
        switch (kind) {
            case 28: {
                PhoneVerifyCodeActivity activity = (PhoneVerifyCodeActivity) owner;
                NetworkHelper.httpUtils = null;
                SessionHttpClient.reset();
                SessionHelper.setSession("null");
                AtSomebodyTarget.target = null;
                PageFactory.cache = null;
                BaseActivity.finishAllActivities(false);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("exitAccount", true);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 29: {
                PostReplyTopicActivity activity = (PostReplyTopicActivity) owner;
                activity.loadPage(activity.firstPage);
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Serves FansActivity as both the network callback and the index-letter callback. onResult jumps
 * the list to the section for a letter, while error and result hide the loading view and then
 * either show the message as a toast or pass the response text to parseFans. The type code does
 * not change what any method does.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.ui.StringCallback;

import app.adapter.ContactAdapter;
import toast.ToastUtil;

public final class FansCallback implements OnSuccess, OnFailure, StringCallback {

    public final int type;

    public FansCallback(FansActivity fansActivity, int type) {
        this.type = type;
        activity = fansActivity;
    }

    public final FansActivity activity;

    @Override
    public void onResult(String s) {
        FansActivity a = activity;
        ContactAdapter adapter = a.adapter;
        if (adapter != null) {
            // Only the first character of s is used, so s must be non-empty; a result of -1 is
            // treated as no section and leaves the list where it is.
            int section = adapter.getPositionForSection(s.charAt(0));
            if (section != -1) {
                a.listView.setSelection(section);
            }
        }
    }

    @Override
    public void error(int code, String msg) {
        switch (type) {
            case 1: {
                // 隐藏加载条
                FansActivity a = activity;
                a.loadingView.setVisibility(View.GONE);
                ToastUtil.showToast(msg);
            }
            break;
            default: {
                // 隐藏加载条
                FansActivity a = activity;
                a.loadingView.setVisibility(View.GONE);
                ToastUtil.showToast(msg);
            }
            break;
        }
    }

    @Override
    public void result(JSONObject object, String signature) {
        switch (type) {
            case 0: {
                FansActivity a = activity;
                // 隐藏加载条
                a.loadingView.setVisibility(View.GONE);
                // The raw string in signature, not the parsed object, is what parseFans receives.
                a.parseFans(signature);
                break;
            }
            default: {
                FansActivity a = activity;
                // 隐藏加载条
                a.loadingView.setVisibility(View.GONE);
                a.parseFans(signature);
                break;
            }
        }
    }
}

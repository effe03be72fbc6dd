/*
 * Routes server replies from album screens back into the AlbumActivity it was built with. The
 * string callback reads the reply's status and, depending on mode, either refreshes or closes the
 * screen on success, or shows a toast that names the rejection. The JSON callback hides the
 * loading indicator and marks the end of paging once the current page equals the last page. On the
 * first page it builds the list adapter; on later pages it appends to the shared item list. The
 * activity's loading flag, adapter, albumList and items are read and written here.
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

import app.adapter.AlbumAdapter;
import app.common.util.BitmapHelper;
import config.AppConfig;
import callback.StringResultListener;
import toast.ToastUtil;

import java.util.Objects;

/**
 * Mode 0 handles the reply to creating an album, and any other mode the reply to adding a
 * question to an album. The JSON callback loads album pages.
 */
public final class AlbumCallback implements StringResultListener, OnSuccess, OnFailure {
    /**
     * Selects which reply the string callback handles: 0 for one kind, any other value for the
     * other. The error and JSON callbacks do not read it.
     */
    public final int mode;
    public final AlbumActivity activity;

    public AlbumCallback(AlbumActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void result(String s) {
        AlbumActivity que = activity;
        switch (mode) {
            case 0:
                // The reply must carry a status field, because a switch on a null String throws
                // NullPointerException.
                String status = JSON.parseObject(s).getString("status");
                switch (status) {
                    case "success":
                        AppConfig.notificationsEnabled = true;
                        // onResume is called so the list reloads with the new album.
                        que.onResume();
                        ToastUtil.show(que.getString(R.string.set_notification_on));
                        break;
                    case "forbid":
                        ToastUtil.show(que.getString(R.string.forbidden_access));
                        break;
                    case "prohibit":
                        ToastUtil.show(que.getString(R.string.forbidden_launch));
                        break;
                    case "toolong":
                        ToastUtil.show(que.getString(R.string.text_too_long));
                        break;
                    case "blank":
                        ToastUtil.show(que.getString(R.string.blank_content));
                        break;
                    case "guest":
                        ToastUtil.show(que.getString(R.string.not_login));
                        break;

                    case "limit":
                        ToastUtil.show(que.getString(R.string.setting_limit));
                        break;

                    // Any status not listed, including an empty one, falls through to the generic
                    // failure toast.
                    default:
                        ToastUtil.show(que.getString(R.string.operation_fail));
                }
                break;
            default:
                String status2 = JSON.parseObject(s).getString("status");
                switch (status2) {
                    case "success":
                        // Only success sets the flag and closes the activity; every other status
                        // leaves the activity open and shows a toast.
                        AppConfig.soundEnabled = true;
                        que.finish();
                        break;
                    case "forbid":
                        ToastUtil.show(que.getString(R.string.forbidden_access));
                        break;
                    case "exist":
                        ToastUtil.show(que.getString(R.string.signup_exsit));
                        break;
                    case "guest":
                        ToastUtil.show(que.getString(R.string.not_login));
                        break;
                    case "notexist":
                        ToastUtil.show(que.getString(R.string.not_found));
                        break;

                    default:
                        ToastUtil.show(que.getString(R.string.operation_fail));
                }
                break;
        }
    }

    @Override
    public void error(int i, String s) {
        AlbumActivity que = activity;
        que.loadingView.setVisibility(View.GONE);
        ToastUtil.show(s);
    }

    @Override
    public void result(JSONObject jsonObject, String s) {
        AlbumActivity que = activity;

        que.loadingView.setVisibility(View.GONE);
        // loading is cleared here and set to true again below once the last page has arrived, when
        // the footer text replaces the footer spinner.
        que.loading = false;

        // The raw string s is parsed rather than the jsonObject argument. A status of "error"
        // means nothing was found, so the empty view is shown instead of a list.
        JSONObject ret = JSON.parseObject(s);
        String status = (String) ret.get("status");
        if (TextUtils.equals(status, "error")) {
            ToastUtil.show(que.getString(R.string.not_found));
            que.emptyView.setVisibility(View.VISIBLE);
        } else {
            String numMax = (String) ret.get("nummax");
            String pageMax = ret.getString("pagemax");
            String page = ret.getString("page");
            ret.getString("pagesize");

            // Pages are compared as strings: page "3" with pagemax "3" is the last page, but "03"
            // and "3" would not match.
            if (TextUtils.equals(pageMax, page)) {
                que.loading = true;
                que.footerText.setVisibility(View.VISIBLE);
                que.footerLoadingView.setVisibility(View.GONE);
            }

            if (que.adapter == null) {// 初始化加载
                JSONObject temp = JSON.parseObject(s);
                Object getAlbum1 = temp.get("getAlbum");
                // A getAlbum value that is a Boolean rather than a list means there are no albums,
                // so only the empty view is shown.
                if (getAlbum1 instanceof Boolean) {
                    que.emptyView.setVisibility(View.VISIBLE);
                } else {
                    AlbumRoot runTime;
                    try {
                        // If parsing fails, the error is printed and the callback returns with the
                        // adapter still null, so the next reply is handled as a first load again.
                        runTime = JSON.parseObject(s, AlbumRoot.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    que.albumList = runTime.getGetAlbum();
                    // A missing or empty album list is stored as null items, so the adapter is
                    // created with no items.
                    if (que.albumList == null || que.albumList.size() == 0)
                        que.items = null;
                    else que.items = que.albumList;

                    Objects.toString(que.albumList);
                    Objects.toString(que.items);

                    AlbumAdapter adapter = new AlbumAdapter(0);
                    adapter.context = que;
                    // The adapter gets the same list object that que.items holds, so albums
                    // appended to items later are visible to it.
                    adapter.items = que.items;
                    BitmapHelper.prepare();
                    que.adapter = adapter;
                    que.listView.setAdapter(adapter);
                }
            } else {    // 刷新加载
                JSONObject temp = JSON.parseObject(s);
                Object getAlbum1 = temp.get("getAlbum");
                if (getAlbum1 instanceof Boolean) {
                    que.emptyView.setVisibility(View.VISIBLE);
                } else {
                    AlbumRoot runTime = JSON.parseObject(s, AlbumRoot.class);
                    que.albumList = runTime.getGetAlbum();
                    Objects.toString(que.albumList);

                    // Each later page's albums are appended to items, which the adapter shares,
                    // and then the list is redrawn.
                    que.items.addAll(que.albumList);
                    que.adapter.items = que.items;
                    que.adapter.notifyDataSetChanged();
                }
            }

        }
    }
}

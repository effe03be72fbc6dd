/*
 * Receives server replies for a question's discussion screen. In the default mode, the string
 * result parses a page of comments, shows forbid dialogs when the status asks for them, updates
 * the paging flag, appends the comments to the activity's list and creates the DiscussAdapter on
 * the first page. Mode 0 only toasts a successful favourite. The JSON result serves single-row
 * votes and needs the adapter constructor, because it reads the adapter, the position and the
 * adapter's list.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.domain.QuestionDiscussRoot;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.adapter.DiscussAdapter;
import app.adapter.DiscussViewHolder;
import com.cysania.current.interfaces.OnSuccess;
import app.dialog.DialogHelper;
import app.common.util.BitmapHelper;
import listener.ResultCallback;
import app.util3.CommonUtil;

public final class QuestionDiscussResultCallback implements ResultCallback, OnSuccess {

    /**
     * Read only by the string result: 0 for the favourite reply, any other value for a comment
     * page. The adapter created below gets a mode 2 instance as its menu callback.
     */
    public final int mode;
    public final QuestionDiscussActivity activity;
    /** Mode 7 (a vote on one discussion row): the list's adapter, the row and its views. */
    public DiscussAdapter adapter;
    public int position;
    public DiscussViewHolder holder;

    public QuestionDiscussResultCallback(QuestionDiscussActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public QuestionDiscussResultCallback(DiscussAdapter adapter, int position, DiscussViewHolder holder, int i) {
        this.mode = i;
        // The adapter's activity must be a QuestionDiscussActivity, or this cast throws.
        this.activity = (QuestionDiscussActivity) adapter.activity;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /** Mode 7: a counted vote marks the row as praised and shows the server's new count. */
    @Override
    public final void result(JSONObject json, String raw) {
        // A null reply or any status other than "success" changes nothing, so the row keeps its
        // earlier praise state and count.
        if (json == null || !"success".equals(json.getString("status"))) {
            return;
        }
        QuestionDisCussInfo info = (QuestionDisCussInfo) adapter.list.get(position);
        info.setIsPraise("1");
        // A reply without "vote" still marks the row as praised but keeps the old count;
        // notifyDataSetChanged then redraws the visible rows.
        if (json.getString("vote") != null) {
            info.setVote(json.getString("vote"));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void result(String str) {
        switch (this.mode) {
            case 0:
                if ("success".equals(JSON.parseObject(str).getString("status"))) {
                    CommonUtil.showToast(this.activity.getString(R.string.toast_add_favor_success));
                    return;
                }
                return;
            default:
                JSONObject object;
                // Reset before parsing; the paging checks below may set it back to true.
                this.activity.loading = false;
                QuestionDiscussRoot questionDiscussRoot;
                try {
                    questionDiscussRoot = JSON.parseObject(str, QuestionDiscussRoot.class);
                    this.activity.discussRoot = questionDiscussRoot;
                } catch (Exception e) {
                    // When the typed parse fails, the reply is read as plain JSON. "comments"
                    // equal to "false" shows the filter layout instead of the list, with a
                    // format-error toast. Unparseable text or any other value gives the
                    // fetch-failed toast.
                    try {
                        object = JSON.parseObject(str);
                    } catch (Exception e2) {
                        this.activity.progressView.setVisibility(View.GONE);
                        CommonUtil.showToast(this.activity.getString(R.string.toast_data_fetch_failed));
                        return;
                    }
                    if ("false".equals(object.getString("comments"))) {
                        this.activity.progressView.setVisibility(View.GONE);
                        this.activity.filterLayout.setVisibility(View.VISIBLE);
                        this.activity.listView.setVisibility(View.GONE);
                        CommonUtil.showToast(this.activity.getString(R.string.toast_data_return_format_error));
                    } else {
                        this.activity.progressView.setVisibility(View.GONE);
                        CommonUtil.showToast(this.activity.getString(R.string.toast_data_fetch_failed));
                    }
                    return;
                }
                if (questionDiscussRoot == null) {
                    this.activity.progressView.setVisibility(View.GONE);
                    CommonUtil.showToast(this.activity.getString(R.string.toast_data_fetch_failed));
                    return;
                }
                String status = questionDiscussRoot.getStatus();
                // Forbid and openforbid only open a dialog; the page is still processed below.
                if ("forbid".equals(status)) {
                    DialogHelper.showDefaultConfirmDialog(this.activity, this.activity.getString(R.string.confirm_nocontent), this.activity.getString(R.string.confirm_nocontent_remind), "", new ForbidDialogCallback(this, 0), new ForbidDialogCallback(this, 1));
                }
                if ("openforbid".equals(status)) {
                    DialogHelper.showDefaultConfirmDialog(this.activity, this.activity.getString(R.string.confirm_content_disclosed), this.activity.getString(R.string.confirm_content_disclosed_content), "", new ForbidDialogCallback(this, 2), new ForbidDialogCallback(this, 3));
                }
                this.activity.discussRoot.getNummax();
                String pagemax = this.activity.discussRoot.getPagemax();
                String page = this.activity.discussRoot.getPage();
                // The flag ends up true when the page equals pagemax or either field is missing,
                // and false otherwise. For example, page "3" with pagemax "3" gives true and shows
                // the footer text. The comparison is on strings, so "03" and "3" differ.
                if (pagemax != null && page != null) {
                    if (page.equals(pagemax)) {
                        this.activity.loading = true;
                        this.activity.footerText.setVisibility(View.VISIBLE);
                        this.activity.footerProgress.setVisibility(View.GONE);
                    } else {
                        this.activity.loading = false;
                    }
                } else {
                    this.activity.loading = true;
                }
                // Records an analytics event tagged with type "question" for each comment page
                // that parses.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "question");
                MobclickAgent.onEvent(this.activity, "33iq_comment", hashMap);
                this.activity.progressView.setVisibility(View.GONE);
                // A filter layout left visible by an earlier empty reply is swapped back for the
                // list.
                if (this.activity.filterLayout.isShown()) {
                    this.activity.filterLayout.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                }
                List<QuestionDisCussInfo> comments;
                // The first page takes the server's list object itself, and later pages append to
                // it; a page whose comments are null adds nothing.
                if (this.activity.items == null) {
                    this.activity.items = this.activity.discussRoot.getComments();
                } else {
                    comments = this.activity.discussRoot.getComments();
                    if (comments != null) {
                        this.activity.items.addAll(comments);
                    }
                }
                BaseAdapter adapter = this.activity.adapter;
                // The adapter is built once and holds the activity's items list, so later pages
                // only append to it and call notifyDataSetChanged.
                if (adapter == null) {
                    Object paragraphPattern = DiscussAdapter.P_TAG;
                    List items = this.activity.items;
                    int layerNumber = this.activity.layerNumber;
                    DiscussAdapter ad = new DiscussAdapter();
                    ad.markLayer = -1;
                    ad.bitmapUtils = BitmapHelper.getInstance();
                    ad.list = items;
                    ad.activity = this.activity;
                    ad.markLayer = layerNumber;
                    // The screen width is read from the default display once, when the adapter is
                    // created.
                    ad.screenWidth = this.activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    this.activity.adapter = ad;
                    ad.menuCallback = new QuestionDiscussResultCallback(this.activity, 2);
                    this.activity.listView.setAdapter(ad);
                    return;
                }
                adapter.notifyDataSetChanged();
                return;
        }
    }
}

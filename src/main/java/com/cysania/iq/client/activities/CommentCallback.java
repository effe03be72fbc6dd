package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.CommentsRoot;
import com.cysania.iq.client.domain.GroupInfo;

import app.adapter.CommentAdapter;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies of the group-topic comment screen; mode picks the request: 0 a page of comments,
 * 1 a page while jumping to the floor in layer, 2 a comment report, 3 joining the group,
 * 4 the topic info (its group).
 */
public final class CommentCallback implements OnSuccess {

    public final CommentActivity activity;
    public final int mode;

    public CommentCallback(CommentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void result(JSONObject json, String result) {
        CommentActivity a = activity;
        switch (mode) {
            case 0:
            case 1: {
                a.loadingView.setVisibility(View.GONE);
                // "comments" is false when the topic has none.
                List<Comments> page = null;
                if (json.get("comments") instanceof List) {
                    a.commentsRoot = JSON.parseObject(result, CommentsRoot.class);
                    page = a.commentsRoot.getComments();
                }
                // pendingText holds the last page number and extraText the page just loaded; the
                // scroll listener shows the end text once they are equal.
                a.pendingText = json.getString("pagemax");
                a.extraText = json.getString("page");
                if (a.comments == null || a.currentPage <= 1) {
                    a.comments = page == null ? new ArrayList<Comments>() : page;
                    a.commentAdapter = new CommentAdapter(a.comments, a, a.commentList);
                    a.commentList.setAdapter(a.commentAdapter);
                } else if (page != null) {
                    a.comments.addAll(page);
                    a.commentAdapter.notifyDataSetChanged();
                }
                boolean last = page == null || a.pendingText == null || a.pendingText.equals(a.extraText);
                // Loading stays blocked after the last page, so scrolling asks for no more.
                a.isLoading = last;
                if (last) {
                    a.footerLoading.setVisibility(View.GONE);
                    a.footerText.setVisibility(View.VISIBLE);
                }
                if (mode == 1 && a.loadingMore) {
                    for (int i = 0; i < a.comments.size(); i++) {
                        if (a.layer.equals(a.comments.get(i).getLayer())) {
                            a.loadingMore = false;
                            a.commentList.setSelection(i);
                            return;
                        }
                    }
                    // The floor is not loaded yet: fetch the next page, until the last one.
                    if (last) {
                        a.loadingMore = false;
                    } else {
                        a.loadLatestComments("" + (a.currentPage + 1));
                    }
                }
                return;
            }
            case 2: {
                if ("success".equals(json.getString("status"))) {
                    ToastUtil.show(a.getString(R.string.text_operation_success));
                } else {
                    ToastUtil.show(a.getString(R.string.text_operation_failed));
                }
                return;
            }
            case 3: {
                String status = json.getString("status");
                if ("guest".equals(status)) {
                    ToastUtil.show(a.getString(R.string.text_please_login_first));
                    return;
                }
                if (!"success".equals(status)) {
                    ToastUtil.show(a.getString(R.string.text_operation_failed));
                    return;
                }
                // info "1" (or the group's creator) is a member now, "2" waits for approval.
                String info = json.getString("info");
                if ("1".equals(info) || "creator".equals(info)) {
                    a.isGroupMember = true;
                    a.updateReplyVisibility("1");
                } else if ("2".equals(info)) {
                    ToastUtil.show(a.getString(R.string.in_auditing));
                    a.updateReplyVisibility("2");
                } else {
                    a.isGroupMember = false;
                    a.updateReplyVisibility("0");
                }
                return;
            }
            default: {
                // A reply without its group retries through submitComment(null).
                JSONObject groups = json.getJSONObject("groups");
                if (groups == null) {
                    a.submitComment(null);
                    return;
                }
                GroupInfo group = JSON.parseObject(groups.toJSONString(), GroupInfo.class);
                a.groupId = group.getId();
                a.applyType = group.getApply_type();
                a.gjStatus = json.getString("gj_status");
                a.submitComment(a.groupId);
                return;
            }
        }
    }
}

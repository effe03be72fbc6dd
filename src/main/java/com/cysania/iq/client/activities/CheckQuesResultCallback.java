/*
 * Handles JSON responses for the question-check screen, and the mode given to the constructor
 * decides how a response is read. Mode 0 reads a question count. It then either binds the first
 * entry of the "question" array or shows the empty-question sidebar. Mode 1 only hides the loading
 * view. Any other mode treats a "success" status as a finished check and calls initData to load
 * again. Every branch writes straight into fields of the CheckQuesActivity it holds.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;

public final class CheckQuesResultCallback implements JsonResultListener, ErrorListener {
    public final CheckQuesActivity activity;
    public final int mode;

    public CheckQuesResultCallback(CheckQuesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void result(String result) {
        switch (mode) {
            case 0: {
                CheckQuesActivity activity = this.activity;
                JSONObject object;
                int questionCount;
                try {
                    object = JSON.parseObject(result);
                    questionCount = Integer.valueOf(object.getString("inspect_q_num")).intValue();
                } catch (Exception ex) {
                    activity.loadingView.setVisibility(View.GONE);
                    return;
                }
                // inspect_q_num must be a numeric string. It is converted inside the try, so
                // other values only hide loading.
                if (questionCount > 0) {
                    JSONArray array;
                    try {
                        // If the array is missing or malformed, a toast is shown and the method
                        // returns. The loading view stays as it is and the layouts are not
                        // switched.
                        array = object.getJSONArray("question");
                    } catch (Exception ex) {
                        CommonUtil.showToast("数据加载失败");
                        return;
                    }

                    // Only the first entry is shown. The count above only chooses between this
                    // path and the empty layout, so a count of 3 still binds element 0.
                    JSONObject question = array.getJSONObject(0);

                    // 隐藏无题
                    activity.sidebarLayout.setVisibility(View.GONE);

                    // 显示常规内容
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    String ischoose = question.getString("ischoose");
                    // ischoose picks the binding mode and is copied into activity.mode before
                    // binding. A value other than "1" or "0" touches neither, but the layouts
                    // above have already been switched.
                    if (TextUtils.equals("1", ischoose)) {
                        activity.mode = 1;
                        activity.bindQuestion(question, 1);
                    } else if (TextUtils.equals("0", ischoose)) {
                        activity.mode = 0;
                        activity.bindQuestion(question, 0);
                    }
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    // 显示无题
                    activity.sidebarLayout.setVisibility(View.VISIBLE);
                    // 隐藏常规内容
                    activity.bottomLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 1:
                this.activity.loadingView.setVisibility(View.GONE);
                return;
            default:
                JSONObject object = JSON.parseObject(result);
                // A missing status gives null, which TextUtils.equals treats as not equal to
                // "success", so nothing happens.
                if (TextUtils.equals(object.getString("status"), "success")) {
                    CommonUtil.showToast("审题成功");
                    this.activity.initData();// 重新加载数据
                }
                return;
        }
    }
}

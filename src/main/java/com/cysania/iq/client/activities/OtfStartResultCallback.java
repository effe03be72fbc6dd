/*
 * Handles the reply to the start request from OTFStartActivity, which is reached through the
 * MultiClickListener's host field. The status field decides the next screen. "notjoined" shows the
 * confirm dialog with the activity's scorePay and userScore. "waiting" and "finished" open
 * OTFTestFinishActivity, "pass" opens OTFResultActivity, and "fail" opens one of the two depending
 * on v_score. Every path, including errors and unknown statuses, re-enables the start button, and
 * each path that opens another screen also finishes this one.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

public final class OtfStartResultCallback implements OnSuccess, OnFailure{
   public final MultiClickListener host;

    public OtfStartResultCallback(MultiClickListener impl) {
        this.host = impl;
    }

    // 请求失败时恢复按钮
    @Override
    public void error(int errorCode, String message) {
        // The host's host field is cast to OTFStartActivity, so this callback expects that
        // activity behind the listener.
        OTFStartActivity activity = (OTFStartActivity) host.host;
        activity.startButton.setEnabled(true);
    }

    @Override
    public void result(JSONObject jsonObj, String resultStr) {
        OTFStartActivity activity = (OTFStartActivity) host.host;
        
        String otfStatus = jsonObj.getString("status");
        String v_score = jsonObj.getString("v_score");
        // 复考时间
        String mReExamTime = jsonObj.getString("reexamTime");
        switch (otfStatus) {
        case "notjoined":// 展示确认框
            activity.startButton.setEnabled(true);
            OTFStartActivity.showConfirmDialog(activity, activity.scorePay, activity.userScore);
        break;
    
        case "waiting": // 跳转到OTFTestFinishActivity
        	OTFTestFinishActivity.start(activity);
            activity.startButton.setEnabled(true);
            // 销毁本页面
            activity.finish();
        break;
    
        case "finished":
            OTFTestFinishActivity.start(activity);
            activity.startButton.setEnabled(true);
            activity.finish();
        break;
    
            case "fail":
                // A fail with an empty or null v_score opens the finish screen directly, with
                // noPay set to true and the re-exam time; a fail with a score opens the result
                // screen.
                if (TextUtils.isEmpty(v_score)) {
                    // 跳转至OTFTestFinishActivity,无成绩显示
                    int int_extra = OTFTestFinishActivity.DEFAULT_INDEX;
                    Intent intent = new Intent(activity,OTFTestFinishActivity.class);
                    intent.putExtra("noPay", true);
                    intent.putExtra("mReExamTime",mReExamTime);
                    activity.startActivity(intent);
                } else {
                    // 跳转至成绩页面(OTFResultActivity)
                    OTFResultActivity.start(activity);
                }
                activity.startButton.setEnabled(true);
                activity.finish();
                break;
    
            case "pass": // 跳转到成绩页面(OTFResultActivity)
                OTFResultActivity.start(activity);
                activity.startButton.setEnabled(true);
                activity.finish();
                break;
    
            default:
                activity.startButton.setEnabled(true);
                break;
        }
    }
}

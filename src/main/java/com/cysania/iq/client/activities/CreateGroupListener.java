/*
 * Serves as the callback for a group-creation screen: it fills the category tag view from a chosen
 * key, and it reacts to the server's answer to the creation request by showing a toast, closing
 * the screen only on success.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnChoice;
import com.cysania.current.interfaces.OnSuccess;
import app.util3.CommonUtil;

public final class CreateGroupListener implements OnChoice, OnSuccess {

    public final CreateGroupActivity activity;

    public CreateGroupListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(String str) {
        // The key is stored as the view's tag beside the shown label, so later reads of the tag
        // get the key rather than the display text; a key not listed leaves the view unchanged,
        // and a null key makes the string switch throw NullPointerException.
        switch (str) {
            case "renwen":
                activity.tagView.setText("人文");
                activity.tagView.setTag("renwen");
                break;
            case "keji":
                activity.tagView.setText("科技");
                activity.tagView.setTag("keji");
                break;
            case "yule":
                activity.tagView.setText("娱乐");
                activity.tagView.setTag("yule");
                break;
            case "xuexi":
                activity.tagView.setText("学习");
                activity.tagView.setTag("xuexi");
                break;
            case "yizhi":
                activity.tagView.setText("益智");
                activity.tagView.setTag("yizhi");
                break;
        }
    }

    /**
     * 申请建群回调
     * success 申请成功
     * error 申请出错
     * scoreover 没达到建群要求的积分，不能申请
     * guest 游客，不能申请建群
     */
    @Override
    public void result(JSONObject json, String tags) {
        // A missing status yields null, and switching on a null string throws
        // NullPointerException; a status not listed shows nothing and leaves the screen open.
        final String status = json.getString("status");
        switch (status) {
            case "success":
                CommonUtil.showToast("提交成功，审核通过你就是组长啦");
                activity.finish();
                break;
            case "error":
                CommonUtil.showToast("出错了");
                break;
            case "scoreover":
                CommonUtil.showToast("学识不足");
                break;
            case "guest":
                CommonUtil.showToast("登录后才可以创建小组哦");
        }
    }
}

package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import app.common.util.SessionHelper;
import app.net.NetworkHelper;
import toast.ToastUtil;

/**
 * Uploads the cropped group icon (activity.iconPath) off the main thread. On success the returned
 * url becomes groupNotice, which the create request sends as pic_url; otherwise a toast.
 */
public final class IconUploadTask implements Runnable {
    public final CreateGroupActivity activity;
    public final int kind;

    public IconUploadTask(CreateGroupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        String path = activity.iconPath;
        String result = NetworkHelper.uploadFile(path, new File(path).getName(), SessionHelper.getCookie());
        String url = null;
        try {
            JSONObject json = JSON.parseObject(result);
            if ("success".equals(json.getString("state"))) {
                url = json.getString("url");
            }
        } catch (Exception e) {
            // an empty or unreadable reply counts as a failed upload
        }
        final String picUrl = url;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (picUrl == null) {
                    ToastUtil.show("封面上传失败");
                } else {
                    activity.groupNotice = picUrl;
                }
            }
        });
    }
}

/*
 * Turns a JSON reply carrying a "status" string into feedback on an AlbumListActivity. The mode
 * chosen at construction picks one of two status tables. Mode 0 maps each known status to a small
 * code; on success it sets AppConfig.notificationsEnabled and refreshes the title bar with the
 * action. Any other mode treats the action as "add" or "del" and, on success, rewrites the follow
 * label and sortType. Failures in either table become a toast, and unknown statuses fall back to
 * the submitting-failed text.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

import config.AppConfig;
import callback.JsonResultListener;
import app.resolve.AppUtils;
import toast.ToastUtil;

public final class AlbumListResultHandler implements JsonResultListener {

    /**
     * Mode 0 selects the first status table in result, and every other value selects the second.
     */
    public final int mode;

    public final AlbumListActivity activity;
    /**
     * the 'action'
     */
    public final String action;

    public AlbumListResultHandler(AlbumListActivity activity, String action, int mode){
        this.mode = mode;
        this.activity = activity;
        this.action = action;
    }


    @Override
    public final void result(String json) {
        int w = this.mode;
        AlbumListActivity activity = this.activity;
        String action = this.action;

        JSONObject jsonObject;
        String status;
        byte code;
        switch(w) {
            case 0:
                jsonObject = JSON.parseObject(json);
                status = jsonObject.getString("status");
                // For example, "toolong" gives code 4 and the too-long toast. An unlisted status
                // such as "timeout" gives -1 and falls to the final else.
                switch(status) {
                    case "success":
                        code = 0;
                        break;
                    case "blank":
                        code = 1;
                        break;
                    case "forbid":
                        code = 0x2;
                        break;
                    case "prohibit":
                        code = 0x3;
                        break;
                    case "toolong":
                        code = 0x4;
                        break;
                    case "notexist":
                        code = 0x5;
                        break;
                    case "fail":
                        code = 0x6;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // Codes 6 and -1 both end with the submitting_failed toast.
                if(code == 0) {
                    AppConfig.notificationsEnabled = true;
                    AppUtils.setupTitleBar(activity, action);
                } else if(code == 0x1) {
                    ToastUtil.show(activity.getString(R.string.add_ques_ban_no_tip));
                } else if(code == 0x2) {
                    ToastUtil.show(activity.getString(R.string.album_add_album_toast_forbid));
                } else if(code == 0x3) {
                    ToastUtil.show(activity.getString(R.string.album_add_album_toast_prohibit));
                } else if(code == 0x4) {
                    ToastUtil.show(activity.getString(R.string.album_add_album_toast_too_long));
                } else if(code == 0x5) {
                    ToastUtil.show(activity.getString(R.string.album_add_album_toast_not_exist));
                } else if(code == 0x6) {
                    ToastUtil.show(activity.getString(R.string.submitting_failed));
                } else {
                    ToastUtil.show(activity.getString(R.string.submitting_failed));
                }
                break;
            default:
                jsonObject = JSON.parseObject(json);
                status = jsonObject.getString("status");
                // This table numbers statuses differently from mode 0: here 1 is "forbid" and 4 is
                // "notexist", and "error" and "guest" have their own toasts.
                switch(status) {
                    case "success":
                        code = 0;
                        break;
                    case "forbid":
                        code = 1;
                        break;
                    case "error":
                        code = 0x2;
                        break;
                    case "guest":
                        code = 0x3;
                        break;
                    case "notexist":
                        code = 0x4;
                        break;
                    default:
                        code = -1;
                        break;
                }
                if(code != 0) {
                    if(code != 1) {
                        if(code == 0x2) {
                            ToastUtil.show(activity.getString(R.string.operation_failure));
                        } else if(code == 0x3) {
                            ToastUtil.show(activity.getString(R.string.guest_forbid_operate));
                        } else if(code == 0x4) {
                            ToastUtil.show(activity.getString(R.string.album_add_album_toast_not_exist));
                        } else {
                            ToastUtil.show(activity.getString(R.string.submitting_failed));
                        }
                    } else {
                        ToastUtil.show(activity.getString(R.string.album_add_album_toast_forbid));
                    }
                } else {
                    // On success, "add" sets sortType to "1" and the label to the
                    // cancel-subscription text followed by album_add_song_no. "del" sets sortType
                    // to "0" and the label to album_add_song_no alone. Any other action leaves the
                    // screen unchanged.
                    if(action.equals("add")) {
                        activity.followText.setText(activity.getString(R.string.album_cancel_album_subscription) + activity.getString(R.string.album_add_song_no));
                        activity.sortType = "1";
                    } else if(action.equals("del")) {
                        activity.followText.setText(activity.getString(R.string.album_add_song_no));
                        activity.sortType = "0";
                    }
                }
        }
     }
}

/*
 * Handles replies for the personal-data screen; the mode picks which request the reply belongs to.
 * Most success modes clear the cached user-info string under the activity's cacheKey. Mode 2
 * recolours the nickname, mode 3 caches and shows fresh user info, and mode 4 re-enables the
 * refresh layout and may open a nickname dialog. Most failures show a toast and reparse the cached
 * string, so the cache and userInfo are state shared with the activity.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SpecificUserInfo;

import app.dialog.DialogHelper;
import prefs.AppPrefs;
import compat.ColorUtils;
import toast.ToastUtil;
import app.util3.CommonUtil;

public final class PersonalDataCallback implements OnSuccess, OnFailure {
    public final int mode;
    public final PersonalDataActivity activity;

    public PersonalDataCallback(PersonalDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void error(int i, String s) {
        final PersonalDataActivity que = activity;
        switch (mode) {
            // Modes 1, 0 and any other value except 5 do the same here: a toast, then, if a
            // non-empty cached reply exists, reparsing it through parseUserInfo.
            case 1:
                ToastUtil.show("修改失败，请重试");
                String cached = AppPrefs.getStringPref(que.cacheKey, null);
                if (!TextUtils.isEmpty(cached)) {
                    que.parseUserInfo(cached);
                }
                break;

            case 5:
                // Mode 5 only re-enables the refresh layout; it shows no toast and reads no cache.
                que.refreshLayout.setEnabled(true);
                break;

            case 0:
            default:
                ToastUtil.show("修改失败，请重试");
                String data = AppPrefs.getStringPref(que.cacheKey, null);
                if (!TextUtils.isEmpty(data)) {
                    que.parseUserInfo(data);
                }
                break;
        }
    }

    @Override
    public void result(JSONObject jsonObject, String s) {
        final PersonalDataActivity que = activity;
        switch (mode) {
            case 0:
                // Writing "" rather than removing the key still makes the cache count as empty, so
                // the next mode 3 reply is treated as changed and shown.
                AppPrefs.putStringPref(que.cacheKey, "");
                break;
            default:
                AppPrefs.putStringPref(que.cacheKey, "");
                break;
            case 2:
                // changenamenum "0" shows the nickname grey at night or in the main colour by day.
                // Any other value uses the highlight colour by day and leaves the colour unchanged
                // at night.
                if (TextUtils.equals(jsonObject.getString("changenamenum"), "0"))
                    if (AppPrefs.isNightMode())
                        que.nicknameText.setTextColor(Color.parseColor("#888888"));
                    else
                        que.nicknameText.setTextColor(ColorUtils.getColor(que, R.color.app_main));
                else if (!AppPrefs.isNightMode())
                    que.nicknameText.setTextColor(ColorUtils.getColor(que, R.color.high_light));
                break;
            case 3:    // 获取用户信息
                JSONObject ret2 = JSON.parseObject(s);
                String status = ret2.getString("status");

                // A guest status stops here without touching the cache or the screen.
                if (TextUtils.equals(status, "guest")) {
                    break;
                }

                // The cache is dirty when it is empty or when its MD5 differs from that of the new
                // reply. Identical text gives equal hashes, so an unchanged reply is not reparsed
                // or redrawn.
                String newMd5 = CommonUtil.md5(s);
                String oldData = AppPrefs.getStringPref(que.cacheKey, null);
                boolean dirty = TextUtils.isEmpty(oldData);      // 是否过期

                if (!dirty) {
                    String md5 = CommonUtil.md5(oldData);
                    if (!newMd5.equals(md5)) {
                        dirty = true;
                    }
                }

                if (!dirty) {
                    break;
                }

                // The cache is written only after the reply has parsed into a non-null user info,
                // so a reply that yields null leaves the old string in place.
                que.userInfo = JSON.parseObject(s, SpecificUserInfo.class);
                if (que.userInfo != null) {
                    que.showUserInfo();
                    // cache locally
                    AppPrefs.putStringPref(que.cacheKey, s);
                }
                break;
            case 4:
                que.refreshLayout.setEnabled(true);
                String changeNameNum = jsonObject.getString("changenamenum");
                jsonObject.getString("change_username");
                // changenamenum "0" opens an input dialog prefilled with the current username and
                // limited to 20, whose message shows a highlighted 1 between two strings; any
                // other value only shows a success toast.
                if (TextUtils.equals(changeNameNum, "0")) {
                    String message =
                            que.getString(R.string.change_nickname_success) + "<font color = #ff9d17>1</font>"
                                    + que.getString(R.string.change_nickname_day_later);

                    // No dialog is shown while the activity is finishing; a null userInfo gives an
                    // empty prefill.
                    if (!que.isFinishing()) {
                        String username = que.userInfo != null ? que.userInfo.getUsername() : "";
                        DialogHelper.showInputDialog(que, message, username,
                                que.getString(R.string.default_nickname),
                                que.getString(R.string.nickname_exclamation)
                                        + que.getString(R.string.default_nickname), 20,
                                new AccountActivity(27, this),
                                new ErrorCallback3(9));
                    }

                } else {
                    ToastUtil.show(que.getString(R.string.change_success));
                }
                break;
        }
    }
}

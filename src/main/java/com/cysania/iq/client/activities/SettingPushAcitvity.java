/*
 * Settings screen for push notifications: a master switch plus four per-category switches (at,
 * comment, msg, fensi). initView sets each switch's starting state, taking guests' choices from
 * local preferences and logged-in users' choices from the in-memory user info when it is loaded.
 * onClick flips the tapped switch and saves the new value to a preference. The master switch also
 * turns Umeng push on or off and shows or hides the category rows. Each category switch also sends
 * "1" or "0" to the server through ApiClient.editProfile and copies the value into
 * AppConstants.loginUserInfo.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.base.BaseActivity;
import app.config.AppConstants;
import device.DeviceUtils;
import app.resolve.AppUtils;
import toast.ToastUtil;
import com.cysania.iq.client.R;
import com.cysania.iq.client.ui.ToggleView;
import com.lidroid.xutils.ViewUtils;
import com.umeng.message.PushAgent;
import app.net2.HttpUtils2;
import net.ellazo.ApiClient;

/**
 * 设置推送信息界面
 *
 */
public class SettingPushAcitvity extends BaseActivity implements View.OnClickListener {

    /**
     * Taps land on the row layouts, not on the toggles, so a toggle's state only changes through
     * setCurrentToggleState calls in initView and onClick.
     */
    public ToggleView togglePush, toggleAt, toggleComment, toggleMsg, toggleFensi;
    public RelativeLayout rowPush, rowAt, rowComment, rowMsg, rowFensi;
    /**
     * Holds the four category rows; it is visible only while the "toggleViewPush" preference is
     * true.
     */
    public LinearLayout pushDetailLayout;

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initView() {
        // The layout must be set before ViewUtils.inject and the findViewById calls below, or
        // there are no views to find.
        setContentView(R.layout.setting_push_activity);
        ViewUtils.inject(this);

        AppUtils.setupTitleBar(this, getString(R.string.setting_push_title));

        togglePush = (ToggleView) findViewById(R.id.toggle_push);
        toggleAt = (ToggleView) findViewById(R.id.toggle_at);
        toggleComment = (ToggleView) findViewById(R.id.toggle_comment);
        toggleMsg = (ToggleView) findViewById(R.id.toggle_msg);
        toggleFensi = (ToggleView) findViewById(R.id.toggle_fensi);

        rowPush = (RelativeLayout) findViewById(R.id.row_open_push);
        rowAt = (RelativeLayout) findViewById(R.id.row_at);
        rowComment = (RelativeLayout) findViewById(R.id.row_comment);
        rowMsg = (RelativeLayout) findViewById(R.id.row_msg);
        rowFensi = (RelativeLayout) findViewById(R.id.row_fensi);

        pushDetailLayout = (LinearLayout) findViewById(R.id.push_detail_layout);

        rowPush.setOnClickListener(this);
        rowAt.setOnClickListener(this);
        rowComment.setOnClickListener(this);
        rowMsg.setOnClickListener(this);
        rowFensi.setOnClickListener(this);

        // 根据SharePerferences的内容设置togglebutton的开关
        togglePush.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPush", true));
        // 分网络和缓存加载两种情况
        if (AppConstants.isGuest) {
            // Guest path: all five states come from local preferences, each defaulting to true, so
            // a fresh install shows every switch on.
            togglePush.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPush", true));
            toggleAt.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushAt", true));
            toggleComment.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushComment", true));
            toggleMsg.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushMsg", true));
            toggleFensi.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushFensi", true));
        } else {
            // Logged-in path: only the exact string "1" turns a category on, so null, "0" or any
            // other value shows it off; the master switch keeps its preference value set above.
            if (AppConstants.loginUserInfo != null) {
                AppConstants.loginUserInfo.getPush_msg();
                if ("1".equals(AppConstants.loginUserInfo.getPush_msg())) {
                    toggleMsg.setCurrentToggleState(true);
                } else {
                    toggleMsg.setCurrentToggleState(false);
                }
                if ("1".equals(AppConstants.loginUserInfo.getPush_at())) {
                    toggleAt.setCurrentToggleState(true);
                } else {
                    toggleAt.setCurrentToggleState(false);
                }
                if ("1".equals(AppConstants.loginUserInfo.getPush_comment())) {
                    toggleComment.setCurrentToggleState(true);
                } else {
                    toggleComment.setCurrentToggleState(false);
                }
                if ("1".equals(AppConstants.loginUserInfo.getPush_fensi())) {
                    toggleFensi.setCurrentToggleState(true);
                } else {
                    toggleFensi.setCurrentToggleState(false);
                }
            } else {
                // Logged in but with no user info loaded: fall back to the same preference keys
                // the guest path uses.
                toggleAt.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushAt", true));
                toggleComment.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushComment", true));
                toggleMsg.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushMsg", true));
                toggleFensi.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewPushFensi", true));
            }
        }
        // Visibility follows the stored preference, the same value the master toggle was given, so
        // the rows and the switch agree on entry.
        if (HttpUtils2.getBooleanPref("toggleViewPush", true)) {
            pushDetailLayout.setVisibility(View.VISIBLE);
        } else {
            pushDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
        // The device check runs only when no user info is loaded, which covers guests and sessions
        // whose profile has not arrived yet.
        if (AppConstants.loginUserInfo == null) {
            DeviceUtils.checkDevice(SettingPushAcitvity.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every case uses the same pattern: read the current state, write its negation to the view
        // and to the preference, then branch on the stored value. For example, a switch showing on
        // (true) stores false and takes the "0" branch.
        boolean isToggleOpen = false;
        switch (v.getId()) {
            case R.id.row_open_push:
                isToggleOpen = togglePush.getCurrentToggleState();
                togglePush.setCurrentToggleState(!isToggleOpen);
                // invalidate makes the view redraw with the new state.
                togglePush.invalidate();
                HttpUtils2.putBooleanPref("toggleViewPush", !isToggleOpen);
                // The default false never applies here because the key was written on the line
                // above, so this branch always follows the new state.
                if (HttpUtils2.getBooleanPref("toggleViewPush", false)) {
                    pushDetailLayout.setVisibility(View.VISIBLE);
                    // The toast reminds the user that the system notification permission must also
                    // be granted; enabling push in the app alone is not enough.
                    ToastUtil.show("记得先在应用信息里允许通知");
                    //友盟开启推送
                    PushAgent.getInstance(this).enable(new CallbackHandler(2));
                } else {
                    // Turning the master switch off hides the category rows but leaves their
                    // preferences and server flags unchanged, so turning it back on shows the
                    // earlier choices again.
                    pushDetailLayout.setVisibility(View.GONE);
                    //友盟禁用推送
                    PushAgent.getInstance(this).disable(new CallbackHandler(3));
                }
                break;
            case R.id.row_at:
                isToggleOpen = toggleAt.getCurrentToggleState();
                toggleAt.setCurrentToggleState(!isToggleOpen);
                toggleAt.invalidate();
                HttpUtils2.putBooleanPref("toggleViewPushAt", !isToggleOpen);
                if (HttpUtils2.getBooleanPref("toggleViewPushAt", false)) {
                    // The request's outcome is not awaited. The preference and loginUserInfo
                    // change at once, so a failed request leaves the local state different from
                    // the server's.
                    ApiClient.editProfile("push_at", "1", null, null);
                    // loginUserInfo is null for guests; the in-memory copy is then skipped, but
                    // the preference still records the choice.
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_at("1");
                    }
                } else {
                    ApiClient.editProfile("push_at", "0", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_at("0");
                    }
                }
                break;
            // Same flow as the at row, using the preference "toggleViewPushComment" and the
            // profile field push_comment.
            case R.id.row_comment:
                isToggleOpen = toggleComment.getCurrentToggleState();
                toggleComment.setCurrentToggleState(!isToggleOpen);
                toggleComment.invalidate();
                HttpUtils2.putBooleanPref("toggleViewPushComment", !isToggleOpen);
                if (HttpUtils2.getBooleanPref("toggleViewPushComment", false)) {
                    ApiClient.editProfile("push_comment", "1", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_comment("1");
                    }
                } else {
                    ApiClient.editProfile("push_comment", "0", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_comment("0");
                    }
                }
                break;
            // Same flow, using the preference "toggleViewPushMsg" and the profile field push_msg.
            case R.id.row_msg:
                isToggleOpen = toggleMsg.getCurrentToggleState();
                toggleMsg.setCurrentToggleState(!isToggleOpen);
                toggleMsg.invalidate();
                HttpUtils2.putBooleanPref("toggleViewPushMsg", !isToggleOpen);
                if (HttpUtils2.getBooleanPref("toggleViewPushMsg", false)) {
                    ApiClient.editProfile("push_msg", "1", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_msg("1");
                    }
                } else {
                    ApiClient.editProfile("push_msg", "0", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_msg("0");
                    }
                }
                break;
            // Same flow, using the preference "toggleViewPushFensi" and the profile field
            // push_fensi.
            case R.id.row_fensi:
                isToggleOpen = toggleFensi.getCurrentToggleState();
                toggleFensi.setCurrentToggleState(!isToggleOpen);
                toggleFensi.invalidate();
                HttpUtils2.putBooleanPref("toggleViewPushFensi", !isToggleOpen);
                if (HttpUtils2.getBooleanPref("toggleViewPushFensi", false)) {
                    ApiClient.editProfile("push_fensi", "1", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_fensi("1");
                    }
                } else {
                    ApiClient.editProfile("push_fensi", "0", null, null);
                    if (AppConstants.loginUserInfo != null) {
                        AppConstants.loginUserInfo.setPush_fensi("0");
                    }
                }
                break;
        }
    }

}

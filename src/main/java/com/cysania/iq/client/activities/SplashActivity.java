/*
 * Splash screen that decides where the app goes on launch. onCreate picks up deep-link query
 * values into AppConstants. readIntent builds the tip list, stores the start time and starts a
 * background StartupTask. initData sends first-run users, or users with the splash disabled, to
 * GuideActivity. Otherwise it shows a random tip, prepares the session and calls routeByType.
 * routeByType branches on the stored "type" preference: empty means an email/password login with
 * the decrypted saved password, "sms" means restoring the saved session and fetching user info,
 * and any other value means a connect login with the stored uid and access_token. Most navigations
 * are handed to callbacks or delayed runnables.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.common.util.SessionHelper;
import app.net.NetworkHelper;
import app.util.AppHelper;
import app.util3.NetworkUtil;
import app.net2.HttpUtils2;
import app.ui.ImageLoadCallback;
import app.account.AuthCallbackHandler;
import app.crypto.CipherHelper;
import compat.ColorUtils;
import app.thread.ThreadPoolManager;
import toast.ToastUtil;
import net.ellazo.ApiClient;
import net.ellazo.SessionHttpClient;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * 加载过渡界面
 *
 */
public class SplashActivity extends BaseActivity {

    public static final int startIndex = 0;
    /**
     * Read from the "addAccount" intent extra in initData. When true, it forces the login branch
     * even if a session already exists.
     */
    public boolean addAccount;
    /**
     * 跳转前的延迟时间（毫秒）
     */
    public final int delayMillis = 2000;

    /**
     * Looked up only on the splash path in initData; the GuideActivity path never touches it.
     */
    public TextView tipView;
    // 保存应用程序提示语的数组
    public String[] tips;
    public int retryCount = 4;

    @Override
    public final void initView() {
        setTheme(R.style.Theme_splash);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On Android 11 (API 30) and above, the window background matches the title colour: the
        // night-mode colour when night mode is on, otherwise the app title colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getDecorView()
                    .setBackgroundColor(ColorUtils.getColor(this, HttpUtils2.isNightMode() ? R.color.window_title_night : com.viewpagerindicator.R.color.app_title));
        }

        Intent intent = getIntent();
        // The three values are stored only when both type and id are present; user_id may still be
        // null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                String phone = uri.getQueryParameter("user_id");
                if (type != null && id != null) {
                    AppConstants.userToken = id;
                    AppConstants.userLevel = type;
                    AppConstants.userPhone = phone;
                }
            }
        }
    }

    @Override
    public final void readIntent() {
        // Fifteen tips; initData picks one at random.
        tips = new String[]{getString(R.string.tips_pk), getString(R.string.tips_fuzzy),
                getString(R.string.tips_rate), getString(R.string.tips_cache),
                getString(R.string.tips_difficulty), getString(R.string.tips_search), getString(R.string.tips_gm),
                getString(R.string.tips_select_answer), getString(R.string.tips_question),
                getString(R.string.tips_blind_box), getString(R.string.tips_zan), getString(R.string.tips_autocomplete),
                getString(R.string.tips_callup), getString(R.string.tips_answer),getString(R.string.tips_searchans)};
        // 手动调用友盟统计加密功能
        MobclickAgent.enableEncrypt(true);
        // 启动时记录系统的时间
        long startTime = System.currentTimeMillis();
        // The shared preferences may not be open yet this early, so they are opened here in
        // private mode (0) before the start time is written.
        if (HttpUtils2.preferences == null) {
            HttpUtils2.preferences = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME", 0);
        }
        HttpUtils2.preferences.edit().putLong("AppStartTime", startTime).apply();
        // Runs on the shared thread pool so that startup work does not block the main thread.
        ThreadPoolManager.instance.getPool().execute(new StartupTask(6));
        // Every launch starts as a non-guest; SettingPushAcitvity reads this flag to choose where
        // its switches get their state.
        AppConstants.isGuest = false;
    }

    @Override
    public final void initData() {
        // 读取SharedPreferences中需要的数据
        boolean isFirstIn = HttpUtils2.getBooleanPref("FIRST_START_APP", true);
        // 首次运行或未开启启动页时跳转到引导界面
        boolean isLaunchOpen = HttpUtils2.getBooleanPref("isSplash", false);
        // A first run always goes to the guide. Otherwise the guide is shown unless "isSplash" was
        // set to true, and that preference defaults to false.
        if (!isLaunchOpen || isFirstIn) {
            AppHelper.launch(this, GuideActivity.class, true);
            return;
        }
        // 读取tipView控件。该控件用于显示提示语
        tipView = (TextView) this.findViewById(R.id.splah_tip);
        Random rand = new Random();
        // 从tips数组中随机选择一条提示语
        int tipIndex = rand.nextInt(tips.length);
        String tip;
        try {
            // 根据tipIndex从数组中取出对应的字符串
            tip = tips[tipIndex];
        } catch (Exception e) {
            tip = tips[0];
        }
        // 显示提示语
        tipView.setText(tip);
        String uid = SessionHelper.getSession();
        addAccount = getIntent().getBooleanExtra("addAccount", false);
        // SessionHelper returns the literal string "null" when there is no session; this branch,
        // or an explicit add-account request, leads to a fresh login.
        if (TextUtils.equals(uid, "null") || addAccount) {
            // Offline with no session: the saved password is decrypted (empty if there is none or
            // decryption fails), and MainActivity opens with the saved credentials. routeByType is
            // not called.
            if (!NetworkUtil.isNetworkAvailable()) {
                String pwdDec = "";
                String pwd = HttpUtils2.getStringPref("pwd", "");
                if (!"".equals(pwd)) {
                    CipherHelper cipher = new CipherHelper();
                    try {
                        // 解密
                        pwdDec = new String(cipher.decrypt(pwd));
                    } catch (Exception e) {
                        e.printStackTrace();
                        pwdDec = "";
                    }
                }
                String userEmail = HttpUtils2.getStringPref("currentUserName", "");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("userEmail", userEmail);
                intent.putExtra("userPwd", pwdDec);
                this.startActivity(intent);
                return;
            }
            // Discards the old HTTP clients so the next requests start from new ones.
            NetworkHelper.httpUtils = null;
            SessionHttpClient.reset();
        } else {
            NetworkHelper.httpUtils = null;
            SessionHttpClient.reset();
            // An existing session is written back so that later requests carry it.
            SessionHelper.setSession(uid);
        }
        routeByType();
    }

    public final boolean isSwipeBackEnabled() {
        return false;
    }

    public final void routeByType() {
        // Every delayed navigation in this method waits delayMillis, which is 2000 ms.
        int delay = delayMillis;
        final String type = HttpUtils2.getStringPref("type", "");
        if ("".equals(type)) {
            String userEmail = HttpUtils2.getStringPref("currentUserName", "");
            String pwdEnc = HttpUtils2.getStringPref("pwd", "");
            String pwdDec;
            CipherHelper cipher = new CipherHelper();
            // Decryption is tried before the empty checks below, so if decrypting the saved value
            // throws, the code schedules navigator 1 instead of reaching navigator 2.
            try {
                pwdDec = new String(cipher.decrypt(pwdEnc));
            } catch (Exception e) {
                ToastUtil.postDelayed(new SplashNavigateRunnable(this, 1), delay);
                e.printStackTrace();
                return;
            }
            // Either value being missing schedules navigator 2 after the delay, and no login is
            // attempted.
            if (TextUtils.isEmpty(pwdEnc) || TextUtils.isEmpty(userEmail)) {
                ToastUtil.postDelayed(new SplashNavigateRunnable(this, 2), delay);
                return;
            }
            // Offline: MainActivity opens straight away with the saved credentials, and no login
            // request is sent.
            if (!NetworkUtil.isNetworkAvailable()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("userEmail", userEmail);
                intent.putExtra("userPwd", pwdDec);
                this.startActivity(intent);
            } else {
                // The stored password can be present but decrypt to an empty string; only a toast
                // is shown then, and no navigation is scheduled.
                if (TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(pwdDec))
                    ToastUtil.show(getString(R.string.need_login_toast));
                else {
                    // The form body is encoded as utf-8 and carries the saved email, the decrypted
                    // password and the ememberme flag.
                    RequestParams params = new RequestParams("utf-8");
                    params.addBodyParameter("email", userEmail);
                    params.addBodyParameter("password", pwdDec);
                    params.addBodyParameter("ememberme", "1");
                    NetworkHelper.sendPost(this, AppConstants.loginUrl,
                            params,
                            new ImageLoadCallback(SplashActivity.this, pwdDec, userEmail, 8),
                            new SplashUserCallback(this, 4));
                }
            }
        } else if ("sms".equals(type)) {
            AppConstants.loadCount = 6;
            // 把保存的会话放回新的客户端，getSessionId 同时让之后的请求用这个客户端的 cookie
            NetworkHelper.restoreSessionCookie();
            NetworkHelper.getSessionId();
            // Session restore must come first so that this user-info request goes out with the
            // restored cookie.
            ApiClient.getRequest(
                    "/app/userinfo?unuseful=1",
                    new SplashUserCallback(this, 2),
                    new SplashUserCallback(this, 3));
        } else if (!TextUtils.isEmpty(type)) {
            // Connect login: without a stored uid the user is sent to LoginActivity; otherwise the
            // uid, its access_token and the type are posted to the connect URL.
            String uid = HttpUtils2.getStringPref("uid", "");
            if (TextUtils.isEmpty(uid)) {
                AppHelper.launch(this, LoginActivity.class, true);
            } else {
                String access_token = HttpUtils2.getStringPref("access_token", "");
                RequestParams params = new RequestParams();
                params.addBodyParameter("type", type);
                params.addBodyParameter("uid", uid);
                params.addBodyParameter("access_token", access_token);
                params.addBodyParameter("action", "login");
                NetworkHelper.sendPost(this, AppConstants.connectAppUrl,
                        params,
                        new AuthCallbackHandler(SplashActivity.this, type, uid, access_token,
                                7), new SplashUserCallback(this, 5));
            }
        }
    }
}

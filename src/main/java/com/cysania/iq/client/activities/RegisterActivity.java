/*
 * Runs the email sign-up screen, which also binds a Weibo or QQ account when the launching intent
 * carries a "type" extra. readIntent sets up the share and QQ SDK objects and the addAccount flag;
 * initView finds and wires the views; initData reads the remaining extras and picks one of three
 * layouts. onClick checks the agreement box and the form fields. A passing form then either checks
 * the username or posts the bind request, and finishes by handing off to result callbacks.
 * onActivityResult forwards third-party login results. onKeyDown and isBackHandled decide how Back
 * closes the screen or the app.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.viewpagerindicator.R;

import app.account.AuthCallbackHandler;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import app.util4.KeyboardUtils;
import app.net.NetworkHelper;
import prefs.PrefUtils;
import app.util3.CommonUtil;
import app.text.watcher.TextWatcherDispatcher;
import layout.LayoutUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邮箱注册页面，也用于新浪微博、QQ 帐号绑定
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both values are read from the AppConstants statics once, when the activity object is built.
     * redirectToPrevious uses these captured values, and later changes to deviceId or appVersion
     * do not reach them.
     */
    public final String previousId = AppConstants.deviceId;
    public final String previousActivity = AppConstants.appVersion; // 上一个活动
    public final Handler handler = new Handler();
    /**
     * Raw arrays that initData copies into weakPasswordList and commonPasswordList; onClick only
     * checks those lists.
     */
    public final String[] weakPasswords = {"000000", "111111", "11111111", "112233", "123123", "123321", "123456", "12345678", "654321", "666666", "888888", "abcdef", "abcabc", "abc123", "a1b2c3", "aaa111", "123qwe", "qwerty", "qweasd", "admin", "password", "p@ssword", "passwd", "iloveyou", "5201314"};
    public final String[] commonPasswords = {"password", "123456", "12345678", "qwerty", "abc123", "monkey", "1234567", "letmein", "trustno1", "dragon", "baseball", "111111", "iloveyou", "master", "sunshine", "ashley", "bailey", "passw0rd", "shadow", "123123", "654321", "superman", "qazwsx", "michael", "football"};
    /**
     * Lookups use contains(), which compares with String.equals. The match is exact and
     * case-sensitive: "password" is rejected, while "Password" passes this check.
     */
    public final ArrayList<Object> weakPasswordList = new ArrayList<Object>();
    public final ArrayList<Object> commonPasswordList = new ArrayList<Object>();
    /**
     * Holds the two most recent Back-press uptimes, oldest first, for the press-twice-to-quit
     * check in onKeyDown.
     */
    public final long[] backPressTimes = new long[2];
    public UMShareAPI shareApi;
    public Button registerBtn; // 注册按钮
    public CircularProgressView progressView;
    /**
     * Posted 5000 ms after a register tap. Every validation failure removes it from the handler
     * and re-enables the register button.
     */
    public androidx.activity.b_2 timeoutTask;
    public ImageView backBtn;
    public FloatingLabelView emailInput; // 邮箱输入框
    public FloatingLabelView usernameInput; // 用户名输入框
    public FloatingLabelView passwordInput; // 密码输入框
    public TextView hintText;
    public CheckBox agreeCheckBox; // 服务协议复选框
    public Button userAgreementBtn; // 用户协议
    public Button privacyBtn; // 隐私条款
    public Button sinaBtn; // 新浪微博登录
    public Button qqBtn; // qq登录
    public View contentView; // 整个跟布局
    public View logoView;
    public View weiboLayout; // 新浪布局
    public View qqLayout; // qq布局
    public Tencent tencent;
    public QqLoginListener qqListener;
    public View toLoginLayout; // 去登录按钮
    public View toRegisterPhoneLayout; // 去手机注册按钮
    public TextView titleView; // 标题
    /**
     * Set from the "addAccount" extra in readIntent. It is forwarded to the login and
     * phone-register screens and changes how Back behaves.
     */
    public boolean addAccount = false;
    public boolean appConnectNet = false;
    /**
     * Null for plain email registration, "sina" or "qq" when binding. It selects the layout in
     * initData, the request in onClick and the Back handling in onKeyDown.
     */
    public String type;
    public String uid;
    public String accessToken;
    public String responseText;

    @Override
    public final void initView() {
        setContentView(R.layout.activity1_register);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        logoView = findViewById(R.id.iv_logo);
        registerBtn = (Button) findViewById(R.id.activity_register_btn);
        emailInput = (FloatingLabelView) findViewById(R.id.register_email);
        usernameInput = (FloatingLabelView) findViewById(R.id.register_username);
        passwordInput = (FloatingLabelView) findViewById(R.id.register_password);
        toLoginLayout = findViewById(R.id.activity_back_0_tologin_layout); // 登录按钮
        TextView registerText = (TextView) findViewById(R.id.activity_back_0_register);
        toRegisterPhoneLayout = findViewById(R.id.toRegisterPhone);
        titleView = (TextView) findViewById(R.id.activity_back_1_title);
        userAgreementBtn = (Button) findViewById(R.id.activity_register_btn_user_agreement);
        privacyBtn = (Button) findViewById(R.id.activity_register_btn_user_agreement_2);
        progressView = (CircularProgressView) findViewById(R.id.sms_phone_progress_wheel);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        weiboLayout = findViewById(R.id.weibo_login_panel); // 微博登录
        qqLayout = findViewById(R.id.qq_login_panel); // qq登录
        hintText = (TextView) findViewById(R.id.register_only);
        backBtn = (ImageView) findViewById(R.id.activity_back_0_back_btn);
        userAgreementBtn.setText(R.string.user_agreement);
        privacyBtn.setText(R.string.privacy_policy);
        agreeCheckBox = (CheckBox) findViewById(R.id.activity_register_agree_check_box);
        TextView agreeText = (TextView) findViewById(R.id.register_agree_text); // 注册服务协议
        agreeText.setOnClickListener(new CheckToggleClickListener(1, this));
        ((RelativeLayout) findViewById(R.id.register_wechat_panel_deprecated)).setVisibility(View.GONE);
        contentView = findViewById(R.id.activity_register_content_layout);
        sinaBtn = (Button) findViewById(R.id.sina_login_btn);
        qqBtn = (Button) findViewById(R.id.qq_login_btn);
        sinaBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        userAgreementBtn.setOnClickListener(this);
        privacyBtn.setOnClickListener(this);
        toLoginLayout.setOnClickListener(this);
        toRegisterPhoneLayout.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        // The password field starts hidden and initData shows it again only for plain
        // registration. The password checks in onClick test its visibility, so they only apply in
        // that mode.
        passwordInput.setVisibility(View.GONE); // 隐藏密码输入框
        usernameInput.getEditText().addTextChangedListener(new TextWatcherDispatcher(this, 11)); // 用户名输入监听
        passwordInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)}); // 密码输入内容长度不能超过16个字符
        emailInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)}); // 邮箱输入内容长度不能超过30个字符
        backBtn.setOnClickListener(this); // 返回按钮
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resolveAttribute with resolveRefs true follows references until it reaches the final
        // value, so typedValue.data holds the color itself and not a resource id.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        int color = typedValue.data;
        getWindow().setStatusBarColor(color);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.activity_back_0_back_btn: // 返回按钮
                // adsEnabled is cleared before finishing, the same as in isBackHandled and the
                // add-account path of onKeyDown.
                AppConstants.adsEnabled = false;
                finish();
                break;
            case R.id.activity_back_0_tologin_layout: // 顶部去登录
                Intent toLogin = new Intent(this, LoginActivity.class);
                // Forwarding addAccount keeps the next screen in the same add-account mode; this
                // screen then finishes so it is not left on the back stack.
                toLogin.putExtra("addAccount", addAccount);
                startActivity(toLogin);
                finish();
                break;
            case R.id.toRegisterPhone: // 跳到手机注册
                Intent toPhoneRegister = new Intent(this, RegisterPhoneActivity.class);
                toPhoneRegister.putExtra("addAccount", addAccount);
                startActivity(toPhoneRegister);
                finish();
                break;
            case R.id.activity_register_btn:
                // 收起键盘
                KeyboardUtils.hideKeyboard(this);
                if (agreeCheckBox.isChecked()) {
                    // The button is disabled and the timeout posted before any validation, so a
                    // second tap cannot start a second request. Each failure branch below undoes
                    // both steps.
                    registerBtn.setEnabled(false);
                    timeoutTask = new androidx.activity.b_2(23, this);
                    handler.postDelayed(timeoutTask, 5000);
                    String email = emailInput.getText().toString().trim();
                    String username = usernameInput.getText().toString().trim();
                    // If the GBK charset were unavailable, len would stay 0 and the byte-length
                    // check below would pass.
                    int len = 0;
                    try {
                        len = username.getBytes("GBK").length; // 当数字和英文字母时占一个字符 ,当是汉字时，占2个字符
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // A limit of 20 GBK bytes means, for example, 11 Chinese characters (22 bytes)
                    // are rejected, while 20 ASCII letters (20 bytes) pass here.
                    if (len > 20) {
                        CommonUtil.showToast(getString(R.string.username_too_long));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (TextUtils.isEmpty(email)) {//判断是否为空
                        CommonUtil.showToast(getString(R.string.please_enter_email));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (TextUtils.isEmpty(username)) {
                        CommonUtil.showToast(getString(R.string.please_enter_username));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim()) && passwordInput.getVisibility() == View.VISIBLE) {
                        CommonUtil.showToast(getString(R.string.please_enter_password));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (passwordInput.getText().toString().trim().length() < 6 && passwordInput.getVisibility() == View.VISIBLE) {
                        CommonUtil.showToast(getString(R.string.password_length_error));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (!passwordInput.getText().toString().trim().matches("[A-Za-z0-9!@#$?%^&*()_-]+") && passwordInput.getVisibility() == View.VISIBLE) {
                        CommonUtil.showToast(getString(R.string.invalid_character));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (weakPasswordList.contains(passwordInput.getText().toString().trim()) || commonPasswordList.contains(passwordInput.getText().toString().trim())) {
                        CommonUtil.showToast("密码太简单，请重新填写");
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else if (!email.matches("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$")) {
                        CommonUtil.showToast(getString(R.string.input_email_format_is_invalid));
                        handler.removeCallbacks(timeoutTask);
                        registerBtn.setEnabled(true);
                    } else {
                        // With no bind type this is plain registration. The form does not post
                        // yet; it first sends the username for a server-side check, and
                        // RegisterResultCallback receives the outcome with code 4 or 0.
                        if (type == null) {
                            String un = usernameInput.getText().toString().trim();
                            // This counts characters, not bytes, so it is stricter than the
                            // earlier check for ASCII. "abcdefghijk" is 11 bytes and passes the
                            // 20-byte check, but it is rejected here for having 11 characters.
                            if (un.length() > 10) {
                                CommonUtil.showToast(getString(R.string.username_should_not_more_than_10));
                                handler.removeCallbacks(timeoutTask);
                                registerBtn.setEnabled(true);
                            } else {
                                // The body is encoded as UTF-8 so non-ASCII usernames reach the
                                // server intact.
                                RequestParams checkParams = new RequestParams("utf-8");
                                checkParams.addBodyParameter("data", un);
                                NetworkHelper.sendPost(this, AppConstants.checkUsernameUrl, checkParams, new RegisterResultCallback(this, 4), new RegisterResultCallback(this, 0));
                            }
                        } else {
                            // Bind path: the social uid and token from the intent go with the
                            // email and username. Both are saved to preferences before the request
                            // is sent, so they are stored whether or not it succeeds.
                            progressView.setVisibility(View.VISIBLE);
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("email", email);
                            params.addBodyParameter("username", username);
                            params.addBodyParameter("type", type);
                            params.addBodyParameter("uid", uid);
                            params.addBodyParameter("access_token", accessToken);
                            PrefUtils.putStringPref("uid", uid);
                            PrefUtils.putStringPref("access_token", accessToken);
                            NetworkHelper.sendPost(this, AppConstants.connectRegisterUrl, params, new RegisterResultCallback(this, 2), new RegisterResultCallback(this, 3));
                        }
                    }
                } else {
                    // Nothing was disabled or posted on this path, so no cleanup is needed.
                    CommonUtil.showToast(getString(R.string.must_agree_with_service));
                }
                break;
            case R.id.activity_register_btn_user_agreement: // 用户协议
                LayoutUtil.openUrl(this, "https://www.brainquiz.example/useragreement.html?iswebview=1");
                break;
            case R.id.activity_register_btn_user_agreement_2: // 隐私条款
                LayoutUtil.openUrl(this, "https://www.brainquiz.example/privacy.html?iswebview=1");
                break;
            case R.id.sina_login_btn: // 新浪微博登录
                progressView.setVisibility(View.VISIBLE);
                // getPackageInfo throws NameNotFoundException when Weibo is not installed. The
                // flag then stays false and the spinner is hidden again.
                PackageManager packageManager = getPackageManager();
                boolean isWeiboInstalled = false;
                try {
                    PackageInfo info = packageManager.getPackageInfo("com.sina.weibo", 0);
                    if (info != null) {
                        isWeiboInstalled = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (isWeiboInstalled == true) {
                    // The OAuth result comes back through onActivityResult, which forwards it to
                    // UMShareAPI and on to ShareAuthListener.
                    shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, new ShareAuthListener(1, this));
                } else {
                    progressView.setVisibility(View.GONE);
                    CommonUtil.showToast("未安装微博");
                }
                break;
            case R.id.qq_login_btn:
                progressView.setVisibility(View.VISIBLE); // qq登录
                // A new Tencent instance replaces the one made in readIntent. Login starts only
                // when there is no valid session. Otherwise nothing else happens here and the
                // spinner stays visible.
                tencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
                if (!tencent.isSessionValid()) {
                    boolean isQQInstalled = NetworkHelper.isQqInstalled(this);
                    if (isQQInstalled == true) {
                        // The "all" scope is requested, and qqListener receives the result once
                        // onActivityResult hands it to Tencent.handleResultData.
                        tencent.login(this, "all", qqListener);
                    } else {
                        CommonUtil.showToast("未安装QQ");
                        progressView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first so Weibo OAuth can finish. QQ results are handled
        // only for the login request and result codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_LOGIN) {
                Tencent.handleResultData(data, qqListener);
            }
        }
    }

    public final int getLayoutResId() {
        return getThemeAttrValue();
    }

    @Override
    public final void initData() {
        // These extras decide the mode. A missing type gives null, which onClick treats as plain
        // registration.
        type = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");
        appConnectNet = getIntent().getBooleanExtra("appConnectNet", false);
        accessToken = getIntent().getStringExtra("access_token");
        toRegisterPhoneLayout.setVisibility(View.VISIBLE);
        // Both bind modes hide the social login panels, blank the logo without freeing its space,
        // and relabel the button as bind. Each registers RegisterKeyboardListener with its own
        // mode number: 0, 1 or 2.
        if ("sina".equals(type)) {
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("type", "regSina");
            MobclickAgent.onEvent(this, "33iq_reg", eventValue);
            hintText.setVisibility(View.VISIBLE);
            weiboLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            logoView.setVisibility(View.INVISIBLE);
            titleView.setText(R.string.regsiter_title);
            // Only the Weibo mode moves the register button, to margins of 16, 30 and 16 dp,
            // converted to pixels, on the left, top and right.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) registerBtn.getLayoutParams();
            layoutParams.setMargins(CommonUtil.dpToPx(16), CommonUtil.dpToPx(30), CommonUtil.dpToPx(16), 0);
            registerBtn.setLayoutParams(layoutParams);
            ViewTreeObserver vto = contentView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new RegisterKeyboardListener(this, 0));
            emailInput.getEditText().setHint(getString(R.string.sina_email_hint));
            registerBtn.setText(getString(R.string.bind));
            usernameInput.getEditText().setHint(getString(R.string.sina_username_hint));
        } else if ("qq".equals(type)) {
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("type", "regQQ");
            MobclickAgent.onEvent(this, "33iq_reg", eventValue);
            hintText.setVisibility(View.VISIBLE);
            weiboLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            logoView.setVisibility(View.INVISIBLE);
            titleView.setText(R.string.regsiter_title);
            ViewTreeObserver vto = contentView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new RegisterKeyboardListener(this, 1));
            emailInput.getEditText().setHint(getString(R.string.sina_email_hint));
            registerBtn.setText(getString(R.string.bind));
            usernameInput.getEditText().setHint(getString(R.string.sina_username_hint));
        } else {
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("type", "reg");
            MobclickAgent.onEvent(this, "33iq_reg", eventValue);
            hintText.setVisibility(View.GONE);
            ViewTreeObserver vto = contentView.getViewTreeObserver();
            passwordInput.setVisibility(View.VISIBLE);
            vto.addOnGlobalLayoutListener(new RegisterKeyboardListener(this, 2));
        }
        // The database config is built here, and DbCreateTask then runs on its own thread so it
        // does not block the UI thread.
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(BaseApplication.instance);
        config.setDbName("accountListInfo.db");
        config.setDbVersion(1);
        new Thread(new DbCreateTask(config)).start();
        // addAccount is the value readIntent stored. In add-account mode a back button is shown
        // and adsEnabled is set to true; the exit paths clear it again.
        if (addAccount) {
            backBtn.setVisibility(View.VISIBLE);
            AppConstants.adsEnabled = addAccount;
        }
        // The lists are filled on every initData call. They are checked only at register time,
        // which this loop always precedes.
        for (String password : weakPasswords) {
            weakPasswordList.add(password);
        }
        for (String password : commonPasswords) {
            commonPasswordList.add(password);
        }
    }

    /**
     * Returning true marks Back as handled after clearing adsEnabled and finishing.
     */
    @Override
    public final boolean isBackHandled() {
        AppConstants.adsEnabled = false;
        finish();
        return true;
    }

    @Override
    public final void readIntent() {
        // The QQ listener is created here because onActivityResult and the QQ button both depend
        // on it.
        shareApi = UMShareAPI.get(this);
        tencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
        qqListener = new QqLoginListener(1, this);
        addAccount = getIntent().getBooleanExtra("addAccount", false);
        // isGuest is cleared only when this is not an extra-account flow.
        if (!addAccount) {
            AppConstants.isGuest = false;
        }
    }

    /**
     * Returns false when either captured value is null or the stored name is not recognised. For a
     * recognised name, it clears isGuest and resets both statics to null so later instances will
     * not redirect again. Three of the targets are relaunched with previousId under their own
     * extra key; the other two just finish.
     */
    public final boolean redirectToPrevious() {
        if (previousActivity == null || previousId == null) {
            return false;
        } else {
            if ("TopicContentActivity".equals(previousActivity)) {
                AppConstants.isGuest = false;
                Intent intent = new Intent(this, TopicContentActivity.class);
                intent.putExtra("gt_id", previousId);
                startActivity(intent);
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                finish();
                return true;
            } else if ("AnswerQuestionActivity".equals(previousActivity)) {
                AppConstants.isGuest = false;
                Intent intent = new Intent(this, AnswerQuestionActivity.class);
                intent.putExtra("q_id", previousId);
                startActivity(intent);
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                finish();
                return true;
            } else if ("TopicsInGroupActivity".equals(previousActivity)) {
                AppConstants.isGuest = false;
                Intent intent = new Intent(this, TopicsInGroupActivity.class);
                intent.putExtra("gj_g_id", previousId);
                startActivity(intent);
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                finish();
                return true;
            } else if ("QuizResultActivity".equals(previousActivity)) {
                AppConstants.isGuest = false;
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                finish();
                return true;
            } else if ("AnswerTopicActivity".equals(previousActivity)) {
                AppConstants.isGuest = false;
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                finish();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Posts a login action with the social type, uid and token. AuthCallbackHandler receives the
     * reply with code 5.
     */
    public final void loginWithToken(final String type, String uid, String accessToken) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("access_token", accessToken);
        params.addBodyParameter("action", "login");
        NetworkHelper.postAsync(this, AppConstants.connectAppUrl, params, new AuthCallbackHandler(this, type, uid, accessToken, 5));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (addAccount) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppConstants.adsEnabled = false;
                finish();
            }
            return false;
        }
        if ("sina".equals(type) || "qq".equals(type)) { // 点回退键反馈
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The two slots shift left and the current uptime goes into the last one. With
                // presses at 1000 and 1400 ms, 1000 > 900, so the app exits. With presses at 1000
                // and 1600 ms, 1000 > 1100 is false, so the toast is shown.
                System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
                backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
                if (backPressTimes[0] > backPressTimes[backPressTimes.length - 1] - 500L) {
                    finishAllActivities(false);
                } else {
                    CommonUtil.showToast(getString(R.string.press_again_to_quit));
                }
            }
            return false;
        }
        // When the screen was opened with appConnectNet, one Back press simply closes it instead
        // of using the double-press exit.
        if (appConnectNet == true) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return false;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
            backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
            if (backPressTimes[0] > backPressTimes[backPressTimes.length - 1] - 500L) {
                finishAllActivities(false);
            } else {
                CommonUtil.showToast(getString(R.string.press_again_to_quit));
            }
        }
        return false;
    }
}

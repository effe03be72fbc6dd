/*
 * Drives the sign-in screen: password login, SMS-code login, QQ and Weibo authorization, a
 * find-password dialog, phone registration, and links to the agreement pages. Two intent extras
 * set the mode. "exitAccount" and "addAccount" change how the back key behaves, and in add mode a
 * return target is copied from AppConstants so that redirectToReturnActivity can reopen that
 * screen. initData tries an automatic login from stored preferences, choosing in order the saved
 * SMS session, the saved password, or a stored third-party token. Every button is routed through
 * the single onClick switch on view id, and network results arrive in callback objects built with
 * this activity. initView reads addAccountMode, so readIntent must run first for add mode to clear
 * the fields.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.dialog.ClientHolder;
import app.dialog.DialogHelper;
import app.dialog.ImageClickListener;
import app.net.MultiModeCallback;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.text.watcher.TextWatcherDispatcher;
import app.ui.ClickHandler;
import app.ui.CountUpdater;
import app.ui.ImageLoadCallback;
import app.util3.NetworkUtil;
import app.util4.KeyboardUtils;
import compat.ColorUtils;
import app.crypto.CipherHelper;
import app.account.AuthCallbackHandler;
import net.ellazo.ApiClient;
import toast.ToastUtil;
import layout.LayoutUtil;

/**
 * One onClick serves every button by switching on view id. Field names do not always match their
 * roles: qqLoginButton holds R.id.btn_login_qq, whose click opens the user-agreement page.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE;

    public String title;
    /**
     * Rebuilt on every showAccountPopup call, so it always belongs to the newest popup.
     */
    public ActivityListAdapter accountAdapter;
    /**
     * Filled in initView with each entry of AppConstants.emailDomains, in order.
     */
    public ArrayList accountList;
    // 邮箱输入框里 @ 之前的部分，以及从下拉里选中的完整邮箱
    public String pendingUserName;
    public String pendingPassword;
    public String message;

    public RelativeLayout phoneLoginLayout;
    public CheckBox agreementCheckBox;

    public LinearLayout tabContainer;
    public LinearLayout passwordPanel;
    public RelativeLayout tabIndicatorLayout;
    public LinearLayout smsPanel;
    public TextView tabPassword;
    public TextView tabSms;
    public View sliderView;

    public FloatingLabelView phoneInput;
    public FloatingLabelView smsCodeInput;
    public Button getSmsCodeButton;
    public Button smsLoginButton;

    /**
     * Cancelled before each new SMS code request and in onDestroyHook, so an old countdown never
     * runs alongside a new one.
     */
    public CountDownTimer countDownTimer;

    public FloatingLabelView emailInput;
    public FloatingLabelView passwordInput;

    public Button qqLoginButton;
    public Button registerButton;
    public Button phoneRegisterButton;
    public Button weiboLoginButton;
    public Button forgotPasswordButton;

    /**
     * Created lazily on the first QQ login click and reused afterwards.
     */
    public Tencent mTencent;
    /**
     * Built in readIntent; the same listener receives the Tencent.login callbacks and the results
     * passed on in onActivityResult.
     */
    public QqLoginListener authListener;

    public Button loginButton;
    public Button submitButton;

    public String token;
    /** Email of the last find-password request (set by ClickHandler type 4). */
    public String resetEmail;

    public ImageView closeButtonView;
    /**
     * True when the intent carries "addAccount". It clears the inputs in initView, shows the close
     * button, and makes a single back press finish the screen.
     */
    public boolean addAccountMode;

    public CircularProgressView loadingView;

    /**
     * True when the intent carries "exitAccount". A double back press then finishes only this
     * activity instead of all activities.
     */
    public boolean exitAccountMode;
    public UMShareAPI mShareAPI;

    public View keyboardAnchorView;
    public ImageView logoView;

    /**
     * Copied from AppConstants.appVersion in add-account mode and matched against activity names
     * in redirectToReturnActivity.
     */
    public String returnActivityName;
    /**
     * Copied from AppConstants.deviceId in add-account mode and sent as the id extra of the
     * reopened screen.
     */
    public String returnTargetId;

    /**
     * Dropdown shown below emailInput; showAccountPopup toggles it, and back presses and
     * onDestroyHook dismiss it.
     */
    public PopupWindow accountPopup;

    public int shadowLevel = 4;
    /**
     * True while the password panel is shown. The tab cases only act when this changes, so
     * repeated taps on the active tab do nothing.
     */
    public boolean passwordTabActive = true;

    public final CountUpdater dispatchHandler;
    /**
     * Uptimes of the last two back presses, oldest first; comparing the two slots is how a double
     * press is detected.
     */
    public final long[] mHits;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoginActivity() {
        // CountUpdater holds the activity only through a WeakReference, so the handler object does
        // not keep the activity reachable after it finishes.
        CountUpdater handler = new CountUpdater(3);
        handler.target = new WeakReference<>(this);
        dispatchHandler = handler;
        mHits = new long[2];
    }

    /**
     * Works as a toggle: a visible popup is dismissed and nothing else happens; otherwise a fresh
     * popup, list and adapter are built.
     */
    public static void showAccountPopup(LoginActivity activity) {
        if (activity.accountPopup != null && activity.accountPopup.isShowing()) {
            try {
                // Exceptions from dismiss are ignored, so the toggle cannot crash the screen.
                activity.accountPopup.dismiss();
            } catch (Exception e) {
            }
            return;
        }
        View accountPopupView = View.inflate(activity, R.layout.account_popup, null);
        ListView accountPopupList = (ListView) accountPopupView.findViewById(R.id.lv_account_popup);
        activity.accountAdapter = new ActivityListAdapter(7, activity);
        accountPopupList.setAdapter(activity.accountAdapter);
        activity.accountPopup = new PopupWindow(accountPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable background together with outside-touchable lets a tap outside the
        // popup close it.
        activity.accountPopup.setBackgroundDrawable(new ColorDrawable());
        activity.accountPopup.setOutsideTouchable(true);

        try {
            // The popup is not shown while the activity is finishing, because there is no window
            // left to attach it to. The -16dp vertical offset pulls it up toward the input.
            if (!activity.isFinishing()) {
                activity.accountPopup.showAsDropDown(activity.emailInput, 0, ToastUtil.dp(-16F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0; the layout is set with setContentView in initView instead.
     */
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final boolean isBackHandled() {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        // 500毫秒内再次按下才关闭
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // Example: presses at uptime 1000 and 1300 give mHits [1000, 1300], and 1000 > 800, so the
        // screen closes. Presses at 1000 and 1700 fail 1000 > 1200 and only show the toast. On the
        // very first press mHits[0] is still 0.
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] > mHits[mHits.length - 1] - 500) {
            finish();
        } else {
            ToastUtil.show(getString(R.string.click_again_to_close_the_program_));
        }
        // The back press is always reported as handled.
        return true;
    }

    @Override
    public final void readIntent() {
        mShareAPI = UMShareAPI.get(this);
        // 授权监听
        authListener = new QqLoginListener(0, this);
        // Exit mode also turns on AppConstants.adsEnabled.
        exitAccountMode = getIntent().getBooleanExtra("exitAccount", false);
        if (exitAccountMode) {
            AppConstants.adsEnabled = exitAccountMode;
        }
        // 处理切换账号逻辑
        addAccountMode = getIntent().getBooleanExtra("addAccount", false);
        // Outside add mode the guest flag is cleared. In add mode the screen to return to is saved
        // in the two return fields.
        if (!addAccountMode) {
            AppConstants.isGuest = false;
        } else {
            // 添加账号前的Activity名称
            this.returnActivityName = AppConstants.appVersion;
            // 切换账号前的目标ID
            this.returnTargetId = AppConstants.deviceId;
        }
    }

    /**
     * 加载用户信息
     */
    @Override
    public final void initData() {
        // Auto-login runs only when the stored session is not the text "null" and no account is
        // being added; a null session value also passes this test.
        String sessionKey = SessionHelper.loadSession();
        // Re-read here, so this check does not depend on the value readIntent set.
        addAccountMode = getIntent().getBooleanExtra("addAccount", false);
        if (!TextUtils.equals(sessionKey, "null") && !addAccountMode) {
            // 加载上次登录用户名和密码
            String username = HttpUtils2.getStringPref("currentUserName", "");
            // Posted to emailInput so the username is applied on the UI thread once the view is
            // attached.
            emailInput.post(new UiDispatchTask(9, this, username));
            String encryptedPwd = HttpUtils2.getStringPref("pwd", "");
            CipherHelper cipherHelper = new CipherHelper();
            String password = "";
            try {
                // If decryption fails, the password field is set to an empty string.
                password = new String(cipherHelper.decrypt(encryptedPwd));
            } catch (Exception e) {
                e.printStackTrace();
            }
            passwordInput.setText(password);
            String loginType = HttpUtils2.getStringPref("type", "");
            // 判断是否短信登录
            if ("sms".equals(loginType)) {
                // An SMS login restores the saved session and requests /app/userinfo instead of
                // logging in again; LoginCallback 6 and 7 receive the result.
                SessionHelper.storeSession(sessionKey);
                AppConstants.loadCount = 6;
                loadingView.setVisibility(View.VISIBLE);
                ApiClient.getRequest("/app/userinfo?unuseful=1", new LoginCallback(this, 6), new LoginCallback(this, 7));
            } else {
                // Otherwise a saved username and password come first. A stored type without saved
                // credentials falls back to the third-party login with the stored uid and
                // access_token.
                if (!TextUtils.isEmpty(encryptedPwd) && !TextUtils.isEmpty(username)) {
                    loginWithPassword();
                } else if (!TextUtils.isEmpty(loginType)) {
                    String uid = HttpUtils2.getStringPref("uid", "");
                    String accessToken = HttpUtils2.getStringPref("access_token", "");
                    loginWithThirdParty(loginType, uid, accessToken);
                }
            }
        }
        // Add mode shows the close button and sets AppConstants.adsEnabled.
        if (addAccountMode) {
            closeButtonView.setVisibility(View.VISIBLE);
            AppConstants.adsEnabled = addAccountMode;
        }
        // Runs in every mode on a background thread, after any auto-login request has been
        // started.
        new Thread(new LoginInitTask(this, 1)).start();
    }

    @Override
    public final void initView() {
        this.setContentView(R.layout.activity_login);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        accountList = new ArrayList();
        for (int i = 0; i < AppConstants.emailDomains.length; i++) {
            accountList.add(AppConstants.emailDomains[i]);
        }
        this.loadingView = ((CircularProgressView) findViewById(R.id.cpv_loading));
        this.loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        passwordInput = (FloatingLabelView) findViewById(R.id.et_input_password);
        emailInput = (FloatingLabelView) findViewById(R.id.et_input_email);
        phoneRegisterButton = ((Button) findViewById(R.id.btn_register_third_party));
        this.weiboLoginButton = ((Button) findViewById(R.id.btn_findback_phone));
        forgotPasswordButton = ((Button) findViewById(R.id.btn_findback_pwd));
        this.loginButton = ((Button) findViewById(R.id.login_button));
        this.submitButton = ((Button) findViewById(R.id.btn_submit));
        this.closeButtonView = ((ImageView) findViewById(R.id.iv_right_fifth));
        this.logoView = ((ImageView) findViewById(R.id.iv_logo));
        this.keyboardAnchorView = findViewById(R.id.v_logo_separator);
        this.qqLoginButton = ((Button) findViewById(R.id.btn_login_qq));
        this.registerButton = ((Button) findViewById(R.id.btn_register));

        phoneLoginLayout = (RelativeLayout)findViewById(R.id.rv_phone_login);
        agreementCheckBox = (CheckBox)findViewById(R.id.cb_agreement);
        ((TextView)findViewById(R.id.tv_agreement_notice)).setOnClickListener(new CheckToggleClickListener(0, this));

        tabContainer = (LinearLayout)findViewById(R.id.tab_container);
        passwordPanel = (LinearLayout)findViewById(R.id.password_panel);
        tabIndicatorLayout = (RelativeLayout)findViewById(R.id.tab_indicator_layout);
        smsPanel = (LinearLayout)findViewById(R.id.sms_panel);
        LinearLayout layout = (LinearLayout)findViewById(R.id.slider);
        tabPassword = (TextView)findViewById(R.id.tab_password);
        tabSms = (TextView)findViewById(R.id.tab_sms);
        sliderView = findViewById(R.id.v_slider);
        phoneInput = (FloatingLabelView)findViewById(R.id.et_input_phone_number);
        smsCodeInput = (FloatingLabelView)findViewById(R.id.et_input_sms);
        getSmsCodeButton = (Button)findViewById(R.id.btn_send_sms);
        smsLoginButton = (Button)findViewById(R.id.btn_login);
        // These limits match the checks in onClick: 11 characters for the phone number and 4 for
        // the code.
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        smsCodeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        // The phone input type brings up a numeric keypad for both fields.
        phoneInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        smsCodeInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        tabPassword.setOnClickListener(this);
        tabSms.setOnClickListener(this);
        getSmsCodeButton.setOnClickListener(this);
        smsLoginButton.setOnClickListener(this);

        // Hidden from the start; SMS login uses smsPanel and its tab instead.
        phoneLoginLayout.setVisibility(View.GONE);

        // This text replaces the layout text. In onClick, R.id.btn_login_qq opens the
        // user-agreement page and R.id.btn_register opens the privacy page.
        this.qqLoginButton.setText(R.string.forget_login);
        this.registerButton.setText(R.string.phone_login);
        qqLoginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        emailInput.getEditText().addTextChangedListener(new TextWatcherDispatcher(this, 8));
        keyboardAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(2, this));
        phoneRegisterButton.setOnClickListener(this);
        this.weiboLoginButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        closeButtonView.setOnClickListener(this);
        // Prefills the password from the encrypted "pwd" preference; a failed decryption leaves
        // the field empty.
        String encryptedPwd = HttpUtils2.getStringPref("pwd", "");
        if (!"".equals(encryptedPwd)) {
            CipherHelper cipherHelper = new CipherHelper();
            String password = "";
            try {
                password = new String(cipherHelper.decrypt(encryptedPwd));
            } catch (Exception e) {
                e.printStackTrace();
            }
            passwordInput.setText(password);
        }
        // Add mode empties both fields so a different account is entered. This relies on
        // readIntent having set addAccountMode, whose default is false.
        if (addAccountMode) {
            passwordInput.setText("");
            emailInput.setText("");
        } else {
            // 加载上次的用户名
            emailInput.setText(HttpUtils2.getStringPref("currentUserName", ""));
        }
        emailInput.post(new StartupTask(2));
    }

    @Override
    public final void onDestroyHook() {
        // Dismissing the popup and cancelling the countdown here keeps either from outliving the
        // activity window.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results also go to the Umeng share API, which handles the Weibo authorization started in
        // onClick.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handed to the Tencent SDK, which reports to
        // authListener.
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, authListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                // Opens the find-password dialog, but only when a network connection is available.
                if (NetworkUtil.isNetworkAvailable()) {
                    String dialogTag = DialogHelper.tag;
                    // The dialog's listeners receive a SoftReference to the activity rather than
                    // the activity itself.
                    SoftReference activityRef = new SoftReference<>(this);
                    // The builder is kept in the static DialogHelper.dialogBuilder field.
                    DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) activityRef.get(), DialogHelper.getDialogTheme());
                    View dialogView = View.inflate((Context) activityRef.get(), R.layout.dialog_find_password, null);
                    dialogView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                    Dialog dialog = DialogHelper.dialogBuilder.show();
                    // The custom view is set after show(), once the dialog window exists.
                    dialog.getWindow().setContentView(dialogView);
                    dialog.setCanceledOnTouchOutside(true);
                    // Clearing these flags lets the EditText fields inside the AlertDialog take
                    // focus and open the keyboard, which the dialog blocks by default.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    View submitView = (Button) dialogView.findViewById(R.id.bt_send_email);
                    EditText accountEdit = (EditText) dialogView.findViewById(R.id.et_email);
                    ImageView codeImage = (ImageView) dialogView.findViewById(R.id.iv_captcha);
                    EditText codeEdit = (EditText) dialogView.findViewById(R.id.et_captcha);
                    // The captcha image is loaded through the shared client; its click listener is
                    // given the same image view.
                    ClientHolder.INSTANCE.getClient().execute(new ImageLoadTask(codeImage, 0));
                    codeImage.setOnClickListener(new ImageClickListener(activityRef, codeImage, 0));
                    // ClickHandler type 4 receives both input fields, the activity reference and
                    // the dialog.
                    submitView.setOnClickListener(new ClickHandler(accountEdit, codeEdit, activityRef, dialog, 4));
                    return;
                }
                ToastUtil.show(getString(R.string.network_is_not_available));
                return;
            case R.id.btn_submit:
                KeyboardUtils.hideKeyboard(LoginActivity.this);
                // The agreement box must be checked. Submit is disabled so a second tap cannot
                // send another request; loginWithPassword re-enables it when a field is empty.
                if (agreementCheckBox.isChecked()) {
                    submitButton.setEnabled(false);
                    loginWithPassword();
                    return;
                } else {
                    ToastUtil.show(getString(R.string.login_hint));
                    return;
                }
            case R.id.btn_register: {
                String siteUrl = AppConstants.siteUrl;
                // Opens the privacy page in the app's web view.
                LayoutUtil.openUrl(this, "https://www.quizapp.example/privacy.html?iswebview=1");
                return;
            }
            case R.id.btn_findback_pwd:
                if (agreementCheckBox.isChecked()) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        loadingView.setVisibility(View.VISIBLE);
                        // The Tencent instance is created on first use with AppConstants.qqAppId.
                        if (mTencent == null) {
                            mTencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
                        }
                        if (!mTencent.isSessionValid()) {
                            // Without the QQ app, the spinner shown above is hidden again and a
                            // toast explains why.
                            if (NetworkHelper.isQqInstalled(LoginActivity.this)) {
                                mTencent.login(LoginActivity.this, "all", authListener);
                                return;
                            }
                            ToastUtil.show("未安装QQ");
                            loadingView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    ToastUtil.show(getString(R.string.network_is_not_available));
                    return;
                }
                ToastUtil.show(getString(R.string.login_hint));
                return;
            case R.id.btn_register_third_party: {
                // Passes addAccountMode on to phone registration and finishes this screen.
                Intent intent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                intent.putExtra("addAccount", addAccountMode);
                startActivity(intent);
                finish();
                return;
            }
            case R.id.btn_send_sms: {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(getString(R.string.network_is_not_available));
                    return;
                }
                // A disabled button means a code request is already under way, so the click is
                // ignored.
                if (!getSmsCodeButton.isEnabled()) {
                    break;
                }
                String phoneNumber = phoneInput.getText().toString().trim();
                // A valid number has 11 characters and starts with "1": "13800000000" passes,
                // while "23800000000" and "1380000000" do not.
                if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                    ToastUtil.show(getString(R.string.phone_number_));
                    return;
                }
                // Disabled before sending so a second tap cannot start another request.
                getSmsCodeButton.setEnabled(false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                LoginCallback smsCallback = new LoginCallback(LoginActivity.this, 1);
                LoginCallback smsErrorCallback = new LoginCallback(LoginActivity.this, 2);
                // The shared ApiClient charset is set to gbk and the body is encoded in gbk as
                // well; the Referer header carries the base URL.
                ApiClient.charset = "gbk";
                String baseUrl = ApiClient.baseUrl;
                String url = ApiClient.appendTimeAndLanguage(baseUrl + "/app/phonesmslogin");
                RequestParams smsParams = new RequestParams("gbk");
                smsParams.addBodyParameter("phone", phoneNumber);
                smsParams.addHeader("Referer", baseUrl + "/");
                // MultiModeCallback type 3 wraps LoginCallback 1 and 2 around the POST to
                // /app/phonesmslogin.
                ApiClient.createHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, smsParams, new MultiModeCallback(3, smsCallback, smsErrorCallback));
                return;
            }
            case R.id.btn_login: {
                KeyboardUtils.hideKeyboard(LoginActivity.this);
                if (agreementCheckBox.isChecked()) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtil.show("请检查网络");
                        return;
                    }
                    String phoneNumber = phoneInput.getText().toString().trim();
                    String smsInput = smsCodeInput.getText().toString().trim();
                    // Uses the same phone rule as sending the code; the code must be exactly 4
                    // characters, which the input filter also caps.
                    if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                        ToastUtil.show(getString(R.string.phone_number_2));
                        return;
                    }
                    if (smsInput.length() != 4) {
                        ToastUtil.show(getString(R.string.verification_code));
                        return;
                    }
                    // The button stays disabled and the spinner shown while the login request is
                    // sent.
                    smsLoginButton.setEnabled(false);
                    loadingView.setVisibility(View.VISIBLE);
                    ResultHandler resultHandler = new ResultHandler(13, LoginActivity.this, phoneNumber);
                    LoginCallback smsLoginCallback = new LoginCallback(LoginActivity.this, 3);
                    ApiClient.charset = "gbk";
                    // Posts phone and code to /app/phonesmslogindeal; ResultHandler 13 also
                    // receives the phone number.
                    ApiClient.requestTwoPairs("/app/phonesmslogindeal", "phone", phoneNumber, "code", smsInput, resultHandler, smsLoginCallback);
                    return;
                } else {
                    ToastUtil.show(getString(R.string.login_hint));
                    return;
                }
            }
            case R.id.btn_findback_phone:
                if (agreementCheckBox.isChecked()) {
                    loadingView.setVisibility(View.VISIBLE);
                    PackageManager mPackageManager = getPackageManager();
                    try {
                        // Checks for the Weibo app package. getPackageInfo throws
                        // NameNotFoundException when it is missing, which is handled below with
                        // the same toast.
                        PackageInfo info = mPackageManager.getPackageInfo("com.sina.weibo", 0);
                        if (info == null) {
                            loadingView.setVisibility(View.GONE);
                            ToastUtil.show("未安装微博");
                            return;
                        }
                        ShareAuthListener shareAuthListener = new ShareAuthListener(0, LoginActivity.this);
                        // Starts Weibo OAuth through the Umeng share API; its result returns
                        // through onActivityResult.
                        mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, shareAuthListener);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        loadingView.setVisibility(View.GONE);
                        ToastUtil.show("未安装微博");
                    }
                    return;
                } else {
                    ToastUtil.show(getString(R.string.login_hint));
                    return;
                }
            case R.id.btn_login_qq: {
                String siteUrl = AppConstants.siteUrl;
                // Opens the user-agreement page in the app's web view.
                LayoutUtil.openUrl(this, "https://www.quizapp.example/useragreement.html?iswebview=1");
                return;
            }
            case R.id.iv_right_fifth:
                // The close button leaves add mode by clearing AppConstants.adsEnabled.
                AppConstants.adsEnabled = false;
                finish();
                return;
            case R.id.tab_password:
                if (!passwordTabActive) {
                    passwordTabActive = true;
                    // Switching to the password tab highlights its text, shows its panel, moves
                    // the indicator below the password panel and slides the marker back to x = 0
                    // over 200 ms.
                    tabPassword.setTextColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
                    tabSms.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_text_small));
                    passwordPanel.setVisibility(View.VISIBLE);
                    smsPanel.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) tabIndicatorLayout.getLayoutParams();
                    indicatorParams.addRule(RelativeLayout.BELOW, R.id.password_panel);
                    tabIndicatorLayout.setLayoutParams(indicatorParams);

                    sliderView.animate().translationX(0).setDuration(200).start();
                }
                break;
            case R.id.tab_sms:
                if (passwordTabActive) {
                    passwordTabActive = false;
                    tabPassword.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_text_small));
                    tabSms.setTextColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
                    passwordPanel.setVisibility(View.GONE);
                    smsPanel.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) tabIndicatorLayout.getLayoutParams();
                    indicatorParams.addRule(RelativeLayout.BELOW, R.id.sms_panel);
                    tabIndicatorLayout.setLayoutParams(indicatorParams);

                    // The marker slides by half the container width, e.g. a 720 px container moves
                    // it 360 px, under the right tab.
                    int valueOfSize = tabContainer.getWidth() / 2;
                    sliderView.animate().translationX(valueOfSize).setDuration(200).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        // The status bar color is resolved from the theme attribute themeColorPrimary.
        theme.resolveAttribute(R.attr.themeColorPrimary, typedValue, true);
        this.getWindow().setStatusBarColor(typedValue.data);
    }

    @Override
    public final boolean onKeyDown(int key, KeyEvent keyEvent) {
        // Exit mode: a double back press finishes only this activity.
        if (exitAccountMode) {
            if (key == KeyEvent.KEYCODE_BACK) {
                if (accountPopup != null && accountPopup.isShowing()) {
                    accountPopup.dismiss();
                }
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] > mHits[mHits.length - 1] - 500) {
                    finish();
                } else {
                    ToastUtil.show(getString(R.string.click_again_to_close_the_program_));
                }
            }
        } else if (addAccountMode) {
            // Add mode: a single back press clears AppConstants.adsEnabled and closes the screen.
            if (key == KeyEvent.KEYCODE_BACK) {
                if (accountPopup != null && accountPopup.isShowing()) {
                    accountPopup.dismiss();
                }
                AppConstants.adsEnabled = false;
                this.finish();
            }
        } else if (key == KeyEvent.KEYCODE_BACK) {
            if (accountPopup != null && accountPopup.isShowing()) {
                accountPopup.dismiss();
            }
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] > mHits[mHits.length - 1] - 500) {
                finishAllActivities(false);
            } else {
                ToastUtil.show(getString(R.string.click_again_to_close_the_program_));
            }
        }
        // Returns false for every key, including back.
        return false;
    }

    /**
     * 检查回跳Activity，根据传来的参数
     *
     * @return 是否已跳转
     */
    public final boolean redirectToReturnActivity() {
        // With no stored target there is nothing to redirect to.
        if (returnActivityName == null && returnTargetId == null) {
            return false;
        }
        // Three names reopen a screen, each with the target id under its own extra key (gt_id,
        // q_id, gj_g_id); QuizResultActivity and AnswerTopicActivity only finish. Every matched
        // case clears the guest flag and both AppConstants values, so a target is used once.
        if ("TopicContentActivity".equals(returnActivityName)) {
            AppConstants.isGuest = false;
            Intent intent = new Intent(LoginActivity.this, TopicContentActivity.class);
            intent.putExtra("gt_id", returnTargetId);
            startActivity(intent);
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            finish();
            return true;
        } else if ("AnswerQuestionActivity".equals(returnActivityName)) {
            AppConstants.isGuest = false;
            Intent intent = new Intent(LoginActivity.this, AnswerQuestionActivity.class);
            intent.putExtra("q_id", returnTargetId);
            startActivity(intent);
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            finish();
            return true;
        } else if ("TopicsInGroupActivity".equals(returnActivityName)) {
            AppConstants.isGuest = false;
            Intent intent = new Intent(LoginActivity.this, TopicsInGroupActivity.class);
            intent.putExtra("gj_g_id", returnTargetId);
            startActivity(intent);
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            finish();
            return true;
        } else if ("QuizResultActivity".equals(returnActivityName)) {
            AppConstants.isGuest = false;
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            finish();
            return true;
        } else if ("AnswerTopicActivity".equals(this.returnActivityName)) {
            AppConstants.isGuest = false;
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            finish();
            return true;
        }
        // A name that matches none of these returns false and leaves the stored values unchanged.
        return false;
    }

    /**
     * 第三方账号登录
     *
     * @param authType
     * @param id
     * @param refreshToken
     */
    public final void loginWithThirdParty(String authType, String id, String refreshToken) {
        // Sends type, uid, the token as access_token and action "login" to
        // AppConstants.connectAppUrl; AuthCallbackHandler type 4 receives the same three values
        // for handling the response.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", authType);
        params.addBodyParameter("uid", id);
        params.addBodyParameter("access_token", refreshToken);
        params.addBodyParameter("action", "login");
        NetworkHelper.postAsync(LoginActivity.this, AppConstants.connectAppUrl, params, new AuthCallbackHandler(this, authType, id, refreshToken, 4));
    }

    /**
     * 账号密码登录
     */
    public final void loginWithPassword() {
        // Without a network only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("请检查网络");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String username = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // An empty field hides the spinner and re-enables submit so the user can try again.
        if (TextUtils.isEmpty(username)) {
            loadingView.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            ToastUtil.show(getString(R.string.enter_the_username));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            loadingView.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            ToastUtil.show(getString(R.string.enter_the_password));
            return;
        }
        // Posts email, password and "ememberme" set to "1" in utf-8 to AppConstants.loginUrl;
        // LoginCallback 0 is passed as the second callback.
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("email", username);
        params.addBodyParameter("password", password);
        params.addBodyParameter("ememberme", "1");
        // ImageLoadCallback receives the plain password and the username.
        NetworkHelper.sendPost(this, AppConstants.loginUrl, params, new ImageLoadCallback(this, password, username, 6), new LoginCallback(this, 0));
    }
}

/*
 * Builds a settings screen and acts on taps on its rows. initView looks up every row, toggle and
 * label, registers this activity as each row's click listener, fills labels through
 * refreshDisplayValues, adds up the sizes of several cache folders and sets each toggle from a
 * stored boolean preference. initData then shows or hides the email row and starts a GET request
 * on the home address. initData uses emailRow, which only initView assigns, so initView has to run
 * first. onClick switches on the tapped view's id and either flips a toggle and stores its new
 * preference, opens a dialog, starts another screen or starts a network call.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.log.LogManager;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.util.AppHelper;
import app.util3.NetworkUtil;
import net.ellazo.ApiClient;
import net.ellazo.SessionHttpClient;
import layout.LayoutUtil;
import toast.ToastUtil;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.ui.ToggleView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

@SuppressWarnings("ALL")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public ToggleView voiceToggle;
    public ToggleView pushToggle;
    public TextView textSizeText;
    public TextView languageText;
    public TextView cacheSizeText;

    public RelativeLayout pushRow;
    public RelativeLayout voiceRow;
    public RelativeLayout clearCacheRow;
    public RelativeLayout textSizeRow;
    public RelativeLayout wrongQuestionRow;
    public RelativeLayout languageRow;
    public RelativeLayout logoutRow;
    public RelativeLayout rateRow;
    public RelativeLayout accountRow;
    public RelativeLayout aboutRow;
    public RelativeLayout phoneRow;
    public RelativeLayout emailRow;
    public RelativeLayout passwordRow;
    public RelativeLayout scoreRow;
    public RelativeLayout faqRow;
    public RelativeLayout memberRow;
    public LinearLayout adRow;
    public LinearLayout inspectRow;
    public RelativeLayout tuijianRow;
    /**
     * The three ToggleViews below are made non-clickable and non-focusable in initView. A tap on
     * them goes to the enclosing row, and onClick flips them from there.
     */
    public ToggleView adToggle;
    public ToggleView inspectToggle;
    public ToggleView tuijianToggle;
    public View divider1;
    public View divider2;
    /**
     * Raw list of AccountInfo records that readIntent loads. It stays null if the database query
     * throws.
     */
    public List accountList;
    public DbUtils accountDb;

    public View loadingView;
    /**
     * Holds "1" in night mode and "0" otherwise. onClick sets it just before it appends it as the
     * isnight parameter of a web page address.
     */
    public String nightFlag;

    /**
     * Closes the screen. It takes a View so it fits the shape of a click handler.
     */
    public void backBtn(View view) {
        finish();
    }

    @Override
    public final void readIntent() {
        //accountList数据库查询
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(BaseApplication.instance);
        config.setDbName("accountListInfo.db");
        config.setDbVersion(1);
        accountDb = DbUtils.create(config);

        try {
            // Reads every stored AccountInfo row. A DbException is only printed, and accountList
            // keeps its earlier value.
            accountList = accountDb.findAll(AccountInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void initData() {
        // When no user is logged in, the email row keeps the visibility from the layout. Otherwise
        // only a "guest" account type shows it.
        if(AppConstants.loginUserInfo != null){
            if (TextUtils.equals(AppConstants.loginUserInfo.getType(), "guest")){
                emailRow.setVisibility(View.VISIBLE);
            }else {
                emailRow.setVisibility(View.GONE);
            }
        }
        // Two separate SettingActivityCallbacks instances, each holding this activity, are passed
        // as the request's two callback arguments.
        SessionHttpClient.getRequest(AppConstants.homeUrl, new SettingActivityCallbacks(this),new SettingActivityCallbacks(this));

    }

    @Override
    public final void initView() {
        // The layout has to be set before injection and before any findViewById below, or the
        // lookups would find no views.
        setContentView(R.layout.activity_setting);
        ViewUtils.inject(this);

        AppUtils.setupTitleBar(this, getString(R.string.setting));

        loadingView = findViewById(R.id.loading_view);
        pushRow = (RelativeLayout) findViewById(R.id.push_layout);
        wrongQuestionRow = (RelativeLayout) findViewById(R.id.wrong_question_layout);
        voiceRow = (RelativeLayout) findViewById(R.id.voice_layout);
        accountRow = (RelativeLayout) findViewById(R.id.account_info_layout);
        emailRow = (RelativeLayout) findViewById(R.id.email_layout);
        aboutRow = (RelativeLayout) findViewById(R.id.about_us_layout);
        faqRow = (RelativeLayout) findViewById(R.id.faq_layout);
        textSizeRow = (RelativeLayout) findViewById(R.id.text_size_layout);
        languageRow = (RelativeLayout) findViewById(R.id.language_layout);
        logoutRow = (RelativeLayout) findViewById(R.id.logout_layout);
        clearCacheRow = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        rateRow = (RelativeLayout) findViewById(R.id.rate_layout);
        rateRow.setVisibility(View.GONE);
        memberRow = (RelativeLayout) findViewById(R.id.member_layout);
        scoreRow = (RelativeLayout) findViewById(R.id.score_layout);
        passwordRow = (RelativeLayout) findViewById(R.id.password_layout);
        phoneRow = (RelativeLayout) findViewById(R.id.phone_layout);

        voiceToggle = (ToggleView) findViewById(R.id.voice);
        pushToggle = (ToggleView) findViewById(R.id.push);
        textSizeText = (TextView) findViewById(R.id.text_size);
        languageText = (TextView) findViewById(R.id.language);
        cacheSizeText = (TextView) findViewById(R.id.cache_txt);
        adRow = (LinearLayout) findViewById(R.id.ad_layout);
        inspectRow = (LinearLayout) findViewById(R.id.inspect_answer_layout);

        tuijianRow = (RelativeLayout) findViewById(R.id.tuijian_update);
        divider1 = findViewById(R.id.line_divider_one);
        divider2 = findViewById(R.id.line_divider_two);
        adToggle = (ToggleView) findViewById(R.id.ad_toggle);
        // Turning off clicks on the toggle lets the row underneath receive the tap, so there is
        // one path that flips the state and writes the preference.
        adToggle.setClickable(false);
        adToggle.setFocusable(false);
        inspectToggle = (ToggleView) findViewById(R.id.inspect_toggle);
        inspectToggle.setClickable(false);
        inspectToggle.setFocusable(false);
        tuijianToggle = (ToggleView) findViewById(R.id.tuiijan_toggle);
        tuijianToggle.setClickable(false);
        tuijianToggle.setFocusable(false);

        tuijianRow.setOnClickListener(this);
        adRow.setOnClickListener(this);
        inspectRow.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
        pushRow.setOnClickListener(this);
        voiceRow.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        faqRow.setOnClickListener(this);
        wrongQuestionRow.setOnClickListener(this);
        textSizeRow.setOnClickListener(this);
        languageRow.setOnClickListener(this);
        scoreRow.setOnClickListener(this);
        emailRow.setOnClickListener(this);
        rateRow.setOnClickListener(this);
        memberRow.setOnClickListener(this);
        clearCacheRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        phoneRow.setOnClickListener(this);

        // Fills the text-size and language labels from preferences. It needs textSizeText and
        // languageText, which are assigned a few lines above.
        refreshDisplayValues();

        //计算缓存的大小
        long fileSize = 0;
        // fileSize1 to fileSize3 hold the three app folders. fileSize first collects the webview
        // folders and then becomes the grand total.
        long fileSize1 = 0;
        long fileSize2 = 0;
        long fileSize3 = 0;

        File cacheDir = MediaFileUtils.getCacheSubDir("cache");
        File pictureDir = MediaFileUtils.getPictureDir();
        File noNetDir = MediaFileUtils.getCacheSubDir("noNet");
        // Any exception skips the remaining measurements, but sizes already measured still count
        // toward the total.
        try {
            fileSize1 = OpenIdProvider.getInstance().getFolderSize(cacheDir);
            fileSize2 = OpenIdProvider.getInstance().getFolderSize(pictureDir);
            fileSize3 = OpenIdProvider.getInstance().getFolderSize(noNetDir);
            // listFiles can return null, so the loop only runs on a real listing. A directory
            // counts when its lower-cased name contains "webview", so both "WebView" and
            // "app_webview" match.
            File[] dirs = BaseApplication.instance.getCacheDir().listFiles();
            if(dirs != null){
                for(File f : dirs){
                    if(f.isDirectory() && f.getName().toLowerCase().contains("webview")){
                        fileSize += OpenIdProvider.getInstance().getFolderSize(f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, 2 MB of pictures plus 1 MB of webview data gives 3145728 bytes, which falls
        // in the megabyte branch and shows "3.00M".
        fileSize = fileSize1 + fileSize2 + fileSize3 + fileSize;
        NumberFormat format = new DecimalFormat("0.00");
        // Picks the largest unit under which the total stays below 1024, dividing by 1024, 1024²
        // or 1024³. The "0.00" pattern always prints two decimals, so 1536 bytes shows "1.50K",
        // 500 bytes shows "500.00B" and 0 bytes shows "0.00B".
        String cacheSize = fileSize < 1024L ? format.format((double) fileSize) + "B"
                : fileSize < 1048576L ? format.format(fileSize / 1024.0) + "K"
                : fileSize < 1073741824L ? format.format(fileSize / 1048576.0) + "M"
                : format.format(fileSize / 1073741824.0) + "G";
        // Prepending an empty string turns the result into a CharSequence for setText.
        cacheSizeText.setText("" + cacheSize);

        // Each toggle reflects its own stored flag with its own default. Voice, push and
        // recommended-update default to on, and ads and inspected answers default to off.
        if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
            voiceToggle.setCurrentToggleState(true);
        } else {
            voiceToggle.setCurrentToggleState(false);
        }

        if (HttpUtils2.getBooleanPref("toggleViewPush", true)) {
            pushToggle.setCurrentToggleState(true);
        } else {
            pushToggle.setCurrentToggleState(false);
        }

        if (HttpUtils2.getBooleanPref("showAd", false)) {
            adToggle.setCurrentToggleState(true);
        } else {
            adToggle.setCurrentToggleState(false);
        }

        if (HttpUtils2.getBooleanPref("showTuijian", true)) {
            tuijianToggle.setCurrentToggleState(true);
        } else {
            tuijianToggle.setCurrentToggleState(false);
        }

        if (HttpUtils2.getBooleanPref("showInspAns", false)) {
            inspectToggle.setCurrentToggleState(true);
        } else {
            inspectToggle.setCurrentToggleState(false);
        }

        // Guests lose the account, wrong-question and logout rows along with their two dividers.
        if(AppConstants.isGuest){
            accountRow.setVisibility(View.GONE);
            wrongQuestionRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        // The account row is hidden here whatever the guest check above decided.
        accountRow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the push case uses this shared variable. The other cases build their own intents.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.push_layout://推送通知
                intent = new Intent(SettingActivity.this, SettingPushAcitvity.class);
                startActivity(intent);
                break;
            case R.id.voice_layout://语音播报
                // Reads the current state, flips it, redraws and stores the negated value. A
                // toggle that is on becomes off and stores false.
                boolean checkVoice = voiceToggle.getCurrentToggleState();
                voiceToggle.setCurrentToggleState(!checkVoice);
                voiceToggle.invalidate();
                HttpUtils2.putBooleanPref("toggleViewVoice", !checkVoice);
                break;
            case R.id.text_size_layout://字体大小
            {
                // A stored size of 2 (the default) pre-checks the second option, which
                // refreshDisplayValues labels "larger".
                int textSizeValue = HttpUtils2.getIntPref("textSize", 2);
                SoftReference<Context> textSizeContextRef = new SoftReference<>(this);
                // The builder and the five checkboxes live in static DialogHelper fields, so
                // setTextSizeChecked and confirmTextSize can reach them. Each time a dialog opens,
                // these fields are overwritten. The SoftReference is read right away while the
                // activity is alive.
                DialogHelper.builder = new AlertDialog.Builder(textSizeContextRef.get(), DialogHelper.getDialogTheme());
                View textSizeView = View.inflate(textSizeContextRef.get(), R.layout.p11_dialog_text_size, null);
                // 夜间模式与日间模式使用不同的背景
                textSizeView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                // The dialog is shown first and its window content is then replaced with the
                // inflated view. The findViewById calls below search that replaced content.
                AlertDialog textSizeDialog = DialogHelper.builder.show();
                textSizeDialog.getWindow().setContentView(textSizeView);
                textSizeDialog.setCanceledOnTouchOutside(true);
                RelativeLayout textSizeOption1 = (RelativeLayout) textSizeDialog.findViewById(R.id.relativeLayout1);
                RelativeLayout textSizeOption2 = (RelativeLayout) textSizeDialog.findViewById(R.id.relativeLayout2);
                RelativeLayout textSizeOption3 = (RelativeLayout) textSizeDialog.findViewById(R.id.relativeLayout3);
                RelativeLayout textSizeOption4 = (RelativeLayout) textSizeDialog.findViewById(R.id.relativeLayout4);
                RelativeLayout textSizeOption5 = (RelativeLayout) textSizeDialog.findViewById(R.id.relativeLayout5);
                DialogHelper.firstCheckBox = (CheckBox) textSizeDialog.findViewById(R.id.cb_1);
                DialogHelper.secondCheckBox = (CheckBox) textSizeDialog.findViewById(R.id.cb_2);
                DialogHelper.thirdCheckBox = (CheckBox) textSizeDialog.findViewById(R.id.cb_3);
                DialogHelper.fourthCheckBox = (CheckBox) textSizeDialog.findViewById(R.id.cb_4);
                DialogHelper.fifthCheckBox = (CheckBox) textSizeDialog.findViewById(R.id.cb_5);
                // Marks the stored size before any listeners are attached, so the dialog opens
                // with the current choice checked.
                DialogHelper.setTextSizeChecked(textSizeValue);
                ((Button) textSizeDialog.findViewById(R.id.btn_dlg_dismiss)).setOnClickListener(button -> textSizeDialog.dismiss());
                ((Button) textSizeDialog.findViewById(R.id.bt_confirm)).setOnClickListener(button -> DialogHelper.confirmTextSize(textSizeDialog, textSizeContextRef));
                // Row n passes n, which matches refreshDisplayValues, where 1 is large and 5 is
                // small.
                textSizeOption1.setOnClickListener(row -> DialogHelper.setTextSizeChecked(1));
                textSizeOption2.setOnClickListener(row -> DialogHelper.setTextSizeChecked(2));
                textSizeOption3.setOnClickListener(row -> DialogHelper.setTextSizeChecked(3));
                textSizeOption4.setOnClickListener(row -> DialogHelper.setTextSizeChecked(4));
                textSizeOption5.setOnClickListener(row -> DialogHelper.setTextSizeChecked(5));
                break;
            }
            case R.id.language_layout://语言
            {
                // Language follows the same static-field pattern as the text-size dialog, with
                // three options and a default of 1.
                int languageValue = HttpUtils2.getIntPref("language", 1);
                SoftReference<Context> languageContextRef = new SoftReference<>(this);
                DialogHelper.builder = new AlertDialog.Builder(languageContextRef.get(), DialogHelper.getDialogTheme());
                View languageView = View.inflate(languageContextRef.get(), R.layout.p11_dialog_language, null);
                // 夜间模式与日间模式使用不同的背景
                languageView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                AlertDialog languageDialog = DialogHelper.builder.show();
                languageDialog.getWindow().setContentView(languageView);
                languageDialog.setCanceledOnTouchOutside(true);
                RelativeLayout languageOption1 = (RelativeLayout) languageDialog.findViewById(R.id.relativeLayout1);
                RelativeLayout languageOption2 = (RelativeLayout) languageDialog.findViewById(R.id.relativeLayout2);
                RelativeLayout languageOption3 = (RelativeLayout) languageDialog.findViewById(R.id.relativeLayout3);
                DialogHelper.firstCheckBox = (CheckBox) languageDialog.findViewById(R.id.cb_1);
                DialogHelper.secondCheckBox = (CheckBox) languageDialog.findViewById(R.id.cb_2);
                DialogHelper.thirdCheckBox = (CheckBox) languageDialog.findViewById(R.id.cb_3);
                DialogHelper.setLanguageChecked(languageValue);
                ((Button) languageDialog.findViewById(R.id.btn_dlg_dismiss)).setOnClickListener(button -> languageDialog.dismiss());
                ((Button) languageDialog.findViewById(R.id.bt_confirm)).setOnClickListener(button -> DialogHelper.confirmLanguage(languageDialog, languageContextRef));
                // Options 1 to 3 may be stored, but refreshDisplayValues gives value 1 one label
                // and gives both 2 and 3 the other.
                languageOption1.setOnClickListener(row -> DialogHelper.setLanguageChecked(1));
                languageOption2.setOnClickListener(row -> DialogHelper.setLanguageChecked(2));
                languageOption3.setOnClickListener(row -> DialogHelper.setLanguageChecked(3));
                break;
            }
            case R.id.wrong_question_layout:            //错题收藏
                // Opens the wrong-question list and passes flag "1" as an extra.
                Intent wrongQuestIntent = new Intent(this, WrongQuestionActivity.class);
                wrongQuestIntent.putExtra("flag", "1");
                startActivity(wrongQuestIntent);
                break;
            case R.id.clear_cache_layout://清除离线缓存
                // Shows the loading overlay, then runs clearConfig on a new background thread so
                // the UI thread is not blocked while config is cleared.
                loadingView.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.clearConfig();
                    }
                }).start();
                break;
            case R.id.rate_layout:
                try {
                    // Asks a store app to open this package's page. If nothing handles the market
                    // scheme, startActivity throws, and the catch shows a toast instead.
                    Intent lIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getPackageName()));
                    startActivity(lIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getString(R.string.no_market_message));
                }
                break;
            case R.id.account_info_layout: //账号
                // The last argument, false, is passed to AppHelper.launch in each of these three
                // cases.
                AppHelper.launch(this, AccountManagerActivity.class, false);
                break;
            case R.id.email_layout:
                AppHelper.launch(this, CheckEmailActivity.class, false);
                break;
            case R.id.about_us_layout://关于我们
                AppHelper.launch(this, AboutUsActivity.class, false);
                break;
            case R.id.ad_layout://不显示广告
                // Switching ads on is not done in place. Instead, a confirm dialog offers a VIP
                // upgrade, and its result goes to a new SettingActivityCallbacks.
                if (adToggle.getCurrentToggleState() == false) {
                    DialogHelper.showConfirmDialog(this,
                            getString(R.string.before_show_ads_title),
                            getString(R.string.before_show_ads_msg) + "<font color=\"#ff9d17\">"
                                    + getString(R.string.before_show_ads_upgrade_to_vip) + "</font>"
                                    + getString(R.string.before_show_ads_msg_end),
                            "", getString(R.string.give_up),
                            getString(R.string.sent_consultation), new SettingActivityCallbacks(this), null);
                } else {

                    // This branch runs only when the toggle is on, so checkadShow is true, the
                    // preference becomes false and the profile receives ad=1.
                    boolean checkadShow = adToggle.getCurrentToggleState();
                    adToggle.setCurrentToggleState(!checkadShow);
                    adToggle.invalidate();
                    HttpUtils2.putBooleanPref("showAd", !checkadShow);
                    if (checkadShow) {
                        ApiClient.editProfile("ad", "1", null, null);
                    } else {
                        ApiClient.editProfile("ad", "0", null, null);
                    }
                }
                break;
            case R.id.tuijian_update://是否推荐更新
                // Both branches flip the toggle and store the new value, so each tap inverts
                // showTuijian. The global updateChecked flag is then set either way.
                boolean checktuijian = tuijianToggle.getCurrentToggleState();
                if (!checktuijian) {
                    tuijianToggle.setCurrentToggleState(!checktuijian);
                    tuijianToggle.invalidate();
                    HttpUtils2.putBooleanPref("showTuijian", !checktuijian);
                } else {
                    tuijianToggle.setCurrentToggleState(!checktuijian);
                    tuijianToggle.invalidate();
                    HttpUtils2.putBooleanPref("showTuijian", !checktuijian);
                }
                AppConstants.updateChecked = true;
                break;
            case R.id.inspect_answer_layout://是否显示质检所拉取的答案
                // Turning inspected answers on first asks for confirmation through a LogManager
                // listener, which gets this activity and the current state (false).
                boolean checkInsp = inspectToggle.getCurrentToggleState();
                if (!checkInsp) {
                    LogManager inspectListener = new LogManager();
                    inspectListener.target = this;
                    inspectListener.initialized = checkInsp;
                    DialogHelper.showConfirmDialog(this,
                            getString(R.string.before_show_ads_title),
                            getString(R.string.before_show_inspect_ans),
                            "", getString(R.string.give_up),
                            getString(R.string.str_393), inspectListener, null);

                } else {
                    // This branch runs only when the toggle is on, so the preference becomes false
                    // and the profile receives getinspectanswer=0.
                    inspectToggle.setCurrentToggleState(!checkInsp);
                    inspectToggle.invalidate();
                    HttpUtils2.putBooleanPref("showInspAns", !checkInsp);
                    if (checkInsp) {
                        ApiClient.editProfile("getinspectanswer", "0", null, null);
                    } else {
                        ApiClient.editProfile("getinspectanswer", "1", null, null);
                    }

                }

                break;
            case R.id.logout_layout://登出
                // Logs out only when a network is available. The analytics sign-off happens before
                // the POST with empty parameters, and the response goes to a
                // SettingActivityCallbacks.
                if (NetworkUtil.isNetworkAvailable()) {
                    MobclickAgent.onProfileSignOff();
                    RequestParams params = new RequestParams();
                    NetworkHelper.postAsync(this, AppConstants.logoutUrl, params, new SettingActivityCallbacks(this));
                } else {
                    ToastUtil.showToast(getString(R.string.network_or));
                }
                break;
            case R.id.member_layout:
                // The night-mode flag is passed to the web page so it can match the app's theme.
                if(HttpUtils2.isNightMode()){
                    nightFlag = "1";
                }else{
                    nightFlag = "0";
                }
                LayoutUtil.openWebView(this, "https://www.quizhub.example/member/checklogout/?iswebview=1&isnight=" + nightFlag);
                break;
            case R.id.score_layout:
                // Same store-page launch as the rate row, but it first checks for a network and
                // shows a toast when there is none.
                if (NetworkUtil.isNetworkAvailable()) {
                    try {

                        Intent newIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getPackageName()));
                        startActivity(newIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getString(R.string.no_market_message));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.network_or));
                }
                break;
            case R.id.faq_layout:
                if(HttpUtils2.isNightMode()){
                    nightFlag = "1";
                }else{
                    nightFlag = "0";
                }
                LayoutUtil.openWebView(this, "https://www.quizhub.example/faq.html?iswebview=1&isnight=" + nightFlag);
                break;
            case R.id.password_layout:
                // Guests are sent to phone registration with addAccount=true to create an account.
                // Registered users go to the password change screen.
                if(AppConstants.isGuest) {
                    Intent modify_intent = new Intent(this, RegisterPhoneActivity.class);
                    modify_intent.putExtra("addAccount", true);
                    startActivity(modify_intent);
                }else{
                    Intent modify_intent = new Intent(this, ModifyPDActivity.class);
                    startActivity(modify_intent);
                }
                break;
            case R.id.phone_layout:
                // A registered user with a non-empty phone goes to the change-phone screen with
                // that number. A user with no phone, or with no user info loaded, goes to code
                // verification with "0".
                if (AppConstants.isGuest) {
                    Intent modify_intent = new Intent(this, RegisterPhoneActivity.class);
                    modify_intent.putExtra("addAccount", true);
                    startActivity(modify_intent);
                } else {
                    String phone = "";
                    if (AppConstants.specificUserInfo != null){
                        phone = AppConstants.specificUserInfo.getPhone();
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        Intent modify_intent = new Intent(this, ChangePhoneActivity.class);
                        modify_intent.putExtra("phoneNumber", phone);
                        startActivity(modify_intent);
                    } else {
                        PhoneVerifyCodeActivity.launch(this, "0");
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any global loading dialog is dismissed first, whatever the request code.
        if(AppConstants.loadingDialog != null){
            AppConstants.loadingDialog.dismiss();
        }

        switch (requestCode) {

            // Request code 1 leads to cache clearing. A cancelled request returns an empty
            // grantResults, which the length check sends to the denial toast.
            case 1:
                // 如果请求被取消了，那么结果数组就是空的
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // On grant, this does the same clearing as the clear-cache row: it shows the
                    // overlay and runs clearConfig on a new thread.
                    loadingView.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.clearConfig();
                        }
                    }).start();
                    // 权限被授予了
                } else {

                    Toast.makeText(this, "权限被禁止，无法正常显示内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The superclass handler runs last, after this activity has reacted to the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //刷新文字显示内容
    public final void refreshDisplayValues() {
        // Maps the stored size, 1 to 5, to a label, with 2 as the default. Any other value leaves
        // the label as it was.
        int textSizeValue = HttpUtils2.getIntPref("textSize", 2);
        switch (textSizeValue) {
            case 1:
                textSizeText.setText(getString(R.string.text_size_large));
                break;
            case 2:
                textSizeText.setText(getString(R.string.text_size_larger));
                break;
            case 3:
                textSizeText.setText(getString(R.string.text_size_medium));
                break;
            case 4:
                textSizeText.setText(getString(R.string.text_size_smaller));
                break;
            case 5:
                textSizeText.setText(getString(R.string.text_size_small));
                break;
        }

        // Only value 1 gets the first label. Every other stored value, including 2 and 3, shows
        // the second label.
        int language = HttpUtils2.getIntPref("language", 1);
        if (language == 1) {
            languageText.setText("简体中文");
        } else {
            languageText.setText("繁体中文");
        }
    }



}

/*
 * Drives a profile screen: it renders a user's profile from JSON, lets each row be edited, and
 * sends each change to the server through ApiClient. onResume shows any JSON cached under cacheKey
 * at once, then requests fresh data for the user_id from the launching intent; parseUserInfo turns
 * JSON into userInfo and showUserInfo fills the views and rebuilds privacyItems. Taps go through
 * onClick, which starts editors, pickers or dialogs whose answers return to onActivityResult by
 * request code: 0 introduction, 1 work, 2 signature, 3 college, 4 gallery, 5 crop, 6 camera, 7
 * city. A new portrait runs permission check, camera or gallery, cropImage, then decode, save and
 * upload on a background thread. The profileChanged flag, set by text, city and crop results,
 * makes the next onResume skip reloading.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.ui.CircularImage;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.resolve.AppUtils;
import image.ImageUrlHelper;
import app.common.util.BitmapHelper;
import navigation.ActivityNavigator;
import net.ellazo.ApiClient;
import permission.PermissionRequester;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util.AppHelper;
import app.util3.NetworkUtil;
import display.WindowUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Properties;

/**
 * The view fields below are filled by initView, and every other method reads them without null
 * checks, so initView must have run first. A single onClick serves every registered row and
 * dispatches on the view id.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    public static final int initialValue;

    static {
        initialValue = 0;
    }

    /**
     * The uploader gets this activity and is built once, so the same Runnable instance is handed
     * to a new Thread for every finished crop.
     */
    public PersonalDataActivity() {
        privacyItems = new ArrayList<>();
        profileChanged = false;
        portraitUploader = new PortraitUploader(this, 0);
    }

    public TextView genderText;
    public TextView introductionText;
    public TextView workText;
    public TextView signatureText;
    public TextView collegeText;
    public Button privacyButton;
    public LinearLayout portraitLayout;
    public LinearLayout refreshLayout;
    public LinearLayout genderLayout;
    public LinearLayout birthdayLayout;
    public LinearLayout cityLayout;
    public LinearLayout collegeLayout;
    public LinearLayout workLayout;
    public LinearLayout signatureLayout;
    public LinearLayout introductionLayout;
    public LinearLayout identityLayout;
    public LinearLayout otfLayout;
    public TextView birthdayText;
    public TextView cityText;
    public TextView nicknameText;
    public TextView identityText;
    public TextView buyVipText;
    public TextView vipExpireText;
    public TextView otfExpireText;
    public TextView otfLinkText;
    public CircularImage headImage;

    public ImageView genderSecretIcon;
    public ImageView birthdaySecretIcon;
    public ImageView citySecretIcon;
    public ImageView abilitySecretIcon;
    public ImageView workSecretIcon;
    public ImageView vipSecretIcon;
    public ImageView loginTimeSecretIcon;
    public TextView abilityText;
    public TextView lastLoginText;

    /**
     * Read from the "user_id" extra in initView; fetchUserInfo does nothing while it is null.
     */
    public String userId;
    /**
     * Last profile parsed from JSON; showUserInfo dereferences it on every line, which is why
     * parseUserInfo only calls it after a non-null parse.
     */
    public SpecificUserInfo userInfo;
    /**
     * Rebuilt by showUserInfo as "label-value" strings, for example "性别-2" when gender_open is
     * "2", and passed unchanged to the privacy screen; it is empty until the first profile has
     * been shown.
     */
    public final ArrayList<String> privacyItems;

    /**
     * Consumed once by onResume: when true, the cache reload and fetch are skipped for that resume
     * and the flag is cleared, so text just entered in an editor is not overwritten by older
     * cached JSON.
     */
    public boolean profileChanged;
    public final PortraitUploader portraitUploader;
    /**
     * Preference key for the cached profile JSON, fixed in initView from AppConstants.stateFlag
     * and the profile URL template; if stateFlag changes later, onResume still reads the old key.
     */
    public String cacheKey;

    /**
     * Date last handed to the birthday picker, with a 1-based month; DatePickerDialog counts
     * months from 0, hence the minus one where the dialog is built.
     */
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    public View otfDivider;

    /**
     * Privacy icons, loaded lazily by setPrivacyIcon and kept for the activity's lifetime, so one
     * Drawable instance can be shown by several ImageViews at once.
     */
    public Drawable iconOpenDrawable;
    public Drawable iconFriendsDrawable;
    public Drawable iconPrivateDrawable;
    public Drawable iconHiddenDrawable;

    /**
     * Topic id sent as "gt_id" when the link text is tapped; it is null until showUserInfo has
     * run.
     */
    public String otfUrlId;
    /**
     * Content URI the crop activity writes into; it is set by cropImage and read by request 5, so
     * a crop result arriving before cropImage ran would find it null.
     */
    public Uri cropOutputUri;
    /**
     * Where the camera writes its photo; set by takePhoto and cropped when request 6 returns
     * RESULT_OK.
     */
    public Uri cameraOutputUri;

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_personal_data);
        // The key depends on AppConstants.stateFlag at this moment, so the cache read in onResume
        // belongs to whichever user was current when the screen was built.
        this.cacheKey = app.util3.CommonUtil.md5Concat(AppConstants.stateFlag, AppConstants.profileUrlTemplate);
        // 接收传递过来的用户id
        this.userId = getIntent().getStringExtra("user_id");
        AppUtils.setupTitleBar(this, getString(R.string.settings_personal_data));
        // The title bar's right button is reused as the entry to the privacy settings; it is
        // relabelled and made visible here and routed to onClick like the rows.
        Button button = findViewById(R.id.btn_title_right);
        this.privacyButton = button;
        button.setText("隐私");
        this.privacyButton.setVisibility(View.VISIBLE);
        // 头部头像
        this.portraitLayout = findViewById(R.id.lin1);
        this.refreshLayout = findViewById(R.id.refresh_lin);
        // 性别
        this.genderLayout = findViewById(R.id.lin2);
        this.birthdayLayout = findViewById(R.id.lin4);
        this.cityLayout = findViewById(R.id.lin5);
        this.collegeLayout = findViewById(R.id.lin7);
        this.workLayout = findViewById(R.id.lin6);
        this.signatureLayout = findViewById(R.id.lin9);
        this.introductionLayout = findViewById(R.id.lin3);
        this.identityLayout = findViewById(R.id.lin8);
        LinearLayout vipLayout = findViewById(R.id.vip_lin);
        this.otfLayout = findViewById(R.id.otf_lin);
        this.headImage = findViewById(R.id.head_iv);
        this.genderText = findViewById(R.id.gender_tv_2);
        this.introductionText = findViewById(R.id.self_introduction_tv);
        this.workText = findViewById(R.id.work_tv);
        this.signatureText = findViewById(R.id.jianjie_tv);
        this.collegeText = findViewById(R.id.college_tv);
        this.birthdayText = findViewById(R.id.birthday_tv);
        this.cityText = findViewById(R.id.city_tv);
        this.nicknameText = findViewById(R.id.nickname_tv);
        this.identityText = findViewById(R.id.identity_tv_2);
        this.buyVipText = findViewById(R.id.buy_vip);
        this.vipExpireText = findViewById(R.id.vip_outtime);
        this.otfExpireText = findViewById(R.id.otf_outtime);
        this.otfLinkText = findViewById(R.id.link_text);

        this.genderSecretIcon = findViewById(R.id.secret_icon);
        this.birthdaySecretIcon = findViewById(R.id.birthday_secret_icon);
        this.citySecretIcon = findViewById(R.id.city_secret_icon);
        this.abilitySecretIcon = findViewById(R.id.ability_secret_icon);
        this.workSecretIcon = findViewById(R.id.work_icon_0);
        this.vipSecretIcon = findViewById(R.id.vip_secret_icon);
        ImageView abilityIcon = findViewById(R.id.ability_icon);
        this.loginTimeSecretIcon = findViewById(R.id.logintime_icon);
        this.abilityText = findViewById(R.id.ability_text);
        TextView abilityLabel = findViewById(R.id.ability_label);
        this.lastLoginText = findViewById(R.id.logintime_text);
        ImageView abilityArrow = findViewById(R.id.ability_arrow);

        // The ability row's privacy icon stays hidden, although its open value is still listed in
        // privacyItems.
        this.abilitySecretIcon.setVisibility(View.GONE);
        this.otfDivider = findViewById(R.id.otfDivider);

        // Only the views registered from here on reach onClick; rows found above without a
        // listener do not respond to taps.
        this.portraitLayout.setOnClickListener(this);
        this.refreshLayout.setOnClickListener(this);
        this.genderLayout.setOnClickListener(this);
        this.birthdayLayout.setOnClickListener(this);
        this.cityLayout.setOnClickListener(this);
        this.collegeLayout.setOnClickListener(this);
        this.workLayout.setOnClickListener(this);
        this.signatureLayout.setOnClickListener(this);
        this.introductionLayout.setOnClickListener(this);
        this.identityLayout.setOnClickListener(this);
        this.buyVipText.setOnClickListener(this);
        this.otfLinkText.setOnClickListener(this);
        // In night mode the two link-style texts are recoloured; other texts keep their layout
        // colours.
        if (HttpUtils2.isNightMode()) {
            this.buyVipText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.green_night_green));
            this.otfLinkText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.green_night_green));
        }
        this.privacyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a network the tap is dropped silently, including rows that only open a local
        // editor or picker.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        final int id = view.getId();
        Intent intent;
        // The privacy screen receives the list as it stands; before the first showUserInfo it is
        // empty.
        if (id == R.id.btn_title_right) {
            intent = new Intent(this, SetSecreetActivity.class);
            intent.putStringArrayListExtra("data", this.privacyItems);
            startActivity(intent);
            return;
        }
        if (id == R.id.lin4) {
            // The birthday text is in the "yyyy-MM-dd" form showUserInfo writes, so "1995-07-20"
            // gives 1995, 7 and 20 and the picker opens on month index 6. An empty text falls back
            // to 1 January 1990.
            final String charSequence = this.birthdayText.getText().toString();
            if (charSequence != null && !charSequence.equals("")) {
                final String[] split = charSequence.split("-");
                birthYear = Integer.parseInt(split[0]);
                birthMonth = Integer.parseInt(split[1]);
                birthDay = Integer.parseInt(split[2]);
            } else {
                birthYear = 1990;
                birthMonth = 1;
                birthDay = 1;
            }
            // The chosen date is handled by the listener with tag 1, not by onActivityResult.
            final Dialog birthPickerDialog = new DatePickerDialog(this, 3, new BirthdayDateSetListener(1, this),
                    birthYear, birthMonth - 1, birthDay);
            birthPickerDialog.show();
            // The window is made transparent only after show(), once the dialog window exists.
            WindowUtils.makeWindowTransparent(birthPickerDialog.getWindow());
            return;
        }
        if (id == R.id.lin5) {
            // The current city text is passed along; the selection comes back as request 7 with
            // province, city and code extras.
            final String charSequence2 = this.cityText.getText().toString();
            intent = new Intent();
            intent.setClass(this, SelectAddressActivity.class);
            intent.putExtra("city", charSequence2);
            startActivityForResult(intent, 7);
            return;
        }
        if (id == R.id.lin8) {
            // The two-option layout is reused with its third and fourth entries made visible,
            // giving four identity choices.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View inflate = View.inflate(this, R.layout.profile_gender_or_portrait_dialog_layout, null);
            final TextView text = inflate.findViewById(R.id.man_dia_tv);
            text.setText("学生");
            final TextView text2 = inflate.findViewById(R.id.woman_dia_tv);
            text2.setText("家长");
            final TextView text3 = inflate.findViewById(R.id.third_dia_tv);
            text3.setVisibility(View.VISIBLE);
            text3.setText("老师");
            final TextView text4 = inflate.findViewById(R.id.fouth_dia_tv);
            text4.setVisibility(View.VISIBLE);
            text4.setText("其他");
            if (HttpUtils2.isNightMode()) {
                text.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
                text2.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
                text3.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
                text4.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
            }
            final AlertDialog create = builder.create();
            create.show();
            // The custom view is set after show(), so it replaces the content the AlertDialog
            // installs when it is first shown.
            WindowUtils.makeWindowTransparent(create.getWindow());
            create.getWindow().setContentView(inflate);
            // 学生
            text.setOnClickListener(new IdentityOptionListener(this, create, 0));
            // 家长
            text2.setOnClickListener(new IdentityOptionListener(this, create, 1));
            // Each listener shares the dialog and carries the index of its option in the displayed
            // order 学生, 家长, 老师, 其他, from 0 to 3.
            text3.setOnClickListener(new IdentityOptionListener(this, create, 2));
            text4.setOnClickListener(new IdentityOptionListener(this, create, 3));
        } else {
            if (id == R.id.lin1) {
                Properties properties = new Properties();
                // The system build.prop is read so the portrait flow can branch on the device;
                // try-with-resources closes the stream, and any read failure falls back to the
                // normal choice dialog.
                try (FileInputStream buildProp = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                    properties.load(buildProp);
                } catch (IOException e) {
                    e.printStackTrace();
                    showOptionDialog(getString(R.string.personaldata_alert_dialog_take), getString(R.string.personaldata_alert_dialog_select_photo), "modifyPortrait");
                    return;
                }
                // MIUI 设备直接从相册选择
                if (properties.getProperty("ro.miui.ui.version.code", null) == null && properties.getProperty("ro.miui.ui.version.name", null) == null && properties.getProperty("ro.miui.internal.storage", null) == null) {
                    // Reached when none of the three properties is present: the user picks between
                    // taking a photo and choosing one.
                    showOptionDialog(getString(R.string.personaldata_alert_dialog_take), getString(R.string.personaldata_alert_dialog_select_photo), "modifyPortrait");
                    return;
                }
                // When any of the three properties is present, the choice dialog is skipped and
                // the gallery path runs; the action is matched by comparing this exact resource
                // string.
                requestPermissionForAction(getString(R.string.personaldata_alert_dialog_select_photo));
            } else if (id == R.id.refresh_lin) {
                // The row is disabled before the request so repeated taps do not send duplicate
                // profile requests while one is pending.
                this.refreshLayout.setEnabled(false);
                // Requests the profile of AppConstants.stateFlag, not userId; the two callbacks
                // carry tags 4 and 5.
                ApiClient.showProfile(AppConstants.stateFlag, new PersonalDataCallback(this, 4),
                        new PersonalDataCallback(this, 5));
            } else if (id == R.id.lin2) {
                // 修改性别
                showOptionDialog(getString(R.string.option_dialog_first_update),
                        getString(R.string.option_dialog_second_update), "modifySex");
            } else if (id == R.id.lin3) {
                // Each editor gets a title, the trimmed current value and, except college, a
                // length limit (introduction 140, work 20, signature 15); the new text returns in
                // the "key" extra under request codes 0, 1, 3 and 2.
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("titleName", getString(R.string.self_introduction));
                intent.putExtra("oriValue", introductionText.getText().toString().trim());
                intent.putExtra("limit", 140);
                startActivityForResult(intent, 0);
            } else if (id == R.id.lin6) {
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("titleName", getString(R.string.work));
                intent.putExtra("limit", 20);
                intent.putExtra("oriValue", workText.getText().toString().trim());
                startActivityForResult(intent, 1);
            } else if (id == R.id.lin7) {
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("titleName", getString(R.string.personaldata_college_head));
                intent.putExtra("oriValue", collegeText.getText().toString().trim());
                startActivityForResult(intent, 3);
            } else if (id == R.id.lin9) {
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("titleName", getString(R.string.personaldata_jianjie_head));
                intent.putExtra("limit", 15);
                intent.putExtra("oriValue", signatureText.getText().toString().trim());
                startActivityForResult(intent, 2);
            } else if (id == R.id.buy_vip) {
                // Opens the purchase screen through the navigator; the last argument is passed as
                // false.
                ActivityNavigator.launch(this, BuyVIPActivity.class, false);
            } else if (id == R.id.link_text) {
                // 帖子跳转
                intent = new Intent(this, TopicContentActivity.class);
                // otfUrlId is null if the profile has not yet been shown or carries no topic id.
                intent.putExtra("gt_id", this.otfUrlId);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // The camera returns its photo through the output URI set in takePhoto and may deliver no
        // result intent, so only request 6 continues without one. Only the request code picks the
        // branch; the result code is read only for request 6.
        if (intent == null && requestCode != 6) {
            return;
        }
        // Request 0 (introduction) is handled in the final else; codes 1 to 7 are handled here and
        // any other code falls through with no effect.
        if (requestCode != 0) {
            if (requestCode == 1) {
                // Each text edit follows the same three steps: show the new value at once, send it
                // to the server under its column name, and flag the change so onResume keeps it.
                final String work = intent.getStringExtra("key");
                this.workText.setText(work);
                this.setPrivacyItems("work", work);
                profileChanged = true;
            } else if (requestCode == 2) {
                final String signature = intent.getStringExtra("key");
                this.signatureText.setText(signature);
                this.setPrivacyItems("signature", signature);
                profileChanged = true;
            } else if (requestCode == 3) {
                final String college = intent.getStringExtra("key");
                this.collegeText.setText(college);
                // The college text is sent under the column "university_code".
                this.setPrivacyItems("university_code", college);
                profileChanged = true;
            } else if (requestCode == 4) {
                // A picked image is copied into a cache file with a timestamp in its name, so two
                // picks never share a file, then wrapped in a FileProvider URI the crop activity
                // can be granted access to.
                Uri data = intent.getData();
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                boolean copied = false;
                try {
                    final File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
                    inputStream = this.getContentResolver().openInputStream(data);
                    if (inputStream != null) {
                        fileOutputStream = new FileOutputStream(file);
                        final byte[] buffer = new byte[4096];
                        // Copies in 4096-byte chunks until read returns zero or less.
                        while (true) {
                            final int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        // The authority must match the FileProvider declared for this app; the
                        // same string is used in takePhoto and cropImage.
                        data = FileProvider.getUriForFile(this, "com.cysania.iq.client", file);
                        copied = true;
                    }
                } catch (Exception ex) {
                    // On any failure the user sees a toast and copied stays false, so no crop is
                    // started.
                    ex.getMessage();
                    ToastUtil.show("图片读取失败，请重试");
                } finally {
                    // Both streams are closed here whether or not the copy succeeded; close errors
                    // are ignored.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception ex2) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ex3) {
                        }
                    }
                }
                // Only a completed copy is cropped; a null input stream ends the flow silently
                // with no toast.
                if (copied) {
                    cropImage(data);
                }
            } else if (requestCode == 5) {
                intent.getExtras();
                Bitmap bitmap = null;
                try {
                    // The crop activity wrote its output to cropOutputUri, not to the result
                    // intent, so the image is decoded from that URI.
                    try (InputStream cropStream = this.getContentResolver().openInputStream(cropOutputUri)) {
                        bitmap = BitmapFactory.decodeStream(cropStream);
                    }
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                }
                // If decoding failed, no file is written and the head image is left as it was, but
                // the upload thread below is still started.
                if (bitmap != null) {
                    final String string = getCacheDir() + "";
                    String tempFilePath = AppConstants.tempFilePath;
                    // The decoded portrait is saved as cacheDir/temp_take_photo.jpg, replacing any
                    // earlier copy, before the upload thread is started.
                    final File file2 = new File(string + "/temp_take_photo.jpg");
                    if (file2.exists()) {
                        file2.delete();
                    }
                    try {
                        file2.createNewFile();
                        try (FileOutputStream portraitOut = new FileOutputStream(file2)) {
                            // PNG is lossless, so the quality value 90 has no effect on the
                            // written file.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, portraitOut);
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // The new portrait is shown locally at once, without waiting for the upload.
                    this.headImage.setImageBitmap(bitmap);
                }
                // 开启线程上传头像基本信息
                new Thread(this.portraitUploader).start();
                // Set even when decoding failed, so the next onResume skips reloading in either
                // case.
                profileChanged = true;
            } else if (requestCode == 6) {
                // 拍照
                if (resultCode == RESULT_OK) cropImage(cameraOutputUri);
            } else if (requestCode == 7) {
                final String province = intent.getStringExtra("province");
                final String city = intent.getStringExtra("city");
                // A province with one city of its own name (北京) comes back without a city.
                this.cityText.setText(city == null ? province : province + "-" + city);
                // The city code is split into its first two characters as province code and the
                // rest as city code; for example "4401" is sent as "44" and "01".
                String code = intent.getStringExtra("code");
                String code1 = code.substring(0, 2);
                String code2 = code.substring(2);
                // charset is a static field of ApiClient, so this setting is seen by every later
                // ApiClient request until something changes it.
                ApiClient.charset = "gbk";
                ApiClient.requestThreePairs("/member/profileedit?p=1", "action", "city", "province_code", code1,
                        "city_code", code2, new PersonalDataCallback(this, 0),
                        new PersonalDataCallback(this, 1));
                // The city text set above is kept across the next onResume because the flag skips
                // the reload.
                profileChanged = true;
            }
        } else {
            // Introduction edits are sent under the column "self_introduction".
            final String introduction = intent.getStringExtra("key");
            this.introductionText.setText(introduction);
            this.setPrivacyItems("self_introduction", introduction);
            profileChanged = true;
        }
    }

    /**
     * Sends one profile column and its new value to the server, first setting the shared ApiClient
     * charset to "gbk"; the callbacks carry tags 6 and 7.
     */
    public final void setPrivacyItems(String column, String string) {
        ApiClient.charset = "gbk";
        ApiClient.editProfile(column, string, new PersonalDataCallback(this, 6), new PersonalDataCallback(this, 7));
    }

    /**
     * The photo goes to files/images/test.jpg, so each capture overwrites the previous one; the
     * parent directory is created on first use. The result arrives as request 6 and is cropped
     * only on RESULT_OK.
     */
    public final void takePhoto() {
        StringBuilder builder = new StringBuilder().append(getFilesDir());
        String separator = File.separator;
        final String string = builder.append(separator).append("images").append(separator).toString();
        final File file = new File(string, "test.jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        this.cameraOutputUri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(this, "com.cysania.iq.client", file));
        Objects.toString(cameraOutputUri);
        Intent takePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the key the camera reads as the destination for the full-size image.
        takePhotoIntent.putExtra("output", cameraOutputUri);
        this.startActivityForResult(takePhotoIntent, 6);
    }

    /**
     * Lets the user pick from the external image store; the chosen item's content URI returns in
     * the result's data under request 4.
     */
    public final void openGallery() {
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 4);
    }

    /**
     * Starts the camera or gallery if the needed permissions are held, otherwise requests them and
     * shows an explanation dialog. The dialog is kept in AppConstants.loadingDialog so
     * onRequestPermissionsResult can dismiss it, and a check result of 0 is treated as granted.
     */
    public final void requestPermissionForAction(String action) {

        if (getString(R.string.personaldata_alert_dialog_take).equals(action)) {

            // From Android 13 only CAMERA is checked for a photo; storage is not requested there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ColorUtils.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                    PermissionRequester.requestPermissions(0, this, new String[]{"android.permission.CAMERA"});
                    AppConstants.loadingDialog = DialogHelper.createMessageDialog(this,
                            getString(R.string.permission_dialog_title_camera),
                            getString(R.string.permission_dialog_body_camera));
                } else {
                    takePhoto();
                }
            } else {
                if (ColorUtils.checkSelfPermission(this, "android.permission.CAMERA") == 0 &&
                        ColorUtils.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    takePhoto();

                } else {
                    // Both permissions are requested with code 0 even when only one is missing.
                    PermissionRequester.requestPermissions(0, this, new String[]{
                            "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});

                    // The explanation names storage when that permission is missing and the camera
                    // otherwise.
                    if (ColorUtils.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(this,
                                getString(R.string.permission_dialog_title_write_external),
                                getString(R.string.permission_dialog_body_write_external));
                    } else {
                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(this,
                                getString(R.string.permission_dialog_title_camera),
                                getString(R.string.permission_dialog_body_camera));
                    }
                }
            }
        } else if (getString(R.string.personaldata_alert_dialog_select_photo).equals(action)) {
            // From Android 13 the gallery opens without any permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openGallery();
            } else {
                if (ColorUtils.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // Request code 1 tells onRequestPermissionsResult to open the gallery.
                    PermissionRequester.requestPermissions(1, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    AppConstants.loadingDialog = DialogHelper.createMessageDialog(this,
                            getString(R.string.permission_dialog_title_select_photo),
                            getString(R.string.permission_dialog_body_select_photo));

                } else {
                    openGallery();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        // The explanation dialog from requestPermissionForAction is dismissed first, whatever was
        // granted.
        Dialog loadingDialog = AppConstants.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (n == 1) {
            //使用相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the gallery opens without looking at the grant results; super is
                // called before returning, so it still runs only once on this path.
                openGallery();
                super.onRequestPermissionsResult(n, array, array2);
                return;
            }
            // Only the first grant result is checked.
            if (array2.length > 0 && array2[0] == 0) {
                openGallery();
            } else {
                Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
            }
        } else if (n == 0) {
            //使用相机
            if (array2.length > 0 && array2[0] == 0) {
                // Only the first result, CAMERA, decides; when storage was also requested, its
                // result in the second slot is not consulted.
                takePhoto();
            } else {
                Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(n, array, array2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared here, so only the first resume after an edit skips the reload.
        if (this.profileChanged) {
            this.profileChanged = false;
        } else {
            // Cached JSON, when present, is shown at once and a fresh fetch follows; without it
            // the screen waits for the fetch.
            String cachedJson = HttpUtils2.getStringPref(this.cacheKey, null);
            if (!TextUtils.isEmpty(cachedJson)) {
                parseUserInfo(cachedJson);
                fetchUserInfo();
            } else {
                fetchUserInfo();
            }
        }
        // Independently of the flag, the current account's profile is requested whenever
        // AppConstants.stateFlag is set.
        String currentUserId = AppConstants.stateFlag;
        if (currentUserId == null) {
            return;
        }
        ApiClient.showProfile(currentUserId, new PersonalDataCallback(this, 2), new UserInfoCallback(6));
    }

    /**
     * Fills every view from userInfo, which must be non-null, and rebuilds privacyItems. Views
     * hidden here, such as the topic row, are never made visible again by this method.
     */
    public final void showUserInfo() {
        String imageUrl = ImageUrlHelper.getImageUrl(userInfo.getImage_id());
        BitmapHelper.getInstance().display(this.headImage, imageUrl);
        this.nicknameText.setText(userInfo.getUsername());
        String see_answer_date = userInfo.getSee_answer_free_date();
        String vexpare = "";
        // The VIP end date selects the text: "2038-01-01" means a lifetime member and hides the
        // buy link, "0000-00-00" or null means none yet, and any other date becomes "<date>到期".
        if (see_answer_date != null) {
            if (see_answer_date.equals("2038-01-01")) {
                vexpare = "永久会员";
                this.buyVipText.setVisibility(View.GONE);
            } else if (see_answer_date.equals("0000-00-00")) {
                vexpare = "还未开通";
                this.buyVipText.setText("我要开通");
            } else {
                vexpare = (see_answer_date + "到期");
            }
        } else {
            vexpare = "还未开通";
            this.buyVipText.setText("我要开通");
        }
        this.vipExpireText.setText(vexpare);
        vexpare = userInfo.getOtfTime();
        otfUrlId = userInfo.getOtfUrlId();
        // A null or empty topic time hides the topic row and its divider.
        if (vexpare != null) {
            if (vexpare.equals("")) {
                otfLayout.setVisibility(View.GONE);
                otfDivider.setVisibility(View.GONE);
            } else {
                otfExpireText.setText(vexpare + "到期");
            }
        } else {
            otfLayout.setVisibility(View.GONE);
            otfDivider.setVisibility(View.GONE);
        }
        String gender = this.userInfo.getGender();
        this.genderText.setText(gender);
        String vType = userInfo.getV_type();
        String resultScore = userInfo.getV_score();
        // A v_type of "prestart" means no test has been taken yet; otherwise the score text is
        // shown as it is.
        if ("prestart".equals(vType)) {
            abilityText.setText("还未测试");
        } else {
            abilityText.setText(resultScore);
        }
        String users_login_time = userInfo.getTs_last_login();
        // An empty value or the literal text "null" leaves the last-login text blank; otherwise it
        // is formatted as epoch seconds.
        if (!TextUtils.isEmpty(users_login_time) && !"null".equals(users_login_time)) {
            String loginTimeText = app.util4.AppUtils.formatEpochSeconds(users_login_time);
            lastLoginText.setText(loginTimeText);
        } else {
            lastLoginText.setText("");
        }

        // The birthday arrives as epoch seconds in a string, with "false" or null meaning unset; a
        // failing getter keeps the "false" default.
        String birthday = "false";
        try {
            birthday = this.userInfo.getBirthday();
        } catch (Exception e) {
        }
        String birthdayString = "";
        if (birthday == null) {
            birthday = "false";
        }
        if (!birthday.equals("false")) {
            // Seconds are scaled to milliseconds and formatted in the device time zone:
            // "631152000" becomes 631152000000 ms, shown as "1990-01-01". onClick splits this same
            // format when opening the date picker.
            final long birthdayMillis = Long.parseLong(birthday) * 1000L;
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final Date date = new Date(birthdayMillis);
            birthdayString = simpleDateFormat.format(date);
        }
        this.birthdayText.setText(birthdayString);
        if (TextUtils.isEmpty(this.userInfo.getUniversity_name())) {
            this.collegeText.setText("未填写");
        } else {
            this.collegeText.setText(this.userInfo.getUniversity_name());
        }
        if (TextUtils.isEmpty(this.userInfo.getWork())) {
            this.workText.setText("未填写");
        } else {
            this.workText.setText(this.userInfo.getWork());
        }
        // A signature of "false" leaves the text view unchanged rather than clearing it.
        if (!"false".equals(this.userInfo.getSignature())) {
            this.signatureText.setText(this.userInfo.getSignature());
        }
        this.introductionText.setText(this.userInfo.getSelf_introduction());
        if (TextUtils.isEmpty(this.userInfo.getCity())) {
            this.cityText.setText("未填写");
        } else {
            this.cityText.setText(this.userInfo.getCity());
        }
        if (TextUtils.isEmpty(this.userInfo.getIdentity())) {
            this.identityText.setText("未填写");
        } else {
            final String identity = this.userInfo.getIdentity();
            // Identity codes "1" to "4" map to the four labels offered in the identity dialog; any
            // other value shows as unset.
            switch (identity) {
                case "1": {
                    vexpare = "学生";
                    break;
                }
                case "2": {
                    vexpare = "家长";
                    break;
                }
                case "3": {
                    vexpare = "老师";
                    break;
                }
                case "4": {
                    vexpare = "其他";
                    break;
                }
                default: {
                    vexpare = "未填写";
                    break;
                }
            }
            this.identityText.setText(vexpare);
        }
        // Each privacy icon reflects its field's open value; see setPrivacyIcon for the value
        // mapping.
        String birthday_open_value = userInfo.getBirthday_open();
        setPrivacyIcon(this.birthdaySecretIcon, birthday_open_value);
        setPrivacyIcon(this.workSecretIcon, userInfo.getWork_open());
        setPrivacyIcon(this.citySecretIcon, userInfo.getCity_open());
        setPrivacyIcon(this.genderSecretIcon, userInfo.getGender_open());
        setPrivacyIcon(this.loginTimeSecretIcon, userInfo.getLogintime_open());
        setPrivacyIcon(this.vipSecretIcon, userInfo.getVip_open());

        // The list is cleared first so repeated calls do not accumulate entries; the seven labels
        // always appear in this order, each joined to its open value with a hyphen.
        this.privacyItems.clear();
        this.privacyItems.add("性别" + "-" + userInfo.getGender_open());
        this.privacyItems.add("生日" + "-" + birthday_open_value);
        this.privacyItems.add("地区" + "-" + userInfo.getCity_open());
        this.privacyItems.add("职业" + "-" + userInfo.getWork_open());
        this.privacyItems.add("智商" + "-" + userInfo.getVip_open());
        this.privacyItems.add("成长能力" + "-" + userInfo.getAbility_open());
        this.privacyItems.add("最后登录" + "-" + userInfo.getLogintime_open());
    }

    /**
     * Maps an open value to an icon: null counts as "1", and "1" to "4" each select a drawable
     * created on first use at alpha 127 of 255, about half opacity. Any other value leaves the
     * view's current image untouched.
     */
    public final void setPrivacyIcon(ImageView imageView, String s) {

        final Drawable drawable;
        switch (s == null ? "1" : s) {
            case "1":
                if (this.iconOpenDrawable == null) {
                    // mutate() gives this Drawable its own state, so lowering its alpha does not
                    // change other drawables loaded from the same resource.
                    int alpha = 127;
                    this.iconOpenDrawable = this.getDrawable(R.drawable.stat_sys_warning);
                    iconOpenDrawable.mutate().setAlpha(alpha);
                }
                drawable = this.iconOpenDrawable;
                break;
            case "2":
                if (this.iconFriendsDrawable == null) {
                    this.iconFriendsDrawable = this.getDrawable(R.drawable.ic_menu_friendslist);
                    iconFriendsDrawable.mutate().setAlpha(127);
                }
                drawable = this.iconFriendsDrawable;
                break;
            case "3":
                if (this.iconPrivateDrawable == null) {
                    this.iconPrivateDrawable = this.getDrawable(R.drawable.key_editor);
                    iconPrivateDrawable.mutate().setAlpha(127);
                }
                drawable = this.iconPrivateDrawable;
                break;
            case "4":
                if (this.iconHiddenDrawable == null) {
                    this.iconHiddenDrawable = this.getDrawable(R.drawable.input_clear);
                    iconHiddenDrawable.mutate().setAlpha(127);
                }
                drawable = this.iconHiddenDrawable;
                break;
            default:
                drawable = null;
                break;
        }

        // An unknown value keeps whatever icon the view already shows.
        if (drawable == null) return;
        imageView.setImageDrawable(drawable);
    }

    /**
     * Requests the profile of the user from the launching intent; the callbacks carry tag 3 and
     * UserInfoCallback with 7.
     */
    public final void fetchUserInfo() {
        if (userId == null) {
            return;
        }
        ApiClient.showProfile(userId, new PersonalDataCallback(this, 3), new UserInfoCallback(7));
    }

    /**
     * Shows a two-option dialog; each option's listener gets the dialog type, its own label, the
     * dialog and its index 0 or 1. It serves the portrait choice ("modifyPortrait") and the gender
     * choice ("modifySex").
     */
    public final void showOptionDialog(String first_update, String second_update, final String dialogType) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.profile_gender_or_portrait_dialog_layout, null);
        final TextView textView1 = (TextView) view.findViewById(R.id.man_dia_tv);
        textView1.setText(first_update);
        final TextView textView2 = (TextView) view.findViewById(R.id.woman_dia_tv);
        textView2.setText(second_update);
        if (HttpUtils2.isNightMode()) {
            textView1.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
            textView2.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.main_night_bg_text));
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        WindowUtils.makeWindowTransparent(dialog.getWindow());
        // As with the identity dialog, the custom view is set after show() so it replaces the
        // default content.
        dialog.getWindow().setContentView(view);
        textView1.setOnClickListener(new PersonalDataDialogListener(this, dialogType, first_update, dialog, 0));
        textView2.setOnClickListener(new PersonalDataDialogListener(this, dialogType, second_update, dialog, 1));
    }

    /**
     * Parses the JSON into a SpecificUserInfo and shows it; a null parse result leaves the screen
     * as it was.
     */
    public final void parseUserInfo(String response) {
        userInfo = JSON.parseObject(response, SpecificUserInfo.class);
        if (userInfo == null) return;
        showUserInfo();
    }

    /**
     * Starts the system crop at a 165:200 aspect ratio with a 165x200 pixel output written to
     * cacheDir/small.jpg, answered as request 5. If no crop activity exists, the original image is
     * copied into the same file and request 5 is handled directly.
     */
    public final void cropImage(Uri imageUri) {
        imageUri.getPath();
        imageUri.toString();
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 165);
        cropIntent.putExtra("aspectY", 200);
        cropIntent.putExtra("outputX", 165);
        cropIntent.putExtra("outputY", 200);
        // The output file is created up front so FileProvider can hand out a URI for it; creation
        // errors are ignored.
        File cropFile = new File(this.getCacheDir(), "small.jpg");
        cropFile.getParentFile().mkdirs();
        try {
            cropFile.createNewFile();
        } catch (Exception ex) {
            // Ignored.
        }
        cropOutputUri = FileProvider.getUriForFile(this, "com.cysania.iq.client", cropFile);
        Objects.toString(cropOutputUri);
        cropIntent.putExtra("output", cropOutputUri);
        // The output URI is also placed in ClipData so the read and write grant flags cover it for
        // the crop activity.
        cropIntent.setClipData(ClipData.newUri(this.getContentResolver(), "crop", cropOutputUri));
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            this.startActivityForResult(cropIntent, 5);
        } catch (ActivityNotFoundException ex2) {
            // Without a crop activity the uncropped image is copied byte for byte into small.jpg,
            // so request 5 still finds a file at cropOutputUri.
            Toast.makeText(this, "当前设备不支持系统裁剪，将使用原始图片", Toast.LENGTH_SHORT).show();
            try {
                final InputStream openInputStream = this.getContentResolver().openInputStream(imageUri);
                final FileOutputStream fos = new FileOutputStream(cropFile);
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = openInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                fos.close();
                openInputStream.close();
            } catch (Exception ex3) {
            }
            // Handles the result directly with RESULT_OK (-1) and an empty but non-null Intent,
            // which passes the null check, so decode, save and upload run as after a real crop.
            this.onActivityResult(5, -1, new Intent());
        }
    }
}

/*
 * Runs one quiz screen. The question id from the extras is put into the quiz load URL, and
 * requestQuestion posts to that URL, with the reply going to AnswerQuizHandler instances that
 * receive this activity. parseImages scans answer HTML and shows a single image as a thumbnail.
 * GIFs are downloaded to the picture directory instead; below API 33 this first asks for storage
 * permission and resumes in onRequestPermissionsResult. Back presses open a quiz dialog instead of
 * leaving, and openResult hands the collected answers and quiz fields to the result screen, then
 * closes this one.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.base.BaseActivity;
import app.common.util.AppUtils;
import app.common.util.BitmapHelper;
import app.common.util.SessionHelper;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import permission.PermissionHelper;
import app.net2.HttpUtils2;
import com.cysania.iq.client.utils.HtmlUtils;
import titlebar.TitleBarHelper;
import toast.ToastUtil;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import vip.FreeDateChecker;

public class AnswerQuizActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public WebView webView;
    public LinearLayout answerOptions_ll;
    public TextView score_tv, timer_tv, hint_tv, progress_tv;
    public RelativeLayout ivTitle_layout;
    public TextView jindu_text;
    public ImageView choose_small_iv;
    public ScrollView scrollView; //滚动条
    /**
     * Kept as the text "true" or "false", not a boolean, and forwarded unchanged to the result
     * screen; readIntent can switch it to "true".
     */
    public String comeFromFollow = "false"; // 邀请答题进来的标识
    public SeekBar jindu_seekBar;
    public CircularProgressView loading;
    public LinearLayout container;

    public String title;// 题目标题
    public String requestUrl;// 请求链接
    public String questionId;// 问题id
    public String questionType;// 题目类型
    public String questionState;
    public String sourceType;
    public String sourceTag;
    public int screenWidth;// 屏幕的宽度

    public MultiCountDownTimer countDownTimer;// 计时器
    /**
     * Created empty in initView; openResult stores it under the key "cookieAnsList" through
     * HttpUtils2.putObject rather than putting it in the intent.
     */
    public ArrayList answerList;
    public String mainTag;
    public String imageSrc;
    public String imageUrl;
    public boolean showOriginal;
    public String picUrl;// 传过来的图片

    public int quizCount;

    // 下载进度
    public DownloadPercentView mDownloadPercentView;
    /**
     * Handle of the running GIF download, kept so onDestroy can cancel it.
     */
    public HttpHandler mHandler;


    /**
     * Forwarded to the result screen under the extra name isTimeCount.
     */
    public boolean timeCount;

    /**
     * Checks the network first; with none it only shows a toast and starts nothing. The extras
     * written here are the ones readIntent reads back, with follow passed as text.
     */
    public static void launch(android.app.Activity activity, String title, String qid, String pic, String follow) {

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(activity.getString(R.string.network_check_tip));
            return;
        }
        Intent intent = new Intent(activity, AnswerQuizActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("q_id", qid);
        intent.putExtra("q_pic", pic);
        intent.putExtra("isComeFromFollow", follow);
        activity.startActivity(intent);

    }

    /**
     * Shows the quiz dialog and returns false; onKeyDown does the same for the back key, so both
     * back paths lead to the dialog.
     */
    @Override
    public final boolean isBackHandled() {
        DialogHelper.showQuizDialog(this, DEFAULT_VALUE);
        return false;
    }

    /**
     * Width and height are set to MATCH_PARENT after show(); with the decor padding cleared, this
     * makes the preview fill the screen instead of keeping the dialog's default size.
     */
    public static void showImageDialog(AnswerQuizActivity activity, String url) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, url);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);// 填充整个屏幕
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The question count goes out as a string under allQuizNum, so 12 becomes "12". The title is
     * taken from the title view, trimmed, rather than from the title field. finish() removes this
     * screen, so going back from the result does not return to the ended quiz.
     */
    public static void openResult(AnswerQuizActivity activity) {
        HttpUtils2.putObject(activity.answerList, "cookieAnsList");
        Intent intent = new Intent(activity, QuizResultActivity.class);
        intent.putExtra("q_id", activity.questionId);
        intent.putExtra("title", activity.titleView.getText().toString().trim());
        intent.putExtra("qq_type", activity.questionType);
        intent.putExtra("isTimeCount", activity.timeCount);
        intent.putExtra("main_tag", activity.mainTag);
        intent.putExtra("type", activity.sourceType);
        intent.putExtra("isComeFromFollow", activity.comeFromFollow);
        intent.putExtra("q_pic", activity.picUrl);
        intent.putExtra("allQuizNum", activity.quizCount + "");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reads the extras written by launch, then may scan every extra. A key of q_id or id replaces
     * questionId, and each key visited sets title to a single space and comeFromFollow to "true".
     * The scan runs when the session state is not the text "null". When it is "null", the scan
     * runs only if no user name and no uid are stored, and the user is then marked as a guest. A
     * stored name or uid, or a non-"null" state, runs the free-date check when no login info is
     * loaded.
     */
    @Override
    public final void readIntent() {
        title = getIntent().getStringExtra("title");
        mainTag = getIntent().getStringExtra("main_tag");
        questionId = getIntent().getStringExtra("q_id");
        comeFromFollow = getIntent().getStringExtra("isComeFromFollow");
        picUrl = getIntent().getStringExtra("q_pic");

        BaseBundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String name = SessionHelper.getSessionState();
            if (!TextUtils.equals(name, "null")) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    String value = bundle.getString(key);
                    if ("q_id".equals(key) || "id".equals(key)) {
                        questionId = value;
                    }
                    title = " ";
                    comeFromFollow = "true";
                }
                SessionHelper.setSessionState(name);
                if (AppConstants.loginUserInfo == null) {
                    FreeDateChecker.checkFreeDate(this);
                }
            } else {
                String localName = HttpUtils2.getStringPref("currentUserName", "");
                String uid = HttpUtils2.getStringPref("uid", "");
                if (!"".equals(localName) || !"".equals(uid)) {
                    if (AppConstants.loginUserInfo == null) {
                        FreeDateChecker.checkFreeDate(this);
                    }
                } else {
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        String value = bundle.getString(key);
                        if (key.equals("q_id")) {
                            questionId = value;

                        }
                        if (key.equals("id")) {
                            questionId = value;
                        }
                        title = " ";
                        comeFromFollow = "true";
                    }
                    AppConstants.isGuest = true;
                }


            }
        }
        title = HtmlUtils.delHTMLTag(title, false);

        // The question id replaces the [ID] marker in the configured load URL, so questionId must
        // be set by this point; an id of 42 puts 42 wherever [ID] stood.
        requestUrl = AppConstants.quizLoadUrl;
        requestUrl = requestUrl.replace("[ID]", questionId);
    }

    @Override
    public final void initData() {
        // Loads the question with tag "1"; requestQuestion keeps the tag in sourceTag and sends it
        // as the question form field.
        requestQuestion("1");
    }

    @Override
    public final void initView() {
        setContentView(R.layout.question);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        TitleBarHelper.setupTitleBar(this, title);
        WindowManager wm = this.getWindow().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        View includeLayout = findViewById(R.id.title);
        titleView = (TextView) includeLayout.findViewById(R.id.tv_title);
        ivTitle_layout = (RelativeLayout) findViewById(R.id.webView_layout);
        includeLayout.findViewById(R.id.button_back).setOnClickListener(new AnswerQuizClickListener(this, 0));
        webView = (WebView) findViewById(R.id.wvQuestion);
        score_tv = (TextView) findViewById(R.id.tv_score);
        timer_tv = (TextView) findViewById(R.id.timer_tv);
        hint_tv = (TextView) findViewById(R.id.hint_tv);
        progress_tv = (TextView) findViewById(R.id.progress_tv);
        jindu_text = (TextView) findViewById(R.id.jindu_text);
        answerOptions_ll = (LinearLayout) findViewById(R.id.answerOption_linearlayout);
        choose_small_iv = (ImageView) findViewById(R.id.choose_small);
        jindu_seekBar = (SeekBar) findViewById(R.id.jindu_seekBar);
        scrollView = (ScrollView) findViewById(R.id.timer_LinearLayout);
        mDownloadPercentView = findViewById(R.id.download_progress_view);
        //加载条
        loading = (CircularProgressView) findViewById(R.id.loading);
        loading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        container = findViewById(R.id.game_container);

        answerList = new ArrayList<>();

        // The seek bar only displays progress; disabling it stops the user from dragging it.
        jindu_seekBar.setEnabled(false);
        choose_small_iv.setOnClickListener(new AnswerQuizClickListener(this, 1));
        FrameLayout adsLayout = findViewById(R.id.ad_layout);

        adsLayout.setVisibility(View.GONE);// 答题页面隐藏广告栏

    }

    @Override
    public final void onDestroy() {
        // The timer and any GIF download are stopped before the web view is destroyed, so neither
        // keeps running after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.cancel();
        }
        AppUtils.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the quiz dialog and returns false instead of finishing; every other key, Home
        // included, gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DialogHelper.showQuizDialog(this, DEFAULT_VALUE);
                return false;
            case KeyEvent.KEYCODE_HOME:
                return super.onKeyDown(keyCode, event);

            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * GIF图片存储权限的申请结果，授权后下载GIF
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The explanation dialog opened by parseImages is closed first, whatever the result.
        if (AppConstants.loadingDialog != null) {
            AppConstants.loadingDialog.dismiss();
        }
        // 请求被中断时结果数组为空
        int permiss = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
        // From API 33 on, parseImages never asks for this permission, so the GIF branch below is
        // skipped and the result just goes to the superclass.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);


            return;
        }
        // Request code 3 is the one parseImages uses. The GIF source travels as the second entry
        // of the array it passed, {WRITE_EXTERNAL_STORAGE, src}, so permissions[1] names the image
        // to fetch once the first permission is granted.
        switch (requestCode) {
            case 3:
                if (permiss == PackageManager.PERMISSION_GRANTED) {
                    if (permissions.length > 1) {
                        //下载gif
                        downloadGif(permissions[1]);
                    }
                } else {
                    Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();

                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Saves the resolved URL into the picture directory under the MD5 of the unresolved src plus
     * .gif, so one source always maps to one file name. The handle goes into mHandler so onDestroy
     * can cancel it.
     */
    public final void downloadGif(String src) {
        mHandler = NetworkHelper.createHttpUtils().download(ImageUrlHelper.resolveUrl(src), MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(src) + ".gif", new QuizImageLoadCallback(this, 0));
    }

    //请求题目
    public final void requestQuestion(String tagQuestion) {
        // Shows the spinner, then posts the tag as the form field "question" in GBK encoding. Two
        // AnswerQuizHandler instances take the reply, one built with mode 0 and one with mode 1,
        // both holding this activity.
        loading.setVisibility(View.VISIBLE);

        sourceTag = tagQuestion;

        RequestParams params = new RequestParams("GBK");
        params.addBodyParameter("question", sourceTag);


        NetworkHelper.sendPost(this, requestUrl, params, new AnswerQuizHandler(this, 0), new AnswerQuizHandler(this, 1));
    }

    /**
     * Returns true only when the HTML holds more than one img; the single-image area is then
     * hidden and nothing is loaded. With no images, imageUrl is cleared. With exactly one, that
     * image is loaded and false is returned. The small icon and the download progress view are
     * visible whenever at least one image exists.
     */
    public final boolean parseImages(String answerContent) {

        Document doc = Jsoup.parse(answerContent);
        Elements eles = doc.select("img");//选择图片
        choose_small_iv.setVisibility(eles.size() > 0 ? View.VISIBLE : View.GONE);
        mDownloadPercentView.setVisibility(eles.size() > 0 ? View.VISIBLE : View.GONE);//加入下载百分比条

        if (eles.size() > 0) {
            if (eles.size() > 1) {
                ivTitle_layout.setVisibility(View.GONE);
                return true;
            }

            ivTitle_layout.setVisibility(View.VISIBLE);
            BitmapUtils utils = BitmapHelper.getBitmapUtils();
            utils.configDefaultLoadingImage(R.drawable.loading_image);
            utils.configDefaultLoadFailedImage(R.drawable.failed_image);

            Element ele = eles.get(0);
            String src = ele.attr("src");

            // src goes through the two NetworkHelper rewrites before it is resolved, and every
            // later check, including the .gif test, sees the rewritten value.
            src = NetworkHelper.adjustThumbnailUrl(src, "");
            src = NetworkHelper.toThumbnailJpg(src);
            imageUrl = ImageUrlHelper.resolveUrl(src);

            // A GIF is not shown through BitmapUtils but downloaded to a file, and false is
            // returned; the icon's tag records which case applies.
            if (src.endsWith(".gif")) {   // gif单独下载到本地处理
                choose_small_iv.setTag("isGif");
                // Below API 33, write-storage permission is needed first. Without it, a request is
                // made, an explanation dialog opens, and the download waits for
                // onRequestPermissionsResult.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (ColorUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermission(3, this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, src});


                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(this, getString(R.string.permission), getString(R.string.permission_photo));


                        return false;
                    }
                    //下载gif
                    downloadGif(src);
                    return false;
                }
                //下载gif
                downloadGif(src);
                return false;

            }
            choose_small_iv.setTag("isNotGif");
            // With showOriginal set, the full image from buildUrl is also downloaded as a .jpg
            // named by the MD5 of src, and the progress view is shown; the small image below is
            // displayed either way.
            if (showOriginal) {
                String url1 = ImageUrlHelper.buildUrl(src);
                mDownloadPercentView.setStatus(3);
                mDownloadPercentView.setProgress(1);
                mDownloadPercentView.setVisibility(View.VISIBLE);
                NetworkHelper.createHttpUtils().download(ImageUrlHelper.buildUrl(src), MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(src) + ".jpg", new QuizImageLoadCallback(this, 1));
            }
            String url2 = ImageUrlHelper.buildUrl(src);


            // BitmapUtils shows the image in the small icon, using the loading and failed images
            // configured above as placeholders.
            utils.display(choose_small_iv, ImageUrlHelper.buildUrl(src), new ImageLoadCallback(2, this));


        } else {
            imageUrl = "";
        }

        return false;
    }

    /**
     * Bridge object for page script. Only methods carrying the android.webkit.JavascriptInterface
     * annotation can be called from JavaScript, and openImage works on the outer activity, not on
     * the constructor argument.
     */
    public class JavascriptInterface {

        public JavascriptInterface(BaseActivity activity) {
            BaseActivity activityRef = new SoftReference<>(activity).get();
        }

        @android.webkit.JavascriptInterface
        public void openImage(final String url) {
            // A null URL from the page is ignored. Any other value opens the preview on the outer
            // activity, on the UI thread: the page script calls this on the bridge thread.
            if (url == null) return;
            runOnUiThread(() -> AnswerQuizActivity.showImageDialog(AnswerQuizActivity.this, url));
        }

    }


}

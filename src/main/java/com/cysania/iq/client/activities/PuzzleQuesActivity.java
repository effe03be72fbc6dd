/*
 * Shows one puzzle question. The prompt appears as HTML in a WebView inside the list header, with
 * hint and submit buttons below it. When the intent carries no level or index, the question is
 * read from a bundled JSON asset and the screen is filled in place. Otherwise it is requested from
 * the server, and PuzzleQuesCallback objects fill the same public fields. After the first
 * onResume, later resumes request the question again, and a static counter in AppConstants decides
 * when to show a highlight tip or a one-button dialog. A CountUpdater holds a weak reference back
 * to this activity and takes delayed messages. Images tapped in the page reach the inner
 * JavascriptInterface.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.PuzzleQuesRoot;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.common.util.ViewUtils;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.CountUpdater;
import app.util.AppHelper;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;

import java.io.File;
import java.lang.ref.WeakReference;

import zhy.com.highlight.HighLight;

/** 益智答题页面 */
public class PuzzleQuesActivity extends BaseActivity {
    /**
     * Set from the intent in readIntent. If either is empty, the activity uses the local asset
     * question and not the server.
     */
    public String level, index;
    public PuzzleQuesRoot quesRoot;
    public WebView webView;
    public Button hintButton, submitButton;
    public ListView listView;
    public CircularProgressView progressView;
    public String pId, tipNum, answer, answerNum;
    /**
     * Static, so these values are shared by every instance and outlive this activity.
     */
    public static String isAnswered, rank;
    /**
     * Stays 0 until the first onResume, so only the second and later resumes send a request again.
     */
    public int resumeCount = 0;
    public View headerView;
    /** 列表的adapter */
    public ContentListAdapter adapter;

    /**
     * The CountUpdater holds only a weak reference to the activity, so a pending message does not
     * keep a destroyed activity in memory.
     */
    public final CountUpdater handler;

    public PuzzleQuesActivity() {
        CountUpdater dispatchHandler = new CountUpdater(7);
        dispatchHandler.target = new WeakReference<>(this);
        handler = dispatchHandler;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_puzzle_ques);
        // Same empty check as initData, so the title matches where the question comes from.
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(index)) {

            AppUtils.setupTitleBar(this, getString(R.string.str_1433));
        } else {
            AppUtils.setupTitleBar(this, getString(R.string.str_1434));
        }
        // The header is inflated with no parent and added to the list as a header view, so the
        // WebView scrolls together with the answer list.
        headerView = View.inflate(this, R.layout.puzzle_ques_header, null);
        if (HttpUtils2.isNightMode()) {
            headerView.setBackgroundResource(R.drawable.bg_btn_press);
        }
        TextView title = (TextView) headerView.findViewById(R.id.title_txt);
        webView = (WebView) headerView.findViewById(R.id.webview);
        webView.setEnabled(false);
        listView = (ListView) findViewById(R.id.lvQustion);
        listView.addHeaderView(headerView);
        // The list is INVISIBLE rather than GONE, so it keeps its layout space while the progress
        // view is shown.
        listView.setVisibility(View.INVISIBLE);
        hintButton = (Button) findViewById(R.id.btn_hint);
        submitButton = (Button) findViewById(R.id.btn_submit);

        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        progressView.setVisibility(View.VISIBLE);

        hintButton.setEnabled(false);
        submitButton.setEnabled(false);
        // The runnable is posted to the button's queue, so it runs on the UI thread after the
        // current layout pass and not right away.
        submitButton.post(new androidx.activity.b_2(21, this));

        // One listener class handles both buttons: type 0 for hint, type 1 for submit.
        hintButton.setOnClickListener(new PuzzleNavClickListener(this, 0));
        submitButton.setOnClickListener(new PuzzleNavClickListener(this, 1));

    }

    /**
     * Puts the level title under the "level" key, which readIntent reads back into level.
     */
    public static void start(Context context, String levelTitle, String index) {
        Intent intent = new Intent(context, PuzzleQuesActivity.class);
        intent.putExtra("level", levelTitle);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        level = getIntent().getStringExtra("level");
        index = getIntent().getStringExtra("index");
        // The static AppConstants fields are updated only when both extras are present. The asset
        // question path leaves them as they were.
        if (level != null && index != null) {
            AppConstants.userGender = index;
            AppConstants.lastPageUrl = level;
        }
    }

    @Override
    public final void initData() {
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(index)) {
            // The local question is used whenever level or index is missing or empty.
            String json = HttpUtils2.readAsset("qjcmQues.json");// 起解题目
            try {
                // Any failure while parsing or reading from quesRoot or getMy_answer() reaches the
                // catch below. It logs the error and returns, leaving later fields unset and no
                // message posted.
                quesRoot = JSON.parseObject(json.toString(), PuzzleQuesRoot.class);
                showHtml("<p>" + getString(R.string.str_2186) + "</p>" + "<p>" + getString(R.string.str_2187)
                        + "</p>");
                pId = quesRoot.getP_id();
                tipNum = quesRoot.getMy_answer().getTip_num();
                isAnswered = quesRoot.getMy_answer().getIsanswer();
                answer = quesRoot.getMy_answer().getAnswer();
                answerNum = quesRoot.getMur_spanswernum();
                rank = quesRoot.getMy_answer().getRank();

                // Only non-null scores overwrite the shared AppConstants values, so a field
                // missing from the JSON keeps the earlier value.
                String aspirin = quesRoot.getTipsSubScore();
                String aspirin2 = quesRoot.getAnswerSubScore();
                String aspirin3 = quesRoot.getTipsScore();
                if (aspirin != null) {
                    AppConstants.userCity = aspirin;
                }
                if (aspirin2 != null) {
                    AppConstants.userBirthday = aspirin2;
                }
                if (aspirin3 != null) {
                    AppConstants.userEmail = aspirin3;
                }

                // The adapter is made once, with a null second argument. Later calls only refresh
                // it.
                if (adapter == null) {
                    adapter = new ContentListAdapter(this, null);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Sends message 1 to the CountUpdater after 300 ms. onDestroy removes it if the
                // screen closes first.
                handler.sendEmptyMessageDelayed(1, 300);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            String url = "/puzzle/puzzle?p=1";
            // The two callbacks, types 0 and 1, are instances of one class set up for this
            // request.
            ApiClient.requestTwoPairs(url, "level", level, "index", index, new PuzzleQuesCallback(this, 0),
                    new PuzzleQuesCallback(this, 1));
        }
    }

    @Override
    public final void onResume() {
        // The first onResume only increments resumeCount. Later ones request again unless pId is
        // "-1". The error side uses ErrorCallback3 instead of a second PuzzleQuesCallback.
        if (resumeCount != 0 && !TextUtils.equals("-1", pId)) {
        String url = "/puzzle/puzzle?p=1";
        ApiClient.requestTwoPairs(url, "level", level, "index", index, new PuzzleQuesCallback(this, 2),
                new ErrorCallback3(19));

        } else {
            resumeCount++;
        }

        // Both branches here, and both in the next block, add 1, so each resume raises the counter
        // by 2. For example, if pId is "-1": at counter 2 the highlight shows and the counter ends
        // at 4. On the next resume it reaches 5 between the two blocks, so the dialog shows, and
        // the counter ends at 6.
        if (AppConstants.counter == 2 && TextUtils.equals("-1", pId)) {
            HighLight mHightLight = new HighLight(this);
            mHightLight.anchor(findViewById(R.id.title_bar));
            mHightLight.addHighLight(R.id.btn_hint, R.layout.hint_puzzle_tip, new HighLightRightCenterPos());
            mHightLight.show();
            AppConstants.counter = AppConstants.counter + 1;
        } else {
            AppConstants.counter = AppConstants.counter + 1;
        }

        if (AppConstants.counter == 5 && TextUtils.equals("-1", pId)) {
            DialogHelper.showSingleButtonDialog(this, getString(R.string.str_1439),
                    "", getString(R.string.str_1440),
                    new PuzzleQuesCallback(this, 3));
            AppConstants.counter = AppConstants.counter + 1;
        } else {
            AppConstants.counter = AppConstants.counter + 1;
        }
        super.onResume();
    }

    /**
     * A null argument falls back to two default paragraphs. The text then has its links removed,
     * its thumbnail URLs switched to the "big" variant, and is loaded as UTF-8 HTML.
     */
    public final void showHtml(String s) {
        String str = s;
        if (str == null) {
            str = "<p>" + getString(R.string.str_1437) + "</p>" + "<p>" + getString(R.string.str_1438) + "</p>";
        }
        str = AppHelper.removeLinks(str);
        str = NetworkHelper.adjustThumbnailUrl(str, "big");
        webView.loadUrl("file:///android_asset/editor.html");
        ViewUtils.restrictWebView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent)); // 设置背景色
        // The name "imagelistner" is what page script must call to reach openImage on the
        // interface below.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        // The client is given the WebView through a field rather than a constructor argument. Type
        // code 4 picks its behavior.
        AnswerWebViewClient webViewClient = new AnswerWebViewClient(4);
        webViewClient.webView = webView;
        webView.setWebViewClient(webViewClient);
        ViewUtils.wrapWebViewClient(webView);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
    }

    @Override
    public final void onDestroy() {
        // Pending handler messages are removed before the WebView is destroyed, so a delayed
        // message cannot act on a torn-down screen.
        handler.removeCallbacksAndMessages(null);
        ViewUtils.destroyWebView(webView);
        super.onDestroy();
    }

    /** 供网页调用的图片点击接口 */
    public class JavascriptInterface {
        /**
         * Held as a BaseActivity, so openImage must check the runtime type before reading the
         * question.
         */
        public final BaseActivity activity;

        public JavascriptInterface(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * WebView calls this on a background thread, not the main thread. A null URL is ignored, and
         * so is a tap on any screen but AnswerQuestionActivity, which the preview dialog needs.
         * The file name is the MD5 of the URL, so the same image always maps to one path under
         * cache/noNet.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            if (img == null || !(activity instanceof AnswerQuestionActivity)) {
                return;
            }
            QuestionInfo questionInfo = ((AnswerQuestionActivity) activity).questionInfo;
            // The cache subfolder is created on first use. If it already exists, mkdirs is
            // skipped.
            File tempFile = new File(BaseApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "noNet");
            if (!tempFile.exists()) tempFile.mkdirs();
            File tempFile2 = new File(tempFile, CommonUtil.md5(img));
            tempFile2.getAbsolutePath();
            // The callback gets the original URL and the current question, so it can act once the
            // file has been written to the hashed path.
            NetworkHelper. createHttpUtils().download(img, tempFile2.getAbsolutePath(), new ImagePreviewCallback(
                    this, img, questionInfo));

        }
    }
}

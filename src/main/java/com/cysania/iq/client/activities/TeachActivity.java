/*
 * Shows one puzzle question in a WebView header above a ListView, and also drives a step-by-step
 * tutorial. When level and index both arrive in the launching intent, init stores them in ApiUrls
 * and initData asks ApiClient for the question. Otherwise initData parses qjcmQues.json from
 * assets and fills the question fields. After 300 ms the handler then hides the spinner and
 * enables the answer and clue buttons. loadWebContent renders the question HTML and hooks every
 * image so that a tap downloads it to a local folder. onResume advances the shared
 * ApiUrls.teachStep counter, which shows the answer guide and the closing dialog at fixed steps.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import net.ellazo.ApiClient;
import com.cysania.core.util.AssetReader;
import com.cysania.iq.client.R;
import com.cysania.iq.client.adapter.QuestionAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.PuzzleQuesRoot;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.HttpClient;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.AppContextUtils;
import files.FileNameUtils;
import com.cysania.iq.client.utils.HtmlUtils;
import prefs.PrefUtils;
import com.cysania.iq.client.utils.StorageUtils;
import com.cysania.iq.client.utils.ToastUtils;
import d.a.a.a_2;

import java.io.File;

public class TeachActivity extends BaseActivity {


    private String level;
    private String index;
    CircularProgressView progressView;
    private JSONArray items;
    private WebView contentWeb;
    ListView quesList;

    private QuestionAdapter adapter;
    PuzzleQuesRoot quesRoot;

    String pId;
    Button btnAnswer;
    Button btnClue;
    private TextView quesDesc;

    String tipNum;
    String answer;
    String answerNum;
    /**
     * Static, so these two are shared by every instance of the activity and keep the values from
     * the most recent local load.
     */
    static String isAnswer, rank;
    private View headView;

    /**
     * Stays at zero until the first resume has passed; onResume refetches the question only once
     * this is non-zero.
     */
    private int resumeCount = 0;

    /**
     * Passes level and index as extras, which init reads back under the same keys. A null for
     * either sends initData down the local asset path.
     */
    public static void start(Context ctx, String level, String index) {
        Intent intent = new Intent(ctx, TeachActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("index", index);
        ctx.startActivity(intent);
    }

    private int retryCount = 0;

    @Override
    public void init() {
        level = getIntent().getStringExtra("level");
        index = getIntent().getStringExtra("index");
        //保存传过来的index, level
        if (level != null && index != null) {
            ApiUrls.teachIndex = index;
            ApiUrls.teachLevel = level;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_teach_puzzle);
    // The title uses the same test as initData: a non-empty level and index mean a server puzzle,
    // and anything else means the bundled tutorial.
    if(!TextUtils.isEmpty(level) && !TextUtils.isEmpty(index))   {
         ToastUtils.showTitle(this, "情景猜谜");
     }else{
         ToastUtils.showTitle(this, "教程");
     }
        headView = View.inflate(this, R.layout.puzzle_teach_headview, null);
        //首选项  headView的背景色设置
        if (PrefUtils.isNightMode()) {
            headView.setBackgroundResource(R.drawable.bg_btn_press);
        }
        quesDesc = (TextView) headView.findViewById(R.id.tv_ques_desc);
        contentWeb = (WebView) headView.findViewById(R.id.wv_q_content);
        contentWeb.setEnabled(false);

        quesList = (ListView) findViewById(R.id.lv_ques_info);
        // The header is added here, before initData calls setAdapter; older platform versions
        // require addHeaderView to come before setAdapter.
        quesList.addHeaderView(headView);
        quesList.setVisibility(View.INVISIBLE);
        btnAnswer = (Button) findViewById(R.id.btn_answer);
        btnClue = (Button) findViewById(R.id.btn_clue);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);

        //答案、提示按钮初始状态不可用
        btnAnswer.setEnabled(false);
        btnClue.setEnabled(false);

        btnClue.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WriteClueAndAnswerActivity with request code 1; when it closes, onResume
                // runs again and may refetch the question.
                startActivityForResult(new Intent(TeachActivity.this, WriteClueAndAnswerActivity.class), 1);
            }
        });

        btnClue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // 加载题目数据
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(index)) {
            AppLog.info("level++" + level + "++index++" + index);
            ApiClient.requestPuzzleQues(level, index, new TeachQuesListener(this), new TeachQuesErrorListener(this));
        } else {
            //本地从assets下面读json文件
            String jsonString = AssetReader.readAsset("qjcmQues.json", "UTF-8");
            // Any failure in this block, including a null asset string reaching toString(), is
            // caught and logged. Message 1 is then never sent, so the spinner stays up and both
            // buttons stay disabled.
            try {
                AppLog.debug("+++json++++++" + jsonString.toString());
                quesRoot = JSONObject.parseObject(jsonString.toString(), PuzzleQuesRoot.class);

                loadWebContent(quesRoot.getContext());

                pId = quesRoot.getP_id();
                tipNum = quesRoot.getMy_answer().getTip_num();
                isAnswer = quesRoot.getMy_answer().getIsanswer();
                answer = quesRoot.getMy_answer().getAnswer();
                answerNum = quesRoot.getMur_spanswernum();
                rank = quesRoot.getMy_answer().getRank();
                String scoreTips = quesRoot.getTipsSubScore();
                String scoreAnswer = quesRoot.getAnswerSubScore();
                String scoreHave = quesRoot.getTipsScore();
                // Each score replaces the shared ApiUrls value only when the JSON carries it, so a
                // missing key keeps the value that was already there.
                if (scoreTips != null)
                    ApiUrls.tipsSubScore = scoreTips;
                if (scoreAnswer != null)
                    ApiUrls.answerSubScore = scoreAnswer;
                if (scoreHave != null)
                    ApiUrls.tipsScore = scoreHave;
                // The adapter is created once, with null data; a later call only asks the existing
                // adapter to redraw.
                if (adapter == null) {
                    adapter = new QuestionAdapter(TeachActivity.this, null);
                    quesList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // The 300 ms delay keeps the spinner visible briefly before handleMessage case 1
                // hides it and enables both buttons.
                handler.sendEmptyMessageDelayed(1, 300);
            } catch (Exception e) {
                AppLog.debug("+++err++++");
                e.printStackTrace();
            }

        }
    }

    /**
     * Created during activity construction, so it runs on the main thread's looper; only what == 1
     * is handled, and any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressView.stopSpinning();
                    progressView.setVisibility(View.GONE);
                    btnAnswer.setEnabled(true);
                    btnClue.setEnabled(true);
                    break;
            }
        }
    };

    final void loadWebContent(String content) {
        // 在html的编辑器中预览 WebViewHandleText
        String text = HtmlUtils.handleText(content).replaceAll("src=\"//", "src=\"http://");
        AppLog.debug("--WebViewHandleText--" + text);
        String finalContent = text.replaceAll("_thumbs", "images");
        contentWeb.loadUrl("file:///android_asset/editor.html");
        contentWeb.getSettings().setJavaScriptEnabled(true);
        // 设置背景色透明
        contentWeb.setBackgroundColor(AppContextUtils.getColor(android.R.color.transparent));
        // The bridge name imagelistner matches the name that the script injected by
        // ImageWebViewClient.onPageFinished calls, and JavaScript must be enabled for that script
        // to run.
        contentWeb.addJavascriptInterface(new ImageJsInterface(this), "imagelistner");
        contentWeb.setWebViewClient(new ImageWebViewClient(contentWeb));
        contentWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        // The prepared HTML is loaded as UTF-8 text/html; each page that finishes loading triggers
        // the image hooks in ImageWebViewClient.
        contentWeb.loadData(finalContent, "text/html; charset=UTF-8", null);

    }


    @Override
    protected void onResume() {
        // The first resume only increments resumeCount. Later resumes refetch the question through
        // the refresh listeners unless pId equals "-1", in which case the count keeps growing
        // instead.
        if (resumeCount != 0 && !TextUtils.equals("-1", pId))
        {
             ApiClient.requestPuzzleQues(level, index, new TeachQuesRefreshListener(this), new TeachQuesRefreshErrorListener(this));
        } else {
            resumeCount++;
        }
        // teachStep rises by two on every resume, one step per if/else pair. Traced with pId "-1":
        // entering with 2 shows the answer guide and gives 3, the second check fails, leaving 4.
        // The next resume reaches 5, shows the closing dialog and leaves 6.
        if (ApiUrls.teachStep == 2 &&  TextUtils.equals("-1", pId)) {
            showAnswerGuide();
            ApiUrls.teachStep++;
        } else {
            ApiUrls.teachStep++;
        }

        if (ApiUrls.teachStep == 5 &&  TextUtils.equals("-1", pId)) {   //教程结束
            DialogManager.showDialog(this, "教程就到这里啦 ", "", "", false, "开始闯关", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog's single button ends the tutorial by finishing this activity.
                    finish();
                }
            });
            ApiUrls.teachStep++;
        } else {
            ApiUrls.teachStep++;
        }
        super.onResume();
    }

    public void showClueGuide() {
        a_2 dg = new a_2(this);
        View container = findViewById(R.id.rl_root);
        dg.a(container);
        dg.a(R.id.btn_clue, R.layout.puzzle_teach2_info_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dg.b();
    }

    /**
     * Called from onResume at tutorial step 2. It differs from showClueGuide only in the button id
     * btn_answer and the layout puzzle_teach3_info_up.
     */
    public void showAnswerGuide() {
        a_2 dg = new a_2(this);
        View container = findViewById(R.id.rl_root);
        dg.a(container);
        dg.a(R.id.btn_answer, R.layout.puzzle_teach3_info_up, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dg.b();
    }


////js通信接口
    public class ImageJsInterface {
        BaseActivity activity;

        public ImageJsInterface(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Called from page script with the src of the tapped image; WebView runs bridge methods on
         * a background thread. A null src is only logged. Otherwise the file goes under
         * QuizApp/noNet on external storage when the SD card is mounted, or under noNet in the app
         * cache dir, named after the URL.
         */
        @JavascriptInterface
        public void openImage(String img) {
            if (img == null) {

                AppLog.debug("img==null");
            } else {
                AppLog.debug("---openImage---" + img);
               // info is the host's questionInfo only when the activity passed in is an
               // AnswerQuestionActivity; otherwise null goes to the download callback.
               QuestionInfo info = ((Object) activity) instanceof AnswerQuestionActivity ? ((AnswerQuestionActivity) (Object) activity).questionInfo : null;
                StringBuilder fileName = new StringBuilder();
                if (StorageUtils.isSdCardMounted()) {
                    fileName.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append(File.separator).append("QuizApp")
                            .append(File.separator).append("noNet");
                } else {
                    fileName.append(AppContextUtils.getContext().getCacheDir().getAbsolutePath())
                            .append(File.separator).append("noNet");
                }
                File file = new File(fileName.toString());
                // mkdirs also creates any missing parent folders of the target directory.
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(file, FileNameUtils.fromUrl(img));
                AppLog.debug("--file-path--" + file.getAbsolutePath());
                HttpClient.getInstance().download(img, file.getAbsolutePath(), new TeachImageDownloadCallback(this, img, info));
            }
        }
    }

    /**
     * Being static, it keeps no reference to the activity, only to the WebView it is given.
     */
    private static class ImageWebViewClient extends WebViewClient {

        private WebView webView;

        public ImageWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page load, every img present gets an onclick that passes its src to
            // imagelistner.openImage; images added to the page later get no handler.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].onclick=function()     " +
                    " {          " +
                    "window.imagelistner.openImage(this.src);      " +
                    "}  " +
                    "}" +
                    "})()");
            if (PrefUtils.isNightMode()) {
                // evaluateJavascript exists from KitKat (API 19) onward, and older versions run
                // the same script through a javascript: URL. The script gives the body a
                // transparent background and grey text for night mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";", null);
                } else {
                    webView.loadUrl("javascript:document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";");
                }
            }
            super.onPageFinished(view, url);
        }

    }


}

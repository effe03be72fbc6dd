/*
 * Shows one question of a match fetched from the server, either as a grid of blank cells with
 * shuffled letter buttons or as a list of lettered choices, and lets the user move between
 * questions, spend or buy cards, and submit answers. readIntent fills in the URL template and
 * title from the launch extras. initView binds the views, and initData then calls loadQuestion, so
 * readIntent must run before initView (titleText) and initView before initData (the panels it
 * toggles). Network replies go to callback objects; bindQuestion takes a question's JSON and
 * rebuilds the buttons, sharing questionNo, matchId, blankCount and wrongLetters with the click,
 * dialog and enable/disable methods. isFinished turns the screen into a read-only review that
 * shows tip, answer and analysis; below Android 13, storage permission is asked first, and the
 * step resumes in onRequestPermissionsResult through request codes 1 and 3.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.ui.CountUpdater;
import app.util.AppHelper;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import vip.FreeDateChecker;
import app.resolve.AppUtils;
import toast.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is itself the click listener for the card, tips, previous, check and next layouts
 * wired in initView; the letter, choice, blank, image and share buttons use separate listener
 * objects.
 */
public class AnswerMatchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in the constructor around a WeakReference to this activity and handed to
     * HtmlImageGetter in showAnalysis, so that helper does not keep the activity itself reachable.
     */
    public final CountUpdater activityRef;
    public TextView questionNumberText;
    public TextView totalCountText;
    public TextView tipText;
    public TextView answerText;
    public TextView analysisText;
    public TextView wrongCountText;
    public TextView progressText;
    public TextView contextText;
    /**
     * Set by showResult as the label "解析:" followed by the adjusted process text; read by
     * showAnalysis, which may run later, after a permission reply.
     */
    public String analysisHtml;
    /**
     * Display width in pixels; showAnalysis subtracts 32dp from it to get the width available for
     * images in the analysis text.
     */
    public int screenWidth;
    public ScrollView scrollView;
    public RelativeLayout tipsLayout;
    public RelativeLayout cardLayout;
    public LinearLayout optionsContainer;
    public ImageView questionImage;
    /**
     * Full URL of the first image in the question context, or "" when the context has no img tag;
     * set by showQuestionImage.
     */
    public String imageUrl;
    /**
     * Handle of the GIF download started by downloadGif.
     */
    public HttpHandler downloadHandler;
    /**
     * When true, showQuestionImage also saves a non-GIF question image into the picture directory
     * and shows the download progress view.
     */
    public boolean downloadEnabled;
    public CircularProgressView loadingProgress;
    public DownloadPercentView downloadProgressView;
    public ImagePreviewDialog loadingDialog;

    public View topPanel;
    public View bottomPanel;
    public RelativeLayout decreaseLayout;
    public RelativeLayout checkLayout;
    public RelativeLayout increaseLayout;
    public View resultView;

    /**
     * Read from the "blankStrNum" field in bindQuestion; blanks 0 to 5 go in blankRow1 and the
     * rest in blankRow2, and setOptionsEnabled walks them with the same split.
     */
    public int blankCount; // 空格个数
    public LinearLayout blankRow1;
    public LinearLayout blankRow2;
    public LinearLayout optionRow1;
    public LinearLayout optionRow2;
    public LinearLayout optionRow3;
    public LinearLayout optionRow4;

    static final public int MODE_NONE = 0;
    /**
     * Chooses which buttons setOptionsEnabled touches: 1 means the choice list in
     * optionsContainer, MODE_NONE means the blank cells and letter buttons.
     */
    public int answerMode = MODE_NONE;

    public Button rightButton;

    public SeekBar progressBar;

    public boolean isFinished = false; // 本题是否已完成
    public boolean finishExtra = false; // 传递进来是否是　已做过的题
    public String contextHtml;
    public String level;
    public String index;
    public String titleText; // 标题title
    /**
     * Holds the placeholders [level] and [index], which readIntent replaces, and [q_no], which
     * loadQuestion replaces or removes.
     */
    public String urlTemplate = AppConstants.matchByLevelUrl; // 访问题的url模板
    public String matchId;

    /**
     * Index j of this list is the button at row j/6 and column j%6 of the four option rows;
     * setOptionsEnabled uses it to restore button texts.
     */
    public ArrayList wrongLetters; // 打乱后的候选字母

    public LinearLayout answerRow;
    public String questionNo; // 问题的No值
    /**
     * Kept as a string and parsed wherever a count is needed, for the progress bar, the
     * next-question bound and the finished-mode answer list.
     */
    public final String totalQuestions = "10"; // 总的问题的数量
    public int wrongAnswerCount = 0; // 被答错的次数

    /**
     * Only filled here in finished mode, with ten "1" entries in initData; the check layout does
     * nothing while it is null.
     */
    public ArrayList blankAnswers;

    /**
     * Only read in finished mode, where character i is shown in blank cell i and is removed from
     * the candidate letters.
     */
    public char[] correctChars; // 记录下正确答案

    public LinearLayout blankContainer;

    /**
     * Refuses to start when there is no network, showing a toast instead; otherwise it passes
     * level, index, match id and the finished flag as extras that readIntent reads back.
     */
    public static void launch(String level, String index, String match_id, BaseActivity activity, boolean finish) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(activity.getString(R.string.check_network));
            return;
        }
        Intent intent = new Intent(activity, AnswerMatchActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("index", index);
        intent.putExtra("match_id", match_id);
        intent.putExtra("finish", finish);
        activity.startActivity(intent);
    }

    /**
     * The field is final, so the helper is created once here, and its weak target points back to
     * this instance.
     */
    public AnswerMatchActivity() {
        CountUpdater h = new CountUpdater(1);
        h.target = new WeakReference<>(this);
        this.activityRef = h;
    }

    @Override
    public final int getTitleBarMode() {
        return getBackgroundColor();
    }

    /**
     * String.replace throws a NullPointerException for a null replacement, so the level and index
     * extras must be present. Example: level "3" and index "2" give the title "LEVEL 3-2".
     */
    @Override
    public final void readIntent() {
        level = getIntent().getStringExtra("level");
        index = getIntent().getStringExtra("index");
        matchId = getIntent().getStringExtra("match_id");
        finishExtra = getIntent().getBooleanExtra("finish", false);
        urlTemplate = urlTemplate.replace("[level]", level);
        urlTemplate = urlTemplate.replace("[index]", index);
        titleText = "LEVEL " + level + "-" + index; // 标题title
    }

    /**
     * A finished match starts in review mode: bottom bar shown, top bar hidden, the answer row
     * cleared, and one "1" entry per question so the check dialog has data. Both branches load
     * with an empty question number; unfinished level "5" also hides the answer-card layout.
     */
    @Override
    public final void initData() {
        isFinished = finishExtra;
        if (isFinished) {
            bottomPanel.setVisibility(View.VISIBLE);
            topPanel.setVisibility(View.GONE);
            isFinished = true;
            answerRow.removeAllViews();
            Integer total = Integer.valueOf(totalQuestions);

            blankAnswers = new ArrayList();
            for (int i = 0; i < total; i++) {
                blankAnswers.add("1");
            }
            // 加载内容
            loadQuestion("");
        } else {
            // 加载内容
            loadQuestion("");
            if (TextUtils.equals(level, "5")) {
                cardLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * titleText must already be set by readIntent, because it goes into the title bar here.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.activity_answer_match);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = mDisplay.getWidth();
        AppUtils.setupTitleBar(this, titleText);

        windowWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth(); // 屏幕的宽

        // The share button lives in the shared title bar layout, so it is looked up inside that
        // view rather than in the activity layout.
        View title = findViewById(com.viewpagerindicator.R.id.title);
        rightButton = (Button) title.findViewById(R.id.right_button);
        rightButton.setText(R.string.share);
        rightButton.setOnClickListener(new AnswerMatchClickListener(this, 0));

        resultView = findViewById(R.id.result);

        questionNumberText = (TextView) findViewById(R.id.question_number);
        totalCountText = (TextView) findViewById(R.id.questions_count);
        tipText = (TextView) findViewById(R.id.tips_text);
        answerText = (TextView) findViewById(R.id.answer_text);
        analysisText = (TextView) findViewById(R.id.analysis_text);
        wrongCountText = (TextView) findViewById(R.id.wrong_count);
        wrongCountText.setText("0");
        progressText = (TextView) findViewById(R.id.progress);
        contextText = (TextView) findViewById(R.id.question_context);
        optionsContainer = (LinearLayout) findViewById(R.id.options_container);

        tipsLayout = (RelativeLayout) findViewById(R.id.tips);
        cardLayout = (RelativeLayout) findViewById(R.id.card);
        questionImage = (ImageView) findViewById(R.id.question_picture);
        progressBar = (SeekBar) findViewById(R.id.match_progress);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        downloadProgressView = (DownloadPercentView) findViewById(R.id.downloadProgressView2);
        loadingProgress = (CircularProgressView) findViewById(R.id.progress_view);
        loadingProgress.setColor(androidx.core.content.ContextCompat
                .getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));

        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        decreaseLayout = (RelativeLayout) findViewById(R.id.decrease);
        checkLayout = (RelativeLayout) findViewById(R.id.check);
        increaseLayout = (RelativeLayout) findViewById(R.id.increase);
        answerRow = (LinearLayout) findViewById(R.id.answer_row);
        HorizontalScrollView answerScrollView = (HorizontalScrollView) findViewById(R.id.answer_scrollview);
        ArrayList selectedLetters = new ArrayList();

        // The seek bar only displays progress; disabling it keeps the user from dragging it.
        progressBar.setEnabled(false);
        questionImage.setOnClickListener(new AnswerMatchClickListener(this, 1));

        blankContainer = (LinearLayout) findViewById(R.id.blank_buttons);
        blankRow1 = (LinearLayout) findViewById(R.id.blank_row1);
        blankRow2 = (LinearLayout) findViewById(R.id.blank_row2);
        optionRow1 = (LinearLayout) findViewById(R.id.option_row1);
        optionRow2 = (LinearLayout) findViewById(R.id.option_row2);
        optionRow3 = (LinearLayout) findViewById(R.id.option_row3);
        optionRow4 = (LinearLayout) findViewById(R.id.option_row4);

        cardLayout.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        decreaseLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        increaseLayout.setOnClickListener(this);

        // In night mode both panels get the night background and the previous and card buttons get
        // night icons; day mode only sets the panel backgrounds.
        boolean isNightMode = HttpUtils2.isNightMode();
        if (isNightMode) {
            topPanel.setBackgroundColor(BaseApplication.instance.getResources().getColor(R.color.task_day_night_top_bg));
            bottomPanel.setBackgroundColor(BaseApplication.instance.getResources().getColor(R.color.task_day_night_top_bg));

            Button decreaseTxt = (Button) findViewById(R.id.decrease_text);
            decreaseTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left_night, 0, 0, 0);
            Button cardText = (Button) findViewById(R.id.card_text);
            cardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card_night, 0);
        } else {
            topPanel.setBackgroundColor(BaseApplication.instance.getResources().getColor(R.color.task_top_bg));
            bottomPanel.setBackgroundColor(BaseApplication.instance.getResources().getColor(R.color.task_top_bg));
        }
        // The ad slot is always hidden on this screen.
        FrameLayout sponsorsLayout = (FrameLayout) findViewById(R.id.question_ad);
        sponsorsLayout.setVisibility(View.GONE);
    }

    /**
     * Each action needs questionNo, which is only set once bindQuestion has run, so taps before
     * the first question arrives are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card:
                if (questionNo != null) {
                    applyMatchCard("match_answer_left");
                }
                break;
            case R.id.tips:
                if (questionNo != null) {
                    // When getRemainingFree() reports 0, the tips card is spent through
                    // applyMatchCard; otherwise it goes through applyCard.
                    if (FreeDateChecker.getRemainingFree() == 0) {
                        applyMatchCard("tips_left");
                    } else {
                        applyCard("tips_left");
                    }
                }
                break;
            case R.id.decrease:
                if (questionNo != null) {
                    // Example: on question "4" this loads "3"; on question "1" the result is 0, so
                    // nothing loads.
                    Integer prev = Integer.valueOf(questionNo) - 1;
                    if (prev > 0) {
                        loadQuestion(prev + "");
                    }
                }
                break;
            case R.id.increase:
                if (questionNo != null) {
                    // Example: on question "9" this loads "10"; on question "10" the result is 11,
                    // which is above totalQuestions, so nothing loads.
                    Integer next = Integer.valueOf(questionNo) + 1;
                    if (Integer.valueOf(totalQuestions) >= next) {
                        loadQuestion(next + "");
                    }
                }
                break;
            case R.id.check:
                if (blankAnswers != null) {
                    if (questionNo != null) {
                        // Passes the current question number and blankAnswers to the dialog of
                        // per-question answer buttons.
                        DialogHelper.showAnswerButtonsDialog(this, Integer.valueOf(questionNo),
                                new AnswerMatchActionCallback(this, 2), blankAnswers);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinner, then posts the match id, question number and card type as a GBK-encoded
     * form to the card-use endpoint, with a result callback using selector 0 and an action
     * callback using selector 3.
     */
    public final void applyCard(String type) {
        loadingProgress.setVisibility(View.VISIBLE);
        String tempFilePath = AppConstants.tempFilePath;
        RequestParams params = new RequestParams("GBK");
        params.addBodyParameter("m_id", matchId);
        params.addBodyParameter("q_no", questionNo);
        params.addBodyParameter("card", type);
        NetworkHelper.postForm("https://www.puzzles.example/match/usecard", params,
                new AnswerMatchResultCallback(this, type, 0),
                new AnswerMatchActionCallback(this, 3));

    }

    /**
     * Same request shape as applyCard, but sent to a different match card endpoint with result
     * selector 1 and action selector 4; onClick uses it for the answer card and for tips when no
     * free uses remain.
     */
    public final void applyMatchCard(String type) {

        loadingProgress.setVisibility(View.VISIBLE);
        String tempFilePath = AppConstants.tempFilePath;
        RequestParams params = new RequestParams("GBK");
        params.addBodyParameter("m_id", matchId);
        params.addBodyParameter("q_no", questionNo);
        params.addBodyParameter("card", type);
        NetworkHelper.postForm("https://www.puzzles.example/match/usercard", params,
                new AnswerMatchResultCallback(this, type, 1),
                new AnswerMatchActionCallback(this, 4));
    }

    /**
     * Sends only the card type, GBK-encoded, to the card purchase endpoint; both callbacks are
     * result callbacks for this type, with selectors 2 and 3.
     */
    public final void purchaseCard(String type) {
        loadingProgress.setVisibility(View.VISIBLE);
        String tempFilePath = AppConstants.tempFilePath;
        RequestParams params = new RequestParams("GBK"); params.addBodyParameter("type", type);
        NetworkHelper.postForm("https://www.puzzles.example/member/cardbuy", params,
                new AnswerMatchResultCallback(this, type, 2),
                new AnswerMatchResultCallback(this, type, 3));
    }

    /**
     * Screen width in pixels, set in initView and used to size the square blank and letter
     * buttons.
     */
    public int windowWidth = 0; // 屏幕的宽

    /**
     * type 0 builds a fill-in question and type 1 a multiple-choice question; the JSON must hold
     * "context", "m_id", "q_no" and a numeric "wrongAnswer", plus the fields each type reads
     * below.
     */
    public final void bindQuestion(JSONObject jsonObject, int type) {
        // Scrolling back to the top makes each newly bound question start at its beginning instead
        // of where the previous one was left.
        scrollView.scrollTo(0, 0);
        resultView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);

        contextHtml = jsonObject.getString("context");
        matchId = jsonObject.getString("m_id");
        questionNo = jsonObject.getString("q_no");

        // Example: q_no "3" shows "3" followed by the progress suffix string, while the count view
        // shows the constant "10".
        progressText.setText(new StringBuilder(String.valueOf(questionNo)).append(getString(R.string.match_progress)).toString());
        totalCountText.setText(totalQuestions);
        questionNumberText.setText(questionNo);
        // The bar runs from 0 to 9, so question "1" is empty and question "10" is full.
        progressBar.setMax(Integer.valueOf(totalQuestions) - 1);
        progressBar.setProgress(Integer.valueOf(questionNo) - 1);

        // In finished mode the share button appears and tip, answer and analysis are shown at
        // once; showResult may first request storage permission.
        if (isFinished) {
            rightButton.setVisibility(View.VISIBLE); // 分享结果

            String tip = jsonObject.getString("tip");
            String answer = jsonObject.getString("answer");
            String process = jsonObject.getString("process");
            showResult(tip, answer, process, true, false);

            Integer.parseInt(questionNo);
        }

        // 初始化　问题的内容和图片
        showQuestionImage(contextHtml);
        // The raw context HTML is also passed to showQuestionImage above, which pulls out its
        // first image; the text view only gets the formatted spans.
        Spanned fromHtml = Html.fromHtml(AppHelper.formatHtml(contextHtml, false));
        contextText.setText(fromHtml);
        if (TextUtils.isEmpty(contextHtml)) {
            contextText.setVisibility(View.GONE);
        }
        // 初始化　错误次数
        wrongAnswerCount = Integer.valueOf(jsonObject.getString("wrongAnswer"));
        wrongCountText.setText(wrongAnswerCount + "");

        if (type == 0) { // 填空题
            optionsContainer.setVisibility(View.GONE);
            blankContainer.setVisibility(View.VISIBLE);

            // All blank and letter rows are emptied first so that binding another question does
            // not add to the previous buttons.
            blankRow1.removeAllViews();
            blankRow2.removeAllViews();

            optionRow1.removeAllViews();
            optionRow2.removeAllViews();
            optionRow3.removeAllViews();
            optionRow4.removeAllViews();

            LinearLayout.LayoutParams answerBtnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Screen width in dp divided by 6.428, converted back to pixels, gives a square cell.
            // Example: a 360dp screen gives about 56dp, so six cells take about 336dp of a row.
            answerBtnParams.width = ToastUtil.dpToPx(ToastUtil.pxToDp(windowWidth) / 6.428f);
            answerBtnParams.height = answerBtnParams.width;
            String blankStrNum = jsonObject.getString("blankStrNum"); // 总的格子数
            if (isFinished) {
                correctChars = jsonObject.getString("answer").toCharArray();
            }

            blankCount = Integer.valueOf(blankStrNum);
            // The second blank row is hidden when there are fewer than six blanks, because only
            // cells from index 6 on go there.
            blankRow2.setVisibility(blankCount < 6 ? View.GONE : View.VISIBLE);

            // One listener instance serves every blank cell.
            AnswerMatchClickListener blankListener = new AnswerMatchClickListener(this, 2); // 空格按钮的点击
            for (int i = 0; i < blankCount; i++) {
                Button button = new Button(this);
                button.setLayoutParams(answerBtnParams);

                if (HttpUtils2.isNightMode()) { // 夜间模式
                    Resources res = BaseApplication.instance.getResources();
                    Drawable drawable = res.getDrawable(R.drawable.edit_bg_white);
                    String tempFilePath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    button.setBackgroundDrawable(drawable);
                } else {
                    button.setBackgroundResource(R.drawable.edit_bg);
                }
                button.setOnClickListener(blankListener);

                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color_night));
                } else {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color));
                }
                button.setTextSize(16);
                // In finished mode each cell shows the matching character of the answer string
                // instead of starting empty.
                if (isFinished) {
                    if (correctChars != null) {
                        button.setText(correctChars[i] + "");
                    }
                }
                if (i < 6) {
                    blankRow1.addView(button);
                } else {
                    blankRow2.addView(button);
                }
            }
            /** ================空格处理结束================== */

            /** ================中间的字母处理开始================== */
            ArrayList correctCharArray = new ArrayList();

            // The letters come from the lowercase "wronganswer" field. In finished mode every
            // occurrence of each answer character becomes a space. Example: "ABCXYZ" with answer
            // "AB" becomes "  CXYZ", so two of the six letter buttons show a space.
            String charWrongstr = jsonObject.getString("wronganswer"); // 错误的字母
            if (isFinished) {
                if (correctChars != null) {
                    for (int i = 0; i < correctChars.length; i++) {
                        charWrongstr = charWrongstr.replace(correctChars[i] + "", " ");
                    }
                }
            }

            char[] wrongArray = charWrongstr.toCharArray();
            int wrongCharCount = wrongArray.length;
            if (wrongCharCount > 0) {
                for (int i = 0; i < wrongArray.length; i++) {
                    correctCharArray.add(wrongArray[i] + "");
                }
            }
            // Shuffling means the letter order differs on each bind, even for the same question.
            Collections.shuffle(correctCharArray); // 打乱

            wrongLetters = correctCharArray;

            // The listener is built with this question's number, so a new one is made on every
            // bind.
            AnswerKeyClickListener keyClickListener = new AnswerKeyClickListener(this, questionNo, 0);
            for (int i = 0; i < wrongLetters.size(); i++) {

                Button button = new Button(this); // 创建button
                button.setLayoutParams(answerBtnParams);

                if (HttpUtils2.isNightMode()) { // 夜间模式
                    Resources res = BaseApplication.instance.getResources();
                    Drawable drawable = res.getDrawable(R.drawable.edit_bg_white);
                    String tempFilePath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    button.setBackgroundDrawable(drawable);
                } else {
                    button.setBackgroundResource(R.drawable.edit_bg);
                }
                button.setText(wrongLetters.get(i) + "");

                button.setOnClickListener(keyClickListener);

                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color_night));
                } else {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color));
                }
                button.setTextSize(16);
                // Rows take indices 0 to 5, 6 to 11 and 12 to 17, and the rest go to row four; 20
                // letters fill rows of 6, 6, 6 and 2. setOptionsEnabled and the finished-mode loop
                // below must use the same split.
                if (i <= 5) {
                    optionRow1.addView(button);
                } else if (i < 12) {
                    optionRow2.addView(button);
                } else if (i < 18) {
                    optionRow3.addView(button);
                } else {
                    optionRow4.addView(button);
                }
            }

        } else if (type == 1) { // 选择题

            Drawable selectedDrawable = null;
            String answer = null;
            // In finished mode the correct answer letter and the check icon are prepared for
            // marking the matching option.
            if (isFinished) {
                answer = jsonObject.getString("answer");
                selectedDrawable = BaseApplication.instance.getDrawable(R.drawable.check_icon);
            }
            optionsContainer.setVisibility(View.VISIBLE);
            blankContainer.setVisibility(View.GONE);
            optionsContainer.removeAllViews();
            // Only non-empty choices a to h are kept, in order, so labels are reassigned by
            // position. Example: if choice_b is empty, choice_c is shown as "B".
            ArrayList options = new ArrayList();

            String chooseA = jsonObject.getString("choose_a");
            String chooseB = jsonObject.getString("choose_b");
            String chooseC = jsonObject.getString("choose_c");
            String chooseD = jsonObject.getString("choose_d");
            String chooseE = jsonObject.getString("choose_e");
            String chooseF = jsonObject.getString("choose_f");
            String chooseG = jsonObject.getString("choose_g");
            String chooseH = jsonObject.getString("choose_h");

            if (!TextUtils.isEmpty(chooseA)) {
                options.add(chooseA);
            }
            if (!TextUtils.isEmpty(chooseB)) {
                options.add(chooseB);
            }
            if (!TextUtils.isEmpty(chooseC)) {
                options.add(chooseC);
            }
            if (!TextUtils.isEmpty(chooseD)) {
                options.add(chooseD);
            }
            if (!TextUtils.isEmpty(chooseE)) {
                options.add(chooseE);
            }
            if (!TextUtils.isEmpty(chooseF)) {
                options.add(chooseF);
            }
            if (!TextUtils.isEmpty(chooseG)) {
                options.add(chooseG);
            }
            if (!TextUtils.isEmpty(chooseH)) {
                options.add(chooseH);
            }
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            AnswerKeyClickListener keyClickListener2 = new AnswerKeyClickListener(this, questionNo, 1);
            for (int i = 0; i < options.size(); i++) {
                Button button = new Button(BaseApplication.instance);
                // 65 is 'A', so the i-th kept option is labeled A, B, C and so on; the letter is
                // also stored as a Character tag on the button.
                char index = (char) (65 + i);
                button.setText(index + "、" + (String) options.get(i));
                button.setAllCaps(false);
                button.setTag(Character.valueOf(index));
                button.setLayoutParams(btnParams);

                float lineSpacingExtra = 3f;
                float lineSpacingMultiplier = 1.2f;

                button.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

                if (HttpUtils2.isNightMode()) { // 夜间模式

                    Resources res = BaseApplication.instance.getResources();
                    Drawable drawable = res.getDrawable(R.drawable.edit_bg_white);
                    String tempFilePath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    button.setBackground(drawable);
                } else {
                    button.setBackgroundResource(R.drawable.edit_bg);
                }

                if (HttpUtils2.isNightMode()) {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color_night));
                } else {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color));
                }

                // A 48dp minimum height and 16dp padding on all sides keep long multi-line choices
                // readable and easy to tap.
                button.setMinHeight(ToastUtil.dpToPx((float) 48));
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                int paddingDP = 16;
                int paddingPx = ToastUtil.dpToPx((float) paddingDP);
                button.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

                // This color is applied after the night-mode one above, so the "toggleViewNight"
                // preference decides the final text color.
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color_night));
                } else {
                    button.setTextColor(BaseApplication.instance.getResources().getColor(R.color.answer_text_color));
                }
                button.setTextSize(16);
                button.setOnClickListener(keyClickListener2);
                if (isFinished) {
                    // The check icon goes at the right of the option whose letter equals the
                    // stored answer.
                    if (TextUtils.equals(index + "", answer) && answer != null & selectedDrawable != null) {
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
                    }
                }
                optionsContainer.addView(button);
            }
        }

        // Finished questions are locked. Blank cells and letters become non-clickable, with the
        // answer color on the cells and the key color on the letters; choices are locked through
        // setOptionsEnabled.
        if (isFinished) {
            if (type == 0) {
                int btnTextColor = R.color.answer_text_color;
                int btnWrongTextColor = R.color.answer_key_color;
                if (HttpUtils2.isNightMode()) {
                    btnTextColor = R.color.answer_text_color_night;
                    btnWrongTextColor = R.color.answer_key_color_night;
                }
                for (int i = 0; i < blankCount; i++) {
                    Button bt = null;
                    if (i < 6) {
                        bt = (Button) blankRow1.getChildAt(i);
                    } else {
                        bt = (Button) blankRow2.getChildAt(i - 6);
                    }
                    bt.setClickable(false);
                    bt.setTextColor(BaseApplication.instance.getResources().getColor(btnTextColor));
                }
                if (wrongLetters != null) {
                    for (int j = 0; j < wrongLetters.size(); j++) {
                        Button bt = null;
                        if (j < 6) {
                            bt = (Button) optionRow1.getChildAt(j);
                        } else if (j < 12) {
                            bt = (Button) optionRow2.getChildAt(j - 6);
                        } else if (j < 18) {
                            bt = (Button) optionRow3.getChildAt(j - 12);
                        } else {
                            bt = (Button) optionRow4.getChildAt(j - 18);
                        }
                        bt.setClickable(false);
                        bt.setTextColor(BaseApplication.instance.getResources().getColor(btnWrongTextColor));
                    }
                }
            } else if (type == 1) {
                setOptionsEnabled(false, false);
            }
        }
    }

    /**
     * The file name is the MD5 of the URL plus ".gif" in the picture directory, so the same URL
     * always maps to the same file; the download itself uses the full image URL.
     */
    public final void downloadGif(String imageUrl) {

        String fileName = CommonUtil.md5(imageUrl) + ".gif";
        File directory = MediaFileUtils.getPictureDir();
        String target = directory.getAbsolutePath() + "/" + fileName;

        String queryqUrl = ImageUrlHelper.toFullImageUrl(imageUrl);
        downloadHandler = NetworkHelper.createHttpUtils().download(queryqUrl, target, new MatchImageDownloadCallback(this,
                0));
    }

    /**
     * Finished matches substitute the given number for [q_no]. Otherwise the result views are
     * hidden and, if the template contains "&q_no=[q_no]", that whole parameter is removed, so the
     * number passed in does not reach the URL. Both callbacks carry qNo, with selectors 7 and 8.
     */
    public final void loadQuestion(String qNo) {
        loadingProgress.setVisibility(View.VISIBLE);

        String url = urlTemplate.replace("[q_no]", qNo);
        if (!isFinished) {
            showResult("", "", "", false, false); // 隐藏解析

            url = urlTemplate.replace("&q_no=[q_no]", "");
        }

        NetworkHelper.getWithTimestamp(url, new AnswerMatchResultCallback(this, qNo, 7),
                new AnswerMatchResultCallback(this, qNo, 8));
    }

    /**
     * Only the first img tag in the context is used; with none, the image and progress views are
     * hidden and imageUrl becomes "".
     */
    public final void showQuestionImage(String contextHtml) {
        Elements imgsInQuestion = null;
        Document doc = Jsoup.parse(contextHtml);
        imgsInQuestion = doc.select("img");
        if (imgsInQuestion.size() > 0) {
            questionImage.setVisibility(View.VISIBLE);
            downloadProgressView.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
            downloadProgressView.setVisibility(View.GONE);
        }

        if (imgsInQuestion.size() > 0) {
            BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(R.drawable.picture_loading);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.picture_failed);

            Element firstImage = imgsInQuestion.get(0);
            String attr = firstImage.attr("src");
            String baseUrl = "";
            // The src goes through the thumbnail adjustment with an empty base and then the JPG
            // thumbnail conversion; the full form is kept in imageUrl for other handlers.
            String thumbnailImgUrl = NetworkHelper.adjustThumbnailUrl(attr, baseUrl);
            thumbnailImgUrl = NetworkHelper.toThumbnailJpg(thumbnailImgUrl);
            imageUrl = ImageUrlHelper.toFullImageUrl(thumbnailImgUrl);

            // GIFs are downloaded to a file rather than shown through BitmapUtils. Below Android
            // 13 this needs WRITE_EXTERNAL_STORAGE; if it is missing, the URL is carried as the
            // second entry of the request array under code 3, and a dialog kept in
            // AppConstants.loadingDialog explains the request.
            if (thumbnailImgUrl.endsWith(".gif")) {
                questionImage.setTag("isGif");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, thumbnailImgUrl}, 3);
                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(AnswerMatchActivity.this, getString(R.string.alert_text),
                                getString(R.string.got_storage_permission_tips));
                    } else {
                        downloadGif(thumbnailImgUrl);
                    }
                } else {
                    downloadGif(thumbnailImgUrl);
                }
            } else {
                // Static images are tagged "isNotGif" and shown through BitmapUtils with default
                // loading and failure images.
                questionImage.setTag("isNotGif");

                if (downloadEnabled) {
                    ImageUrlHelper.toDisplayUrl(thumbnailImgUrl);

                    downloadProgressView.setStatus(3);
                    downloadProgressView.setProgress(1);
                    downloadProgressView.setVisibility(View.VISIBLE);

                    // As in downloadGif, the file name is the MD5 of the URL, but with ".jpg".
                    String fileName = CommonUtil.md5(thumbnailImgUrl) + ".jpg";
                    File directory = MediaFileUtils.getPictureDir();
                    String target = directory.getAbsolutePath() + "/" + fileName;

                    String queryqUrl = ImageUrlHelper.toDisplayUrl(thumbnailImgUrl);
                    NetworkHelper.createHttpUtils().download(queryqUrl, target,
                            new MatchImageDownloadCallback(this, 1));
                }
                ImageUrlHelper.toDisplayUrl(thumbnailImgUrl);
                bitmapUtils.display(questionImage, ImageUrlHelper.toDisplayUrl(thumbnailImgUrl), new ImageLoadCallback(
                        0, this));
            }
        } else {
            imageUrl = "";
        }
    }

    /**
     * Requests a garbage collection before the normal teardown.
     */
    @Override
    public final void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    /**
     * The permission dialog is dismissed first, whatever the outcome. On Android 13 and later only
     * code 1 is acted on, and showAnalysis runs without checking the grant.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Dialog loadingDialog = AppConstants.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (requestCode == 1) {
                showAnalysis();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Code 1 comes from showResult; 0 in grantResults is PERMISSION_GRANTED. Without the grant
        // the analysis is not rendered and a toast is shown.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                showAnalysis();
            } else {
                Toast.makeText(this, "权限被禁止，无法正常显示内容", Toast.LENGTH_SHORT).show();
            }
        }
        // Code 3 comes from showQuestionImage, and permissions[1] is the GIF URL passed there; the
        // length check avoids reading an entry that is not present.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (permissions.length > 1) {
                    String imageUrl = permissions[1];
                    downloadGif(imageUrl);
                }
            } else {
                Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Images in the analysis are loaded through HtmlImageGetter at screen width minus 32dp, and
     * LinkMovementMethod makes links in the text clickable.
     */
    public final void showAnalysis() {
        String finalFormat = AppHelper.formatHtmlBreaks(analysisHtml);
        Html.ImageGetter imageGetter = new HtmlImageGetter(analysisText, screenWidth - ToastUtil.dpToPx(32.0F), analysisHtml, activityRef);
        Spanned fromHtml2 = Html.fromHtml(finalFormat, imageGetter, null);
        analysisText.setText(fromHtml2);
        analysisText.setMovementMethod(LinkMovementMethod.getInstance());
        BitmapHelper.applyTextStyle(this, analysisText);
    }

    // 显示提示的对话框
    public final void showTipsDialog(String type) {
        // Integer.valueOf throws if the stored score is not numeric. The dialog shows 30 points by
        // default and for "tips_left", and 90 for "match_answer_left", with the user's score in
        // the same highlight color; the two buttons use action selectors 0 and 1.
        String scoreStr = AppConstants.loginUserInfo.getScore();
        int userScore = Integer.valueOf(scoreStr);
        if (userScore >= 30) {
            scoreStr = String.valueOf(userScore);
        }
        String resource = getString(R.string.try_answer_crad) + "<font color=\"#ff9d17\"> 30 </font>" + getString(R.string.try_answer_crad_suffix);
        if (TextUtils.equals(type, "tips_left")) {
            resource = getString(R.string.tips_match_card) + "<font color=\"#ff9d17\"> 30 </font>" + getString(R.string.tips_match_card_suffix);
        } else if (TextUtils.equals(type, "match_answer_left")) {
            resource = getString(R.string.tips_match_card) + "<font color=\"#ff9d17\"> 90 </font>" + getString(R.string.tips_match_card_suffix);
        }
        DialogHelper.showFullConfirmDialog(this,
                getString(R.string.tips_title),
                resource,
                getString(R.string.current_score) + "<font color=\"#ff9d17\"> " + scoreStr + " </font>" + getString(R.string.points), true,
                getString(R.string.getpoints), getString(R.string.iknow),
                new AnswerMatchActionCallback(this, 0),
                new AnswerMatchActionCallback(this, 1), false);
    }

    /**
     * The default text offers the experience card at 30 points; "match_answer_left" switches all
     * labels to the tips card at 90 points. Both buttons report back through result callbacks for
     * this type, with selectors 4 and 5.
     */
    public final void showConfirmDialog(String type) {
        String message = getString(R.string.score_and_my_card)
                + "<font color=\"#ff9d17\"> 30 </font>" + getString(R.string.can_be_used);
        String purchase = getString(R.string.buy_experience_card);
        String cancel = getString(R.string.iknow);
        String card = getString(R.string.use_experience_card);
        if (TextUtils.equals(type, "match_answer_left")) {
            message = getString(R.string.score_and_my_tips) + "<font color=\"#ff9d17\"> 90 </font>" + getString(R.string.tips_can_be_used);
            purchase = getString(R.string.buy_tips_card);
            cancel = getString(R.string.tips_iknow);
            card = getString(R.string.use_tips_card);
        }
        DialogHelper.showConfirmDialog(this,
                getString(R.string.tips),
                message,
                purchase,
                card,
                cancel,
                new AnswerMatchResultCallback(this, type, 4),
                new AnswerMatchResultCallback(this, type, 5));
    }

    // 调用显示信息的对话框
    public final void showMessageDialog(String msg) {
        // A null message becomes empty; the dialog gets empty strings and null callbacks for the
        // buttons other than OK.
        if (msg == null) {
            msg = "";
        }
        String title = getString(R.string.tips);
        String okDisplay = getString(R.string.ok);
        DialogHelper.showConfirmDialog(this, title, msg, "", okDisplay, "", null, null);
    }

    /**
     * Finished questions always stay disabled. Enabled buttons get the answer text color, disabled
     * ones the key color, each with a night variant.
     */
    public final void setOptionsEnabled(boolean enable, boolean clearText) {

        if (isFinished) {
            enable = false;
        }
        int optionTextColor = R.color.answer_text_color;
        if (enable) {
            if (HttpUtils2.isNightMode()) {
                optionTextColor = R.color.answer_text_color_night;
            }
        } else {
            if (HttpUtils2.isNightMode()) {
                optionTextColor = R.color.answer_key_color_night;
            } else {
                optionTextColor = R.color.answer_key_color;
            }
        }
        // Choice buttons only change color and clickability; the clearText flag is not used for
        // them.
        if (answerMode == 1) {
            int childrenCount = optionsContainer.getChildCount();
            for (int i = 0; i < childrenCount; i++) {
                Button button = (Button) optionsContainer.getChildAt(i);
                button.setTextColor(BaseApplication.instance.getResources().getColor(optionTextColor));
                button.setClickable(enable); // 是否可点击 true为可点
            }
        } else if (answerMode == MODE_NONE) {
            for (int i = 0; i < blankCount; i++) {
                Button bt = null;
                if (i < 6) {
                    bt = (Button) blankRow1.getChildAt(i);
                } else {
                    bt = (Button) blankRow2.getChildAt(i - 6);
                }
                bt.setClickable(enable);
                bt.setTextColor(BaseApplication.instance.getResources().getColor(optionTextColor));
                // Clearing only happens when enabling, so a retry starts with empty blank cells
                // and with every letter button restored to its text from wrongLetters.
                if (enable && clearText) { // 清空已填的答案
                    bt.setText("");
                }
            }
            if (wrongLetters != null) {
                for (int j = 0; j < wrongLetters.size(); j++) {
                    Button bt = null;
                    if (j < 6) {
                        bt = (Button) optionRow1.getChildAt(j);
                    } else if (j < 12) {
                        bt = (Button) optionRow2.getChildAt(j - 6);
                    } else if (j < 18) {
                        bt = (Button) optionRow3.getChildAt(j - 12);
                    } else {
                        bt = (Button) optionRow4.getChildAt(j - 18);
                    }
                    bt.setClickable(enable);
                    bt.setTextColor(BaseApplication.instance.getResources().getColor(optionTextColor));
                    if (enable && clearText) {
                        bt.setText(wrongLetters.get(j) + "");
                    }
                }
            }
        }
    }


    /*
     * 显示或隐藏提示、答案和解析
     */
    public final void showResult(String tip, String answer, String process, boolean showResult, boolean delay) {
        // When shown, the tip and answer views are only made visible for unfinished questions,
        // though their texts are always set. The process text is adjusted for the "big" variant
        // before it becomes analysisHtml.
        if (showResult) {
            analysisText.setVisibility(View.VISIBLE);
            if (!isFinished) {
                tipText.setVisibility(View.VISIBLE);
                answerText.setVisibility(View.VISIBLE);
            }
            tipText.setText(getString(R.string.tip_label) + tip);
            answerText.setText(getString(R.string.answer) + answer);
            String thumbnailImgUrl = process;
            thumbnailImgUrl = NetworkHelper.adjustThumbnailUrl(thumbnailImgUrl, "big");
            analysisHtml = "解析:" + thumbnailImgUrl;
            /** =======S=======解析开始处理============S=========== */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    AppConstants.loadingDialog = DialogHelper.createMessageDialog(AnswerMatchActivity.this, getString(R.string.alert_text),
                            getString(R.string.got_storage_permission_tips));
                } else {
                    showAnalysis();
                }
            } else {
                showAnalysis();
            }
            /** =======E=======解析处理结束====================== */

            if (TextUtils.isEmpty(tip)) {
                tipText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(answer)) {
                answerText.setVisibility(View.GONE);
            }
            // This checks the adjusted process text, not analysisHtml, which always carries the
            // label prefix and is never empty.
            if (TextUtils.isEmpty(thumbnailImgUrl)) {
                analysisText.setVisibility(View.GONE);
            }
        } else {
            analysisText.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            answerText.setVisibility(View.GONE);
        }

        // The delayed step is posted to the answer view's queue, so it runs on the UI thread after
        // the current work finishes.
        if (delay) {
            answerText.post(new androidx.activity.b_2(5, this));
        }
    }

    /**
     * Options are disabled and the spinner shown before the request, so the user cannot answer
     * again while the check is pending. Unlike the card requests, the form is UTF-8 and sends the
     * match id, the chosen answer and the question number; the two handlers use selectors 0 and 1.
     */
    public static void checkAnswer(final AnswerMatchActivity activityRef, String currentSelectedAnswer, String questionNumber) {

        activityRef.setOptionsEnabled(false, false);
        activityRef.loadingProgress.setVisibility(View.VISIBLE);
        String tempFilePath = AppConstants.tempFilePath;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("m_id", activityRef.matchId);
        params.addBodyParameter("answer", currentSelectedAnswer);
        params.addBodyParameter("q_no", questionNumber);
        NetworkHelper.postForm("https://www.puzzles.example/match/checkanswer?p=1",
                params, new AnswerMatchResultHandler(
                        activityRef, questionNumber, currentSelectedAnswer, 0),
                new AnswerMatchResultHandler(activityRef, currentSelectedAnswer, questionNumber, 1));

    }
}

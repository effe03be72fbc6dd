/*
 * Shows a quiz's questions one at a time in review mode, with the user's earlier pick, the correct
 * option, an explanation and the question's first image. readIntent collects the quiz id, title
 * and question count from the intent, and the saved answers and answer points from preferences.
 * initData turns the points into pointList and requests question 1. loadQuestion sends an
 * asynchronous request handled by ResultHandler kind 19, and bindQuizData fills every view from a
 * question reply. initView must run before initData, because loadQuestion uses loadingView; below
 * API 33, image and explanation loading can wait for storage permission and then continue in
 * onRequestPermissionsResult.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.viewpagerindicator.R;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import compat.ColorUtils;
import app.common.util.BitmapHelper;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import permission.PermissionRequester;
import app.resolve.AppUtils;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import toast.ToastUtil;
import app.util.AppHelper;
import app.util3.CommonUtil;

public class SeeQuizAnsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it holds the URL last set by any instance. loadFirstImage sets it to the resolved
     * thumbnail URL, or to an empty string when the question has no image, and a tap on the image
     * opens it in a preview dialog.
     */
    public static String currentImageUrl;
    public int screenWidth;
    /**
     * The same object is passed to HtmlImageGetter on every renderExplain call.
     */
    public final MessageHandler linkMethodUrlGetter = new MessageHandler(3, this);
    public String explanation;
    public String title;
    public String quizId;
    public String currentQuestion;
    /**
     * Size of the last reply's question_list; the next button does not go past it.
     */
    public int totalQuestions;
    public String totalQuizNum;
    /**
     * Read from the cookieAnsList status list. Entry n-1 belongs to question n, and the pick is
     * the text after the first ##.
     */
    public ArrayList cookieAnswers;
    public ScrollView scrollView;
    public CircularProgressView loadingView;
    public String requestUrl;
    public String pointsJson;
    /**
     * Each stored point with a b appended; the list is passed to the analysis dialog.
     */
    public ArrayList pointList;
    public boolean shouldPreloadImages;
    public TextView totalCountView;
    public TextView questionNumberView;
    public TextView countdownView;
    public TextView contentView;
    public LinearLayout optionsLayout;
    public ImageView imageView;
    public String questionContent;
    public TextView explainView;
    public SeekBar progressBar;
    public TextView questionLabelView;
    public RelativeLayout prevButton;
    public RelativeLayout analysisButton;
    public RelativeLayout nextButton;
    public LinearLayout rootLayout;
    /**
     * Handle of the latest GIF or preload download, so onDestroy can cancel it.
     */
    public HttpHandler downloadHandler;
    public DownloadPercentView downloadView;
    public ImagePreviewDialog imageDialog;

    @Override
    public final int getTitleBarMode() {
        return getBackgroundColor();
    }

    @Override
    public final void readIntent() {
        title = getIntent().getStringExtra("title");
        quizId = getIntent().getStringExtra("q_id");
        cookieAnswers = HttpUtils2.readStatusList("cookieAnsList");
        totalQuizNum = getIntent().getStringExtra("allQuizNum");
        pointsJson = HttpUtils2.getStringPref("quiz_ans_point", null);
    }

    @Override
    public final void initData() {
        Integer.valueOf(totalQuizNum);
        pointList = new ArrayList();
        // Example: a stored array [{"point":"3"},{"point":"5"}] gives pointList ["3b","5b"]. A
        // null parse result leaves the list empty but not null, and that is enough for the
        // analysis button to open its dialog.
        JSONArray parseArray = JSON.parseArray(pointsJson);
        if (parseArray != null) {
            for (int i = 0; i < parseArray.size(); i++) {
                String point = parseArray.getJSONObject(i).getString("point");
                pointList.add(point + "b");
            }
        }

        // Review always starts at question 1, and the index is sent as a string.
        loadQuestion("1");
    }

    @Override
    public final void initView() {
        setContentView(R.layout.quiz_answer);
        WindowManager wm = this.getWindowManager();

        // Kept for renderExplain, which gives explanation images this width minus 32dp.
        screenWidth = wm.getDefaultDisplay().getWidth();
        AppUtils.setupTitleBar(this, title);
        questionNumberView = ((TextView) findViewById(R.id.quiz_ans_countnumber));
        totalCountView = ((TextView) findViewById(R.id.quiz_ans_allquizcount));
        countdownView = (TextView) findViewById(R.id.quiz_timecount_time_text);
        questionLabelView = ((TextView) findViewById(R.id.quiz_ans_countnumber_text));
        contentView = ((TextView) findViewById(R.id.quiz_context_content));
        explainView = ((TextView) findViewById(R.id.quiz_context_content_explain));
        optionsLayout = ((LinearLayout) findViewById(R.id.quiz_ans_options_layout));
        imageView = ((ImageView) findViewById(R.id.quiz_context_img));
        progressBar = (SeekBar) findViewById(R.id.quiz_countnumber_seekbar);
        prevButton = ((RelativeLayout) findViewById(R.id.quiz_ans_last));
        analysisButton = ((RelativeLayout) findViewById(R.id.quiz_ans_item_layout));
        nextButton = ((RelativeLayout) findViewById(R.id.quiz_ans_next));
        HorizontalScrollView quizCountScrollView = (HorizontalScrollView) findViewById(R.id.quiz_ans_countnumber_horizontal);

        LinearLayout questionNumberContainer = (LinearLayout) findViewById(R.id.quiz_ans_countnumber_layout);
        downloadView = (DownloadPercentView) findViewById(R.id.gif_download_per_bar);
        loadingView = (CircularProgressView) this.findViewById(R.id.progress_view);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        scrollView = (ScrollView) findViewById(R.id.quiz_ans_scrollview);
        imageView.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        analysisButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.quiz_ans_root);
        // Night mode changes the root background colour and sets different icons on the two bottom
        // buttons; day mode only sets the background.
        if (HttpUtils2.isNightMode()) {
            rootLayout.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.lastnext_background_color));
            Button shareButton = (Button) this.findViewById(R.id.quiz_comment);
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_share_default, 0, 0, 0);
            Button commentButton = (Button) this.findViewById(R.id.quiz_share);
            commentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_comment, 0);
        } else {
            rootLayout.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.lastnext_background_color_normal));
        }

        FrameLayout adContainer = (FrameLayout) this.findViewById(R.id.ad_fl);
        adContainer.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        String index;
        switch (view.getId()) {
            case R.id.quiz_ans_last:
                // With no current question the index counts as 0, so the previous step computes -1
                // and does nothing. From question 1 it computes 0, which is also ignored, so
                // question 1 is the lower bound.
                index = currentQuestion != null ? currentQuestion : "0";
                int prev = Integer.valueOf(index) - 1;
                if (prev > 0) {
                    loadQuestion("" + prev);
                }
                break;
            case R.id.quiz_ans_item_layout:
                // Needs both a bound question and pointList; the dialog gets the current number as
                // an int and a MultiResultCallback of kind 8.
                if (currentQuestion != null && pointList != null) {
                    DialogHelper.showAnswerButtonsDialog(this, Integer.valueOf(currentQuestion), new MultiResultCallback(8, this), pointList);
                }
                break;
            case R.id.quiz_ans_next:
                index = currentQuestion != null ? currentQuestion : "0";
                // Example: with 10 questions, next from question 9 loads question 10, while next
                // from 10 computes 11, which exceeds totalQuestions and is ignored.
                int next = Integer.valueOf(index) + 1;
                if (totalQuestions >= next) {
                    loadQuestion("" + next);
                }
                break;
            case R.id.quiz_context_img:
                if (questionContent != null) {
                    // With preloading on, a tap runs loadFirstImage again on the stored content,
                    // which starts the download again, and no preview opens.
                    if (shouldPreloadImages) {
                        loadFirstImage(questionContent);
                        break;
                    }
                    if (currentImageUrl != null) {
                        imageDialog = new ImagePreviewDialog(this, currentImageUrl);
                        imageDialog.setCanceledOnTouchOutside(true);
                        imageDialog.show();
                        Window dialogWindow = imageDialog.getWindow();
                        View vehicleView = dialogWindow.getDecorView();
                        // The decor padding is cleared and width and height are set to
                        // MATCH_PARENT, so the preview fills the whole window.
                        vehicleView.setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialogWindow.setAttributes(lp);
                        break;
                    }
                }
                break;
        }
    }


    @Override
    public final void onDestroy() {
        // Cancels the latest download so it stops once the screen is gone.
        if (downloadHandler != null) {
            downloadHandler.cancel();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] pernissions, int[] grantResult) {
        // The dialog that loadFirstImage stored for a code-3 request is dismissed on every
        // permission result, whatever the code.
        Dialog loadingDialog = AppConfig.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An empty result array, which Android returns when the request is interrupted, is treated
        // as a denial.
        int isGranted = grantResult.length > 0 ? grantResult[0] : PackageManager.PERMISSION_DENIED;
        // From API 33 the write-storage result is not checked: code 1 renders the explanation
        // whatever the outcome, and code 3 is not handled here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            switch (requestCode) {
                case 1:
                    renderExplain();
                    break;
            }
            super.onRequestPermissionsResult(requestCode, pernissions, grantResult);
            return;
        }
        switch (requestCode) {
            case 1:
                if (isGranted == PackageManager.PERMISSION_GRANTED) {
                    renderExplain();
                } else {
                    Toast.makeText(this, "权限被禁止，无法正常显示内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Code 3 comes from loadFirstImage when a GIF needs storage access; on denial the GIF is
        // not downloaded and a toast is shown.
        if (requestCode == 3) {
            if (isGranted == PackageManager.PERMISSION_GRANTED) {
                // the gif url is passed along as the second entry of the permissions array
                if (pernissions.length > 1) {
                    downloadGif(pernissions[1]);
                }
            } else {
                Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, pernissions, grantResult);
    }


    /**
     * Fills the screen from one question reply: countdown, counters, progress, explanation, first
     * image, question text, and one button per option with the pick and answer marks. The reply's
     * quiz_question field is itself a JSON string and is parsed a second time. Each call scrolls
     * back to the top and removes the old option buttons before adding new ones.
     */
    public final void bindQuizData(JSONObject jsonObj) {
        scrollView.scrollTo(0, 0);
        loadingView.setVisibility(View.GONE);
        String viewGone = jsonObj.getString("timecount");
        // The countdown shows only when timecount is exactly yes; for example, left_min 4 and
        // left_sec 05 display as 4:05.
        if (TextUtils.equals(viewGone, "yes")) {
            String min = jsonObj.getString("left_min");
            String sec = jsonObj.getString("left_sec");
            countdownView.setText(min + ":" + sec);
            countdownView.setVisibility(View.VISIBLE);
        } else {
            countdownView.setVisibility(View.GONE);
        }

        totalQuestions = jsonObj.getJSONArray("question_list")
                .size();
        currentQuestion = jsonObj.getString("question");
        JSONObject jsonObject = JSON.parseObject(jsonObj.getString("quiz_question"));
        questionContent = jsonObject.getString("qq_context");
        JSONArray choices = jsonObject.getJSONArray("qq_options");

        jsonObject.getString("qq_id");
        totalCountView.setText("" + totalQuestions);

        questionLabelView.setText(currentQuestion + getString(R.string.quiz_title));
        questionNumberView.setText(currentQuestion);
        // Progress uses 1-based question numbers: question 3 of 10 sets max 10 and progress 3. A
        // question field that is not a number throws here.
        progressBar.setMax(totalQuestions);
        progressBar.setProgress(Integer.valueOf(currentQuestion));
        explanation = jsonObject.getString("qq_explain");
        // Image URLs in the explanation are adjusted with the big size before rendering.
        explanation = NetworkHelper.adjustThumbnailUrl(explanation, "big");

        // Below API 33, the explanation renders here only if write-storage permission is already
        // granted. Otherwise it waits for a request-code-1 result in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int isNoGranted = ColorUtils.checkPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (isNoGranted == PackageManager.PERMISSION_GRANTED) {
                renderExplain();
            } else {
                PermissionRequester.requestPermissions(1, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }

        } else {
            renderExplain();
        }

        // Runs whether or not the explanation was deferred above.
        loadFirstImage(questionContent);
        Spanned formattedHtml = Html.fromHtml(AppHelper.formatHtml(questionContent, false));
        this.contentView.setText(formattedHtml);
        String answerPointId = null;
        // The saved pick for question n is entry n-1; for an entry such as a##2 the pick is 2. A
        // missing entry, an entry without ## or a non-numeric question number throws inside the
        // try, which leaves answerPointId null, so no option is marked as picked.
        if (cookieAnswers != null && cookieAnswers.size() > 0) {
            try {
                String answerIdTooltip = (String) cookieAnswers.get(Integer
                        .valueOf(currentQuestion) - 1);
                answerPointId = answerIdTooltip.split("##")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rightAnswerInt = jsonObject.getString("qq_answer");
        Drawable rightIcon = BaseApplication.instance.getDrawable(R.drawable.right_icon);
        Drawable wrongIcon = BaseApplication.instance.getDrawable(R.drawable.wrong_icon);
        this.optionsLayout.removeAllViews();
        ArrayList parseChoiceList = new ArrayList();
        int size = choices.size();
        for (int i = 0; i < size; i++) {
            // Tags are stripped from every option before it gets its label.
            String content = AppHelper.stripTags(choices.getString(i));
            parseChoiceList.add(content);
        }
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < parseChoiceList.size(); i++) {
            Button choiceItem = new Button(BaseApplication.instance);
            // Labels run A, B, C from index 0, while the tag holds the 1-based option number.
            String itemTitle = (char) (i + 'A') + "、" + (String) parseChoiceList.get(i);
            choiceItem.setText(itemTitle);
            choiceItem.setAllCaps(false);
            choiceItem.setTag(i + 1);
            choiceItem.setLayoutParams(itemParams);
            choiceItem.setLineSpacing(3, 1.2f);
            // The background follows isNightMode, but the text colour follows the toggleViewNight
            // preference; these are two separate checks.
            if (HttpUtils2.isNightMode()) {
                Drawable alphaBitmap = BaseApplication.instance.getResources().getDrawable(R.drawable.quiz_setting_button_bg_night);
                String tempPath = AppConfig.tempFilePath;
                alphaBitmap.setAlpha(150);
                choiceItem.setBackground(alphaBitmap);
            } else {
                choiceItem.setBackgroundResource(R.drawable.quiz_setting_button_bg);
            }
            choiceItem.setMinHeight(ToastUtil.dpToPx(48.0f));
            choiceItem.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            choiceItem.setPadding(ToastUtil.dpToPx(16.0f), ToastUtil.dpToPx(16.0f), ToastUtil.dpToPx(16.0f), ToastUtil.dpToPx(16.0f));
            if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                choiceItem.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                        R.color.text_content_font_color));
            } else {
                choiceItem.setTextColor(ColorUtils.getColor(BaseApplication.instance,
                        R.color.single_answer_text_color_normal));
            }
            choiceItem.setTextSize(16);

            // the option the user picked is highlighted, and marked wrong unless it is the answer
            if (TextUtils.equals("" + (i + 1), answerPointId)) {
                int colorResId = HttpUtils2.isNightMode() ? R.color.wrong_answer_color : R.color.wrong_answer_color_normal;
                int colorRes = ColorUtils.getColor(BaseApplication.instance, colorResId);
                choiceItem.setTextColor(colorRes);
                if (!TextUtils.equals(answerPointId, rightAnswerInt)) {
                    choiceItem.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongIcon, null);
                }
            }
            // Answers are compared as strings holding 1-based numbers, so qq_answer 2 marks option
            // B. Setting the right icon replaces any compound drawable, but the wrong icon is set
            // only when the pick differs from the answer, so one button never needs both.
            if (TextUtils.equals("" + (i + 1), rightAnswerInt)) {
                choiceItem.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
            }
            this.optionsLayout.addView(choiceItem);
        }
    }

    /**
     * The download URL is resolved through ImageUrlHelper, but the file name comes from the
     * unresolved URL. The file goes to the picture directory with a .gif suffix, and the handle is
     * kept so onDestroy can cancel it.
     */
    public final void downloadGif(String url) {
        HttpUtils httpUtils = NetworkHelper.createHttpUtils();
        String originalImageUrl = ImageUrlHelper.resolveUrl(url);
        String fileName = CommonUtil.getFileName(url);
        downloadHandler = httpUtils.download(originalImageUrl,
                MediaFileUtils.getPictureDir().getAbsolutePath()
                        + "/" + fileName + ".gif", new QuizImageDownloadCallback(this, 1));
    }

    /**
     * Each call rebuilds requestUrl from quizAnswerSeeUrl; quiz id 57 and index 3 append
     * &q_id=57&question=3. The spinner shown here is hidden again in bindQuizData.
     */
    public final void loadQuestion(String questionIndex) {
        Integer.parseInt(questionIndex);

        loadingView.setVisibility(View.VISIBLE);
        requestUrl = AppConfig.quizAnswerSeeUrl;

        requestUrl = requestUrl + "&q_id=" + quizId + "&question=" + questionIndex;

        NetworkHelper.getAsync(this, requestUrl, new ResultHandler(19, this, questionIndex));
    }


    /**
     * Only the first img element counts. Its src passes through adjustThumbnailUrl with an empty
     * size and then toThumbnailJpg. That result decides the GIF branch, and its resolved form is
     * kept in currentImageUrl.
     */
    public final void loadFirstImage(String contentHtml) {
        Document doc = Jsoup.parse(contentHtml);
        Elements images = doc.select("img");
        // The image view and the download bar are shown only when the content has an image.
        imageView.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        downloadView.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        if (images.size() > 0) {
            BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(R.drawable.default_image_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_image_bg_fail);
            String originalImageUrl = images.get(0).attr("src");
            String croppedImageUrl = NetworkHelper.adjustThumbnailUrl(originalImageUrl, "");
            String thumbnailUrl = NetworkHelper.toThumbnailJpg(croppedImageUrl);
            currentImageUrl = ImageUrlHelper.resolveUrl(thumbnailUrl);


            // A GIF is downloaded to a file instead of being displayed by BitmapUtils, and the
            // method returns early, so the display call below never receives a GIF.
            if (thumbnailUrl.endsWith(".gif")) {
                imageView.setTag("isGif");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    downloadGif(thumbnailUrl);
                } else {
                    int isNoGranted = ColorUtils.checkPermission(this,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (isNoGranted == PackageManager.PERMISSION_GRANTED) {
                        downloadGif(thumbnailUrl);
                    } else {
                        PermissionRequester.requestPermissions(3, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", thumbnailUrl});
                        // This dialog stays up until a permission result arrives and
                        // onRequestPermissionsResult dismisses it.
                        AppConfig.loadingDialog = DialogHelper.createMessageDialog(this, getString(R.string.permission_is_required), getString(R.string.permission_is_not_granted));
                    }
                }
                return;
            }
            imageView.setTag("isNotGif");
            // With preloading on, the bar starts at status 3 with progress 1, and the image is
            // saved as a .jpg with callback kind 0. The display call below runs in both cases.
            if (shouldPreloadImages) {
                ImageUrlHelper.resolveUrl(thumbnailUrl);
                downloadView.setStatus(3);
                downloadView.setProgress(1);
                downloadView.setVisibility(View.VISIBLE);
                HttpUtils httpUtils = NetworkHelper.createHttpUtils();

                String preloadImageUrl = ImageUrlHelper.resolveUrl(thumbnailUrl);
                String fileName = CommonUtil.getFileName(thumbnailUrl);
                downloadHandler = httpUtils.download(preloadImageUrl, MediaFileUtils.getPictureDir()
                        .getAbsolutePath() + "/" + fileName + ".jpg", new QuizImageDownloadCallback(this, 0));
            }
            bitmapUtils.display(imageView, ImageUrlHelper.resolveUrl(thumbnailUrl),
                    new ImageLoadCallback(5, this));
        } else {
            currentImageUrl = "";
        }
    }


    /**
     * Puts the jiexi string in front of the explanation, converts its line breaks, and renders the
     * HTML through an HtmlImageGetter given the screen width less 32dp; on a 1080px screen at 3x
     * density that is 1080 - 96 = 984px. LinkMovementMethod makes the links in the result
     * clickable. Called from bindQuizData or from the permission result.
     */
    public final void renderExplain() {
        explainView.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(getString(R.string.jiexi) + explanation), new HtmlImageGetter(explainView, screenWidth - ToastUtil.dpToPx(32.0f),
                getString(R.string.jiexi) + explanation, linkMethodUrlGetter), null));
        this.explainView.setMovementMethod(LinkMovementMethod.getInstance());
        BitmapHelper.setupTextView(this, explainView);
    }
}

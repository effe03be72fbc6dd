/*
 * Shows a finished quiz's result screen, its share options and its follow-up actions. readIntent
 * takes the quiz id, title, picture and flags from the Intent and fills them into the answer and
 * share URL templates. initData loads the saved answer cookies into the shared HTTP client's
 * cookie store and joins every cookie into one header string, which a UiDispatchTask gets on a new
 * thread. initView builds the layout and the pie chart. onClick handles sharing, retaking the
 * quiz, closing, the paid answer check, and opening one of four similar quizzes from
 * similarQuestions.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import toast.ToastUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import app.util.AppHelper;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.common.util.AtSomebodyTarget;
import util.DateUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;

/**
 * Most fields are filled by readIntent, initView or the network callbacks, and are read across
 * onClick and the static helpers.
 */
public class QuizResultActivity extends BaseActivity implements View.OnClickListener {

    public TextView scoreText;
    /**
     * Stays 0.0 unless a callback sets it, and a share then reports a percent of "0".
     */
    public Double percentage = 0.0;
    /**
     * Compared as a string with "true"; readIntent may replace it with null, which
     * TextUtils.equals treats as not "true".
     */
    public String fromFollow = "false";
    public PieChart scoreChart;
    /**
     * Default share text; the share handler overwrites it on every tap.
     */
    public String shareText = "人思考时，大脑释放的能量可以点亮一盏灯。赶紧来QuizHub和我一起挑战烧脑智力题吧！";
    public String totalQuizNum;
    public Button shareButton;
    public String quizId;
    public String quizTitle;
    public String quizPic;
    public String answerUrl;
    /**
     * Template whose [q_id] placeholder readIntent replaces once with the quiz id.
     */
    public String shareUrl = "https://www.quizhub.example/quiz/question/[q_id].html?rruID=" + AppConstants.stateFlag + "&source=ard";
    public TextView statusText, infoText, resultText;
    public String main_tag;
    public String showAnswer;
    public boolean isTimeCount;
    public LinearLayout content;
    public CircularProgressView progressView;
    public RelativeLayout submitLayout, closeLayout, answerLayout;
    public ImageView iconFirst, iconSecond, iconThird, iconFourth;
    public TextView labelFirst, labelSecond, labelThird, labelFourth;
    public ScrollView scroll;
    public ArrayList list_Cookie;
    /**
     * JSON array of similar quizzes, each with q_id, q_title and q_pic; only indexes 0 to 3 are
     * reachable from the four tiles.
     */
    public JSONArray similarQuestions;
    /**
     * Saved "name##value" strings from the "cookieAnsList" status list; null when nothing was
     * saved.
     */
    public ArrayList cook_answer_list;
    public final ArrayList<com.cysania.iq.client.domain.QuizRankBean> pendingAnswers = new ArrayList<>();
    public String extra;
    public String resultInfo;
    /** Price of seeing the answers, from the check reply; read again after paying. */
    public String score;

    /**
     * Sends a POST with the given Cookie header on the calling thread, so it must not run on the
     * UI thread. A 200 reply is parsed as JSON; only a "success" status produces UiDispatchTask
     * 15, posted with zero delay through ToastUtil. Any other status yields no callback at all.
     */
    public static void postWithCookie(final QuizResultActivity act, String url, String cookie) throws IOException {
        HttpPost request = new HttpPost(url);
        request.addHeader("Cookie", cookie);
        // The app's shared client, whose cookie store initData filled (its https scheme works).
        HttpClient httpClient = NetworkHelper.createHttpUtils().getHttpClient();
        HttpResponse response = httpClient.execute(request);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            String result = EntityUtils.toString(response.getEntity());
            final JSONObject content = JSON.parseObject(result);
            if (android.text.TextUtils.equals(content.getString("status"), "success")) {
                ToastUtil.postDelayed(new UiDispatchTask(15, act, content), 0L);
            }
        } else if (response.getEntity() != null) {
            response.getEntity().consumeContent();
        }
    }

    /**
     * Opens the answer viewer with the quiz id, title, show_answer flag and question count taken
     * from the activity's fields.
     */
    public static void openSeeAnswers(QuizResultActivity act) {
        Intent intent = new Intent(act, SeeQuizAnsActivity.class);
        intent.putExtra("q_id", act.quizId);
        intent.putExtra("title", act.quizTitle);
        intent.putExtra("show_answer", act.showAnswer);
        intent.putExtra("allQuizNum", act.totalQuizNum);
        act.startActivity(intent);
    }

    @Override
    public final int getTitleBarMode() {
        return getBackgroundColor();
    }

    @Override
    public final boolean isBackHandled() {
        // Without autoLogin and nightMode, appVersion and deviceId are cleared and MainActivity is
        // opened before this screen finishes. Returning true tells the caller that back was
        // consumed.
        if (!AppConstants.autoLogin && !AppConstants.nightMode) {
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            startActivity(new Intent(QuizResultActivity.this, MainActivity.class));
        }
        this.finish();
        return true;
    }

    @Override
    public final void readIntent() {
        isTimeCount = this.getIntent().getBooleanExtra("isTimeCount", false);
        // The quiz id must not be null: String.replace below throws NullPointerException on a null
        // replacement, and initView trims it.
        quizId = getIntent().getStringExtra("q_id");
        quizPic = getIntent().getStringExtra("q_pic");
        fromFollow = getIntent().getStringExtra("isComeFromFollow");
        getIntent().getStringExtra("qq_type");
        quizTitle = getIntent().getStringExtra("title");
        totalQuizNum = getIntent().getStringExtra("allQuizNum");
        answerUrl = AppConstants.quizFinishedUrl;
        // With quizId "42", a URL holding "[ID]" gets "42" in its place; a template without the
        // placeholder stays unchanged.
        answerUrl = answerUrl.replace("[ID]", quizId);
        // Read here and consumed by initData, which runs on the same field.
        cook_answer_list = HttpUtils2.readStatusList("cookieAnsList");
        list_Cookie = new ArrayList();
        main_tag = getIntent().getStringExtra("main_tag");
        extra = getIntent().getStringExtra("type");
        shareUrl = shareUrl.replace("[q_id]", quizId);
    }

    @Override
    public final void initData() {
        // The cast requires the shared client to be a DefaultHttpClient; its cookie store is both
        // filled and read below.
        DefaultHttpClient httpClient = (DefaultHttpClient) NetworkHelper.createHttpUtils().getHttpClient();
        CookieStore cookieStore = httpClient.getCookieStore();
        if (cook_answer_list != null) {
            for (int k = 0; k < cook_answer_list.size(); k++) {
                // Each entry must hold "##": "sid##abc" gives cookie sid=abc, but an entry without
                // it makes pair[1] throw ArrayIndexOutOfBoundsException.
                String valuePair = (String) cook_answer_list.get(k);
                String[] pair = valuePair.split("##");
                BasicClientCookie cookie = new BasicClientCookie(pair[0], pair[1]);
                cookieStore.addCookie(cookie);
            }
            NetworkHelper.createHttpUtils().configCookieStore(cookieStore);
        }

        // Reads the store again, so the header holds the restored answer cookies plus whatever the
        // store already had.
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        StringBuffer tmpcookies = new StringBuffer();
        for (Cookie c : cookies) {
            String cookieName = c.getName();
            String cookieValue = c.getValue();
            // Builds "a=1;b=2;" with a trailing semicolon after the last pair; an empty store
            // gives an empty string.
            tmpcookies.append(cookieName + "=" + cookieValue + ";");
        }
        // Runs on its own thread, not the UI thread; the task receives the joined cookie string.
        Thread li = new Thread(new UiDispatchTask(14, this, tmpcookies));
        li.start();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_quiz_result);
        AppUtils.setupTitleBar(this, quizTitle);
        Typeface raleway = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        this.scoreText = (TextView) this.findViewById(R.id.textScorePercentage);
        this.statusText = (TextView) this.findViewById(R.id.textScoreStatus);
        this.resultText = (TextView) this.findViewById(R.id.textScoreFeedback);
        this.infoText = (TextView) this.findViewById(R.id.textTooltip);
        this.shareButton = (Button) this.findViewById(R.id.buttonShare);
        this.progressView = (CircularProgressView) this.findViewById(R.id.submitProgress1);
        this.progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.answerLayout = (RelativeLayout) this.findViewById(R.id.see_my_answer);
        this.submitLayout = (RelativeLayout) this.findViewById(R.id.submit_layout1);
        this.closeLayout = (RelativeLayout) this.findViewById(R.id.close_layout1);
        this.scroll = (ScrollView) this.findViewById(R.id.scroll_quiz_result);
        // The result area starts invisible.
        this.scroll.setVisibility(View.INVISIBLE);
        this.scoreText.setTypeface(raleway);
        this.scoreChart = (PieChart) findViewById(R.id.scoreChart);
        this.scoreChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Slices show as percentages of the chart's total, not as raw counts.
        this.scoreChart.setUsePercentValues(true);
        this.scoreChart.setDescription("");
        this.scoreChart.setExtraOffsets(5, 10, 5, 5);
        this.scoreChart.setDragDecelerationFrictionCoef(0.95f);
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        this.scoreChart.setCenterTextTypeface(Typeface.createFromAsset(this.getAssets(), "OpenSans-Light.ttf"));
        this.scoreChart.setCenterText("测试结果分布(分数)");
        // Night mode greys the centre text and swaps the status icon; the legend gets the same
        // grey further down.
        if (HttpUtils2.isNightMode()) {
            this.scoreChart.setCenterTextColor(Color.parseColor("#666666"));
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_applications_games, 0, 0, 0);
        }
        this.scoreChart.setDrawHoleEnabled(true);
        this.scoreChart.setHoleColorTransparent(true);
        this.scoreChart.setTransparentCircleColor(Color.WHITE);
        this.scoreChart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the chart radius, so the 58 hole and the 61 circle leave a
        // 3 percent translucent ring at alpha 110 of 255.
        this.scoreChart.setHoleRadius(58f);
        this.scoreChart.setTransparentCircleRadius(61f);
        this.scoreChart.setDrawCenterText(true);
        this.scoreChart.setRotationAngle(0);
        this.scoreChart.setRotationEnabled(false);
        this.scoreChart.setHighlightPerTapEnabled(true);
        this.scoreChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = this.scoreChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        if (HttpUtils2.isNightMode()) {
            l.setTextColor(Color.parseColor("#666666"));
        }
        this.shareButton.setOnClickListener(this);
        this.answerLayout.setOnClickListener(this);
        this.submitLayout.setOnClickListener(this);
        this.closeLayout.setOnClickListener(this);
        this.content = (LinearLayout) this.findViewById(R.id.content);
        // Night mode also changes the share button's background; day mode only sets white behind
        // the content.
        if (HttpUtils2.isNightMode()) {
            this.content.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.night_answer_background));
            this.shareButton.setBackground(AtSomebodyTarget.createBackground(R.drawable.night_main_list_item, R.drawable.bg_classify_select));
        } else {
            this.content.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.white));
        }
        this.iconFirst = (ImageView) this.findViewById(R.id.iconFirst);
        this.iconSecond = (ImageView) this.findViewById(R.id.iconSecond);
        this.iconThird = (ImageView) this.findViewById(R.id.iconThird);
        this.iconFourth = (ImageView) this.findViewById(R.id.iconFourth);
        this.labelFirst = (TextView) this.findViewById(R.id.labelFirst);
        this.labelSecond = (TextView) this.findViewById(R.id.labelSecond);
        this.labelThird = (TextView) this.findViewById(R.id.labelThird);
        this.labelFourth = (TextView) this.findViewById(R.id.labelFourth);
        // Each of the four similar-quiz tiles passes its position, 0 to 3, to startQuizByIndex
        // through onClick.
        this.findViewById(R.id.firstLayout).setOnClickListener(this);
        this.findViewById(R.id.secondLayout).setOnClickListener(this);
        this.findViewById(R.id.thirdLayout).setOnClickListener(this);
        this.findViewById(R.id.fourthLayout).setOnClickListener(this);

        String shortTime = DateUtils.formatDate(new Date());
        String[] parts = shortTime.split("-");
        // Joins the first three "-"-separated parts of the formatted date, so that format must
        // yield at least three parts.
        final String dateStr = parts[0] + parts[1] + parts[2];
        // The pref defaults to "0". Both values go through Long.parseLong, so the stored value and
        // the date digits followed by the trimmed quiz id must be numeric and fit in a long, or a
        // NumberFormatException is thrown.
        Long old = Long.parseLong(HttpUtils2.getStringPref("QuizShowAd" + this.quizId.trim() + AppConstants.stateFlag, "0"));
        Long now = Long.parseLong(dateStr + this.quizId.trim());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes results to UMShareAPI so that share flows started from onClick can deliver their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        ShareAction circleShare, weiboShare, qqShare, qzoneShare, waxinShare;
        int viewId = v.getId();
        switch (viewId) {
            case R.id.buttonShare:
                qzoneShare = new ShareAction(this);
                circleShare = new ShareAction(this);
                waxinShare = new ShareAction(this);
                weiboShare = new ShareAction(this);
                qqShare = new ShareAction(this);
                String percent = (new DecimalFormat(".00")).format(percentage * 100);
                // Replaces the two-decimal format with percentage rounded to a whole number, for
                // example 87.6 becomes "88".
                percent = Math.round(percentage * 1) + "";
                String score = this.scoreText.getText().toString().trim();
                String result = this.resultText.getText().toString().trim();
                String waxin1 = this.getString(R.string.result_waxin1);
                String waxin2 = this.getString(R.string.result_waxin2);
                String waxin3 = this.getString(R.string.result_waxin3);

                // For the "zhishang" type, the share text and the long text are built from string
                // resources with the title, the shown score and the rounded percent. Other types
                // use a fixed text in the long form and the feedback text as shareText.
                if (android.text.TextUtils.equals("zhishang", this.extra)) {
                    shareText = this.getString(R.string.zs_qq_text_one) + "《" + quizTitle + "》" + this.getString(R.string.zs_qq_text_two) + score + this.getString(R.string.zs_qq_text_three) + percent + this.getString(R.string.zs_qq_text_four);
                    waxin2 = this.getString(R.string.zs_qq_text_one) + "《" + quizTitle + "》" + this.getString(R.string.zs_qq_text_two) + score + this.getString(R.string.zs_qq_text_three) + percent + this.getString(R.string.zs_qq_text_five);
                } else {
                    waxin2 = this.getString(R.string.zs_qq_text_one) + "《" + quizTitle + "》" + this.getString(R.string.result_waxin4) + this.getString(R.string.copy_right);
                    shareText = result;
                }

                // The "[xx]" placeholder is only filled when the long text is under 140
                // characters. The feedback is cut to the room left: at length 100, m is 40, so a
                // 60-character feedback is cut to 40, giving 96 plus 40, or 136. At 140 or more
                // the placeholder stays in the text.
                if (140 > waxin2.length()) {
                    int m = 140 - waxin2.length();
                    if (result.length() > m) {
                        waxin2 = waxin2.replace(("[xx]"), result.substring(0, m));
                    } else {
                        waxin2 = waxin2.replace(("[xx]"), result);
                    }
                }

                BaseMediaObject linkUrl0 = new UMWeb(shareUrl);
                UMWeb linkUrl1 = new UMWeb(shareUrl);
                UMWeb linkUrl2 = new UMWeb(shareUrl);
                UMWeb linkUrl3 = new UMWeb(shareUrl);
                UMWeb linkUrl4 = new UMWeb(shareUrl);

                linkUrl0.setDescription(waxin2);
                linkUrl3.setDescription(shareText);
                linkUrl4.setDescription(shareText);
                linkUrl2.setDescription(shareText);
                linkUrl0.setTitle(" ");
                linkUrl3.setTitle(quizTitle);
                linkUrl4.setTitle(quizTitle);
                linkUrl2.setTitle(quizTitle);
                linkUrl1.setTitle(shareText);

                UMImage img1 = new UMImage(this, ImageUrlHelper.getImageUrl(quizPic));
                linkUrl3.setThumb(new UMImage(this, ImageUrlHelper.getImageUrl(quizPic)));
                linkUrl4.setThumb(new UMImage(this, ImageUrlHelper.getImageUrl(quizPic)));
                linkUrl2.setThumb(new UMImage(this, ImageUrlHelper.getImageUrl(quizPic)));
                linkUrl1.setThumb(new UMImage(this, ImageUrlHelper.getImageUrl(quizPic)));

                // Qzone gets the bare picture with the long text and the link as plain text. The
                // QQ link puts shareText in its title and has no description. Weibo, circle and
                // waxin get links titled with the quiz and described by shareText.
                qzoneShare.withMedia(img1);
                qzoneShare.withText(waxin2 + " " + shareUrl);
                qqShare.withMedia(linkUrl1);
                weiboShare.withMedia(linkUrl2);
                circleShare.withMedia(linkUrl3);
                waxinShare.withMedia(linkUrl4);

                String otherText, otherTitle;
                otherText = "";
                otherTitle = "";

                DialogHelper.showShareDialog(QuizResultActivity.this, qzoneShare, circleShare, waxinShare, weiboShare, qqShare, otherText, otherTitle);
                break;
            case R.id.see_my_answer:
                // Restores the session cookie and drops the saved answer cookies before the same
                // quiz is opened again with its tag and timer flag.
                NetworkHelper.restoreSessionCookie();
                HttpUtils2.clearStatusList("cookieAnsList");
                Intent answerIntent1 = new Intent(QuizResultActivity.this, AnswerQuizActivity.class);
                answerIntent1.putExtra("q_id", quizId);
                answerIntent1.putExtra("title", quizTitle);
                answerIntent1.putExtra("main_tag", main_tag);
                answerIntent1.putExtra("isTimeCount", isTimeCount);
                startActivity(answerIntent1);
                break;
            case R.id.close_layout1:
                // Coming from the follow list goes to MyTestActivity and keeps the saved answer
                // cookies; any other close clears them and finishes.
                if (android.text.TextUtils.equals(fromFollow, "true")) {
                    AppHelper.launch(this, MyTestActivity.class, true);
                } else {
                    NetworkHelper.restoreSessionCookie();
                    HttpUtils2.clearStatusList("cookieAnsList");
                    this.finish();
                }
                break;
            case R.id.submit_layout1:
                // When isGuest is true, this opens login in add-account mode. Otherwise
                // it disables the row so a second tap cannot send a duplicate check, and posts
                // q_id as GBK.
                if (AppConstants.isGuest) {
                    Intent intent = new Intent(QuizResultActivity.this, LoginActivity.class);
                    intent.putExtra("addAccount", true);
                    AppConstants.appVersion = "QuizResultActivity";
                    AppConstants.deviceId = "";
                    startActivity(intent);
                } else {
                    submitLayout.setEnabled(false);
                    NetworkHelper.restoreSessionCookie();
                    progressView.setVisibility(View.VISIBLE);
                    String checkurl = AppConstants.seeAnswerCheckUrl;
                    RequestParams params = new RequestParams("GBK");
                    params.addBodyParameter("q_id", quizId);
                    NetworkHelper.sendPost(this, checkurl, params, new QuizResultCallback(this, 0), new QuizResultCallback(this, 1));
                }
                break;
            case R.id.firstLayout:
                this.startQuizByIndex(0);
                break;
            case R.id.secondLayout:
                this.startQuizByIndex(1);
                break;
            case R.id.thirdLayout:
                this.startQuizByIndex(2);
                break;
            case R.id.fourthLayout:
                this.startQuizByIndex(3);
                break;
            default:
                break;
        }
    }

    /**
     * No-op until similarQuestions is set, and for an index past its end (an empty slot).
     */
    public final void startQuizByIndex(int index) {
        if (this.similarQuestions != null && index < this.similarQuestions.size()) {
            // Each entry must hold q_id, q_title and q_pic. Session cookies are restored and saved
            // answers cleared before the new quiz starts, as in the retake path.
            String q_id = this.similarQuestions.getJSONObject(index).getString("q_id");
            String title = this.similarQuestions.getJSONObject(index).getString("q_title");
            String qPic = this.similarQuestions.getJSONObject(index).getString("q_pic");
            NetworkHelper.restoreSessionCookie();
            HttpUtils2.clearStatusList("cookieAnsList");
            AnswerQuizActivity.launch(this, title, q_id, qPic, "false");
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rules as isBackHandled; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppConstants.autoLogin && !AppConstants.nightMode) {
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                startActivity(new Intent(QuizResultActivity.this, MainActivity.class));
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetches user info only for a signed-in user whose info is not yet loaded, so repeated
        // resumes stop once it is set.
        if (!AppConstants.isGuest && AppConstants.loginUserInfo == null) {
            NetworkHelper.getAsync(this, AppConstants.userInfoUrl, new UserInfoCallback(23));
        }
        if (!AppConstants.autoLogin) {
            // Without autoLogin, the shared NetworkHelper.httpUtils reference is dropped on every
            // resume.
            NetworkHelper.httpUtils = null;
        }
    }
}

/*
 * Shows the user's test result. initData first binds any result JSON cached in preferences under
 * "otfresult" plus the logged-in user's id, then calls HttpClient.examComplete with two
 * OtfResultCallback instances for this activity. bindResult copies the JSON fields into string
 * fields and from them drives the five rating bars, the score texts, a progress bar, the positions
 * of two labels, and the pass or fail presentation, including whether a retake is offered.
 * bindResult writes to views and reads screenWidth, so it needs initView's lookups to be done.
 * Clicks on the retry button, the share image and the action button all go to
 * OTFResultClickListener, with codes 0, 1 and 2.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.socialize.UMShareAPI;

import app.base.BaseActivity;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import network.HttpClient;
import app.resolve.AppUtils;
import util.DateUtils;

import java.util.Date;

public class OTFResultActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ImageView shareImage;
    public String reExamTime;
    /**
     * 结果中包含的信息
     */
    public String maxPoint;
    public String averagePoint;
    public String rankRate;
    public String score;
    public String set1Score;
    public String set2Score;
    public String set3Score;
    public String set4Score;
    public String set5Score;
    public String status;
    public Button retryButton;
    public RatingBar ratingBarOne;
    public RatingBar ratingBarTwo;
    public RatingBar ratingBarThree;
    public RatingBar ratingBarFour;
    public LinearLayout ratingContainer;
    public RatingBar ratingBarFive;
    public TextView resultText;
    public TextView scoreText;
    public TextView percentText;
    public TextView rankText;
    public TextView averageText;
    public TextView maxText;
    public CircularProgressView loadingView;
    public ProgressBar progressBar;
    public Button actionButton;
    public int screenWidth;
    /**
     * Set only by bindResult, and only for a "fail" result with a reexam date: true when that date
     * is strictly before today.
     */
    public boolean canRetake = false;
    public String titleText;
    public String subtitleText;
    /**
     * Holds "" when no user is logged in or nothing is cached; only a non-empty value is parsed
     * and bound.
     */
    public String cachedResult;
    public final String downloadUrl = "https://www.brainapp.example/app/download?rruID=" + AppConstants.stateFlag +
            "&source=ard";

    /**
     * Clamps to the range 0..5 before calling setProgress, so -2 becomes 0 and 8 becomes 5.
     * Because the value goes through setProgress, how much of the bar it fills depends on the
     * bar's max as set in the layout.
     */
    public static void setRatingClamped(RatingBar ratingBar, int value) {
        // 把评分限制在 0 到 5 之间
        if (value < 0) {
            value = 0;
        }
        if (value > 5) {
            value = 5;
        }
        ratingBar.setProgress(value);
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, OTFResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        // Only string resources are read here; this screen takes nothing from its intent.
        titleText = getString(R.string.smg_result_activity_title);
        subtitleText = getString(R.string.smg_result_activity_friendly_note);
    }

    @Override
    public final void initData() {

        // With no logged-in user the cache is skipped, and the screen stays empty until the
        // network reply.
        if (AppConstants.loginUserInfo == null) {
            cachedResult = "";
        } else {
            String cachedKey = "otfresult" + AppConstants.loginUserInfo.getUser_id();
            cachedResult = HttpUtils2.getStringPref(cachedKey, "");
        }
        // Binding the cached copy fills the screen before examComplete is even started; the
        // request is still made when a cached result was shown.
        if (!TextUtils.equals("", cachedResult)) {
            JSONObject data = JSON.parseObject(cachedResult);
            bindResult(data);
        }
        HttpClient.examComplete(new OtfResultCallback(this),
                new OtfResultCallback(this));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.otf_result_activity);
        AppUtils.setupTitleBar(this, getString(R.string.otf_result_activity_title_text));
        shareImage = (ImageView) findViewById(R.id.common_activity_title_image);
        shareImage.setVisibility(View.VISIBLE);
        resultText = (TextView) findViewById(R.id.otf_result_activity_result_text);
        scoreText = (TextView) findViewById(R.id.otf_user_score_text);
        percentText = (TextView) findViewById(R.id.otf_result_activity_percent_text);
        rankText = (TextView) findViewById(R.id.otf_result_activity_rank_text);
        averageText = (TextView) findViewById(R.id.otf_result_activity_average_text);
        findViewById(R.id.otf_result_activity_label_text);
        maxText = (TextView) findViewById(R.id.otf_result_activity_max_text);
        ratingBarOne = (RatingBar) findViewById(R.id.otf_result_activity_rating_set_one);
        ratingBarTwo = (RatingBar) findViewById(R.id.otf_result_activity_rating_set_two);
        ratingBarThree = (RatingBar) findViewById(R.id.otf_result_activity_rating_set_three);
        ratingBarFour = (RatingBar) findViewById(R.id.otf_result_activity_rating_set_four);
        ratingBarFive = (RatingBar) findViewById(R.id.otf_result_activity_rating_set_five);
        actionButton = (Button) findViewById(R.id.otf_result_activity_get_ticket_button);
        ratingContainer = (LinearLayout) findViewById(R.id.report_card_panel_container);
        progressBar = (ProgressBar) findViewById(R.id.otf_result_activity_brainy_progress_bar);
        loadingView = (CircularProgressView) findViewById(R.id.common_activity_loading);
        loadingView.setVisibility(View.VISIBLE);
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        retryButton = (Button) findViewById(R.id.otf_result_retry_test);
        shareImage.setImageResource(R.drawable.otf_share_bg);

        // Night mode swaps the panel background and progress drawable and replaces the share icon
        // that was set just above, so this block must stay after the day icon is set.
        if (HttpUtils2.isNightMode()) {
            ratingContainer.setBackgroundResource(R.drawable.report_card_panel_bg);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.otf_result_brainy_progress_bar));
            shareImage.setImageResource(R.drawable.js_question_share);
        }

        retryButton.setOnClickListener(new OTFResultClickListener(this, 0));

        shareImage.setOnClickListener(new OTFResultClickListener(this, 1));
        // The primary progress stays fixed at 450; bindResult sets only the secondary progress
        // from the user's score.
        progressBar.setProgress(450);
        // The action button stays disabled until bindResult sees a "fail" status.
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new OTFResultClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads every field from the result JSON. "all_point_now" must be present, since getString is
     * chained on that object. A missing set score falls back to "0", but any non-numeric string
     * makes Integer.parseInt throw.
     */
    public final void bindResult(JSONObject data) {
        reExamTime = data.getString("reexamTime");
        maxPoint = data.getJSONObject("all_point_now").getString("max_point");
        averagePoint = data.getJSONObject("all_point_now").getString("avg_point");
        rankRate = data.getString("myrankrate");
        score = data.getString("v_score");
        set1Score = data.getString("v_set1");
        set2Score = data.getString("v_set2");
        set3Score = data.getString("v_set3");
        set4Score = data.getString("v_set4");
        set5Score = data.getString("v_set5");
        status = data.getString("status");
        int totalPoints = Integer.parseInt(set1Score != null ? set1Score : "0");
        int aPoints = Integer.parseInt(set2Score != null ? set2Score : "0");
        int bPoints = Integer.parseInt(set3Score != null ? set3Score : "0");
        int cPoints = Integer.parseInt(set4Score != null ? set4Score : "0");
        int dPoints = Integer.parseInt(set5Score != null ? set5Score : "0");
        setRatingClamped(ratingBarOne, totalPoints);
        setRatingClamped(ratingBarTwo, aPoints);
        setRatingClamped(ratingBarThree, bPoints);
        setRatingClamped(ratingBarFour, cPoints);
        setRatingClamped(ratingBarFive, dPoints);
        scoreText.setText(score);
        averageText.setText(getString(R.string.otf_result_activity_average_score_text) + averagePoint);
        maxText.setText(getString(R.string.otf_result_activity_max_score_text) + maxPoint);
        rankText.setText(getString(R.string.otf_result_activity_score_text) + score);
        // The rank rate is wrapped in an orange font tag with a percent sign; for rankRate "80"
        // the text reads 比, an orange "80%", then the second note resource.
        String percentTemp = "比<font color=\"#ff9d17\">" + rankRate + "%</font>"
                + getString(R.string.otf_result_activity_second_note);
        Spanned percentNote = Html.fromHtml(percentTemp);
        percentText.setText(percentNote);
        // currentRankRate is the user's score (default 0), avgRankRate is max_point (default 999),
        // and maxProgress is avg_point (default 100).
        int currentRankRate = Integer.parseInt(score != null ? score : "0");
        int avgRankRate = Integer.parseInt(maxPoint != null ? maxPoint : "999");
        float maxProgress = Float.parseFloat(averagePoint != null ? averagePoint : "100");
        Float.parseFloat(averagePoint != null ? averagePoint : "100");

        RelativeLayout.LayoutParams maxTextLayoutParams = (RelativeLayout.LayoutParams)
                        maxText.getLayoutParams();
        // maxText is placed at 90% of the usable width, which is the screen width minus six 16dp
        // units, plus 8dp. If dip2px returned 48 for 16 and 24 for 8 on a 1080 px screen, this
        // gives (1080 - 288) * 0.9 = 712.8, cast to 712, plus 24 = 736 px.
        maxTextLayoutParams.leftMargin = (int) ((screenWidth - CommonUtil.dip2px(16) * 6) * 0.9f) + CommonUtil.dip2px(8);
        maxText.setLayoutParams(maxTextLayoutParams);
        // Overwrites the average text set a few lines earlier, now with avg_point truncated to an
        // int, so "87.6" shows as 87.
        averageText.setText(getString(R.string.otf_result_activity_average_score_text) + (int) maxProgress);
        // The equality check with max_point comes first, so a top score below 135 is still drawn
        // at 0.9 with progress 450. Below 135 the score scales linearly onto 0..0.5: a score of
        // 108 gives 0.4 and a secondary progress of about 200. Above 135 it maps 135..270 onto
        // 0.5..0.9: a score of 162 gives 0.58 and about 290. Scores above 270 go past 0.9. Exactly
        // 135 gives 0.5 and 250.
        if (currentRankRate == avgRankRate) {
            applyProgressWidth(rankText, 0.9f);
            progressBar.setSecondaryProgress(450);
        } else if (currentRankRate < 135) {
            applyProgressWidth(rankText, (currentRankRate / 135f) * 0.5f);
            progressBar.setSecondaryProgress((int) ((currentRankRate / 135f) * 0.5f * 500));
        } else if (currentRankRate > 135) {
            applyProgressWidth(rankText, 0.5f + ((currentRankRate - 135f) / 135f) * 0.4f);
            progressBar.setSecondaryProgress((int) ((0.5f + ((currentRankRate - 135f) / 135f) * 0.4f) * 500));
        } else if (currentRankRate == 135) {
            applyProgressWidth(rankText, 0.5f);
            progressBar.setSecondaryProgress((int) ((0.5f) * 500));
        }

        // Only the exact status "fail" gets the fail presentation. Any other value, null included,
        // shows the success text and makes the button INVISIBLE, which keeps its layout space.
        if (TextUtils.equals("fail", status)) {
            resultText.setText(getString(R.string.otf_result_activity_fail_text) + "\n" + getString(R.string.otf_result_activity_second_text));
            resultText.setTextColor(Color.parseColor("#f85353"));
            if (reExamTime != null) {
                // reexamTime is split on "-" into year, month and day; with fewer than three parts
                // the indexing throws.
                String[] reExamTimeArray = reExamTime.split("-");
                String reExamDay = reExamTimeArray[0] + "年" + reExamTimeArray[1] + "月" + reExamTimeArray[2] + getString(R.string.otf_result_activity_available_text);
                String[] currentTimeArray = DateUtils.formatDate(new Date()).split("-");
                // Both dates are joined without separators and compared as numbers. The comparison
                // only orders them correctly when the reexam string and DateUtils.formatDate's
                // output share the same zero-padded year-month-day shape.
                String originalReExamTime = reExamTimeArray[0] + reExamTimeArray[1] + reExamTimeArray[2];
                String originalCurrentTime = currentTimeArray[0] + currentTimeArray[1] + currentTimeArray[2];
                // The reexam date must be strictly before today: on the day itself the button
                // still shows the date and canRetake stays false.
                if (Long.parseLong(originalReExamTime) < Long.parseLong(originalCurrentTime)) {
                    canRetake = true;
                    actionButton.setText(getString(R.string.otf_result_activity_retake_button_text));
                    actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.otf_result_button_bg));
                } else {
                    canRetake = false;
                    if (HttpUtils2.isNightMode()) {
                        actionButton.setBackgroundColor(Color.parseColor("#262626"));
                        actionButton.setTextColor(Color.parseColor("#666666"));
                    } else {
                        actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.retake_empty_button_bg));
                    }
                    actionButton.setText(reExamDay);
                }
            }
            // Enabled for every "fail" result, even when reExamTime is null and the button keeps
            // its original text and background.
            actionButton.setEnabled(true);
        } else {
            resultText.setText(getString(R.string.otf_result_activity_success_text) + "\n" + getString(R.string.otf_result_activity_success_note_text));
            resultText.setTextColor(Color.parseColor("#6738b2"));
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the target's left margin to ratio times (screenWidth minus six 16dp units), plus 8dp.
     * The target must use LinearLayout.LayoutParams or the cast throws; maxText above is handled
     * with RelativeLayout params instead.
     */
    public final void applyProgressWidth(View target, float ratio) {
        int width = (int) ((screenWidth - CommonUtil.dip2px(16) * 6) * ratio);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = width + CommonUtil.dip2px(8);
        target.setLayoutParams(layoutParams);
    }
}

/*
 * Shows the outcome of one finished match and lets the user retry, share, open the ranking or go
 * back. start packs the match id, level, index and first-visit flag into the intent. readIntent
 * reads them back and puts the match id into the share URL. initView binds the views and gives
 * each button a MatchResultClickListener, told apart by an integer code, and initData requests the
 * matchfinished endpoint. Share results that come back through onActivityResult are forwarded to
 * Umeng's UMShareAPI.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import net.ellazo.ApiClient;
import app.net2.HttpUtils2;
import util.DateUtils;
import titlebar.TitleBarUtils;

import java.util.Date;

public class MatchResultActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built when the activity object is created, so it carries the value AppConstants.stateFlag
     * has at that moment.
     */
    public final String downloadUrl = new StringBuilder("https://www.quizsite.example/app/download?rruID=").append(AppConstants.stateFlag)
            .append("&source=ard").toString();

    /**
     * The caller activity both builds and starts the intent; lovel is stored under "level" and
     * FreeAnswerd under "index".
     */
    public static void start(String matchId, String lovel, String FreeAnswerd, BaseActivity MatchFreeActivity, boolean isFirstComein) {
        Intent starter = new Intent(MatchFreeActivity, MatchResultActivity.class);
        starter.putExtra("match_id", matchId);
        starter.putExtra("level", lovel);
        starter.putExtra("index", FreeAnswerd);
        starter.putExtra("isFirstComein", isFirstComein);
        MatchFreeActivity.startActivity(starter);
    }

    public String indexValue;
    public String levelValue;

    public String errorText;
    public String emptyText;

    public String finishHint;
    public String shareHint;

    public TextView resultTitle;
    public TextView resultSubtitle;
    public TextView resultHint;
    public TextView shareText;
    public ImageView badgeLeft;
    public ImageView badgeRight;
    public Button retryButton;
    public Button shareButton;
    public View loadingView;
    public CircularProgressView progressView;

    public String matchId;
    public String shareUrlTemplate = "https://www.quizsite.example/match/matchfinished?p=1&id=[m_id]";
    public boolean isFirstCome;

    @Override
    public final void readIntent() {
        finishHint = getString(R.string.temps_level_finish);
        shareHint = getString(R.string.share_hint);

        matchId = getIntent().getStringExtra("match_id");
        indexValue = getIntent().getStringExtra("index");
        levelValue = getIntent().getStringExtra("level");
        // Defaults to false when the extra is missing.
        isFirstCome = getIntent().getBooleanExtra("isFirstComein", false);

        // Needs a non-null match_id extra, since String.replace throws NullPointerException on a
        // null replacement.
        shareUrlTemplate = shareUrlTemplate.replace("[m_id]", matchId);
    }

    @Override
    public final void initData() {
        loadMatchResult();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_match_result);

        TitleBarUtils.setupTitleBar(this, getString(R.string.app_name_match_result));

        resultTitle = (TextView) findViewById(R.id.tv_result);
        resultSubtitle = (TextView) findViewById(R.id.tv_score);
        resultHint = (TextView) findViewById(R.id.tv_hint);
        shareText = (TextView) findViewById(R.id.share_text);

        ImageView imageView = (ImageView) findViewById(R.id.iv_result);
        badgeLeft = (ImageView) findViewById(R.id.badge_left);
        badgeRight = (ImageView) findViewById(R.id.badge_right);

        retryButton = (Button) findViewById(R.id.btn_next);
        shareButton = (Button) findViewById(R.id.btn_share);

        loadingView = findViewById(R.id.progress_icon);
        progressView = (CircularProgressView) findViewById(R.id.progress);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        // Codes 0 and 1 go to retryButton and shareButton, and codes 2 and 3 go to the title bar's
        // rank and back views; the listener acts on the code.
        retryButton.setOnClickListener(
                new MatchResultClickListener(this, 0));
        shareButton.setOnClickListener(
                new MatchResultClickListener(this, 1));

        //标题栏按钮
        View titleView = findViewById(R.id.title);
        // The title bar's skip button is reused as a visible rank button.
        Button btnRank = (Button) titleView.findViewById(R.id.skip);
        btnRank.setText(getString(R.string.button_rank));

        btnRank.setVisibility(View.VISIBLE);

        View backV = titleView.findViewById(R.id.back);
        btnRank.setOnClickListener(new MatchResultClickListener(this, 2));
        backV.setOnClickListener(new MatchResultClickListener(this, 3));

        // Joins the first three "-"-separated parts of the output of DateUtils.formatDate into one
        // string; that output must have at least three parts or the indexing throws.
        Date date = new Date();
        String time = DateUtils.formatDate(date);
        String[] split = time.split("-");
        StringBuilder sb = new StringBuilder();
        final String dates = sb.append(split[0]).append(split[1]).append(split[2]).toString();

        // The value stored under "MAd" + trimmed match id + stateFlag defaults to "0" and must be
        // numeric for parseLong.
        String adStrings = HttpUtils2.getStringPref("MAd" + matchId.trim() + AppConstants.stateFlag, "0");
        long adid = Long.parseLong(adStrings);
        // The date digits followed by the trimmed match id must form a number that fits in a long,
        // or parseLong throws NumberFormatException.
        String firststring = dates + matchId.trim();
        long later = Long.parseLong(firststring);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public final void loadMatchResult() {
        // The match id goes straight into the query; MatchResultHandler is built with code 1 for
        // the first callback and code 2 for the second.
        String url = "/match/matchfinished?p=1&id=" + matchId;
        ApiClient.getRequest(url,
                new MatchResultHandler(this, 1),
                new MatchResultHandler(this, 2)
        );
    }
}

/*
 * Shows the user's match progress: the current level and how many of its stages are cleared, a
 * progress bar, the stars earned against the maximum, and six star icons for the level reached.
 * loadMatchRate first renders any JSON cached under "userMatchRate", then asks the server for the
 * match list, passing MatchRateCallback instances as both callbacks. bindMatchRate parses the
 * JSON, writes it back to the cache when it parses, and recomputes every shown value from it.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LevelList;
import com.cysania.iq.client.domain.MatchLevelRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.ui.ViewActionClickListener;
import net.ellazo.ApiClient;
import app.net2.HttpUtils2;
import titlebar.TitleBarUtils;
import app.common.util.CacheUtils;

import java.util.List;

public class MatchRateActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public LinearLayout container;
    public TextView amountText;

    public ProgressBar progressBar;
    //关卡包头显示进度 例"1-3"
    public TextView levelText;
    public ImageView imageStar1;
    public ImageView imageStar2;
    public ImageView imageStar3;
    public ImageView imageStar4;
    public ImageView imageStar5;
    public ImageView imageStar6;
    public CircularProgressView progressView;
    public Button submitButton;

    public String matchLevel;
    /**
     * Number of entries in match_list, forced to at least 1.
     */
    public int levelCount;
    public String matchAmount;
    public List matchList;
    public MatchLevelRoot matchLevelRoot;
    /**
     * Sum of the star field over every match_list entry.
     */
    public int totalStars;

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
        loadMatchRate();
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_match_rate);

        TitleBarUtils.setupTitleBar(this, getString(R.string.app_name_rate));

        submitButton = (Button) findViewById(R.id.btn_submit);
        // Stays disabled until bindMatchRate has run once.
        submitButton.setEnabled(false);

        ImageView imageView = (ImageView) findViewById(R.id.iv_bg);
        levelText = (TextView) findViewById(R.id.match_level);

        SeekBar seekBar = (SeekBar) findViewById(R.id.seek_level);
        // The seek bar is for display only.
        seekBar.setEnabled(false);

        amountText = (TextView) findViewById(R.id.amountText);

        progressView = (CircularProgressView) findViewById(R.id.progress);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        container = (LinearLayout) findViewById(R.id.container);

        TextView topText = (TextView) findViewById(R.id.topText);

        // Two lines of HTML, each starting with an orange level label, joined with <br/> and
        // rendered through Html.fromHtml.
        String topContext = "<font color=\"#ff9d17\">Level1-Level4</font>" + getString(R.string.match_rate_top_hint);
        String bottomContext = "<font color=\"#ff9d17\">Level5</font>" + getString(R.string.match_rate_bottom_hint);
        String topContextAndbottomContext = topContext + "<br/>" + bottomContext;
        topText.setText(Html.fromHtml(topContextAndbottomContext));

        if (HttpUtils2.isNightMode()) {
            container.setBackgroundResource(R.drawable.card_background_night);
        }

        progressBar = (ProgressBar) findViewById(R.id.progress_level);
        imageStar1 = (ImageView) findViewById(R.id.star1);
        imageStar2 = (ImageView) findViewById(R.id.star2);
        imageStar3 = (ImageView) findViewById(R.id.star3);
        imageStar4 = (ImageView) findViewById(R.id.star4);
        imageStar5 = (ImageView) findViewById(R.id.star5);
        imageStar6 = (ImageView) findViewById(R.id.star6);

        submitButton.setOnClickListener(
                new ViewActionClickListener(10, this)
        );
    }

    //加载并读取match_rate
    public final void loadMatchRate() {
        //restore cached match_rate json
        String cachedMatchRate = CacheUtils.readCache("userMatchRate");
        // Cached data is shown first so the screen is filled before the network answer arrives;
        // null means nothing has been cached yet.
        if (cachedMatchRate != null) {
            //对返回的内容解析，渲染到页面上
            bindMatchRate(cachedMatchRate);
        }

        String url = "/match/matchlist?p=1";

        ApiClient.charset = "gbk";
        ApiClient.requestOnePair(url, "level", "",
                new MatchRateCallback(this),
                new MatchRateCallback(this)
        );
    }

    //对返回的内容解析，渲染到页面上
    public final void bindMatchRate(String json) {
        // The spinner is hidden and submit is enabled before parsing, so both happen even when the
        // JSON turns out to be invalid.
        progressView.setVisibility(View.GONE);
        submitButton.setEnabled(true);

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(json);

        } catch (Exception ignored) {
            // Invalid JSON leaves the rest of the screen and the cache unchanged.
            return;
        }
        //set cache 缓存获取的信息，保存数据
        CacheUtils.writeCache(json, "userMatchRate");
        String user_level = jsonObject.getString("user_level");

        String match_list = jsonObject.getString("match_list");
        // A match_list of [""] (one empty string) means no stage has been played. In that case the
        // level and amount come straight from the top-level object, stars are 0 and levelCount is
        // 1.
        if (!"[\"\"]".equals(match_list)) {
            try {
                matchLevelRoot = JSON.parseObject(json, MatchLevelRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // A null list counts as one stage.
            matchList = matchLevelRoot.getMatch_list();
            if (matchList != null) {
                levelCount = matchList.size();
            } else {
                levelCount = 1;
            }
            matchLevel = matchLevelRoot.getMatchLevel();
            matchAmount = matchLevelRoot.getMatch_amount();
            totalStars = 0;
            int size = 0;
            if (matchList != null) {
                size = matchList.size();
            }
            // Each star value is a numeric string; e.g. entries with "3", "2" and "1" give
            // totalStars 6.
            for (int i = 0; i < size; i++) {
                //集合求和
                totalStars += Integer.parseInt(((LevelList) matchList.get(i)).getStar());
            }
        } else {
            matchList = null;
            totalStars = 0;
            levelCount = 1;
            matchLevel = jsonObject.getString("matchLevel");
            matchAmount = jsonObject.getString("match_amount");
        }
        //level未闯关，等级默认为1
        if (levelCount == 0) {
            levelCount = 1;
        }
        //关卡包头显示进度 例"1-3"
        levelText.setText("Level" + matchLevel + "-" + levelCount);

        // 15 is used when match_amount is absent. The maximum is three stars per match, so 15
        // gives the text "totalStars/45".
        int curvalJoined = 15;
        if (matchAmount != null) {
            curvalJoined = Integer.parseInt(matchAmount);
        }

        amountText.setText(totalStars + "/" + curvalJoined * 3);
        int currentLevel = 1;

        if (matchLevel != null) {
            currentLevel = Integer.parseInt(matchLevel);
        }

        // Each level spans 15 stages on the bar: level 2 with 4 stages cleared gives (2-1)*15+4 =
        // 19, and level 5 with all 15 cleared gives 75.
        int levelProgress = (currentLevel - 1) * 15 + levelCount;
        progressBar.setProgress(levelProgress);

        // Level 5 with 15 stages cleared is mapped to 0 so that the switch below also sets the
        // sixth star.
        if (currentLevel == 5 && levelCount == 15) {
            currentLevel = 0;
        }

        // Every star is reset to card_star_light first, so stars from an earlier bind do not
        // remain.
        imageStar6.setImageResource(R.drawable.card_star_light);
        imageStar5.setImageResource(R.drawable.card_star_light);
        imageStar4.setImageResource(R.drawable.card_star_light);
        imageStar3.setImageResource(R.drawable.card_star_light);
        imageStar2.setImageResource(R.drawable.card_star_light);
        imageStar1.setImageResource(R.drawable.card_star_light);

        // 0 means all levels are finished, so every star is lit
        switch (currentLevel) {
            // The cases have no break, so a level sets its own star and every lower one: level 3
            // sets star3, star2 and star1 to card_star. Values outside 0 to 5 change no star.
            case 0:
                imageStar6.setImageResource(R.drawable.card_star);
            case 5:
                imageStar5.setImageResource(R.drawable.card_star);
            case 4:
                imageStar4.setImageResource(R.drawable.card_star);
            case 3:
                imageStar3.setImageResource(R.drawable.card_star);
            case 2:
                imageStar2.setImageResource(R.drawable.card_star);
            case 1:
                imageStar1.setImageResource(R.drawable.card_star);
            default:
                break;
        }
    }
}

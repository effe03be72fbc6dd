/*
 * Shows one level's match grid. The zero-based page index becomes a level number "1" to "5", which
 * names both the cache entry and the level field of the list request. loadLevels first shows any
 * cached JSON and then posts the request; showMatchList parses the JSON, caches it, sums the stars
 * and either creates the grid adapter or refreshes it. createView must run before showMatchList,
 * because that method uses the grid and progress view found there. loadData loads only while no
 * adapter exists, and reload loads again regardless.
 */
package com.cysania.iq.client.base.impl;

import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.net.NetworkHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.MatchActivity;
import com.cysania.iq.client.activities.PositionLogListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LevelList;
import com.cysania.iq.client.domain.MatchLevelRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;
import compat.ColorUtils;

import java.util.List;

public final class LevelPage extends BasePager {
    public final int levelIndex;
    public List matchList;
    public String matchCode;
    public ActivityListAdapter levelAdapter;
    /**
     * Sum of the star fields in the current match list; reset to zero before each sum and whenever
     * the list is empty.
     */
    public int totalStars = 0;
    public boolean ready = true;
    public MatchLevelRoot matchLevelRoot;
    public LevelList levelInfo = null;
    public Typeface typeface;
    public GridView levelGrid;
    public CircularProgressView progressView;

    public LevelPage(final int index, final BaseActivity context) {
        super(context);
        levelIndex = index;
    }

    @Override
    public final void loadData() {
        // An adapter exists only after a successful showMatchList, so this skips reloading a page
        // that already shows data.
        if (levelAdapter != null) { return; }
        loadLevels();
    }

    @Override
    public final View createView() {
        final BaseActivity ctx = context;

        View view = View.inflate(ctx, R.layout.activity_level1, null);
        typeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/FranklinGothicITCbyBT-Heavy.otf");

        ((TextView) view.findViewById(R.id.level_id_text))
                .setText("Level" + levelNumber());
        levelGrid = (GridView) view.findViewById(R.id.match_list_view);
        progressView = (CircularProgressView) view
                .findViewById(R.id.loading_progressBar);
        progressView.setColor(ColorUtils.getColor(
                BaseApplication.instance, R.color.app_title));

        if (ctx instanceof MatchActivity) {
            matchCode = ((MatchActivity) ctx).levelPage;
        }

        levelGrid.setOnItemClickListener(new PositionLogListener(2));
        return view;
    }

    public final void loadLevels() {
        final String gradeKey = "matchLevel_" + levelNumber();
        final String cached = CacheUtils.read(gradeKey);
        // Cached data is drawn at once and the request below still runs, so showMatchList can run
        // twice: first with the cache, then with the network result.
        if (cached != null) showMatchList(cached);

        final RequestParams params = new RequestParams("GBK");
        params.addBodyParameter("level", levelNumber());
        NetworkHelper.postForm(AppConstants.matchListUrl, params,
                new ResultDispatcher(0, this),
                new CallbackHandler(22));
    }

    /**
     * Index 0 to 3 maps to "1" to "4"; every other value, negative ones included, gives "5".
     */
    public final String levelNumber() {
        switch (levelIndex) {
            case 0: return "1";
            case 1: return "2";
            case 2: return "3";
            case 3: return "4";
            default: return "5";
        }
    }

    public final void showMatchList(final String jsonStr) {
        JSONObject json;
        // Unparsable text returns here before caching, so the old cache stays and the progress
        // view stays visible.
        try { json = JSON.parseObject(jsonStr); } catch (Exception e) { return; }

        // The raw text is stored under the same "matchLevel_" name that loadLevels reads, before
        // the list is checked, so an empty-level reply is cached too.
        CacheUtils.save(jsonStr, "matchLevel_" + levelNumber());
        json.getString("user_level");

        // The literal text [""] in match_list marks a level without matches; it clears the list
        // instead of parsing it.
        if (!"[\"\"]".equals(json.getString("match_list"))) {
            try {
                matchLevelRoot = JSON.parseObject(jsonStr, MatchLevelRoot.class);
            } catch (Exception e) { e.printStackTrace(); return; }

            matchList = matchLevelRoot.getMatch_list();
            totalStars = 0;
            if (matchList != null) {
                for (int i = 0; i < matchList.size(); i++) {
                    // Each star is parsed as an int, so stars "3", "2" and "3" give 8 and show
                    // "8/45" below; a non-numeric star throws out of this method.
                    totalStars += Integer
                            .parseInt(((LevelList) matchList.get(i)).getStar());
                }
            }
            if (context instanceof MatchActivity) {
                final MatchActivity matchAct = (MatchActivity) context;
                final String selectedLevel = String.valueOf(matchAct.selectedLevel);
                // Only the page whose level number equals the activity's selected level writes its
                // star count to the shared label.
                if (selectedLevel.equals(levelNumber())) {
                    matchAct.levelText.setText(totalStars + "/45");
                }
            }
        } else {
            matchList = null;
            totalStars = 0;
        }

        // The first successful call attaches the adapter; later calls, such as the network result
        // after the cached one, only notify it.
        if (levelAdapter == null) {
            levelAdapter = new ActivityListAdapter(22, this);
            levelGrid.setAdapter(levelAdapter);
        } else {
            levelAdapter.notifyDataSetChanged();
        }
        progressView.setVisibility(View.GONE);
    }

    /**
     * Refreshes matchCode from the activity and loads again, bypassing the adapter check in
     * loadData.
     */
    public final void reload() {
        if (context instanceof MatchActivity) {
            matchCode = ((MatchActivity) context).levelPage;
        }
        loadLevels();
    }
}

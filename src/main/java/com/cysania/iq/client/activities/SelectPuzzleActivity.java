/*
 * Lets the user pick a puzzle level from five pages in a ViewPager, with five dot icons marking
 * the current page. initView builds the views and the five PuzzlePager pages. initData needs the
 * pager from initView; it attaches the adapter and page listener and moves to the page named by
 * the levelPage extra. onResume resets AppConfig.counter, requests the first puzzle list page, and
 * refreshes the current page and the one after it.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.PuzzlePager;
import config.AppConfig;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import net.ellazo.ApiClient;

public class SelectPuzzleActivity extends BaseActivity {
    public static final int defaultLevel = 0;
    /**
     * Holds the five pages in level order, so each page's index is its level minus 1.
     */
    public final ArrayList pages = new ArrayList();
    /**
     * The 1-based level whose page is showing, or 0 when levelPage matched no level.
     */
    public int currentLevel = 1;
    public ViewPager pager;
    public ImageView level1Icon;
    public ImageView level2Icon;
    public ImageView level3Icon;
    public ImageView level4Icon;
    public ImageView level5Icon;
    public String levelPage;
    public PuzzlePager pageOne;
    public PuzzlePager pageTwo;
    public PuzzlePager pageThree;
    public PuzzlePager pageFour;
    public PuzzlePager pageFive;
    public TextView titleView;
    public Button tutorialButton;

    @Override
    public final void readIntent() {
        // A missing extra means level 1.
        levelPage = getIntent().getStringExtra("levelPage");
        if (levelPage == null) {
            levelPage = "1";
        }
    }

    @Override
    public final void initData() {

        if (levelPage == null) {
            levelPage = "1";
        }
        pager.setAdapter(new MultiPageAdapter(11, this));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new PageChangeListener(this, 10));

        // levelPage 3 selects page index 2, lights the third dot and sets currentLevel to 3. Any
        // value other than 1 to 5 leaves the pager on page 0 with the first dot lit and sets
        // currentLevel to 0, so onResume then refreshes no page.
        if ("1".equals(levelPage)) {
            pager.setCurrentItem(0);
            highlightLevel(0);
            currentLevel = 1;
        } else if ("2".equals(levelPage)) {
            pager.setCurrentItem(1);
            highlightLevel(1);
            currentLevel = 2;
        } else if ("3".equals(levelPage)) {
            pager.setCurrentItem(2);
            highlightLevel(2);
            currentLevel = 3;
        } else if ("4".equals(levelPage)) {
            pager.setCurrentItem(3);
            highlightLevel(3);
            currentLevel = 4;
        } else if ("5".equals(levelPage)) {
            pager.setCurrentItem(4);
            highlightLevel(4);
            currentLevel = 5;
        } else {
            highlightLevel(0);
            currentLevel = 0;
        }
        tutorialButton.setOnClickListener(new ViewActionClickListener(21, this));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_puzzel_type_select);
        AppUtils.setupTitleBar(this, this.getString(R.string.app_name_puzzle));
        pager = (ViewPager) this.findViewById(R.id.choose_tip_pager);
        titleView = (TextView) this.findViewById(R.id.news_title);
        tutorialButton = (Button) this.findViewById(R.id.login_tip_sure);
        tutorialButton.setVisibility(View.VISIBLE);
        tutorialButton.setText("教程");

        level1Icon = (ImageView) this.findViewById(R.id.puzzle_select_level1);
        level2Icon = (ImageView) this.findViewById(R.id.puzzle_select_level2);
        level3Icon = (ImageView) this.findViewById(R.id.puzzle_select_level3);
        level4Icon = (ImageView) this.findViewById(R.id.puzzle_select_level4);
        level5Icon = (ImageView) this.findViewById(R.id.puzzle_select_level5);

        this.pageOne = new PuzzlePager(this, 1);
        pageTwo = new PuzzlePager(this, 2);
        pageThree = new PuzzlePager(this, 3);
        pageFour = new PuzzlePager(this, 4);
        pageFive = new PuzzlePager(this, 5);

        pages.add(this.pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);
        pages.add(pageFive);

        // The task is posted to the button's queue, so it runs later on the UI thread and not
        // while initView is running.
        tutorialButton.post(new androidx.activity.b_2(26, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The counter is reset on every resume, before the level list request.
        AppConfig.counter = 0;
        ApiClient.requestOnePair("/puzzle/puzzlelist?p=1", "level", "", new MultiResultCallback(9, this), new CallbackHandler(0));
        // refresh the current level page and the one after it
        if (currentLevel == 1) {
            pageOne.refresh();
            pageTwo.refresh();
        } else if (currentLevel == 2) {
            pageTwo.refresh();
            pageThree.refresh();
        } else if (currentLevel == 3) {
            pageThree.refresh();
            pageFour.refresh();
        } else if (currentLevel == 4) {
            pageFour.refresh();
            pageFive.refresh();
        } else if (currentLevel == 5) {
            pageFive.refresh();
        }
    }


    /**
     * Zero-based: every dot is first reset to gray, then only the dot at the given index turns
     * blue, so 2 lights the third dot. A value outside 0 to 4 leaves all five gray.
     */
    public final void highlightLevel(int level) {
        level1Icon.setImageResource(R.drawable.dot_gray);
        level2Icon.setImageResource(R.drawable.dot_gray);
        level3Icon.setImageResource(R.drawable.dot_gray);
        level4Icon.setImageResource(R.drawable.dot_gray);
        level5Icon.setImageResource(R.drawable.dot_gray);
        switch (level) {
            case 0:
                level1Icon.setImageResource(R.drawable.dot_blue);
                break;
            case 1:
                level2Icon.setImageResource(R.drawable.dot_blue);
                break;
            case 2:
                level3Icon.setImageResource(R.drawable.dot_blue);
                break;
            case 3:
                level4Icon.setImageResource(R.drawable.dot_blue);
                break;
            case 4:
                level5Icon.setImageResource(R.drawable.dot_blue);
                break;
        }
    }
}

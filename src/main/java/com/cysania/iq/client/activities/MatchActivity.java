/*
 * Shows the match centre as a five-page ViewPager with a row of five star icons that mark the
 * current page. initView picks the first page and star from the "levelPage" extra and records the
 * choice in selectedLevel. onResume then requests the match list and reloads whichever LevelPage
 * fields around that level have been set. highlightStar keeps at most one star dark, the one for
 * the page in view.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import titlebar.TitleBarUtils;
import com.cysania.iq.client.base.impl.LevelPage;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;

import java.util.HashMap;

public class MatchActivity extends BaseActivity {

    public ViewPager viewPager;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView levelText;

    public String levelPage;
    public LevelPage level1View;
    public LevelPage level2View;
    public LevelPage level3View;
    public LevelPage level4View;
    public LevelPage level5View;

    /**
     * levelPage is expected to be "1" to "5"; initView handles any other string, including null.
     */
    public static void start(Context context, String levelPage) {
        Intent starter = new Intent(context, MatchActivity.class);
        starter.putExtra("levelPage", levelPage);
        context.startActivity(starter);
    }

    @Override
    public final void onDestroyHook() {
    }

    /**
     * Holds 1 to 5 for the chosen level, or 0 when levelPage matched none of those; onResume uses
     * it to decide which pages to reload.
     */
    public int selectedLevel = 1;
    public final HashMap levelCache = new HashMap();

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_match);
        TitleBarUtils.setupTitleBar(this, getString(R.string.app_name_match_center));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        levelText = (TextView) findViewById(R.id.levelText);

        Intent intent = getIntent();

        levelPage = intent.getStringExtra("levelPage");
        // A missing extra is treated as level 1.
        if (levelPage == null) {
            levelPage = "1";
        }

        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);

        // Five pages, one per level; the adapter receives this activity.
        MultiPageAdapter adapter = new MultiPageAdapter(5, this);
        viewPager.setAdapter(adapter);

        // Each known value moves to page value-1 and darkens the matching star; e.g. "3" selects
        // item 2, star3 and selectedLevel 3. Any other value leaves the pager on its default item,
        // darkens star1 and sets selectedLevel to 0, so onResume reloads no page.
        if ("1".equals(levelPage)) {
            viewPager.setCurrentItem(0);
            highlightStar(0);

            selectedLevel = 1;
        } else {
            if ("2".equals(levelPage)) {
                viewPager.setCurrentItem(1);
                highlightStar(1);

                selectedLevel = 2;
            } else if ("3".equals(levelPage)) {
                viewPager.setCurrentItem(2);
                highlightStar(2);

                selectedLevel = 3;
            } else if ("4".equals(levelPage)) {
                viewPager.setCurrentItem(3);
                highlightStar(3);

                selectedLevel = 4;
            } else if ("5".equals(levelPage)) {
                viewPager.setCurrentItem(4);
                highlightStar(4);

                selectedLevel = 5;
            } else {
                highlightStar(0);

                selectedLevel = 0;
            }
        }

        viewPager.setOnPageChangeListener(new PageChangeListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();

        String url = "/match/matchlist?p=1";

        // ApiClient.charset is a static field shared by all callers, so the value set here applies
        // to this request and to any later request until it is changed.
        ApiClient.charset = "gbk";
        ApiClient.requestOnePair(url, "level", "",
                new AccountActivity(7, this),
                new StatsCallback(7));

        // Reloads the selected page and the page after it, and skips both unless both fields are
        // set; e.g. selectedLevel 3 reloads level3View and level4View. Level 5 has no next page,
        // and selectedLevel 0 reloads nothing.
        if (selectedLevel == 1 && level1View != null && level2View != null) {
            level1View.reload();
            level2View.reload();
        } else if (selectedLevel == 2 && level2View != null && level3View != null) {
            level2View.reload();
            level3View.reload();
        } else if (selectedLevel == 3 && level4View != null && level3View != null) {
            level3View.reload();
            level4View.reload();
        } else if (selectedLevel == 4 && level4View != null && level5View != null) {
            level4View.reload();
            level5View.reload();
        } else if (selectedLevel == 5 && level5View != null) {
            level5View.reload();
        }
    }

    /**
     * Resets all five stars to gray before darkening one, so the previous highlight does not
     * linger. Flags 0 to 4 map to star1 to star5; any other value leaves every star gray.
     */
    public final void highlightStar(int flag) {
        star1.setImageResource(R.drawable.star_gray_xml);
        star2.setImageResource(R.drawable.star_gray_xml);
        star3.setImageResource(R.drawable.star_gray_xml);
        star4.setImageResource(R.drawable.star_gray_xml);
        star5.setImageResource(R.drawable.star_gray_xml);

        switch (flag) {
            case 0:
                star1.setImageResource(R.drawable.star_dark_xml);
                break;

            case 1:
                star2.setImageResource(R.drawable.star_dark_xml);
                break;

            case 2:
                star3.setImageResource(R.drawable.star_dark_xml);
                break;

            case 3:
                star4.setImageResource(R.drawable.star_dark_xml);
                break;

            case 4:
                star5.setImageResource(R.drawable.star_dark_xml);
                break;

            default:
                break;
        }
    }
}

/*
 * Lists the twelve medals a user can earn and asks the server which of them the user holds. Four
 * parallel arrays describe the medals by position. Names and descriptions are loaded from string
 * resources in readIntent, and the gray and coloured icon ids are fixed when the object is
 * constructed. initData sends the /app/mymedals request, and initView binds the list and the
 * loading spinner.
 */
package com.cysania.iq.client.activities;

import android.widget.ListView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import compat.ColorUtils;
import net.ellazo.ApiClient;
import titlebar.TitleBarUtils;

import java.util.ArrayList;

public class MedalActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ListView medalList;
    public CircularProgressView progressView;

    public final ArrayList medalItems = new ArrayList();

    public String[] medalNames;
    public String[] medalDescriptions;
    /**
     * Index i refers to the same medal in all four arrays, so adding or reordering a medal means
     * changing medalIconsGray, medalIconsColor, medalNames and medalDescriptions together; each
     * holds 12 entries.
     */
    public final int[] medalIconsGray = {
            R.drawable.icon_level5_gray,
            R.drawable.icon_max_rank_gray,
            R.drawable.icon_most_win_gray,
            R.drawable.icon_most_long_win_gray,
            R.drawable.icon_most_wealthy_gray,
            R.drawable.icon_most_liked_gray,
            R.drawable.icon_most_commented_gray,
            R.drawable.icon_audio_gray,
            R.drawable.icon_first_answer_gray,
            R.drawable.icon_most_wronged_gray,
            R.drawable.icon_most_active_gray,
            R.drawable.icon_login_days_gray
    };
    /**
     * Coloured counterpart of medalIconsGray, with one entry per medal in the same order.
     */
    public final int[] medalIconsColor = {
            R.drawable.icon_level5,
            R.drawable.icon_max_rank,
            R.drawable.icon_most_win,
            R.drawable.icon_most_long_win,
            R.drawable.icon_most_wealthy,
            R.drawable.icon_most_liked,
            R.drawable.icon_most_commented,
            R.drawable.icon_audio,
            R.drawable.icon_first_answer,
            R.drawable.icon_most_wronged,
            R.drawable.icon_most_active,
            R.drawable.icon_login_days
    };

    @Override
    public final void readIntent() {
        // getString relies on the activity's resources, so the names are built here rather than in
        // a field initialiser; their order must match the icon arrays.
        medalNames = new String[]{
                getString(R.string.medal_title_level5),
                getString(R.string.medal_title_max_rank),
                getString(R.string.medal_title_most_win),
                getString(R.string.medal_title_most_long_win),
                getString(R.string.medal_title_most_wealthy),
                getString(R.string.medal_title_most_liked),
                getString(R.string.medal_title_most_commented),
                getString(R.string.medal_title_audio),
                getString(R.string.medal_title_first_answer),
                getString(R.string.medal_title_most_wronged),
                getString(R.string.medal_title_most_active),
                getString(R.string.medal_title_login_days)
        };
        medalDescriptions = new String[]{
                getString(R.string.medal_content_level5),
                getString(R.string.medal_content_max_rank),
                getString(R.string.medal_content_most_win),
                getString(R.string.medal_content_most_long_win),
                getString(R.string.medal_content_most_wealthy),
                getString(R.string.medal_content_most_liked),
                getString(R.string.medal_content_most_commented),
                getString(R.string.medal_content_audio),
                getString(R.string.medal_content_first_answer),
                getString(R.string.medal_content_most_wronged),
                getString(R.string.medal_content_most_active),
                getString(R.string.medal_content_login_days)
        };
    }

    @Override
    public final void initData() {
        // The callbacks are an AccountActivity and a StatsCallback, both created with code 9;
        // MatchActivity uses the same pair with code 7 for its match list request.
        ApiClient.getRequest("/app/mymedals?p=1",
                new AccountActivity(9, this),
                new StatsCallback(9));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_medal);

        TitleBarUtils.setupTitleBar(this, getString(R.string.text_medal));

        medalList = (ListView) findViewById(R.id.list_medal);
        progressView = (CircularProgressView) findViewById(R.id.progress);
        // Tints the spinner with the app_title colour, resolved through the application instance.
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
    }
}

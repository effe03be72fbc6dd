/*
 * Search screen for OTF members that first lists stored search history. initView builds the result
 * list with two footers, a load-more button and a loading footer. It attaches click,
 * editor-action, text-change and scroll listeners, each built with this activity. It picks night
 * or day styling from the "toggleViewNight" preference, and loads history stored under
 * "otfhistory" plus AppConstants.stateFlag. History is written back under the same key on every
 * pause, and the timer is cancelled on destroy.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.text.watcher.TextWatcherDispatcher;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.OtferSearchRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <code>
 * OTF 搜索 历史记录 + 夜间模式
 * </code>
 */
public class OTFerSearchActivity extends BaseActivity {
    /**
     * Assigned 0 in the static block.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Created with the activity, so it exists before initView runs; onDestroy cancels it.
     */
    public final MultiCountDownTimer timer = new MultiCountDownTimer(this);

    public ImageView backButton;
    public EditText searchInput;
    public ImageView searchButton;
    public ListView resultList;
    public Button loadMoreButton;

    public int screenHeight;
    public LinearLayout contentLayout;

    public RelativeLayout footerView;
    public CircularProgressView footerProgress;
    public TextView footerText;

    public OTFerSearchAdapter historyAdapter;
    public OTFerSearchAdapter resultAdapter;
    public LinkedList history;
    public OtferSearchRoot searchRoot;
    public List results;
    public boolean loading;
    public int page;
    public String searchText;
    public String keyword;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.p5_otfer_search);
        backButton = (ImageView) findViewById(R.id.back_image);
        searchInput = (EditText) findViewById(R.id.search_edit);
        searchButton = (ImageView) findViewById(R.id.search_btn);

        resultList = (ListView) findViewById(R.id.search_listview);

        WindowManager wm = getWindow().getWindowManager();
        wm.getDefaultDisplay().getWidth();
        // Only the height is kept; it places the content a quarter of the way down the screen.
        screenHeight = wm.getDefaultDisplay().getHeight();

        footerView = (RelativeLayout) View.inflate(this, R.layout.footer_rank_loading, null);
        footerProgress = (CircularProgressView) footerView
                .findViewById(R.id.circular_progress_view);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerText.setVisibility(View.GONE);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        // Both parts of the loading footer start hidden; the whole footer is hidden again after
        // the adapter is set.
        footerProgress.setVisibility(View.GONE);

        loadMoreButton = new Button(this);
        loadMoreButton.setText(getString(R.string.str_811));
        loadMoreButton.setGravity(Gravity.CENTER);
        loadMoreButton.setVisibility(View.GONE);
        loadMoreButton.setTextSize(16);
        // Footers are added before setAdapter, which older ListView versions require; they appear
        // below the history rows.
        resultList.addFooterView(loadMoreButton);
        resultList.addFooterView(footerView);
        // The three buttons share one listener class, told apart by 0 (load more), 1 (search) and
        // 2 (back).
        loadMoreButton.setOnClickListener(new OTFerSearchClickListener(this, 0));
        resultList.setOnScrollListener(new ScrollDispatcher(12, this));
        // 按夜间模式设置按钮背景
        if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
            loadMoreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_popwindow_night));
        } else {
            loadMoreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_popwindow_light));
        }

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout
                .getLayoutParams();
        // e.g. a display 1920 pixels high gives a top margin of 480.
        lp.topMargin = screenHeight / 4;
        contentLayout.setLayoutParams(lp);
        searchButton.setOnClickListener(new OTFerSearchClickListener(this, 1));

        backButton.setOnClickListener(new OTFerSearchClickListener(this, 2));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 1));

        searchInput.addTextChangedListener(new TextWatcherDispatcher(this, 9));

        // The same preference is read again to choose the hint colour and the search button icon.
        if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
            // 夜间
            searchInput.setHint(Html.fromHtml("<font color = #7D7D7D>会员编号、名字、城市、大学、工作 搜索</font>"));
            searchButton.setImageResource(R.drawable.icon_delete_dark);
        } else {
            searchInput.setHint(Html.fromHtml("<font color = #96d7fd>会员编号、名字、城市、大学、工作 搜索</font>"));
            // 白天
            searchButton.setImageResource(R.drawable.icon_delete_white);
        }
        // 读取历史记录
        ArrayList _history = HttpUtils2.readStatusList("otfhistory" + AppConstants.stateFlag);
        // A null read gives an empty list, so history is never null once initView has run. The
        // stored list is copied into a LinkedList.
        history = _history != null ? new LinkedList(_history) : new LinkedList();
        // The load-more button is only shown when there is at least one stored entry.
        if (history.size() > 0) {
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            loadMoreButton.setVisibility(View.GONE);
        }
        // Created once and reused if initView runs again.
        if (historyAdapter == null) {
            historyAdapter = new OTFerSearchAdapter(this, 1);
        }
        resultList.setAdapter(historyAdapter);
        // The tag "historyAdapter" records which adapter the list is currently showing.
        resultList.setTag("historyAdapter");
        footerView.setVisibility(View.GONE);
    }

    @Override
    public final void onPauseHook() {
        // Saved on every pause, so history survives leaving the screen.
        if (history != null) {
            saveHistory();
        }
    }

    @Override
    public final void onDestroy() {
        // 销毁时取消计时
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    // 持久化历史记录
    public final void saveHistory() {
        // Copied back to an ArrayList and written under the key initView reads from, so the next
        // start shows it.
        if (this.history != null)
            HttpUtils2.writeStatusList(new ArrayList(this.history),
                    "otfhistory" + AppConstants.stateFlag);
    }
}

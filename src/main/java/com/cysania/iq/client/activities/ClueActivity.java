/*
 * Shows a puzzle's tip list and a board counting how many of five free tips remain. initView
 * parses the tip count from the intent into tipsUsed and builds the list with a loading footer.
 * initData uses those views, so it needs initView to have run first; it either fills tipsList from
 * a bundled JSON asset when puzzleId is "-1" or requests page 1 from the server. refreshAdapter
 * builds the adapter on first use and later only rebinds tipsList. onResume re-requests
 * /puzzle/mytips except in sample mode, and onDestroy clears the handler shared with the adapter.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.ClueRoot;
import com.cysania.iq.client.domain.Tips;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.adapter.ClueAdapter;
import app.base.BaseActivity;
import app.listener.ScrollToTopListener;
import compat.ColorUtils;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ResponseHandler;
import app.ui.ViewActionClickListener;
import net.ellazo.ApiClient;

import java.util.List;

public class ClueActivity extends BaseActivity implements ScrollToTopListener {
    public Button actionButton;
    public CircularProgressView footerLoadingView;
    public TextView footerText;
    public CircularProgressView loadingView;
    public RelativeLayout emptyLayout;
    public TextView tipsText;
    public ListView listView;
    /**
     * Tips already used. It is set from the TipsNum extra in initView and raised by one in
     * setBoardText, and the board shows 5 minus this value.
     */
    public int tipsUsed;
    public String puzzleId;
    public String tipsNum;
    public String myTips;
    public RelativeLayout footerView;
    public ClueAdapter adapter;
    /**
     * Null until the first tips arrive. The first page is assigned directly, later pages are
     * appended, and the adapter holds this same list reference.
     */
    public List tipsList;
    /**
     * Set true once the list is known to be complete; at the same point the footer spinner is
     * swapped for the no-more text.
     */
    public boolean allLoaded = false;
    /**
     * Page number of the latest request, recorded by loadTips.
     */
    public int requestPage = 1;
    public boolean canLoadMore = true;
    public static final int DEFAULT_STATE = 0;
    /**
     * Given to the adapter in refreshAdapter; onDestroy empties its queue so no posted work runs
     * after the activity is gone.
     */
    public final MessageHandler handler = new MessageHandler(1, this);
    
    @Override
    public final void scrollToTop() {
        // listView is null until initView runs, so a call before that does nothing.
        if (this.listView != null) {
            this.listView.smoothScrollToPosition(0);
        }
    }
    
    @Override
    public final void readIntent() {
        // Only reads the extras. initView later parses tipsNum as an int, so the "TipsNum" extra
        // must be a numeric string, or parseInt throws.
        this.puzzleId = this.getIntent().getStringExtra("pId");
        this.tipsNum = this.getIntent().getStringExtra("TipsNum");
    }
    
    @Override
    public final void initData() {
        // A puzzle id of "-1" shows the bundled sample tips instead of requesting them
        if (TextUtils.equals("-1", this.puzzleId)) {
            // In sample mode the list is disabled, so its rows do not react to taps.
            this.listView.setEnabled(false);
            final String json = HttpUtils2.readAsset("qjcmQuesClue.json");
            final JSONObject object = JSON.parseObject(json);
            this.loadingView.setVisibility(View.GONE);
            final String tips = object.getString("tips");
            final String pagemax = object.getString("pagemax");
            final String page = object.getString("page");
            final String nummax = object.getString("nummax");
            this.myTips = object.getString("mytips");
            // Without nummax the total is Integer.MAX_VALUE, which never falls below tipsUsed *
            // 20, so only a page equal to pagemax can end the list.
            final int alltipsnum = (nummax == null) ? Integer.MAX_VALUE : Integer.parseInt(nummax);
            // The list counts as complete when the page equals pagemax or the total falls below
            // tipsUsed * 20. For example, nummax 35 with tipsUsed 2 gives 35 < 40, so it is
            // complete.
            if (TextUtils.equals(pagemax, page) || alltipsnum < this.tipsUsed * 20) {
                this.allLoaded = true;
                this.footerLoadingView.setVisibility(View.GONE);
                this.footerText.setVisibility(View.VISIBLE);
            }
            else {
                this.allLoaded = false;
            }
            // A tips value of [""] or false means there are no tips, so parsing and the adapter
            // are skipped. TextUtils.equals treats a null tips as unequal to both, so a missing
            // tips field still goes on to parsing.
            if (!TextUtils.equals("[\"\"]", tips) && !TextUtils.equals("false", tips)) {
                // The whole document is parsed a second time, now into ClueRoot, to get typed Tips
                // objects.
                final ClueRoot tipsRoot = JSON.parseObject(json, ClueRoot.class);
                if (this.tipsList == null) {
                    this.tipsList = tipsRoot.getTips();
                }
                else {
                    final List<Tips> tips2 = tipsRoot.getTips();
                    this.tipsList.addAll(tips2);
                }
                this.refreshAdapter();
            }
        }
        else {
            // Server mode starts at page 1; later pages go through loadTips.
            this.loadTips(1);
        }
    }
    
    @Override
    public final void initView() {
    	setContentView(R.layout.activity_clue);
        AppUtils.setupTitleBar(this, this.getString(R.string.str_1076));
        (this.actionButton = (Button)this.findViewById(R.id.btn_right_title)).setVisibility(View.VISIBLE);
        this.actionButton.setText(this.getString(R.string.str_1077));
        this.emptyLayout = (RelativeLayout)this.findViewById(R.id.rl_empty);
        (this.tipsText = (TextView)this.findViewById(R.id.tv_board)).setVisibility(View.GONE);
        (this.loadingView = (CircularProgressView)this.findViewById(R.id.progress_view)).setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.loadingView.setVisibility(View.VISIBLE);
        // tipsUsed starts as the tip count passed in the intent.
        this.tipsUsed = Integer.parseInt(this.tipsNum);
        // For example, tipsUsed 2 gives 3 and the board shows 3 between two strings; 5 or more
        // gives 0 or less, and the board shows the message with userEmail instead. The board
        // itself was hidden just above.
        final int needTipsnum = 5 - this.tipsUsed;
        if (needTipsnum <= 0) {
            this.tipsText.setText(Html.fromHtml(this.getString(R.string.str_1078) + "<font color = #ff9d17>" + AppConstants.userEmail + "</font>" + this.getString(R.string.str_1079)));
        }
        else {
            this.tipsText.setText(this.getString(R.string.str_1082) + (5 - this.tipsUsed) + this.getString(R.string.str_1084));
        }
        (this.listView = (ListView)this.findViewById(R.id.lv_ques_info)).addFooterView(this.footerView = (RelativeLayout)View.inflate(this, R.layout.footer_rank_loading, null));
        this.footerLoadingView = (CircularProgressView)this.footerView.findViewById(R.id.progress_view);
        this.footerLoadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        (this.footerText = (TextView)this.footerView.findViewById(R.id.tv_no_more)).setVisibility(View.GONE);
        this.actionButton.post(new androidx.activity.b_2(11, this));
        this.actionButton.setOnClickListener(new ViewActionClickListener(5, this));
        this.listView.setOnScrollListener(new ScrollDispatcher(4, this));
    }
    
    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message on the handler.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    @Override
    public final void onResume() {
        // Runs on every resume, not just the first, so the result is fetched again each time the
        // screen comes back.
        if (!TextUtils.equals("-1", this.puzzleId)) {
            ApiClient.requestOnePair("/puzzle/mytips?p=1", "p_id", this.puzzleId, new ClueTipsCallback(this, 0), new ClueTipsCallback(this, 1));
        }
        super.onResume();
    }
    
    public final void refreshAdapter() {
        // The first call creates the adapter with this list, the shared handler and the night-mode
        // flag as it is at that moment. Later calls only rebind tipsList and notify, so night mode
        // is not read again.
        if (this.adapter == null) {
            final ClueAdapter clueAdapter = new ClueAdapter();
            clueAdapter.isMyTips = false;
            clueAdapter.activity = this;
            clueAdapter.tips = this.tipsList;
            clueAdapter.handler = this.handler;
            clueAdapter.nightMode = HttpUtils2.isNightMode();
            this.adapter = clueAdapter;
            this.listView.setAdapter(clueAdapter);
        }
        else {
            this.adapter.tips = this.tipsList;
            this.adapter.notifyDataSetChanged();
        }
    }
    
    /** A bought tip counts against the five free ones: the board shows how many are left. */
    public final void setBoardText() {
        ++this.tipsUsed;
        // For example, tipsUsed 4 becomes 5 and the board is hidden; tipsUsed 2 becomes 3 and the
        // board shows 2.
        if (5 - this.tipsUsed <= 0) {
            this.tipsText.setVisibility(View.GONE);
        } else {
            this.tipsText.setText(this.getString(R.string.string_show_tone_1) + (5 - this.tipsUsed) + this.getString(R.string.string_show_tone_2));
        }
    }

    public final void loadTips(final int i) {
        this.requestPage = i;
        // Pages hold 20 tips. The page number goes both into the request and into the
        // ResponseHandler.
        ApiClient.requestThreePairs("/puzzle/tips?p=1", "p_id", this.puzzleId, "page", String.valueOf(i), "pagesize", "20", new ResponseHandler(this, i, 4), new ClueTipsCallback(this, 2));
    }
}

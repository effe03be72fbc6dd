/*
 * Shows one paged rank list whose kind comes from rankType through getTypeKey. loadData first
 * binds the cached reply for that type, then requests page 1. parseRankResponse turns a JSON reply
 * into friendsRoot or othersRoot and calls bindRanks. bindRanks appends the page to friendList or
 * otherList, feeds the shared adapter and sets the rank text, and parseRankResponse then works out
 * percentText. currentPage, forceReload and noMoreData carry paging state between calls.
 * createView must run before any bind, because bindRanks writes to the views it creates.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.ItemClickRouter;
import com.cysania.iq.client.activities.ScrollDispatcher;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.RankInFriendsRoot;
import com.cysania.iq.client.domain.RankInOthersRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.adapter.ClickActionListener;
import app.adapter.RankAndEmojiAdapter;
import app.base.BaseActivity;
import app.base.BasePager;
import app.base.ChoiceRefreshCallback;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import compat.ColorUtils;
import net.ellazo.ApiClient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class ActivityContext extends BasePager implements ScrollToTopListener
{

    /**
     * getTypeKey maps this value: 0 is level, 1 is day, 2 is friend, 3 is month and any other
     * value is week.
     */
    public final int rankType;
    public RankInFriendsRoot friendsRoot;
    /**
     * Set once a page ends the list; each time it is set, the footer swaps its spinner for the end
     * text.
     */
    public boolean noMoreData;
    public RankInOthersRoot othersRoot;
    /**
     * When true, loadData reloads even though an adapter exists, and requestPage skips its
     * same-page check once and then clears this flag.
     */
    public boolean forceReload;
    /**
     * The last page requested. It starts at 0, so the first request for firstPage (1) is never
     * dropped as a repeat.
     */
    public int currentPage = 0;
    public int threshold = 5;
    public View loadingView;
    public RelativeLayout footerLayout;
    public CircularProgressView footerProgress;
    public TextView footerText;
    /**
     * Fixed at 1 by the constructor, as pageSize2 is fixed at 20. pageSize2 is sent as the
     * request's pagesize, and a friend or level page shorter than it ends paging.
     */
    public final int firstPage;
    public final int pageSize2;
    public List friendList;
    public List otherList;
    /**
     * Set to 0 after a friend or level reply and to 1 after any other type.
     */
    public int rootKind;
    /**
     * Whole-number percentage text set by parseRankResponse. Where a value below 1 is tested for,
     * the text becomes "1".
     */
    public String percentText;
    public TextView rankText;
    /**
     * The rankNum string from the last friend or level reply. For the friend type it is shown in
     * rankText and also parsed to compute percentText.
     */
    public String myRankNum;
    public CircularProgressView loadingProgress;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public RankAndEmojiAdapter adapter;

    public ActivityContext(int rankType, BaseActivity activity)
    {
        super(activity);
        this.rankType = rankType;
        firstPage = 1;
        pageSize2 = 20;
        friendList = null;
        otherList = null;
        forceReload = false;
    }

    @Override
    public final void scrollToTop()
    {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public final void loadData()
    {
        // Reloads only on first load (no adapter yet) or when forced; otherwise the list already
        // bound is left as it is.
        if (forceReload || adapter == null)
        {
            // The cached reply for this type is bound before the network request, so rows appear
            // early; a cache entry that is not valid JSON is ignored.
            String cached = CacheUtils.readCache(BitmapHelper.cacheDir, (new StringBuilder()).append("topRank_").append(getTypeKey()).toString(), false);
            if (cached != null)
            {
                JSONObject json;
                try
                {
                    json = JSON.parseObject(cached);
                }
                catch (Exception exception)
                {
                    json = null;
                }
                if (json != null)
                {
                    parseRankResponse(json, cached);
                }
            }
            // Page 1 is requested whether or not a cache entry existed.
            requestPage(firstPage);
        }
    }

    @Override
    public final View createView()
    {
        View view = View.inflate(context, R.layout.page_rank_list, null);
        listView = (ListView)view.findViewById(R.id.lv_choice_discovery);
        rankText = (TextView)view.findViewById(R.id.tv_myrank_num);
        ((TextView)view.findViewById(R.id.bt_share)).setOnClickListener(new ClickActionListener(1, this));
        loadingView = view.findViewById(R.id.loading);
        loadingProgress = (CircularProgressView)view.findViewById(R.id.progress_view);
        loadingProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        loadingProgress.setVisibility(View.VISIBLE);
        footerLayout = (RelativeLayout)View.inflate(context, R.layout.footer_rank_loading, null);
        // The footer is added here, before bindRanks sets any adapter; on older Android versions a
        // ListView footer must be added before its adapter.
        listView.addFooterView(footerLayout);
        footerProgress = (CircularProgressView)footerLayout.findViewById(R.id.progress_view);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView)footerLayout.findViewById(R.id.tv_no_more);
        // The footer spinner and the end text both start hidden, and noMoreData later shows the
        // end text.
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new ChoiceRefreshCallback(this));
        listView.setOnItemClickListener(new ItemClickRouter(6, this));
        listView.setOnScrollListener(new ScrollDispatcher(27, this));
        return view;
    }

    /**
     * kind is the response kind. 0 binds friendsRoot into friendList and anything else binds
     * othersRoot into otherList. A later call appends its page to the list already held.
     */
    public final void bindRanks(int kind)
    {
        // The page-wide loading view is hidden on every bind, whether the data came from cache or
        // from the network.
        loadingView.setVisibility(View.GONE);
        if (kind == 0)
        {
            // The first page keeps the page's own list object; later pages are appended to it.
            if (friendList == null)
            {
                friendList = friendsRoot.getTops();
            } else
            {
                List tops = friendsRoot.getTops();
                friendList.addAll(tops);
                // A page shorter than pageSize2 (fewer than 20 entries) means the server has no
                // more. The footer swaps its spinner for the end text; the rows and the rank are
                // still handed on below.
                if (tops.size() < pageSize2)
                {
                    noMoreData = true;
                    footerProgress.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                }
            }
            // A list of exactly 200 rows also ends paging; for example, ten full pages of 20 reach
            // it.
            if (friendList.size() == 200)
            {
                noMoreData = true;
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
            }
            if (adapter == null)
            {
                adapter = new RankAndEmojiAdapter(this, friendList);
                listView.setAdapter(adapter);
                // On the first bind, fewer than 20 rows means there are no further pages.
                if (friendList.size() < pageSize2)
                {
                    noMoreData = true;
                    footerProgress.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                }
            } else
            {
                // This tests the whole list, not only the new page; a combined list under 20 rows
                // also ends paging.
                if (friendList.size() < pageSize2)
                {
                    noMoreData = true;
                    footerProgress.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                }
                // Putting friendList in items and setting mode 0 switches the existing adapter
                // back to friend rows.
                adapter.items = friendList;
                adapter.mode = 0;
                adapter.notifyDataSetChanged();
            }
            // For the friend type, the rank comes from the reply's rankNum. For level, it comes
            // from the logged-in user's my_rank, and it is blank if there is none.
            if ("friend".equals(getTypeKey()))
            {
                if (myRankNum != null)
                {
                    rankText.setText(myRankNum);
                }
                return;
            }
            if (AppConstants.loginUserInfo != null && !TextUtils.isEmpty(AppConstants.loginUserInfo.getMy_rank()))
            {
                rankText.setText(AppConstants.loginUserInfo.getMy_rank());
                return;
            } else
            {
                rankText.setText("");
                return;
            }
        }
        if (otherList == null)
        {
            otherList = othersRoot.getTops();
        } else
        {
            List tops = othersRoot.getTops();
            otherList.addAll(tops);
        }
        // Other types stop paging only at 200 rows; this branch has no short-page check.
        if (otherList.size() == 200)
        {
            noMoreData = true;
            footerProgress.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
        }
        if (adapter == null)
        {
            // The adapter is given kind as its mode so it renders rows from otherList.
            adapter = new RankAndEmojiAdapter(this, otherList, kind);
            listView.setAdapter(adapter);
        } else
        {
            adapter.otherItems = otherList;
            adapter.mode = kind;
            adapter.notifyDataSetChanged();
        }
        String rankNum = othersRoot.getRankNum();
        rankText.setText(rankNum);
    }

    /**
     * json and raw are the same reply. json supplies rankNum and allNum, while raw is parsed again
     * into the typed root object.
     */
    public final void parseRankResponse(JSONObject json, String raw)
    {
        if ("friend".equals(getTypeKey()) || "level".equals(getTypeKey()))
        {
            friendsRoot = JSON.parseObject(raw, RankInFriendsRoot.class);
            rootKind = 0;
            myRankNum = json.getString("rankNum");
            // The bind runs first, so friendList already holds the rows that serve as the count
            // below.
            bindRanks(0);
            if ("friend".equals(getTypeKey()))
            {
                int count = friendList.size();
                if (count != 1)
                {
                    NumberFormat format = new DecimalFormat(".00");
                    // Example: rank 5 among 20 gives 100 * (1 - 5/20) = 75, formatted as "75.00";
                    // it is not below 1, so percentText becomes "75".
                    float percent = 100F * (1.0F - Float.valueOf(myRankNum).floatValue() / (float)count);
                    percentText = format.format(percent);
                    float parsed;
                    try
                    {
                        parsed = Float.valueOf(percentText).floatValue();
                    }
                    catch (NumberFormatException e)
                    {
                        parsed = 0.0F;
                    }
                    if (parsed < 1.0F)
                    {
                        percentText = "1";
                    } else
                    {
                        percentText = (new StringBuilder()).append(Math.round(percent)).toString();
                    }
                    return;
                } else
                {
                    // With exactly one entry, the percentage is fixed at "99".
                    percentText = "99";
                    return;
                }
            }
            // Level type: the user's my_rank is divided by allNum; with no user rank the rank
            // counts as 0, which gives 100.
            String allNum = json.getString("allNum");
            float percent;
            if (AppConstants.loginUserInfo != null && !TextUtils.isEmpty(AppConstants.loginUserInfo.getMy_rank()))
            {
                percent = 100F * (1.0F - Float.valueOf(AppConstants.loginUserInfo.getMy_rank()).floatValue() / Float.valueOf(allNum).floatValue());
            } else
            {
                percent = 100F * (1.0F - Float.valueOf("0").floatValue() / Float.valueOf(allNum).floatValue());
            }
            NumberFormat format = new DecimalFormat(".00");
            percentText = format.format(percent);
            // Example: rank 30 of allNum 200 gives 85.0, which rounds to "85"; rank 200 of 200
            // gives 0, which is then raised to "1".
            percentText = (new StringBuilder()).append(Math.round(percent)).toString();
            if (Float.valueOf(percentText).floatValue() < 1.0F)
            {
                percentText = "1";
            }
            return;
        } else
        {
            // Day, week, month and any other non-friend, non-level key parse into RankInOthersRoot
            // and bind with kind 1.
            rootKind = 1;
            othersRoot = JSON.parseObject(raw, RankInOthersRoot.class);
            bindRanks(1);
            String allNum = json.getString("allNum");
            // The percentage uses the reply's own rankNum and allNum; for example, 10 of 40 gives
            // 75.
            float percent = 100F * (1.0F - Float.valueOf(json.getString("rankNum")).floatValue() / Float.valueOf(allNum).floatValue());
            NumberFormat format = new DecimalFormat(".00");
            percentText = format.format(percent);
            percentText = (new StringBuilder()).append(Math.round(percent)).toString();
            if (Float.valueOf(percentText).floatValue() < 1.0F)
            {
                percentText = "1";
            }
        }
    }

    public final void requestPage(int pageNo)
    {
        // Unless forced, a request for the page already in currentPage is skipped. A forced
        // request is allowed once, and then forceReload is cleared.
        if (!forceReload)
        {
            if (pageNo == currentPage)
            {
                return;
            }
        } else
        {
            forceReload = false;
        }
        // currentPage is set before any response arrives, so a second call for the same page is
        // dropped while the first is in flight; a failure sets it back.
        currentPage = pageNo;
        // The full URL goes to the callback together with pageNo. The request itself uses a
        // relative toprank path with the same type, page and pagesize.
        String url = (new StringBuilder()).append(AppConstants.topRankUrl).append("&type=").append(getTypeKey()).append("&page=").append(pageNo).append("&pagesize=").append(pageSize2).toString();
        String type = getTypeKey();
        String page = androidx.fragment.app.a.h(pageNo, "");
        String size = androidx.fragment.app.a.h(pageSize2, "");
        ChoiceRefreshCallback callback = new ChoiceRefreshCallback(this, url, pageNo);
        // ApiClient.charset is static shared state, so it is set just before each call; the report
        // path in MultiActionClickListener sets it to utf-8.
        ApiClient.charset = "gbk";
        ApiClient.getRequest(com.umeng.analytics.pro.a0_2.q("/app/toprank?unuseful=1&type=", type, "&page=", page, "&pagesize=").append(size).toString(), callback, callback);
    }

    /**
     * The returned key names the cache entry, is sent as the request type, and chooses the
     * branches in bindRanks and parseRankResponse.
     */
    public final String getTypeKey()
    {
        switch (rankType)
        {
        default:
            return "week";

        case 1:
            return "day";

        case 0:
            return "level";

        case 2:
            return "friend";

        case 3:
            return "month";
        }
    }
}

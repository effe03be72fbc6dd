/*
 * Runs the home tab: a list of mixed content blocks topped by an auto-advancing image carousel and
 * ended by a loading footer, with pull-to-refresh and scroll-to-bottom paging. initData first
 * draws the home JSON cached in shared preferences, then getData requests page 1; every response
 * flows through parserData, which rebuilds the carousel through getFengMian and bindFengMian when
 * the "fm" object changes, and turns the remaining JSON into tagged strings for HomeAdapter
 * through handleData. currentPage, the loading flag and the static num/unum counters are shared by
 * these methods, so a refresh must reset them before asking for page 1. A weakly referenced
 * Handler moves the carousel one page every 9 seconds, and Colorful switches the views between
 * night and light themes.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ManagerQuesActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.adapter.HomeAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 */
public class HomePager extends BasePager {

    public HomePager(BaseActivity activity) {
        super(activity);
    }

    /**
     * Holds the five dot views created in initViews; setItemSelect shows and selects them by child
     * index, so it relies on exactly these five children existing.
     */
    private LinearLayout mDotsLayout;
    /**
     * Carousel image views, created on the first bindFengMian call; ContentAdapter maps each of
     * its pager positions onto this list with modulo.
     */
    private ArrayList<ImageView> mImageViewList;
    private ViewPager vpDisPlay;
    private RelativeLayout footView;
    private CircularProgressView footerProgress;
    private CircularProgressView pageProgress;
    private TextView noMore;
    private Colorful mColorful;

    /**
     * 轮播广告的点击跳转地址
     */
    ArrayList<String> actionUrl = new ArrayList<String>();

    /**
     * 轮播广告的图片地址
     */
    ArrayList<String> picUrl = new ArrayList<String>();

    /***
     * 滑动监听
     **/
    float mFirstY;
    float mCurrentY;
    /**
     * Vertical distance in pixels (the units of MotionEvent.getY) that a finger must travel from
     * where it went down before the bottom bar is toggled.
     */
    float mTouchSlop = 20;
    private ListView lvHome;
    private View view;
    private ContentAdapter vpAdapter;
    private int screenW;
    /**
     * MD5 of the cached home JSON, set only in initData; a page-1 response with the same hash is
     * not parsed again.
     */
    private String mLocalMd5;
    /**
     * Created once in bindFengMian; after that, handleTodo keeps re-posting its message, so only
     * one chain of auto-advance messages runs.
     */
    private PagerHandler ttsHandler;

    @Override
    public View initViews() {
        // Returns mRootView when it is already set, so no views or listeners are created twice.
        if (mRootView != null) {
            return mRootView;
        }
        view = View.inflate(mActivity, R.layout.pager_home, null);
        // Screen width in pixels, used only to size the carousel height below.
        screenW = mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lvHome = (ListView) view.findViewById(R.id.lv_home);
        headView = View.inflate(mActivity, R.layout.headview_home, null);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        flTitle = (LinearLayout) view.findViewById(R.id.title2);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are sent to the login screen with the addAccount extra instead of
                // opening search.
                if (GlobalConstants.ISVISITOR) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("addAccount", true);
                    mActivity.startActivity(intent);
                } else {
                    SearchAllActivity2.startActivity(mActivity);
                }
            }
        });
        LinearLayout llAddQues = (LinearLayout) view.findViewById(R.id.ll_add_ques);
        llAddQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.StartActivity(mActivity, ManagerQuesActivity.class, false);
            }
        });
        footView = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading_home, null);
        footerProgress = (CircularProgressView) footView.findViewById(R.id.progress_view);
        footerProgress.setColor(UIUtils.getColor(R.color.app_title));
        noMore = (TextView) footView.findViewById(R.id.tv_no_more);
        noMore.setVisibility(View.GONE);
        pageProgress = (CircularProgressView) view.findViewById(R.id.progress_view_home);
        pageProgress.setColor(UIUtils.getColor(R.color.app_title));
        pageProgress.setVisibility(View.VISIBLE);
        // Header and footer are added before any adapter is set; parserData attaches the adapter
        // later, once the first data arrives.
        lvHome.addHeaderView(headView);
        lvHome.addFooterView(footView);
        //下拉刷新
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setColorScheme(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before the first load has built the adapter is ignored, and the spinner
                // is stopped straight away.
                if (adapter == null) {
                    swipeLayout.setRefreshing(false);
                    return;
                }
                // A null list with an adapter would break the append path in parserData, so the
                // adapter is dropped and the next parse builds a fresh one.
                if (mHomeInfoList == null) {
                    adapter = null;
                }
                // Resetting num and unum restarts the group and user rotation in handleData;
                // getData(1) sets currentPage to 1, so parserData clears the list before adding
                // the new blocks.
                isRefresh = true;
                num = 0;
                unum = 0;
                getData(1);
            }
        });
        vpDisPlay = (ViewPager) headView.findViewById(R.id.vp_content);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vpDisPlay.getLayoutParams();

        // Keeps a 36:14 ratio with the screen width, e.g. 1080 px wide gives 1080 / 36 * 14 = 420
        // px high.
        layoutParams.height = (int) (screenW / 36.0f * 14); //设置当前控件布局的高度
        vpDisPlay.setLayoutParams(layoutParams);
        mDotsLayout = (LinearLayout) view.findViewById(R.id.face_dots_container);
        // Five dots are always created; setItemSelect later hides the ones beyond the actual slide
        // count.
        for (int i = 0; i < 5; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIUtils.dip2px(12), UIUtils.dip2px(12));
            mDotsLayout.addView(dotsItem(i), params);
        }
        mDotsLayout.getChildAt(0).setSelected(true);
        mDotsLayout.setVisibility(View.VISIBLE);
        vpDisPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator shows one dot per slide and selects position % slide count.
                setItemSelect(mImageViewList.size(), position % mImageViewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        lvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Paging is checked only when scrolling stops, so one fling gives at most one
                // request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    L.v("SCROLL_STATE_IDLE");
                    int lastPosition = lvHome.getLastVisiblePosition();
                    L.v("lastPosition:" + lastPosition + "--" + lvHome.getCount());

                    L.v("+++++++++loading+++++++++++++++" + loading);
                    // getCount includes the header and footer, so this is true only when the last
                    // row (the footer) is visible; e.g. count 10 with last visible 9 gives 9 > 8.
                    // Setting loading blocks repeats until parserData clears it or a failure
                    // leaves it set.
                    if (lastPosition > lvHome.getCount() - 2 && !loading) {
                        int cPage = currentPage + 1;
                        L.v("加载更多,加载第几页？" + cPage);
                        getData(cPage);//页码+1
                        loading = true;
                    }
                    // Saved so initData can restore this position when the pager is shown again.
                    firstVisiablePositon = lvHome.getFirstVisiblePosition();

                }
                ((MainActivity) mActivity).showindex();
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        lvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares each move with the point where the finger went down, not with the
                // previous move, so a slow drag also toggles the bar once it passes 20 px.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentY = event.getY();
                        L.v("--mTouchSlop " + (mCurrentY - mFirstY) + "    mFirstY" + mFirstY + "   mCurrentY" + mCurrentY);
                        // A finger moving down the screen gives a positive difference and calls
                        // showHideBottom(true); moving up calls showHideBottom(false).
                        if (mCurrentY - mFirstY > mTouchSlop) {
                            L.v("--state--下滑");
                            ((MainActivity) mActivity).showHideBottom(true);
                        } else if (mFirstY - mCurrentY > mTouchSlop) {
                            L.v("--state--上滑 ");
                            ((MainActivity) mActivity).showHideBottom(false);
                        }
                        break;
                }
                // Returning false leaves the event to the ListView, so scrolling and clicks still
                // work.
                return false;
            }
        });

        setupColorful();
        return view;
    }

    private TextView tvSearch;
    private LinearLayout flTitle;
    private View headView;
    private SwipeRefreshLayout swipeLayout;
    private boolean isFirstInitData = true;

    private boolean hasFm = false;
    private List<String> mHomeInfoList;
    private HomeAdapter adapter;

    private List<JSONObject> mGroupInfoList = new ArrayList<>();
    private List<JSONObject> mUserInfoList = new ArrayList<>();
    /**
     * Static, so these offsets into the group and user lists outlive this instance and are shared
     * by all instances; num indexes mGroupInfoList and unum indexes mUserInfoList.
     */
    private static int num = 0;
    private static int unum = 0;
    /**
     * The page most recently requested; handleData and parserData read it to decide whether to add
     * the leading block and whether to clear or append.
     */
    private int currentPage = 1;
    /**
     * While true, scroll-to-bottom paging is blocked; it is set on a request, a failure or an
     * empty response, and cleared only by parserData.
     */
    private boolean loading;
    private boolean isRefresh = false;
    private String fmNumNew;
    private String fmNumOld;
    private int firstVisiablePositon;

    @Override
    public void initData() {
        // When the pager is shown again with data already loaded, only the saved scroll position
        // is restored and no request is made.
        if (adapter != null) {
            lvHome.setSelection(firstVisiablePositon);
            return;
        }
        // Cached data is parsed first so content shows before the network answers; its hash is
        // kept so an identical page-1 response is skipped.
        String homeData = SharedPreUtils.getString("homeData", "");
        L.v("---homeData222---" + homeData);
        if (!TextUtils.isEmpty(homeData)) {
            L.v("---homeData---");
            JSONObject object = JSONObject.parseObject(homeData);
            mLocalMd5 = Md5Utils.encode(homeData);
            parserData(object, homeData);
        }
        getData(1);
    }

    /**
     * 首页数据
     */
    private void getData(final int currentPage) {
        // The field is set before the asynchronous call; the callbacks and handleData read the
        // field, not this parameter.
        this.currentPage = currentPage;
        AllRequestUtils.indexNew(currentPage, 4, new OnSuccess() {
            @Override
            public void result(JSONObject object, String response) {
                pageProgress.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);

                // Compares the response hash with the cache hash; when they match, the already
                // drawn cached data stays and nothing is stored or parsed. The early return also
                // leaves loading unchanged.
                if (HomePager.this.currentPage == 1) {
                    String resonseMd5 = Md5Utils.encode(response);
                    if (TextUtils.equals(resonseMd5, mLocalMd5)) {
                        return;
                    }
                    // Only page 1 is cached, so the next cold start shows the first page at once.
                    SharedPreUtils.putString("homeData", response);
                }
                parserData(object, response);
            }
        }, new OnFailure() {
            @Override
            public void error(int errorNo, String strMsg) {
                // On failure both spinners are hidden and "no more" is shown; loading is left
                // true, so paging stays blocked until a later success (pull-to-refresh still
                // works).
                swipeLayout.setRefreshing(false);
                pageProgress.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                noMore.setVisibility(View.VISIBLE);
                loading = true;
            }

        });
    }

    private void parserData(JSONObject object, String response) {
        // Called for both cached and network data; clearing loading here is what allows the next
        // scroll-to-bottom request.
        swipeLayout.setRefreshing(false);
        loading = false;
        // An empty response is treated as the end of the data: "no more" is shown and paging is
        // blocked.
        if (TextUtils.isEmpty(response)) {
            footerProgress.setVisibility(View.GONE);
            noMore.setVisibility(View.VISIBLE);
            loading = true;
            return;
        }
        footerProgress.setVisibility(View.VISIBLE);
        noMore.setVisibility(View.GONE);
        // The carousel is rebuilt only when the hash of the "fm" object differs from the last one
        // seen, so unchanged pages do not reset the carousel to its starting item.
        JSONObject fmObject = object.getJSONObject("fm");
        this.fmObject = fmObject;
        if (fmObject != null) {
            fmNumNew = Md5Utils.encode(fmObject.toJSONString());
            if (!TextUtils.equals(fmNumNew, fmNumOld)) {
                getFengMian();
                fmNumOld = fmNumNew;
            }
        }

        // The first parse makes handleData's returned list the backing list of a new adapter;
        // later parses either replace (page 1) or extend that same list.
        if (adapter == null) {
            mHomeInfoList = handleData(object);
            adapter = new HomeAdapter(mActivity, mHomeInfoList);
            lvHome.setAdapter(adapter);
        } else {
            // Page 1 replaces all blocks (refresh or first network load after cached data); any
            // other page appends.
            if (currentPage == 1) {
                mHomeInfoList.clear();
            }
            List<String> homeList = handleData(object);
            mHomeInfoList.addAll(homeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills picUrl and actionUrl as parallel lists from the "fm" object and hands both to
     * bindFengMian.
     */
    private void getFengMian() {
        actionUrl.clear();
        picUrl.clear();
        // Integer division of the key count by 3 picks how many numbered slides to read, e.g. 12
        // keys gives 4 and 7 keys gives 2; any result outside 1 to 4 adds no slides.
        int size = fmObject.size() / 3;
        L.v("--size--" + size);
        // The cases fall through, so size 3 reads slides 3, 2 and 1 in that order; a slide whose
        // fm_urlN is the empty string is skipped.
        switch (size) {
            case 4:
                if (!"".equals(fmObject.getString("fm_url4"))) {
                    actionUrl.add(fmObject.getString("fm_url4"));
                    picUrl.add(fmObject.getString("fm_android4"));
                }
            case 3:
                if (!"".equals(fmObject.getString("fm_url3"))) {
                    actionUrl.add(fmObject.getString("fm_url3"));
                    picUrl.add(fmObject.getString("fm_android3"));
                }
            case 2:
                if (!"".equals(fmObject.getString("fm_url2"))) {
                    actionUrl.add(fmObject.getString("fm_url2"));
                    picUrl.add(fmObject.getString("fm_android2"));
                }
            case 1:
                if (!"".equals(fmObject.getString("fm_url1"))) {
                    actionUrl.add(fmObject.getString("fm_url1"));
                    picUrl.add(fmObject.getString("fm_android1"));
                }
                break;
        }
        // The switch collects slides from highest to lowest number, so reversing both lists gives
        // slide 1 first while keeping each picture paired with its link.
        Collections.reverse(picUrl);
        Collections.reverse(actionUrl);
        bindFengMian(picUrl, actionUrl);
    }

    private JSONObject fmObject;


    /**
     * Builds or refills the carousel image views, stores each link in its view's tag for the click
     * listener, then installs a new adapter and starts auto-advance.
     */
    protected void bindFengMian(ArrayList<String> imgUrlList, ArrayList<String> actionUrlList) {
        if (mImageViewList == null) {
            mImageViewList = new ArrayList<ImageView>();
        }
        if (clickListener == null) {
            clickListener = new ViewPageItemClickListener();
        }
        // Reuse is all or nothing: if the slide count changed, every old view is dropped and fresh
        // ones are built below.
        if (mImageViewList.size() != imgUrlList.size()) {
            mImageViewList.clear();
        }
        // 添加广告条目图片
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Existing ImageViews are reused only when their count equals the new slide count.
            // Otherwise the list is cleared above and new views are added to it.
            if (mImageViewList.size() == imgUrlList.size()) {
                ImageView imageView = mImageViewList.get(i);
                utils.display(imageView, imgUrlList.get(i));
                imageView.setTag(actionUrlList.get(i));
                imageView.setOnClickListener(clickListener);
            } else {
                ImageView imageView = new ImageView(mActivity);
                utils.display(imageView, imgUrlList.get(i));
                imageView.setTag(actionUrlList.get(i));
                imageView.setOnClickListener(clickListener);
                mImageViewList.add(imageView);
            }

        }

        // A new adapter on each rebuild makes the ViewPager re-create its pages with the current
        // image list.
        vpAdapter = new ContentAdapter();
        vpDisPlay.setAdapter(vpAdapter);
        // Starting at item 1000 leaves room to swipe backwards. The dot for 1000 % slide count is
        // selected.
        int item = 1000;
        vpDisPlay.setCurrentItem(item, true);
        // The handler is created and first posted only once, so later rebuilds do not start a
        // second advance loop.
        if (ttsHandler == null) {
            ttsHandler = new PagerHandler(this);
            ttsHandler.sendEmptyMessageDelayed(0, 9000);
        }
    }

    /**
     * One shared listener for all slides; the URL to open comes from the tag of the clicked view.
     */
    ViewPageItemClickListener clickListener;

    // Text between the last '/' and the last '.', or up to the end when that segment has no '.'.
    private static String segmentId(String url) {
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".");
        return url.substring(start, end < start ? url.length() : end);
    }

    //自动切换到下一张轮播图
    private void handleTodo(Message msg) {
        // Moves one page forward and posts the next move 9000 ms later, which keeps the loop
        // going; the message content is not used.
        int item = vpDisPlay.getCurrentItem();
        L.v("移动封面2" + item);
        vpDisPlay.setCurrentItem(item + 1, true);
        ttsHandler.sendEmptyMessageDelayed(0, 9000);
    }

    /**
     * Chooses the screen to open from the clicked slide's URL; without network only a toast is
     * shown.
     */
    class ViewPageItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (UIUtils.isNetAvailable()) {
                String originalUrl = (String) v.getTag();
                String url = originalUrl.toLowerCase();
                L.v("-----url---" + url);
                // This check must come first, because quiz question URLs on the app host also
                // contain "question" and would otherwise take the next branch.
                if (url.startsWith("http://" + GlobalConstants.HOST + "/quiz/question/") || url.startsWith("https://" + GlobalConstants.HOST + "/quiz/question/")) {
                    // The URL was lowercased above, so the id is lowercase too. It is the text
                    // after the last '/' up to the last '.' (or the end if the segment has no
                    // '.'), e.g. ".../quiz/question/123.html" gives "123".
                    url = segmentId(url);
                    System.out.println(url);
                    AnswerQuizActivity.startActivity(mActivity, url);
                } else {
                    if (url.contains("question")) {
                        String qid = segmentId(url);
                        Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
                        intent.putExtra("from_search_q_id", qid);
                        intent.putExtra("tk","tk");
                        mActivity.startActivity(intent);
                    } else if (url.contains("group/topic")) {
                        String gt_id;
                        // The id is the text after "group/topic/"; a trailing '/' is cut off, e.g.
                        // ".../group/topic/77/" gives "77".
                        if (url.endsWith("/")) {
                            int start = url.indexOf("group/topic") + "group/topic".length() + 1;
                            gt_id = url.substring(start, url.lastIndexOf("/"));
                        } else {
                            int start = url.indexOf("group/topic") + "group/topic".length() + 1;
                            gt_id = url.substring(start);
                        }
                        Intent intent = new Intent(mActivity, TopicContentActivity.class);
                        intent.putExtra("gt_id", gt_id);
                        mActivity.startActivity(intent);
                    } else {
                        // Any other link opens in the web view, using the URL as given.
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", originalUrl);
                        mActivity.startActivity(intent);
                    }
                }
            } else {
                UIUtils.showToast(mActivity.getString(R.string.str_1112));
            }
        }

    }

    /**
     * Chooses which extra block handleData appends: groups while false, users while true; it flips
     * after each extra block.
     */
    private boolean addUser = false;

    /**
     * Converts one response into list entries of the form "<json>&<type>&", which HomeAdapter
     * receives as its list; it also updates the group and user pools and the static counters.
     */
    public List<String> handleData(JSONObject object) {
        // A failure while reading groups is swallowed, leaving mGroupInfoList as it was, so the
        // rest of the page still builds.
        try {
            JSONArray groupArray = object.getJSONArray("group");
            if (groupArray != null) {
                mGroupInfoList.clear();
                for (int i = 0; i < groupArray.size(); i++) {
                    JSONObject jsonObject = groupArray.getJSONObject(i);
                    mGroupInfoList.add(jsonObject);
                }
            }
        } catch (Exception e) {

        }
        // The user pool is replaced only when the response has a "user" array; otherwise the
        // previous users stay.
        JSONArray userArray = object.getJSONArray("user");
        if (userArray != null) {
            mUserInfoList.clear();
            for (int i = 0; i < userArray.size(); i++) {
                JSONObject jsonObject = userArray.getJSONObject(i);
                mUserInfoList.add(jsonObject);
            }
        }

        // A new local list shadows the field, so callers get a fresh list and parserData decides
        // whether it becomes the backing list or is appended to it.
        List<String> mHomeInfoList = new ArrayList<>();

        // The leading "noData" entry is added only for page 1, so appended pages do not repeat it.
        if (currentPage == 1) {
            mHomeInfoList.add("noData&questype&");
        }
        JSONArray mQuesArray = object.getJSONArray("question");
        L.v("---mQuesArray.toJSONString()---" + mQuesArray.toJSONString());
        // Each page adds one question, quiz, topic and zhuanti block in this order; the quiz array
        // is read from inside the "quiz" object.
        mHomeInfoList.add(mQuesArray.toJSONString() + "&question&");
        mHomeInfoList.add(object.getJSONObject("quiz").getJSONArray("quiz").toJSONString() + "&quiz&");
        mHomeInfoList.add(object.getJSONArray("topic").toJSONString() + "&topic&");
        mHomeInfoList.add(object.getJSONArray("zhuanti").toJSONString() + "&zhuanti&");
        // When users are exhausted (unum at or past the pool size) the group branch runs instead
        // even while addUser is true, and that branch flips addUser back to false.
        if (addUser && unum < mUserInfoList.size()) {
            if (mUserInfoList != null) {
                if (mUserInfoList.size() > 1) {
                    if (unum < mUserInfoList.size()) {
                        StringBuilder userInfoStr = new StringBuilder("[");
                        // Always emits four users, padding with the last one, e.g. 6 users and
                        // unum 4 gives indices 4, 5, 5, 5 and leaves unum at 8. A pool of one user
                        // never produces a block.
                        for (int i = 0; i < 4; i++) {
                            if (unum >= mUserInfoList.size()) {
                                userInfoStr.append(mUserInfoList.get(mUserInfoList.size() - 1).toJSONString());
                            } else {
                                userInfoStr.append(mUserInfoList.get(unum).toJSONString());
                            }
                            if (i < 3) {
                                userInfoStr.append(",");
                            }
                            unum++;
                        }
                        mHomeInfoList.add(userInfoStr.append("]").toString() + "&user&");
                        addUser = !addUser;
                    }
                }
            }
        } else {
            // Needs at least two groups and an unused offset; when nothing is appended, addUser is
            // not flipped.
            if (mGroupInfoList != null) {
                if (mGroupInfoList.size() > 1) {
                    if (num < mGroupInfoList.size()) {
                        L.v("---list.size()---" + mHomeInfoList.size());
                        StringBuilder groupInfoStr = new StringBuilder("[");
                        // Emits two groups from num, repeating the last one when the pool runs
                        // out, e.g. 3 groups and num 2 gives indices 2, 2 and leaves num at 4, so
                        // later pages add no group block.
                        for (int i = 0; i < 2; i++) {
                            if (num == mGroupInfoList.size()) {
                                groupInfoStr.append(mGroupInfoList.get(num - 1).toJSONString());
                            } else {
                                groupInfoStr.append(mGroupInfoList.get(num).toJSONString());
                            }
                            if (i == 0) {
                                groupInfoStr.append(",");
                            }
                            num++;
                            L.v("---num---" + num);
                        }
                        mHomeInfoList.add(groupInfoStr.append("]").toString() + "&group&");
                        addUser = !addUser;
                    }
                }
            }
        }

        return mHomeInfoList;
    }

    //回到首页并下拉
    public void gotoFirst() {
        // Does nothing until the list has its adapter; otherwise it jumps to the top, shows the
        // refresh spinner and reloads page 1.
        if (lvHome != null && adapter != null) {
            lvHome.setSelection(0);
            swipeLayout.setRefreshing(true);
            if (mHomeInfoList == null) {
                adapter = null;
            }
            isRefresh = true;
            // Both the group and user counters are reset here.
            num = 0;
            unum = 0;
            getData(1);
        }
    }

    private ViewGroupSetter setter;

    /**
     * The setter walks lvHome's child views by id, so themed colors reach list rows built by
     * HomeAdapter; the builder also covers the root, title and footer views, which therefore must
     * be inflated before this runs.
     */
    private void setupColorful() {
        setter = new ViewGroupSetter(lvHome)
                .childViewTextColor(R.id.tv_kind_desc, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_title, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_user_num, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_title1, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_title2, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_title3, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_user_num1, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_kind_desc, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_content, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_content1, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_content2, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_content3, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_tag1, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag2, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag11, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag21, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag12, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag22, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag13, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_tag23, R.attr.groupname_color)
                .childViewTextColor(R.id.tv_prise_num, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_prise_num1, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_prise_num2, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_prise_num3, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_author, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_author1, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_author2, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_author3, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_title, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_test_user_num, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_title1, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_test_user_num1, R.attr.text_black_color_54)
                .childViewTextColor(R.id.title, R.attr.text_black_color_87)
                .childViewTextColor(R.id.title1, R.attr.text_black_color_87)
                .childViewBgColor(R.id.divide, R.attr.divider_bg)
                .childViewBgColor(R.id.divide2, R.attr.divider_bg)
                .childViewBgColor(R.id.divide3, R.attr.divider_bg)
                .childViewTextColor(R.id.tv_info, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_desc, R.attr.text_black_color_54)
                .childViewTextColor(R.id.tv_info1, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_desc1, R.attr.text_black_color_54)
                .childViewBgDrawable(R.id.tv_tag1, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag2, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag11, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag21, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag12, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag22, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag13, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.tv_tag23, R.attr.shape_ques_tag)
                .childViewBgDrawable(R.id.rl_recommend_topic_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_topic_ques_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_recommend_topic_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_recommend_group_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_recommend_topic_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_recommend_user_home, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_topic_ques_home1, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_topic_ques_home2, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_topic_ques_home3, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_item, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.rl_item1, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.ll_item1_rg, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.ll_item_rg, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.item1, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.item, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.item2, R.attr.topic_adapter_bg)
                .childViewBgDrawable(R.id.item3, R.attr.topic_adapter_bg)
                .childViewBgColor(R.id.ll_title, R.attr.homepage_title);
        mColorful = new Colorful.Builder(mActivity)
                .backgroundColor(R.id.ll_root, R.attr.common_use_gray, view)
                .textColor(R.id.tv_no_more, R.attr.text_black_color_26, footView)
                .backgroundDrawable(R.id.rl_root_foot_view, R.attr.topic_adapter_bg, footView)
                .backgroundColor(R.id.title2, R.attr.app_title_bg, view)
                .setter(setter)
                .create();
    }

    /**
     * 夜间模式
     */
    public void changeThemeWithColorful() {
        L.v("---切换DiscoveryPagerTheme主题");
        // The stored night-mode setting picks the theme; mColorful is created in setupColorful, so
        // initViews must have run first.
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
        } else {
            mColorful.setTheme(R.style.LightMode);
        }
    }

    /**
     * Serves the carousel views, reusing the same few ImageViews for every position.
     */
    class ContentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is Integer.MAX_VALUE so the carousel can be swiped endlessly, or 0 when
            // there are no images. Positions map onto the images with modulo.
            return mImageViewList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 此方法用来实例化页卡  
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With few images, nearby positions map to the same ImageView, e.g. 3 images puts
            // positions 999 and 1002 on index 0; it is detached from its old parent first, because
            // ViewGroup.addView throws when a child already has a parent.
            if (mImageViewList.get(position % mImageViewList.size()).getParent() != null) {
                container.removeView(mImageViewList.get(position % mImageViewList.size()));
            }
            try {
                container.addView(mImageViewList.get(position % mImageViewList.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mImageViewList.get(position % mImageViewList.size());// 返回该对象
        }

        // 页面复用，不在此移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * 静态内部类，Handler 不会造成内存泄露问题。
     */
    private static final class PagerHandler extends Handler {
        /**
         * A weak reference lets the pager be collected while messages are queued; if it is gone,
         * handleTodo is not called, nothing re-posts and the loop ends.
         */
        WeakReference<HomePager> mMainActivityWeakReference;

        public PagerHandler(HomePager homePager) {
            mMainActivityWeakReference = new WeakReference<HomePager>(homePager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arrive on the handler's thread, the main thread when the handler is created
            // there, so handleTodo can touch the ViewPager directly.
            HomePager homePager = mMainActivityWeakReference.get();
            if (homePager != null) {
                homePager.handleTodo(msg);
            }
        }
    }

    /**
     * Inflates the dot layout and returns its dot ImageView; the id it is given is the dot's
     * index.
     */
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.head_dot_image, null);
        ImageView dotImage = (ImageView) layout.findViewById(R.id.face_dot);
        // Setting the id to the index gives dots the ids 0 to 4.
        dotImage.setId(position);
        return dotImage;
    }

    //设置圆点的显示个数和选中位置
    public void setItemSelect(int array, int selectId) {
        // Every dot is hidden and unselected first, so dots from a larger earlier slide count do
        // not stay visible.
        mDotsLayout.getChildAt(0).setVisibility(View.GONE);
        mDotsLayout.getChildAt(1).setVisibility(View.GONE);
        mDotsLayout.getChildAt(2).setVisibility(View.GONE);
        mDotsLayout.getChildAt(3).setVisibility(View.GONE);
        mDotsLayout.getChildAt(4).setVisibility(View.GONE);
        mDotsLayout.getChildAt(0).setSelected(false);
        mDotsLayout.getChildAt(1).setSelected(false);
        mDotsLayout.getChildAt(2).setSelected(false);
        mDotsLayout.getChildAt(3).setSelected(false);
        mDotsLayout.getChildAt(4).setSelected(false);
        // Fall-through shows the first array dots, e.g. 3 enters at case 3 and shows dots 2, 1 and
        // 0; counts outside 1 to 5 show none.
        switch (array) {
            case 5:
                mDotsLayout.getChildAt(4).setVisibility(View.VISIBLE);
            case 4:
                mDotsLayout.getChildAt(3).setVisibility(View.VISIBLE);
            case 3:
                mDotsLayout.getChildAt(2).setVisibility(View.VISIBLE);
            case 2:
                mDotsLayout.getChildAt(1).setVisibility(View.VISIBLE);
            case 1:
                mDotsLayout.getChildAt(0).setVisibility(View.VISIBLE);
        }
        // Marks exactly one dot as selected; a selectId outside 0 to 4 leaves all unselected.
        switch (selectId) {
            case 4:
                mDotsLayout.getChildAt(4).setSelected(true);
                break;
            case 3:
                mDotsLayout.getChildAt(3).setSelected(true);
                break;
            case 2:
                mDotsLayout.getChildAt(2).setSelected(true);
                break;
            case 1:
                mDotsLayout.getChildAt(1).setSelected(true);
                break;
            case 0:
                mDotsLayout.getChildAt(0).setSelected(true);
                break;
        }

    }

    private int scrollYOld = 0;

    /**
     * Estimates how far the list is scrolled, treating every row above the first visible one as
     * the height of the first visible child; it returns 0 when the list has no children.
     */
    public int getScrollY() {
        View c = lvHome.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvHome.getFirstVisiblePosition();
        int top = c.getTop();
        // E.g. first visible position 3, child height 200 and top -50 give 50 + 600 = 650.
        return -top + firstVisiblePosition * c.getHeight();
    }
}

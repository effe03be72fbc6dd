/*
 * Builds a discovery page: it inflates a layout, hides most entry tiles, and wires the rest to
 * open activities or web pages, sending visitors to registration instead. On the first initData it
 * fetches cover data and turns up to four URL and picture pairs into ImageViews. These are shown
 * in a ViewPager whose adapter reports Integer.MAX_VALUE pages and maps each position onto the
 * image list by modulo. A weak-referenced Handler moves the pager one page every 9000 ms and
 * reschedules itself. initViews must run before initData, because the fetch callback uses the
 * pager, dots and image list that initViews creates.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.FollowShowActivity;
import com.cysania.iq.client.activities.MatchRateActivity;
import com.cysania.iq.client.activities.MyTestActivity;
import com.cysania.iq.client.activities.OTFStartActivity;
import com.cysania.iq.client.activities.PuzzleActivity;
import com.cysania.iq.client.activities.RegisterActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.activities.ZhuanTiActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.JumpUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JingjiPager extends BasePager {
    private ViewPager vpDisPlay;
    private int screenW;
    /**
     * Banner views shared by bindFengMian, the adapter and the page listener; both of the latter
     * divide by its size.
     */
    private ArrayList<ImageView> mImageViewList;
    private LinearLayout mDotsLayout;
    /**
     * Created on the first bind only; while it is non-null, bindFengMian does not start a second
     * auto-scroll loop.
     */
    private PagerHandler ttsHandlerPager;
    private ContentAdapter vpAdapter;
    /**
     * Parallel lists filled by getFengMian: entry i of actionUrl is the tap target for picture i
     * of picUrl.
     */
    ArrayList<String> actionUrl = new ArrayList<>();
    ArrayList<String> picUrl = new ArrayList<>();
    /**
     * Cleared inside the fetch callback, not when the request is sent, so only the first response
     * is applied even if initData runs again before it arrives.
     */
    private boolean isFirstInitData = true;
    ViewPageItemClickListener clickListener;
    private FrameLayout title;
    private Colorful mColorful;

    private RelativeLayout rlFindTiku;
    private RelativeLayout rlZhuanti;
    private RelativeLayout rlFresh;
    private RelativeLayout rlTest;
    private RelativeLayout rlMatch;
    private RelativeLayout rlPuzzle;
    private RelativeLayout rlViptop;

    public TextView tvMetionNum;
    private String isnight;
    private RelativeLayout rlOTF;

    public JingjiPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        // Returning the cached root keeps repeated calls from inflating again or adding a second
        // set of dots and listeners.
        if (mRootView != null) { return mRootView; }
        L.v("2.DiscoveryPager--initViews");
        mRootView = View.inflate(mActivity, R.layout.activity_discovery, null);
        //绑定控件
        title = (FrameLayout) mRootView.findViewById(R.id.title);
        TextView tvTitle = (TextView) mRootView.findViewById(R.id.tv_title_desc);
        tvMetionNum = (TextView) mRootView.findViewById(R.id.tv_news_num);
        tvTitle.setText(mActivity.getString(R.string.str_588_new));
        rlFindTiku = (RelativeLayout) mRootView.findViewById(R.id.rl_find_tiku); //题库
        rlZhuanti = (RelativeLayout) mRootView.findViewById(R.id.rl_find_zhuanti); //专题
        rlFresh = (RelativeLayout) mRootView.findViewById(R.id.rl_fresh); //推荐关注
        rlTest = (RelativeLayout) mRootView.findViewById(R.id.rl_find_test); //测试
        vpDisPlay = (ViewPager) mRootView.findViewById(R.id.vp_content);
        screenW = mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vpDisPlay.getLayoutParams();
        // Banner height is 14/36 of the screen width; for example, 1080 px wide gives 1080 / 36 *
        // 14 = 420 px.
        params.height = (int) (screenW / 36f * 14f);
        vpDisPlay.setLayoutParams(params);
        mDotsLayout = (LinearLayout) mRootView.findViewById(R.id.face_dots_container); // 五个小点的container
        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(UIUtils.dip2px(12), UIUtils.dip2px(12));

        dotsParams.leftMargin = UIUtils.dip2px(16);
        //默认选中第一个小点
        for (int i = 0; i < 5; i++) {
            mDotsLayout.addView(dotsItem(i), dotsParams);
        }
        mDotsLayout.getChildAt(0).setSelected(true);
        mDotsLayout.setVisibility(View.VISIBLE);


        vpDisPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is virtual, so it is reduced modulo the banner count; with 3
                // banners, page 1000 maps to dot 1000 % 3 = 1.
                setItemSelect(mImageViewList.size(), position % mImageViewList.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        rlMatch = (RelativeLayout) mRootView.findViewById(R.id.rl_find_match); //比赛
        rlPuzzle = (RelativeLayout) mRootView.findViewById(R.id.rl_find_puzzle); //脑力擂台
        rlOTF = (RelativeLayout) mRootView.findViewById(R.id.rl_start_otf);
        rlViptop = (RelativeLayout) mRootView.findViewById(R.id.rl_start_viptop);


        // These tiles, the pager and the dot row start hidden, and nothing in this class sets them
        // visible again; the OTF and VIP tiles stay shown.
        rlPuzzle.setVisibility(View.GONE);
        rlMatch.setVisibility(View.GONE);
        tvMetionNum.setVisibility(View.GONE);
        rlFindTiku.setVisibility(View.GONE);
        rlZhuanti.setVisibility(View.GONE);
        rlFresh.setVisibility(View.GONE);
        rlTest.setVisibility(View.GONE);
        vpDisPlay.setVisibility(View.GONE);
        mDotsLayout.setVisibility(View.GONE);

        rlOTF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile handler starts this way: for a visitor, idVisitor opens registration
                // and returns true, so the tile's own screen is not opened.
                if (idVisitor()) {return;}
                OTFStartActivity.startActivity(mActivity,"");
            }
        });

        rlPuzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idVisitor()) {return;}
                // The puzzle tile also needs logged-in user info and does nothing without it.
                if (GlobalConstants.mLoginUserInfo == null){return;}
                PuzzleActivity.startActivity(mActivity);
            }
        });

        rlMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idVisitor()) {return;}
                MatchRateActivity.startActivity(mActivity);
            }
        });

        rlTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idVisitor()) {return;}
                ActivityManager.StartActivity(mActivity, MyTestActivity.class, false);
            }
        });

        rlViptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {return;}
                Map<String,String> map = new HashMap<>();
                map.put("type","viptop");
                // Logs an analytics event with the tile type before opening the page.
                MobclickAgent.onEvent(mActivity,"33iq_viptop",map);
                // Passes the current night-mode setting to the web page as isnight "1" or "0".
                if (SharedPreUtils.getNightMode()) {
                    isnight = "1";
                } else {
                    isnight = "0";
                }
                String url = GlobalConstants.SERVER_URL + "/vip/top/?iswebview=1&isnight="+isnight;
                JumpUtils.jumpActivity(mActivity, url);
            }
        });

        rlFindTiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {return;}
                Map<String,String> map = new HashMap<>();
                map.put("type","album");
                MobclickAgent.onEvent(mActivity,"33iq_album",map);
                if (SharedPreUtils.getNightMode()) {
                    isnight = "1";
                } else {
                    isnight = "0";
                }
                String url = GlobalConstants.SERVER_URL + "/album/?iswebview=1&isnight="+isnight;
                JumpUtils.jumpActivity(mActivity, url);
            }
        });

        rlFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {return;}
                ActivityManager.StartActivity(mActivity, FollowShowActivity.class, false);
            }
        });

        rlZhuanti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {return;}
                ActivityManager.StartActivity(mActivity, ZhuanTiActivity.class, false);
            }
        });

        svContent = (ScrollView) mRootView.findViewById(R.id.sv_content);

        RelativeLayout mRlHead = (RelativeLayout) mRootView.findViewById(R.id.app_title_rl_bg);

        // 双击标题栏返回顶部
        final long[] mHits = new long[2];
        // mHits keeps the last two tap times; each tap shifts them left and stores now, and a tap
        // counts as a double tap when the older time is within 500 ms. For example, taps at 1000
        // and 1300 give 1000 >= 1300 - 500, so up() runs. The array starts as zeros, so a single
        // tap never qualifies.
        mRlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    up();
                }
            }
        });

        // Created here so the page listener and adapter have a list before the cover data arrives.
        mImageViewList = new ArrayList<>();
        setupColorful();
        return mRootView;
    }
    private ScrollView svContent;
    /**
     * Registers each view with the theme attribute that supplies its color or background, so
     * setTheme can recolor them all at once. The title-bar views are looked up under title instead
     * of mRootView, so title must already be bound.
     */
    private void setupColorful() {
        mColorful = new Colorful.Builder(mActivity)
                .textColor(R.id.tv_news, R.attr.text_black_color_87, mRootView)

                .textColor(R.id.tv_start_otf, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_start_viptop, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_news_num, R.attr.white, mRootView)
                .textColor(R.id.tv_find_tiku, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_find_topic, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_find_test, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_find_match, R.attr.text_black_color_87, mRootView)
                .textColor(R.id.tv_find_puzzle, R.attr.text_black_color_87, mRootView)
                .backgroundDrawable(R.id.rl_fresh, R.attr.topic_adapter_bg, mRootView)
                .backgroundDrawable(R.id.rl_start_otf, R.attr.topic_adapter_bg, mRootView)
                .backgroundDrawable(R.id.rl_start_viptop, R.attr.topic_adapter_bg, mRootView)
                .backgroundDrawable(R.id.rl_find_zhuanti, R.attr.topic_adapter_bg, mRootView)
                .backgroundColor(R.id.ll_root_view, R.attr.common_use_gray, mRootView)
                .backgroundDrawable(R.id.rl_find_tiku, R.attr.topic_adapter_bg, mRootView)
                .backgroundDrawable(R.id.rl_find_match, R.attr.topic_adapter_bg, mRootView)
                .backgroundDrawable(R.id.rl_find_test, R.attr.topic_adapter_bg, mRootView)
                .backgroundColor(R.id.app_title_rl_bg, R.attr.app_title_bg, title)
                .textColor(R.id.tv_title_desc, R.attr.app_title_desc, title)
                .backgroundDrawable(R.id.rl_find_puzzle, R.attr.topic_adapter_bg, mRootView)
                .create();
    }

    /**
     * Needs mColorful, so it must be called only after initViews has run setupColorful.
     */
    public void changeThemeWithColorful() {
        L.v("---切换DiscoveryPagerTheme主题");
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
        } else {
            mColorful.setTheme(R.style.LightMode);
        }
    }
    @Override
    public void initData() {
        L.v("DiscoveryPager--initData");
        // The cover fetch runs only until a response has been applied.
        if (isFirstInitData) { getFengMian(); }
        // Visitors never see the mention count.
        if (GlobalConstants.ISVISITOR){
            tvMetionNum.setVisibility(View.GONE);
        }
    }


    /**
     * 获取封面数据
     */
    private void getFengMian() {
        XUtilsHelper.get(mActivity, GlobalConstants.FENGMIAN_URL, new SuccessResult() {
            @Override
            public void result(String json) {
                // Drops any response after the first, so a second request cannot append duplicate
                // banners.
                if (!isFirstInitData) { return; }
                isFirstInitData = false;
                L.v("--fengmian--" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                // Three keys per slide give the slide count; for example, 12 keys give 4 and 9
                // keys give 3.
                int size = jsonObject.size() / 3;
                L.v("--size--" + size);
                // The cases fall through, so a count of n reads the last n slots. For example, 3
                // reads slots 2, 3 and 4. Any count outside 1 to 4 adds nothing.
                switch (size) {
                    case 4:
                        // A slot whose URL is an empty string is skipped as a whole, so the two
                        // lists stay the same length.
                        if (!"".equals(jsonObject.getString("fm_url1"))) {
                            actionUrl.add(jsonObject.getString("fm_url1"));
                            picUrl.add(URLUtils.allAddHttps(jsonObject.getString("fm_android1")));
                        }
                    case 3:
                        if (!"".equals(jsonObject.getString("fm_url2"))) {
                            actionUrl.add(jsonObject.getString("fm_url2"));
                            picUrl.add(URLUtils.allAddHttps(jsonObject.getString("fm_android2")));
                        }
                    case 2:
                        if (!"".equals(jsonObject.getString("fm_url3"))) {
                            actionUrl.add(jsonObject.getString("fm_url3"));
                            picUrl.add(URLUtils.allAddHttps(jsonObject.getString("fm_android3")));
                        }
                    case 1:
                        if (!"".equals(jsonObject.getString("fm_url4"))) {
                            actionUrl.add(jsonObject.getString("fm_url4"));
                            picUrl.add(URLUtils.allAddHttps(jsonObject.getString("fm_android4")));
                        }
                }

                L.v("---picUrl233---" + picUrl.toString());
                bindFengMian(picUrl, actionUrl);
            }
        });

    }

    /**
     * If the list already holds one view per picture, those views are reused; otherwise new views
     * are appended. Each view's tag holds its action URL for ViewPageItemClickListener.
     */
    protected void bindFengMian(final ArrayList<String> picUrl, final ArrayList<String> urlList) {
        if (mImageViewList == null) {
            mImageViewList = new ArrayList<>();
        }
        if (clickListener == null) {
            clickListener = new ViewPageItemClickListener();
        }

        for (int i = 0; i < picUrl.size(); i++) {
            if (mImageViewList.size() == picUrl.size()) {
                ImageView iv = mImageViewList.get(i);
                utils.display(iv, picUrl.get(i));
                iv.setTag(urlList.get(i));
                iv.setOnClickListener(clickListener);
            } else {
                ImageView iv = new ImageView(mActivity);
                utils.display(iv, picUrl.get(i));
                iv.setTag(urlList.get(i));
                iv.setOnClickListener(clickListener);
                mImageViewList.add(iv);
            }

            // This runs inside the loop, so the adapter is replaced on each pass. Starting at item
            // 1000 leaves pages on both sides; with 3 banners it shows banner 1000 % 3 = 1 first.
            vpAdapter = new ContentAdapter();
            vpDisPlay.setAdapter(vpAdapter);
            vpDisPlay.setCurrentItem(1000, true);
            // Only the first bind starts the timer, with the first move after 9000 ms. If there
            // are no pictures, the loop body never runs, so no adapter or timer is set.
            if (ttsHandlerPager == null) {
                ttsHandlerPager = new PagerHandler(this);
                ttsHandlerPager.sendEmptyMessageDelayed(0, 9000);
            }
        }
    }

    /**
     * Called by PagerHandler on each message. It moves one page on and queues the next message, so
     * the loop keeps going every 9000 ms. Because the page count is Integer.MAX_VALUE, item + 1
     * wraps to the first banner through the adapter's modulo.
     */
    private void handleTodo(Message msg) {
        int item = vpDisPlay.getCurrentItem();
        L.v("移动封面2" + item);
        vpDisPlay.setCurrentItem(item + 1, true);
        ttsHandlerPager.sendEmptyMessageDelayed(0, 9000);
    }

    /**
     * Chooses a screen from the tapped banner's URL tag. The checks run in order: quiz-question
     * prefix, any other "question", "group/topic", the match pattern, then a web view as the
     * fallback.
     */
    class ViewPageItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Without a network, it shows a toast and opens nothing.
            if (!UIUtils.isNetAvailable()) {
                UIUtils.showToast(mActivity.getString(R.string.str_1112));
                return;
            }
            String tag = (String) view.getTag();
            String rawTag = tag;
            // The tag is lowercased before matching. Ids extracted from it are lowercased too, while
            // the web view gets the original URL.
            tag = tag.toLowerCase();
            L.v(
                    "-----url---" +
                            "" +
                            tag);
            Map<String,String> map = new HashMap<>();
            map.put("url",tag);
            MobclickAgent.onEvent(mActivity,"33iq_banner",map);
            Pattern pattern = Pattern.compile(
                    "((https://)|(http://)){0,1}(www\\.){0,1}33iq\\.com\\/match\\/match\\?id=[0-9]+.*");
            Matcher matcher = pattern.matcher(tag);
            boolean isMatch = matcher.matches();
            if (tag.startsWith("http://" + GlobalConstants.HOST + "/quiz/question/") || tag.startsWith(
                    "https://" + GlobalConstants.HOST + "/quiz/question/")) {
                // Takes the text between the last '/' and the last '.'; for example,
                // ".../quiz/question/123.html" gives "123".
                String paperId = tag.substring(tag.lastIndexOf("/") + 1, tag.lastIndexOf("."));
                System.out.println(paperId);
                AnswerQuizActivity.startActivity(mActivity, paperId);
            } else {
                if (tag.contains("question")) {
                    // The last '.' ends the id only if it comes after the last '/'. For example,
                    // ".../question/456.html" and ".../question/456" both give "456".
                    int qEnd = tag.lastIndexOf(".") > tag.lastIndexOf("/") ? tag.lastIndexOf(".") : tag.length();
                    String qId = tag.substring(tag.lastIndexOf("/") + 1, qEnd);
                    Intent intentQ = new Intent(mActivity, AnswerQuestionActivity.class);
                    intentQ.putExtra("from_search_q_id", qId);
                    intentQ.putExtra("tk", "tk");
                    mActivity.startActivity(intentQ);
                } else if (tag.contains("group/topic")) {
                    // "group/topic" is 11 characters, and the + 1 skips the following '/'. For
                    // example, ".../group/topic/789/" gives "789" with the trailing slash dropped.
                    String gt_id = tag.endsWith("/")
                            ? tag.substring(tag.indexOf("group/topic") + 11 + 1, tag.lastIndexOf("/"))
                            : tag.substring(tag.indexOf("group/topic") + 11 + 1);
                    Intent intentT = new Intent(mActivity, TopicContentActivity.class);
                    intentT.putExtra("gt_id", gt_id);
                    mActivity.startActivity(intentT);
                } else if (isMatch) {
                    Pattern mPattern = Pattern.compile(".*id=([0-9]+).*");
                    Matcher mMatcher = mPattern.matcher(tag);
                    // matches() must be called before group(1), or group throws
                    // IllegalStateException. The greedy leading .* makes group 1 the digits after
                    // the last "id=", such as "42" from "...match?id=42&x=1".
                    mMatcher.matches();
                    L.v("++matches++" + mMatcher.group(1));
                    String m_id = mMatcher.group(1);
                    Intent intentTopic = new Intent(mActivity, AnswerTopicActivity.class);
                    intentTopic.putExtra("m_id", m_id);
                    mActivity.startActivity(intentTopic);
                } else {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    // The web view gets the URL in its original letter case.
                    intent.putExtra("url", rawTag);
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    class ContentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // An effectively endless count lets the user swipe in both directions without an edge;
            // the real item is position modulo the list size.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With few banners, one ImageView serves many positions, so it is detached before it
            // is added again.
            if (mImageViewList.get(position % mImageViewList.size()).getParent() != null) {
                container.removeView(mImageViewList.get(position % mImageViewList.size()));
            }
            try {
                container.addView(mImageViewList.get(position % mImageViewList.size()));
            } catch (Exception e) {
                // ImageView添加到container之前，如果其父View不是null,则会发生崩溃
                e.printStackTrace();
            }
            return mImageViewList.get(position % mImageViewList.size());
        }
    }

    /**
     * Once the pager has been collected, the message is dropped and handleTodo is not called, so
     * the auto-scroll loop ends.
     */
    private static final class PagerHandler extends Handler { // 内部静态类使用弱引用
        WeakReference<JingjiPager> mMainActivityWeakReference;

        public PagerHandler(JingjiPager activity) {
            mMainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JingjiPager activity = mMainActivityWeakReference.get();
            if (activity != null) {
                activity.handleTodo(msg);
            }
        }
    }

    /**
     * The id is the dot's index, 0 to 4.
     */
    private ImageView dotsItem(int position) {
        ImageView dot = new ImageView(mActivity);
        dot.setScaleType(ImageView.ScaleType.FIT_XY);
        dot.setId(position);
        dot.setImageResource(R.drawable.dots);
        return dot;
    }

    /**
     * 设置小圆点选中状态
     */
    public void setItemSelect(int range,int position ) {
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

        // 显示前range个小点
        switch (range) {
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
        switch (position) {
            case 0:
                mDotsLayout.getChildAt(0).setSelected(true);
                break;
            case 1:
                mDotsLayout.getChildAt(1).setSelected(true);
                break;
            case 2:
                mDotsLayout.getChildAt(2).setSelected(true);
                break;
            case 3:
                mDotsLayout.getChildAt(3).setSelected(true);
                break;
            case 4:
                mDotsLayout.getChildAt(4).setSelected(true);
                break;

            default:
                break;
        }
    }

    /*
    * 游客判断跳转到注册界面 true是游客账号
    * */
    public boolean idVisitor(){
        if (GlobalConstants.ISVISITOR){
            Intent intent = new Intent(mActivity, RegisterActivity.class);
            intent.putExtra("addAccount",true);
            mActivity.startActivity(intent);
            return true;
        }else {
            return false;
        }
    }

    /**
     * 返回顶部
     */
    private void up() {
        svContent.fullScroll(ScrollView.FOCUS_UP);
    }
}

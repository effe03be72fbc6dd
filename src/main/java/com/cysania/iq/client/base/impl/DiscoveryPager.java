/*
 * Builds the discovery tab: a banner carousel filled from a cover-image request, a grid of tiles
 * that each open another screen, and a title bar that scrolls the content back to the top on a
 * quick double tap. initViews inflates and wires the layout and must run before initData. On its
 * first successful fetch, initData fills the parallel picUrl and actionUrl lists and hands them to
 * bindFengMian. bindFengMian builds the banner ImageViews that ContentAdapter pages over
 * endlessly, and starts PagerHandler, which advances the carousel every nine seconds through
 * handleTodo. Page changes drive the dot indicator through setItemSelect, and banner taps go to
 * ViewPageItemClickListener, which sends the stored URL to a native screen or a web view; every
 * tile first checks idVisitor.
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
import android.view.WindowManager;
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

public class DiscoveryPager extends BasePager {

	/**
	 * Parallel lists filled by getFengMian: index i in actionUrl is the link and index i in picUrl
	 * is the image of the same banner, and both only ever grow.
	 */
	ArrayList<String> actionUrl = new ArrayList<String>();;
	ArrayList<String> picUrl = new ArrayList<String>();;
	
	private RelativeLayout rlFindTiku;
	private RelativeLayout rlPuzzle;
	private RelativeLayout rlMatch;
	private RelativeLayout rlTest;
	private RelativeLayout rlFresh;
	private RelativeLayout rlZhuanti;
	private ViewPager vpDisPlay;
	private ContentAdapter vpAdapter;
	private LinearLayout mDotsLayout;
	/**
	 * Banner views in the same order as picUrl; ContentAdapter and the dot indicator both take its
	 * size as the banner count.
	 */
	private ArrayList<ImageView> mImageViewList;
	public TextView tvMetionNum;
	private int screenW;
    private Handler handler;
    private RelativeLayout rlOTF;
    private RelativeLayout rlViptop;
    private ScrollView svContent;

    /** 标题的变色*/
    private Colorful mColorful;
    /**
     * The title bar container; setupColorful looks its views up here rather than under mRootView.
     */
    private FrameLayout title;

    public DiscoveryPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public View initViews() {
        // Inflating only once keeps the views, listeners and any banners already loaded when the
        // pager is asked for its view again.
        if(mRootView != null) return mRootView;
        L.v("2.DiscoveryPager--initViews");
        mRootView = View.inflate(mActivity, R.layout.activity_discovery, null);
        title = (FrameLayout) mRootView.findViewById(R.id.title);
        TextView tvTitle = (TextView) mRootView.findViewById(R.id.tv_title_desc);
        tvMetionNum = (TextView) mRootView.findViewById(R.id.tv_news_num);
        tvTitle.setText(mActivity.getString(R.string.str_588));

        rlFindTiku = (RelativeLayout) mRootView.findViewById(R.id.rl_find_tiku);
        rlZhuanti = (RelativeLayout) mRootView.findViewById(R.id.rl_find_zhuanti);
        rlFresh = (RelativeLayout) mRootView.findViewById(R.id.rl_fresh);
        rlTest = (RelativeLayout) mRootView.findViewById(R.id.rl_find_test);
        vpDisPlay = (ViewPager) mRootView.findViewById(R.id.vp_content);
        WindowManager wm = mActivity.getWindow().getWindowManager();
        screenW = wm.getDefaultDisplay().getWidth();// 屏幕宽
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vpDisPlay.getLayoutParams();
        // Keeps the banner at a 36:14 ratio of the screen width; a 1080 px wide screen gives 1080
        // / 36 = 30, times 14 = 420 px.
        params.height = (int) (((float) screenW / 36) * 14);
        vpDisPlay.setLayoutParams(params);
        mDotsLayout = (LinearLayout) mRootView.findViewById(R.id.face_dots_container);
        // Each dot is 12 dp square with a 16 dp gap on its left.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(UIUtils.dip2px(12), UIUtils.dip2px(12));
        params1.leftMargin = UIUtils.dip2px(16);

        // Five dots are created, but onPageSelected only shows one per banner, which is at most
        // four.
        for (int i = 0; i < 5; i++) {
            mDotsLayout.addView(dotsItem(i), params1);
        }
        // Marks the first dot before any banner loads; setItemSelect later hides the dots beyond
        // the banner count.
        mDotsLayout.getChildAt(0).setSelected(true);
        mDotsLayout.setVisibility(View.VISIBLE);
        // The listener reads mImageViewList only when a page is selected, and pages exist only
        // after bindFengMian has put at least one view in it, so the modulo never sees zero.
        vpDisPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The adapter positions run up to Integer.MAX_VALUE, so the position modulo the
                // banner count folds them onto one dot per banner.
                setItemSelect(mImageViewList.size(), (position % mImageViewList.size()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rlMatch = (RelativeLayout) mRootView.findViewById(R.id.rl_find_match);
        rlPuzzle = (RelativeLayout) mRootView.findViewById(R.id.rl_find_puzzle);
        rlOTF = (RelativeLayout) mRootView.findViewById(R.id.rl_start_otf);
        rlViptop = (RelativeLayout) mRootView.findViewById(R.id.rl_start_viptop);
        //vipTop
        rlViptop.setVisibility(View.GONE);
        // The OTF and VIP-ranking tiles both start hidden; their listeners below only run once the
        // tiles are visible.
        rlOTF.setVisibility(View.GONE);
        
        rlOTF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When idVisitor returns true it has already opened registration, so the tap ends
				// here; every tile below follows the same pattern.
				if(idVisitor()){
					return;
				}
				OTFStartActivity.startActivity(mActivity, "");
			}
		});
        
        rlPuzzle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                // Besides the visitor check, the puzzle needs loaded login info; without it the
                // tap silently does nothing.
                if (GlobalConstants.mLoginUserInfo == null) {
                    return;
                }
                PuzzleActivity.startActivity(mActivity);
            }
        });
        rlMatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                MatchRateActivity.startActivity(mActivity);
            }
        });
        rlTest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                ActivityManager.StartActivity(mActivity, MyTestActivity.class, false);
            }
        });
        rlViptop.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (idVisitor()) {
                    return;
                }
                // Logs the tap to the analytics service before leaving the screen.
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "viptop");
                MobclickAgent.onEvent(mActivity, "33iq_viptop", map);
                // isnight is a shared field rewritten on each tap, so the URL always carries the
                // current night-mode setting; in night mode this gives
                // "/vip/top/?iswebview=1&isnight=1".
                if (SharedPreUtils.getNightMode()) {
                    isnight = "1";
                } else {
                    isnight = "0";
                }
                String url = GlobalConstants.SERVER_URL + "/vip/top/?iswebview=1&isnight=" + isnight;
                JumpUtils.jumpActivity(mActivity, url);
            }
        });
        rlFindTiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                // The album page opens through JumpUtils with the same analytics event pattern and
                // night-mode flag as the VIP tile.
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "album");
                MobclickAgent.onEvent(mActivity, "33iq_album", map);
                if (SharedPreUtils.getNightMode()) {
                    isnight = "1";
                } else {
                    isnight = "0";
                }
                String url = GlobalConstants.SERVER_URL + "/album/?iswebview=1&isnight=" + isnight;
                JumpUtils.jumpActivity(mActivity, url);
            }
        });
        rlFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                ActivityManager.StartActivity(mActivity, FollowShowActivity.class, false);

            }
        });
        rlZhuanti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idVisitor()) {
                    return;
                }
                ActivityManager.StartActivity(mActivity, ZhuanTiActivity.class, false);
            }
        });
        svContent = (ScrollView) mRootView.findViewById(R.id.sv_content);
        RelativeLayout appTitle = (RelativeLayout) mRootView.findViewById(R.id.app_title_rl_bg);
        // Holds the times of the last two title taps, oldest first, and persists across clicks
        // because the listener captures it.
        final long[] mHits = new long[2];
        appTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //每次点击时，数组向前移动一位
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //为数组最后一位赋值
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // True when the older of the two taps came within 500 ms of now, i.e. a double
                // tap: taps 300 ms apart scroll up, taps 700 ms apart do not.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    up();
                }
            }
        });
        // bindFengMian also creates this list if it is null, so either path leaves it ready before
        // banners are bound.
        mImageViewList = new ArrayList<ImageView>();
        setupColorful();
        return mRootView;
    }

    /**
     * Maps each themed view to a theme attribute so that changeThemeWithColorful can recolor them
     * all in one call.
     */
    private void setupColorful() {
        this.mColorful = new Colorful.Builder(mActivity)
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
     * Needs initViews to have run, since mColorful is only built in setupColorful.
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
        // isFirstInitData is cleared only when a cover response arrives, so each initData call
        // sends a new request until one is answered.
        if (isFirstInitData) {
            getFengMian();
        }
        // Visitors never see the count badge.
        if (GlobalConstants.ISVISITOR) {
            tvMetionNum.setVisibility(View.GONE);
        }
    }

    /**
     * 获取封面
     */
    private void getFengMian() {
        XUtilsHelper.get(mActivity, GlobalConstants.FENGMIAN_URL,
                new SuccessResult() {
                    @Override
                    public void result(String result) {
                        // Cleared before parsing, so later initData calls never fetch again even
                        // if parsing below fails.
                        isFirstInitData = false;
                        L.v("--fengmian--" + result.toString());
                        String url = result.toString();
                        // The response body is parsed as one JSON object holding numbered fm_urlN
                        // and fm_androidN entries.
                        JSONObject jsonobject = JSONObject.parseObject(url);
                        // The banner count is the number of JSON keys divided by three, rounded
                        // down; 12 keys give 4.
                        int size = jsonobject.size() / 3;
                        L.v("--size--" + size);
                        // The cases fall through and count from slot 4 backwards: 4 reads slots 1
                        // to 4 and 3 reads slots 2 to 4, so a count of 2 reads slots 3 and 4. Any
                        // other count adds no banner, and a slot whose URL is empty is skipped in
                        // both lists together, keeping them aligned.
                        switch (size) {
                            case 4:
                                if (!"".equals(jsonobject.getString("fm_url1"))) {
                                    actionUrl.add(jsonobject.getString("fm_url1"));
                                    // Image URLs pass through URLUtils.allAddHttps; action URLs
                                    // are stored as received.
                                    picUrl.add(URLUtils.allAddHttps(jsonobject.getString("fm_android1")));
                                }
                            case 3:
                                if (!"".equals(jsonobject.getString("fm_url2"))) {
                                    actionUrl.add(jsonobject.getString("fm_url2"));
                                    picUrl.add(URLUtils.allAddHttps(jsonobject.getString("fm_android2")));
                                }
                            case 2:
                                if (!"".equals(jsonobject.getString("fm_url3"))) {
                                    actionUrl.add(jsonobject.getString("fm_url3"));
                                    picUrl.add(URLUtils.allAddHttps(jsonobject.getString("fm_android3")));
                                }
                            case 1:
                                if (!"".equals(jsonobject.getString("fm_url4"))) {
                                    actionUrl.add(jsonobject.getString("fm_url4"));
                                    picUrl.add(URLUtils.allAddHttps(jsonobject.getString("fm_android4")));
                                }
                        }
                        L.v("---picUrl233---" + picUrl.toString());
                        bindFengMian(picUrl, actionUrl);
                    }
                });

    }

    /**
     * Gives each banner an ImageView bound to its image, its target URL as the view tag, and the
     * shared click listener. When the list already holds exactly one view per banner, those views
     * are reused in place; otherwise new views are appended.
     */
    protected void bindFengMian(ArrayList<String> picUrl2, ArrayList<String> actionUrl2) {
        if (mImageViewList == null)
            mImageViewList = new ArrayList<ImageView>();
        // One listener instance serves every banner; it reads the target from the tapped view's
        // tag.
        if (clickListener == null)
            clickListener = new ViewPageItemClickListener();
        for (int i = 0; i < picUrl2.size(); i++) {
            if (mImageViewList.size() == picUrl2.size()) {
                ImageView imageView = mImageViewList.get(i);
                utils.display(imageView, picUrl2.get(i));
                imageView.setTag(actionUrl2.get(i));
                imageView.setOnClickListener(clickListener);
            } else {
                ImageView imageView = new ImageView(mActivity);
                utils.display(imageView, picUrl2.get(i));
                imageView.setTag(actionUrl2.get(i));
                imageView.setOnClickListener(clickListener);
                mImageViewList.add(imageView);
            }
            // The adapter is recreated and set on every pass, so the one left after the last pass
            // pages over the full list; it is only set once at least one banner view exists.
            vpAdapter = new ContentAdapter();
            vpDisPlay.setAdapter(vpAdapter);
            // Starting far from 0 lets the user swipe backwards. The selected dot is 1000 modulo
            // the banner count.
            int dstIndex = 1000;
            // With three banners, 1000 % 3 = 1, so the carousel opens on the second banner; with
            // four, 1000 % 4 = 0 opens on the first.
            vpDisPlay.setCurrentItem(dstIndex, true);
            // The timer is started only once; later calls leave the running loop alone.
            if (ttsHandler== null) {
            	ttsHandler = new PagerHandler(this);
                ttsHandler.sendEmptyMessageDelayed(0, 9000);
            }
        }
    }
    class ViewPageItemClickListener implements View.OnClickListener {
		@Override
        public void onClick(View v) {
            // Offline taps only show a toast and open nothing.
            if (!UIUtils.isNetAvailable()) {
                UIUtils.showToast(mActivity.getString(R.string.str_1112));
                return;
            }
            String url = (String) v.getTag();
            // A lowercased copy is used for all matching, so the host and paths below are compared
            // in lowercase; ids and the web view get the original URL.
            String tag = url.toLowerCase();
            L.v("-----url---" + tag);
            Map<String, String> map = new HashMap<String, String>();
            // The analytics event records the lowercased URL.
            map.put("url", tag);
            MobclickAgent.onEvent(mActivity, "33iq_banner", map);
            Pattern pattern_matchResult = Pattern.compile("((https://)|(http://)){0,1}(www\\.){0,1}33iq\\.com\\/match\\/match\\?id=[0-9]+.*");
            boolean isMatch = pattern_matchResult.matcher(tag).matches();

            // Quiz URLs are checked first because they also contain "question" and would otherwise
            // go to the plain question screen. The id is the last path segment up to any "." in
            // it, so ".../quiz/question/123.html" gives "123".
            if (tag.startsWith("http://" + GlobalConstants.HOST + "/quiz/question/") || tag.startsWith("https://" + GlobalConstants.HOST + "/quiz/question/")) {
                String substring = lastSegmentId(url);
                System.out.println(substring);
                AnswerQuizActivity.startActivity(mActivity, substring);
            } else {
                // Any other URL containing "question" anywhere goes to the question screen, with
                // the id from lastSegmentId.
                if (tag.contains("question")) {
                    String newurl = lastSegmentId(url);
                    Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
                    intent.putExtra("from_search_q_id", newurl);
                    intent.putExtra("tk", "tk");
                    mActivity.startActivity(intent);
                } else if (tag.contains("group/topic")) { // 如果是专题
                    // The id is what follows "group/topic/", minus a trailing slash, so
                    // ".../group/topic/42/" gives "42". Offsets found in the lowercase copy are
                    // cut from the original URL to keep its case.
                    String gt_id = tag;
                    if (tag.endsWith("/")) {
                        gt_id = url.substring(tag.indexOf("group/topic") + "group/topic".length() + 1, url.lastIndexOf("/"));
                    } else {
                        gt_id = url.substring(tag.indexOf("group/topic") + "group/topic".length() + 1);
                    }
                    Intent intent = new Intent(mActivity, TopicContentActivity.class);
                    intent.putExtra("gt_id", gt_id);
                    mActivity.startActivity(intent);
                } else if (isMatch) {
                    // The greedy ".*" makes group 1 the digits after the last "id=" that has a
                    // digit after it, so "...?id=57&t=1" gives "57". matches() must run before
                    // group(), and isMatch already guarantees it succeeds.
                    Pattern pattern = Pattern.compile(".*id=([0-9]+).*");
                    Matcher matcher = pattern.matcher(tag);
                    matcher.matches();
                    L.v("++matches++" + matcher.group(1));
                    String matchId = matcher.group(1);
                    Intent intent = new Intent(mActivity, AnswerTopicActivity.class);
                    intent.putExtra("m_id", matchId);
                    mActivity.startActivity(intent);
                } else {
                    // Everything else opens in the in-app web view with the URL in its original
                    // case.
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", url);
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages so the carousel can be swiped either way for a very long
     * time; each position maps back to a banner by position modulo the banner count.
     */
    class ContentAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view that instantiateItem returned for it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent. With one or two banners a neighbouring page still
            // shows this banner's view, so this page gets a copy of it with the same image and
            // click target.
            int index = position % mImageViewList.size();
            ImageView imageView = mImageViewList.get(index);
            if (imageView.getParent() != null) {
                imageView = new ImageView(mActivity);
                utils.display(imageView, picUrl.get(index));
                imageView.setTag(actionUrl.get(index));
                imageView.setOnClickListener(clickListener);
            }
            // If adding still fails, the error is printed and the view is returned anyway, so the
            // page keeps that view as its key.
            try {
                container.addView(imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view lets instantiateItem reuse it for a later position instead of
            // making a copy.
            container.removeView((View) object);
        }

    }

    /**
     * Created only once, in bindFengMian; once it is non-null, the auto-advance loop has been
     * started.
     */
    private PagerHandler ttsHandler;
    private boolean isFirstInitData = true;
    private String isnight;

    /**
     * Moves forward one page with animation and schedules the next step, so the carousel moves
     * every 9 seconds from wherever it is, even after a swipe; from position 1000 the next pages
     * are 1001, 1002 and so on.
     */
    private void handleTodo(Message msg) {
        int pagerIndex = vpDisPlay.getCurrentItem();
        L.v("移动封面2" + pagerIndex);
        vpDisPlay.setCurrentItem(pagerIndex + 1, true);
        ttsHandler.sendEmptyMessageDelayed(0, 9000);
    }

    /**
     * Static, and holding only a weak reference, so pending messages do not keep the pager alive;
     * once the pager is collected the message is dropped, and since nothing re-posts it, the loop
     * ends.
     */
    private static final class PagerHandler extends Handler {
        WeakReference<DiscoveryPager> mMainActivityWeakReference;

        public PagerHandler(DiscoveryPager mainActivity) {
            mMainActivityWeakReference = new WeakReference<DiscoveryPager>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DiscoveryPager mainActivity = this.mMainActivityWeakReference.get();
            if (mainActivity != null) {
                mainActivity.handleTodo(msg);
            }
        }
    }

    ViewPageItemClickListener clickListener;

    /**
     * Each dot's view id is its index, 0 to 4.
     */
    private ImageView dotsItem(int index) {
        ImageView iv = new ImageView(mActivity);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setId(index);
        iv.setImageResource(R.drawable.dots);
        return iv;
    }

    /**
     * Hides and deselects all five dots, then shows the first count dots and selects the dot at
     * item. The first switch falls through, so count 3 with item 1 shows dots 0 to 2 with dot 1
     * selected. A count above 5 or below 1 shows no dot, and an item outside 0 to 4 selects none.
     */
    public void setItemSelect(int count, int item) {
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
        switch (count) {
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
        switch (item) {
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

    /**
     * Returns true for visitors after opening registration with addAccount set; callers must stop
     * when it does.
     */
    public boolean idVisitor() {
        if (GlobalConstants.ISVISITOR) {
            Intent intent = new Intent(mActivity, RegisterActivity.class);
            intent.putExtra("addAccount", true);
            mActivity.startActivity(intent);
            return true;
        }
        return false;
    }

    private static String lastSegmentId(String url) {
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".");
        return url.substring(start, end < start ? url.length() : end);
    }

    /***
     * scrollView 上滑置顶
     */
    private void up() {
        // Scrolls the content back to the top; only the title double tap calls this.
        svContent.fullScroll(ScrollView.FOCUS_UP);
    }
}

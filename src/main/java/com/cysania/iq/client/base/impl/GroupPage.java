/*
 * Builds the group tab screen: a title bar, a three-tab radio bar with a sliding yellow indicator,
 * and a ViewPager whose three sub pages (topic, group and choice discovery) are created on first
 * use and cached by position in pageMap. Radio clicks and changepage move the pager, and each page
 * selection checks the matching radio button and asks the topic or group page to check its info.
 * In visitor mode the tab content is replaced by a login panel, and search also routes to
 * registration. Theme changes restyle this screen and are forwarded to every sub page created so
 * far. initViews must run before initData, onResume or any click, because those use the views it
 * looks up.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.CreateGroupActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ActivityChangeListener;
import com.cysania.iq.client.interfaces.DayNightChangeListener;
import com.cysania.iq.client.interfaces.GroupPageChangeInterface;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.simple.colorful.Colorful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupPage extends BasePager implements View.OnClickListener,
        GroupPageChangeInterface, ActivityChangeListener {

    /* 上方标题栏  start */
    private TextView tvTitle;
    private ImageView ivSearch;
    /* 上方标题栏  end  */

    /* 游客登录部分 */

    private Button btLogin;
    private RelativeLayout rlVisitor;
    private FrameLayout flTop;
    private CircularProgressView cpvLoading;

    private ViewPager mViewPager; // 用来展示的ViewPager

    /**
     * Screen width in pixels, read once in initViews; one third of it is the width of a tab and of
     * the yellow indicator.
     */
    private int mWidth; // 屏幕的宽度

    private RadioButton rbTopic, rbGroup, rbChoice;
    private View yellowLine;
    private ArrayList<BasePager> mPagerList;
    /**
     * The order must match the pager positions 0, 1, 2 (topic, group, choice), because
     * onPageSelected indexes this array by page position.
     */
    private int[] radioButtonIds = new int[]{R.id.rb_topic, R.id.rb_group, R.id.rb_choice};
    /**
     * Set only when getPage builds the topic page, so it stays null until that page exists; the
     * other two day/night listeners follow the same rule.
     */
    private DayNightChangeListener mCallBackForTopicDiscoveryPager;

    private Colorful mColorful;
    private DayNightChangeListener mCallBackForGroupDiscoveryPager;
    private ImageView ivCreateGroup;
    private DayNightChangeListener mCallBackForChoiceDiscoveryPager;
    /**
     * Caches sub pages by pager position so each is built once and the same instance is reused
     * when the ViewPager instantiates that position again.
     */
    private Map<Integer, BasePager> pageMap = new HashMap<>();

    public GroupPage(BaseActivity activity) {
        super(activity);
    }

    /**
     * 初始化顶部标签栏页面
     */
    @Override
    public View initViews() {
        mRootView = View.inflate(mActivity, R.layout.activity_topic_group_choice,
                null);

        /* 上方标题栏 */
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title_desc);
        tvTitle.setText("小组");

        ivSearch = (ImageView) mRootView.findViewById(R.id.iv_search);
        ivSearch.setVisibility(View.VISIBLE);


        /* 判断游客显示页面,利用GlobalConstants判断 */
        flTop = (FrameLayout) mRootView.findViewById(R.id.fl_top);
        rlVisitor = (RelativeLayout) mRootView.findViewById(R.id.rl_visitor);
        btLogin = (Button) mRootView.findViewById(R.id.bt_login);
        // Visitors log in through phone registration; the addAccount extra is the same one the
        // visitor branch of the search click sends.
        btLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mActivity,
                        RegisterPhoneActivity.class);
                intent.putExtra("addAccount", true);
                mActivity.startActivity(intent);

            }
        });

        mWidth = mActivity.getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();// 获取屏幕的宽度

        /* 双击 */
        RelativeLayout layout = (RelativeLayout) mRootView
                .findViewById(R.id.app_title_rl_bg);
        // Holds the uptime of the last two taps on the title bar, oldest first.
        final long[] mHits = new long[2];
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the previous tap into slot 0 and stores the new one in slot 1; up() fires
                // only when the older tap is within 500 ms. Taps at 1000 and 1300 give 1000 >=
                // 800, so it scrolls up; taps at 1000 and 1700 give 1000 >= 1200, so nothing
                // happens.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    up();
                }
            }
        });

        rbGroup = (RadioButton) mRootView.findViewById(R.id.rb_group);
        rbTopic = (RadioButton) mRootView.findViewById(R.id.rb_topic);
        rbChoice = (RadioButton) mRootView.findViewById(R.id.rb_choice);
        yellowLine = (View) mRootView.findViewById(R.id.yellow_line);

        mViewPager = (ViewPager) mRootView.findViewById(R.id.vp_content);
        cpvLoading = (CircularProgressView) mRootView.findViewById(R.id.progress_view);
        cpvLoading.setColor(UIUtils.getColor(R.color.app_title));
        LinearLayout addGroupLayout = (LinearLayout)mRootView.findViewById(R.id.ll_add_group);
        // INVISIBLE keeps the layout's space; its click listener is still attached below.
        addGroupLayout.setVisibility(View.INVISIBLE);
        ivCreateGroup = (ImageView) mRootView.findViewById(R.id.iv_add_group);

        /** 显示选择的 */
        mViewPager.setAdapter(new ContentAdapter());
        addGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateGroupActivity.startActivity(mActivity);
            }
        });

        // Page changes, whether from a swipe or from setCurrentItem, go through GuidePageListener,
        // which moves the indicator and syncs the radio buttons.
        mViewPager.setOnPageChangeListener(new GuidePageListener());
        rbTopic.setOnClickListener(this);

        rbGroup.setOnClickListener(this);
        rbChoice.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        /** 设置黄线宽度 */
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) yellowLine.getLayoutParams();
        // One third of the screen per tab; on a 1080 px wide screen the line is 360 px wide.
        params.width = mWidth / 3;
        yellowLine.setLayoutParams(params);

        // Must run after the views above exist, since the Colorful builder binds to view ids
        // inside mRootView.
        setupColorful();
        return mRootView;
    }

    @Override
    public void initData() {
        // In visitor mode the spinner and tab area are hidden and only the login panel shows;
        // otherwise nothing changes here and the sub pages load through the adapter.
        if (GlobalConstants.ISVISITOR) {
            cpvLoading.setVisibility(View.GONE);
            flTop.setVisibility(View.GONE);
            rlVisitor.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the cached sub page for a position or builds it: each new page gets this instance
     * through setCallBack, and its day/night listener is kept for onChangeDayNight. The result
     * goes into pageMap so later calls from the adapter, onResume and onPageSelected share the
     * same instance.
     */
    private BasePager getPage(int position) {
        BasePager basePager = pageMap.get(position);
        if (basePager == null) {
            L.v("------initData1");
            switch (position) {
                case 0:
                    basePager = new TopicDiscoveryPager(mActivity);
                    ((TopicDiscoveryPager) basePager).setCallBack(this);
                    mCallBackForTopicDiscoveryPager = (DayNightChangeListener) basePager;
                    break;
                case 1:
                    basePager = new GroupDiscoveryPager(mActivity);
                    ((GroupDiscoveryPager) basePager).setCallBack(this);
                    mCallBackForGroupDiscoveryPager = (DayNightChangeListener) basePager;
                    break;
                case 2:
                    basePager = new ChoiceDiscoveryPager(mActivity);
                    ((ChoiceDiscoveryPager) basePager).setCallBack(this);
                    mCallBackForChoiceDiscoveryPager = (DayNightChangeListener) basePager;
                    break;
            }

            pageMap.put(position, basePager);
        }
        return basePager;

    }

    @Override
    public void onClick(View v) {
        L.v("id " + v.getId());
        switch (v.getId()) {
            case R.id.iv_search:
                // Visitors are sent to registration instead of search; the break inside the branch
                // skips the search activity.
                if (GlobalConstants.ISVISITOR) {
                    Intent intent = new Intent(mActivity,
                            RegisterPhoneActivity.class);
                    intent.putExtra("addAccount", true);
                    mActivity.startActivity(intent);
                    break;
                }
                SearchAllActivity2.startActivity(mActivity);
                break;
            case R.id.rb_choice:
                // setCurrentItem triggers onPageSelected, which checks the radio button and
                // refreshes the page's info.
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_group:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_topic:
                //切换ViewPager 显示对应的页面
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void changepage(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * @param action 为 1 时隐藏加载进度
     */
    @Override
    public void doAction(int action) {
        // Any action other than 1 is ignored.
        if (action == 1) {

            cpvLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        //判断当前Viewpager显示的是哪个页面,并调用对应页面的initData方法
        int currentItem = mViewPager.getCurrentItem();
        // Only the topic (0) and group (1) pages re-run initData on resume; the choice page is not
        // refreshed here.
        if (currentItem < 2) {
            BasePager basePager = getPage(currentItem);
            basePager.initData();
        }
    }

    class ContentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at three pages, matching the three cases in getPage.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the pager stays in pageMap, so a later instantiateItem
            // re-adds the same root view.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //0 1 2
            BasePager basePager = getPage(position);
            // initData runs every time a position is instantiated, including when a page comes
            // back after the ViewPager destroyed its view.
            basePager.initData();
            View rootView = basePager.mRootView;
            container.addView(rootView);
            return rootView;
        }

    }

    class GuidePageListener implements ViewPager.OnPageChangeListener {

        /**
         * 当页面被滑动时回调这个方法 positionOffset:当前页面的偏移比例(0.0-1.0)
         * positionOffsetPixels: 当前页面的偏移像素 (屏幕像素)
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the indicator by whole tabs plus the fraction scrolled; with a 1080 px screen,
            // position 1 and offset 0.5 give 360 + 180 = 540 px.
            int leftMargin = (mWidth / 3) * position
                    + (int) (positionOffset * (mWidth / 3));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) yellowLine
                    .getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            // 重新给控件设置布局参数
            yellowLine.setLayoutParams(layoutParams);
        }

        /** 当Viewpager被选定的时候 */
        @Override
        public void onPageSelected(int position) {
            L.v("onPageSelected initData... " + position);
            ((RadioButton) mRootView.findViewById(radioButtonIds[position])).setChecked(true);

            // The casts hold because getPage builds a GroupDiscoveryPager at position 1 and a
            // TopicDiscoveryPager at position 0; position 2 gets no checkInfo call.
            if (position == 1) {
                GroupDiscoveryPager page = (GroupDiscoveryPager) getPage(position);
                page.checkInfo();
            }
            if (position == 0) {
                TopicDiscoveryPager page = (TopicDiscoveryPager) getPage(position);
                page.checkInfo();
            }

        }

        /** 页面状态发生改变时回调的方法 */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    @Override
    public void onChangeDayNight() {
        // The saved night-mode flag picks the Colorful theme and the icon variants for search and
        // create-group.
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
            ivSearch.setImageResource(R.drawable.icon_search_gray);
            ivCreateGroup.setImageResource(R.drawable.plus_dark);
        } else {
            mColorful.setTheme(R.style.LightMode);
            ivSearch.setImageResource(R.drawable.icon_search_white);
            ivCreateGroup.setImageResource(R.drawable.plus);
        }

        // Only sub pages already created by getPage have a listener; the rest are skipped and pick
        // up the theme when they are built.
        if (mCallBackForTopicDiscoveryPager != null) {
            mCallBackForTopicDiscoveryPager.onChangeDayNight();
        }

        if (mCallBackForGroupDiscoveryPager != null) {
            mCallBackForGroupDiscoveryPager.onChangeDayNight();
        }
        if (mCallBackForChoiceDiscoveryPager != null) {
            mCallBackForChoiceDiscoveryPager.onChangeDayNight();
        }
    }

    private void setupColorful() {
        // Binds title bar, radio group and tab text colors to theme attributes so
        // mColorful.setTheme can recolor them in one call.
        mColorful = new Colorful.Builder(mActivity)
                .backgroundColor(R.id.app_title_rl_bg, R.attr.app_title_bg, mRootView)

                //group
                .backgroundColor(R.id.rg_group, R.attr.app_title, mRootView)
                .textColor(R.id.tv_title_desc, R.attr.app_title_desc, mRootView)


                .textColor(R.id.rb_topic, R.attr.white, mRootView)
                .textColor(R.id.rb_group, R.attr.white, mRootView)
                .textColor(R.id.rb_choice, R.attr.white, mRootView)
                .create();
    }

    private void up() {
        int currentItem = mViewPager.getCurrentItem();
        // A position whose page was never built yields null, and instanceof is false for null, so
        // a double tap does nothing; pages that are not ScrollUpListener are also ignored.
        BasePager basePager = pageMap.get(currentItem);
        if (pageMap != null && basePager instanceof ScrollUpListener) {
            ScrollUpListener scrollUpListener = (ScrollUpListener) basePager;
            scrollUpListener.up();
        }
    }
}

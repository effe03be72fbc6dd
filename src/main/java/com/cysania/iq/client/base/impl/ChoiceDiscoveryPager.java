/*
 * Shows six child pagers in a ViewPager. Each child is created the first time its position is
 * needed and then cached by position. Six radio buttons jump to their page, and a yellow indicator
 * line under them slides as the pages scroll. A day/night change re-themes this page's own views
 * through Colorful and passes the change on to every child created so far. A scroll-to-top request
 * goes to the current child only if that child implements ScrollUpListener. initViews must run
 * before onChangeDayNight or up, because it creates mViewPager and mColorful.
 */
package com.cysania.iq.client.base.impl;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.interfaces.DayNightChangeListener;
import com.cysania.iq.client.interfaces.GroupPageChangeInterface;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.IndicatorManager;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.simple.colorful.Colorful;

import java.util.HashMap;
import java.util.Map;

public class ChoiceDiscoveryPager extends BasePager implements DayNightChangeListener, ScrollUpListener {

	/**
	 * Display width in pixels, captured in initViews; each of the six tabs is treated as mWidth /
	 * 6 wide, both for the indicator's width and for its scroll offset.
	 */
	private int mWidth;

	private ViewPager mViewPager;
	private View yellowLine;
	/**
	 * Cache of child pagers keyed by position 0 to 5, filled by getPager and read by up(); entries
	 * are never removed, so a pager outlives destroyItem and is reused when its page comes back.
	 */
	private Map<Integer, BasePager> pageMap = new HashMap<Integer, BasePager>();

	/**
	 * These six fields point at the same objects as pageMap, cast to DayNightChangeListener; each
	 * stays null until its page is first created, which is why onChangeDayNight null-checks every
	 * one.
	 */
	private DayNightChangeListener mCallBackForYizhiPager;// 话题Pager回调
	private DayNightChangeListener mCallBackForKejiPager;
	private DayNightChangeListener mCallBackForRenwenPager;
	private DayNightChangeListener mCallBackForXuexiPagerr;
	private DayNightChangeListener mCallBackForYulePager;
	private DayNightChangeListener mCallBackForGuanfangPager;

	private Colorful mColorful;
	private GroupPageChangeInterface mCallBack;// DiscoveryPager回调接口
	private RadioButton rbTopicYizhi;
	private RadioButton rbTopicKeji;
	private RadioButton rbTopicRenwen;
	private RadioButton rbTopicXuexi;
	private RadioButton rbTopicYule;
	private RadioButton rbTopicGuanfang;

	public void setCallBack(GroupPageChangeInterface callBack) {
		this.mCallBack = callBack;
	}

	public ChoiceDiscoveryPager(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		//获取屏幕的宽度
		mWidth = mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		View view = View.inflate(mActivity, R.layout.pager_choice, null);
		mViewPager = (ViewPager) view.findViewById(R.id.vp_content);
		yellowLine = view.findViewById(R.id.yellow_line);
		rbTopicYizhi = (RadioButton) view.findViewById(R.id.rb_topic_yizhi);// 轶智
		rbTopicKeji = (RadioButton) view.findViewById(R.id.rb_topic_keji);// 科技
		rbTopicRenwen = (RadioButton) view.findViewById(R.id.rb_topic_renwen);// 人文
		rbTopicXuexi = (RadioButton) view.findViewById(R.id.rb_topic_xuexi);// 学习
		rbTopicYule = (RadioButton) view.findViewById(R.id.rb_topic_yule);// 娱乐
		rbTopicGuanfang = (RadioButton) view.findViewById(R.id.rb_topic_guanfang);// 官方

		mViewPager.setAdapter(new ContentAdapter());
		mViewPager.setOnPageChangeListener(new GuidePageListener());

		// Button order must match adapter positions 0 to 5; the page listener moves the indicator
		// as the pager scrolls to the chosen item.
		rbTopicYizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(0);// 轶智
			}
		});

		rbTopicKeji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);// 科技
			}
		});

		rbTopicRenwen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(2);// 人文
			}
		});

		rbTopicXuexi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(3);// 学习
			}
		});

		rbTopicYule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(4);// 娱乐
			}
		});

		rbTopicGuanfang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(5); // 官方
			}
		});
		//设置指示条的宽度
		IndicatorManager.setViewWidth(yellowLine, mWidth / 6);

		// Must follow inflation because the builder resolves the view ids inside this root view;
		// until it runs mColorful is null.
		setupColorful(view);
		return view;
	}


	/* 
	 * 返回当前Pager
	 */
	private BasePager getPager(int position) {
		// Lazy creation: a position is built once, its day/night callback field is set, and the
		// result is cached so later calls return the same instance.
		BasePager pager = pageMap.get(position);
		if (null == pager) {
			switch (position) {
				case 0:// 轶致Pager
					// Each child is cast to DayNightChangeListener, so every child pager class
					// must implement it or this throws ClassCastException.
					pager = new YizhiPager(mActivity);
					mCallBackForYizhiPager = (DayNightChangeListener) pager;
					break;
				case 1:// 科技Pager
					pager = new KejiPager(mActivity);
					mCallBackForKejiPager = (DayNightChangeListener) pager;
					break;
				case 2:// 人文Pager
					pager = new RenwenPager(mActivity);
					mCallBackForRenwenPager = (DayNightChangeListener) pager;
					break;
				case 3:// 学习Pager
					pager = new XuexiPager(mActivity);
					mCallBackForXuexiPagerr = (DayNightChangeListener) pager;
					break;
				case 4:// 娱乐Pager
					pager = new YulePager(mActivity);
					mCallBackForYulePager = (DayNightChangeListener) pager;
					break;
				case 5:// 官方Pager
					pager = new GuanfangPager(mActivity);
					mCallBackForGuanfangPager = (DayNightChangeListener) pager;
					break;
			}
			pageMap.put(position, pager);
		}
		return pager;
	}

	class GuidePageListener implements ViewPager.OnPageChangeListener {

		//当页面被滑动时调用
		//position：当前所滑动页面的位置，从0开始
		//positionOffset：当前页面滑动的比例百分比 0~1
		//positionOffsetPixels：当前页面滑动像素
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Example: width 1080 gives itemWidth 180; at position 2 with offset 0.5 the margin is
			// 90 + 360 = 450, halfway between the third and fourth tabs.
			int itemWidth = mWidth / 6;
			//获取黄色指示线的布局容器
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) yellowLine.getLayoutParams();
			//为左边距赋值
			params.leftMargin = (int) (itemWidth * positionOffset) + position * itemWidth;
			//为该布局重新设置参数
			yellowLine.setLayoutParams(params);

		}

		@Override
		public void onPageSelected(int position) {
			//当新的页面被选中时调用
			L.v("ChoiceDiscoveryPager——onPageSelected  " + position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	class ContentAdapter extends PagerAdapter {
		//判断页面的控件是否就是instantiateItem返回的对象
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the pager's root view itself as the key, so an identity
			// check is enough.
			return view == object;
		}

		@Override
		public int getCount() {
			// Must equal the number of cases in getPager and the number of tab buttons.
			return 6;//设置页面个数
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//获取一个Pager
			BasePager pager = getPager(position);
			// Runs every time the ViewPager instantiates this position, including when a cached
			// pager is re-attached, so the child's data is loaded again each time.
			pager.initData();//初始化Pager的数据
			// The cached root view is added again here; destroyItem must have removed it first,
			// since a view that already has a parent cannot be added.
			container.addView(pager.mRootView);
			return pager.mRootView;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the pager object stays in pageMap.
			container.removeView((View) object);
		}

	}


	/* 
	 * 晚间模式切换
	 */
	@Override
	public void onChangeDayNight() {
		// The theme follows the stored night-mode flag, and the change is then forwarded only to
		// children that already exist.
		if (SharedPreUtils.getNightMode()) {
			mColorful.setTheme(R.style.NightMode);
		} else {
			mColorful.setTheme(R.style.LightMode);
		}
		if (mCallBackForYizhiPager != null) {
			mCallBackForYizhiPager.onChangeDayNight();
		}
		if (mCallBackForKejiPager != null) {
			mCallBackForKejiPager.onChangeDayNight();
		}
		if (mCallBackForRenwenPager != null) {
			mCallBackForRenwenPager.onChangeDayNight();
		}
		if (mCallBackForXuexiPagerr != null) {
			mCallBackForXuexiPagerr.onChangeDayNight();
		}
		if (mCallBackForYulePager != null) {
			mCallBackForYulePager.onChangeDayNight();
		}
		if (mCallBackForGuanfangPager != null) {
			mCallBackForGuanfangPager.onChangeDayNight();
		}
	}


	/**
	 * Registers the background of three containers and the text color of all six tabs against
	 * theme attributes, so setTheme can repaint them.
	 */
	private void setupColorful(View rootView) {
		// setup colorful | 加载换肤
		mColorful = new Colorful.Builder(mActivity)
				.backgroundColor(R.id.ll_choice_page_root, R.attr.common_use_gray, rootView)
				.backgroundColor(R.id.fl_choice, R.attr.common_use_gray, rootView)
				.backgroundColor(R.id.rg_group, R.attr.common_use_gray, rootView)
				.textColor(R.id.rb_topic_yizhi, R.attr.text_black_color_87, rootView)
				.textColor(R.id.rb_topic_keji, R.attr.text_black_color_87, rootView)
				.textColor(R.id.rb_topic_renwen, R.attr.text_black_color_87, rootView)
				.textColor(R.id.rb_topic_xuexi, R.attr.text_black_color_87, rootView)
				.textColor(R.id.rb_topic_yule, R.attr.text_black_color_87, rootView)
				.textColor(R.id.rb_topic_guanfang, R.attr.text_black_color_87, rootView)
				.create();
	}

	/* 
	 * 置顶
	 */
	@Override
	public void up() {
		// The current page may not be in pageMap yet, in which case nothing happens.
		int currentItem = mViewPager.getCurrentItem();
		BasePager basePager = pageMap.get(currentItem);
		if (basePager != null && basePager instanceof ScrollUpListener) {
			if (basePager instanceof ScrollUpListener) {
				((ScrollUpListener) basePager).up();
			}

		}
	}

	/**
	 * Empty because the content comes from the child pagers, each of which loads its own data in
	 * instantiateItem.
	 */
	@Override
	public void initData() {
	}
}

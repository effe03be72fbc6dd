package com.cysania.iq.client.base;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;

/**
 * 搜索页面的Base
 * 
 */
public abstract class BaseSearchTopicGroupPager {
	public Activity mActivity;
	public View mRootView;// 布局对象
	protected BitmapUtils utils;

	protected final int startPage = 1;
	protected int pageSize = 20;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            上下文
	 */
	public BaseSearchTopicGroupPager(Activity activity) {
		mActivity = activity;
		// initViews runs from this constructor, before subclass field initializers and before
		// utils is assigned, so it must not rely on either.
		mRootView = initViews();
		utils = BaseActivity.utils;
	}

	/**
	 * 由子页面决定具体的布局是什么
	 * 
	 * @return 具体的布局
	 */
	public abstract View initViews();

	/**
	 * 专门给子页面初始化数据使用的
	 * 
	 * @param currentPage 当前页面
	 * @param searchValue 搜索的内容
	 * @param difficulty 搜索的难度
	 */
	public abstract void initData(int currentPage, String searchValue, String difficulty);


}

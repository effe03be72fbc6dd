/*
 * Base for pages that build their view in the constructor and fill it later through initData.
 */
package com.cysania.iq.client.base;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.utils.BitmapHelper;
import com.lidroid.xutils.BitmapUtils;

/**
 * 所有页面的基类
 */
public abstract class BasePager {
	public BaseActivity mActivity;
	public View mRootView;
	
	protected BitmapUtils utils = BitmapHelper.getBitmapUtilsDefault();
	protected  final int startPage = 1;
	
	protected int pageSize = 20;

	public BasePager(BaseActivity mActivity) {
		this.mActivity = mActivity;
		// Runs before any subclass field initializer or constructor body, so initViews may use
		// mActivity but not subclass state set there.
		mRootView = initViews();
	}

	/**
	 * 初始化UI实现
	 */
	public abstract View initViews();

	/**
	 * 初始化数据实现
	 */
	public abstract void initData();
	
	public boolean haveData(JSONObject result){
		if(TextUtils.equals(result.getString("status"), "success")){
			// True only when status is "success" and nummax is Boolean true or a string above
			// zero. For example "3" gives true and "0" gives false, while other types give false.
			if (result.get("nummax") instanceof Boolean) {
				return result.getBoolean("nummax");
			} else if (result.get("nummax") instanceof String) {
				if (Integer.valueOf(result.get("nummax").toString()) > 0) {
					return true;
				}
				return false;
			}
		}
		return false;
	}
}

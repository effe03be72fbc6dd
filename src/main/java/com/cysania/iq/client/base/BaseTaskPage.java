/*
 * Inflates the task page with its list, a hidden lock panel and a description line, and loads
 * nothing itself. Data arrives through upData, which keeps only the first JSON object and hands
 * drawing to the subclass's bindData.
 */
package com.cysania.iq.client.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

public abstract class BaseTaskPage extends BasePager {
	protected ListView lvTask;
	protected LinearLayout llLock;
	protected JSONObject object;
	protected TextView tvDesc;

	public BaseTaskPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.page_task, null);
		lvTask = (ListView) view.findViewById(R.id.lv_task);
		llLock = (LinearLayout) view.findViewById(R.id.ll_lock);
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		llLock.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void initData() {

	}

	/**
	 * Any later call, once an object is held, is ignored.
	 */
	public void upData(JSONObject object) {
		if (this.object != null)
			return;
		this.object = object;
		bindData();
	}

	protected abstract String getName();

	protected abstract void bindData();

}

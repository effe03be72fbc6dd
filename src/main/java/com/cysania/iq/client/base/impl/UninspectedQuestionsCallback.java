/*
 * Processes replies to the uninspected-questions request of a MyQuestionsPage. A non-success
 * status or a myquestions value of "false" swaps the list for the empty view. Otherwise, page and
 * pagemax decide lastPage, the returned array starts or extends questions, and a
 * MultiTaskRunnable2 with code 3 is posted to the UI thread. A request error clears lastPage and
 * decrements currentPage, so the next scroll retries the same page.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.MultiTaskRunnable2;

/**
 *	未被审核问题的网络请求回调
 *
 */
public final class UninspectedQuestionsCallback
implements OnSuccess, OnFailure {
	
	public final MyQuestionsPage owner;

	public UninspectedQuestionsCallback(MyQuestionsPage owner) {
		this.owner = owner;
	}

	@Override
	public void error(int error, String msg) {
		owner.loadingView.setVisibility(View.GONE);
		// 失败的页可以再次加载
		owner.lastPage = false;
		owner.currentPage--;
	}

	@Override
	public void result(JSONObject object, String json) {
		owner.loadingView.setVisibility(View.GONE);
		String myQuestion = object.getString("myquestions");
		String status = object.getString("status");
		if(!"success".equals(status)) {
			owner.listView.setVisibility(View.GONE);
			owner.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		if("false".equals(myQuestion)) {
			owner.listView.setVisibility(View.GONE);
			owner.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		//判断是否还能加载更多
		String page = object.getString("page");
		String pagesize = object.getString("pagemax");		
		// Both values are compared as strings: page "1" with pagemax "1" means there is a single
		// page, so the end footer shows right away.
		boolean isLastPage = TextUtils.equals(pagesize, page)? true : false;
		if(isLastPage) {
			owner.lastPage = true;
			owner.footerLoading.setVisibility(View.GONE);
			owner.footerText.setVisibility(View.VISIBLE);
		} else {
			owner.lastPage = false;
		}
		owner.listView.setVisibility(View.VISIBLE);
		owner.emptyView.setVisibility(View.GONE);
		//数据填充
		if(owner.questions == null) {
			owner.questions = object.getJSONArray("myquestions");
		} else {
			JSONArray tempArray = object.getJSONArray("myquestions");
			owner.questions.addAll(tempArray);		
		}
		owner.context.runOnUiThread(new MultiTaskRunnable2(3, this));
	}
}

/*
 * Handles the reply to a passed-questions request for a MyQuestionsPage. It hides the loading view
 * and shows the empty view on a failed status or a "false" list. Otherwise it updates lastPage
 * from the page counters, merges the returned array into questions and posts the UI update. On a
 * request error it rolls paging back, so the same page can be requested again.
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
 *	通过审核问题的网络请求回调
 */
public final class PassedQuestionsCallback
implements OnSuccess, OnFailure {
	
	public final MyQuestionsPage owner;

	public PassedQuestionsCallback(MyQuestionsPage owner) {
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
		// The values are compared as strings. Page "3" with pagemax "3" ends paging and hides the
		// footer spinner; "2" with "3" keeps lastPage false for the next scroll.
		boolean flag = TextUtils.equals(pagesize, page)? true : false;
		if(flag) {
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
			owner.questions.size();
		} else {
			JSONArray tempArray = object.getJSONArray("myquestions");
			owner.questions.addAll(tempArray);		
		}
		// The update runs on the UI thread through MultiTaskRunnable2 with code 2 and this
		// callback.
		owner.context.runOnUiThread(new MultiTaskRunnable2(2, this));
	}
}

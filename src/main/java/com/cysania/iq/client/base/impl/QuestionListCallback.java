/*
 * Serves a MyQuestionsPage in two roles chosen by mode. Mode 0 parses a declined-questions reply
 * the same way the other list callbacks do. Any other mode reads the status of a delete reply and,
 * on success, reloads the list from page 1 and shows a toast. error is the same for both modes and
 * rolls paging back one page.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.MultiTaskRunnable2;

import toast.ToastUtil;

/**
 *	审核不通过问题列表(mode 0)及删除结果(其他mode)的网络请求回调
 *
 */
public final class QuestionListCallback
implements OnSuccess, OnFailure {
	public final int mode;
	public final MyQuestionsPage owner;

	public QuestionListCallback(MyQuestionsPage owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void error(int error, String msg) {
		owner.loadingView.setVisibility(View.GONE);
		// 失败的页可以再次加载
		owner.lastPage = false;
		// This also runs for delete failures, so a failed delete lowers currentPage as well.
		owner.currentPage--;
	}

	@Override
	public void result(JSONObject object, String json) {
		switch(mode) {
		case 0: {
			MyQuestionsPage owner = this.owner;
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
			// This is a string compare: page "4" with pagemax "4" sets lastPage and shows the end
			// footer.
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
			owner.context.runOnUiThread(new MultiTaskRunnable2(1, this));
			break;
		}
		default: {
			String status2 = object.getString("status");
			if(TextUtils.equals("success", status2)) {
				// questions is cleared first, so the page 1 reply replaces the list instead of
				// being appended to the deleted entries. A non-success status leaves the list as
				// it is and shows nothing.
				owner.questions = null;
				owner.loadDeclinedQuestions(1);
				ToastUtil.show("删除成功");
			}
			break;
		}
		}
	}
}

package com.cysania.iq.client.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cysania.iq.client.utils.UiUtil;

/**
 * The search button of SearchQuestionLevelLowActivity. "#123" looks up question 123; any other
 * text starts a new search from page 1 (the old results are dropped, not added to).
 */
final class SearchButtonClickListener implements View.OnClickListener {

	private final SearchQuestionLevelLowActivity activity;

	SearchButtonClickListener(SearchQuestionLevelLowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.mEditText.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			UiUtil.showToast("请输入关键词");
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.mEditText.getWindowToken(), 0);
		if (keyword.startsWith("#")) {
			activity.loadQuestionDetail(keyword);
			return;
		}
		activity.searchAdapter = null;
		activity.currentPage = 1;
		activity.lastKeyword = keyword;
		activity.loading = true;
		activity.searchQuestions(keyword, 1);
	}
}

/*
 * Parses the tutorial question reply into a PuzzleQuesRoot, and on a parse error passes JsonError
 * to TeachQuesErrorListener, which shows the retry dialog. On success it stores the root, loads
 * its context as web content, copies the answer state through
 * TeachQuesRefreshListener.readAnswerState, sets an empty QuestionAdapter, and posts message 1
 * after 300 ms.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.adapter.QuestionAdapter;
import com.cysania.iq.client.domain.PuzzleQuesRoot;

/**
 * 教程页从服务器取到题目：解析后显示题目、记下答题状态和学识，300ms 后打开按钮。
 */
public class TeachQuesListener implements OnSuccess {

	private final TeachActivity activity;

	public TeachQuesListener(TeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		PuzzleQuesRoot quesRoot;
		try {
			quesRoot = JSON.parseObject(resultBytes, PuzzleQuesRoot.class);
		} catch (Exception e) {
			new TeachQuesErrorListener(activity).error(OnFailure.JsonError, e.getMessage());
			return;
		}
		activity.quesRoot = quesRoot;
		activity.loadWebContent(quesRoot.getContext());
		TeachQuesRefreshListener.readAnswerState(activity, quesRoot);
		activity.quesList.setAdapter(new QuestionAdapter(activity, null));
		activity.handler.sendEmptyMessageDelayed(1, 300);
	}
}

/*
 * Parses a refreshed question reply and, on success, replaces the activity's quesRoot and
 * reapplies its answer state through readAnswerState, which TeachQuesListener also calls after a
 * first load. A parse failure returns without any change. readAnswerState writes instance fields
 * of the activity, static fields of TeachActivity and static score settings in ApiUrls, so part of
 * what it sets is shared beyond one activity instance.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.domain.PuzzleQuesRoot;

/**
 * 回到教程页时重新取题：只更新答题状态（提示数、是否答对、答案、排名）和学识，不重画题目。
 */
public class TeachQuesRefreshListener implements OnSuccess {

	private final TeachActivity activity;

	public TeachQuesRefreshListener(TeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		PuzzleQuesRoot quesRoot;
		try {
			quesRoot = JSON.parseObject(resultBytes, PuzzleQuesRoot.class);
		} catch (Exception e) {
			// 解析失败时保留页面原来的状态
			return;
		}
		activity.quesRoot = quesRoot;
		readAnswerState(activity, quesRoot);
	}

	/** 题目里的答题状态和学识写到页面和 ApiUrls；没有 my_answer 时按未答处理。 */
	static void readAnswerState(TeachActivity activity, PuzzleQuesRoot quesRoot) {
		activity.pId = quesRoot.getP_id();
		activity.answerNum = quesRoot.getMur_spanswernum();
		if (quesRoot.getMy_answer() != null) {
			activity.tipNum = quesRoot.getMy_answer().getTip_num();
			TeachActivity.isAnswer = quesRoot.getMy_answer().getIsanswer();
			activity.answer = quesRoot.getMy_answer().getAnswer();
			TeachActivity.rank = quesRoot.getMy_answer().getRank();
		} else {
			activity.tipNum = null;
			TeachActivity.isAnswer = null;
			activity.answer = null;
			TeachActivity.rank = null;
		}
		// Missing values fall back to defaults, whether they come from a null my_answer or from
		// null fields inside it: tips "0", isAnswer "0", answer "" and rank "-1".
		if (activity.tipNum == null)
			activity.tipNum = "0";
		if (TeachActivity.isAnswer == null)
			TeachActivity.isAnswer = "0";
		if (activity.answer == null)
			activity.answer = "";
		if (TeachActivity.rank == null)
			TeachActivity.rank = "-1";
		// Each score setting is overwritten only when the reply carries it, so a reply without it
		// keeps the previous value.
		if (quesRoot.getTipsSubScore() != null)
			ApiUrls.tipsSubScore = quesRoot.getTipsSubScore();
		if (quesRoot.getAnswerSubScore() != null)
			ApiUrls.answerSubScore = quesRoot.getAnswerSubScore();
		if (quesRoot.getTipsScore() != null)
			ApiUrls.tipsScore = quesRoot.getTipsScore();
	}
}

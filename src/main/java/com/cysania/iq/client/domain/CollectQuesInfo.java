/*
 * Wraps one list of Questions, reached through getQuestions and setQuestions although the field is
 * named questionss.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class CollectQuesInfo {
	private List<Questions> questionss;

	public List<Questions> getQuestions() {
		return questionss;
	}

	public void setQuestions(List<Questions> questionss) {
		this.questionss = questionss;
	}

}

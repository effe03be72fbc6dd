/*
 * Holds status, answer, explanation and isChangeWrongData as text, readable through getters only;
 * any field left unset reads as null.
 */
package com.cysania.iq.client.bean;

/**
 * 查看答案列表结果
 */
public class ShowAnswerTrueResult {
	String status;
	String answer;
	String explanation;
	String isChangeWrongData;
	
	public String getStatus() {
		return status;
	}
	public String getAnswer() {
		return answer;
	}
	public String getExplanation() {
		return explanation;
	}
	public String getIsChangeWrongData() {
		return isChangeWrongData;
	}

}

package com.cysania.iq.client.domain;

/**
 * Both values are Strings stored unchecked, and either may be null. Nothing here ties an answer to
 * its question id.
 */
public class Question_list {
	private String vuq_answer;
	private String vuq_question_id;
	/**
	 * @return the vuq_answer
	 */
	public String getVuq_answer() {
		return vuq_answer;
	}
	/**
	 * @param vuq_answer the vuq_answer to set
	 */
	public void setVuq_answer(String vuq_answer) {
		this.vuq_answer = vuq_answer;
	}
	/**
	 * @return the vuq_question_id
	 */
	public String getVuq_question_id() {
		return vuq_question_id;
	}
	/**
	 * @param vuq_question_id the vuq_question_id to set
	 */
	public void setVuq_question_id(String vuq_question_id) {
		this.vuq_question_id = vuq_question_id;
	}
	

}

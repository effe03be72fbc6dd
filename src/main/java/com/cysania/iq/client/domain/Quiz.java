/*
 * Holds one quiz's summary as a mutable bean in which every field is a String, starts as null and
 * is only stored and returned by its accessors. Scores, counts, levels and times arrive as text
 * that callers must parse before comparing or doing arithmetic. Unlike Questions, this class does
 * not implement Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.cysania.iq.client.domain;

public class Quiz {
	private String q_id;
	private String q_title;
	private String q_description;
	private String q_type;
	private String q_pic;
	private String q_tag;
	/**
	 * Kept as text: "90" and "100" compare as strings with "100" first, so parse the values before
	 * ranking quizzes by score.
	 */
	private String q_score;
	private String q_publish_time;
	private String q_finish_time;
	private String q_level;
	/**
	 * q_question_num and question_num are independent fields. Setting either one leaves the other
	 * unchanged, so code showing a question count must choose which one to read.
	 */
	private String q_question_num;
	private String q_user_num;
	private String show_answer;
	private String question_num;

	public String getQ_description() {
		return q_description;
	}

	public String getQ_finish_time() {
		return q_finish_time;
	}

	public String getQ_id() {
		return q_id;
	}

	public String getQ_level() {
		return q_level;
	}

	public String getQ_pic() {
		return q_pic;
	}

	public String getQ_publish_time() {
		return q_publish_time;
	}

	public String getQ_question_num() {
		return q_question_num;
	}

	public String getQ_score() {
		return q_score;
	}

	public String getQ_tag() {
		return q_tag;
	}

	public String getQ_title() {
		return q_title;
	}

	public String getQ_type() {
		return q_type;
	}

	public String getQ_user_num() {
		return q_user_num;
	}

	public String getQuestion_num() {
		return question_num;
	}

	public String getShow_answer() {
		return show_answer;
	}

	public void setQ_description(String q_description) {
		this.q_description = q_description;
	}

	public void setQ_finish_time(String q_finish_time) {
		this.q_finish_time = q_finish_time;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public void setQ_level(String q_level) {
		this.q_level = q_level;
	}

	public void setQ_pic(String q_pic) {
		this.q_pic = q_pic;
	}

	public void setQ_publish_time(String q_publish_time) {
		this.q_publish_time = q_publish_time;
	}

	public void setQ_question_num(String q_question_num) {
		this.q_question_num = q_question_num;
	}

	public void setQ_score(String q_score) {
		this.q_score = q_score;
	}

	public void setQ_tag(String q_tag) {
		this.q_tag = q_tag;
	}

	public void setQ_title(String q_title) {
		this.q_title = q_title;
	}

	public void setQ_type(String q_type) {
		this.q_type = q_type;
	}

	public void setQ_user_num(String q_user_num) {
		this.q_user_num = q_user_num;
	}

	public void setQuestion_num(String question_num) {
		this.question_num = question_num;
	}

	public void setShow_answer(String show_answer) {
		this.show_answer = show_answer;
	}

}

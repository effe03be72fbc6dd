/*
 * Combines question_id, status and the left_min and left_sec strings with a List of Question_list,
 * one Targettime and one Vip_question. All of them are stored and read through plain accessors.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class OTFQuesRoot {
	/**
	 * left_min and left_sec are separate Strings, and nothing here combines or checks them. Each
	 * must be parsed on its own before any arithmetic.
	 */
	private String left_min;
	private String left_sec;
	private String question_id;
	/**
	 * The List is kept by reference, not copied, and is null until set.
	 */
	private List<Question_list> question_list;
	private String status;
	/**
	 * Targettime and Vip_question are nested objects held by reference. They are null until set,
	 * so callers must check before reading their members.
	 */
	private Targettime targettime;
	private Vip_question vip_question;
	public String getLeft_min() {
		return left_min;
	}
	public String getLeft_sec() {
		return left_sec;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public List<Question_list> getQuestion_list() {
		return question_list;
	}
	public String getStatus() {
		return status;
	}
	public Targettime getTargettime() {
		return targettime;
	}
	public Vip_question getVip_question() {
		return vip_question;
	}
	public void setLeft_min(String left_min) {
		this.left_min = left_min;
	}
	public void setLeft_sec(String left_sec) {
		this.left_sec = left_sec;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public void setQuestion_list(List<Question_list> question_list) {
		this.question_list = question_list;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTargettime(Targettime targettime) {
		this.targettime = targettime;
	}
	public void setVip_question(Vip_question vip_question) {
		this.vip_question = vip_question;
	}
	
}

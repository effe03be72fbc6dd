/*
 * Carries one tip record as nine String fields, each with a getter and setter; nothing is derived
 * or validated, and every field is null until its setter runs.
 */
package com.cysania.iq.client.domain;

/**
 * 小技巧
 */
public class Tips {
	private String answer;
	private String view_num;
	private String ctime;
	private String p_id;
	private String a_id;
	private String showanswer;
	private String context;
	private String user_id;
	private String username;
	/**
	 * Underscored names such as a_id and view_num are kept in the accessors (getA_id,
	 * getView_num), so bean-style property lookup sees them spelled the same way. view_num is
	 * text, so using it as a number needs parsing first.
	 */
	public String getA_id() {
		return a_id;
	}
	public String getAnswer() {
		return answer;
	}
	public String getContext() {
		return context;
	}
	public String getCtime() {
		return ctime;
	}
	public String getP_id() {
		return p_id;
	}
	public String getShowanswer() {
		return showanswer;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	public String getView_num() {
		return view_num;
	}
	public void setA_id(String a_id) {
		this.a_id = a_id;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
	public void setShowanswer(String showanswer) {
		this.showanswer = showanswer;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setView_num(String view_num) {
		this.view_num = view_num;
	}
	
	

}

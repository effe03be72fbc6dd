/*
 * Mutable record for one message between two users: m_id, sender and receiver ids, subject, text
 * in context, ctime, read and delete flags, a_m_id, and user fields such as username, image_id,
 * type and see_answer_free_date. The thirteen String fields have accessor pairs, while sendStatus
 * is a bare public int.
 */
package com.cysania.iq.client.domain;

public class ChatMessages {

	private String m_id;
	private String from_user_id;
	private String to_user_id;
	private String subject;
	private String context;
	private String ctime;
	/**
	 * isread and isdelete are text flags that callers must compare as strings.
	 */
	private String isread;
	private String isdelete;
	/**
	 * a_m_id is held exactly as given. Nothing here derives it from from_user_id and to_user_id,
	 * so the values can disagree if they are set separately.
	 */
	private String a_m_id; //兩個用戶的消息模型id
	private String username;
	private String image_id;
	private String type;
	private String see_answer_free_date;
	/**
	 * This field is public and has no accessors, so bean introspection does not list it as a
	 * property. Each new instance starts at -1 until a caller assigns it directly.
	 */
	public int sendStatus=-1;
	
	public String getM_id() {
		return m_id;
	}
	public String getFrom_user_id() {
		return from_user_id;
	}
	public String getTo_user_id() {
		return to_user_id;
	}
	public String getSubject() {
		return subject;
	}
	public String getContext() {
		return context;
	}
	public String getCtime() {
		return ctime;
	}
	public String getIsread() {
		return isread;
	}
	public String getIsdelete() {
		return isdelete;
	}
	public String getA_m_id() {
		return a_m_id;
	}
	public String getUsername() {
		return username;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getType() {
		return type;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public void setM_id(String m_id) {
		this.m_id = m_id;
	}
	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}
	public void setA_m_id(String a_m_id) {
		this.a_m_id = a_m_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	/**
	 * Prints the label SiXinBean and the thirteen String fields. sendStatus is left out, so its
	 * value never shows in this text.
	 */
	@Override
	public String toString() {
		return "SiXinBean [m_id=" + m_id + ", from_user_id=" + from_user_id
				+ ", to_user_id=" + to_user_id + ", subject=" + subject
				+ ", context=" + context + ", ctime=" + ctime + ", isread="
				+ isread + ", isdelete=" + isdelete + ", a_m_id=" + a_m_id
				+ ", username=" + username + ", image_id=" + image_id
				+ ", type=" + type + ", see_answer_free_date="
				+ see_answer_free_date + "]";
	}

}

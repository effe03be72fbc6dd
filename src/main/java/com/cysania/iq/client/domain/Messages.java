/*
 * Holds one message-list item as eleven String fields with plain getters and setters. A toString
 * method renders all eleven fields as one line of text.
 */
package com.cysania.iq.client.domain;

public class Messages {
	private String image_id;
	private String ml_context;
	private String ml_ctime;
	private String ml_id;
	/**
	 * ml_isdelete and ml_unread are Strings, not booleans, so tests on them must compare text with
	 * equals. Nothing here limits which values they take.
	 */
	private String ml_isdelete;
	private String ml_link_user_id;
	private String ml_unread;
	private String ml_user_id;
	/**
	 * Stored as given, with no parsing or date check.
	 */
	private String see_answer_free_date;
	private String type;
	private String username;
	/**
	 * Getters return the stored value, which is null if its setter never ran.
	 */
	public String getImage_id() {
		return image_id;
	}
	public String getMl_context() {
		return ml_context;
	}
	public String getMl_ctime() {
		return ml_ctime;
	}
	public String getMl_id() {
		return ml_id;
	}
	public String getMl_isdelete() {
		return ml_isdelete;
	}
	public String getMl_link_user_id() {
		return ml_link_user_id;
	}
	public String getMl_unread() {
		return ml_unread;
	}
	public String getMl_user_id() {
		return ml_user_id;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getType() {
		return type;
	}
	public String getUsername() {
		return username;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setMl_context(String ml_context) {
		this.ml_context = ml_context;
	}
	public void setMl_ctime(String ml_ctime) {
		this.ml_ctime = ml_ctime;
	}
	public void setMl_id(String ml_id) {
		this.ml_id = ml_id;
	}
	public void setMl_isdelete(String ml_isdelete) {
		this.ml_isdelete = ml_isdelete;
	}
	public void setMl_link_user_id(String ml_link_user_id) {
		this.ml_link_user_id = ml_link_user_id;
	}
	public void setMl_unread(String ml_unread) {
		this.ml_unread = ml_unread;
	}
	public void setMl_user_id(String ml_user_id) {
		this.ml_user_id = ml_user_id;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String toString() {
		// Joins all eleven fields in an order that differs from their declaration order. A null
		// field appears as the text null through string concatenation. A field added to the class
		// appears here only if it is also added to this expression.
		return "Messages [ml_id=" + ml_id + ", ml_user_id=" + ml_user_id
				+ ", ml_link_user_id=" + ml_link_user_id + ", ml_isdelete="
				+ ml_isdelete + ", ml_context=" + ml_context + ", ml_unread="
				+ ml_unread + ", ml_ctime=" + ml_ctime + ", username="
				+ username + ", image_id=" + image_id + ", type=" + type
				+ ", see_answer_free_date=" + see_answer_free_date + "]";
	}
	
}

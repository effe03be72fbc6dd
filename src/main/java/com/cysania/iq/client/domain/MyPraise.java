/*
 * Holds one item as fifteen String fields with plain getters and setters. Nine fields carry a qup_
 * prefix; the other six are exp, image_id, see_answer_free_date, type, ua_sign_in_days and
 * username. Nothing is validated or converted, and every field is null until set.
 */
package com.cysania.iq.client.domain;

public class MyPraise {
	private String exp;
	private String image_id;
	private String qup_context;
	/**
	 * The id fields here are Strings, so equality checks need equals; == compares references and
	 * can be false for equal text.
	 */
	private String qup_feed_id;
	private String qup_id;
	private String qup_phonetype;
	private String qup_q_id;
	private String qup_time;
	private String qup_touser_id;
	/**
	 * qup_type and type are separate fields, so setting one leaves the other untouched.
	 */
	private String qup_type;
	private String qup_user_id;
	private String see_answer_free_date;
	private String type;
	/**
	 * Held as text, so it must be parsed before counting. For example, Integer.parseInt("7") gives
	 * 7, while null throws NumberFormatException.
	 */
	private String ua_sign_in_days;
	private String username;
	/**
	 * Getters hand back the stored String unchanged.
	 */
	public String getExp() {
		return exp;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getQup_context() {
		return qup_context;
	}
	public String getQup_feed_id() {
		return qup_feed_id;
	}
	public String getQup_id() {
		return qup_id;
	}
	public String getQup_phonetype() {
		return qup_phonetype;
	}
	public String getQup_q_id() {
		return qup_q_id;
	}
	public String getQup_time() {
		return qup_time;
	}
	public String getQup_touser_id() {
		return qup_touser_id;
	}
	public String getQup_type() {
		return qup_type;
	}
	public String getQup_user_id() {
		return qup_user_id;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getType() {
		return type;
	}
	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}
	public String getUsername() {
		return username;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setQup_context(String qup_context) {
		this.qup_context = qup_context;
	}
	public void setQup_feed_id(String qup_feed_id) {
		this.qup_feed_id = qup_feed_id;
	}
	public void setQup_id(String qup_id) {
		this.qup_id = qup_id;
	}
	public void setQup_phonetype(String qup_phonetype) {
		this.qup_phonetype = qup_phonetype;
	}
	public void setQup_q_id(String qup_q_id) {
		this.qup_q_id = qup_q_id;
	}
	public void setQup_time(String qup_time) {
		this.qup_time = qup_time;
	}
	public void setQup_touser_id(String qup_touser_id) {
		this.qup_touser_id = qup_touser_id;
	}
	public void setQup_type(String qup_type) {
		this.qup_type = qup_type;
	}
	public void setQup_user_id(String qup_user_id) {
		this.qup_user_id = qup_user_id;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}

/*
 * Mutable record for one at-entry: its id, time, from and to user ids, at_qid, read flag, type,
 * at_type and title, plus user fields such as username, image_id, exp and ua_sign_in_days. Every
 * field is a String accessor pair with no checks, so values stay null until set.
 */
package com.cysania.iq.client.domain;

public class At {

	private String at_ctime;
	
	private String at_from_user_id;
	
	private String at_qid;
	
	/**
	 * The read flag is held as text, so callers decide what counts as read by comparing strings.
	 * Calling equals on a literal returns false for a null value instead of throwing.
	 */
	private String at_isread;
	
	private String at_id;
	
	/**
	 * type and at_type are stored and exposed separately, and nothing here keeps them in step.
	 */
	private String type;
	
	private String at_type;
	
	private String at_title;
	
	private String username;
	
	private String see_answer_free_date;
	
	private String image_id;
	
	private String exp;
	
	private String ua_sign_in_days;
	
	/**
	 * The field is declared after the user fields although it pairs with at_from_user_id.
	 * Declaration order has no effect on the bean properties.
	 */
	private String at_to_user_id;

	public String getAt_ctime() {
		return at_ctime;
	}

	public String getAt_from_user_id() {
		return at_from_user_id;
	}

	public String getAt_qid() {
		return at_qid;
	}

	public String getAt_isread() {
		return at_isread;
	}

	public String getAt_id() {
		return at_id;
	}

	public String getType() {
		return type;
	}

	public String getAt_type() {
		return at_type;
	}

	public String getAt_title() {
		return at_title;
	}

	public String getUsername() {
		return username;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getImage_id() {
		return image_id;
	}

	public String getExp() {
		return exp;
	}

	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}

	public String getAt_to_user_id() {
		return at_to_user_id;
	}

	public void setAt_ctime(String at_ctime) {
		this.at_ctime = at_ctime;
	}

	public void setAt_from_user_id(String at_from_user_id) {
		this.at_from_user_id = at_from_user_id;
	}

	public void setAt_qid(String at_qid) {
		this.at_qid = at_qid;
	}

	public void setAt_isread(String at_isread) {
		this.at_isread = at_isread;
	}

	public void setAt_id(String at_id) {
		this.at_id = at_id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAt_type(String at_type) {
		this.at_type = at_type;
	}

	public void setAt_title(String at_title) {
		this.at_title = at_title;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}

	public void setAt_to_user_id(String at_to_user_id) {
		this.at_to_user_id = at_to_user_id;
	}

}

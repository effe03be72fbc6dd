/*
 * Holds one parsed record of twenty-two values: twenty-one Strings and one List of Strings named
 * pic. Every value is read and written through a plain getter and setter that return or store the
 * field unchanged, with no validation, conversion or defaults. All fields are therefore null until
 * set. QuestionDiscussRoot keeps its records in a list of this type.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class QuestionDisCussInfo {
	private String c_id;
	private String context;
	private String ctime;
	private String exp;
	private String from_user_id;
	private String hide;
	private String image_id;
	/**
	 * isPraise, isread and hide are Strings, not booleans, so any test on them is a text
	 * comparison done by the caller; nothing here limits their values.
	 */
	private String isPraise;
	private String isread;
	private String layer;
	private String phonetype;
	/**
	 * May be null or empty, and the getter returns this same list, so callers should check both
	 * before reading an element such as pic.get(0).
	 */
	private List<String> pic;
	private String q_id;
	private String reply_content;
	private String see_answer_free_date;
	private String signature;
	private String status;
	private String to_user_id;
	private String type;
	private String ua_sign_in_days;
	private String username;
	private String vote;

	public String getC_id() {
		return c_id;
	}

	public String getContext() {
		return context;
	}

	public String getCtime() {
		return ctime;
	}

	public String getExp() {
		return exp;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public String getHide() {
		return hide;
	}

	public String getImage_id() {
		return image_id;
	}

	/**
	 * Named getIsPraise rather than isPraise because the field is a String; the is-prefix accessor
	 * form applies only to boolean properties.
	 */
	public String getIsPraise() {
		return isPraise;
	}

	public String getIsread() {
		return isread;
	}

	public String getLayer() {
		return layer;
	}

	public String getPhonetype() {
		return phonetype;
	}

	public List<String> getPic() {
		return pic;
	}

	public String getQ_id() {
		return q_id;
	}

	public String getReply_content() {
		return reply_content;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatus() {
		return status;
	}

	public String getTo_user_id() {
		return to_user_id;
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

	public String getVote() {
		return vote;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public void setHide(String hide) {
		this.hide = hide;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	/**
	 * Stores the caller's list reference, so adding to that list later also changes what getPic
	 * returns.
	 */
	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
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

	public void setVote(String vote) {
		this.vote = vote;
	}
}

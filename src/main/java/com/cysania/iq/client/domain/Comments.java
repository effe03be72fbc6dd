/*
 * Carries one comment entry as string fields plus a pic list of strings, with one getter and
 * setter per field and no logic beyond assignment. Values such as ctime, layer and vote remain
 * unparsed text, so ordering by them needs conversion: sorted as text, layer "10" comes before
 * "2". Every field, the pic list included, reads back as null until it is set, so code that
 * iterates pic has to check for null first.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class Comments {
	
	private String c_id;
	
	private String context;
	
	private String ctime;
	
	private String exp;
	
	private String from_user_id;
	
	private String gt_id;
	
	/**
	 * hide, isread and isPraise are flags held as strings. Nothing here limits them to particular
	 * values.
	 */
	private String hide;
	
	private String image_id;
	
	private String isPraise;
	
	private String isread;
	
	/**
	 * layer is text. Any numeric ordering or arithmetic on it requires parsing and a decision
	 * about null or malformed values.
	 */
	private String layer;
	
	private String phonetype;
	
	/**
	 * The only field that is not a String. setPic stores the given list reference and getPic
	 * returns that same reference, so the caller and this object share one list.
	 */
	private List<String> pic;
	
	private String reply_content;

	private String see_answer_free_date;
	
	private String signature;
	 
	private String status;
	
	private String to_user_id;
	
	private String type;
	
	private String ua_sign_in_days;
	
	private String username;
	 
	/**
	 * vote is kept as a string. Incrementing or comparing it means parsing it first, because "9"
	 * compared with "10" as text sorts as the larger value.
	 */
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

	public String getGt_id() {
		return gt_id;
	}

	public String getHide() {
		return hide;
	}

	public String getImage_id() {
		return image_id;
	}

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

	public void setGt_id(String gt_id) {
		this.gt_id = gt_id;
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

	public void setPic(List<String> pic) {
		this.pic = pic;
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

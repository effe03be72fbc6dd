/*
 * Holds one record as a flat set of String fields, each with a plain getter and setter that store
 * or return the value with no checks, defaults or conversion. Values whose names suggest counts,
 * times or flags stay as text, so any parsing into numbers or dates is left to the caller. Every
 * field starts as null, so a getter returns null until its matching setter has been called.
 */
package com.cysania.iq.client.domain;

public class ChoiceTopic {
    private String exp;

    /**
     * Held as text. Treating it as a number means parsing it first, and null or non-numeric
     * strings must be handled there, since nothing here rejects them.
     */
    private String gt_comment_num;

    private String gt_content;

    /**
     * The create, delete, hot and last-reply times are raw strings with no format enforced.
     * Comparing them as text only orders them correctly if every value uses the same fixed-width
     * layout.
     */
    private String gt_create_time;

    private String gt_create_userid;

    private String gt_del_time;

    private String gt_del_userid;

    private String gt_del_username;

    private String gt_g_id;

    private String gt_hot_time;

    private String gt_id;

    /**
     * gt_isgood, gt_isreward and gt_status are kept as strings rather than booleans or enums. No
     * allowed set of values is checked, so any string, including empty or null, is accepted.
     */
    private String gt_isgood;

    private String gt_isreward;

    private String gt_lastreply_time;

    private String gt_like_num;

    private String gt_reward;

    private String gt_status;

    private String gt_title;
    
    /**
     * isPraise is a plain field whose accessors are getIsPraise and setIsPraise. Accessor-based
     * binding therefore sees a property named isPraise.
     */
    private String isPraise;
    
    private String name;
    
    private String see_answer_free_date;
    
    private String type;

    private String ua_sign_in_days;

    private String username;
    
	/**
	 * Each getter hands back the stored reference unchanged, or null if it was never set.
	 */
	public String getExp() {
		return exp;
	}
	public String getGt_comment_num() {
		return gt_comment_num;
	}
	public String getGt_content() {
		return gt_content;
	}
	public String getGt_create_time() {
		return gt_create_time;
	}
	public String getGt_create_userid() {
		return gt_create_userid;
	}
	public String getGt_del_time() {
		return gt_del_time;
	}
	public String getGt_del_userid() {
		return gt_del_userid;
	}
	public String getGt_del_username() {
		return gt_del_username;
	}
	public String getGt_g_id() {
		return gt_g_id;
	}
	public String getGt_hot_time() {
		return gt_hot_time;
	}
	public String getGt_id() {
		return gt_id;
	}
	public String getGt_isgood() {
		return gt_isgood;
	}
	public String getGt_isreward() {
		return gt_isreward;
	}
	public String getGt_lastreply_time() {
		return gt_lastreply_time;
	}
	public String getGt_like_num() {
		return gt_like_num;
	}
	public String getGt_reward() {
		return gt_reward;
	}
	public String getGt_status() {
		return gt_status;
	}
	public String getGt_title() {
		return gt_title;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public String getName() {
		return name;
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
	/**
	 * Each setter overwrites unconditionally. Passing null clears the value, and an empty string
	 * is stored as is.
	 */
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setGt_comment_num(String gt_comment_num) {
		this.gt_comment_num = gt_comment_num;
	}
	public void setGt_content(String gt_content) {
		this.gt_content = gt_content;
	}
	public void setGt_create_time(String gt_create_time) {
		this.gt_create_time = gt_create_time;
	}
	public void setGt_create_userid(String gt_create_userid) {
		this.gt_create_userid = gt_create_userid;
	}
	public void setGt_del_time(String gt_del_time) {
		this.gt_del_time = gt_del_time;
	}
	public void setGt_del_userid(String gt_del_userid) {
		this.gt_del_userid = gt_del_userid;
	}
	public void setGt_del_username(String gt_del_username) {
		this.gt_del_username = gt_del_username;
	}
	public void setGt_g_id(String gt_g_id) {
		this.gt_g_id = gt_g_id;
	}
	public void setGt_hot_time(String gt_hot_time) {
		this.gt_hot_time = gt_hot_time;
	}
	public void setGt_id(String gt_id) {
		this.gt_id = gt_id;
	}
	public void setGt_isgood(String gt_isgood) {
		this.gt_isgood = gt_isgood;
	}
	public void setGt_isreward(String gt_isreward) {
		this.gt_isreward = gt_isreward;
	}
	public void setGt_lastreply_time(String gt_lastreply_time) {
		this.gt_lastreply_time = gt_lastreply_time;
	}
	public void setGt_like_num(String gt_like_num) {
		this.gt_like_num = gt_like_num;
	}
	public void setGt_reward(String gt_reward) {
		this.gt_reward = gt_reward;
	}
	public void setGt_status(String gt_status) {
		this.gt_status = gt_status;
	}
	public void setGt_title(String gt_title) {
		this.gt_title = gt_title;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public void setName(String name) {
		this.name = name;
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

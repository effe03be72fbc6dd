/*
 * Stores one contact entry as a flat set of String fields, each with a plain getter and setter and
 * no validation, defaults or derived values. Number-like values such as at_times, message_times
 * and follower_num are strings, so they must be parsed before doing arithmetic: "3" + "4"
 * concatenates to "34" rather than giving 7. ContactRoot gathers instances of this class in a list
 * reached through getFollows.
 */
package com.cysania.iq.client.domain;

public class Contacts {
	
	/**
	 * at_times, contact_times, message_times, reply_times and follower_num hold number-like text.
	 * Null or non-numeric strings pass through untouched.
	 */
	private String at_times;
    private String contact_times;
    private String exp;
    /**
     * f_id, fuser_id and user_id are separate string identifiers. None of them is checked against
     * the others here.
     */
    private String f_id;
    private String follower_num;
    private String fuser_id;
    private String image_id;
    /**
     * ismyfan and ismyfollow are independent text flags, so both, either or neither may be set,
     * with any string value.
     */
    private String ismyfan;
    private String ismyfollow;
    private String message_times;
    private String nick_name;
    private String reply_times;
    private String see_answer_free_date;
    private String status;
    /**
     * ts_created is raw text with no format enforced, so any date handling belongs to the reader.
     */
    private String ts_created;
    private String type;
    private String user_id;
    private String username;
    
	public String getAt_times() {
		return at_times;
	}
	public String getContact_times() {
		return contact_times;
	}
	public String getExp() {
		return exp;
	}
	public String getF_id() {
		return f_id;
	}
	public String getFollower_num() {
		return follower_num;
	}
	public String getFuser_id() {
		return fuser_id;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getIsmyfan() {
		return ismyfan;
	}
	public String getIsmyfollow() {
		return ismyfollow;
	}
	public String getMessage_times() {
		return message_times;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getReply_times() {
		return reply_times;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getStatus() {
		return status;
	}
	public String getTs_created() {
		return ts_created;
	}
	public String getType() {
		return type;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Setters overwrite unconditionally, and passing null clears the value.
	 */
	public void setAt_times(String at_times) {
		this.at_times = at_times;
	}
	public void setContact_times(String contact_times) {
		this.contact_times = contact_times;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setF_id(String f_id) {
		this.f_id = f_id;
	}
	public void setFollower_num(String follower_num) {
		this.follower_num = follower_num;
	}
	public void setFuser_id(String fuser_id) {
		this.fuser_id = fuser_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setIsmyfan(String ismyfan) {
		this.ismyfan = ismyfan;
	}
	public void setIsmyfollow(String ismyfollow) {
		this.ismyfollow = ismyfollow;
	}
	public void setMessage_times(String message_times) {
		this.message_times = message_times;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setReply_times(String reply_times) {
		this.reply_times = reply_times;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTs_created(String ts_created) {
		this.ts_created = ts_created;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
    
	
    
}

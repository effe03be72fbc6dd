/*
 * Carries the strings of one feed entry plus a pics list, with one getter and setter per field and
 * nothing else. The list field is pics, but both of its accessors use the singular name getPic and
 * setPic. Unset fields read as null, and dateline, exp and ua_sign_in_days stay as text for the
 * caller to parse.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class FollowShow {
	private String body;

    private String dateline;

    private String exp;

    /**
     * feed_id, id and user_id are distinct string identifiers, and no relation among them is
     * enforced.
     */
    private String feed_id;

    private String id;

    private String image_id;

    private String nick_name;
    
    /**
     * Only non-String field. Its accessors are getPic and setPic, so accessor-based binding knows
     * it as pic.
     */
    private List<String> pics;

    private String see_answer_free_date;
    
    private String tip;

    private String title;

    private String type;
    
    private String ua_sign_in_days;

    private String user_id;

    private String username;

    /**
     * usertype sits beside type. Both are free text with no allowed values checked here.
     */
    private String usertype;

	public String getBody() {
		return body;
	}

	public String getDateline() {
		return dateline;
	}

	public String getExp() {
		return exp;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public String getId() {
		return id;
	}

	public String getImage_id() {
		return image_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public List<String> getPic() {
		return pics;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getTip() {
		return tip;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setFeed_id(String feed_id) {
		this.feed_id = feed_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	/**
	 * Stores the list reference as given, so the caller and this object share the same list.
	 */
	public void setPic(List<String> pics) {
		this.pics = pics;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
    
    
		
}

/*
 * Holds one user row of a user search reply as plain strings, one field per key. Each getter
 * returns the value last set, or null until set, with no parsing or checks.
 */
package com.cysania.iq.client.domain;

/**
 * One user in a user search result.
 */
public class SearchUsers {

	private String user_id;
	private String username;
	private String image_id;
	private String type;
	/**
	 * Kept as text exactly as received; nothing here parses it into a date.
	 */
	private String see_answer_free_date;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
}

/*
 * Carries one contact entry of the follow and fan lists as plain string fields with getters and
 * setters. Nothing here computes sortLetters or checks follow_state, so whoever fills the object
 * must set both. Every field reads null until set.
 */
package com.cysania.iq.client.domain;

/**
 * One contact in the follow/fan lists, with the first letter of the pinyin name (sortLetters) the list is sorted and grouped by. follow_state: "0" not followed, "1" followed, "2" each other.
 */
public class SortModel {

	private String name;
	private String username;
	private String user_id;
	/**
	 * Set by whoever builds the entry; nothing in this class derives it from name or username.
	 */
	private String sortLetters;
	private String potraitUrl;
	/**
	 * A String code, not a number or enum, so tests must compare text, e.g.
	 * "1".equals(getFollow_state()), never ==.
	 */
	private String follow_state;
	private String see_answer_free_date;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getPotraitUrl() {
		return potraitUrl;
	}

	public void setPotraitUrl(String potraitUrl) {
		this.potraitUrl = potraitUrl;
	}

	public String getFollow_state() {
		return follow_state;
	}

	public void setFollow_state(String follow_state) {
		this.follow_state = follow_state;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

package com.cysania.iq.client.domain;

/**
 * One saved search keyword (table of <user>searchhistory.db, kept with xUtils DbUtils; id is the auto-increment key).
 */
public class SearchHistory {

	private int id;
	private String key;

	public SearchHistory() {
	}

	public SearchHistory(String key) {
		this.key = key;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}

/*
 * Mutable user entry with an id, name, image, type, free date and sort letters. It is built either
 * empty or from five values through the constructor.
 */
package com.cysania.iq.client.domain;

public class AtSomebodyBean {

	private String user_id;
	private String username;
	private String image_id;
	/**
	 * Neither constructor sets sortLetters, so it stays null until setSortLetters runs.
	 */
	private String sortLetters;
	private String type;
	private String freeDate;
	/**
	 * Copies five arguments straight into fields without checks. The order is user_id, username,
	 * image_id, type, freeDate, so callers must pass image_id before type.
	 */
	public AtSomebodyBean(String user_id, String username, String image_id,
			String type, String freeDate) {
		super();
		this.user_id = user_id;
		this.username = username;
		this.image_id = image_id;
		this.type = type;
		this.freeDate = freeDate;
	}
	/**
	 * The no-arg form leaves every field null, for callers that fill the entry through setters.
	 */
	public AtSomebodyBean() {
		super();
	}
	public String getFreeDate() {
		return freeDate;
	}
	public void setFreeDate(String freeDate) {
		this.freeDate = freeDate;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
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

}

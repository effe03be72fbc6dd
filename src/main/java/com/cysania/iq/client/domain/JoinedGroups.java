/*
 * Describes one group from the user's joined list; it is keyed by gj_g_id rather than the id used
 * in GroupInfo, so code passing data between the two must copy the id across by hand.
 */
package com.cysania.iq.client.domain;

import java.io.Serializable;

/**
 * One group the user has joined (also handed on in a Bundle, hence Serializable).
 */
public class JoinedGroups implements Serializable {

	/**
	 * Every field is a String and so serializable; a new field of another type must also be
	 * Serializable or transient, or writing the Bundle fails with NotSerializableException.
	 */
	private String gj_g_id;
	private String name;
	private String pic_url;
	private String description;
	private String gj_status;
	private String username;
	private String nickname;
	/**
	 * Counts held as text; parse them before any sum.
	 */
	private String join_num;
	private String score_num;

	public String getGj_g_id() {
		return gj_g_id;
	}

	public void setGj_g_id(String gj_g_id) {
		this.gj_g_id = gj_g_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGj_status() {
		return gj_status;
	}

	public void setGj_status(String gj_status) {
		this.gj_status = gj_status;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getJoin_num() {
		return join_num;
	}

	public void setJoin_num(String join_num) {
		this.join_num = join_num;
	}

	public String getScore_num() {
		return score_num;
	}

	public void setScore_num(String score_num) {
		this.score_num = score_num;
	}
}

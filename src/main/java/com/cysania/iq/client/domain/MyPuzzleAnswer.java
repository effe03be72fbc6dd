/*
 * Holds one item as twelve String fields with plain getters and setters. There is no validation or
 * conversion, and every field stays null until set.
 */
package com.cysania.iq.client.domain;

public class MyPuzzleAnswer {
	private String answer;
	private String ctime;
	private String image_id;
	/**
	 * isanswer and isbuy are Strings, so callers test them by text comparison. Nothing here
	 * restricts their values.
	 */
	private String isanswer;
	private String isbuy;
	private String p_id;
	/**
	 * As text, "10" sorts before "9", so parse this field before ordering by it.
	 */
	private String rank;
	private String sp_uid;
	/**
	 * tip_list is a single String, not a collection, and tip_num is separate. Nothing here keeps
	 * the two consistent.
	 */
	private String tip_list;
	private String tip_num;
	private String user_id;
	private String username;
	public String getAnswer() {
		return answer;
	}
	public String getCtime() {
		return ctime;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getIsanswer() {
		return isanswer;
	}
	public String getIsbuy() {
		return isbuy;
	}
	public String getP_id() {
		return p_id;
	}
	public String getRank() {
		return rank;
	}
	public String getSp_uid() {
		return sp_uid;
	}
	public String getTip_list() {
		return tip_list;
	}
	public String getTip_num() {
		return tip_num;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setIsanswer(String isanswer) {
		this.isanswer = isanswer;
	}
	public void setIsbuy(String isbuy) {
		this.isbuy = isbuy;
	}
	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setSp_uid(String sp_uid) {
		this.sp_uid = sp_uid;
	}
	public void setTip_list(String tip_list) {
		this.tip_list = tip_list;
	}
	public void setTip_num(String tip_num) {
		this.tip_num = tip_num;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}

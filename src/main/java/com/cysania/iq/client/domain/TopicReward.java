/*
 * Records one topic reward as seven String fields, each with a getter and setter; nothing is
 * derived or checked. gtr_score in particular stays text, so totals over many rewards need parsing
 * by the caller.
 */
package com.cysania.iq.client.domain;

/**
 *   话题奖励
 *
 */
public class TopicReward {

	private String gtr_gt_id;
	private String gtr_id;
	private String gtr_reasion;
	private String gtr_score;
	private String gtr_time;
	private String gtr_userid;
	private String username;
	/**
	 * Accessor names keep the gtr_ prefix of their fields, so each bean property has the same name
	 * as its field.
	 */
	public String getGtr_gt_id() {
		return gtr_gt_id;
	}
	public String getGtr_id() {
		return gtr_id;
	}
	public String getGtr_reasion() {
		return gtr_reasion;
	}
	public String getGtr_score() {
		return gtr_score;
	}
	public String getGtr_time() {
		return gtr_time;
	}
	public String getGtr_userid() {
		return gtr_userid;
	}
	public String getUsername() {
		return username;
	}
	public void setGtr_gt_id(String gtr_gt_id) {
		this.gtr_gt_id = gtr_gt_id;
	}
	public void setGtr_id(String gtr_id) {
		this.gtr_id = gtr_id;
	}
	public void setGtr_reasion(String gtr_reasion) {
		this.gtr_reasion = gtr_reasion;
	}
	public void setGtr_score(String gtr_score) {
		this.gtr_score = gtr_score;
	}
	public void setGtr_time(String gtr_time) {
		this.gtr_time = gtr_time;
	}
	public void setGtr_userid(String gtr_userid) {
		this.gtr_userid = gtr_userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}

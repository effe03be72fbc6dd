/*
 * Holds the detail of one group topic as thirty-four String fields plus a List<String> of
 * pictures, each with a plain getter and setter. Many names match those in TopicsInGroup (most gt_
 * fields, image_id, see_answer_free_date, type, username), so the two can be paired field by
 * field. Fields such as groupName, collected, gt_collectnum, shareDesc and the right flags exist
 * only here, while exp and isPraise exist only in TopicsInGroup. Nothing is computed, and every
 * field is null until set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * 小组话题详情
 * 
 */
public class TopicContentBean {
	/**
	 * The flags hasCreateUserGroupAdminRight, hasGroupAdminRight and userGroupRight are Strings,
	 * not booleans, so any permission check depends on how the caller reads the text. Nothing here
	 * gives them a default, so an unset flag reads as null.
	 */
	private String hasCreateUserGroupAdminRight;
	private String hasGroupAdminRight;
	private String gj_status;
	private String groupTopicUserLevel;
	private String gt_reward;
	private String image_id;
	private String see_answer_free_date;
	/**
	 * Fields with num in their name are Strings like the rest, so adding or comparing them needs
	 * parsing first. No setter adjusts one of them when another field changes.
	 */
	private String gt_comment_num;
	private String gt_title;
	private String ua_sign_in_days;
	private String gt_id;
	private String username;
	private String collected;
	private String status;
	private String userGroupRight;
	private String gt_content;
	private String gt_collectnum;
	private String gt_status;
	/**
	 * The time fields (gt_lastreply_time, gt_hot_time, gt_del_time, gt_create_time) are also
	 * Strings, and no format is fixed here. Ordering them correctly depends on how they were
	 * written.
	 */
	private String gt_lastreply_time;
	private String groupName;
	private String gt_hot_time;
	private String gt_like_num;
	private String gt_del_username;
	private String shareDesc;
	private String type;
	private String gt_isgood;
	private String gt_del_time;
	private String gt_isreward;
	private String gt_del_userid;
	private String groupId;
	private String gt_create_time;
	private String praise;
	private String gt_g_id;
	private String gt_create_userid;
	/**
	 * pic is the only field that is not a String; it keeps whatever list reference setPic
	 * received, which may be null.
	 */
	private List<String> pic;

	/**
	 * Accessors come in two blocks, all getters and then all setters, each sorted alphabetically
	 * rather than in field order. A new field's pair therefore belongs in both blocks.
	 */
	public String getCollected() {
		return collected;
	}

	public String getGj_status() {
		return gj_status;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupTopicUserLevel() {
		return groupTopicUserLevel;
	}

	public String getGt_collectnum() {
		return gt_collectnum;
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

	public String getHasCreateUserGroupAdminRight() {
		return hasCreateUserGroupAdminRight;
	}

	public String getHasGroupAdminRight() {
		return hasGroupAdminRight;
	}

	public String getImage_id() {
		return image_id;
	}

	/**
	 * getPic returns that same list rather than a copy, so adding or removing entries through it
	 * changes this bean's pictures.
	 */
	public List<String> getPic() {
		return pic;
	}

	public String getPraise() {
		return praise;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}

	public String getUserGroupRight() {
		return userGroupRight;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Setters overwrite with no check and accept null, and each one touches only its own field.
	 */
	public void setCollected(String collected) {
		this.collected = collected;
	}

	public void setGj_status(String gj_status) {
		this.gj_status = gj_status;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupTopicUserLevel(String groupTopicUserLevel) {
		this.groupTopicUserLevel = groupTopicUserLevel;
	}

	public void setGt_collectnum(String gt_collectnum) {
		this.gt_collectnum = gt_collectnum;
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

	public void setHasCreateUserGroupAdminRight(
			String hasCreateUserGroupAdminRight) {
		this.hasCreateUserGroupAdminRight = hasCreateUserGroupAdminRight;
	}

	public void setHasGroupAdminRight(String hasGroupAdminRight) {
		this.hasGroupAdminRight = hasGroupAdminRight;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}

	public void setUserGroupRight(String userGroupRight) {
		this.userGroupRight = userGroupRight;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}

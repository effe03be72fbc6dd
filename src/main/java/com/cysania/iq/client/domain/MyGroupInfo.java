/*
 * Carries one group of the user's list for the older group screens, with group-prefixed names
 * unlike the snake_case names of GroupInfo and JoinedGroups. All values are Strings and start as
 * null.
 */
package com.cysania.iq.client.domain;

/**
 * One group of the user's group list (older group pages).
 */
public class MyGroupInfo {

	private String groupID;
	private String groupUserID;
	/**
	 * groupStatus_ and groupStatus differ only by the trailing underscore and are separate values;
	 * setting one leaves the other unchanged, so check which getter a screen reads before changing
	 * either.
	 */
	private String groupStatus_;
	private String groupStatus;
	private String groupName;
	private String groupDescription;
	private String groupImgUrl;
	private String groupNickName;
	/**
	 * A count held as text, such as "8"; parse it before comparing or adding.
	 */
	private String groupJoinNum;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getGroupUserID() {
		return groupUserID;
	}

	public void setGroupUserID(String groupUserID) {
		this.groupUserID = groupUserID;
	}

	public String getGroupStatus_() {
		return groupStatus_;
	}

	public void setGroupStatus_(String groupStatus_) {
		this.groupStatus_ = groupStatus_;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	public String getGroupImgUrl() {
		return groupImgUrl;
	}

	public void setGroupImgUrl(String groupImgUrl) {
		this.groupImgUrl = groupImgUrl;
	}

	public String getGroupNickName() {
		return groupNickName;
	}

	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}

	public String getGroupJoinNum() {
		return groupJoinNum;
	}

	public void setGroupJoinNum(String groupJoinNum) {
		this.groupJoinNum = groupJoinNum;
	}
}

/*
 * Data holder for one group's page: identity, description, the caller's membership, the join and
 * visibility settings, the creator, and counters. Every field is a String copied in and out
 * unchanged, so flags such as gj_status must be compared as text and counts parsed before use.
 */
package com.cysania.iq.client.domain;

/**
 * A group as its page shows it. gj_status: "1" the user is a member; apply_type/open_type: how one joins and who sees it.
 */
public class GroupInfo {

	private String id;
	private String name;
	private String pic_url;
	private String description;
	private String gj_status;
	private String apply_type;
	private String open_type;
	/**
	 * The creator is kept three ways, create_userid, createUserName and nickname, and nothing here
	 * keeps them in step; set each one from the reply.
	 */
	private String create_userid;
	private String createUserName;
	private String nickname;
	/**
	 * join_num and score_num are numbers as text, such as "12", and stay null when the reply
	 * leaves them out.
	 */
	private String join_num;
	private String score_num;
	/**
	 * Read only through its getter; its format is not checked here.
	 */
	private String buy_rewards;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	public String getOpen_type() {
		return open_type;
	}

	public void setOpen_type(String open_type) {
		this.open_type = open_type;
	}

	public String getCreate_userid() {
		return create_userid;
	}

	public void setCreate_userid(String create_userid) {
		this.create_userid = create_userid;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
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

	public String getBuy_rewards() {
		return buy_rewards;
	}

	public void setBuy_rewards(String buy_rewards) {
		this.buy_rewards = buy_rewards;
	}
}

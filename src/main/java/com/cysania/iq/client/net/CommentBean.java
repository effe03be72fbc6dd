/*
 * Plain string holder for one topic comment. Each setter stores its argument unchanged and each
 * getter returns it. No field is parsed, trimmed or validated, so number-like values such as layer
 * or vote stay text.
 */
package com.cysania.iq.client.net;

/**
 * 话题评论信息类：GroupUtils.getTopicCommentint 按评论 JSON 逐项填入，旧版话题详情页逐项读出。
 * 所有字段都是字符串，未设置时为 null。
 */
public class CommentBean {

	private String c_id;
	private String from_user_id;
	/**
	 * Text, so ordering comments by layer needs a numeric parse; as strings, "10" sorts before
	 * "9".
	 */
	private String layer;
	private String username;
	private String context;
	/**
	 * Stored exactly as received; no date format is assumed here.
	 */
	private String ctime;
	private String image_id;
	/**
	 * Also text, so it must be parsed before any arithmetic such as adding a vote.
	 */
	private String vote;
	private String reply_content;

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getVote() {
		return vote;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
}

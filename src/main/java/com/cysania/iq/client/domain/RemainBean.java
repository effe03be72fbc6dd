/*
 * Holds one comment-thread record on a question as a mutable bean: ids linking the question,
 * answer, follow-up and the two users, plus text, time, read and hide flags and display fields.
 * Every field is a String with a public getter and setter and no checks, so any value, including
 * null, is stored as given.
 */
package com.cysania.iq.client.domain;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class RemainBean {
	/**
	 *   评论的id
	 */
	private String c_id;
	/**
	 * 问题的ID
	 */
	private String q_id;
	/**
	 * 来源用户ID
	 */
	private String from_user_id;
	/**
	 * 目的用户ID
	 */
	private String to_user_id;
	/**
	 * 评论内容
	 */
	private String context;
	/**
	 * 评论时间
	 */
	private String ctime;
	/**
	 * 1未读，9已读
	 */
	private String isread;
	/**
	 * 评论状态，1：评论，2：追问，3：认错，4：追问回复，5：追问回复
	 * 当 status =  1   表示评论；   status =  2  表示追问；
	 * status =  3  表示认错 ；    status =  4  表示追问回复 (问)；
	 * status =  5  表示追问回复(答)；
	 */
	private String status;
	/**
	 * 点赞
	 */
	private String vote;
	/**
	 * 层级
	 */
	private String layer;
	/**
	 * 回复内容
	 */
	private String reply_content;
	/**
	 *当 hide = 0 时，表示没有隐藏，就是所有；
	 *当 hide= 1 时，代表隐藏 ，不查询
	 */
	private String hide;
	/**
	 * 0：android machine , 1:ios machine
	 */
	private String phonetype;
	/**
	 * 评论类别，c_type=9 学神回答
	 */
	private String c_type;
	/**
	 * 答案ID
	 */
	private String m_id;
	/**
	 * 追问ID
	 */
	private String mq_id;
	/**
	 * Unlike the fields above, username and image_id carry no documented codes; both are plain
	 * Strings set only through their setters.
	 */
	private String username;
	private String image_id;
	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
	public String getC_id() {
		return c_id;
	}
	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}
	public String getQ_id() {
		return q_id;
	}
	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}
	public String getFrom_user_id() {
		return from_user_id;
	}
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	public String getTo_user_id() {
		return to_user_id;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getContext() {
		return context;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getCtime() {
		return ctime;
	}
	/**
	 * Only "1" (unread) and "9" (read) are documented, but any string is accepted, so a reader
	 * testing for one of them should decide how to treat anything else.
	 */
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public String getIsread() {
		return isread;
	}
	/**
	 * The codes 1 to 5 listed on the field are not enforced, and since they are Strings callers
	 * must compare with equals, e.g. "2".equals(getStatus()) for a follow-up, never ==.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setVote(String vote) {
		this.vote = vote;
	}
	public String getVote() {
		return vote;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	public String getLayer() {
		return layer;
	}
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	public String getReply_content() {
		return reply_content;
	}
	/**
	 * Stores the flag only; this bean does no filtering on "0" or "1" itself.
	 */
	public void setHide(String hide) {
		this.hide = hide;
	}
	public String getHide() {
		return hide;
	}
	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
	public String getPhonetype() {
		return phonetype;
	}
	public void setC_type(String c_type) {
		this.c_type = c_type;
	}
	public String getC_type() {
		return c_type;
	}
	public void setM_id(String m_id) {
		this.m_id = m_id;
	}
	public String getM_id() {
		return m_id;
	}
	public void setMq_id(String mq_id) {
		this.mq_id = mq_id;
	}
	public String getMq_id() {
		return mq_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsername() {
		return username;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getImage_id() {
		return image_id;
	}
}

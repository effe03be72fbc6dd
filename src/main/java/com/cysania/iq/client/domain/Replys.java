/*
 * Mutable record of one reply on a question's detail page, holding several ids (c_id, m_id, mq_id,
 * q_id), sender and recipient user ids, text fields, flags and a timestamp. Every field is a
 * String, including flags such as hide and isread and the vote count, so callers match or parse
 * text; nothing is converted or checked. Each field has a matching getter and setter with no other
 * logic, so an instance is filled field by field and read back unchanged.
 */
package com.cysania.iq.client.domain;

/**
 * 
 * @description 提问详情页面的回复
 */
public class Replys {
	private String c_id; 
	private String c_type; 
	/**
	 * context and reply_content are separate fields; neither is filled from the other.
	 */
	private String context; 
	/**
	 * Timestamp kept as unparsed text.
	 */
	private String ctime; 
	private String from_user_id; //答案回复者id
	/**
	 * Flags like hide and isread are plain text, so a test must match the exact string the data
	 * uses; an unset flag is null, not false.
	 */
	private String hide; 
	private String image_id; 
	private String isread; 
	private String layer; 
	private String m_id; 
	private String mq_id; 
	private String phonetype; 
	private String q_id; 
	private String reply_content; 
	private String see_answer_free_date;
	private String status; 
	private String title; 
	/**
	 * Paired with from_user_id, but the class does not require both to be set or to differ.
	 */
	private String to_user_id; 
	private String type; 
	private String username; //答案回复者姓名
	/**
	 * A count held as text; as Strings "12" sorts before "9", so parse before ordering replies by
	 * vote.
	 */
	private String vote; 
	/**
	 * Getters return fields as stored; any field never set returns null.
	 */
	public String getC_id() {
		return c_id;
	}
	public String getC_type() {
		return c_type;
	}
	public String getContext() {
		return context;
	}
	public String getCtime() {
		return ctime;
	}
	public String getFrom_user_id() {
		return from_user_id;
	}
	public String getHide() {
		return hide;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getIsread() {
		return isread;
	}
	public String getLayer() {
		return layer;
	}
	public String getM_id() {
		return m_id;
	}
	public String getMq_id() {
		return mq_id;
	}
	public String getPhonetype() {
		return phonetype;
	}
	public String getQ_id() {
		return q_id;
	}
	public String getReply_content() {
		return reply_content;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getTo_user_id() {
		return to_user_id;
	}
	public String getType() {
		return type;
	}
	public String getUsername() {
		return username;
	}
	public String getVote() {
		return vote;
	}
	/**
	 * Setters assign with no validation, and passing null clears the field.
	 */
	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
	public void setC_type(String c_type) {
		this.c_type = c_type;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}
	public void setHide(String hide) {
		this.hide = hide;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	public void setM_id(String m_id) {
		this.m_id = m_id;
	}
	public void setMq_id(String mq_id) {
		this.mq_id = mq_id;
	}
	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVote(String vote) {
		this.vote = vote;
	}
	
	
	
}

package com.cysania.iq.client.domain;

import java.util.List;

/**
 * One question as the answer screen gets it: every field of Questions plus the options, title,
 * album, copyright and inspection fields that only the single-question reply carries. All values
 * stay Strings (lists for the option texts and topic tags) and start as null.
 */
public class QuestionInfo extends Questions {

	private List<String> select_answer;
	private String qc_title;
	private String albumId;
	private String albumName;
	private String albumUserId;
	private String copyright;
	private String isreward;
	private String lastInspectTime;
	private List<Object> topicTag;
	private String isKeng;

	public List<String> getSelect_answer() {
		return select_answer;
	}

	public void setSelect_answer(List<String> select_answer) {
		this.select_answer = select_answer;
	}

	public String getQc_title() {
		return qc_title;
	}

	public void setQc_title(String qc_title) {
		this.qc_title = qc_title;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumUserId() {
		return albumUserId;
	}

	public void setAlbumUserId(String albumUserId) {
		this.albumUserId = albumUserId;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getIsreward() {
		return isreward;
	}

	public void setIsreward(String isreward) {
		this.isreward = isreward;
	}

	public String getLastInspectTime() {
		return lastInspectTime;
	}

	public void setLastInspectTime(String lastInspectTime) {
		this.lastInspectTime = lastInspectTime;
	}

	public List<Object> getTopicTag() {
		return topicTag;
	}

	public void setTopicTag(List<Object> topicTag) {
		this.topicTag = topicTag;
	}

	// uqr_type is Questions' field (one field only, or Gson refuses the class)
	public String getuqr_type() {
		return getUqrType();
	}

	public void setUqr_type(String uqr_type) {
		setUqrType(uqr_type);
	}

	public String getIsKeng() {
		return isKeng;
	}

	public void setIsKeng(String isKeng) {
		this.isKeng = isKeng;
	}
}

/*
 * Holds one topic entry as strings plus a list of picture strings, with getters, setters and a
 * short toString. The list lives in pics, but its setter is setPic while its getter is getPics.
 * Tools that pair accessors by name therefore treat pic as write-only and pics as read-only, two
 * separate properties.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class FindTopics {
	
	/**
	 * Counts such as gt_comment_num and gt_like_num are strings, so the caller must parse them and
	 * decide how to treat null or bad input.
	 */
	private String gt_comment_num;

    private String gt_content;

    private String gt_create_time;

    private String gt_create_userid;

    private String gt_g_id;

    private String gt_id;

    private String gt_isgood;

    private String gt_lastreply_time;

    private String gt_like_num;

    private String gt_reward;

    private String gt_status;

    private String gt_title;
    
    private String name;
    
    /**
     * pic_url is a single string kept apart from the pics list. Nothing here keeps the two
     * consistent.
     */
    private String pic_url;
    
    private List<String> pics;
    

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

	public String getGt_g_id() {
		return gt_g_id;
	}

	public String getGt_id() {
		return gt_id;
	}

	public String getGt_isgood() {
		return gt_isgood;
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

	public String getName() {
		return name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public List<String> getPics() {
		return pics;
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

	public void setGt_g_id(String gt_g_id) {
		this.gt_g_id = gt_g_id;
	}

	public void setGt_id(String gt_id) {
		this.gt_id = gt_id;
	}

	public void setGt_isgood(String gt_isgood) {
		this.gt_isgood = gt_isgood;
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

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This setter for pics is named setPic, singular, so writes go through pic while reads use
	 * getPics.
	 */
	public void setPic(List<String> pics) {
		this.pics = pics;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	/**
	 * Prints only name and pics. With name "a" and pics never set, for example, the result is
	 * FindTopics [name=a, pics=null].
	 */
	@Override
	public String toString() {
		return "FindTopics [name=" + name + ", pics=" + pics + "]";
	}
    
    
    
}

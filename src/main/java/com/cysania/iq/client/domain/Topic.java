/*
 * Read-only view of one discussion topic in a group: the topic's own fields, its author's profile
 * details, picture ids and whether it is liked. Fields are package-private with getters only, so
 * values can be assigned only by code in this package or by reflection.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class Topic {
	String gt_id;//话题ID
	String gt_g_id;//圈子ID
	String gt_title;//标题
	String gt_content;//内容摘要（截取200个字符）
	String gt_status;//状态（0-回复锁定，1-回复不锁定,2-关闭话题）
	String gt_isgood;//是否精华（0-非精华，1-精华）
	/**
	 * Counts such as likes and replies are Strings, so they must be parsed, e.g. with
	 * Integer.parseInt, before any arithmetic or numeric comparison.
	 */
	String gt_like_num;//赞数量
	String gt_comment_num;//回复数量
	String gt_reward;//悬赏 
	String gt_create_userid;//创建者id
	String gt_create_time;//创建时间
	String gt_lastreply_time;//最后回复时间
	String name;//圈子名称
	
	String username;//用户名
	String type;//认证类型 0：非认证用户 1：教师 2：企业人员 3：政府人员
	String see_answer_free_date;
	String exp;//经验值
	String ua_sign_in_days;//连续签到的天数
	
	List<String> pic;//图片ID列表
	String isPraise;//是否赞
	
	public String getGt_id() {
		return gt_id;
	}
	public String getGt_g_id() {
		return gt_g_id;
	}
	public String getGt_title() {
		return gt_title;
	}
	public String getGt_content() {
		return gt_content;
	}
	public String getGt_status() {
		return gt_status;
	}
	public String getGt_isgood() {
		return gt_isgood;
	}
	public String getGt_like_num() {
		return gt_like_num;
	}
	public String getGt_comment_num() {
		return gt_comment_num;
	}
	public String getGt_reward() {
		return gt_reward;
	}
	public String getGt_create_userid() {
		return gt_create_userid;
	}
	public String getGt_create_time() {
		return gt_create_time;
	}
	public String getGt_lastreply_time() {
		return gt_lastreply_time;
	}
	public String getName() {
		return name;
	}
	public String getUsername() {
		return username;
	}
	public String getType() {
		return type;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getExp() {
		return exp;
	}
	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * topic; it is null if never assigned.
	 */
	public List<String> getPic() {
		return pic;
	}
	public String getIsPraise() {
		return isPraise;
	}
}

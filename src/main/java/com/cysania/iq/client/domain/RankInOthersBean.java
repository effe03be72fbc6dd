/*
 * Mutable holder for one entry of a leaderboard shown for another user, combining profile values
 * (user_id, username, image_id, exp, score, achievement), rt_-prefixed leaderboard-record values
 * and ua_-prefixed per-user counters. Every value is kept as a String, counts and dates included,
 * so any arithmetic, ordering or date handling must parse it first. Each field has a plain getter
 * and setter with no other logic, so an instance is filled through setters after the default
 * constructor and read back unchanged.
 */
package com.cysania.iq.client.domain;

/**
 * 
 * @description 查看他人排行榜使用
 */
public class RankInOthersBean {
	/**
	 * Unprefixed fields such as achievement, exp, score and user_id sit beside rt_ fields such as
	 * rt_achievement, rt_exp, rt_score and rt_userid; the class never syncs a pair, so each keeps
	 * whatever its own setter last stored.
	 */
	private String achievement; // 成就称号
	private String exp; // 经验值
	private String image_id; // 头像id
	private String rt_achievement; // 排行榜 成就称号
	/**
	 * Counts like this are text, and String order puts "10" before "9", so a caller ranking
	 * entries must parse them before comparing.
	 */
	private String rt_comment; // 排行榜 问答总数
	private String rt_correct_num; // 排行榜 正确数
	/**
	 * Stored unparsed; no date format is imposed here.
	 */
	private String rt_date; // 排行榜 时间
	private String rt_exp; // 排行榜 经验值
	private String rt_id; // 排行榜 排行榜记录的id
	private String rt_question; // 排行榜 提问总数
	/**
	 * rt_score and rt_score_get are independent; neither is derived from the other.
	 */
	private String rt_score; // 积分值
	private String rt_score_get; // 赢的积分
	private String rt_sign_days; // 排行榜 签到次数
	private String rt_topic; // 排行榜 主题总数
	private String rt_type; // 排行榜 排行榜的类型
	private String rt_type1; // 排行榜 知识、数学、推理、考研
	/**
	 * rt_type2 to rt_type5 carry no label, but with rt_type1 they form five parallel slots that
	 * match ua_type1 to ua_type5 further down.
	 */
	private String rt_type4;
	private String rt_type5;
	private String rt_type2;
	private String rt_type3;
	/**
	 * Each rt_type getter returns the stored reference as is, which is null until its setter runs.
	 */
	public String getRt_type1() {
		return rt_type1;
	}
	public String getRt_type4() {
		return rt_type4;
	}
	public String getRt_type5() {
		return rt_type5;
	}
	public String getRt_type2() {
		return rt_type2;
	}
	public String getRt_type3() {
		return rt_type3;
	}
	/**
	 * Setters keep the argument as given, including null or an empty string, with no check.
	 */
	public void setRt_type1(String rt_type1) {
		this.rt_type1 = rt_type1;
	}
	public void setRt_type4(String rt_type4) {
		this.rt_type4 = rt_type4;
	}
	public void setRt_type5(String rt_type5) {
		this.rt_type5 = rt_type5;
	}
	public void setRt_type2(String rt_type2) {
		this.rt_type2 = rt_type2;
	}
	public void setRt_type3(String rt_type3) {
		this.rt_type3 = rt_type3;
	}
	/**
	 * These fields are declared after the rt_type accessors; that order does not matter, and like
	 * the fields above they all start as null.
	 */
	private String rt_userid; // 用户id
	private String rt_wrong_num; // 排行榜 错误数
	private String score; // 积分值
	/**
	 * Kept as plain text like rt_date; nothing here compares it with the current time.
	 */
	private String see_answer_free_date;
	private String type;
	private String ua_correct_num; // 正确数
	private String ua_sign_in_all_days; // 签到总次数
	private String ua_type1; // 知识、数学、推理、考研
	/**
	 * ua_type2 to ua_type5 parallel rt_type2 to rt_type5 but are stored separately; setting one
	 * group never changes the other.
	 */
	private String ua_type2;
	private String ua_type3;
	private String ua_type4;
	private String ua_type5;
	private String ua_wrong_num; // 错误次数
	private String user_id; // 用户id
	private String username; // 用户名字
	/**
	 * Getters return the field directly, and since Strings are immutable a caller cannot change
	 * the bean through a returned value.
	 */
	public String getAchievement() {
		return achievement;
	}
	public String getExp() {
		return exp;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getRt_achievement() {
		return rt_achievement;
	}
	public String getRt_comment() {
		return rt_comment;
	}
	public String getRt_correct_num() {
		return rt_correct_num;
	}
	public String getRt_date() {
		return rt_date;
	}
	public String getRt_exp() {
		return rt_exp;
	}
	public String getRt_id() {
		return rt_id;
	}
	public String getRt_question() {
		return rt_question;
	}
	public String getRt_score() {
		return rt_score;
	}
	public String getRt_score_get() {
		return rt_score_get;
	}
	public String getRt_sign_days() {
		return rt_sign_days;
	}
	public String getRt_topic() {
		return rt_topic;
	}
	public String getRt_type() {
		return rt_type;
	}
	public String getRt_userid() {
		return rt_userid;
	}
	public String getRt_wrong_num() {
		return rt_wrong_num;
	}
	public String getScore() {
		return score;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public String getType() {
		return type;
	}
	public String getUa_correct_num() {
		return ua_correct_num;
	}
	public String getUa_sign_in_all_days() {
		return ua_sign_in_all_days;
	}

	public String getUa_type1() {
		return ua_type1;
	}
	public String getUa_type2() {
		return ua_type2;
	}
	public String getUa_type3() {
		return ua_type3;
	}
	public String getUa_type4() {
		return ua_type4;
	}
	public String getUa_type5() {
		return ua_type5;
	}
	public String getUa_wrong_num() {
		return ua_wrong_num;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * The last setter call wins, and setting null clears a value previously stored.
	 */
	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setRt_achievement(String rt_achievement) {
		this.rt_achievement = rt_achievement;
	}
	public void setRt_comment(String rt_comment) {
		this.rt_comment = rt_comment;
	}
	public void setRt_correct_num(String rt_correct_num) {
		this.rt_correct_num = rt_correct_num;
	}
	public void setRt_date(String rt_date) {
		this.rt_date = rt_date;
	}
	public void setRt_exp(String rt_exp) {
		this.rt_exp = rt_exp;
	}
	public void setRt_id(String rt_id) {
		this.rt_id = rt_id;
	}
	public void setRt_question(String rt_question) {
		this.rt_question = rt_question;
	}
	public void setRt_score(String rt_score) {
		this.rt_score = rt_score;
	}
	public void setRt_score_get(String rt_score_get) {
		this.rt_score_get = rt_score_get;
	}
	public void setRt_sign_days(String rt_sign_days) {
		this.rt_sign_days = rt_sign_days;
	}
	public void setRt_topic(String rt_topic) {
		this.rt_topic = rt_topic;
	}
	public void setRt_type(String rt_type) {
		this.rt_type = rt_type;
	}
	public void setRt_userid(String rt_userid) {
		this.rt_userid = rt_userid;
	}
	public void setRt_wrong_num(String rt_wrong_num) {
		this.rt_wrong_num = rt_wrong_num;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUa_correct_num(String ua_correct_num) {
		this.ua_correct_num = ua_correct_num;
	}
	public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
		this.ua_sign_in_all_days = ua_sign_in_all_days;
	}

	public void setUa_type1(String ua_type1) {
		this.ua_type1 = ua_type1;
	}
	public void setUa_type2(String ua_type2) {
		this.ua_type2 = ua_type2;
	}
	public void setUa_type3(String ua_type3) {
		this.ua_type3 = ua_type3;
	}
	public void setUa_type4(String ua_type4) {
		this.ua_type4 = ua_type4;
	}
	public void setUa_type5(String ua_type5) {
		this.ua_type5 = ua_type5;
	}
	public void setUa_wrong_num(String ua_wrong_num) {
		this.ua_wrong_num = ua_wrong_num;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}

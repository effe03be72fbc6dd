/*
 * Each instance is one user's entry in a ranking list, kept as sixteen String fields with plain
 * accessors and no conversion or validation. Scores, counts and day totals are text, so any
 * ordering or arithmetic must parse them first, and unset fields read as null.
 */
package com.cysania.iq.client.domain;

/**
 * 好友排名bean
 * 
 */
public class RankInFriendsBean {
	private String user_id;
	private String username;
	private String image_id;
	private String type;
	/**
	 * Sorting entries by this string misorders them: "95".compareTo("100") is positive, so 95
	 * would sort above 100. Compare the parsed numbers instead.
	 */
	private String score;
	private String exp;
	private String ua_wrong_num;
	private String ua_correct_num;
	/**
	 * ua_type1 to ua_type5 are five separate fields with no array behind them. Code that walks
	 * them in a loop must name each getter, getUa_type1 through getUa_type5.
	 */
	private String ua_type1;
	private String ua_type2;
	private String ua_type3;
	private String ua_type4;
	private String ua_type5;
	private String ua_sign_in_all_days;
	private String achievement;
	/**
	 * Has the same name as the field in Questions, but the two classes share no code. A value set
	 * on one object never reaches the other.
	 */
	private String see_answer_free_date;

	public String getAchievement() {
		return achievement;
	}

	public String getExp() {
		return exp;
	}

	public String getImage_id() {
		return image_id;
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

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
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

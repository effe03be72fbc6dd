/*
 * Holds one ranking record as 34 mutable String properties, each written by a setter and returned
 * unchanged by its getter. Nothing is parsed, validated or derived, so every count, score or date
 * stays text and anything unset reads as null. Several values come in parallel groups (an
 * unprefixed or ua_ version next to an rt_ version), and the class keeps each one separately
 * without linking them.
 */
package com.cysania.iq.client.domain;

public class UserRankData {
    /**
     * achievement, exp and score each have an rt_ counterpart (rt_achievement, rt_exp, rt_score);
     * both versions are stored side by side and neither is ever computed from the other.
     */
    private String achievement;
    private String exp;
    private String rt_achievement;
    private String rt_comment;
    private String rt_correct_num;
    private String rt_date;
    private String rt_exp;
    /**
     * rt_id is a separate field from rt_userid and user_id; nothing here checks that any of them
     * is present or unique.
     */
    private String rt_id;
    private String rt_question;
    private String rt_score;
    private String rt_score_get;
    private String rt_sign_days;
    private String rt_topic;
    /**
     * rt_type stands apart from the numbered rt_type1 to rt_type5. The numbered slots are five
     * independent fields, not an array, so a loop over them has to call each getter by name, and
     * adding a sixth needs a new field plus its getter and setter.
     */
    private String rt_type;
    private String rt_type1;
    private String rt_type2;
    private String rt_type3;
    private String rt_type4;
    private String rt_type5;
    /**
     * rt_userid and user_id are separate fields; nothing keeps them equal, so a caller comparing
     * them should use equals and allow for either being null.
     */
    private String rt_userid;
    /**
     * rt_correct_num and rt_wrong_num are text: with "12" and "3", string concatenation gives
     * "123", while Integer.parseInt on each gives 15. Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String rt_wrong_num;
    private String score;
    /**
     * see_answer_free_date, exp, type, user_id and username also appear in other entities here;
     * each class holds its own value and nothing copies between them.
     */
    private String see_answer_free_date;
    private String type;
    /**
     * The ua_ group mirrors the rt_ group (correct and wrong counts, five numbered type slots,
     * sign-in days) but is stored separately, so the two sets can hold different values.
     */
    private String ua_correct_num;
    private String ua_sign_in_all_days;
    private String ua_type1;
    private String ua_type2;
    private String ua_type3;
    private String ua_type4;
    private String ua_type5;
    private String ua_wrong_num;
    private String user_id;
    private String username;

    /**
     * Getters come first in field order, then setters in the same order; each is a single read or
     * write with no side effects.
     */
    public String getAchievement() {
        return this.achievement;
    }

    public String getExp() {
        return this.exp;
    }

    public String getRt_achievement() {
        return this.rt_achievement;
    }

    public String getRt_comment() {
        return this.rt_comment;
    }

    public String getRt_correct_num() {
        return this.rt_correct_num;
    }

    public String getRt_date() {
        return this.rt_date;
    }

    public String getRt_exp() {
        return this.rt_exp;
    }

    public String getRt_id() {
        return this.rt_id;
    }

    public String getRt_question() {
        return this.rt_question;
    }

    public String getRt_score() {
        return this.rt_score;
    }

    public String getRt_score_get() {
        return this.rt_score_get;
    }

    public String getRt_sign_days() {
        return this.rt_sign_days;
    }

    public String getRt_topic() {
        return this.rt_topic;
    }

    public String getRt_type() {
        return this.rt_type;
    }

    public String getRt_type1() {
        return this.rt_type1;
    }

    public String getRt_type2() {
        return this.rt_type2;
    }

    public String getRt_type3() {
        return this.rt_type3;
    }

    public String getRt_type4() {
        return this.rt_type4;
    }

    public String getRt_type5() {
        return this.rt_type5;
    }

    public String getRt_userid() {
        return this.rt_userid;
    }

    public String getRt_wrong_num() {
        return this.rt_wrong_num;
    }

    public String getScore() {
        return this.score;
    }

    public String getSee_answer_free_date() {
        return this.see_answer_free_date;
    }

    public String getType() {
        return this.type;
    }

    public String getUa_correct_num() {
        return this.ua_correct_num;
    }

    public String getUa_sign_in_all_days() {
        return this.ua_sign_in_all_days;
    }

    public String getUa_type1() {
        return this.ua_type1;
    }

    public String getUa_type2() {
        return this.ua_type2;
    }

    public String getUa_type3() {
        return this.ua_type3;
    }

    public String getUa_type4() {
        return this.ua_type4;
    }

    public String getUa_type5() {
        return this.ua_type5;
    }

    public String getUa_wrong_num() {
        return this.ua_wrong_num;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Setters accept any string, including null or an empty string, and overwrite the previous
     * value.
     */
    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public void setExp(String exp) {
        this.exp = exp;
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

    public void setRt_type1(String rt_type1) {
        this.rt_type1 = rt_type1;
    }

    public void setRt_type2(String rt_type2) {
        this.rt_type2 = rt_type2;
    }

    public void setRt_type3(String rt_type3) {
        this.rt_type3 = rt_type3;
    }

    public void setRt_type4(String rt_type4) {
        this.rt_type4 = rt_type4;
    }

    public void setRt_type5(String rt_type5) {
        this.rt_type5 = rt_type5;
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
        // username is stored independently of user_id and rt_userid; setting one never changes the
        // others.
        this.username = username;
    }
}

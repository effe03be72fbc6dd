/*
 * Carries the values of one favorited topic as mutable string properties plus a list of picture
 * strings. Each value is written by a setter and returned unchanged by its getter. Nothing here
 * parses, validates or defaults a value, so anything not set reads as null. Count- and time-like
 * values such as gt_like_num or gt_create_time stay text that callers must parse themselves,
 * handling null and non-digit input.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 *
 * 描述  用户收藏的话题的实体类模型   JSON解析话题实体类
 */
public class UserFavoriteTopic {
    private String ctime;
    private String exp;
    /**
     * gt_comment_num and gt_like_num are strings, so adding them concatenates rather than sums:
     * "3" + "4" gives "34", while Integer.parseInt on each gives 7.
     */
    private String gt_comment_num;
    private String gt_content;
    private String gt_create_time;
    private String gt_create_userid;
    private String gt_g_id;
    private String gt_hot_time;
    private String gt_id;
    private String gt_isgood;
    private String gt_isreward;
    private String gt_lastreply_time;
    private String gt_like_num;
    private String gt_reward;
    private String gt_status;
    private String gt_title;
    /**
     * The picture list is reached through getPic and setPic, not a pics-named pair, so binding by
     * accessor and binding by field see different names.
     */
    private List<String> pics;
    /**
     * f_id sits after the list and has its own getter and setter just below; like every other
     * field it is only stored and returned.
     */
    private String f_id;

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getExp() {
        return exp;
    }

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

    public String getGt_hot_time() {
        return gt_hot_time;
    }

    public String getGt_id() {
        return gt_id;
    }

    public String getGt_isgood() {
        return gt_isgood;
    }

    public String getGt_isreward() {
        return gt_isreward;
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

    /**
     * Returns the stored list itself, or null if setPic never ran, so a caller iterating it must
     * check for null first. Changes made to the returned list change the list this object holds.
     */
    public List<String> getPic() {
        return pics;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setExp(String exp) {
        this.exp = exp;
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

    public void setGt_hot_time(String gt_hot_time) {
        this.gt_hot_time = gt_hot_time;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public void setGt_isgood(String gt_isgood) {
        this.gt_isgood = gt_isgood;
    }

    public void setGt_isreward(String gt_isreward) {
        this.gt_isreward = gt_isreward;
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

    /**
     * Accepts null or an empty list without checking and replaces any earlier list by reference.
     */
    public void setPic(List<String> pic) {
        this.pics = pic;
    }

    /**
     * isPraise is used here before its field is declared further down; Java allows this because
     * field declaration order does not limit access from methods.
     */
    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * The fields from here on are declared after the gt_ accessors but follow the same rule: plain
     * String slots, each with one getter and one setter.
     */
    private String isPraise;
    private String name;
    private String pic_url;
    private String q_id;
    private String see_answer_free_date;
    private String type;
    private String ua_sign_in_days;
    private String user_id;
    private String username;

    public String getName() {
        return this.name;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public String getQ_id() {
        return this.q_id;
    }

    public String getSee_answer_free_date() {
        return this.see_answer_free_date;
    }

    public String getType() {
        return this.type;
    }

    public String getUa_sign_in_days() {
        return this.ua_sign_in_days;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUa_sign_in_days(String ua_sign_in_days) {
        this.ua_sign_in_days = ua_sign_in_days;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Like every setter here, this overwrites the previous value with whatever is passed,
     * including null or an empty string.
     */
    public void setUsername(String username) {
        this.username = username;
    }

}

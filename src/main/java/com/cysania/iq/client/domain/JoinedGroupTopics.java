/*
 * A serializable holder for one entry in the list carried by JoinedGroupTopicRoot, made of
 * twenty-seven String fields and one list of Strings, each reached through a plain getter and
 * setter. Nothing is validated, converted or computed, and every value stays null until set and is
 * returned exactly as stored. The getters are grouped before the setters, with the list accessors
 * placed last.
 */
package com.cysania.iq.client.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets Java serialization write every field. That only succeeds if the
 * list object held in pics is itself serializable. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and adding or removing fields changes it.
 */
public class JoinedGroupTopics implements Serializable {
    /**
     * pics is exposed through getPic and setPic, so under JavaBeans naming its property is pic,
     * not pics. The getter returns the stored list itself, so edits made through it change this
     * object.
     */
    private List<String> pics;
    private String gt_id;
    private String gt_g_id;
    private String gt_title;
    private String gt_content;
    private String gt_create_userid;
    private String gt_create_time;
    private String gt_hot_time;
    /**
     * gt_like_num and gt_comment_num are Strings, so a caller that needs them as numbers must
     * parse them and handle null or non-numeric text.
     */
    private String gt_like_num;
    private String gt_comment_num;
    private String gt_lastreply_time;
    private String gt_status;
    /**
     * gt_isgood, gt_isreward and isPraise are Strings, not booleans. The class gives no meaning to
     * any value, so each reader decides which values count.
     */
    private String gt_isgood;
    private String gt_isreward;
    /**
     * The three gt_del_ fields are stored separately, with no link between them or to gt_status.
     */
    private String gt_del_time;
    private String gt_del_userid;
    private String gt_del_username;
    private String gt_reward;
    /**
     * image_id, pic_url and pics are held apart, and nothing here derives one from another.
     */
    private String image_id;
    private String username;
    private String exp;
    private String type;
    private String ua_sign_in_days;
    private String see_answer_free_date;
    private String score;
    /**
     * isPraise breaks the underscore style of its neighbours, and its accessors getIsPraise and
     * setIsPraise give it the JavaBeans property name isPraise.
     */
    private String isPraise;
    private String pic_url;
    private String name;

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

    public String getGt_create_userid() {
        return gt_create_userid;
    }

    public String getGt_create_time() {
        return gt_create_time;
    }

    public String getGt_hot_time() {
        return gt_hot_time;
    }

    public String getGt_like_num() {
        return gt_like_num;
    }

    public String getGt_comment_num() {
        return gt_comment_num;
    }

    public String getGt_lastreply_time() {
        return gt_lastreply_time;
    }

    public String getGt_status() {
        return gt_status;
    }

    public String getGt_isgood() {
        return gt_isgood;
    }

    public String getGt_isreward() {
        return gt_isreward;
    }

    public String getGt_del_time() {
        return gt_del_time;
    }

    public String getGt_del_userid() {
        return gt_del_userid;
    }

    public String getGt_del_username() {
        return gt_del_username;
    }

    public String getGt_reward() {
        return gt_reward;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getUsername() {
        return username;
    }

    public String getExp() {
        return exp;
    }

    public String getType() {
        return type;
    }

    public String getUa_sign_in_days() {
        return ua_sign_in_days;
    }

    public String getSee_answer_free_date() {
        return see_answer_free_date;
    }

    public String getScore() {
        return score;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getName() {
        return name;
    }

    /**
     * Each setter stores its argument as given, including null, with no trimming or checks.
     */
    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public void setGt_g_id(String gt_g_id) {
        this.gt_g_id = gt_g_id;
    }

    public void setGt_title(String gt_title) {
        this.gt_title = gt_title;
    }

    public void setGt_content(String gt_content) {
        this.gt_content = gt_content;
    }

    public void setGt_create_userid(String gt_create_userid) {
        this.gt_create_userid = gt_create_userid;
    }

    public void setGt_create_time(String gt_create_time) {
        this.gt_create_time = gt_create_time;
    }

    public void setGt_hot_time(String gt_hot_time) {
        this.gt_hot_time = gt_hot_time;
    }

    public void setGt_like_num(String gt_like_num) {
        this.gt_like_num = gt_like_num;
    }

    public void setGt_comment_num(String gt_comment_num) {
        this.gt_comment_num = gt_comment_num;
    }

    public void setGt_lastreply_time(String gt_lastreply_time) {
        this.gt_lastreply_time = gt_lastreply_time;
    }

    public void setGt_status(String gt_status) {
        this.gt_status = gt_status;
    }

    public void setGt_isgood(String gt_isgood) {
        this.gt_isgood = gt_isgood;
    }

    public void setGt_isreward(String gt_isreward) {
        this.gt_isreward = gt_isreward;
    }

    public void setGt_del_time(String gt_del_time) {
        this.gt_del_time = gt_del_time;
    }

    public void setGt_del_userid(String gt_del_userid) {
        this.gt_del_userid = gt_del_userid;
    }

    public void setGt_del_username(String gt_del_username) {
        this.gt_del_username = gt_del_username;
    }

    public void setGt_reward(String gt_reward) {
        this.gt_reward = gt_reward;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUa_sign_in_days(String ua_sign_in_days) {
        this.ua_sign_in_days = ua_sign_in_days;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPic() {
        return pics;
    }

    public void setPic(List<String> pics) {
        this.pics = pics;
    }
}

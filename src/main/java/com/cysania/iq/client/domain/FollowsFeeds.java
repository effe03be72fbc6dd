/*
 * Holds one feed entry's content fields together with fields about a user, all as private Strings.
 * Each field has a setter followed by its getter, which store and return the value unchanged.
 * There is no constructor taking values, no toString and no equals override, so two instances with
 * the same data are not equal and unset fields read as null.
 */
package com.cysania.iq.client.domain;

public class FollowsFeeds {
    /**
     * Entry fields; dateline is kept as text, so any date or ordering work has to parse it first.
     */
    private String feed_id;
    private String user_id;
    private String type;
    private String id;
    private String title;
    private String body;
    private String dateline;
    private String tip;

    /**
     * User fields; values such as exp, ua_sign_in_days and see_answer_free_date are also Strings
     * with no parsing here.
     */
    private String username;
    private String image_id;
    private String usertype;
    private String see_answer_free_date;
    private String exp;
    private String ua_sign_in_days;
    private String nick_name;
    
    /**
     * Setters accept null and overwrite without checks.
     */
    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * id is kept apart from feed_id; setting one never changes the other.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getDateline() {
        return dateline;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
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

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public String getSee_answer_free_date() {
        return see_answer_free_date;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getExp() {
        return exp;
    }

    public void setUa_sign_in_days(String ua_sign_in_days) {
        this.ua_sign_in_days = ua_sign_in_days;
    }

    public String getUa_sign_in_days() {
        return ua_sign_in_days;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

}

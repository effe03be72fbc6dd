/*
 * Holds one ranking-list entry as mutable String properties, each set by a setter and read back
 * unchanged by its getter. No value is parsed or checked, so anything unset reads as null.
 */
package com.cysania.iq.client.domain;

public class VipTopEntry {
    private String exp;
    private String image_id;
    private String see_answer_free_date;
    private String type;
    private String ua_sign_in_days;
    private String username;
    private String vt_id;
    /**
     * vt_score is text, so sorting entries by it as strings misorders them: "10" sorts before "9".
     * Parse it first, and allow for null or non-digit values.
     */
    private String vt_score;
    private String vt_season;
    private String vt_time;
    /**
     * vt_userid and username are stored separately; nothing here keeps them consistent or requires
     * either one.
     */
    private String vt_userid;

    public String getExp() {
        return this.exp;
    }

    public String getImage_id() {
        return this.image_id;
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

    public String getUsername() {
        return this.username;
    }

    public String getVt_id() {
        return this.vt_id;
    }

    public String getVt_score() {
        return this.vt_score;
    }

    public String getVt_season() {
        return this.vt_season;
    }

    public String getVt_time() {
        return this.vt_time;
    }

    public String getVt_userid() {
        return this.vt_userid;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVt_id(String vt_id) {
        this.vt_id = vt_id;
    }

    public void setVt_score(String vt_score) {
        this.vt_score = vt_score;
    }

    public void setVt_season(String vt_season) {
        this.vt_season = vt_season;
    }

    public void setVt_time(String vt_time) {
        this.vt_time = vt_time;
    }

    public void setVt_userid(String vt_userid) {
        this.vt_userid = vt_userid;
    }
}

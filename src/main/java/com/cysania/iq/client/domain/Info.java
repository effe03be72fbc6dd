/*
 * A mutable holder for twenty-eight String values, each set and read through a plain setter and
 * getter pair with no validation, conversion or checks between fields. A value stays null until
 * its setter runs, and a later call to the same setter overwrites the earlier value. Nothing is
 * computed here, so the code that fills the object decides the format of every value.
 */
package com.cysania.iq.client.domain;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled one field at a time.
 */
public class Info {
    /**
     * Every field is a String, including score, exp and om_lastmoney, so any numeric or date
     * handling needs parsing by the caller, which must also cope with null.
     */
    private String om_no;
    private String om_name;
    private String om_pic;
    /**
     * image_id is kept apart from om_pic, and the class neither derives one from the other nor
     * checks that they agree.
     */
    private String image_id;
    private String om_birthday;
    private String om_city;
    private String om_profession;
    private String om_work;
    private String om_joindate;
    private String om_id;
    private String om_user_id;
    private String om_university;
    private String om_specialty;
    private String om_lastmoney;
    private String username;
    /**
     * see_answer_free_date is held as raw text, so comparing it with another moment means parsing
     * it in whatever format it was set with.
     */
    private String see_answer_free_date;
    private String score;
    private String exp;
    private String type;
    /**
     * gender_open sits beside gender, and each om_*_open field below has a companion field without
     * the suffix. Each pair is stored independently, so setting one never changes or clears the
     * other.
     */
    private String gender_open;
    private String gender;
    private String om_profession_open;
    private String om_birthday_open;
    private String om_city_open;
    private String om_work_open;
    private String om_university_open;
    private String om_name_open;
    /**
     * om_awards is one String rather than a collection, and the class does no splitting or parsing
     * of it.
     */
    private String om_awards;

    /**
     * Setters come first and the getters follow. Each setter stores its argument as given, null
     * included, and returns void, so calls cannot be chained.
     */
    public void setOm_no(String om_no) {
        this.om_no = om_no;
    }

    public void setOm_name(String om_name) {
        this.om_name = om_name;
    }

    public void setOm_pic(String om_pic) {
        this.om_pic = om_pic;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setOm_birthday(String om_birthday) {
        this.om_birthday = om_birthday;
    }

    public void setOm_city(String om_city) {
        this.om_city = om_city;
    }

    public void setOm_profession(String om_profession) {
        this.om_profession = om_profession;
    }

    public void setOm_work(String om_work) {
        this.om_work = om_work;
    }

    public void setOm_joindate(String om_joindate) {
        this.om_joindate = om_joindate;
    }

    public void setOm_id(String om_id) {
        this.om_id = om_id;
    }

    public void setOm_user_id(String om_user_id) {
        this.om_user_id = om_user_id;
    }

    public void setOm_university(String om_university) {
        this.om_university = om_university;
    }

    public void setOm_specialty(String om_specialty) {
        this.om_specialty = om_specialty;
    }

    public void setOm_lastmoney(String om_lastmoney) {
        this.om_lastmoney = om_lastmoney;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGender_open(String gender_open) {
        this.gender_open = gender_open;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOm_profession_open(String om_profession_open) {
        this.om_profession_open = om_profession_open;
    }

    public void setOm_birthday_open(String om_birthday_open) {
        this.om_birthday_open = om_birthday_open;
    }

    public void setOm_city_open(String om_city_open) {
        this.om_city_open = om_city_open;
    }

    public void setOm_work_open(String om_work_open) {
        this.om_work_open = om_work_open;
    }

    public void setOm_university_open(String om_university_open) {
        this.om_university_open = om_university_open;
    }

    public void setOm_name_open(String om_name_open) {
        this.om_name_open = om_name_open;
    }

    public void setOm_awards(String om_awards) {
        this.om_awards = om_awards;
    }

    /**
     * Each getter returns the stored reference unchanged, so a field that was never set reads back
     * as null.
     */
    public String getOm_no() {
        return om_no;
    }

    public String getOm_name() {
        return om_name;
    }

    public String getOm_pic() {
        return om_pic;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getOm_birthday() {
        return om_birthday;
    }

    public String getOm_city() {
        return om_city;
    }

    public String getOm_profession() {
        return om_profession;
    }

    public String getOm_work() {
        return om_work;
    }

    public String getOm_joindate() {
        return om_joindate;
    }

    public String getOm_id() {
        return om_id;
    }

    public String getOm_user_id() {
        return om_user_id;
    }

    public String getOm_university() {
        return om_university;
    }

    public String getOm_specialty() {
        return om_specialty;
    }

    public String getOm_lastmoney() {
        return om_lastmoney;
    }

    public String getUsername() {
        return username;
    }

    public String getSee_answer_free_date() {
        return see_answer_free_date;
    }

    public String getScore() {
        return score;
    }

    public String getExp() {
        return exp;
    }

    public String getType() {
        return type;
    }

    public String getGender_open() {
        return gender_open;
    }

    public String getGender() {
        return gender;
    }

    public String getOm_profession_open() {
        return om_profession_open;
    }

    public String getOm_birthday_open() {
        return om_birthday_open;
    }

    public String getOm_city_open() {
        return om_city_open;
    }

    public String getOm_work_open() {
        return om_work_open;
    }

    public String getOm_university_open() {
        return om_university_open;
    }

    public String getOm_name_open() {
        return om_name_open;
    }

    public String getOm_awards() {
        return om_awards;
    }
}

/*
 * Holds one item as sixteen String fields with plain getters and setters. Several *_open fields
 * sit beside the value fields they are named after. OtfMember shares thirteen of these fields. Otf
 * alone has om_birthday, om_joindate and om_university, and lacks gender, gender_open and
 * om_lastmoney. Neither class extends the other, so moving data between them means copying field
 * by field.
 */
package com.cysania.iq.client.domain;

public class Otf {
	private String om_birthday;
	/**
	 * Each *_open field is a separate String from the value beside it. Setting om_birthday does
	 * not touch om_birthday_open, and nothing here hides or shows a value based on its flag.
	 */
	private String om_birthday_open;
	private String om_city;
	private String om_city_open;
	/**
	 * om_id, om_no and om_user_id are three distinct String fields, compared with equals rather
	 * than ==.
	 */
	private String om_id;
	/**
	 * Stored as given, with no date parsing.
	 */
	private String om_joindate;
	private String om_name;
	private String om_name_open;
	private String om_no;
	private String om_pic;
	private String om_profession_open;
	private String om_university;
	private String om_university_open;
	private String om_user_id;
	private String om_work;
	private String om_work_open;
	/**
	 * Getters return the stored value, null if never set.
	 */
	public String getOm_birthday() {
		return om_birthday;
	}
	public String getOm_birthday_open() {
		return om_birthday_open;
	}
	public String getOm_city() {
		return om_city;
	}
	public String getOm_city_open() {
		return om_city_open;
	}
	public String getOm_id() {
		return om_id;
	}
	public String getOm_joindate() {
		return om_joindate;
	}
	public String getOm_name() {
		return om_name;
	}
	public String getOm_name_open() {
		return om_name_open;
	}
	public String getOm_no() {
		return om_no;
	}
	public String getOm_pic() {
		return om_pic;
	}
	public String getOm_profession_open() {
		return om_profession_open;
	}
	public String getOm_university() {
		return om_university;
	}
	public String getOm_university_open() {
		return om_university_open;
	}
	public String getOm_user_id() {
		return om_user_id;
	}
	public String getOm_work() {
		return om_work;
	}
	public String getOm_work_open() {
		return om_work_open;
	}
	/**
	 * Setters assign as is; null clears the field.
	 */
	public void setOm_birthday(String om_birthday) {
		this.om_birthday = om_birthday;
	}
	public void setOm_birthday_open(String om_birthday_open) {
		this.om_birthday_open = om_birthday_open;
	}
	public void setOm_city(String om_city) {
		this.om_city = om_city;
	}
	public void setOm_city_open(String om_city_open) {
		this.om_city_open = om_city_open;
	}
	public void setOm_id(String om_id) {
		this.om_id = om_id;
	}
	public void setOm_joindate(String om_joindate) {
		this.om_joindate = om_joindate;
	}
	public void setOm_name(String om_name) {
		this.om_name = om_name;
	}
	public void setOm_name_open(String om_name_open) {
		this.om_name_open = om_name_open;
	}
	public void setOm_no(String om_no) {
		this.om_no = om_no;
	}
	public void setOm_pic(String om_pic) {
		this.om_pic = om_pic;
	}
	public void setOm_profession_open(String om_profession_open) {
		this.om_profession_open = om_profession_open;
	}
	public void setOm_university(String om_university) {
		this.om_university = om_university;
	}
	public void setOm_university_open(String om_university_open) {
		this.om_university_open = om_university_open;
	}
	public void setOm_user_id(String om_user_id) {
		this.om_user_id = om_user_id;
	}
	public void setOm_work(String om_work) {
		this.om_work = om_work;
	}
	public void setOm_work_open(String om_work_open) {
		this.om_work_open = om_work_open;
	}
	
}

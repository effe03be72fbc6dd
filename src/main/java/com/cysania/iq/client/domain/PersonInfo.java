/*
 * Holds one user's profile and per-category answer statistics as plain text fields. Each field is
 * read and written through its own accessor pair, with no validation, conversion or derived value.
 * Nothing is computed here: every getter returns exactly what the matching setter, or same-package
 * code writing the field directly, last stored, and an unset field reads as null. The accessor
 * names keep the fields' underscores, so bean-style tools see property names spelled exactly like
 * the fields.
 */
package com.cysania.iq.client.domain;

/**
 * No constructor is declared, so Java supplies the public no-argument one. Callers and reflective
 * mappers that build an empty instance and then call setters depend on it, and declaring any
 * constructor with parameters removes it unless a no-argument one is also written. Equality and
 * hashing are inherited from Object, so two instances holding the same text are still unequal.
 */
public class PersonInfo {
	/**
	 * All fields are package-private Strings with no initializer, so each starts as null, and any
	 * class in this package can read or replace it without the accessors. Numbers, flags and times
	 * are all kept as text, so code that needs a count must parse it, and Integer.parseInt throws
	 * NumberFormatException for null or for text that is not a whole number.
	 */
	String user_id;
	String finished;
	String gender;
	/**
	 * Each *_open field is declared next to the field it is named after, and ability_open has no
	 * partner. The class stores them as free text and enforces no allowed values, so any meaning
	 * they carry lives in the code that reads them.
	 */
	String gender_open;
	String birthday;
	String birthday_open;
	String city;
	String citycode;
	String city_open;
	String university_code;
	String university_name;
	String work;
	String work_open;
	String ability_open;
	/**
	 * Counts kept as text compare by characters, not by size: "9".compareTo("12") is positive
	 * because '9' sorts after '1', so sorting or ranking by these values needs parsing first.
	 */
	String vistors;
	String questions;
	String favorites;
	String comments;
	String signature;
	String homepage;
	String weibo;
	String self_introduction;
	String phonenum;
	String getemail;
	String getemailweek;
	String studyemail;
	String issinapost;
	String changenamenum;
	String p_id;
	/**
	 * ua_user_id is stored separately from user_id, and nothing in this class checks that the two
	 * agree.
	 */
	String ua_user_id;
	String ua_correct_num;
	String ua_wrong_num;
	String ua_seeans_num;
	/**
	 * Five blocks follow the same six-field pattern for type1 to type5, with no array or loop
	 * tying them together. Supporting another type means adding its fields, getters and setters by
	 * hand, plus matching target, target_num and deal fields. Nothing links right_today to right
	 * or wrong_today to wrong, so any running total stays consistent only if whoever sets the
	 * fields keeps it so.
	 */
	String ua_type1;
	String ua_type1_set;
	String ua_type1_right;
	String ua_type1_wrong;
	String ua_type1_right_today;
	String ua_type1_wrong_today;
	String ua_type2;
	String ua_type2_set;
	String ua_type2_right;
	String ua_type2_wrong;
	String ua_type2_right_today;
	String ua_type2_wrong_today;
	String ua_type3;
	String ua_type3_set;
	String ua_type3_right;
	String ua_type3_wrong;
	String ua_type3_right_today;
	String ua_type3_wrong_today;
	String ua_type4;
	String ua_type4_set;
	String ua_type4_right;
	String ua_type4_wrong;
	String ua_type4_right_today;
	String ua_type4_wrong_today;
	String ua_type5;
	String ua_type5_set;
	String ua_type5_right;
	String ua_type5_wrong;
	String ua_type5_right_today;
	String ua_type5_wrong_today;
	/**
	 * Target and target_num come as one pair per type, again as independent strings that the class
	 * never compares with the right or wrong counts.
	 */
	String ua_type1_target;
	String ua_type1_target_num;
	String ua_type2_target;
	String ua_type2_target_num;
	String ua_type3_target;
	String ua_type3_target_num;
	String ua_type4_target;
	String ua_type4_target_num;
	String ua_type5_target;
	String ua_type5_target_num;
	/**
	 * The sign-in counters and the last sign-in time are stored as given, with no date parsing, so
	 * the format of ua_last_sign_in_time is whatever the supplier wrote.
	 */
	String ua_sign_in_days;
	String ua_sign_in_all_days;
	String ua_last_sign_in_time;
	String ua_left_question;
	String ua_invitenum;
	String ua_id;
	String username;
	String ua_type1_deal;
	String ua_type2_deal;
	String ua_type3_deal;
	String ua_type4_deal;
	String ua_type5_deal;
	
	/**
	 * university_name's accessors sit apart from the rest, yet they follow the same naming, so a
	 * bean tool still sees the property as university_name.
	 */
	public String getUniversity_name() {
		return university_name;
	}
	public void setUniversity_name(String university_name) {
		this.university_name = university_name;
	}

	/**
	 * A getter name maps to a bean property by dropping get and lowering the first letter.
	 * getUa_type1_right gives ua_type1_right and getGetemail gives getemail, each spelled the same
	 * as its field, which is what lets name-matching mappers tie a key to a field.
	 */
	public String getUser_id() {
		return user_id;
	}
	public String getFinished() {
		return finished;
	}
	public String getGender() {
		return gender;
	}
	public String getGender_open() {
		return gender_open;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getBirthday_open() {
		return birthday_open;
	}
	public String getCity() {
		return city;
	}
	public String getCitycode() {
		return citycode;
	}
	public String getCity_open() {
		return city_open;
	}
	public String getUniversity_code() {
		return university_code;
	}
	public String getWork() {
		return work;
	}
	public String getWork_open() {
		return work_open;
	}
	public String getAbility_open() {
		return ability_open;
	}
	public String getVistors() {
		return vistors;
	}
	public String getQuestions() {
		return questions;
	}
	public String getFavorites() {
		return favorites;
	}
	public String getComments() {
		return comments;
	}
	public String getSignature() {
		return signature;
	}
	public String getHomepage() {
		return homepage;
	}
	public String getWeibo() {
		return weibo;
	}
	public String getSelf_introduction() {
		return self_introduction;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public String getGetemail() {
		return getemail;
	}
	public String getGetemailweek() {
		return getemailweek;
	}
	public String getStudyemail() {
		return studyemail;
	}
	public String getIssinapost() {
		return issinapost;
	}
	public String getChangenamenum() {
		return changenamenum;
	}
	public String getP_id() {
		return p_id;
	}
	public String getUa_user_id() {
		return ua_user_id;
	}
	public String getUa_correct_num() {
		return ua_correct_num;
	}
	public String getUa_wrong_num() {
		return ua_wrong_num;
	}
	public String getUa_seeans_num() {
		return ua_seeans_num;
	}
	/**
	 * These type getters return the stored text as is, so a type that was never set returns null
	 * rather than a zero. Display or arithmetic code must handle the missing value.
	 */
	public String getUa_type1() {
		return ua_type1;
	}
	public String getUa_type1_set() {
		return ua_type1_set;
	}
	public String getUa_type1_right() {
		return ua_type1_right;
	}
	public String getUa_type1_wrong() {
		return ua_type1_wrong;
	}
	public String getUa_type1_right_today() {
		return ua_type1_right_today;
	}
	public String getUa_type1_wrong_today() {
		return ua_type1_wrong_today;
	}
	public String getUa_type2() {
		return ua_type2;
	}
	public String getUa_type2_set() {
		return ua_type2_set;
	}
	public String getUa_type2_right() {
		return ua_type2_right;
	}
	public String getUa_type2_wrong() {
		return ua_type2_wrong;
	}
	public String getUa_type2_right_today() {
		return ua_type2_right_today;
	}
	public String getUa_type2_wrong_today() {
		return ua_type2_wrong_today;
	}
	public String getUa_type3() {
		return ua_type3;
	}
	public String getUa_type3_set() {
		return ua_type3_set;
	}
	public String getUa_type3_right() {
		return ua_type3_right;
	}
	public String getUa_type3_wrong() {
		return ua_type3_wrong;
	}
	public String getUa_type3_right_today() {
		return ua_type3_right_today;
	}
	public String getUa_type3_wrong_today() {
		return ua_type3_wrong_today;
	}
	public String getUa_type4() {
		return ua_type4;
	}
	public String getUa_type4_set() {
		return ua_type4_set;
	}
	public String getUa_type4_right() {
		return ua_type4_right;
	}
	public String getUa_type4_wrong() {
		return ua_type4_wrong;
	}
	public String getUa_type4_right_today() {
		return ua_type4_right_today;
	}
	public String getUa_type4_wrong_today() {
		return ua_type4_wrong_today;
	}
	public String getUa_type5() {
		return ua_type5;
	}
	public String getUa_type5_set() {
		return ua_type5_set;
	}
	public String getUa_type5_right() {
		return ua_type5_right;
	}
	public String getUa_type5_wrong() {
		return ua_type5_wrong;
	}
	public String getUa_type5_right_today() {
		return ua_type5_right_today;
	}
	public String getUa_type5_wrong_today() {
		return ua_type5_wrong_today;
	}
	public String getUa_type1_target() {
		return ua_type1_target;
	}
	public String getUa_type1_target_num() {
		return ua_type1_target_num;
	}
	public String getUa_type2_target() {
		return ua_type2_target;
	}
	public String getUa_type2_target_num() {
		return ua_type2_target_num;
	}
	public String getUa_type3_target() {
		return ua_type3_target;
	}
	public String getUa_type3_target_num() {
		return ua_type3_target_num;
	}
	public String getUa_type4_target() {
		return ua_type4_target;
	}
	public String getUa_type4_target_num() {
		return ua_type4_target_num;
	}
	public String getUa_type5_target() {
		return ua_type5_target;
	}
	public String getUa_type5_target_num() {
		return ua_type5_target_num;
	}
	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}
	public String getUa_sign_in_all_days() {
		return ua_sign_in_all_days;
	}
	public String getUa_last_sign_in_time() {
		return ua_last_sign_in_time;
	}
	public String getUa_left_question() {
		return ua_left_question;
	}
	public String getUa_invitenum() {
		return ua_invitenum;
	}
	public String getUa_id() {
		return ua_id;
	}
	public String getUsername() {
		return username;
	}

	/**
	 * The deal getters and setters are the only pairs written side by side. Every other field has
	 * its getter in the block above and its setter in the block below, so adding a field means
	 * editing both places.
	 */
	public String getUa_type1_deal() {
		return ua_type1_deal;
	}
	public void setUa_type1_deal(String ua_type1_deal) {
		this.ua_type1_deal = ua_type1_deal;
	}
	public String getUa_type2_deal() {
		return ua_type2_deal;
	}
	public void setUa_type2_deal(String ua_type2_deal) {
		this.ua_type2_deal = ua_type2_deal;
	}
	public String getUa_type3_deal() {
		return ua_type3_deal;
	}
	public void setUa_type3_deal(String ua_type3_deal) {
		this.ua_type3_deal = ua_type3_deal;
	}
	public String getUa_type4_deal() {
		return ua_type4_deal;
	}
	public void setUa_type4_deal(String ua_type4_deal) {
		this.ua_type4_deal = ua_type4_deal;
	}
	public String getUa_type5_deal() {
		return ua_type5_deal;
	}
	public void setUa_type5_deal(String ua_type5_deal) {
		this.ua_type5_deal = ua_type5_deal;
	}
	/**
	 * Each setter only assigns its argument, so passing null returns a field to its unset state.
	 * No setter touches any other field, so updating a total and its today counterpart takes two
	 * calls.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setFinished(String finished) {
		this.finished = finished;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setGender_open(String gender_open) {
		this.gender_open = gender_open;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBirthday_open(String birthday_open) {
		this.birthday_open = birthday_open;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public void setCity_open(String city_open) {
		this.city_open = city_open;
	}
	public void setUniversity_code(String university_code) {
		this.university_code = university_code;
	}
	public void setWork(String work) {
		this.work = work;
	}
	public void setWork_open(String work_open) {
		this.work_open = work_open;
	}
	public void setAbility_open(String ability_open) {
		this.ability_open = ability_open;
	}
	public void setVistors(String vistors) {
		this.vistors = vistors;
	}
	public void setQuestions(String questions) {
		this.questions = questions;
	}
	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	public void setSelf_introduction(String self_introduction) {
		this.self_introduction = self_introduction;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public void setGetemail(String getemail) {
		this.getemail = getemail;
	}
	public void setGetemailweek(String getemailweek) {
		this.getemailweek = getemailweek;
	}
	public void setStudyemail(String studyemail) {
		this.studyemail = studyemail;
	}
	public void setIssinapost(String issinapost) {
		this.issinapost = issinapost;
	}
	public void setChangenamenum(String changenamenum) {
		this.changenamenum = changenamenum;
	}
	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
	public void setUa_user_id(String ua_user_id) {
		this.ua_user_id = ua_user_id;
	}
	public void setUa_correct_num(String ua_correct_num) {
		this.ua_correct_num = ua_correct_num;
	}
	public void setUa_wrong_num(String ua_wrong_num) {
		this.ua_wrong_num = ua_wrong_num;
	}
	public void setUa_seeans_num(String ua_seeans_num) {
		this.ua_seeans_num = ua_seeans_num;
	}
	/**
	 * Setting a right_today or wrong_today value leaves the matching overall right or wrong value
	 * unchanged, and the reverse also holds.
	 */
	public void setUa_type1(String ua_type1) {
		this.ua_type1 = ua_type1;
	}
	public void setUa_type1_set(String ua_type1_set) {
		this.ua_type1_set = ua_type1_set;
	}
	public void setUa_type1_right(String ua_type1_right) {
		this.ua_type1_right = ua_type1_right;
	}
	public void setUa_type1_wrong(String ua_type1_wrong) {
		this.ua_type1_wrong = ua_type1_wrong;
	}
	public void setUa_type1_right_today(String ua_type1_right_today) {
		this.ua_type1_right_today = ua_type1_right_today;
	}
	public void setUa_type1_wrong_today(String ua_type1_wrong_today) {
		this.ua_type1_wrong_today = ua_type1_wrong_today;
	}
	public void setUa_type2(String ua_type2) {
		this.ua_type2 = ua_type2;
	}
	public void setUa_type2_set(String ua_type2_set) {
		this.ua_type2_set = ua_type2_set;
	}
	public void setUa_type2_right(String ua_type2_right) {
		this.ua_type2_right = ua_type2_right;
	}
	public void setUa_type2_wrong(String ua_type2_wrong) {
		this.ua_type2_wrong = ua_type2_wrong;
	}
	public void setUa_type2_right_today(String ua_type2_right_today) {
		this.ua_type2_right_today = ua_type2_right_today;
	}
	public void setUa_type2_wrong_today(String ua_type2_wrong_today) {
		this.ua_type2_wrong_today = ua_type2_wrong_today;
	}
	public void setUa_type3(String ua_type3) {
		this.ua_type3 = ua_type3;
	}
	public void setUa_type3_set(String ua_type3_set) {
		this.ua_type3_set = ua_type3_set;
	}
	public void setUa_type3_right(String ua_type3_right) {
		this.ua_type3_right = ua_type3_right;
	}
	public void setUa_type3_wrong(String ua_type3_wrong) {
		this.ua_type3_wrong = ua_type3_wrong;
	}
	public void setUa_type3_right_today(String ua_type3_right_today) {
		this.ua_type3_right_today = ua_type3_right_today;
	}
	public void setUa_type3_wrong_today(String ua_type3_wrong_today) {
		this.ua_type3_wrong_today = ua_type3_wrong_today;
	}
	public void setUa_type4(String ua_type4) {
		this.ua_type4 = ua_type4;
	}
	public void setUa_type4_set(String ua_type4_set) {
		this.ua_type4_set = ua_type4_set;
	}
	public void setUa_type4_right(String ua_type4_right) {
		this.ua_type4_right = ua_type4_right;
	}
	public void setUa_type4_wrong(String ua_type4_wrong) {
		this.ua_type4_wrong = ua_type4_wrong;
	}
	public void setUa_type4_right_today(String ua_type4_right_today) {
		this.ua_type4_right_today = ua_type4_right_today;
	}
	public void setUa_type4_wrong_today(String ua_type4_wrong_today) {
		this.ua_type4_wrong_today = ua_type4_wrong_today;
	}
	public void setUa_type5(String ua_type5) {
		this.ua_type5 = ua_type5;
	}
	public void setUa_type5_set(String ua_type5_set) {
		this.ua_type5_set = ua_type5_set;
	}
	public void setUa_type5_right(String ua_type5_right) {
		this.ua_type5_right = ua_type5_right;
	}
	public void setUa_type5_wrong(String ua_type5_wrong) {
		this.ua_type5_wrong = ua_type5_wrong;
	}
	public void setUa_type5_right_today(String ua_type5_right_today) {
		this.ua_type5_right_today = ua_type5_right_today;
	}
	public void setUa_type5_wrong_today(String ua_type5_wrong_today) {
		this.ua_type5_wrong_today = ua_type5_wrong_today;
	}
	public void setUa_type1_target(String ua_type1_target) {
		this.ua_type1_target = ua_type1_target;
	}
	public void setUa_type1_target_num(String ua_type1_target_num) {
		this.ua_type1_target_num = ua_type1_target_num;
	}
	public void setUa_type2_target(String ua_type2_target) {
		this.ua_type2_target = ua_type2_target;
	}
	public void setUa_type2_target_num(String ua_type2_target_num) {
		this.ua_type2_target_num = ua_type2_target_num;
	}
	public void setUa_type3_target(String ua_type3_target) {
		this.ua_type3_target = ua_type3_target;
	}
	public void setUa_type3_target_num(String ua_type3_target_num) {
		this.ua_type3_target_num = ua_type3_target_num;
	}
	public void setUa_type4_target(String ua_type4_target) {
		this.ua_type4_target = ua_type4_target;
	}
	public void setUa_type4_target_num(String ua_type4_target_num) {
		this.ua_type4_target_num = ua_type4_target_num;
	}
	public void setUa_type5_target(String ua_type5_target) {
		this.ua_type5_target = ua_type5_target;
	}
	public void setUa_type5_target_num(String ua_type5_target_num) {
		this.ua_type5_target_num = ua_type5_target_num;
	}
	/**
	 * Sign-in setters accept any text; counting consecutive days or comparing with
	 * ua_sign_in_all_days is left to callers.
	 */
	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}
	public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
		this.ua_sign_in_all_days = ua_sign_in_all_days;
	}
	public void setUa_last_sign_in_time(String ua_last_sign_in_time) {
		this.ua_last_sign_in_time = ua_last_sign_in_time;
	}
	public void setUa_left_question(String ua_left_question) {
		this.ua_left_question = ua_left_question;
	}
	public void setUa_invitenum(String ua_invitenum) {
		this.ua_invitenum = ua_invitenum;
	}
	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}
	/**
	 * username is stored apart from user_id and may disagree with it, since the class holds both
	 * without linking them.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}

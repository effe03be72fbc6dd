/*
 * Holds one user's profile, per-type answer statistics, sign-in data, follow flags and assorted
 * account values as a plain mutable bean. Every field is a String except abilityDates, which is a
 * List<String>, and the class never parses, converts or cross-checks any of them. Callers fill an
 * instance through the setters, usually field by field from some external source, and read values
 * back through the matching getters. toString renders most fields into one line for logging. No
 * method depends on another having been called first, and no state is shared between instances.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * With no constructor declared, the implicit no-argument constructor leaves every field null until
 * a setter runs. Because equals and hashCode are inherited from Object, two instances holding
 * identical values are still unequal and hash differently, so using these objects as map keys or
 * in sets compares identity, not content.
 */
public class SpecificUserInfo {
	/**
	 * user_id, ua_user_id, ua_id and p_id are separate fields with separate setters; nothing here
	 * keeps them in step, so setting user_id to "42" leaves ua_user_id null until it is set on its
	 * own.
	 */
	private String user_id;
	private String finished;
	private String gender;
	/**
	 * The fields ending in _open are plain strings like their partners (gender_open beside gender,
	 * city_open beside city), and the class never consults them when the partner value is read, so
	 * any gating based on them has to happen in the caller.
	 */
	private String gender_open;
	private String birthday;
	private String birthday_open;
	private String city;
	/**
	 * city and citycode are stored independently; changing one through its setter never updates
	 * the other.
	 */
	private String citycode;
	private String city_open;
	/**
	 * phone is the only field declared before status that toString leaves out, and it is
	 * independent of phonenum, which toString does print.
	 */
	private String phone;
	private String vip_open;
	private String logintime_open;
	/**
	 * Each school level has a _code and a _name field set separately, so a caller replacing
	 * primary_code must also set primary_name if the two are meant to agree.
	 */
	private String primary_code;
	private String primary_name;
	private String juniorhigh_code;
	private String juniorhigh_name;
	private String high_code;
	private String high_name;
	private String university_code;
	private String university_name;
	private String work;
	private String work_open;
	private String ability_open;
	/**
	 * The field and its accessors (getVistors, setVistors) share this spelling, so any mapping by
	 * name, whether it reads the field or derives the property from the getter, expects vistors.
	 */
	private String vistors;
	private String questions;
	private String favorites;
	private String comments;
	private String signature;
	private String homepage;
	private String weibo;
	private String self_introduction;
	/**
	 * Distinct from phone: each has its own accessors, and writing one does not touch the other.
	 */
	private String phonenum;
	private String getemail;
	private String getemailweek;
	private String studyemail;
	private String issinapost;
	private String changenamenum;
	private String achievement;
	private String praise;
	private String p_id;
	private String ua_user_id;
	/**
	 * The counters are stored as text, so comparing two of them with String.compareTo orders them
	 * as text, not as numbers: "9".compareTo("10") is positive because '9' sorts after '1'.
	 * Callers needing numeric order or arithmetic must parse them, and a null value will fail any
	 * such parse.
	 */
	private String ua_correct_num;
	private String ua_wrong_num;
	private String ua_seeans_num;
	/**
	 * ua_type1 through ua_type5 each own the same six fields (base, _set, _right, _wrong,
	 * _right_today, _wrong_today), plus _target, _target_num and _deal declared further down.
	 * Adding another type means adding all nine fields, their accessors and their toString entries
	 * to keep the blocks parallel.
	 */
	private String ua_type1;
	private String ua_type1_set;
	private String ua_type1_right;
	private String ua_type1_wrong;
	private String ua_type1_right_today;
	private String ua_type1_wrong_today;
	/**
	 * Second block of the same shape as ua_type1; its values are unrelated to the type1 fields in
	 * this class.
	 */
	private String ua_type2;
	private String ua_type2_set;
	private String ua_type2_right;
	private String ua_type2_wrong;
	private String ua_type2_right_today;
	private String ua_type2_wrong_today;
	private String ua_type3;
	private String ua_type3_set;
	private String ua_type3_right;
	private String ua_type3_wrong;
	private String ua_type3_right_today;
	private String ua_type3_wrong_today;
	private String ua_type4;
	private String ua_type4_set;
	private String ua_type4_right;
	private String ua_type4_wrong;
	private String ua_type4_right_today;
	private String ua_type4_wrong_today;
	private String ua_type5;
	private String ua_type5_set;
	private String ua_type5_right;
	private String ua_type5_wrong;
	private String ua_type5_right_today;
	private String ua_type5_wrong_today;
	/**
	 * Target and target_num pairs come after all five statistics blocks rather than inside them,
	 * and toString prints them in this same order.
	 */
	private String ua_type1_target;
	private String ua_type1_target_num;
	private String ua_type2_target;
	private String ua_type2_target_num;
	private String ua_type3_target;
	private String ua_type3_target_num;
	private String ua_type4_target;
	private String ua_type4_target_num;
	private String ua_type5_target;
	private String ua_type5_target_num;
	/**
	 * The sign-in fields, like the rest, are kept as text; ua_last_sign_in_time is not parsed into
	 * a date or time type here.
	 */
	private String ua_sign_in_days;
	private String ua_sign_in_all_days;
	private String ua_last_sign_in_time;
	private String ua_left_question;
	private String ua_invitenum;
	private String ua_id;
	/**
	 * username and image_id are printed by toString; image_id is stored as given, with no lookup.
	 */
	private String username;
	private String image_id;
	private String follow_num;
	private String follower_num;
	private String type;
	private String see_answer_free_date;
	/**
	 * score, exp and ts_last_login are independent strings; none is derived from the per-type
	 * counters above.
	 */
	private String score;
	private String ts_last_login;
	private String exp;
	/**
	 * The five _deal fields finish the per-type blocks and are printed just before abliltyJson in
	 * toString.
	 */
	private String ua_type1_deal;
	private String ua_type2_deal;
	private String ua_type3_deal;
	private String ua_type4_deal;
	private String ua_type5_deal;
	/**
	 * abliltyJson is kept exactly as set, under this spelling; the class never parses it, and
	 * abilityDates is never filled from it.
	 */
	private String abliltyJson;
	/**
	 * The only non-String field. Its accessors are getAbilityDate and setAbilityDate, so a mapper
	 * working from accessor names sees a property called abilityDate, while one working from field
	 * names sees abilityDates.
	 */
	private List<String> abilityDates;
	
	/**
	 * status is the last value toString prints; every field declared below it is left out of that
	 * output.
	 */
	private String status;
	
    /**
     * The fields from here to the end of the declarations have full accessors but do not appear in
     * toString, so to see one of them in logs a maintainer must add it there explicitly.
     */
    private String otfUrlId;
    private String otfTime;
    private String isfollow;
    private String isfan;
    private String isforeign;
    /**
     * The mur_ fields are four independent strings with no checks or conversions between them.
     */
    private String mur_level;
	private String mur_index;
	private String mur_spindex;
	private String mur_splevel;
	/**
	 * isCheckphone is a String, not a boolean, so its getter returns null when unset rather than
	 * false, and callers must compare its text themselves.
	 */
	private String isCheckphone;
	private String v_type;
	private String v_score;
	/**
	 * ipaddress is stored as given; no format check is made.
	 */
	private String ipaddress;
	private String om_id;
	private String identity;
	/**
	 * black, ansconfirm, ad, album_num and topic are declared here, but their accessors come
	 * before those of otfUrlId, so declaration order and accessor order differ.
	 */
	private String black;
	private String ansconfirm;
	private String ad;
	private String album_num;
	private String topic;
	
	
	/**
	 * Returns the same List object that was passed to setAbilityDate, not a copy, so changes the
	 * caller makes to the returned list change this object's state too. Before any set call it
	 * returns null.
	 */
	public List<String> getAbilityDate()
	{
		return abilityDates;
	}
	/**
	 * Stores the caller's reference directly: a list modified after this call is modified here as
	 * well, and passing null is accepted and later printed as "null" by toString.
	 */
	public void setAbilityDate(List<String> abilityDates)
	{
		this.abilityDates = abilityDates;
	}
	
	/**
	 * Overrides Object.toString by concatenating "name=value" pairs in declaration order from
	 * user_id to status, skipping phone. A null field prints as the word null, and abilityDates
	 * prints through the list's own toString.
	 */
	public String toString()
	{
		// Example: after setUser_id("42") and setAbilityDate(Arrays.asList("a", "b")) on a new
		// instance, the result starts "SpecificUserInfo [user_id=42, finished=null, gender=null"
		// and ends "abliltyJson=null, abilityDates=[a, b], status=null]".
		return "SpecificUserInfo [user_id=" + user_id + ", finished=" + finished + ", gender=" + gender
				+ ", gender_open=" + gender_open + ", birthday=" + birthday + ", birthday_open=" + birthday_open
				+ ", city=" + city + ", citycode=" + citycode + ", city_open=" + city_open + ", vip_open=" + vip_open
				+ ", logintime_open=" + logintime_open + ", primary_code=" + primary_code + ", primary_name="
				+ primary_name + ", juniorhigh_code=" + juniorhigh_code + ", juniorhigh_name=" + juniorhigh_name
				+ ", high_code=" + high_code + ", high_name=" + high_name + ", university_code=" + university_code
				+ ", university_name=" + university_name + ", work=" + work + ", work_open=" + work_open
				+ ", ability_open=" + ability_open + ", vistors=" + vistors + ", questions=" + questions
				+ ", favorites=" + favorites + ", comments=" + comments + ", signature=" + signature + ", homepage="
				+ homepage + ", weibo=" + weibo + ", self_introduction=" + self_introduction + ", phonenum="
				+ phonenum + ", getemail=" + getemail + ", getemailweek=" + getemailweek + ", studyemail=" + studyemail
				+ ", issinapost=" + issinapost + ", changenamenum=" + changenamenum + ", achievement=" + achievement
				+ ", praise=" + praise + ", p_id=" + p_id + ", ua_user_id=" + ua_user_id + ", ua_correct_num="
				+ ua_correct_num + ", ua_wrong_num=" + ua_wrong_num + ", ua_seeans_num=" + ua_seeans_num + ", ua_type1="
				+ ua_type1 + ", ua_type1_set=" + ua_type1_set + ", ua_type1_right=" + ua_type1_right
				+ ", ua_type1_wrong=" + ua_type1_wrong + ", ua_type1_right_today=" + ua_type1_right_today
				+ ", ua_type1_wrong_today=" + ua_type1_wrong_today + ", ua_type2=" + ua_type2 + ", ua_type2_set="
				+ ua_type2_set + ", ua_type2_right=" + ua_type2_right + ", ua_type2_wrong=" + ua_type2_wrong
				+ ", ua_type2_right_today=" + ua_type2_right_today + ", ua_type2_wrong_today=" + ua_type2_wrong_today
				+ ", ua_type3=" + ua_type3 + ", ua_type3_set=" + ua_type3_set + ", ua_type3_right=" + ua_type3_right
				+ ", ua_type3_wrong=" + ua_type3_wrong + ", ua_type3_right_today=" + ua_type3_right_today
				+ ", ua_type3_wrong_today=" + ua_type3_wrong_today + ", ua_type4=" + ua_type4 + ", ua_type4_set="
				+ ua_type4_set + ", ua_type4_right=" + ua_type4_right + ", ua_type4_wrong=" + ua_type4_wrong
				+ ", ua_type4_right_today=" + ua_type4_right_today + ", ua_type4_wrong_today=" + ua_type4_wrong_today
				+ ", ua_type5=" + ua_type5 + ", ua_type5_set=" + ua_type5_set + ", ua_type5_right=" + ua_type5_right
				+ ", ua_type5_wrong=" + ua_type5_wrong + ", ua_type5_right_today=" + ua_type5_right_today
				+ ", ua_type5_wrong_today=" + ua_type5_wrong_today + ", ua_type1_target=" + ua_type1_target
				+ ", ua_type1_target_num=" + ua_type1_target_num + ", ua_type2_target=" + ua_type2_target
				+ ", ua_type2_target_num=" + ua_type2_target_num + ", ua_type3_target=" + ua_type3_target
				+ ", ua_type3_target_num=" + ua_type3_target_num + ", ua_type4_target=" + ua_type4_target
				+ ", ua_type4_target_num=" + ua_type4_target_num + ", ua_type5_target=" + ua_type5_target
				+ ", ua_type5_target_num=" + ua_type5_target_num + ", ua_sign_in_days=" + ua_sign_in_days
				+ ", ua_sign_in_all_days=" + ua_sign_in_all_days + ", ua_last_sign_in_time=" + ua_last_sign_in_time
				+ ", ua_left_question=" + ua_left_question + ", ua_invitenum=" + ua_invitenum + ", ua_id=" + ua_id
				+ ", username=" + username + ", image_id=" + image_id + ", follow_num=" + follow_num
				+ ", follower_num=" + follower_num	+ ", type=" + type + ", see_answer_free_date=" + see_answer_free_date 
				+ ", score=" + score + ", ts_last_login=" + ts_last_login	+ ", exp=" + exp + ", ua_type1_deal=" 
				+ ua_type1_deal + ", ua_type2_deal=" + ua_type2_deal + ", ua_type3_deal=" + ua_type3_deal + ", ua_type4_deal=" + ua_type4_deal
				+ ", ua_type5_deal=" + ua_type5_deal + ", abliltyJson=" + abliltyJson + 
				", abilityDates=" + abilityDates + ", status=" + status + "]";
	}
	/**
	 * Each getter in this class returns the stored field unchanged, so it returns null for any
	 * field that no setter has yet assigned.
	 */
	public String getUser_id() {
		return user_id;
	}
	/**
	 * Each setter assigns its argument directly, with no trimming, validation or null check; a
	 * later call simply overwrites the earlier value.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getFinished() {
		return finished;
	}
	public void setFinished(String finished) {
		this.finished = finished;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGender_open() {
		return gender_open;
	}
	public void setGender_open(String gender_open) {
		this.gender_open = gender_open;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getBirthday_open() {
		return birthday_open;
	}
	public void setBirthday_open(String birthday_open) {
		this.birthday_open = birthday_open;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCitycode() {
		return citycode;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public String getCity_open() {
		return city_open;
	}
	public void setCity_open(String city_open) {
		this.city_open = city_open;
	}
	/**
	 * Unlike most getters here, the value it returns never shows up in toString output.
	 */
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getVip_open() {
		return vip_open;
	}
	public void setVip_open(String vip_open) {
		this.vip_open = vip_open;
	}
	public String getLogintime_open() {
		return logintime_open;
	}
	public void setLogintime_open(String logintime_open) {
		this.logintime_open = logintime_open;
	}
	public String getPrimary_code() {
		return primary_code;
	}
	public void setPrimary_code(String primary_code) {
		this.primary_code = primary_code;
	}
	public String getPrimary_name() {
		return primary_name;
	}
	public void setPrimary_name(String primary_name) {
		this.primary_name = primary_name;
	}
	public String getJuniorhigh_code() {
		return juniorhigh_code;
	}
	public void setJuniorhigh_code(String juniorhigh_code) {
		this.juniorhigh_code = juniorhigh_code;
	}
	public String getJuniorhigh_name() {
		return juniorhigh_name;
	}
	public void setJuniorhigh_name(String juniorhigh_name) {
		this.juniorhigh_name = juniorhigh_name;
	}
	public String getHigh_code() {
		return high_code;
	}
	public void setHigh_code(String high_code) {
		this.high_code = high_code;
	}
	public String getHigh_name() {
		return high_name;
	}
	public void setHigh_name(String high_name) {
		this.high_name = high_name;
	}
	public String getUniversity_code() {
		return university_code;
	}
	public void setUniversity_code(String university_code) {
		this.university_code = university_code;
	}
	public String getUniversity_name() {
		return university_name;
	}
	public void setUniversity_name(String university_name) {
		this.university_name = university_name;
	}
	public String getWork() {
		return work;
	}
	public void setWork(String work) {
		this.work = work;
	}
	public String getWork_open() {
		return work_open;
	}
	public void setWork_open(String work_open) {
		this.work_open = work_open;
	}
	public String getAbility_open() {
		return ability_open;
	}
	public void setAbility_open(String ability_open) {
		this.ability_open = ability_open;
	}
	/**
	 * The accessors keep the field's spelling, so the derived property name is vistors as well.
	 */
	public String getVistors() {
		return vistors;
	}
	public void setVistors(String vistors) {
		this.vistors = vistors;
	}
	public String getQuestions() {
		return questions;
	}
	public void setQuestions(String questions) {
		this.questions = questions;
	}
	public String getFavorites() {
		return favorites;
	}
	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getHomepage() {
		return homepage;
	}
	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}
	public String getWeibo() {
		return weibo;
	}
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	public String getSelf_introduction() {
		return self_introduction;
	}
	public void setSelf_introduction(String self_introduction) {
		this.self_introduction = self_introduction;
	}
	/**
	 * Reads phonenum only; phone is read through getPhone.
	 */
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public String getGetemail() {
		return getemail;
	}
	public void setGetemail(String getemail) {
		this.getemail = getemail;
	}
	public String getGetemailweek() {
		return getemailweek;
	}
	public void setGetemailweek(String getemailweek) {
		this.getemailweek = getemailweek;
	}
	public String getStudyemail() {
		return studyemail;
	}
	public void setStudyemail(String studyemail) {
		this.studyemail = studyemail;
	}
	public String getIssinapost() {
		return issinapost;
	}
	public void setIssinapost(String issinapost) {
		this.issinapost = issinapost;
	}
	public String getChangenamenum() {
		return changenamenum;
	}
	public void setChangenamenum(String changenamenum) {
		this.changenamenum = changenamenum;
	}
	public String getAchievement() {
		return achievement;
	}
	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getP_id() {
		return p_id;
	}
	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
	public String getUa_user_id() {
		return ua_user_id;
	}
	public void setUa_user_id(String ua_user_id) {
		this.ua_user_id = ua_user_id;
	}
	public String getUa_correct_num() {
		return ua_correct_num;
	}
	public void setUa_correct_num(String ua_correct_num) {
		this.ua_correct_num = ua_correct_num;
	}
	public String getUa_wrong_num() {
		return ua_wrong_num;
	}
	public void setUa_wrong_num(String ua_wrong_num) {
		this.ua_wrong_num = ua_wrong_num;
	}
	public String getUa_seeans_num() {
		return ua_seeans_num;
	}
	public void setUa_seeans_num(String ua_seeans_num) {
		this.ua_seeans_num = ua_seeans_num;
	}
	/**
	 * Start of the per-type accessors; the five blocks mirror each other line for line, so a
	 * change made to one type's accessors usually has to be repeated for the other four.
	 */
	public String getUa_type1() {
		return ua_type1;
	}
	public void setUa_type1(String ua_type1) {
		this.ua_type1 = ua_type1;
	}
	public String getUa_type1_set() {
		return ua_type1_set;
	}
	public void setUa_type1_set(String ua_type1_set) {
		this.ua_type1_set = ua_type1_set;
	}
	public String getUa_type1_right() {
		return ua_type1_right;
	}
	public void setUa_type1_right(String ua_type1_right) {
		this.ua_type1_right = ua_type1_right;
	}
	public String getUa_type1_wrong() {
		return ua_type1_wrong;
	}
	public void setUa_type1_wrong(String ua_type1_wrong) {
		this.ua_type1_wrong = ua_type1_wrong;
	}
	public String getUa_type1_right_today() {
		return ua_type1_right_today;
	}
	public void setUa_type1_right_today(String ua_type1_right_today) {
		this.ua_type1_right_today = ua_type1_right_today;
	}
	public String getUa_type1_wrong_today() {
		return ua_type1_wrong_today;
	}
	public void setUa_type1_wrong_today(String ua_type1_wrong_today) {
		this.ua_type1_wrong_today = ua_type1_wrong_today;
	}
	public String getUa_type2() {
		return ua_type2;
	}
	public void setUa_type2(String ua_type2) {
		this.ua_type2 = ua_type2;
	}
	public String getUa_type2_set() {
		return ua_type2_set;
	}
	public void setUa_type2_set(String ua_type2_set) {
		this.ua_type2_set = ua_type2_set;
	}
	public String getUa_type2_right() {
		return ua_type2_right;
	}
	public void setUa_type2_right(String ua_type2_right) {
		this.ua_type2_right = ua_type2_right;
	}
	public String getUa_type2_wrong() {
		return ua_type2_wrong;
	}
	public void setUa_type2_wrong(String ua_type2_wrong) {
		this.ua_type2_wrong = ua_type2_wrong;
	}
	public String getUa_type2_right_today() {
		return ua_type2_right_today;
	}
	public void setUa_type2_right_today(String ua_type2_right_today) {
		this.ua_type2_right_today = ua_type2_right_today;
	}
	public String getUa_type2_wrong_today() {
		return ua_type2_wrong_today;
	}
	public void setUa_type2_wrong_today(String ua_type2_wrong_today) {
		this.ua_type2_wrong_today = ua_type2_wrong_today;
	}
	public String getUa_type3() {
		return ua_type3;
	}
	public void setUa_type3(String ua_type3) {
		this.ua_type3 = ua_type3;
	}
	public String getUa_type3_set() {
		return ua_type3_set;
	}
	public void setUa_type3_set(String ua_type3_set) {
		this.ua_type3_set = ua_type3_set;
	}
	public String getUa_type3_right() {
		return ua_type3_right;
	}
	public void setUa_type3_right(String ua_type3_right) {
		this.ua_type3_right = ua_type3_right;
	}
	public String getUa_type3_wrong() {
		return ua_type3_wrong;
	}
	public void setUa_type3_wrong(String ua_type3_wrong) {
		this.ua_type3_wrong = ua_type3_wrong;
	}
	public String getUa_type3_right_today() {
		return ua_type3_right_today;
	}
	public void setUa_type3_right_today(String ua_type3_right_today) {
		this.ua_type3_right_today = ua_type3_right_today;
	}
	public String getUa_type3_wrong_today() {
		return ua_type3_wrong_today;
	}
	public void setUa_type3_wrong_today(String ua_type3_wrong_today) {
		this.ua_type3_wrong_today = ua_type3_wrong_today;
	}
	public String getUa_type4() {
		return ua_type4;
	}
	public void setUa_type4(String ua_type4) {
		this.ua_type4 = ua_type4;
	}
	public String getUa_type4_set() {
		return ua_type4_set;
	}
	public void setUa_type4_set(String ua_type4_set) {
		this.ua_type4_set = ua_type4_set;
	}
	public String getUa_type4_right() {
		return ua_type4_right;
	}
	public void setUa_type4_right(String ua_type4_right) {
		this.ua_type4_right = ua_type4_right;
	}
	public String getUa_type4_wrong() {
		return ua_type4_wrong;
	}
	public void setUa_type4_wrong(String ua_type4_wrong) {
		this.ua_type4_wrong = ua_type4_wrong;
	}
	public String getUa_type4_right_today() {
		return ua_type4_right_today;
	}
	public void setUa_type4_right_today(String ua_type4_right_today) {
		this.ua_type4_right_today = ua_type4_right_today;
	}
	public String getUa_type4_wrong_today() {
		return ua_type4_wrong_today;
	}
	public void setUa_type4_wrong_today(String ua_type4_wrong_today) {
		this.ua_type4_wrong_today = ua_type4_wrong_today;
	}
	public String getUa_type5() {
		return ua_type5;
	}
	public void setUa_type5(String ua_type5) {
		this.ua_type5 = ua_type5;
	}
	public String getUa_type5_set() {
		return ua_type5_set;
	}
	public void setUa_type5_set(String ua_type5_set) {
		this.ua_type5_set = ua_type5_set;
	}
	public String getUa_type5_right() {
		return ua_type5_right;
	}
	public void setUa_type5_right(String ua_type5_right) {
		this.ua_type5_right = ua_type5_right;
	}
	public String getUa_type5_wrong() {
		return ua_type5_wrong;
	}
	public void setUa_type5_wrong(String ua_type5_wrong) {
		this.ua_type5_wrong = ua_type5_wrong;
	}
	public String getUa_type5_right_today() {
		return ua_type5_right_today;
	}
	public void setUa_type5_right_today(String ua_type5_right_today) {
		this.ua_type5_right_today = ua_type5_right_today;
	}
	public String getUa_type5_wrong_today() {
		return ua_type5_wrong_today;
	}
	public void setUa_type5_wrong_today(String ua_type5_wrong_today) {
		this.ua_type5_wrong_today = ua_type5_wrong_today;
	}
	/**
	 * The target accessors are grouped after all five statistics blocks, matching the field
	 * declaration order.
	 */
	public String getUa_type1_target() {
		return ua_type1_target;
	}
	public void setUa_type1_target(String ua_type1_target) {
		this.ua_type1_target = ua_type1_target;
	}
	public String getUa_type1_target_num() {
		return ua_type1_target_num;
	}
	public void setUa_type1_target_num(String ua_type1_target_num) {
		this.ua_type1_target_num = ua_type1_target_num;
	}
	public String getUa_type2_target() {
		return ua_type2_target;
	}
	public void setUa_type2_target(String ua_type2_target) {
		this.ua_type2_target = ua_type2_target;
	}
	public String getUa_type2_target_num() {
		return ua_type2_target_num;
	}
	public void setUa_type2_target_num(String ua_type2_target_num) {
		this.ua_type2_target_num = ua_type2_target_num;
	}
	public String getUa_type3_target() {
		return ua_type3_target;
	}
	public void setUa_type3_target(String ua_type3_target) {
		this.ua_type3_target = ua_type3_target;
	}
	public String getUa_type3_target_num() {
		return ua_type3_target_num;
	}
	public void setUa_type3_target_num(String ua_type3_target_num) {
		this.ua_type3_target_num = ua_type3_target_num;
	}
	public String getUa_type4_target() {
		return ua_type4_target;
	}
	public void setUa_type4_target(String ua_type4_target) {
		this.ua_type4_target = ua_type4_target;
	}
	public String getUa_type4_target_num() {
		return ua_type4_target_num;
	}
	public void setUa_type4_target_num(String ua_type4_target_num) {
		this.ua_type4_target_num = ua_type4_target_num;
	}
	public String getUa_type5_target() {
		return ua_type5_target;
	}
	public void setUa_type5_target(String ua_type5_target) {
		this.ua_type5_target = ua_type5_target;
	}
	public String getUa_type5_target_num() {
		return ua_type5_target_num;
	}
	public void setUa_type5_target_num(String ua_type5_target_num) {
		this.ua_type5_target_num = ua_type5_target_num;
	}
	/**
	 * The sign-in accessors return the stored text; any day counting or date comparison is left to
	 * callers.
	 */
	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}
	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}
	public String getUa_sign_in_all_days() {
		return ua_sign_in_all_days;
	}
	public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
		this.ua_sign_in_all_days = ua_sign_in_all_days;
	}
	public String getUa_last_sign_in_time() {
		return ua_last_sign_in_time;
	}
	public void setUa_last_sign_in_time(String ua_last_sign_in_time) {
		this.ua_last_sign_in_time = ua_last_sign_in_time;
	}
	public String getUa_left_question() {
		return ua_left_question;
	}
	public void setUa_left_question(String ua_left_question) {
		this.ua_left_question = ua_left_question;
	}
	public String getUa_invitenum() {
		return ua_invitenum;
	}
	public void setUa_invitenum(String ua_invitenum) {
		this.ua_invitenum = ua_invitenum;
	}
	/**
	 * ua_id is set independently of user_id and ua_user_id, as with the fields themselves.
	 */
	public String getUa_id() {
		return ua_id;
	}
	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getFollow_num() {
		return follow_num;
	}
	public void setFollow_num(String follow_num) {
		this.follow_num = follow_num;
	}
	public String getFollower_num() {
		return follower_num;
	}
	public void setFollower_num(String follower_num) {
		this.follower_num = follower_num;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}
	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTs_last_login() {
		return ts_last_login;
	}
	public void setTs_last_login(String ts_last_login) {
		this.ts_last_login = ts_last_login;
	}
	public String getExp() {
		return exp;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	/**
	 * The _deal accessors complete the five per-type groups.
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
	 * From here the accessors for fields declared after status begin, in an order that differs
	 * from the declarations; none of these values are printed by toString.
	 */
	public String getAnsconfirm() {
		return ansconfirm;
	}
	public void setAnsconfirm(String ansconfirm) {
		this.ansconfirm = ansconfirm;
	}
	public String getBlack() {
		return black;
	}
	public void setBlack(String black) {
		this.black = black;
	}
	public String getAd() {
		return ad;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public String getAlbum_num() {
		return album_num;
	}
	public void setAlbum_num(String album_num) {
		this.album_num = album_num;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	/**
	 * otfUrlId and otfTime form a pair of plain strings with no link enforced between them.
	 */
	public String getOtfUrlId() {
		return otfUrlId;
	}
	public void setOtfUrlId(String otfUrlId) {
		this.otfUrlId = otfUrlId;
	}
	public String getOtfTime() {
		return otfTime;
	}
	public void setOtfTime(String otfTime) {
		this.otfTime = otfTime;
	}
	/**
	 * isfollow, isfan and isforeign are Strings rather than booleans, so an unset value reads as
	 * null, not false.
	 */
	public String getIsfollow() {
		return isfollow;
	}
	public void setIsfollow(String isfollow) {
		this.isfollow = isfollow;
	}
	public String getIsfan() {
		return isfan;
	}
	public void setIsfan(String isfan) {
		this.isfan = isfan;
	}
	public String getIsforeign() {
		return isforeign;
	}
	public void setIsforeign(String isforeign) {
		this.isforeign = isforeign;
	}
	/**
	 * The four mur_ accessors are independent; setting one never affects the others.
	 */
	public String getMur_level() {
		return mur_level;
	}
	public void setMur_level(String mur_level) {
		this.mur_level = mur_level;
	}
	public String getMur_index() {
		return mur_index;
	}
	public void setMur_index(String mur_index) {
		this.mur_index = mur_index;
	}
	public String getMur_spindex() {
		return mur_spindex;
	}
	public void setMur_spindex(String mur_spindex) {
		this.mur_spindex = mur_spindex;
	}
	public String getMur_splevel() {
		return mur_splevel;
	}
	public void setMur_splevel(String mur_splevel) {
		this.mur_splevel = mur_splevel;
	}
	/**
	 * Getter name keeps the field's mixed-case spelling, giving the bean property isCheckphone.
	 */
	public String getIsCheckphone() {
		return isCheckphone;
	}
	public void setIsCheckphone(String isCheckphone) {
		this.isCheckphone = isCheckphone;
	}
	/**
	 * v_type and v_score are stored separately; neither is checked against the other.
	 */
	public String getV_type() {
		return v_type;
	}
	public void setV_type(String v_type) {
		this.v_type = v_type;
	}
	public String getV_score() {
		return v_score;
	}
	public void setV_score(String v_score) {
		this.v_score = v_score;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public String getOm_id() {
		return om_id;
	}
	public void setOm_id(String om_id) {
		this.om_id = om_id;
	}
	public String getIdentity() {
		return identity;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	
	/**
	 * Returns the raw stored text; callers parse it themselves if they need its structure.
	 */
	public String getAbliltyJson()
	{
		return abliltyJson;
	}
	public void setAbliltyJson(String abliltyJson)
	{
		this.abliltyJson = abliltyJson;
	}
	
	/**
	 * status is the final value in toString output, after abilityDates.
	 */
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
}

/*
 * Mutable holder for one user's profile values and per-type answer statistics, every one kept as a
 * String that stays null until its setter runs. The fields fall into a profile block ending at
 * p_id, a ua_-prefixed statistics block, and a separate username. Each field has a matching getter
 * and setter that pass the reference through with no parsing, validation or defaulting, so
 * converting counts, flags and times is left to the caller. No field depends on another, so the
 * setters may run in any order and any subset may stay null.
 */
package com.cysania.iq.client.bean;

/**
 * 获取用户信息结果
 */
public class ShowUserInfoResult {

	//AS_U_INFO
	/*user_id 用户id
	finished 是否完成新手指南 是1否0
	gender  性别
	gender_open 性别权限
	birthday 生日
	birthday_open 生日权限
	city 城市
	citycode 城市code
	city_open 城市开放权限
	university_code 学校编号
	work 工作
	work_open 工作开放权限
	ability_open 做题能力开放权限
	vistors 访问人数
	questions 原创题目数
	favorites 喜欢数
	comments 评论数
	signature 一句话
	homepage 网站
	weibo 微博
	self_introduction 自我介绍
	phonenum 电话
	getemail 是否获取邮件 1是0否
	getemailweek 是否接收智商季度周报邮件 1是0否
	studyemail 学习邮箱
	issinapost 是否开启随机投稿 是1否0
	changenamenum 修改用户名的次数*/
	String user_id ;
	/**
	 * Flag held as text rather than a boolean, so test it with a string comparison such as
	 * "1".equals(getFinished()), which yields false for null instead of throwing.
	 */
	String finished ;
	String gender;
	/**
	 * Each *_open field sits beside the value it is named after but is a separate string; this
	 * class never checks an _open value before handing out the value itself.
	 */
	String gender_open ;
	String birthday ;
	String birthday_open ;
	String city ;
	/**
	 * Kept as text, so a code with leading zeros survives: "0101" stays four characters, where
	 * storing it as an int would turn it into 101.
	 */
	String citycode ;
	String city_open ;
	/**
	 * Text like citycode; nothing here links it to city or checks it against any list.
	 */
	String university_code ;
	String work ;
	String work_open ;
	String ability_open ;
	/**
	 * vistors, questions, favorites and comments are counts held as text; Integer.parseInt turns
	 * "12" into 12 but throws NumberFormatException on null or an empty string, so guard before
	 * parsing.
	 */
	String vistors ;
	String questions ;
	String favorites ;
	String comments ;
	/**
	 * Free-form text with no length or content check in this class.
	 */
	String signature ;
	String homepage ;
	String weibo ;
	String self_introduction ;
	/**
	 * Kept as text, so a leading plus sign or zero is preserved exactly as assigned.
	 */
	String phonenum ;
	/**
	 * getemail, getemailweek and issinapost are flag values stored as strings; a null here means
	 * nothing was assigned, which is distinct from either flag value.
	 */
	String getemail ;
	String getemailweek ;
	String studyemail ;
	String issinapost ;
	/**
	 * A count as text, so changing it means parse, add, convert back: "2" becomes 2, then 3, then
	 * "3" via String.valueOf.
	 */
	String changenamenum ;
	/**
	 * Last field of the profile block, with the same pass-through getter and setter as the rest.
	 */
	String p_id;
	
	//AS_UA
	String ua_user_id;
	/**
	 * ua_correct_num, ua_wrong_num and ua_seeans_num are overall counts kept apart from the
	 * per-type fields below; this class never recomputes them, so nothing makes them equal the sum
	 * of the type values.
	 */
	String ua_correct_num;
	String ua_wrong_num;
	String ua_seeans_num;
	/**
	 * Types 1 to 5 each repeat the same six fields in the same order: the bare value, _set,
	 * _right, _wrong, _right_today and _wrong_today; keeping the five blocks the same shape keeps
	 * their accessors parallel.
	 */
	String ua_type1;
	String ua_type1_set;
	/**
	 * Ratios need both counts parsed first: right "7" and wrong "3" give 7 / (7 + 3) = 70%, while
	 * "0" and "0" give a zero total, so guard the division.
	 */
	String ua_type1_right;
	String ua_type1_wrong;
	/**
	 * The _today counts are plain strings beside the totals; the class holds no date, so it cannot
	 * tell whether they belong to the current day.
	 */
	String ua_type1_right_today;
	String ua_type1_wrong_today;
	/**
	 * Same six-field shape as the type 1 block.
	 */
	String ua_type2;
	String ua_type2_set;
	String ua_type2_right;
	String ua_type2_wrong;
	String ua_type2_right_today;
	String ua_type2_wrong_today;
	/**
	 * Same six-field shape as the type 1 block.
	 */
	String ua_type3;
	String ua_type3_set;
	String ua_type3_right;
	String ua_type3_wrong;
	String ua_type3_right_today;
	String ua_type3_wrong_today;
	/**
	 * Same six-field shape as the type 1 block.
	 */
	String ua_type4;
	String ua_type4_set;
	String ua_type4_right;
	String ua_type4_wrong;
	String ua_type4_right_today;
	String ua_type4_wrong_today;
	/**
	 * Same six-field shape as the type 1 block; this is the last of the five.
	 */
	String ua_type5;
	String ua_type5_set;
	String ua_type5_right;
	String ua_type5_wrong;
	String ua_type5_right_today;
	String ua_type5_wrong_today;
	/**
	 * Each type's target and target_num pair is declared here, after all five count blocks, rather
	 * than inside its own block; the two members of a pair are independent strings.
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
	 * ua_sign_in_days and ua_sign_in_all_days are separate counts; this class enforces no relation
	 * between them.
	 */
	String ua_sign_in_days;
	String ua_sign_in_all_days;
	/**
	 * A time kept as unparsed text in whatever format it was assigned; string order only matches
	 * time order when every value has the same fixed-width format, so parse before comparing.
	 */
	String ua_last_sign_in_time;
	/**
	 * ua_left_question and ua_invitenum are counts held as text and need the same null check
	 * before parsing as the other counts.
	 */
	String ua_left_question;
	String ua_invitenum;
	/**
	 * An identifier separate from ua_user_id and user_id; nothing here checks that these values
	 * agree.
	 */
	String ua_id;
	/**
	 * The five _deal fields close the statistics block; their accessors are declared as getter and
	 * setter pairs after getUsername rather than with the other accessors.
	 */
	String ua_type1_deal;
	String ua_type2_deal;
	String ua_type3_deal;
	String ua_type4_deal;
	String ua_type5_deal;

	
	
	/**
	 * Every getter returns the stored reference unchanged, so any field never set comes back as
	 * null.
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
	/**
	 * Reads username, which is declared further down the class; Java lets a method use a field
	 * declared later in the same class body.
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * From here the _deal fields have each getter followed at once by its setter, unlike the other
	 * fields, whose setters are grouped below.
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

	/*当前用户的用户名*/
	String username;
	

	/**
	 * Every setter stores its argument as given, including null or an empty string, and overwrites
	 * any earlier value; none touches another field, so call order does not matter.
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
	/**
	 * Takes text, so a caller holding an int converts first: String.valueOf(42) gives "42".
	 */
	public void setUa_correct_num(String ua_correct_num) {
		this.ua_correct_num = ua_correct_num;
	}
	public void setUa_wrong_num(String ua_wrong_num) {
		this.ua_wrong_num = ua_wrong_num;
	}
	public void setUa_seeans_num(String ua_seeans_num) {
		this.ua_seeans_num = ua_seeans_num;
	}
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
	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}
	public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
		this.ua_sign_in_all_days = ua_sign_in_all_days;
	}
	/**
	 * Stores the time text without parsing, so a malformed value is accepted here and only fails
	 * where something later parses it.
	 */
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
	 * Sets the value getUsername returns, with the same pass-through behaviour as the other
	 * setters.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	

	
}

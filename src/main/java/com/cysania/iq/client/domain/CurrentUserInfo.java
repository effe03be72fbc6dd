/*
 * Holds one user's profile and activity figures as a plain serializable bean, with every value
 * stored as a String and reachable through a matching getter and setter. No constructor is
 * declared, so the implicit no-arg one leaves each field null until a caller sets it. Nothing is
 * computed, checked or converted here: counts, scores, times and flags arrive and leave as raw
 * text, and callers must parse them. The only derived output is toString, which joins most fields
 * into one bracketed line. With no equals or hashCode, two instances holding the same values are
 * still unequal, and each is a separate map or set key.
 */
package com.cysania.iq.client.domain;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so the JVM computes one from
 * the class shape. Adding, removing or retyping a field changes that id, and streams written by
 * the older shape then fail to deserialize.
 */
public class CurrentUserInfo implements Serializable{

	/**
	 * Separate from ua_user_id below; the two are set by different setters and nothing here keeps
	 * them equal, so a caller reading one must not assume the other matches.
	 */
	private String user_id;
	private String username;
	/**
	 * A raw String like every field here; no set of allowed values is enforced, so any text, empty
	 * string or null is stored as given.
	 */
	private String type;
	private String email;
	private String registtype;
	private String registcode;
	private String fetchpasscode;
	private String image_id;
	private String ts_created;
	private String ts_last_login;
	/**
	 * Stored independently of ts_last_login; neither setter touches the other, so updating one
	 * leaves the other at its old value.
	 */
	private String ts_last_login2;
	private String logindays;
	private String ip;
	/**
	 * Kept as text rather than a boolean, so callers must compare the string themselves; a null
	 * here means it was never set, not false. This field is left out of toString.
	 */
	private String haspassword;//是否存在密码
	/**
	 * Numeric-looking values such as this are Strings, so a caller doing arithmetic must parse
	 * them and handle null, empty or non-numeric text itself.
	 */
	private String score;
	private String silent;
	private String exp;
	private String lastrank;
	private String lastrank_time;
	private String lastmatchrank;
	private String feed_time;
	private String new_feed_time;
	private String email_notificated_time;
	private String weekly_email_notify_time;
	private String follow_num;
	private String follower_num;
	private String metals_gain;
	private String see_answer_free_date;
	private String last_event_view;
	private String author_time;
	private String invite_user_id;
	/**
	 * Opens the block of fields prefixed ua_, which runs through ua_type5_deal; they are stored
	 * and printed like the rest and are not grouped into any nested object.
	 */
	private String ua_user_id;
	private String ua_correct_num;
	private String ua_wrong_num;
	private String ua_seeans_num;
	/**
	 * Starts five parallel groups, type1 to type5, each made of the same nine fields: base, _set,
	 * _right, _wrong, _right_today, _wrong_today, _target, _target_num and _deal. Adding a field
	 * to one group without the other four breaks that symmetry, which toString also follows.
	 */
	private String ua_type1;
	private String ua_type1_set;
	private String ua_type1_right;
	private String ua_type1_wrong;
	/**
	 * The _today counters sit beside the running _right and _wrong totals as unrelated Strings;
	 * nothing here resets them or adds them into the totals, so any daily rollover has to happen
	 * in the caller.
	 */
	private String ua_type1_right_today;
	private String ua_type1_wrong_today;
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
	 * The _target and _target_num pairs for all five groups are declared together here rather than
	 * inside each group, but each still has its own getter and setter.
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
	private String ua_sign_in_days;
	private String ua_sign_in_all_days;
	private String ua_last_sign_in_time;
	private String ua_left_question;
	private String ua_invitenum;
	/**
	 * Separate from user_id and ua_user_id; three identifier-like strings coexist and none is
	 * derived from another.
	 */
	private String ua_id;
	private String my_rank;
	/**
	 * The five _deal fields are declared after my_rank, away from their groups, and toString
	 * prints them in that same late position.
	 */
	private String ua_type1_deal;
	private String ua_type2_deal;
	private String ua_type3_deal;
	private String ua_type4_deal;
	private String ua_type5_deal;
	/**
	 * The rt_ counters are independent of the ua_correct_num and ua_wrong_num values; no method
	 * here relates or sums them.
	 */
	private String rt_correct_num;
	private String rt_wrong_num;
	/**
	 * Its accessors are named gethasAnswerVipQuestion and sethasAnswerVipQuestion with a lowercase
	 * h, unlike the other accessors, so callers must use those exact names. The field is not
	 * printed by toString.
	 */
	private String hasAnswerVipQuestion;
	// 资料字段 $topic $topic_reply $topic_cmt
	String status;
	
	/**
	 * Along with status, topic_reply and topic_cmt, this field has no access modifier, so any
	 * class in the same package can read or overwrite it directly without the setter; keep that in
	 * mind when tracing where a value came from.
	 */
	String topic;
	
	String topic_reply;
	
	/**
	 * The last declared field; none of these four package-level fields appears in toString, so a
	 * logged instance never shows them.
	 */
	String topic_cmt;

	/**
	 * The getters run in alphabetical order of field name rather than declaration order. Each
	 * returns the stored reference as is, so an unset field yields null. By JavaBeans naming,
	 * getAuthor_time exposes a property called author_time, so reflection-based tools see the same
	 * snake_case names as the fields.
	 */
	public String getAuthor_time() {
		return author_time;
	}

	public String getEmail() {
		return email;
	}

	public String getEmail_notificated_time() {
		return email_notificated_time;
	}

	public String getExp() {
		return exp;
	}

	public String getFeed_time() {
		return feed_time;
	}

	public String getFetchpasscode() {
		return fetchpasscode;
	}

	public String getFollow_num() {
		return follow_num;
	}

	public String getFollower_num() {
		return follower_num;
	}

	public String getHaspassword() {
		return haspassword;
	}

	public String getImage_id() {
		return image_id;
	}

	public String getInvite_user_id() {
		return invite_user_id;
	}

	public String getIp() {
		return ip;
	}

	public String getLast_event_view() {
		return last_event_view;
	}

	public String getLastmatchrank() {
		return lastmatchrank;
	}

	public String getLastrank() {
		return lastrank;
	}

	public String getLastrank_time() {
		return lastrank_time;
	}

	public String getLogindays() {
		return logindays;
	}

	public String getMetals_gain() {
		return metals_gain;
	}

	public String getMy_rank() {
		return my_rank;
	}

	public String getNew_feed_time() {
		return new_feed_time;
	}

	public String getRegistcode() {
		return registcode;
	}

	public String getRegisttype() {
		return registtype;
	}

	public String getRt_correct_num() {
		return rt_correct_num;
	}

	public String getRt_wrong_num() {
		return rt_wrong_num;
	}

	public String getScore() {
		return score;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getSilent() {
		return silent;
	}

	/**
	 * Returns the package-level status field, which may have been written directly by same-package
	 * code rather than through setStatus.
	 */
	public String getStatus() {
		return status;
	}

	public String getTopic() {
		return topic;
	}

	public String getTopic_cmt() {
		return topic_cmt;
	}

	public String getTopic_reply() {
		return topic_reply;
	}

	public String getTs_created() {
		return ts_created;
	}

	public String getTs_last_login() {
		return ts_last_login;
	}

	public String getTs_last_login2() {
		return ts_last_login2;
	}

	public String getType() {
		return type;
	}

	public String getUa_correct_num() {
		return ua_correct_num;
	}

	public String getUa_id() {
		return ua_id;
	}

	public String getUa_invitenum() {
		return ua_invitenum;
	}

	public String getUa_last_sign_in_time() {
		return ua_last_sign_in_time;
	}

	public String getUa_left_question() {
		return ua_left_question;
	}

	public String getUa_seeans_num() {
		return ua_seeans_num;
	}

	public String getUa_sign_in_all_days() {
		return ua_sign_in_all_days;
	}

	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}

	public String getUa_type1() {
		return ua_type1;
	}

	public String getUa_type1_deal() {
		return ua_type1_deal;
	}

	public String getUa_type1_right() {
		return ua_type1_right;
	}

	public String getUa_type1_right_today() {
		return ua_type1_right_today;
	}

	public String getUa_type1_set() {
		return ua_type1_set;
	}

	public String getUa_type1_target() {
		return ua_type1_target;
	}

	public String getUa_type1_target_num() {
		return ua_type1_target_num;
	}

	public String getUa_type1_wrong() {
		return ua_type1_wrong;
	}

	public String getUa_type1_wrong_today() {
		return ua_type1_wrong_today;
	}

	public String getUa_type2() {
		return ua_type2;
	}

	public String getUa_type2_deal() {
		return ua_type2_deal;
	}

	public String getUa_type2_right() {
		return ua_type2_right;
	}

	public String getUa_type2_right_today() {
		return ua_type2_right_today;
	}

	public String getUa_type2_set() {
		return ua_type2_set;
	}

	public String getUa_type2_target() {
		return ua_type2_target;
	}

	public String getUa_type2_target_num() {
		return ua_type2_target_num;
	}

	public String getUa_type2_wrong() {
		return ua_type2_wrong;
	}

	public String getUa_type2_wrong_today() {
		return ua_type2_wrong_today;
	}

	public String getUa_type3() {
		return ua_type3;
	}

	public String getUa_type3_deal() {
		return ua_type3_deal;
	}

	public String getUa_type3_right() {
		return ua_type3_right;
	}

	public String getUa_type3_right_today() {
		return ua_type3_right_today;
	}

	public String getUa_type3_set() {
		return ua_type3_set;
	}

	public String getUa_type3_target() {
		return ua_type3_target;
	}

	public String getUa_type3_target_num() {
		return ua_type3_target_num;
	}

	public String getUa_type3_wrong() {
		return ua_type3_wrong;
	}

	public String getUa_type3_wrong_today() {
		return ua_type3_wrong_today;
	}

	public String getUa_type4() {
		return ua_type4;
	}

	public String getUa_type4_deal() {
		return ua_type4_deal;
	}

	public String getUa_type4_right() {
		return ua_type4_right;
	}

	public String getUa_type4_right_today() {
		return ua_type4_right_today;
	}

	public String getUa_type4_set() {
		return ua_type4_set;
	}

	public String getUa_type4_target() {
		return ua_type4_target;
	}

	public String getUa_type4_target_num() {
		return ua_type4_target_num;
	}

	public String getUa_type4_wrong() {
		return ua_type4_wrong;
	}

	public String getUa_type4_wrong_today() {
		return ua_type4_wrong_today;
	}

	public String getUa_type5() {
		return ua_type5;
	}

	public String getUa_type5_deal() {
		return ua_type5_deal;
	}

	public String getUa_type5_right() {
		return ua_type5_right;
	}

	public String getUa_type5_right_today() {
		return ua_type5_right_today;
	}

	public String getUa_type5_set() {
		return ua_type5_set;
	}

	public String getUa_type5_target() {
		return ua_type5_target;
	}

	public String getUa_type5_target_num() {
		return ua_type5_target_num;
	}

	public String getUa_type5_wrong() {
		return ua_type5_wrong;
	}

	public String getUa_type5_wrong_today() {
		return ua_type5_wrong_today;
	}

	public String getUa_user_id() {
		return ua_user_id;
	}

	public String getUa_wrong_num() {
		return ua_wrong_num;
	}

	/**
	 * The id getter sits late in the alphabetical order; getUa_user_id and getUa_id are different
	 * values, and this is the one toString labels user_id.
	 */
	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getWeekly_email_notify_time() {
		return weekly_email_notify_time;
	}

	/**
	 * The setters follow the same alphabetical order as the getters. Each stores its argument
	 * unchanged with no trimming, validation or null check, so an empty string, null or malformed
	 * number is accepted and later returned as is.
	 */
	public void setAuthor_time(String author_time) {
		this.author_time = author_time;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmail_notificated_time(String email_notificated_time) {
		this.email_notificated_time = email_notificated_time;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setFeed_time(String feed_time) {
		this.feed_time = feed_time;
	}

	public void setFetchpasscode(String fetchpasscode) {
		this.fetchpasscode = fetchpasscode;
	}

	public void setFollow_num(String follow_num) {
		this.follow_num = follow_num;
	}

	public void setFollower_num(String follower_num) {
		this.follower_num = follower_num;
	}

	public void setHaspassword(String haspassword) {
		this.haspassword = haspassword;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setInvite_user_id(String invite_user_id) {
		this.invite_user_id = invite_user_id;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLast_event_view(String last_event_view) {
		this.last_event_view = last_event_view;
	}

	public void setLastmatchrank(String lastmatchrank) {
		this.lastmatchrank = lastmatchrank;
	}

	public void setLastrank(String lastrank) {
		this.lastrank = lastrank;
	}

	public void setLastrank_time(String lastrank_time) {
		this.lastrank_time = lastrank_time;
	}

	/**
	 * Stores the days value as text; nothing here increments it, so a caller that counts logins
	 * must read, parse, add and write back, and two callers doing this at once on a shared
	 * instance can lose an update since nothing is synchronized.
	 */
	public void setLogindays(String logindays) {
		this.logindays = logindays;
	}

	public void setMetals_gain(String metals_gain) {
		this.metals_gain = metals_gain;
	}

	public void setMy_rank(String my_rank) {
		this.my_rank = my_rank;
	}

	public void setNew_feed_time(String new_feed_time) {
		this.new_feed_time = new_feed_time;
	}

	public void setRegistcode(String registcode) {
		this.registcode = registcode;
	}

	public void setRegisttype(String registtype) {
		this.registtype = registtype;
	}

	public void setRt_correct_num(String rt_correct_num) {
		this.rt_correct_num = rt_correct_num;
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

	public void setSilent(String silent) {
		this.silent = silent;
	}

	/**
	 * Writes the package-level field; same-package code can also assign it directly, so this
	 * setter is not the only way it changes.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setTopic_cmt(String topic_cmt) {
		this.topic_cmt = topic_cmt;
	}

	public void setTopic_reply(String topic_reply) {
		this.topic_reply = topic_reply;
	}

	public void setTs_created(String ts_created) {
		this.ts_created = ts_created;
	}

	public void setTs_last_login(String ts_last_login) {
		this.ts_last_login = ts_last_login;
	}

	public void setTs_last_login2(String ts_last_login2) {
		this.ts_last_login2 = ts_last_login2;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUa_correct_num(String ua_correct_num) {
		this.ua_correct_num = ua_correct_num;
	}

	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}

	public void setUa_invitenum(String ua_invitenum) {
		this.ua_invitenum = ua_invitenum;
	}

	public void setUa_last_sign_in_time(String ua_last_sign_in_time) {
		this.ua_last_sign_in_time = ua_last_sign_in_time;
	}

	public void setUa_left_question(String ua_left_question) {
		this.ua_left_question = ua_left_question;
	}

	public void setUa_seeans_num(String ua_seeans_num) {
		this.ua_seeans_num = ua_seeans_num;
	}

	public void setUa_sign_in_all_days(String ua_sign_in_all_days) {
		this.ua_sign_in_all_days = ua_sign_in_all_days;
	}

	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}

	public void setUa_type1(String ua_type1) {
		this.ua_type1 = ua_type1;
	}

	public void setUa_type1_deal(String ua_type1_deal) {
		this.ua_type1_deal = ua_type1_deal;
	}

	public void setUa_type1_right(String ua_type1_right) {
		this.ua_type1_right = ua_type1_right;
	}

	public void setUa_type1_right_today(String ua_type1_right_today) {
		this.ua_type1_right_today = ua_type1_right_today;
	}

	public void setUa_type1_set(String ua_type1_set) {
		this.ua_type1_set = ua_type1_set;
	}

	public void setUa_type1_target(String ua_type1_target) {
		this.ua_type1_target = ua_type1_target;
	}

	public void setUa_type1_target_num(String ua_type1_target_num) {
		this.ua_type1_target_num = ua_type1_target_num;
	}

	public void setUa_type1_wrong(String ua_type1_wrong) {
		this.ua_type1_wrong = ua_type1_wrong;
	}

	public void setUa_type1_wrong_today(String ua_type1_wrong_today) {
		this.ua_type1_wrong_today = ua_type1_wrong_today;
	}

	public void setUa_type2(String ua_type2) {
		this.ua_type2 = ua_type2;
	}

	public void setUa_type2_deal(String ua_type2_deal) {
		this.ua_type2_deal = ua_type2_deal;
	}

	public void setUa_type2_right(String ua_type2_right) {
		this.ua_type2_right = ua_type2_right;
	}

	public void setUa_type2_right_today(String ua_type2_right_today) {
		this.ua_type2_right_today = ua_type2_right_today;
	}

	public void setUa_type2_set(String ua_type2_set) {
		this.ua_type2_set = ua_type2_set;
	}

	public void setUa_type2_target(String ua_type2_target) {
		this.ua_type2_target = ua_type2_target;
	}

	public void setUa_type2_target_num(String ua_type2_target_num) {
		this.ua_type2_target_num = ua_type2_target_num;
	}

	public void setUa_type2_wrong(String ua_type2_wrong) {
		this.ua_type2_wrong = ua_type2_wrong;
	}

	public void setUa_type2_wrong_today(String ua_type2_wrong_today) {
		this.ua_type2_wrong_today = ua_type2_wrong_today;
	}

	public void setUa_type3(String ua_type3) {
		this.ua_type3 = ua_type3;
	}

	public void setUa_type3_deal(String ua_type3_deal) {
		this.ua_type3_deal = ua_type3_deal;
	}

	public void setUa_type3_right(String ua_type3_right) {
		this.ua_type3_right = ua_type3_right;
	}

	public void setUa_type3_right_today(String ua_type3_right_today) {
		this.ua_type3_right_today = ua_type3_right_today;
	}

	public void setUa_type3_set(String ua_type3_set) {
		this.ua_type3_set = ua_type3_set;
	}

	public void setUa_type3_target(String ua_type3_target) {
		this.ua_type3_target = ua_type3_target;
	}

	public void setUa_type3_target_num(String ua_type3_target_num) {
		this.ua_type3_target_num = ua_type3_target_num;
	}

	public void setUa_type3_wrong(String ua_type3_wrong) {
		this.ua_type3_wrong = ua_type3_wrong;
	}

	public void setUa_type3_wrong_today(String ua_type3_wrong_today) {
		this.ua_type3_wrong_today = ua_type3_wrong_today;
	}

	public void setUa_type4(String ua_type4) {
		this.ua_type4 = ua_type4;
	}

	public void setUa_type4_deal(String ua_type4_deal) {
		this.ua_type4_deal = ua_type4_deal;
	}

	public void setUa_type4_right(String ua_type4_right) {
		this.ua_type4_right = ua_type4_right;
	}

	public void setUa_type4_right_today(String ua_type4_right_today) {
		this.ua_type4_right_today = ua_type4_right_today;
	}

	public void setUa_type4_set(String ua_type4_set) {
		this.ua_type4_set = ua_type4_set;
	}

	public void setUa_type4_target(String ua_type4_target) {
		this.ua_type4_target = ua_type4_target;
	}

	public void setUa_type4_target_num(String ua_type4_target_num) {
		this.ua_type4_target_num = ua_type4_target_num;
	}

	public void setUa_type4_wrong(String ua_type4_wrong) {
		this.ua_type4_wrong = ua_type4_wrong;
	}

	public void setUa_type4_wrong_today(String ua_type4_wrong_today) {
		this.ua_type4_wrong_today = ua_type4_wrong_today;
	}

	public void setUa_type5(String ua_type5) {
		this.ua_type5 = ua_type5;
	}

	public void setUa_type5_deal(String ua_type5_deal) {
		this.ua_type5_deal = ua_type5_deal;
	}

	public void setUa_type5_right(String ua_type5_right) {
		this.ua_type5_right = ua_type5_right;
	}

	public void setUa_type5_right_today(String ua_type5_right_today) {
		this.ua_type5_right_today = ua_type5_right_today;
	}

	public void setUa_type5_set(String ua_type5_set) {
		this.ua_type5_set = ua_type5_set;
	}

	public void setUa_type5_target(String ua_type5_target) {
		this.ua_type5_target = ua_type5_target;
	}

	public void setUa_type5_target_num(String ua_type5_target_num) {
		this.ua_type5_target_num = ua_type5_target_num;
	}

	public void setUa_type5_wrong(String ua_type5_wrong) {
		this.ua_type5_wrong = ua_type5_wrong;
	}

	public void setUa_type5_wrong_today(String ua_type5_wrong_today) {
		this.ua_type5_wrong_today = ua_type5_wrong_today;
	}

	public void setUa_user_id(String ua_user_id) {
		this.ua_user_id = ua_user_id;
	}

	public void setUa_wrong_num(String ua_wrong_num) {
		this.ua_wrong_num = ua_wrong_num;
	}

	/**
	 * Replaces only user_id; ua_user_id and ua_id keep their own values.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWeekly_email_notify_time(String weekly_email_notify_time) {
		this.weekly_email_notify_time = weekly_email_notify_time;
	}
	
	/**
	 * With the lowercase h, JavaBeans introspection still derives the property name
	 * hasAnswerVipQuestion, since the rest after get already starts lowercase; a caller looking
	 * for getHasAnswerVipQuestion will not find it.
	 */
	public String gethasAnswerVipQuestion() {
		return hasAnswerVipQuestion;
	}
	
	/**
	 * Stores the flag as given; like the getter, its name keeps the lowercase h and must be
	 * matched exactly by callers or reflective mappers.
	 */
	public void sethasAnswerVipQuestion(String hasAnswerVipQuestion) {
		this.hasAnswerVipQuestion = hasAnswerVipQuestion;
	}
	

	/**
	 * Gives a readable dump for logging and debugging; no method here parses this format back into
	 * an object.
	 */
	@Override
	public String toString() {
		// Built with plain string concatenation, so each null field prints as the text null
		// instead of throwing. The fields appear in a fixed order that starts with username and
		// places user_id only after invite_user_id. Six fields are not printed: haspassword,
		// hasAnswerVipQuestion, status, topic, topic_reply and topic_cmt. A new field is left out
		// until it is added here by hand. For example, with only username set to a and type set to
		// b, the output begins CurrentUserInfo [username=a, type=b, email=null and continues with
		// null for every other printed field.
		return "CurrentUserInfo [username=" + username + ", type=" + type + ", email=" + email + ", registtype="
				+ registtype + ", registcode=" + registcode + ", fetchpasscode=" + fetchpasscode + ", image_id="
				+ image_id + ", ts_created=" + ts_created + ", ts_last_login=" + ts_last_login + ", ts_last_login2="
				+ ts_last_login2 + ", logindays=" + logindays + ", ip=" + ip + ", score=" + score + ", silent=" + silent
				+ ", exp=" + exp + ", lastrank=" + lastrank + ", lastrank_time=" + lastrank_time + ", lastmatchrank="
				+ lastmatchrank + ", feed_time=" + feed_time + ", new_feed_time=" + new_feed_time
				+ ", email_notificated_time=" + email_notificated_time + ", weekly_email_notify_time="
				+ weekly_email_notify_time + ", follow_num=" + follow_num + ", follower_num=" + follower_num
				+ ", metals_gain=" + metals_gain + ", see_answer_free_date=" + see_answer_free_date
				+ ", last_event_view=" + last_event_view + ", author_time=" + author_time + ", invite_user_id="
				+ invite_user_id + ", user_id=" + user_id + ", ua_user_id=" + ua_user_id + ", ua_correct_num="
				+ ua_correct_num + ", ua_wrong_num=" + ua_wrong_num + ", ua_seeans_num=" + ua_seeans_num
				+ ", ua_type1=" + ua_type1 + ", ua_type1_set=" + ua_type1_set + ", ua_type1_right=" + ua_type1_right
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
				+ ", my_rank=" + my_rank + ", ua_type1_deal=" + ua_type1_deal + ", ua_type2_deal=" + ua_type2_deal
				+ ", ua_type3_deal=" + ua_type3_deal + ", ua_type4_deal=" + ua_type4_deal + ", ua_type5_deal="
				+ ua_type5_deal + ", rt_correct_num=" + rt_correct_num + ", rt_wrong_num=" + rt_wrong_num + "]";
	}
}

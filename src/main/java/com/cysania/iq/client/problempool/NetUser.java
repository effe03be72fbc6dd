/*
 * Holds one user record that ProblemAPIs.getCurrentUserInfo builds with Gson from the user-info
 * response, matching each JSON key to the field of the same name. Every value except silent is
 * kept as a String, so counts, scores, ranks and times arrive as text, and any caller that does
 * arithmetic must parse them itself. The fields are package-private, so code in this package can
 * read or write them directly as well as through the getters and setters below, which add no
 * checks or conversions.
 */
package com.cysania.iq.client.problempool;

/**
 * @desc: 联网获取到的用户信息
 * 
 */
public class NetUser {

	String username; // 用户名称
	String type; // 用户类型
	String email; // 用户邮箱
	String registtype; // 用户注册类型

	String registcode; // 用户验证验证码

	String image_id; // 媒体库ID

	String ts_created; // 用户注册时间

	String ts_last_login; // 用户最近一次登录的时间
	String ts_last_login2; // 用户倒数二次登录的时间
	String logindays; // 用户登录天数

	String ip; // 用户登录IP

	String score; // 用户分数

	/**
	 * The only non-String field: a missing key leaves it false, while a missing key leaves a
	 * String field null, so a caller cannot tell an absent flag from a false one.
	 */
	boolean silent;

	String exp; // 用户经验值

	/**
	 * Read through two getters, getMyrank and getMy_rank, which both return this same field;
	 * getCurrentUserInfo prints it through getMyrank right after parsing.
	 */
	String my_rank; // 用户排行榜排名

	String lastrank; // 用户最近排名

	String lastrank_time; // 用户最新排名更新时间

	/**
	 * Like the fields above, these uncommented String fields are copied straight from same-named
	 * JSON keys and are null when the key is absent.
	 */
	String lastmatchrank;

	String feed_time;

	String new_feed_time;

	String email_notificated_time; // 邮件通知时间

	String weekly_email_notify_time; // 每周邮件通知时间

	String follow_num; // 用户关注数

	String follower_num; // 用户被关注数

	String metals_gain; // 用户金属值

	String see_answer_free_date; // 用户免费查看答案日期

	String last_event_view; // 最近看到活动事件ID

	String author_time;

	String invite_user_id; // 邀请用户Id

	String user_id;

	public String getUsername() {
		return username;
	}

	public String getType() {
		return type;
	}

	public String getEmail() {
		return email;
	}

	public String getRegisttype() {
		return registtype;
	}

	public String getRegistcode() {
		return registcode;
	}

	public String getImage_id() {
		return image_id;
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

	public String getLogindays() {
		return logindays;
	}

	public String getIp() {
		return ip;
	}

	public String getScore() {
		return score;
	}

	public boolean isSilent() {
		return silent;
	}

	public String getExp() {
		return exp;
	}

	public String getLastrank() {
		return lastrank;
	}

	/**
	 * Returns the same field as getMy_rank below; getCurrentUserInfo calls this spelling, so it
	 * cannot simply be dropped in favour of the other, and since Gson writes fields rather than
	 * calling getters, neither getter affects parsing.
	 */
	public String getMyrank() {
		return my_rank;
	}

	public String getLastrank_time() {
		return lastrank_time;
	}

	public String getLastmatchrank() {
		return lastmatchrank;
	}

	public String getFeed_time() {
		return feed_time;
	}

	public String getNew_feed_time() {
		return new_feed_time;
	}

	public String getEmail_notificated_time() {
		return email_notificated_time;
	}

	public String getWeekly_email_notify_time() {
		return weekly_email_notify_time;
	}

	public String getFollow_num() {
		return follow_num;
	}

	public String getFollower_num() {
		return follower_num;
	}

	public String getMetals_gain() {
		return metals_gain;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getLast_event_view() {
		return last_event_view;
	}

	public String getAuthor_time() {
		return author_time;
	}

	public String getInvite_user_id() {
		return invite_user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getMy_rank() {
		return my_rank;
	}

	/**
	 * This is the only setter for my_rank; there is no setMyrank to pair with getMyrank.
	 */
	public void setMy_rank(String my_rank) {
		this.my_rank = my_rank;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRegisttype(String registtype) {
		this.registtype = registtype;
	}

	public void setRegistcode(String registcode) {
		this.registcode = registcode;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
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

	public void setLogindays(String logindays) {
		this.logindays = logindays;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setLastrank(String lastrank) {
		this.lastrank = lastrank;
	}

	public void setLastrank_time(String lastrank_time) {
		this.lastrank_time = lastrank_time;
	}

	public void setLastmatchrank(String lastmatchrank) {
		this.lastmatchrank = lastmatchrank;
	}

	public void setFeed_time(String feed_time) {
		this.feed_time = feed_time;
	}

	public void setNew_feed_time(String new_feed_time) {
		this.new_feed_time = new_feed_time;
	}

	public void setEmail_notificated_time(String email_notificated_time) {
		this.email_notificated_time = email_notificated_time;
	}

	public void setWeekly_email_notify_time(String weekly_email_notify_time) {
		this.weekly_email_notify_time = weekly_email_notify_time;
	}

	public void setFollow_num(String follow_num) {
		this.follow_num = follow_num;
	}

	public void setFollower_num(String follower_num) {
		this.follower_num = follower_num;
	}

	public void setMetals_gain(String metals_gain) {
		this.metals_gain = metals_gain;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setLast_event_view(String last_event_view) {
		this.last_event_view = last_event_view;
	}

	public void setAuthor_time(String author_time) {
		this.author_time = author_time;
	}

	public void setInvite_user_id(String invite_user_id) {
		this.invite_user_id = invite_user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}

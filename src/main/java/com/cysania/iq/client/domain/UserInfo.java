/*
 * Read-only profile of one user: account, registration, login, score, rank, follow and
 * notification fields, all held as Strings. Fields are private with getters only, so values can be
 * set only by reflection or by code inside this class; toString lists every field.
 */
package com.cysania.iq.client.domain;

/**
 * With no constructor declared, a new instance has every field null, and each getter then returns
 * null.
 */
public class UserInfo {
	private String username;//用户名
	private String type;//认证类型
	private String email;//注册邮箱
	private String registtype;//注册类型。
	private String registcode;// 注册码
	private String fetchpasscode;
	
	private String image_id;//头像ID
	/**
	 * Times such as ts_created and ts_last_login are Strings in whatever format they were set
	 * with; this class neither parses nor validates them.
	 */
	private String ts_created;//创建时间（注册时间）
	private String ts_last_login;//最后登录时间
	private String ts_last_login2;//次最后登录时间
	private String logindays;//注册天数
	private String ip;//注册成功的IP
	private String score;//积分
	private String silent;//禁言
	private String exp;//经验值
	private String lastrank;// 最后排名
	private String lastrank_time;//最后排名时间
	private String lastmatchrank;
	private String feed_time;
	private String new_feed_time;
	private String email_notificated_time;
	private String weekly_email_notify_time;
	private String follow_num;//关注数量
	/**
	 * Distinct from follow_num on the line above; the two names and getters differ only by "er",
	 * so callers should check which one they read.
	 */
	private String follower_num;
	private String metals_gain;
	private String see_answer_free_date;
	private String last_event_view;
	private String author_time;
	private String invite_user_id;
	private String user_id;//用户ID
	/**
	 * Held as text such as "22"; parse before comparing ranks, since as Strings "100" sorts before
	 * "22".
	 */
	private String my_rank;//排名 如：22

	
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
	public String getFetchpasscode() {
		return fetchpasscode;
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
	public String getSilent() {
		return silent;
	}
	public String getExp() {
		return exp;
	}
	public String getLastrank() {
		return lastrank;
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
	 * Builds one line naming each of the 31 fields in declaration order; a null field prints as
	 * "null". A field added to the class appears here only if it is also added to this
	 * concatenation.
	 */
	@Override
	public String toString() {
		return "UserInfo [username=" + username + ", type=" + type
				+ ", email=" + email + ", registtype=" + registtype
				+ ", registcode=" + registcode + ", fetchpasscode="
				+ fetchpasscode + ", image_id=" + image_id + ", ts_created="
				+ ts_created + ", ts_last_login=" + ts_last_login
				+ ", ts_last_login2=" + ts_last_login2 + ", logindays="
				+ logindays + ", ip=" + ip + ", score=" + score + ", silent="
				+ silent + ", exp=" + exp + ", lastrank=" + lastrank
				+ ", lastrank_time=" + lastrank_time + ", lastmatchrank="
				+ lastmatchrank + ", feed_time=" + feed_time
				+ ", new_feed_time=" + new_feed_time
				+ ", email_notificated_time=" + email_notificated_time
				+ ", weekly_email_notify_time=" + weekly_email_notify_time
				+ ", follow_num=" + follow_num + ", follower_num="
				+ follower_num + ", metals_gain=" + metals_gain
				+ ", see_answer_free_date=" + see_answer_free_date
				+ ", last_event_view=" + last_event_view + ", author_time="
				+ author_time + ", invite_user_id=" + invite_user_id
				+ ", user_id=" + user_id + ", my_rank=" + my_rank + "]";
	}
	
	
}

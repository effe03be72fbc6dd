/*
 * Holds one list item as plain text: twenty-four String fields, each with a getter and a setter
 * that store and return the value unchanged, with no checks, defaults or conversion. Every field
 * starts as null and stays null until its setter runs, so readers must allow for null. MatchesRoot
 * carries a List of these objects.
 */
package com.cysania.iq.client.domain;

public class Matches {
	/**
	 * Like every field here, this is a String even where it may hold a count, id or time. A reader
	 * must parse it first, and Integer.parseInt throws NumberFormatException on null or
	 * non-numeric text.
	 */
	private String ctime;
	private String exp;
	/**
	 * Stored exactly as given. Nothing here checks that it is a valid time or relates it to
	 * start_time.
	 */
	private String finish_time;
	private String guancha;
	private String introduction;
	private String jisuan;
	private String joinnum;
	private String m_id;
	private String m_index;
	private String m_level;
	private String matchSpecialPer;
	private String name;
	private String numq;
	private String passnum;
	private String pic;
	/**
	 * Compared as text, "10".compareTo("9") is negative, so sorting on this field puts 10 before
	 * 9. Parse it to a number before ordering by it.
	 */
	private String rank;
	private String ranknum;
	private String score;
	private String siwei;
	private String start_time;
	private String type;
	private String userMaxq;
	private String xiangxiang;
	private String zhishi;
	/**
	 * Each getter returns the stored reference directly, which is null if the matching setter was
	 * never called.
	 */
	public String getCtime() {
		return ctime;
	}
	public String getExp() {
		return exp;
	}
	public String getFinish_time() {
		return finish_time;
	}
	public String getGuancha() {
		return guancha;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getJisuan() {
		return jisuan;
	}
	public String getJoinnum() {
		return joinnum;
	}
	public String getM_id() {
		return m_id;
	}
	public String getM_index() {
		return m_index;
	}
	public String getM_level() {
		return m_level;
	}
	public String getMatchSpecialPer() {
		return matchSpecialPer;
	}
	public String getName() {
		return name;
	}
	public String getNumq() {
		return numq;
	}
	public String getPassnum() {
		return passnum;
	}
	public String getPic() {
		return pic;
	}
	public String getRank() {
		return rank;
	}
	public String getRanknum() {
		return ranknum;
	}
	public String getScore() {
		return score;
	}
	public String getSiwei() {
		return siwei;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getType() {
		return type;
	}
	public String getUserMaxq() {
		return userMaxq;
	}
	public String getXiangxiang() {
		return xiangxiang;
	}
	public String getZhishi() {
		return zhishi;
	}
	/**
	 * Each setter assigns its argument as is, without trimming or validation. Passing null clears
	 * the field, and no other field changes.
	 */
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	public void setGuancha(String guancha) {
		this.guancha = guancha;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setJisuan(String jisuan) {
		this.jisuan = jisuan;
	}
	public void setJoinnum(String joinnum) {
		this.joinnum = joinnum;
	}
	public void setM_id(String m_id) {
		this.m_id = m_id;
	}
	public void setM_index(String m_index) {
		this.m_index = m_index;
	}
	public void setM_level(String m_level) {
		this.m_level = m_level;
	}
	public void setMatchSpecialPer(String matchSpecialPer) {
		this.matchSpecialPer = matchSpecialPer;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNumq(String numq) {
		this.numq = numq;
	}
	public void setPassnum(String passnum) {
		this.passnum = passnum;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setRanknum(String ranknum) {
		this.ranknum = ranknum;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSiwei(String siwei) {
		this.siwei = siwei;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserMaxq(String userMaxq) {
		this.userMaxq = userMaxq;
	}
	public void setXiangxiang(String xiangxiang) {
		this.xiangxiang = xiangxiang;
	}
	public void setZhishi(String zhishi) {
		this.zhishi = zhishi;
	}

	
}

/*
 * Mutable holder for an answer outcome: status, score, exp, rank and rightNum, then five per-area
 * values, plus abilitynum and isLimit. All twelve fields are Strings with plain accessors.
 * toString renders each of them for logging.
 */
package com.cysania.iq.client.domain;

public class AnswerResult {
	
	private String status;
	
	private String score;
	
	private String exp;
	
	private String rank;
	
	private String rightNum;
	
	/**
	 * The five per-area values that follow are text like every other field, so any numeric use
	 * needs parsing.
	 */
	private String jisuan;//计算素质
	private String xiangxiang;//想象素质
	private String zhishi;
	private String siwei;//思维素质
	private String guancha;	
	
	private String abilitynum;
	/**
	 * isLimit is a String, not a boolean, so bean introspection names the property isLimit through
	 * getIsLimit, and callers must compare its text themselves.
	 */
	private String isLimit;

	public String getStatus() {
		return status;
	}

	public String getScore() {
		return score;
	}

	public String getExp() {
		return exp;
	}

	public String getRank() {
		return rank;
	}

	public String getRightNum() {
		return rightNum;
	}

	public String getJisuan() {
		return jisuan;
	}

	public String getXiangxiang() {
		return xiangxiang;
	}

	public String getZhishi() {
		return zhishi;
	}

	public String getSiwei() {
		return siwei;
	}

	public String getGuancha() {
		return guancha;
	}

	public String getAbilitynum() {
		return abilitynum;
	}

	public String getIsLimit() {
		return isLimit;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRightNum(String rightNum) {
		this.rightNum = rightNum;
	}

	public void setJisuan(String jisuan) {
		this.jisuan = jisuan;
	}

	public void setXiangxiang(String xiangxiang) {
		this.xiangxiang = xiangxiang;
	}

	public void setZhishi(String zhishi) {
		this.zhishi = zhishi;
	}

	public void setSiwei(String siwei) {
		this.siwei = siwei;
	}

	public void setGuancha(String guancha) {
		this.guancha = guancha;
	}

	public void setAbilitynum(String abilitynum) {
		this.abilitynum = abilitynum;
	}

	public void setIsLimit(String isLimit) {
		this.isLimit = isLimit;
	}

	/**
	 * Concatenates every field in declaration order. A null field prints as the word null rather
	 * than throwing.
	 */
	@Override
	public String toString() {
		return "AnswerResult [status=" + status + ", score=" + score
				+ ", exp=" + exp + ", rank=" + rank + ", rightNum=" + rightNum
				+ ", jisuan=" + jisuan + ", xiangxiang=" + xiangxiang
				+ ", zhishi=" + zhishi + ", siwei=" + siwei + ", guancha="
				+ guancha + ", abilitynum=" + abilitynum + ", isLimit="
				+ isLimit + "]";
	}

}

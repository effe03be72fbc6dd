/*
 * Mutable holder of nine String values: status, rank, five named sub-values, exp and score. Each
 * has a plain getter and setter with no validation or conversion, so numeric-looking values stay
 * text and a field reads as null until something assigns it.
 */
package com.cysania.iq.client.bean;

/**
 * 获取评论详情
 */
public class CommentDealResult {

	String status;
	String rank;

	/**
	 * The five fields from guancha to jisuan form their own block; as text, any arithmetic on them
	 * needs parsing first and fails on null.
	 */
	String guancha;
	String siwei;
	String zhishi;
	String xiangxiang;
	String jisuan;
	String exp;
	String score;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getStatus() {
		return status;
	}

	public String getScore() {
		return score;
	}

	public String getExp() {
		return exp;
	}

	public String getJisuan() {
		return jisuan;
	}

	public void setJisuan(String jisuan) {
		this.jisuan = jisuan;
	}

	public String getXiangxiang() {
		return xiangxiang;
	}

	public void setXiangxiang(String xiangxiang) {
		this.xiangxiang = xiangxiang;
	}

	public String getZhishi() {
		return zhishi;
	}

	public void setZhishi(String zhishi) {
		this.zhishi = zhishi;
	}

	public String getSiwei() {
		return siwei;
	}

	public void setSiwei(String siwei) {
		this.siwei = siwei;
	}

	public String getGuancha() {
		return guancha;
	}

	public void setGuancha(String guancha) {
		this.guancha = guancha;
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
	

}

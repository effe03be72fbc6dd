/*
 * Mutable holder of twenty-one String values, each with one getter and one setter and no other
 * logic. By name the fields fall into groups: putong, yuanchuang, jingpin and tips; member and
 * life-member pairs of SeeAnsDay and Discont values; notcheck and pingfenLimit; eight qiandao
 * values; and dianzan, pingfen and answered. Each reads null until set.
 */
package com.cysania.iq.client.domain;

public class BuyVipRoot {
	private String putong;
	private String yuanchuang;
	private String jingpin;
	private String tips;
	private String memberSeeAnsDay;
	/**
	 * Member and life-member values come in parallel pairs. Nothing ties the pairs together, so
	 * each one must be set on its own.
	 */
	private String memberDiscont;
	private String lifeMemberSeeAnsDay;
	private String lifeMemberDiscont;
	private String notcheck;
	private String pingfenLimit;
	/**
	 * qiandao26 sits between qiandao2 and qiandao3 in both the fields and the accessors. Each of
	 * the eight qiandao values is a separate bean property, with no list or index behind them, so
	 * code reading them must name each one.
	 */
	private String qiandao1;
	private String qiandao2;
	private String qiandao26;
	private String qiandao3;
	private String qiandao4;
	private String qiandao5;
	private String qiandao6;
	private String qiandao7;
	/**
	 * All values are kept as text, however numeric they look, so parse them where arithmetic is
	 * needed and guard against null first.
	 */
	private String dianzan;
	private String pingfen;
	private String answered;
	
	public String getPutong() {
		return putong;
	}
	public String getYuanchuang() {
		return yuanchuang;
	}
	public String getJingpin() {
		return jingpin;
	}
	public String getTips() {
		return tips;
	}
	public String getMemberSeeAnsDay() {
		return memberSeeAnsDay;
	}
	public String getMemberDiscont() {
		return memberDiscont;
	}
	public String getLifeMemberSeeAnsDay() {
		return lifeMemberSeeAnsDay;
	}
	public String getLifeMemberDiscont() {
		return lifeMemberDiscont;
	}
	public String getNotcheck() {
		return notcheck;
	}
	public String getPingfenLimit() {
		return pingfenLimit;
	}
	public String getQiandao1() {
		return qiandao1;
	}
	public String getQiandao2() {
		return qiandao2;
	}
	public String getQiandao26() {
		return qiandao26;
	}
	public String getQiandao3() {
		return qiandao3;
	}
	public String getQiandao4() {
		return qiandao4;
	}
	public String getQiandao5() {
		return qiandao5;
	}
	public String getQiandao6() {
		return qiandao6;
	}
	public String getQiandao7() {
		return qiandao7;
	}
	public String getDianzan() {
		return dianzan;
	}
	public String getPingfen() {
		return pingfen;
	}
	public String getAnswered() {
		return answered;
	}
	public void setPutong(String putong) {
		this.putong = putong;
	}
	public void setYuanchuang(String yuanchuang) {
		this.yuanchuang = yuanchuang;
	}
	public void setJingpin(String jingpin) {
		this.jingpin = jingpin;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setMemberSeeAnsDay(String memberSeeAnsDay) {
		this.memberSeeAnsDay = memberSeeAnsDay;
	}
	public void setMemberDiscont(String memberDiscont) {
		this.memberDiscont = memberDiscont;
	}
	public void setLifeMemberSeeAnsDay(String lifeMemberSeeAnsDay) {
		this.lifeMemberSeeAnsDay = lifeMemberSeeAnsDay;
	}
	public void setLifeMemberDiscont(String lifeMemberDiscont) {
		this.lifeMemberDiscont = lifeMemberDiscont;
	}
	public void setNotcheck(String notcheck) {
		this.notcheck = notcheck;
	}
	public void setPingfenLimit(String pingfenLimit) {
		this.pingfenLimit = pingfenLimit;
	}
	public void setQiandao1(String qiandao1) {
		this.qiandao1 = qiandao1;
	}
	public void setQiandao2(String qiandao2) {
		this.qiandao2 = qiandao2;
	}
	public void setQiandao26(String qiandao26) {
		this.qiandao26 = qiandao26;
	}
	public void setQiandao3(String qiandao3) {
		this.qiandao3 = qiandao3;
	}
	public void setQiandao4(String qiandao4) {
		this.qiandao4 = qiandao4;
	}
	public void setQiandao5(String qiandao5) {
		this.qiandao5 = qiandao5;
	}
	public void setQiandao6(String qiandao6) {
		this.qiandao6 = qiandao6;
	}
	public void setQiandao7(String qiandao7) {
		this.qiandao7 = qiandao7;
	}
	public void setDianzan(String dianzan) {
		this.dianzan = dianzan;
	}
	public void setPingfen(String pingfen) {
		this.pingfen = pingfen;
	}
	public void setAnswered(String answered) {
		this.answered = answered;
	}

}

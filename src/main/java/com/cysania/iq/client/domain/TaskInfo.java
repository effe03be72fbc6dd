/*
 * Holds one snapshot of task progress as plain text: ten task groups, each stored as four sibling
 * String fields (the base value plus its Num, Score and Max companions), and one standalone
 * lottery value. Nothing is computed or checked here. Every field starts as null and changes only
 * through its own setter, and every getter returns exactly what was last set. Because a group's
 * four fields are set one at a time, a reader can see a group only partly filled if not all of its
 * setters were called.
 */
package com.cysania.iq.client.domain;

/**
 * 任务详细信息
 *
 */
public class TaskInfo {
	/**
	 * This is the first of the ten four-field groups, and every group has the same shape. Adding a
	 * task means adding a base field, its Num, Score and Max siblings, and a getter and setter for
	 * each, which is eight methods per group. The values stay Strings, so summing scores or
	 * checking a value against its Max needs parsing by the caller. Compared as text with
	 * compareTo, "10" orders before "9".
	 */
	private String monthSign;
	private String monthSignNum;
	private String monthSignScore;
	private String monthSignMax;

	private String invitetoday;
	private String invitetodayNum;
	private String invitetodayScore;
	private String invitetodayMax;
	
	private String topicreply;
	private String topicreplyNum;
	private String topicreplyScore;
	private String topicreplyMax;
	
	private String praise;
	private String praiseNum;
	private String praiseScore;
	private String praiseMax;
	
	private String rankday;
	private String rankdayNum;
	private String rankdayScore;
	private String rankdayMax;
	
	private String zhuanti;
	private String zhuantiNum;
	private String zhuantiScore;
	private String zhuantiMax;
	
	/**
	 * The four ansright groups differ only by the digit in their names, and the class offers no
	 * indexed access. Code that walks them in a loop has to call each of their sixteen getters by
	 * name.
	 */
	private String ansright1;
	private String ansright1Num;
	private String ansright1Score;
	private String ansright1Max;
	
	private String ansright2;
	private String ansright2Num;
	private String ansright2Score;
	private String ansright2Max;

	private String ansright3;
	private String ansright3Num;
	private String ansright3Score;
	private String ansright3Max;

	private String ansright4;
	private String ansright4Num;
	private String ansright4Score;
	private String ansright4Max;
	
	/**
	 * Unlike every other entry, lottery has no Num, Score or Max companion, so code that treats
	 * each task as a four-field group must handle it separately.
	 */
	private String lottery;
	
	
	/**
	 * Getters return the stored reference unchanged, with no default, so a field that was never
	 * set yields null. A caller parsing a number from it must guard against null first, since
	 * Integer.parseInt(null) throws NumberFormatException.
	 */
	public String getAnsright1() {
		return ansright1;
	}
	public String getAnsright1Max() {
		return ansright1Max;
	}
	public String getAnsright1Num() {
		return ansright1Num;
	}
	public String getAnsright1Score() {
		return ansright1Score;
	}
	public String getAnsright2() {
		return ansright2;
	}
	public String getAnsright2Max() {
		return ansright2Max;
	}
	public String getAnsright2Num() {
		return ansright2Num;
	}
	public String getAnsright2Score() {
		return ansright2Score;
	}
	public String getAnsright3() {
		return ansright3;
	}
	public String getAnsright3Max() {
		return ansright3Max;
	}
	public String getAnsright3Num() {
		return ansright3Num;
	}
	public String getAnsright3Score() {
		return ansright3Score;
	}
	public String getAnsright4() {
		return ansright4;
	}
	public String getAnsright4Max() {
		return ansright4Max;
	}
	public String getAnsright4Num() {
		return ansright4Num;
	}
	public String getAnsright4Score() {
		return ansright4Score;
	}
	/**
	 * Accessors are sorted alphabetically by property rather than in field order, so the lottery
	 * and monthSign getters sit between the invitetoday and praise ones.
	 */
	public String getInvitetoday() {
		return invitetoday;
	}
	public String getInvitetodayMax() {
		return invitetodayMax;
	}
	public String getInvitetodayNum() {
		return invitetodayNum;
	}
	public String getInvitetodayScore() {
		return invitetodayScore;
	}
	public String getLottery() {
		return lottery;
	}
	public String getMonthSign() {
		return monthSign;
	}
	public String getMonthSignMax() {
		return monthSignMax;
	}
	public String getMonthSignNum() {
		return monthSignNum;
	}
	public String getMonthSignScore() {
		return monthSignScore;
	}
	public String getPraise() {
		return praise;
	}
	public String getPraiseMax() {
		return praiseMax;
	}
	public String getPraiseNum() {
		return praiseNum;
	}
	public String getPraiseScore() {
		return praiseScore;
	}
	public String getRankday() {
		return rankday;
	}
	public String getRankdayMax() {
		return rankdayMax;
	}
	public String getRankdayNum() {
		return rankdayNum;
	}
	public String getRankdayScore() {
		return rankdayScore;
	}
	public String getTopicreply() {
		return topicreply;
	}
	public String getTopicreplyMax() {
		return topicreplyMax;
	}
	public String getTopicreplyNum() {
		return topicreplyNum;
	}
	public String getTopicreplyScore() {
		return topicreplyScore;
	}
	public String getZhuanti() {
		return zhuanti;
	}
	public String getZhuantiMax() {
		return zhuantiMax;
	}
	public String getZhuantiNum() {
		return zhuantiNum;
	}
	public String getZhuantiScore() {
		return zhuantiScore;
	}
	/**
	 * Setters store the argument as given and accept null or any text. They do no trimming and no
	 * check against the matching Max, and a later call simply overwrites the earlier value.
	 */
	public void setAnsright1(String ansright1) {
		this.ansright1 = ansright1;
	}
	public void setAnsright1Max(String ansright1Max) {
		this.ansright1Max = ansright1Max;
	}
	public void setAnsright1Num(String ansright1Num) {
		this.ansright1Num = ansright1Num;
	}
	public void setAnsright1Score(String ansright1Score) {
		this.ansright1Score = ansright1Score;
	}
	public void setAnsright2(String ansright2) {
		this.ansright2 = ansright2;
	}
	public void setAnsright2Max(String ansright2Max) {
		this.ansright2Max = ansright2Max;
	}
	public void setAnsright2Num(String ansright2Num) {
		this.ansright2Num = ansright2Num;
	}
	public void setAnsright2Score(String ansright2Score) {
		this.ansright2Score = ansright2Score;
	}
	public void setAnsright3(String ansright3) {
		this.ansright3 = ansright3;
	}
	public void setAnsright3Max(String ansright3Max) {
		this.ansright3Max = ansright3Max;
	}
	public void setAnsright3Num(String ansright3Num) {
		this.ansright3Num = ansright3Num;
	}
	public void setAnsright3Score(String ansright3Score) {
		this.ansright3Score = ansright3Score;
	}
	public void setAnsright4(String ansright4) {
		this.ansright4 = ansright4;
	}
	public void setAnsright4Max(String ansright4Max) {
		this.ansright4Max = ansright4Max;
	}
	public void setAnsright4Num(String ansright4Num) {
		this.ansright4Num = ansright4Num;
	}
	public void setAnsright4Score(String ansright4Score) {
		this.ansright4Score = ansright4Score;
	}
	public void setInvitetoday(String invitetoday) {
		this.invitetoday = invitetoday;
	}
	public void setInvitetodayMax(String invitetodayMax) {
		this.invitetodayMax = invitetodayMax;
	}
	public void setInvitetodayNum(String invitetodayNum) {
		this.invitetodayNum = invitetodayNum;
	}
	public void setInvitetodayScore(String invitetodayScore) {
		this.invitetodayScore = invitetodayScore;
	}
	/**
	 * setLottery changes only the lottery field, and no setter touches any field but its own.
	 * Keeping a group's four values consistent is left to the caller.
	 */
	public void setLottery(String lottery) {
		this.lottery = lottery;
	}
	public void setMonthSign(String monthSign) {
		this.monthSign = monthSign;
	}
	public void setMonthSignMax(String monthSignMax) {
		this.monthSignMax = monthSignMax;
	}
	public void setMonthSignNum(String monthSignNum) {
		this.monthSignNum = monthSignNum;
	}
	public void setMonthSignScore(String monthSignScore) {
		this.monthSignScore = monthSignScore;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public void setPraiseMax(String praiseMax) {
		this.praiseMax = praiseMax;
	}
	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}
	public void setPraiseScore(String praiseScore) {
		this.praiseScore = praiseScore;
	}
	public void setRankday(String rankday) {
		this.rankday = rankday;
	}
	public void setRankdayMax(String rankdayMax) {
		this.rankdayMax = rankdayMax;
	}
	public void setRankdayNum(String rankdayNum) {
		this.rankdayNum = rankdayNum;
	}
	public void setRankdayScore(String rankdayScore) {
		this.rankdayScore = rankdayScore;
	}
	public void setTopicreply(String topicreply) {
		this.topicreply = topicreply;
	}
	public void setTopicreplyMax(String topicreplyMax) {
		this.topicreplyMax = topicreplyMax;
	}
	public void setTopicreplyNum(String topicreplyNum) {
		this.topicreplyNum = topicreplyNum;
	}
	public void setTopicreplyScore(String topicreplyScore) {
		this.topicreplyScore = topicreplyScore;
	}
	public void setZhuanti(String zhuanti) {
		this.zhuanti = zhuanti;
	}
	public void setZhuantiMax(String zhuantiMax) {
		this.zhuantiMax = zhuantiMax;
	}
	public void setZhuantiNum(String zhuantiNum) {
		this.zhuantiNum = zhuantiNum;
	}
	public void setZhuantiScore(String zhuantiScore) {
		this.zhuantiScore = zhuantiScore;
	}
	
}

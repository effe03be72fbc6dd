/*
 * Holds the shop's price reply as plain Strings: six numbered coin packs, the user's coin count,
 * two promotion flag-and-text pairs, and the VIP plan prices. Nothing is parsed or checked here,
 * so a missing key stays null and a screen that does arithmetic must parse and null-check each
 * value itself.
 */
package com.cysania.iq.client.domain;

/**
 * Price list of the coin and VIP shop: six coin packs (amount and price), the user's coins, and the promotion texts.
 */
public class GoodsInfo {

	/**
	 * Amount and price pair up by their suffix: score_amount3 goes with score_price3, so a third
	 * pack with amount "500" and price "5" is shown from those two fields together.
	 */
	private String score_amount1;
	private String score_amount2;
	private String score_amount3;
	private String score_amount4;
	private String score_amount5;
	private String score_amount6;
	private String score_price1;
	private String score_price2;
	private String score_price3;
	private String score_price4;
	private String score_price5;
	private String score_price6;
	private String scoreNum;
	/**
	 * Each promotion comes as a flag and its text: isScorePost goes with scorePost and
	 * isMemberPost with memberPost; the flag's values are not checked here, so the reader decides
	 * when the text is shown.
	 */
	private String isScorePost;
	private String scorePost;
	private String isMemberPost;
	private String memberPost;

	public String getScore_amount1() {
		return score_amount1;
	}

	/**
	 * Setters store the argument as is, null included, so setting score_amount1 to "100" leaves it
	 * the string "100", not a number.
	 */
	public void setScore_amount1(String score_amount1) {
		this.score_amount1 = score_amount1;
	}

	public String getScore_amount2() {
		return score_amount2;
	}

	public void setScore_amount2(String score_amount2) {
		this.score_amount2 = score_amount2;
	}

	public String getScore_amount3() {
		return score_amount3;
	}

	public void setScore_amount3(String score_amount3) {
		this.score_amount3 = score_amount3;
	}

	public String getScore_amount4() {
		return score_amount4;
	}

	public void setScore_amount4(String score_amount4) {
		this.score_amount4 = score_amount4;
	}

	public String getScore_amount5() {
		return score_amount5;
	}

	public void setScore_amount5(String score_amount5) {
		this.score_amount5 = score_amount5;
	}

	public String getScore_amount6() {
		return score_amount6;
	}

	public void setScore_amount6(String score_amount6) {
		this.score_amount6 = score_amount6;
	}

	public String getScore_price1() {
		return score_price1;
	}

	public void setScore_price1(String score_price1) {
		this.score_price1 = score_price1;
	}

	public String getScore_price2() {
		return score_price2;
	}

	public void setScore_price2(String score_price2) {
		this.score_price2 = score_price2;
	}

	public String getScore_price3() {
		return score_price3;
	}

	public void setScore_price3(String score_price3) {
		this.score_price3 = score_price3;
	}

	public String getScore_price4() {
		return score_price4;
	}

	public void setScore_price4(String score_price4) {
		this.score_price4 = score_price4;
	}

	public String getScore_price5() {
		return score_price5;
	}

	public void setScore_price5(String score_price5) {
		this.score_price5 = score_price5;
	}

	public String getScore_price6() {
		return score_price6;
	}

	public void setScore_price6(String score_price6) {
		this.score_price6 = score_price6;
	}

	public String getScoreNum() {
		return scoreNum;
	}

	public void setScoreNum(String scoreNum) {
		this.scoreNum = scoreNum;
	}

	public String getIsScorePost() {
		return isScorePost;
	}

	public void setIsScorePost(String isScorePost) {
		this.isScorePost = isScorePost;
	}

	public String getScorePost() {
		return scorePost;
	}

	public void setScorePost(String scorePost) {
		this.scorePost = scorePost;
	}

	public String getIsMemberPost() {
		return isMemberPost;
	}

	public void setIsMemberPost(String isMemberPost) {
		this.isMemberPost = isMemberPost;
	}

	public String getMemberPost() {
		return memberPost;
	}

	public void setMemberPost(String memberPost) {
		this.memberPost = memberPost;
	}

	// VIP prices: one month, one year (with the bonus coins of the yearly plan), lifetime (with its bonus coins)
	private String price_month1;
	/**
	 * These five fields are declared after the coin getters but behave the same: each is an
	 * independent String with its own getter and setter.
	 */
	private String price1;
	private String price1_score;
	/**
	 * The lifetime price and its coins pair the same way price1 and price1_score do, and both
	 * pairs are separate from the six coin packs above.
	 */
	private String lifemember_price;
	private String lifemember_score;

	public String getPrice_month1() {
		return price_month1;
	}

	public void setPrice_month1(String price_month1) {
		this.price_month1 = price_month1;
	}

	public String getPrice1() {
		return price1;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public String getPrice1_score() {
		return price1_score;
	}

	public void setPrice1_score(String price1_score) {
		this.price1_score = price1_score;
	}

	public String getLifemember_price() {
		return lifemember_price;
	}

	public void setLifemember_price(String lifemember_price) {
		this.lifemember_price = lifemember_price;
	}

	public String getLifemember_score() {
		return lifemember_score;
	}

	public void setLifemember_score(String lifemember_score) {
		this.lifemember_score = lifemember_score;
	}
}

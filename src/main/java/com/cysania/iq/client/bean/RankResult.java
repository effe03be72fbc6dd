/*
 * Holds five String values exposed only through getters; the fields are package-private, so only
 * same-package code or reflection can set them.
 */
package com.cysania.iq.client.bean;

/**
 * 获取排名结果
 */
public class RankResult {
	String status;
	String rank;
	String ranknum;
	String isCollect;
	String isScorechange;
	
	public String getStatus() {
		return status;
	}
	public String getIsScorechange() {
		return isScorechange;
	}
	public String getRank() {
		return rank;
	}
	public String getRanknum() {
		return ranknum;
	}
	public String getIsCollect() {
		return isCollect;
	}
	
	

}

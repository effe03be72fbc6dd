/*
 * Holds status, signDays, weekNum and score as Strings; counts stay text, so parse them before any
 * arithmetic.
 */
package com.cysania.iq.client.bean;

/**
 * 签到结果
 */
public class SignResult {
	String status;
	String signDays;
	String weekNum;
	String score;
	
	public String getStatus() {
		return status;
	}
	public String getSignDays() {
		return signDays;
	}
	public String getWeekNum() {
		return weekNum;
	}
	public String getScore() {
		return score;
	}
	
	

}

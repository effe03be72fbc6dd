/*
 * Shortens a rank string: above 10000 becomes "1W+", above 1000 "1K+" (1000 stays "1000"), and
 * non-numeric input throws NumberFormatException.
 */
package com.cysania.iq.client.utils;

public class QuestionInfoManager {
	
	/**
	 * 把排名号处理
	 */
	public static String manageRankNum(String rankNum){
		Integer r = Integer.valueOf(rankNum);
		if(r > 10000){
			return "1W+";
		}else if (r > 1000) {
			return "1K+";
		}else {
			return rankNum;
		}
	}

}

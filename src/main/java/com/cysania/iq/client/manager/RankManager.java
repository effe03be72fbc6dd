/*
 * Adjusts the rank stored as a string in GlobalConstants.mLoginUserInfo. addRank and subRank parse
 * it, with null counting as "0", then add or subtract count and store the result, and getRank
 * returns it or "0".
 */
package com.cysania.iq.client.manager;

import com.cysania.iq.client.global.GlobalConstants;

/***
 * 管理用户排名的
 *
 */
public class RankManager {
	public static void addRank(int count){
		String my_rank = (GlobalConstants.mLoginUserInfo.getMy_rank() == null) ? "0":GlobalConstants.mLoginUserInfo.getMy_rank();
		int i = Integer.valueOf(my_rank);
		i+=count;
		GlobalConstants.mLoginUserInfo.setMy_rank(i+"");
	}
	
	public static void subRank(int count){
		String my_rank = (GlobalConstants.mLoginUserInfo.getMy_rank() == null) ? "0":GlobalConstants.mLoginUserInfo.getMy_rank();
		int i = Integer.valueOf(my_rank);
		// Nothing stops the rank from going below zero: "2" minus 5 is stored as "-3".
		i-=count;
		GlobalConstants.mLoginUserInfo.setMy_rank(i+"");
	}
	
	public static String getRank(){
		return (GlobalConstants.mLoginUserInfo.getMy_rank() == null) ? "0":GlobalConstants.mLoginUserInfo.getMy_rank();
	}
}

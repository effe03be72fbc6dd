/*
 * Adds to, subtracts from and reads the score string in GlobalConstants.mLoginUserInfo. Unlike the
 * rank and power counters, addScore and subScore leave a missing user info or a null score
 * untouched rather than starting from "0". getScore reports "0" in either of those cases.
 */
package com.cysania.iq.client.manager;

import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.global.GlobalConstants;

/***
 * 管理用户积分的增加和减少
 *
 */
public class ScoreManager {

	/**
	 * 加积分
	 * @param count
	 */
	public static void addScore(int count){
		if(GlobalConstants.mLoginUserInfo != null&& GlobalConstants.mLoginUserInfo.getScore() != null){
			String score = GlobalConstants.mLoginUserInfo.getScore();
			int i = Integer.valueOf((score == null) ?"0":score);
			i+=count;
			GlobalConstants.mLoginUserInfo.setScore(i+"");
		}
	}
	/**
	 * 减积分
	 * @param count
	 */
	public static void subScore(int count){
		if(GlobalConstants.mLoginUserInfo != null&& GlobalConstants.mLoginUserInfo.getScore() != null){
			String score = GlobalConstants.mLoginUserInfo.getScore();
			int i = Integer.valueOf((score == null) ?"0":score);
			// There is no lower bound: a score of "10" with count 15 becomes "-5".
			i-=count;
			GlobalConstants.mLoginUserInfo.setScore(i+"");
		}
	}
	/**
	 * 获取积分
	 * @return
	 */
	public static String getScore(){
		return ((GlobalConstants.mLoginUserInfo != null)&&
				(GlobalConstants.mLoginUserInfo.getScore() != null)) ?
				((GlobalConstants.mLoginUserInfo.getScore() == null) ? "0":GlobalConstants.mLoginUserInfo.getScore()):"0";
	}
}

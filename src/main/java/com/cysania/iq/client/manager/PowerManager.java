/*
 * Keeps five counters for the logged-in user, stored as decimal strings in the ua_type1 to
 * ua_type5 fields of GlobalConstants.mLoginUserInfo: addJisuan and getJisuan use ua_type1, addZhiz
 * and getZhiz ua_type2, addXiangx and getXiangx ua_type3, addSiwei and getSiWei ua_type4,
 * addGuancha and getGuancha ua_type5. Each add method reads its field, treats null as "0", parses
 * it, adds count and writes the sum back as a string, and each get returns the field or "0" when
 * it is null. mLoginUserInfo must be set before any of these are called, since every write
 * dereferences it.
 */
package com.cysania.iq.client.manager;

import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.global.GlobalConstants;

/**
 * 管理用户人的算/指/象/思/观的管理器
 */
public class PowerManager {
	
	/**算*/
	public static void addJisuan(int count){
		String ua_type1 = (GlobalConstants.mLoginUserInfo.getUa_type1() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type1();
		// Throws NumberFormatException if the stored text is not a plain integer. For example, a
		// stored "7" with count 3 is written back as "10", and a negative count lowers it.
		int i = Integer.valueOf(ua_type1);
		i+=count;
		GlobalConstants.mLoginUserInfo.setUa_type1(i+"");
	}
	
	public static String getJisuan(){
		return (GlobalConstants.mLoginUserInfo.getUa_type1() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type1();
	}
	
	/*象*/
	/**
	 * @param count 象
	 */
	public static void addXiangx(int count){
		String ua_type3 = (GlobalConstants.mLoginUserInfo.getUa_type3() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type3();
		int i = Integer.valueOf(ua_type3);
		i+=count;
		GlobalConstants.mLoginUserInfo.setUa_type3(i+"");
	}
	
	public static String getXiangx(){
		return (GlobalConstants.mLoginUserInfo.getUa_type3() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type3();
	}
	/*指*/
	public static void addZhiz(int count){
		String ua_type2 = (GlobalConstants.mLoginUserInfo.getUa_type2() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type2();
		int i = Integer.valueOf(ua_type2);
		i+=count;
		GlobalConstants.mLoginUserInfo.setUa_type2(i+"");
	}
	
	public static String getZhiz(){
		return (GlobalConstants.mLoginUserInfo.getUa_type2() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type2();
	}
	/*思*/
	public static void addSiwei(int count){
		String ua_type4 = (GlobalConstants.mLoginUserInfo != null && GlobalConstants.mLoginUserInfo.getUa_type4() != null) ? GlobalConstants.mLoginUserInfo.getUa_type4():"0";
		int i = Integer.valueOf(ua_type4);
		i+=count;
		GlobalConstants.mLoginUserInfo.setUa_type4(i+"");
	}
	
	public static String getSiWei(){
		return (GlobalConstants.mLoginUserInfo.getUa_type4() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type4();
	}
	/*观*/
	public static void addGuancha(int count){
		String ua_type5 = (GlobalConstants.mLoginUserInfo.getUa_type5() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type5();
		int i = Integer.valueOf(ua_type5);
		i+=count;
		GlobalConstants.mLoginUserInfo.setUa_type5(i+"");
	}
	
	public static String getGuancha(){
		return (GlobalConstants.mLoginUserInfo.getUa_type5() == null) ? "0":GlobalConstants.mLoginUserInfo.getUa_type5();
	}
}

/*
 * Three static strings shared by the whole process, each null until assigned.
 */
package com.cysania.iq.client.global;

public class LoginUserInfo {
	public static String userId;
	public static String userEmail;
	public static String captcha;
	
}

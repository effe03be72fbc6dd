/*
 * Static cache values: userEmail changes at run time, MePagerInitData never does.
 */
package com.cysania.iq.client.global;

/**
 * 缓存用到的全局值：userEmail 是当前用户的缓存目录名，MePagerInitData 是“我”页面缓存文件名。
 */
public class G {

	public static String userEmail;

	public static final String MePagerInitData = "MePagerInitData";
}

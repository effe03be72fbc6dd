package com.cysania.iq.client.config;

/**
 * 本地缓存用的名字。
 */
public class CacheKeys {

	/** 旧页面（如任务列表）存接口数据的缓存文件（SharedPreferences 文件名） */
	public static final String CACHE_FILE = "cache_file";
}

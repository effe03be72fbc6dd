/*
 * Holds a status and a count as text, readable only through getters.
 */
package com.cysania.iq.client.bean;

/**
 * 获取收藏题目结果
 */
public class CollectionResult {
	String status;
	String num;
	public String getStatus() {
		return status;
	}
	public String getNum() {
		return num;
	}
	
	
}

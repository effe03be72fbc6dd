/*
 * Holds a status and a tips string, both read-only outside the package.
 */
package com.cysania.iq.client.bean;

/**
 * 查看提示模式列表结果
 */
public class ShowTipsResult {
	String status;
	String tips;

	public String getStatus() {
		return status;
	}

	public String getTips() {
		return tips;
	}

}

/*
 * Carries only a status string, with a getter and no setter.
 */
package com.cysania.iq.client.bean;

/**
 * 付费查看查看提示模式列表结果
 */
public class ShowTipsBuyResult {
	String status;

	public String getStatus() {
		return status;
	}

}

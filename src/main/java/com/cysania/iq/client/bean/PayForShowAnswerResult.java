/*
 * Holds status, pay and isPaid as text with getters only; unset fields read as null.
 */
package com.cysania.iq.client.bean;

/**
 * 支付后查看答案结果
 */
public class PayForShowAnswerResult {
	String status;
	String pay;
	String isPaid;

	public String getStatus() {
		return status;
	}

	public String getPay() {
		return pay;
	}

	public String getIsPaid() {
		return isPaid;
	}

}

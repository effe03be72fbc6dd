/*
 * Holds status, card and num as text with getters only; toString joins all three and prints "null"
 * for any unset field.
 */
package com.cysania.iq.client.bean;

/**
 * 做题玩卡获得随机奖卡结果
 */
public class GetTaskResult {
	String status;
	String card;
	String num;

	public String getStatus() {
		return status;
	}

	public String getCard() {
		return card;
	}

	public String getNum() {
		return num;
	}

	@Override
	public String toString() {
		return "GetTaskResult [status=" + status + ", card=" + card + ", num="
				+ num + "]";
	}
	
	

}

/*
 * Holds six String values; only multiple has a setter, so it is the one field that code outside
 * the package can change after the object is built.
 */
package com.cysania.iq.client.bean;

/**
 * 收费模式结果
 */
public class ShowAnswerNewResult {
	String status;
	String type;
	String pay;
	String isPaid;  //是否已付费
	String multiple;
	String isLimit;
	
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getPay() {
		return pay;
	}
	public String getIsPaid() {
		return isPaid;
	}
	public String getMultiple() {
		return multiple;
	}
	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}
	public String getIsLimit() {
		return isLimit;
	}
	

}

/*
 * Pairs a String status with one User_metals object; both are stored and returned by reference
 * through plain accessors and are null until set.
 */
package com.cysania.iq.client.domain;

public class MedalRoot {
	private String status;
	private User_metals user_metals;
	public String getStatus() {
		return status;
	}
	public User_metals getUser_metals() {
		return user_metals;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUser_metals(User_metals user_metals) {
		this.user_metals = user_metals;
	}
	
}

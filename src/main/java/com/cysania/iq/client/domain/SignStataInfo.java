/*
 * Holds sign-in state: a status string, ua_sign_in_days, nextscore and the list of sign dates, all
 * as text. The list has two accessor pairs, signDate and signDates, that read and write the same
 * field, so a value set through either is seen through both.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class SignStataInfo {
	private String nextscore;
	private List<String> signDates;// 连续签到
	private String status;
	private String ua_sign_in_days;
	
	public String getNextscore() {
		return nextscore;
	}
	public List<String> getSignDate() {
		return signDates;
	}

	public List<String> getSignDates() {
		return signDates;
	}

	public String getStatus() {
		return status;
	}
	public String getUa_sign_in_days() {
		return ua_sign_in_days;
	}
	public void setNextscore(String nextscore) {
		this.nextscore = nextscore;
	}
	public void setSignDate(List<String> signDate) {
		this.signDates = signDate;
	}

	public void setSignDates(List<String> signDates) {
		this.signDates = signDates;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUa_sign_in_days(String ua_sign_in_days) {
		this.ua_sign_in_days = ua_sign_in_days;
	}

	/**
	 * Prints signDates first, and any field that was never set appears as null.
	 */
	@Override
	public String toString() {
		return "SignStataInfo [signDates=" + signDates + ", status=" + status + ", ua_sign_in_days="
				+ ua_sign_in_days + ", nextscore=" + nextscore + "]";
	}
	
	
	
}

/*
 * Holds five lists of recent growth values, one for each type slot from 1 to 5, with each value as
 * a String. Getters and setters hand list references through without copying, so edits made to a
 * returned list show up in this object.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class RecentGrowUpValue {
	private List<String> uar_type1s; // 最近成长值
	private List<String> uar_type2s;
	private List<String> uar_type3s;
	private List<String> uar_type4s;
	private List<String> uar_type5s;

	public List<String> getUar_type1s() {
		return uar_type1s;
	}

	public List<String> getUar_type2s() {
		return uar_type2s;
	}

	public List<String> getUar_type3s() {
		return uar_type3s;
	}

	public List<String> getUar_type4s() {
		return uar_type4s;
	}

	public List<String> getUar_type5s() {
		return uar_type5s;
	}

	public void setUar_type1s(List<String> uar_type1s) {
		this.uar_type1s = uar_type1s;
	}

	public void setUar_type2s(List<String> uar_type2s) {
		this.uar_type2s = uar_type2s;
	}

	public void setUar_type3s(List<String> uar_type3s) {
		this.uar_type3s = uar_type3s;
	}

	public void setUar_type4s(List<String> uar_type4s) {
		this.uar_type4s = uar_type4s;
	}

	public void setUar_type5s(List<String> uar_type5s) {
		this.uar_type5s = uar_type5s;
	}

	/**
	 * Joins the lists in the order 1, 3, 2, 5, 4 using string concatenation, so a list that was
	 * never set prints as null.
	 */
	@Override
	public String toString() {
		return "RecentGrowUpValue [uar_type1s=" + uar_type1s + ", uar_type3s=" + uar_type3s + ", uar_type2s="
				+ uar_type2s + ", uar_type5s=" + uar_type5s + ", uar_type4s=" + uar_type4s + "]";
	}
}

/*
 * Pairs a status string with the list of RankInFriendsBean entries and returns both exactly as
 * they were set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class RankInFriendsRoot {
	private String status;
	private List<RankInFriendsBean> tops;

	public String getStatus() {
		return status;
	}

	public List<RankInFriendsBean> getTops() {
		return tops;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTops(List<RankInFriendsBean> tops) {
		this.tops = tops;
	}
}

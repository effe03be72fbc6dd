/*
 * Top-level result of the others' leaderboard view, holding a status string, the rank as text, the
 * tops list of RankInOthersBean entries and a UserRankData value. Accessors pass references
 * straight through, so a list taken from getTops is the same list the object holds.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class RankInOthersRoot {
	private String rankNum; // 排名
	private String status; // 返回状态
	private List<RankInOthersBean> tops;
	private UserRankData userRankData;

	public String getRankNum() {
		return rankNum;
	}

	public String getStatus() {
		return status;
	}

	public List<RankInOthersBean> getTops() {
		return tops;
	}

	public UserRankData getUserRankData() {
		return userRankData;
	}

	public void setRankNum(String rankNum) {
		this.rankNum = rankNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTops(List<RankInOthersBean> tops) {
		this.tops = tops;
	}

	public void setUserRankData(UserRankData userRankData) {
		this.userRankData = userRankData;
	}

}

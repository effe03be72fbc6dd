/*
 * Keeps only the FollowShow list, with the same accessor names as FollowShowRoot but none of its
 * paging or status fields.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class FollowShowRootCache {

	private List<FollowShow> follows_feedss;

	public List<FollowShow> getFollows_feeds() {
		return follows_feedss;
	}

	public void setFollows_feeds(List<FollowShow> follows_feedss) {
		this.follows_feedss = follows_feedss;
	}
	
}

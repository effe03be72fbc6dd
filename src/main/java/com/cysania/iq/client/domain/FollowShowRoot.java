/*
 * Holds one page of FollowShow entries together with nummax, page, pagemax, pagesize and status,
 * all kept as strings and returned as set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class FollowShowRoot {
/**
 * The field is follows_feedss, but its accessors drop the trailing s, giving the accessor name
 * follows_feeds.
 */
private List<FollowShow> follows_feedss;
	
	private String nummax;
	
	private String page;
	
	private String pagemax;
	
	private String pagesize;
	
	private String status;

	public List<FollowShow> getFollows_feeds() {
		return follows_feedss;
	}

	public String getNummax() {
		return nummax;
	}

	public String getPage() {
		return page;
	}

	public String getPagemax() {
		return pagemax;
	}

	public String getPagesize() {
		return pagesize;
	}

	public String getStatus() {
		return status;
	}

	public void setFollows_feeds(List<FollowShow> follows_feedss) {
		this.follows_feedss = follows_feedss;
	}

	public void setNummax(String nummax) {
		this.nummax = nummax;
	}

	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * pagemax is text. Checking whether more pages remain means parsing both it and page, since
	 * "10" sorts before "9" as a string.
	 */
	public void setPagemax(String pagemax) {
		this.pagemax = pagemax;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public void setStatus(String status) {
		this.status = status;
	}
    
    
    

	
    
}

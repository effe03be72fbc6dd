/*
 * Groups a List of Matches with five String fields; the getters and setters only store and return
 * references.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class MatchesRoot {
	/**
	 * The setter keeps the caller's List itself, not a copy, so later changes through either
	 * reference show in both. It is null until set.
	 */
	private List<Matches> matches;
	/**
	 * A String like the other scalar fields here, so a caller must parse it before any arithmetic.
	 */
	private String myUserRank;
	private String nummax;
	private String page;
	private String pagesize;
	private String point;
	public List<Matches> getMatches() {
		return matches;
	}
	public String getMyUserRank() {
		return myUserRank;
	}
	public String getNummax() {
		return nummax;
	}
	public String getPage() {
		return page;
	}
	public String getPagesize() {
		return pagesize;
	}
	public String getPoint() {
		return point;
	}
	public void setMatches(List<Matches> matches) {
		this.matches = matches;
	}
	public void setMyUserRank(String myUserRank) {
		this.myUserRank = myUserRank;
	}
	public void setNummax(String nummax) {
		this.nummax = nummax;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	
}

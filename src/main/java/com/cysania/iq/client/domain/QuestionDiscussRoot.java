/*
 * Holds a parsed page of QuestionDisCussInfo records together with five String values, each
 * reached through a plain getter and setter with no checks.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class QuestionDiscussRoot {
	private List<QuestionDisCussInfo> comments;
	private String nummax;
	private String page;
	private String pagemax;
	private String pagesize;
	private String status;

	/**
	 * Returns the stored list, which is null until setComments runs; the page values sit in
	 * separate Strings, and nothing here checks them against the list size.
	 */
	public List<QuestionDisCussInfo> getComments() {
		return comments;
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

	public void setComments(List<QuestionDisCussInfo> comments) {
		this.comments = comments;
	}

	public void setNummax(String nummax) {
		this.nummax = nummax;
	}

	public void setPage(String page) {
		this.page = page;
	}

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

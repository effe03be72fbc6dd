/*
 * Wraps one page of quiz listings: a status, a tag, the list of Quiz items and several paging
 * values, all stored and returned without checks. The paging values are strings, so page
 * arithmetic needs parsing, and a field that was never set reads as null.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class QuizRoot {
	private String status;
	private String tag;
	private List<Quiz> quiz;
	private String page;
	private String pagesize;
	private String nummax;
	private String pagemax;
	private String pagetype;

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

	public String getPagetype() {
		return pagetype;
	}

	/**
	 * Returns the stored list reference, not a copy, or null if setQuiz was never called. Callers
	 * should guard against null before iterating.
	 */
	public List<Quiz> getQuiz() {
		return quiz;
	}

	public String getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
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

	public void setPagetype(String pagetype) {
		this.pagetype = pagetype;
	}

	public void setQuiz(List<Quiz> quiz) {
		this.quiz = quiz;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}

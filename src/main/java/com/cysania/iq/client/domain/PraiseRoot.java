/*
 * Holds one parsed result: a list of MyPraise entries plus four String values. Each has a plain
 * getter and setter with no checks, defaults or copying, so every field is null until set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class PraiseRoot {

	private List<MyPraise> myPraise;
	private String nummax;
	private String page;
	private String pagesize;
	private String status;

	public List<MyPraise> getMyPraise() {
		return myPraise;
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

	public String getStatus() {
		return status;
	}

	/**
	 * Keeps the caller's own list reference, so later changes to that list show through
	 * getMyPraise.
	 */
	public void setMyPraise(List<MyPraise> myPraise) {
		this.myPraise = myPraise;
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

	public void setStatus(String status) {
		this.status = status;
	}
}

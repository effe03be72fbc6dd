/*
 * Holds one paged response: a list of Tips, paging values, a status and mytips. Every value except
 * the list is a string, stored and returned without checks.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class ClueRoot {
	
	private String mytips;

	private String nummax;

	private String page;

	/**
	 * page, pagemax and pagesize are text, not ints. Comparing page against pagemax needs numeric
	 * parsing first, because string order puts "10" before "9".
	 */
	private String pagemax;

	private String pagesize;

	private String status;

	private List<Tips> tips;

	
	public String getMytips() {
		return mytips;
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

	public List<Tips> getTips() {
		return tips;
	}

	public void setMytips(String mytips) {
		this.mytips = mytips;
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

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getTips.
	 */
	public void setTips(List<Tips> tips) {
		this.tips = tips;
	}

	
	
	
	
	
	
}

/*
 * Wraps a List of Otf with six String fields, all stored and returned unchanged by plain
 * accessors.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class OtferSearchRoot {
	/**
	 * This root names its size field maxnum, where the other list roots use nummax. Code that
	 * handles several roots must read each one by its own accessor.
	 */
	private String maxnum;
	/**
	 * The List is kept by reference and is null until set.
	 */
	private List<Otf> otf;
	private String page;
	/**
	 * pages and page are separate fields, and nothing here checks one against the other.
	 */
	private String pages;
	private String pagesize;
	private String status;
	private String type;
	public String getMaxnum() {
		return maxnum;
	}
	public List<Otf> getOtf() {
		return otf;
	}
	public String getPage() {
		return page;
	}
	public String getPages() {
		return pages;
	}
	public String getPagesize() {
		return pagesize;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public void setMaxnum(String maxnum) {
		this.maxnum = maxnum;
	}
	public void setOtf(List<Otf> otf) {
		this.otf = otf;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPages(String pages) {
		this.pages = pages;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}

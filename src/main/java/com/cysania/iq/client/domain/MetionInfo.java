/*
 * Wraps a List of Replys with four String fields, all set and read through plain accessors.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class MetionInfo {
	private String nummax;
	private String page;
	private String pagemax;
	private String pagesize;
	/**
	 * The accessors expose this list as the property replys, while the field is named replyss, so
	 * mapping by accessor and mapping by field name see different keys. The List is kept by
	 * reference.
	 */
	private List<Replys> replyss;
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
	public List<Replys> getReplys() {
		return replyss;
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
	public void setReplys(List<Replys> replyss) {
		this.replyss = replyss;
	}
	
}

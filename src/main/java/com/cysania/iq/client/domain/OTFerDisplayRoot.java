/*
 * Wraps a List of OtfMember with four String fields, all stored and returned unchanged by plain
 * accessors.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class OTFerDisplayRoot {
	private String nummax;
	/**
	 * The setter stores the caller's List itself, so changes made through either reference show in
	 * both. It is null until set.
	 */
	private List<OtfMember> otfMember;
	private String page;
	private String pagesize;
	private String status;
	public String getNummax() {
		return nummax;
	}
	public List<OtfMember> getOtfMember() {
		return otfMember;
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
	public void setNummax(String nummax) {
		this.nummax = nummax;
	}
	public void setOtfMember(List<OtfMember> otfMember) {
		this.otfMember = otfMember;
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

/*
 * Mutable holder for a paged list of At entries, with the status and page counters kept as text.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class AtRoot {

	private String status;
	
	private String page;
	
	private String pagesize;
	
	private String nummax;
	
	private String pagemax;
	
	/**
	 * The setter stores the given list reference and the getter hands it back, so the caller and
	 * this holder share one list. An unset list reads null, not empty.
	 */
	private List<At> at;

	public String getStatus() {
		return status;
	}

	public String getPage() {
		return page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public String getNummax() {
		return nummax;
	}

	public String getPagemax() {
		return pagemax;
	}

	public List<At> getAt() {
		return at;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public void setNummax(String nummax) {
		this.nummax = nummax;
	}

	public void setPagemax(String pagemax) {
		this.pagemax = pagemax;
	}

	public void setAt(List<At> at) {
		this.at = at;
	}

}

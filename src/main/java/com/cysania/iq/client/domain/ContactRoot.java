/*
 * Holds one page of Contacts with nummax, page, pagemax and pagesize as strings. Unlike
 * CommentsRoot and ClueRoot, it has no status field.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class ContactRoot {
	
	/**
	 * The field is followss but its accessors are getFollows and setFollows. The list is passed
	 * through by reference, not copied.
	 */
	private List<Contacts> followss;

	private String nummax;

	private String page;

	private String pagemax;

	private String pagesize;

	public List<Contacts> getFollows() {
		return followss;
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

	public void setFollows(List<Contacts> followss) {
		this.followss = followss;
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
	
	
	
	

}

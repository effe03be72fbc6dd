/*
 * Holds one page of Comments together with nummax, page, pagemax, pagesize and status, each stored
 * and returned exactly as set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class CommentsRoot {

	/**
	 * The field is commentss but its accessors are getComments and setComments, so accessor-based
	 * binding uses the name comments.
	 */
	private List<Comments> commentss;

    private String nummax;

    private String page;

    private String pagemax;
    
    private String pagesize;
    
    private String status;

    
	/**
	 * Returns the live list, or null if setComments was never called.
	 */
	public List<Comments> getComments() {
		return commentss;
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

	public void setComments(List<Comments> commentss) {
		this.commentss = commentss;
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

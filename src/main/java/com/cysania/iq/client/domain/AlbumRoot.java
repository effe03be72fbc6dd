/*
 * Mutable holder for a paged Albums listing: a status, page counters kept as text, and the list of
 * Albums. No field is checked or defaulted, so each reads null until it is set.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class AlbumRoot {

	private String status;
	
	private String page;
	
	private String pagesize;
	
	private String nummax;
	
	private String pagemax;
	
	/**
	 * Bean introspection derives the property name getAlbum from getGetAlbum and setGetAlbum,
	 * which matches this field's name.
	 */
	private List<Albums> getAlbum;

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

	public List<Albums> getGetAlbum() {
		return getAlbum;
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

	public void setGetAlbum(List<Albums> getAlbum) {
		this.getAlbum = getAlbum;
	}

}

/*
 * Mutable holder for one page of album-list results: a status, create_userid and name, paging
 * counters, and the list of AlbumList entries. Every field is a String or a list that stays null
 * until its setter runs, and the accessor pairs do no checks or conversions.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class AlbumListRoot {

	private String status;
	
	private String create_userid;
	
	private String name;
	
	/**
	 * Paging values such as page and pagesize are kept as text, so callers that need numbers must
	 * parse them; Integer.parseInt throws on null or non-numeric text.
	 */
	private String page;
	
	private String pagesize;
	
	private String nummax;
	
	private String pagemax;
	
	private String num;
	
	private List<AlbumList> albumList;

	public String getStatus() {
		return status;
	}

	public String getCreate_userid() {
		return create_userid;
	}

	public String getName() {
		return name;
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

	public String getNum() {
		return num;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this holder.
	 */
	public List<AlbumList> getAlbumList() {
		return albumList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCreate_userid(String create_userid) {
		this.create_userid = create_userid;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setNum(String num) {
		this.num = num;
	}

	public void setAlbumList(List<AlbumList> albumList) {
		this.albumList = albumList;
	}

}

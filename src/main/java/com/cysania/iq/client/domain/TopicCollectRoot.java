/*
 * Wraps one page of favorite topics as a list, together with page, pagesize and nummax kept as
 * Strings; no paging arithmetic is done here.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * 用户话题收藏
 *
 */
public class TopicCollectRoot {
	private List<UserFavoriteTopic> userFavorites;
	private String page;
	private String pagesize;
	private String nummax;
	public String getNummax() {
		return nummax;
	}
	public String getPage() {
		return page;
	}
	public String getPagesize() {
		return pagesize;
	}
	/**
	 * The accessors are named userFavorite while the field is userFavorites. The getter returns
	 * the stored list itself, so changes made through it show up in this object.
	 */
	public List<UserFavoriteTopic> getUserFavorite() {
		return userFavorites;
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
	public void setUserFavorite(List<UserFavoriteTopic> userFavorite) {
		this.userFavorites = userFavorite;
	}
	
}

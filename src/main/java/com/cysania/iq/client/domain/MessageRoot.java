/*
 * Wraps a List of Messages with four String fields, all stored and returned unchanged by plain
 * accessors.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class MessageRoot {
	/**
	 * The accessor pair exposes this list as the property messages, while the field itself is
	 * named messagess. Code that maps by accessor and code that maps by field name therefore see
	 * different keys. The List is kept by reference, not copied.
	 */
	private List<Messages> messagess;
	private String nummax;
	private String page;
	private String pagemax;
	private String pagesize;
	public List<Messages> getMessages() {
		return messagess;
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
	public void setMessages(List<Messages> messagess) {
		this.messagess = messagess;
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

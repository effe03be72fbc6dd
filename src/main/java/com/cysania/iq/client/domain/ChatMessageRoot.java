/*
 * Mutable holder for a paged list of ChatMessages plus a status, with the page counters as text
 * and a toString for logging.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class ChatMessageRoot {
	
	private String page;
	private String pagesize;
	private String nummax;
	private String pagemax;
	/**
	 * The field is messagess, but its accessors are getMessages and setMessages. Bean
	 * introspection therefore sees a property named messages, while anything binding by field name
	 * sees messagess.
	 */
	private List<ChatMessages> messagess;
	private String status;
	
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
	public List<ChatMessages> getMessages() {
		return messagess;
	}
	public String getStatus() {
		return status;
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
	public void setMessages(List<ChatMessages> messagess) {
		this.messagess = messagess;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Prints the label SiXinParent and every field. The list is appended through its own toString,
	 * and a null list prints as null.
	 */
	@Override
	public String toString() {
		return "SiXinParent [page=" + page + ", pagesize=" + pagesize
				+ ", nummax=" + nummax + ", pagemax=" + pagemax
				+ ", messagess=" + messagess + ", status=" + status + "]";
	}

}

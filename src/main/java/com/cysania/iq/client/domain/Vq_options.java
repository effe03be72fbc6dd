package com.cysania.iq.client.domain;

/**
 * One choice of an OTF exam question: its text, and "true" in select when the user picked it.
 */
public class Vq_options {
	private String context;
	private String select;
	public String getContext() {
		return context;
	}
	public String getSelect() {
		return select;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setSelect(String select) {
		this.select = select;
	}
}

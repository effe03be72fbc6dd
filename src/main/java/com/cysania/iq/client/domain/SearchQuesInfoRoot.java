package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Reply of a question search: the questions in data.
 */
public class SearchQuesInfoRoot {

	private List<SearchQuesInfo> data;
	private String status;

	public List<SearchQuesInfo> getData() {
		return data;
	}

	public void setData(List<SearchQuesInfo> data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

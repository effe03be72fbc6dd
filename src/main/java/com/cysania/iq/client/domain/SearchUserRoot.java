package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Reply of a user search: the users in data.
 */
public class SearchUserRoot {

	private List<SearchUsers> data;
	private String status;

	public List<SearchUsers> getData() {
		return data;
	}

	public void setData(List<SearchUsers> data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Reply of a topic search: status and the topics in data.
 */
public class FindTopicRoot {

	private String status;
	private List<FindTopics> data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<FindTopics> getData() {
		return data;
	}

	public void setData(List<FindTopics> data) {
		this.data = data;
	}
}

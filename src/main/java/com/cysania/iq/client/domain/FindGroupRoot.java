/*
 * Wraps one list of GetGroup through getGetGroupTopics and setGetGroupTopics, sharing the list
 * reference without copying it.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class FindGroupRoot {
	private List<GetGroup> getGroupTopicss;

	public List<GetGroup> getGetGroupTopics() {
		return getGroupTopicss;
	}

	public void setGetGroupTopics(List<GetGroup> getGroupTopicss) {
		this.getGroupTopicss = getGroupTopicss;
	}

	

}

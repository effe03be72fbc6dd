package com.cysania.iq.client.domain;

import java.util.List;

public class FindGroupRoot {
	private List<GetGroupTopics> getGroupTopicss;

	/**
	 * Bean-style access sees property "getGroupTopics", while the field is "getGroupTopicss".
	 */
	public List<GetGroupTopics> getGetGroupTopics() {
		return getGroupTopicss;
	}

	public void setGetGroupTopics(List<GetGroupTopics> getGroupTopicss) {
		this.getGroupTopicss = getGroupTopicss;
	}

	

}

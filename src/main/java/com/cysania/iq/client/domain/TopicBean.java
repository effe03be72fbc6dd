/*
 * Holds one page of topic results: page number, page size, total count and the topic list.
 * toString returns only pagesize, which is null when unset.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class TopicBean {
	private String page;//页数
	private List<Topic> groupTopic;
	private String nummax;//总的条数
	private String pagesize;
	
	
	@Override
	public String toString() {
		return pagesize;
	}
	public String getPage() {
		return page;
	}
	public List<Topic> getTopics() {
		return groupTopic;
	}
	public String getNummax() {
		return nummax;
	}
	public String getPagesize() {
		return pagesize;
	}
	
	
}

/*
 * Wraps one page of results: a list of JoinedGroupTopics plus page, pagesize and nummax values,
 * which are all kept as text.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class ChoiceTopicRoot {
    /**
     * The accessors for this field are getGroupTopic and setGroupTopic, without the trailing s, so
     * binding by accessor name sees a property called groupTopic.
     */
    private List<JoinedGroupTopics> groupTopics;

    private String nummax;

    private String page;

    private String pagesize;
    

    /**
     * Returns the stored list itself, so edits made through it change this object. It returns null
     * until setGroupTopic is called.
     */
    public List<JoinedGroupTopics> getGroupTopic() {
		return groupTopics;
	}

	public String getNummax() {
        return this.nummax;
    }

    public String getPage() {
        return this.page;
    }

    public String getPagesize() {
        return this.pagesize;
    }


	public void setGroupTopic(List<JoinedGroupTopics> groupTopics) {
		this.groupTopics = groupTopics;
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

}

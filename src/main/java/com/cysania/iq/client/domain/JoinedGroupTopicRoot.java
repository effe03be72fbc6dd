/*
 * Holds one page of JoinedGroupTopics together with the Strings nummax, pagesize, page and status,
 * all stored without checks.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class JoinedGroupTopicRoot {
    /**
     * nummax, pagesize and page are Strings, so any page arithmetic on them needs parsing first.
     */
    private String nummax;
    private String pagesize;
    private String page;
    private String status;
    private List<JoinedGroupTopics> groupTopics;

    public void setNummax(String nummax) {
        this.nummax = nummax;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessors are named setGroupTopic and getGroupTopic while the field is groupTopics.
     * Under JavaBeans naming the property is therefore groupTopic, not groupTopics.
     */
    public void setGroupTopic(List<JoinedGroupTopics> groupTopic) {
        this.groupTopics = groupTopic;
    }

    public String getNummax() {
        return nummax;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getPage() {
        return page;
    }

    public String getStatus() {
        return status;
    }

    public List<JoinedGroupTopics> getGroupTopic() {
        return groupTopics;
    }
}

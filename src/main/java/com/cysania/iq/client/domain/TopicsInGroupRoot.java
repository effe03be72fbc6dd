/*
 * Holds one page of group topics with paging and status values as a mutable bean: each value is
 * written by a setter and returned unchanged by its getter. Nothing is parsed, checked or
 * defaulted, so anything unset reads as null.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * 群组话题列表解析实体类
 *
 */
public class TopicsInGroupRoot {
    //话题列表
    private List<TopicsInGroup> groupTopics;

    private String createUserName;
    private String gj_status;
    /**
     * The accessors call this list groupTopic while the field is groupTopics, so binding by
     * accessor name and binding by field name see different names. The setter keeps the caller's
     * list reference, so the getter returns that same list.
     */
    public List<TopicsInGroup> getGroupTopic() {
		return groupTopics;
	}

	public void setGroupTopic(List<TopicsInGroup> topic) {
		this.groupTopics = topic;
	}

	private String jsonStatus;
    private String nummax;
    /**
     * nummax, page and pagesize stay text; a caller needing numbers must parse them and handle
     * null or non-digit values.
     */
    private String page;
    private String pagesize;
    private String userGroupRight;

    public String getCreateUserName() {
        return this.createUserName;
    }

    public String getGj_status() {
        return this.gj_status;
    }

    public String getJsonStatus() {
        return this.jsonStatus;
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

    public String getUserGroupRight() {
        return this.userGroupRight;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setGj_status(String gj_status) {
        this.gj_status = gj_status;
    }

    public void setJsonStatus(String jsonStatus) {
        this.jsonStatus = jsonStatus;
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

    public void setUserGroupRight(String userGroupRight) {
        this.userGroupRight = userGroupRight;
    }
}

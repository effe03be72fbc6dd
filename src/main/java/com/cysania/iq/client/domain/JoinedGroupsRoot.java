/*
 * Holds a page of JoinedGroups with the same four String values as JoinedGroupTopicRoot, and
 * renders all five fields in toString.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class JoinedGroupsRoot {
    /**
     * The field is named Groupss, but its accessors are getGroups and setGroups. Under JavaBeans
     * naming the property is therefore groups, while code that reads fields directly sees Groupss.
     */
    private List<JoinedGroups> Groupss;
    private String nummax;
    private String pagesize;
    private String page;
    private String status;

    public void setGroups(List<JoinedGroups> Groups) {
        this.Groupss = Groups;
    }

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

    public List<JoinedGroups> getGroups() {
        return Groupss;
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

    /**
     * Builds the text by string concatenation, so a null field prints as null. The list part comes
     * from the list's own toString, which calls toString on each JoinedGroups element.
     */
    @Override
    public String toString() {
        return "JoinedGroupsRoot [Groupss=" + Groupss + ", nummax=" + nummax
                + ", pagesize=" + pagesize + ", page=" + page + ", status="
                + status + "]";
    }
}

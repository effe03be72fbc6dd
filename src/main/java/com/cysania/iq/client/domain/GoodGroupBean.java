/*
 * Holds one page of GoodGroup items with its page, type and page size as Strings, exposed through
 * getters only; getGroups returns the list stored in the field named getGroup.
 */
package com.cysania.iq.client.domain;

import com.cysania.iq.client.group.GoodGroup;

import java.util.List;

public class GoodGroupBean {
    private String page;

    private String type;

    private String pagesize;

    private List<GoodGroup> getGroup;

    /**
     * Returns only pagesize, so printing an instance shows a bare page size, or null if it was
     * never set.
     */
    @Override
    public String toString() {
        return pagesize;
    }

    public String getPage() {
        return page;
    }

    public List<GoodGroup> getGroups() {
        return getGroup;
    }

    public String getType() {
        return type;
    }

    public String getPagesize() {
        return pagesize;
    }
}

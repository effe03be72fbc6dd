/*
 * Pairs a status String with a list of Invitelist entries, each kept exactly as passed to its
 * setter.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class InviteRoot {
    private String status;
    private List<Invitelist> invitelist;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInvitelist(List<Invitelist> invitelist) {
        this.invitelist = invitelist;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object, and the
     * result is null if setInvitelist was never called.
     */
    public List<Invitelist> getInvitelist() {
        return invitelist;
    }
}

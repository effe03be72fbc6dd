/*
 * Wraps the single String uqi_fuserid, which stays null until its setter is called.
 */
package com.cysania.iq.client.domain;

public class Invitelist {
    private String uqi_fuserid;

    public void setUqi_fuserid(String uqi_fuserid) {
        this.uqi_fuserid = uqi_fuserid;
    }

    public String getUqi_fuserid() {
        return uqi_fuserid;
    }
}

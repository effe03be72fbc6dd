/*
 * Holds a response of plain text fields, status, matchLevel, user_level, user_index and
 * match_amount, plus a list of LevelList entries, through getters and setters with no logic. Every
 * field is null until its setter runs.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class MatchLevelRoot {

    private String status;
    private String matchLevel;
    private String user_level;
    private String user_index;
    private String match_amount;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made through either list is seen by both. match_amount is not computed from the
     * list's size.
     */
    private List<LevelList> match_list;

    public String getStatus() {
        return status;
    }

    public String getMatchLevel() {
        return matchLevel;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_index() {
        return user_index;
    }

    public String getMatch_amount() {
        return match_amount;
    }

    public List<LevelList> getMatch_list() {
        return match_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMatchLevel(String matchLevel) {
        this.matchLevel = matchLevel;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_index(String user_index) {
        this.user_index = user_index;
    }

    public void setMatch_amount(String match_amount) {
        this.match_amount = match_amount;
    }

    public void setMatch_list(List<LevelList> match_list) {
        this.match_list = match_list;
    }
}

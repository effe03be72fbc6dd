/*
 * Holds a ranking overview as a mutable bean: scalar values as Strings, a list of Integer ranks,
 * and a list of VipTopEntry rows. Each value is written by its setter and returned unchanged by
 * its getter. Nothing here parses, validates or defaults a value, so unset fields read as null.
 * hasAnswerVipQuestion and nummax also appear in VipTopQuestionRoot, but the two classes keep
 * their own values.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class VipTopRoot {
    private String hasAnswerVipQuestion;
    private String matchtime;
    private String nummax;
    /**
     * otfPayUrl and viptop_rewardurl are plain strings; nothing checks that they are well-formed
     * links before a caller uses them.
     */
    private String otfPayUrl;
    /**
     * rankNum is text while ranklist holds Integer values, so comparing rankNum with a list
     * element needs Integer.parseInt first, which throws NumberFormatException on null or
     * non-digit text.
     */
    private String rankNum;
    /**
     * The only numerically typed values in the class; an element may still be null, and unboxing a
     * null element into int throws NullPointerException.
     */
    private List<Integer> ranklist;
    /**
     * season and seasonNow are two independent strings; testing whether they match needs equals,
     * since == compares references.
     */
    private String season;
    private String seasonNow;
    private String status;
    private String timeend;
    /**
     * Each element is a VipTopEntry; the setter keeps the caller's list reference, so the getter
     * returns that same list, which may be null.
     */
    private List<VipTopEntry> vipTop;
    /**
     * vipTopMyRank and vipTopMyScore are stored apart from the vipTop list; nothing checks that
     * they agree with any entry in it.
     */
    private String vipTopMyRank;
    private String vipTopMyScore;
    private String viptop_addqscore;
    /**
     * viptop_allrank and viptop_lastmonthrank are separate text values; neither is derived from
     * ranklist or vipTop.
     */
    private String viptop_allrank;
    private String viptop_lastmonthrank;
    private String viptop_rewardscore;
    private String viptop_rewardurl;
    /**
     * viptop_rightscore and viptop_wrongscore are text. Any arithmetic with them needs parsing
     * first: "5" + "2" gives "52" as strings but 7 once parsed.
     */
    private String viptop_rightscore;
    private String viptop_wrongscore;

    public String getHasAnswerVipQuestion() {
        return this.hasAnswerVipQuestion;
    }

    public String getMatchtime() {
        return this.matchtime;
    }

    public String getNummax() {
        return this.nummax;
    }

    public String getOtfPayUrl() {
        return this.otfPayUrl;
    }

    public String getRankNum() {
        return this.rankNum;
    }

    /**
     * Returns the stored list itself; changing it changes the list this object holds.
     */
    public List<Integer> getRanklist() {
        return this.ranklist;
    }

    public String getSeason() {
        return this.season;
    }

    public String getSeasonNow() {
        return this.seasonNow;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTimeend() {
        return this.timeend;
    }

    public List<VipTopEntry> getVipTop() {
        return this.vipTop;
    }

    public String getVipTopMyRank() {
        return this.vipTopMyRank;
    }

    public String getVipTopMyScore() {
        return this.vipTopMyScore;
    }

    public String getViptop_addqscore() {
        return this.viptop_addqscore;
    }

    public String getViptop_allrank() {
        return this.viptop_allrank;
    }

    public String getViptop_lastmonthrank() {
        return this.viptop_lastmonthrank;
    }

    public String getViptop_rewardscore() {
        return this.viptop_rewardscore;
    }

    public String getViptop_rewardurl() {
        return this.viptop_rewardurl;
    }

    public String getViptop_rightscore() {
        return this.viptop_rightscore;
    }

    public String getViptop_wrongscore() {
        return this.viptop_wrongscore;
    }

    /**
     * Setters overwrite without checks and accept null, which returns a value to its unset state.
     */
    public void setHasAnswerVipQuestion(String hasAnswerVipQuestion) {
        this.hasAnswerVipQuestion = hasAnswerVipQuestion;
    }

    public void setMatchtime(String matchtime) {
        this.matchtime = matchtime;
    }

    public void setNummax(String nummax) {
        this.nummax = nummax;
    }

    public void setOtfPayUrl(String otfPayUrl) {
        this.otfPayUrl = otfPayUrl;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public void setRanklist(List<Integer> ranklist) {
        this.ranklist = ranklist;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setSeasonNow(String seasonNow) {
        this.seasonNow = seasonNow;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeend(String timeend) {
        this.timeend = timeend;
    }

    public void setVipTop(List<VipTopEntry> vipTop) {
        this.vipTop = vipTop;
    }

    public void setVipTopMyRank(String vipTopMyRank) {
        this.vipTopMyRank = vipTopMyRank;
    }

    public void setVipTopMyScore(String vipTopMyScore) {
        this.vipTopMyScore = vipTopMyScore;
    }

    public void setViptop_addqscore(String viptop_addqscore) {
        this.viptop_addqscore = viptop_addqscore;
    }

    public void setViptop_allrank(String viptop_allrank) {
        this.viptop_allrank = viptop_allrank;
    }

    public void setViptop_lastmonthrank(String viptop_lastmonthrank) {
        this.viptop_lastmonthrank = viptop_lastmonthrank;
    }

    public void setViptop_rewardscore(String viptop_rewardscore) {
        this.viptop_rewardscore = viptop_rewardscore;
    }

    public void setViptop_rewardurl(String viptop_rewardurl) {
        this.viptop_rewardurl = viptop_rewardurl;
    }

    public void setViptop_rightscore(String viptop_rightscore) {
        this.viptop_rightscore = viptop_rightscore;
    }

    /**
     * Like the other setters, this stores the argument unchanged; an empty string and null stay
     * distinct for callers to tell apart.
     */
    public void setViptop_wrongscore(String viptop_wrongscore) {
        this.viptop_wrongscore = viptop_wrongscore;
    }
}

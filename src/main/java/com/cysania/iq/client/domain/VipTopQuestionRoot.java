/*
 * Holds one page of question entries plus paging and status values as a mutable bean; each value
 * is written by a setter and returned unchanged by its getter. Nothing is parsed or defaulted, so
 * unset values read as null.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class VipTopQuestionRoot {
    /**
     * hasAnswerVipQuestion is a String rather than a boolean, so callers decide which text counts
     * as yes and must handle null.
     */
    private String hasAnswerVipQuestion;
    private String nummax;
    private String om_id;
    private String otfTime;
    private String page;
    private String pagesize;
    /**
     * The setter stores the caller's list reference and the getter returns it unchanged, so the
     * list may be null or empty and changes through either side are shared.
     */
    private List<QuestionInfo> questions;
    private String status;
    private String type;

    public String getHasAnswerVipQuestion() {
        return this.hasAnswerVipQuestion;
    }

    public String getNummax() {
        return this.nummax;
    }

    public String getOm_id() {
        return this.om_id;
    }

    public String getOtfTime() {
        return this.otfTime;
    }

    public String getPage() {
        return this.page;
    }

    public String getPagesize() {
        return this.pagesize;
    }

    public List<QuestionInfo> getQuestions() {
        return this.questions;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public void setHasAnswerVipQuestion(String hasAnswerVipQuestion) {
        this.hasAnswerVipQuestion = hasAnswerVipQuestion;
    }

    public void setNummax(String nummax) {
        this.nummax = nummax;
    }

    public void setOm_id(String om_id) {
        this.om_id = om_id;
    }

    public void setOtfTime(String otfTime) {
        this.otfTime = otfTime;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}

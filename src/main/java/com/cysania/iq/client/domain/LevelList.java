/*
 * Holds the four Strings m_index, match_id, star and wrong_answer, each with a plain setter and
 * getter and no checks.
 */
package com.cysania.iq.client.domain;

public class LevelList {
    private String m_index;
    private String match_id;
    /**
     * star and m_index are Strings, so if they carry digits, comparing them as text puts "10"
     * before "9". Numeric ordering needs parsing first.
     */
    private String star;
    /**
     * wrong_answer is one String rather than a collection, and it is stored without parsing.
     */
    private String wrong_answer;

    public void setM_index(String m_index) {
        this.m_index = m_index;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setWrong_answer(String wrong_answer) {
        this.wrong_answer = wrong_answer;
    }

    public String getM_index() {
        return m_index;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getStar() {
        return star;
    }

    public String getWrong_answer() {
        return wrong_answer;
    }

}

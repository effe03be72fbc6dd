/*
 * Holds one record of um_-prefixed values as 19 mutable String properties, each written by a
 * setter and returned unchanged by its getter. No value is parsed, validated or defaulted, so
 * anything unset reads as null. Callers reading these values must decide for themselves which text
 * counts as a set value and must allow for null.
 */
package com.cysania.iq.client.domain;

/**
 * Fields are declared in alphabetical order of their suffix, and the getters and then the setters
 * follow that same order.
 */
public class User_metals {
    private String um_caimi;
    private String um_ceshi;
    private String um_chuti;
    private String um_fanxing;
    private String um_haoxuesheng;
    private String um_huashen;
    private String um_hutushen;
    /**
     * um_id and um_user_id are two separate identifiers; nothing here ties one to the other or
     * checks that either is present.
     */
    private String um_id;
    private String um_jingji;
    private String um_jingpin;
    private String um_niwenwoda;
    private String um_panguan;
    private String um_qiandao;
    /**
     * um_selected is stored as plain text like the rest; the class imposes no link between it and
     * the other um_ fields.
     */
    private String um_selected;
    private String um_user_id;
    private String um_xuanchuan;
    private String um_yuanchuang;
    private String um_zhili;
    private String um_zhousai;

    /**
     * Each getter returns the stored reference, which is null until its setter runs. A
     * null-tolerant comparison such as "1".equals(getUm_qiandao()) gives false for null instead of
     * throwing.
     */
    public String getUm_caimi() {
        return this.um_caimi;
    }

    public String getUm_ceshi() {
        return this.um_ceshi;
    }

    public String getUm_chuti() {
        return this.um_chuti;
    }

    public String getUm_fanxing() {
        return this.um_fanxing;
    }

    public String getUm_haoxuesheng() {
        return this.um_haoxuesheng;
    }

    public String getUm_huashen() {
        return this.um_huashen;
    }

    public String getUm_hutushen() {
        return this.um_hutushen;
    }

    public String getUm_id() {
        return this.um_id;
    }

    public String getUm_jingji() {
        return this.um_jingji;
    }

    public String getUm_jingpin() {
        return this.um_jingpin;
    }

    public String getUm_niwenwoda() {
        return this.um_niwenwoda;
    }

    public String getUm_panguan() {
        return this.um_panguan;
    }

    public String getUm_qiandao() {
        return this.um_qiandao;
    }

    public String getUm_selected() {
        return this.um_selected;
    }

    public String getUm_user_id() {
        return this.um_user_id;
    }

    public String getUm_xuanchuan() {
        return this.um_xuanchuan;
    }

    public String getUm_yuanchuang() {
        return this.um_yuanchuang;
    }

    public String getUm_zhili() {
        return this.um_zhili;
    }

    public String getUm_zhousai() {
        return this.um_zhousai;
    }

    /**
     * Setters overwrite without checks; passing null puts a value back into its unset state.
     */
    public void setUm_caimi(String um_caimi) {
        this.um_caimi = um_caimi;
    }

    public void setUm_ceshi(String um_ceshi) {
        this.um_ceshi = um_ceshi;
    }

    public void setUm_chuti(String um_chuti) {
        this.um_chuti = um_chuti;
    }

    public void setUm_fanxing(String um_fanxing) {
        this.um_fanxing = um_fanxing;
    }

    public void setUm_haoxuesheng(String um_haoxuesheng) {
        this.um_haoxuesheng = um_haoxuesheng;
    }

    public void setUm_huashen(String um_huashen) {
        this.um_huashen = um_huashen;
    }

    public void setUm_hutushen(String um_hutushen) {
        this.um_hutushen = um_hutushen;
    }

    public void setUm_id(String um_id) {
        this.um_id = um_id;
    }

    public void setUm_jingji(String um_jingji) {
        this.um_jingji = um_jingji;
    }

    public void setUm_jingpin(String um_jingpin) {
        this.um_jingpin = um_jingpin;
    }

    public void setUm_niwenwoda(String um_niwenwoda) {
        this.um_niwenwoda = um_niwenwoda;
    }

    public void setUm_panguan(String um_panguan) {
        this.um_panguan = um_panguan;
    }

    public void setUm_qiandao(String um_qiandao) {
        this.um_qiandao = um_qiandao;
    }

    public void setUm_selected(String um_selected) {
        this.um_selected = um_selected;
    }

    public void setUm_user_id(String um_user_id) {
        this.um_user_id = um_user_id;
    }

    public void setUm_xuanchuan(String um_xuanchuan) {
        this.um_xuanchuan = um_xuanchuan;
    }

    public void setUm_yuanchuang(String um_yuanchuang) {
        this.um_yuanchuang = um_yuanchuang;
    }

    public void setUm_zhili(String um_zhili) {
        this.um_zhili = um_zhili;
    }

    /**
     * Like the other setters, this stores the argument as given, so an empty string and null
     * remain distinct values for callers to tell apart.
     */
    public void setUm_zhousai(String um_zhousai) {
        this.um_zhousai = um_zhousai;
    }
}

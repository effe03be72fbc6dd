/*
 * Holds one record of question and album data as plain mutable fields with a getter and a setter
 * for each. Every field starts null and stays null until its setter is called. No method checks,
 * parses or converts a value.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Every scalar field is a String, including counts, ratios and times, so a caller needing a number
 * must parse it and deal with null or non-numeric text itself.
 */
public class AlbumList {
    private String al_id;
    private String al_ctime;
    private String al_a_id;
    private String al_q_id;
    private String al_user_id;
    private String category_main;
    private String category_sub;
    private String rankper;
    private String rankvalue;
    /**
     * The nine fields from shownum to ranked sit side by side as Strings; a value such as "12"
     * must be parsed before use.
     */
    private String shownum;
    private String answernum;
    private String collectnum;
    private String tipnum;
    private String rightnum;
    private String commentnum;
    private String ranked;
    private String ishelp;
    private String right_ratio;
    private String answerStrNum;
    private String zhishi;
    private String siwei;
    private String xiangxiang;
    private String taolun;
    private String guancha;
    private String interestvalue;
    private String ctime;
    private String uqr_time;
    private String uqr_type;
    private String q_id;
    private String user_id;
    private String fpic;
    private String qc_answer;
    private String qc_wronganswer;
    private String ischoose;
    private String isfool;
    private String ismatch;
    private String see_answer_free_date;
    private String qc_tips;
    private String qc_context;
    private String qc_share_url;
    private String qc_source_url;
    private String qc_source_name;
    private String qc_id;
    private String qc_author_email;
    /**
     * The option letters a to h each have three parallel fields: qc_choose_x here, then x_wrong
     * and x_right below, so adding or removing an option means changing all three sets and their
     * accessors.
     */
    private String qc_choose_f;
    private String qc_choose_g;
    private String qc_choose_h;
    private String qc_choose_a;
    private String qc_choose_b;
    private String qc_choose_c;
    private String qc_choose_d;
    private String qc_choose_e;
    private String qc_q_id;
    private String praise;
    private String status;
    private String isopen;
    private String a_wrong;
    private String b_wrong;
    private String c_wrong;
    private String d_wrong;
    private String e_wrong;
    private String f_wrong;
    private String g_wrong;
    private String h_wrong;
    private String a_right;
    private String b_right;
    private String c_right;
    private String d_right;
    private String e_right;
    private String f_right;
    private String g_right;
    private String h_right;
    private String username;
    private String ranknum;
    private String age;
    private String exp;
    private String comment_time;
    private String tips;
    private String jisuan;
    private String tag;
    private String inspect_time;
    private String type;
    private String answer;
    private String isPraise;
    private String isFavorite;
    private String process;
    private String isDone;
    private String usertype;
    /**
     * The list is the only non-String field; the setter stores the caller's list itself, so later
     * changes to that list show through the getter.
     */
    private List<String> tag_micros;

    public String getA_right() {
        return a_right;
    }

    public void setA_right(String a_right) {
        this.a_right = a_right;
    }

    public String getA_wrong() {
        return a_wrong;
    }

    public void setA_wrong(String a_wrong) {
        this.a_wrong = a_wrong;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAl_a_id() {
        return al_a_id;
    }

    public void setAl_a_id(String al_a_id) {
        this.al_a_id = al_a_id;
    }

    public String getAl_ctime() {
        return al_ctime;
    }

    public void setAl_ctime(String al_ctime) {
        this.al_ctime = al_ctime;
    }

    public String getAl_id() {
        return al_id;
    }

    public void setAl_id(String al_id) {
        this.al_id = al_id;
    }

    public String getAl_q_id() {
        return al_q_id;
    }

    public void setAl_q_id(String al_q_id) {
        this.al_q_id = al_q_id;
    }

    public String getAl_user_id() {
        return al_user_id;
    }

    public void setAl_user_id(String al_user_id) {
        this.al_user_id = al_user_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerStrNum() {
        return answerStrNum;
    }

    public void setAnswerStrNum(String answerStrNum) {
        this.answerStrNum = answerStrNum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getB_right() {
        return b_right;
    }

    public void setB_right(String b_right) {
        this.b_right = b_right;
    }

    public String getB_wrong() {
        return b_wrong;
    }

    public void setB_wrong(String b_wrong) {
        this.b_wrong = b_wrong;
    }

    public String getC_right() {
        return c_right;
    }

    public void setC_right(String c_right) {
        this.c_right = c_right;
    }

    public String getC_wrong() {
        return c_wrong;
    }

    public void setC_wrong(String c_wrong) {
        this.c_wrong = c_wrong;
    }

    public String getCategory_main() {
        return category_main;
    }

    public void setCategory_main(String category_main) {
        this.category_main = category_main;
    }

    public String getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(String category_sub) {
        this.category_sub = category_sub;
    }

    public String getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(String collectnum) {
        this.collectnum = collectnum;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getD_right() {
        return d_right;
    }

    public void setD_right(String d_right) {
        this.d_right = d_right;
    }

    public String getD_wrong() {
        return d_wrong;
    }

    public void setD_wrong(String d_wrong) {
        this.d_wrong = d_wrong;
    }

    public String getE_right() {
        return e_right;
    }

    public void setE_right(String e_right) {
        this.e_right = e_right;
    }

    public String getE_wrong() {
        return e_wrong;
    }

    public void setE_wrong(String e_wrong) {
        this.e_wrong = e_wrong;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getF_right() {
        return f_right;
    }

    public void setF_right(String f_right) {
        this.f_right = f_right;
    }

    public String getF_wrong() {
        return f_wrong;
    }

    public void setF_wrong(String f_wrong) {
        this.f_wrong = f_wrong;
    }

    public String getFpic() {
        return fpic;
    }

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public String getG_right() {
        return g_right;
    }

    public void setG_right(String g_right) {
        this.g_right = g_right;
    }

    public String getG_wrong() {
        return g_wrong;
    }

    public void setG_wrong(String g_wrong) {
        this.g_wrong = g_wrong;
    }

    public String getGuancha() {
        return guancha;
    }

    public void setGuancha(String guancha) {
        this.guancha = guancha;
    }

    public String getH_right() {
        return h_right;
    }

    public void setH_right(String h_right) {
        this.h_right = h_right;
    }

    public String getH_wrong() {
        return h_wrong;
    }

    public void setH_wrong(String h_wrong) {
        this.h_wrong = h_wrong;
    }

    public String getInspect_time() {
        return inspect_time;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public String getInterestvalue() {
        return interestvalue;
    }

    public void setInterestvalue(String interestvalue) {
        this.interestvalue = interestvalue;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getIschoose() {
        return ischoose;
    }

    public void setIschoose(String ischoose) {
        this.ischoose = ischoose;
    }

    public String getIsfool() {
        return isfool;
    }

    public void setIsfool(String isfool) {
        this.isfool = isfool;
    }

    public String getIshelp() {
        return ishelp;
    }

    public void setIshelp(String ishelp) {
        this.ishelp = ishelp;
    }

    public String getIsmatch() {
        return ismatch;
    }

    public void setIsmatch(String ismatch) {
        this.ismatch = ismatch;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getJisuan() {
        return jisuan;
    }

    public void setJisuan(String jisuan) {
        this.jisuan = jisuan;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQc_answer() {
        return qc_answer;
    }

    public void setQc_answer(String qc_answer) {
        this.qc_answer = qc_answer;
    }

    public String getQc_author_email() {
        return qc_author_email;
    }

    public void setQc_author_email(String qc_author_email) {
        this.qc_author_email = qc_author_email;
    }

    public String getQc_choose_a() {
        return qc_choose_a;
    }

    public void setQc_choose_a(String qc_choose_a) {
        this.qc_choose_a = qc_choose_a;
    }

    public String getQc_choose_b() {
        return qc_choose_b;
    }

    public void setQc_choose_b(String qc_choose_b) {
        this.qc_choose_b = qc_choose_b;
    }

    public String getQc_choose_c() {
        return qc_choose_c;
    }

    public void setQc_choose_c(String qc_choose_c) {
        this.qc_choose_c = qc_choose_c;
    }

    public String getQc_choose_d() {
        return qc_choose_d;
    }

    public void setQc_choose_d(String qc_choose_d) {
        this.qc_choose_d = qc_choose_d;
    }

    public String getQc_choose_e() {
        return qc_choose_e;
    }

    public void setQc_choose_e(String qc_choose_e) {
        this.qc_choose_e = qc_choose_e;
    }

    public String getQc_choose_f() {
        return qc_choose_f;
    }

    public void setQc_choose_f(String qc_choose_f) {
        this.qc_choose_f = qc_choose_f;
    }

    public String getQc_choose_g() {
        return qc_choose_g;
    }

    public void setQc_choose_g(String qc_choose_g) {
        this.qc_choose_g = qc_choose_g;
    }

    public String getQc_choose_h() {
        return qc_choose_h;
    }

    public void setQc_choose_h(String qc_choose_h) {
        this.qc_choose_h = qc_choose_h;
    }

    public String getQc_context() {
        return qc_context;
    }

    public void setQc_context(String qc_context) {
        this.qc_context = qc_context;
    }

    public String getQc_id() {
        return qc_id;
    }

    public void setQc_id(String qc_id) {
        this.qc_id = qc_id;
    }

    public String getQc_q_id() {
        return qc_q_id;
    }

    public void setQc_q_id(String qc_q_id) {
        this.qc_q_id = qc_q_id;
    }

    public String getQc_share_url() {
        return qc_share_url;
    }

    public void setQc_share_url(String qc_share_url) {
        this.qc_share_url = qc_share_url;
    }

    public String getQc_source_name() {
        return qc_source_name;
    }

    public void setQc_source_name(String qc_source_name) {
        this.qc_source_name = qc_source_name;
    }

    public String getQc_source_url() {
        return qc_source_url;
    }

    public void setQc_source_url(String qc_source_url) {
        this.qc_source_url = qc_source_url;
    }

    public String getQc_tips() {
        return qc_tips;
    }

    public void setQc_tips(String qc_tips) {
        this.qc_tips = qc_tips;
    }

    public String getQc_wronganswer() {
        return qc_wronganswer;
    }

    public void setQc_wronganswer(String qc_wronganswer) {
        this.qc_wronganswer = qc_wronganswer;
    }

    public String getRanked() {
        return ranked;
    }

    public void setRanked(String ranked) {
        this.ranked = ranked;
    }

    public String getRanknum() {
        return ranknum;
    }

    public void setRanknum(String ranknum) {
        this.ranknum = ranknum;
    }

    public String getRankper() {
        return rankper;
    }

    public void setRankper(String rankper) {
        this.rankper = rankper;
    }

    public String getRankvalue() {
        return rankvalue;
    }

    public void setRankvalue(String rankvalue) {
        this.rankvalue = rankvalue;
    }

    public String getRight_ratio() {
        return right_ratio;
    }

    public void setRight_ratio(String right_ratio) {
        this.right_ratio = right_ratio;
    }

    public String getRightnum() {
        return rightnum;
    }

    public void setRightnum(String rightnum) {
        this.rightnum = rightnum;
    }

    public String getSee_answer_free_date() {
        return see_answer_free_date;
    }

    public void setSee_answer_free_date(String see_answer_free_date) {
        this.see_answer_free_date = see_answer_free_date;
    }

    public String getShownum() {
        return shownum;
    }

    public void setShownum(String shownum) {
        this.shownum = shownum;
    }

    public String getSiwei() {
        return siwei;
    }

    public void setSiwei(String siwei) {
        this.siwei = siwei;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The accessor pair uses the singular name tag_micro while the field is tag_micros, so
     * anything that derives property names from accessors sees tag_micro.
     */
    public List<String> getTag_micro() {
        return tag_micros;
    }

    public void setTag_micro(List<String> tag_micro) {
        this.tag_micros = tag_micro;
    }

    public String getTaolun() {
        return taolun;
    }

    public void setTaolun(String taolun) {
        this.taolun = taolun;
    }

    public String getTipnum() {
        return tipnum;
    }

    public void setTipnum(String tipnum) {
        this.tipnum = tipnum;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These accessors use camel case (UqrTime, UqrType) while the fields use underscores, so
     * accessor-based property names here are uqrTime and uqrType, unlike the underscore style of
     * the other accessors.
     */
    public String getUqrTime() {
        return uqr_time;
    }

    public void setUqrTime(String uqr_time) {
        this.uqr_time = uqr_time;
    }

    public String getUqrType() {
        return uqr_type;
    }

    public void setUqrType(String uqr_type) {
        this.uqr_type = uqr_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getXiangxiang() {
        return xiangxiang;
    }

    public void setXiangxiang(String xiangxiang) {
        this.xiangxiang = xiangxiang;
    }

    public String getZhishi() {
        return zhishi;
    }

    public void setZhishi(String zhishi) {
        this.zhishi = zhishi;
    }
}

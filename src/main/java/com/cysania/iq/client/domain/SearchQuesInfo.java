/*
 * Mutable record for one question from a search, holding question ids, question text, choice texts
 * qc_choose_a to qc_choose_f, right and wrong counts for options a to h, category, ranking values,
 * status flags and the author. All fields except tag_micros are Strings, so counts, ratios and
 * flags arrive as text that callers must parse or match exactly. Each field has one plain getter
 * and setter, so an instance is filled through setters and read back unchanged; the tag_micros
 * list is the only field whose accessor names differ from its own name.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/*  
 * 搜索题目内容
 *
 */
public class SearchQuesInfo {
	/**
	 * The right/wrong pairs run from a to h while choice texts stop at f; the class does not tie a
	 * count to a choice, so g and h counts can be set without any matching text.
	 */
	private String a_right;
	private String a_wrong;
	/**
	 * answer and qc_answer are separate, as are tips and qc_tips; none is copied from its partner.
	 */
	private String answer;
	/**
	 * answerStrNum and answernum are two independent text fields, and setting one leaves the other
	 * unchanged.
	 */
	private String answerStrNum;
	private String answernum;
	private String b_right;
	private String b_wrong;
	private String c_right;
	private String c_wrong;
	private String category_main;
	private String category_sub;
	private String collectnum;
	/**
	 * comment_time, ctime and inspect_time are all unparsed text with no format enforced.
	 */
	private String comment_time;
	private String commentnum;
	private String ctime;
	private String d_right;
	private String d_wrong;
	private String e_right;
	private String e_wrong;
	private String f_right;
	private String f_wrong;
	private String g_right;
	private String g_wrong;
	private String h_right;
	private String h_wrong;
	private String inspect_time;
	private String interestvalue;
	/**
	 * The flags from isDone to isopen are Strings, not booleans, so a check must compare the exact
	 * text; an unset flag is null, not false.
	 */
	private String isDone;
	private String isFavorite;
	private String isPraise;
	private String ischoose;
	private String isfool;
	private String ishelp;
	private String ismatch;
	private String isopen;
	private String praise;
	private String process;
	/**
	 * q_id, qc_id and qc_q_id are three separate ids; nothing here requires qc_q_id to equal q_id.
	 */
	private String q_id;
	private String qc_answer;
	private String qc_choose_a;
	private String qc_choose_b;
	private String qc_choose_c;
	private String qc_choose_d;
	private String qc_choose_e;
	private String qc_choose_f;
	private String qc_context;
	private String qc_id;
	private String qc_q_id;
	/**
	 * Kept as plain text; no URL parsing or check is done.
	 */
	private String qc_share_url;
	private String qc_tips;
	private String qc_wronganswer;
	/**
	 * ranked, ranknum, rankper and rankvalue are stored as given, and none is computed from
	 * another, so rankper does not follow from ranknum.
	 */
	private String ranked;
	private String ranknum;
	private String rankper;
	private String rankvalue;
	/**
	 * Not derived from counts: with rightnum "3" and answernum "4" set, right_ratio still holds
	 * only what setRight_ratio stored, null if never called.
	 */
	private String right_ratio;
	private String rightnum;
	private String shownum;
	private String status;
	private String tag;
	/**
	 * The only List field, null until setTag_micro runs.
	 */
	private List<String> tag_micros;
	private String taolun;
	private String tips;
	private String type;
	private String user_id;
	private String username;

	public String getA_right() {
		return a_right;
	}

	public String getA_wrong() {
		return a_wrong;
	}

	public String getAnswer() {
		return answer;
	}

	public String getAnswerStrNum() {
		return answerStrNum;
	}

	public String getAnswernum() {
		return answernum;
	}

	public String getB_right() {
		return b_right;
	}

	public String getB_wrong() {
		return b_wrong;
	}

	public String getC_right() {
		return c_right;
	}

	public String getC_wrong() {
		return c_wrong;
	}

	public String getCategory_main() {
		return category_main;
	}

	public String getCategory_sub() {
		return category_sub;
	}

	public String getCollectnum() {
		return collectnum;
	}

	public String getComment_time() {
		return comment_time;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getCtime() {
		return ctime;
	}

	public String getD_right() {
		return d_right;
	}

	public String getD_wrong() {
		return d_wrong;
	}

	public String getE_right() {
		return e_right;
	}

	public String getE_wrong() {
		return e_wrong;
	}

	public String getF_right() {
		return f_right;
	}

	public String getF_wrong() {
		return f_wrong;
	}

	public String getG_right() {
		return g_right;
	}

	public String getG_wrong() {
		return g_wrong;
	}

	public String getH_right() {
		return h_right;
	}

	public String getH_wrong() {
		return h_wrong;
	}

	public String getInspect_time() {
		return inspect_time;
	}

	public String getInterestvalue() {
		return interestvalue;
	}

	public String getIsDone() {
		return isDone;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public String getIschoose() {
		return ischoose;
	}

	public String getIsfool() {
		return isfool;
	}

	public String getIshelp() {
		return ishelp;
	}

	public String getIsmatch() {
		return ismatch;
	}

	public String getIsopen() {
		return isopen;
	}

	public String getPraise() {
		return praise;
	}

	public String getProcess() {
		return process;
	}

	public String getQ_id() {
		return q_id;
	}

	public String getQc_answer() {
		return qc_answer;
	}

	public String getQc_choose_a() {
		return qc_choose_a;
	}

	public String getQc_choose_b() {
		return qc_choose_b;
	}

	public String getQc_choose_c() {
		return qc_choose_c;
	}

	public String getQc_choose_d() {
		return qc_choose_d;
	}

	public String getQc_choose_e() {
		return qc_choose_e;
	}

	public String getQc_choose_f() {
		return qc_choose_f;
	}

	public String getQc_context() {
		return qc_context;
	}

	public String getQc_id() {
		return qc_id;
	}

	public String getQc_q_id() {
		return qc_q_id;
	}

	public String getQc_share_url() {
		return qc_share_url;
	}

	public String getQc_tips() {
		return qc_tips;
	}

	public String getQc_wronganswer() {
		return qc_wronganswer;
	}

	public String getRanked() {
		return ranked;
	}

	public String getRanknum() {
		return ranknum;
	}

	public String getRankper() {
		return rankper;
	}

	public String getRankvalue() {
		return rankvalue;
	}

	public String getRight_ratio() {
		return right_ratio;
	}

	public String getRightnum() {
		return rightnum;
	}

	public String getShownum() {
		return shownum;
	}

	public String getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * The accessor pair is named tag_micro while the field is tag_micros, so bean-style tools that
	 * read accessor names see a property called tag_micro.
	 */
	public List<String> getTag_micro() {
		return tag_micros;
	}

	public String getTaolun() {
		return taolun;
	}

	public String getTips() {
		return tips;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Setters store values as given, with no trimming, parsing or null check.
	 */
	public void setA_right(String a_right) {
		this.a_right = a_right;
	}

	public void setA_wrong(String a_wrong) {
		this.a_wrong = a_wrong;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswerStrNum(String answerStrNum) {
		this.answerStrNum = answerStrNum;
	}

	public void setAnswernum(String answernum) {
		this.answernum = answernum;
	}

	public void setB_right(String b_right) {
		this.b_right = b_right;
	}

	public void setB_wrong(String b_wrong) {
		this.b_wrong = b_wrong;
	}

	public void setC_right(String c_right) {
		this.c_right = c_right;
	}

	public void setC_wrong(String c_wrong) {
		this.c_wrong = c_wrong;
	}

	public void setCategory_main(String category_main) {
		this.category_main = category_main;
	}

	public void setCategory_sub(String category_sub) {
		this.category_sub = category_sub;
	}

	public void setCollectnum(String collectnum) {
		this.collectnum = collectnum;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setD_right(String d_right) {
		this.d_right = d_right;
	}

	public void setD_wrong(String d_wrong) {
		this.d_wrong = d_wrong;
	}

	public void setE_right(String e_right) {
		this.e_right = e_right;
	}

	public void setE_wrong(String e_wrong) {
		this.e_wrong = e_wrong;
	}

	public void setF_right(String f_right) {
		this.f_right = f_right;
	}

	public void setF_wrong(String f_wrong) {
		this.f_wrong = f_wrong;
	}

	public void setG_right(String g_right) {
		this.g_right = g_right;
	}

	public void setG_wrong(String g_wrong) {
		this.g_wrong = g_wrong;
	}

	public void setH_right(String h_right) {
		this.h_right = h_right;
	}

	public void setH_wrong(String h_wrong) {
		this.h_wrong = h_wrong;
	}

	public void setInspect_time(String inspect_time) {
		this.inspect_time = inspect_time;
	}

	public void setInterestvalue(String interestvalue) {
		this.interestvalue = interestvalue;
	}

	public void setIsDone(String isDone) {
		this.isDone = isDone;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}

	public void setIsfool(String isfool) {
		this.isfool = isfool;
	}

	public void setIshelp(String ishelp) {
		this.ishelp = ishelp;
	}

	public void setIsmatch(String ismatch) {
		this.ismatch = ismatch;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public void setQc_answer(String qc_answer) {
		this.qc_answer = qc_answer;
	}

	public void setQc_choose_a(String qc_choose_a) {
		this.qc_choose_a = qc_choose_a;
	}

	public void setQc_choose_b(String qc_choose_b) {
		this.qc_choose_b = qc_choose_b;
	}

	public void setQc_choose_c(String qc_choose_c) {
		this.qc_choose_c = qc_choose_c;
	}

	public void setQc_choose_d(String qc_choose_d) {
		this.qc_choose_d = qc_choose_d;
	}

	public void setQc_choose_e(String qc_choose_e) {
		this.qc_choose_e = qc_choose_e;
	}

	public void setQc_choose_f(String qc_choose_f) {
		this.qc_choose_f = qc_choose_f;
	}

	public void setQc_context(String qc_context) {
		this.qc_context = qc_context;
	}

	public void setQc_id(String qc_id) {
		this.qc_id = qc_id;
	}

	public void setQc_q_id(String qc_q_id) {
		this.qc_q_id = qc_q_id;
	}

	public void setQc_share_url(String qc_share_url) {
		this.qc_share_url = qc_share_url;
	}

	public void setQc_tips(String qc_tips) {
		this.qc_tips = qc_tips;
	}

	public void setQc_wronganswer(String qc_wronganswer) {
		this.qc_wronganswer = qc_wronganswer;
	}

	public void setRanked(String ranked) {
		this.ranked = ranked;
	}

	public void setRanknum(String ranknum) {
		this.ranknum = ranknum;
	}

	public void setRankper(String rankper) {
		this.rankper = rankper;
	}

	public void setRankvalue(String rankvalue) {
		this.rankvalue = rankvalue;
	}

	public void setRight_ratio(String right_ratio) {
		this.right_ratio = right_ratio;
	}

	public void setRightnum(String rightnum) {
		this.rightnum = rightnum;
	}

	public void setShownum(String shownum) {
		this.shownum = shownum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Keeps the caller's list reference without copying, so the caller and this object share one
	 * list.
	 */
	public void setTag_micro(List<String> tag_micro) {
		this.tag_micros = tag_micro;
	}

	public void setTaolun(String taolun) {
		this.taolun = taolun;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}

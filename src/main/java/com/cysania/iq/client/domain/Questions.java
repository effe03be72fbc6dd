/*
 * Holds one question record as a mutable bean. Each field starts as null and is set and read only
 * through its own plain setter and getter, with no parsing, validation or defaults in between.
 * Every field is a String except tag_micros, which is a List<String>, so counts, ratios and
 * yes/no-looking values reach callers as text they must interpret. The class implements
 * Serializable, so an instance can go through Java object serialization; that succeeds only if the
 * list held in tag_micros is serializable too. Setters can be called in any order, and the last
 * value written wins.
 */
package com.cysania.iq.client.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so instances come only from the implicit no-argument one and are
 * filled by setters afterwards. No serialVersionUID is declared either, so the serialization
 * runtime computes one from the class's structure. Adding, removing or renaming members can then
 * change that id, and bytes written before the change may no longer read back.
 */
public class Questions implements Serializable{

	/**
	 * Fields whose names suggest times or flags (ctime, ishelp, isfool, status, process) are still
	 * plain strings, so a test must compare text values rather than read a boolean. A field that
	 * was never set reads as null, not as an empty string or zero.
	 */
	private String user_id;
	private String ctime;
	private String ishelp;
	/**
	 * The accessors for uqr_type and uqr_time are getUqrType/setUqrType and getUqrTime/setUqrTime,
	 * so by JavaBeans naming their property names are uqrType and uqrTime. Anything that maps by
	 * field name sees uqr_type and uqr_time, while anything that maps by accessor sees the
	 * camel-case names.
	 */
	private String uqr_type;
	private String uqr_time;
	private String answer;
	private String q_id;
	private String isfool;
	private String category_sub;
	private String category_main;
	private String status;
	private String process;
	private String interestvalue;
	private String tips;
	private String answerStrNum;
	// choose & select
	private String type;
	private String ischoose;

	/**
	 * Sixteen fields form a right/wrong pair for each letter a to h, the same letters used by
	 * qc_choose_a to qc_choose_h. Nothing in the class ties a pair to its choice or keeps the two
	 * halves consistent, so code that handles choice c must read c_right and c_wrong itself.
	 */
	private String a_right;
	private String a_wrong;
	private String b_right;
	private String b_wrong;
	private String c_right;
	private String c_wrong;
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

	/**
	 * The qc_ fields are separate from the top-level ones with similar names: qc_q_id is not q_id,
	 * qc_tips is not tips, and qc_answer is not answer. Setting one never updates its counterpart,
	 * so code that needs them to agree must set both.
	 */
	private String qc_id;
	private String qc_q_id;
	private String qc_context;
	private String qc_author_email;
	private String qc_answer;
	private String qc_share_url;
	private String qc_source_url;
	private String qc_source_name;
	private String qc_tips;
	private String qc_wronganswer;
	/**
	 * Eight choice texts, a to h. Any choice that was not set reads as null, so code looping from
	 * a to h must handle null slots.
	 */
	private String qc_choose_a;
	private String qc_choose_b;
	private String qc_choose_c;
	private String qc_choose_d;
	private String qc_choose_e;
	private String qc_choose_f;
	private String qc_choose_g;
	private String qc_choose_h;

	/**
	 * Counters are kept as text, so an increment needs a round trip. For example,
	 * Integer.parseInt("41") + 1 gives 42, and String.valueOf turns it back into "42" for the
	 * setter. A null or non-numeric value makes parseInt throw NumberFormatException.
	 */
	private String shownum;
	private String commentnum;
	private String tag;
	private String ismatch;
	private String praise;
	private String exp;

	/**
	 * Rank values are strings, so sorting them as text misorders numbers: "10".compareTo("9") is
	 * negative, which puts 10 before 9. Parse the values first if they are compared or sorted.
	 */
	private String ranked;
	private String ranknum;
	private String rankper;
	private String rankvalue;
	/**
	 * This is the only non-String field. Its accessors are getTag_micro and setTag_micro, without
	 * the final s, so the bean property name is tag_micro while the field name is tag_micros.
	 */
	private List<String> tag_micros;
	private String isopen;
	/**
	 * Held as text, so it must be parsed, for example with Double.parseDouble, before any
	 * arithmetic. A null value makes that call throw.
	 */
	private String right_ratio;

	private String username;
	/**
	 * answernum is a different field from answerStrNum. Their getters, getAnswernum and
	 * getAnswerStrNum, differ only in letter case and the Str part, so calling the wrong one still
	 * compiles and silently returns the other value.
	 */
	private String answernum;
	private String rightnum;
	/**
	 * zhishi, siwei, guancha, xiangxiang and jisuan are five separate strings with no shared
	 * container. Code that totals or displays them together must name each one.
	 */
	private String zhishi;
	private String siwei;
	private String guancha;

	private String fpic;
	private String xiangxiang;
	private String jisuan;
	private String comment_time;
	private String collectnum;
	private String tipnum;
	private String inspect_time;
	private String isDone;
	private String taolun;
	private String age;
	private String usertype;
	private String see_answer_free_date;

	/**
	 * isFavorite and isPraise are camel case, while ishelp, isfool, ismatch, isopen and ischoose
	 * are all lower case, and each getter follows its field's spelling (getIsFavorite versus
	 * getIsfool). isPraise is also a separate field from praise, and neither is derived from the
	 * other.
	 */
	private String isFavorite;
	private String isPraise;

	/**
	 * Every getter returns the stored value unchanged, or null if its setter was never called.
	 * Accessors are grouped with all getters first and then all setters, each group in
	 * alphabetical order.
	 */
	public String getA_right() {
		return a_right;
	}

	public String getA_wrong() {
		return a_wrong;
	}

	public String getAge() {
		return age;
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

	public String getExp() {
		return exp;
	}

	public String getF_right() {
		return f_right;
	}

	public String getF_wrong() {
		return f_wrong;
	}

	public String getFpic() {
		return fpic;
	}

	public String getG_right() {
		return g_right;
	}

	public String getG_wrong() {
		return g_wrong;
	}

	public String getGuancha() {
		return guancha;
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

	public String getJisuan() {
		return jisuan;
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

	public String getQc_author_email() {
		return qc_author_email;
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

	public String getQc_choose_g() {
		return qc_choose_g;
	}

	public String getQc_choose_h() {
		return qc_choose_h;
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

	public String getQc_source_name() {
		return qc_source_name;
	}

	public String getQc_source_url() {
		return qc_source_url;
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
	//是否免费查看问题答案~

	public String getSee_answer_free_date() {
		// Returns the text exactly as stored. No conversion to a date happens here, so any
		// comparison with the current day is left to the caller.
		return see_answer_free_date;
	}

	public String getShownum() {
		return shownum;
	}

	public String getSiwei() {
		return siwei;
	}

	public String getStatus() {
		return status;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
	 * object and in anything else that holds the same list.
	 */
	public List<String> getTag_micro() {
		return tag_micros;
	}

	public String getTaolun() {
		return taolun;
	}

	public String getTipnum() {
		return tipnum;
	}

	public String getTips() {
		return tips;
	}

	public String getType() {
		return type;
	}

	public String getUqrTime() {
		return uqr_time;
	}

	public String getUqrType() {
		return uqr_type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getXiangxiang() {
		return xiangxiang;
	}

	public String getZhishi() {
		return zhishi;
	}

	/**
	 * Setters assign the argument directly, with no trimming or checks. Passing null clears the
	 * field back to its initial state.
	 */
	public void setA_right(String a_right) {
		this.a_right = a_right;
	}

	public void setA_wrong(String a_wrong) {
		this.a_wrong = a_wrong;
	}

	public void setAge(String age) {
		this.age = age;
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

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setF_right(String f_right) {
		this.f_right = f_right;
	}

	public void setF_wrong(String f_wrong) {
		this.f_wrong = f_wrong;
	}

	public void setFpic(String fpic) {
		this.fpic = fpic;
	}

	public void setG_right(String g_right) {
		this.g_right = g_right;
	}

	public void setG_wrong(String g_wrong) {
		this.g_wrong = g_wrong;
	}

	public void setGuancha(String guancha) {
		this.guancha = guancha;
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

	public void setJisuan(String jisuan) {
		this.jisuan = jisuan;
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

	public void setQc_author_email(String qc_author_email) {
		this.qc_author_email = qc_author_email;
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

	public void setQc_choose_g(String qc_choose_g) {
		this.qc_choose_g = qc_choose_g;
	}

	public void setQc_choose_h(String qc_choose_h) {
		this.qc_choose_h = qc_choose_h;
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

	public void setQc_source_name(String qc_source_name) {
		this.qc_source_name = qc_source_name;
	}

	public void setQc_source_url(String qc_source_url) {
		this.qc_source_url = qc_source_url;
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

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setShownum(String shownum) {
		this.shownum = shownum;
	}

	public void setSiwei(String siwei) {
		this.siwei = siwei;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Keeps the caller's list reference rather than copying it. Later changes the caller makes to
	 * that list are therefore visible through getTag_micro.
	 */
	public void setTag_micro(List<String> tag_micros) {
		this.tag_micros = tag_micros;
	}

	public void setTaolun(String taolun) {
		this.taolun = taolun;
	}

	public void setTipnum(String tipnum) {
		this.tipnum = tipnum;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The parameter keeps the underscore spelling of the field, even though the method name uses
	 * the camel-case property name.
	 */
	public void setUqrTime(String uqr_time) {
		this.uqr_time = uqr_time;
	}

	public void setUqrType(String uqr_type) {
		this.uqr_type = uqr_type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setXiangxiang(String xiangxiang) {
		this.xiangxiang = xiangxiang;
	}

	public void setZhishi(String zhishi) {
		this.zhishi = zhishi;
	}

}

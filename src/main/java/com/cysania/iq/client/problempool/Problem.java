/*
 * Holds one question record as decoded by Gson: ProblemAPIs.getRandomProblem parses the response
 * as a JSON array of these objects and keeps only the first. Gson fills the fields by name
 * straight from the JSON keys, so each field name is a wire key, and almost everything, counts and
 * flags included, is kept as a String, while the two list fields take JSON arrays of strings.
 * Because the class is flat, the qc_ values must appear as top-level keys of each array element
 * rather than inside a nested object. Each field has a plain getter and setter that neither check
 * nor convert, and toString joins every field into one line for logging.
 */
package com.cysania.iq.client.problempool;

import java.util.List;

/**
 * @desc: 联网获取到的场题bean类
 * 
 */
public class Problem {
	/**
	 * Gson matches these names to JSON keys with its default naming policy, so renaming a field,
	 * even only in letter case, leaves it null after parsing because nothing maps the old key to
	 * the new name.
	 */
	String q_id;
	String category_main;
	String category_sub;
	String tag;
	String commentnum;
	String type;
	String user_id;
	/**
	 * status, ctime and the counters below stay Strings, and Gson's String handling turns a JSON
	 * number into its literal text instead of rejecting it, so a count sent as 12 is stored as
	 * "12" and must be parsed before any arithmetic.
	 */
	String status;
	String ctime;
	String collectnum;
	String inspect_time;
	String shownum;
	String rightnum;
	String answernum;
	/**
	 * Kept as text like the counts; nothing here derives it from rightnum and answernum, so the
	 * three values can disagree if one is set on its own.
	 */
	String right_ratio;
	String praise;
	String ranknum;
	String rankvalue;
	String rankper;
	/**
	 * These flags are Strings, not booleans, so callers compare text; a JSON true arrives as
	 * "true" and a JSON 1 as "1", and the two never compare equal.
	 */
	String ismatch;
	String ishelp;
	String isopen;
	String ischoose;
	String isfool;
	String interestvalue;
	String comment_time;
	/**
	 * Held apart from q_id; nothing in this class checks that qc_id, qc_q_id and q_id agree with
	 * each other.
	 */
	String qc_id;
	String qc_q_id;
	String qc_answer;
	String qc_author_email;
	String qc_source_name;
	String qc_source_url;
	String qc_share_url;
	String qc_wronganswer;
	String qc_tips;
	/**
	 * Eight fixed option slots a to h, any of which may be null or empty; the class stores no
	 * option count, so a caller works it out by scanning the slots in order.
	 */
	String qc_choose_a;
	String qc_choose_b;
	String qc_choose_c;
	String qc_choose_d;
	String qc_choose_e;
	String qc_choose_f;
	String qc_choose_g;
	String qc_choose_h;
	String qc_context;
	/**
	 * Carried inside each question element and filled from that element's own username key,
	 * independently of any NetUser.
	 */
	String username;
	String ranked;
	/**
	 * Unlike the snake_case keys around them, these three are camelCase, so the JSON must spell
	 * them isPraise, isFavorite and isDone with that exact casing to fill them.
	 */
	String isPraise;
	String isFavorite;
	String isDone;
	String tips;
	String answerStrNum;
	/**
	 * Gson builds this list from a JSON array of strings; a missing key leaves it null rather than
	 * empty, so iterating it without a null check throws.
	 */
	List<String> tag_micro;
	/**
	 * Filled independently of select_answer below; nothing here ties this flag's value to whether
	 * that list is null, empty or populated.
	 */
	String is_select_answer;

	List<String> select_answer;

	/**
	 * Declared last but printed first by toString, and their setters sit apart from the rest; like
	 * the other String fields they are filled only from JSON keys with exactly these names.
	 */
	String jisuan;
	String xiangxiang;
	String zhishi;
	String siwei;
	String guancha;

	public String getQ_id() {
		return q_id;
	}

	public String getCategory_main() {
		return category_main;
	}

	public String getCategory_sub() {
		return category_sub;
	}

	public String getTag() {
		return tag;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getStatus() {
		return status;
	}

	public String getCtime() {
		return ctime;
	}

	public String getCollectnum() {
		return collectnum;
	}

	public String getInspect_time() {
		return inspect_time;
	}

	public String getShownum() {
		return shownum;
	}

	public String getRightnum() {
		return rightnum;
	}

	public String getAnswernum() {
		return answernum;
	}

	public String getRight_ratio() {
		return right_ratio;
	}

	public String getPraise() {
		return praise;
	}

	public String getRanknum() {
		return ranknum;
	}

	public String getRankvalue() {
		return rankvalue;
	}

	public String getRankper() {
		return rankper;
	}

	public String getIsmatch() {
		return ismatch;
	}

	public String getIshelp() {
		return ishelp;
	}

	public String getIsopen() {
		return isopen;
	}

	public String getIschoose() {
		return ischoose;
	}

	public String getIsfool() {
		return isfool;
	}

	public String getInterestvalue() {
		return interestvalue;
	}

	public String getComment_time() {
		return comment_time;
	}

	public String getQc_id() {
		return qc_id;
	}

	public String getQc_q_id() {
		return qc_q_id;
	}

	public String getQc_answer() {
		return qc_answer;
	}

	public String getQc_author_email() {
		return qc_author_email;
	}

	public String getQc_source_name() {
		return qc_source_name;
	}

	public String getQc_source_url() {
		return qc_source_url;
	}

	public String getQc_share_url() {
		return qc_share_url;
	}

	public String getQc_wronganswer() {
		return qc_wronganswer;
	}

	public String getQc_tips() {
		return qc_tips;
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

	public String getUsername() {
		return username;
	}

	public String getRanked() {
		return ranked;
	}

	public String getIsDone() {
		return isDone;
	}

	public String getTips() {
		return tips;
	}

	public String getAnswerStrNum() {
		return answerStrNum;
	}

	/**
	 * Returns the held list itself, not a copy, so changes a caller makes to it show up in this
	 * Problem and in its toString output.
	 */
	public List<String> getTag_micro() {
		return tag_micro;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public String getIs_select_answer() {
		return is_select_answer;
	}

	public List<String> getSelect_answer() {
		return select_answer;
	}

	public String getJisuan() {
		return jisuan;
	}

	public void setJisuan(String jisuan) {
		this.jisuan = jisuan;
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

	public String getSiwei() {
		return siwei;
	}

	public void setSiwei(String siwei) {
		this.siwei = siwei;
	}

	public String getGuancha() {
		return guancha;
	}

	public void setGuancha(String guancha) {
		this.guancha = guancha;
	}

	/**
	 * Setters overwrite without validation; Gson does not call them while parsing because it
	 * writes fields directly, so logic added here would not run for values coming from the server.
	 */
	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public void setCategory_main(String category_main) {
		this.category_main = category_main;
	}

	public void setCategory_sub(String category_sub) {
		this.category_sub = category_sub;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setCollectnum(String collectnum) {
		this.collectnum = collectnum;
	}

	public void setInspect_time(String inspect_time) {
		this.inspect_time = inspect_time;
	}

	public void setShownum(String shownum) {
		this.shownum = shownum;
	}

	public void setRightnum(String rightnum) {
		this.rightnum = rightnum;
	}

	public void setAnswernum(String answernum) {
		this.answernum = answernum;
	}

	public void setRight_ratio(String right_ratio) {
		this.right_ratio = right_ratio;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public void setRanknum(String ranknum) {
		this.ranknum = ranknum;
	}

	public void setRankvalue(String rankvalue) {
		this.rankvalue = rankvalue;
	}

	public void setRankper(String rankper) {
		this.rankper = rankper;
	}

	public void setIsmatch(String ismatch) {
		this.ismatch = ismatch;
	}

	public void setIshelp(String ishelp) {
		this.ishelp = ishelp;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}

	public void setIsfool(String isfool) {
		this.isfool = isfool;
	}

	public void setInterestvalue(String interestvalue) {
		this.interestvalue = interestvalue;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public void setQc_id(String qc_id) {
		this.qc_id = qc_id;
	}

	public void setQc_q_id(String qc_q_id) {
		this.qc_q_id = qc_q_id;
	}

	public void setQc_context(String qc_context) {
		this.qc_context = qc_context;
	}

	public void setQc_answer(String qc_answer) {
		this.qc_answer = qc_answer;
	}

	public void setQc_author_email(String qc_author_email) {
		this.qc_author_email = qc_author_email;
	}

	public void setQc_source_name(String qc_source_name) {
		this.qc_source_name = qc_source_name;
	}

	public void setQc_source_url(String qc_source_url) {
		this.qc_source_url = qc_source_url;
	}

	public void setQc_share_url(String qc_share_url) {
		this.qc_share_url = qc_share_url;
	}

	public void setQc_wronganswer(String qc_wronganswer) {
		this.qc_wronganswer = qc_wronganswer;
	}

	public void setQc_tips(String qc_tips) {
		this.qc_tips = qc_tips;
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

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRanked(String ranked) {
		this.ranked = ranked;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIsDone(String isDone) {
		this.isDone = isDone;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setAnswerStrNum(String answerStrNum) {
		this.answerStrNum = answerStrNum;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list are
	 * visible through getTag_micro.
	 */
	public void setTag_micro(List<String> tag_micro) {
		this.tag_micro = tag_micro;
	}

	public void setIs_select_answer(String is_select_answer) {
		this.is_select_answer = is_select_answer;
	}

	public void setSelect_answer(List<String> select_answer) {
		this.select_answer = select_answer;
	}

	/**
	 * Builds one long line starting with jisuan through guancha and then mostly following
	 * declaration order; string concatenation prints a null field as the word null and each list
	 * through its own toString, so a Gson-built list shows as [a, b].
	 */
	@Override
	public String toString() {
		return "Problem [jisuan=" + jisuan + ", xiangxiang=" + xiangxiang
				+ ", zhishi=" + zhishi + ", siwei=" + siwei + ", guancha="
				+ guancha + ", q_id=" + q_id + ", category_main="
				+ category_main + ", category_sub=" + category_sub + ", tag="
				+ tag + ", commentnum=" + commentnum + ", type=" + type
				+ ", user_id=" + user_id + ", status=" + status + ", ctime="
				+ ctime + ", collectnum=" + collectnum + ", inspect_time="
				+ inspect_time + ", shownum=" + shownum + ", rightnum="
				+ rightnum + ", answernum=" + answernum + ", right_ratio="
				+ right_ratio + ", praise=" + praise + ", ranknum=" + ranknum
				+ ", rankvalue=" + rankvalue + ", rankper=" + rankper
				+ ", ismatch=" + ismatch + ", ishelp=" + ishelp + ", isopen="
				+ isopen + ", ischoose=" + ischoose + ", isfool=" + isfool
				+ ", interestvalue=" + interestvalue + ", comment_time="
				+ comment_time + ", qc_id=" + qc_id + ", qc_q_id=" + qc_q_id
				+ ", qc_context=" + qc_context + ", qc_answer=" + qc_answer
				+ ", qc_author_email=" + qc_author_email + ", qc_source_name="
				+ qc_source_name + ", qc_source_url=" + qc_source_url
				+ ", qc_share_url=" + qc_share_url + ", qc_wronganswer="
				+ qc_wronganswer + ", qc_tips=" + qc_tips + ", qc_choose_a="
				+ qc_choose_a + ", qc_choose_b=" + qc_choose_b
				+ ", qc_choose_c=" + qc_choose_c + ", qc_choose_d="
				+ qc_choose_d + ", qc_choose_e=" + qc_choose_e
				+ ", qc_choose_f=" + qc_choose_f + ", qc_choose_g="
				+ qc_choose_g + ", qc_choose_h=" + qc_choose_h + ", username="
				+ username + ", ranked=" + ranked + ", isPraise=" + isPraise
				+ ", isFavorite=" + isFavorite + ", isDone=" + isDone
				+ ", tips=" + tips + ", answerStrNum=" + answerStrNum
				+ ", tag_micro=" + tag_micro + ", is_select_answer="
				+ is_select_answer + ", select_answer=" + select_answer + "]";
	}

}

/*
 * Carries one question's content, answer choices, counters and per-viewer flags as strings plus
 * two string lists, and formats all of them into one line through toString. Only isPraise and
 * isFavorite have setters. Every other field can be filled only by same-package code writing it
 * directly or by reflection, and is then read through its getter.
 */
package com.cysania.iq.client.domain;

import java.util.List;

/**
 * No constructor is declared, so reflective builders use the implicit no-argument one. An unset
 * field stays null, and toString prints it as the text null.
 */
public class ProblemInfo {
	/**
	 * The counters and ratios below are text, so right_ratio and rankvalue sort by characters
	 * unless parsed. The class never checks rightnum against answernum.
	 */
	String jisuan;
	String xiangxiang;
	String zhishi;
	String siwei;
	String guancha;
	String q_id;
	String category_main;
	String category_sub;
	String tag;
	String commentnum;
	String type;
	String user_id;
	String status;
	String ctime;
	String collectnum;
	String inspect_time;
	String shownum;
	String rightnum;
	String answernum;
	String right_ratio;
	String praise;
	String ranknum;
	String rankvalue;
	String rankper;
	String ismatch;
	String ishelp;
	String isopen;
	String ischoose;
	String isfool;				//是否是傻瓜题
	String interestvalue;
	String comment_time;
	String qc_id;
	String qc_q_id;
	String qc_context;		//题目描述
	String qc_answer;
	String qc_author_email;
	String qc_source_name;	//出处名称
	String qc_source_url;	//出处URL
	String qc_share_url;
	String qc_wronganswer;	//错误答案解析
	String qc_tips;		//正确答案提示
	/**
	 * The eight choice fields a through h are separate strings and the class records no option
	 * count, so the only sign of how many options exist is which of them are non-null.
	 */
	String qc_choose_a;	//选择题a答案
	String qc_choose_b;  //选择题b答案
	String qc_choose_c;
	String qc_choose_d;
	String qc_choose_e;
	String qc_choose_f;
	String qc_choose_g;
	String qc_choose_h;
	String username;
	String ranked;
	/**
	 * isPraise and isFavorite are the only fields with setters, so they are the only values here
	 * that code outside this package can change through a method after the object is built.
	 */
	String isPraise;
	String isFavorite;
	String isDone;
	String tips;
	String answerStrNum;
	String is_select_answer;	//是否已经选择答案
	/**
	 * Both lists start as null. Their getters return the stored list itself, so adding to the
	 * returned list changes this object's list, and calling a method on it while it is null throws
	 * NullPointerException.
	 */
	List<String> tag_micro;
	List<String> select_answer;
	public String getJisuan() {
		return jisuan;
	}
	public String getXiangxiang() {
		return xiangxiang;
	}
	public String getZhishi() {
		return zhishi;
	}
	public String getSiwei() {
		return siwei;
	}
	public String getGuancha() {
		return guancha;
	}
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
	public String getQc_context() {
		return qc_context;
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
	public String getUsername() {
		return username;
	}
	public String getRanked() {
		return ranked;
	}
	
	/**
	 * getIsPraise maps to the bean property isPraise, matching the field's spelling. The getter
	 * uses get rather than is because the value is a String, not a boolean.
	 */
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	public String getIsFavorite() {
		return isFavorite;
	}
	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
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
	
	public String getIs_select_answer() {
		return is_select_answer;
	}
	public List<String> getTag_micro() {
		return tag_micro;
	}
	public List<String> getSelect_answer() {
		return select_answer;
	}
	/**
	 * Builds the text by concatenation in field order. A null field prints as null, and each list
	 * prints through its own toString, which for the standard collections looks like [a, b]. With
	 * only q_id set to 7, the output begins ProblemInfo [jisuan=null, xiangxiang=null and later
	 * shows q_id=7. A field added to the class does not appear here unless it is also added to
	 * this expression.
	 */
	@Override
	public String toString() {
		return "ProblemInfo [jisuan=" + jisuan + ", xiangxiang=" + xiangxiang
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
				+ ", is_select_answer=" + is_select_answer + ", tag_micro="
				+ tag_micro + ", select_answer=" + select_answer + "]";
	}
	
	
	
	
	
}

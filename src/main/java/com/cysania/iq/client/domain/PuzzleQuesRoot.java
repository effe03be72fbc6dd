/*
 * Holds one parsed record of twenty-six values: twenty-five Strings and one nested MyPuzzleAnswer.
 * Each value has a getter that returns the field as stored and a setter that assigns it with no
 * validation, conversion or copying. The object is therefore fully mutable, and its state is
 * exactly what callers last set. Fields stay null until set, and no field depends on another, so
 * the setters may be called in any order.
 */
package com.cysania.iq.client.domain;

public class PuzzleQuesRoot {
	private String answerSubScore;
	private String answer_num;
	private String author_email;
	private String commentnum;
	private String context;
	/**
	 * ctime, finish_time and inspect_time are plain Strings with no format enforced; any parsing
	 * or comparison of them is left to the caller.
	 */
	private String ctime;
	private String end;
	private String finish_time;
	private String inspect_time;
	private String mur_spanswernum;
	/**
	 * The only field that is not a String; it holds a reference to a MyPuzzleAnswer object shared
	 * with whoever set it, not a copy.
	 */
	private MyPuzzleAnswer my_answer;
	private String p_id;
	private String p_index;
	private String p_level;
	private String rank;
	private String ranknum;
	private String right_answer;
	private String status;
	private String tipsScore;
	private String tipsSubScore;
	private String tips_num;
	private String title;
	private String type;
	private String user_id;
	private String username;
	private String users_num;

	/**
	 * Getters come first and setters after, each group sorted by field name; a new field's pair
	 * belongs in the same two places to keep lookups easy.
	 */
	public String getAnswerSubScore() {
		return answerSubScore;
	}

	public String getAnswer_num() {
		return answer_num;
	}

	public String getAuthor_email() {
		return author_email;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getContext() {
		return context;
	}

	public String getCtime() {
		return ctime;
	}

	public String getEnd() {
		return end;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public String getInspect_time() {
		return inspect_time;
	}

	public String getMur_spanswernum() {
		return mur_spanswernum;
	}

	/**
	 * Returns the nested object itself, so changes made through it alter this record too.
	 */
	public MyPuzzleAnswer getMy_answer() {
		return my_answer;
	}

	public String getP_id() {
		return p_id;
	}

	public String getP_index() {
		return p_index;
	}

	public String getP_level() {
		return p_level;
	}

	public String getRank() {
		return rank;
	}

	public String getRanknum() {
		return ranknum;
	}

	/**
	 * Kept as a raw String; nothing in this class compares it with my_answer or checks its form.
	 */
	public String getRight_answer() {
		return right_answer;
	}

	public String getStatus() {
		return status;
	}

	public String getTipsScore() {
		return tipsScore;
	}

	public String getTipsSubScore() {
		return tipsSubScore;
	}

	public String getTips_num() {
		return tips_num;
	}

	public String getTitle() {
		return title;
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

	public String getUsers_num() {
		return users_num;
	}

	/**
	 * Setters assign directly, so null and empty Strings are accepted and stored as given.
	 */
	public void setAnswerSubScore(String answerSubScore) {
		this.answerSubScore = answerSubScore;
	}

	public void setAnswer_num(String answer_num) {
		this.answer_num = answer_num;
	}

	public void setAuthor_email(String author_email) {
		this.author_email = author_email;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public void setInspect_time(String inspect_time) {
		this.inspect_time = inspect_time;
	}

	public void setMur_spanswernum(String mur_spanswernum) {
		this.mur_spanswernum = mur_spanswernum;
	}

	/**
	 * Stores the reference as given; passing null clears the nested answer, and getMy_answer then
	 * returns null.
	 */
	public void setMy_answer(MyPuzzleAnswer my_answer) {
		this.my_answer = my_answer;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public void setP_index(String p_index) {
		this.p_index = p_index;
	}

	public void setP_level(String p_level) {
		this.p_level = p_level;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRanknum(String ranknum) {
		this.ranknum = ranknum;
	}

	public void setRight_answer(String right_answer) {
		this.right_answer = right_answer;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTipsScore(String tipsScore) {
		this.tipsScore = tipsScore;
	}

	public void setTipsSubScore(String tipsSubScore) {
		this.tipsSubScore = tipsSubScore;
	}

	public void setTips_num(String tips_num) {
		this.tips_num = tips_num;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public void setUsers_num(String users_num) {
		this.users_num = users_num;
	}
}

/*
 * Mutable record with album fields (image_id, num, open, id, guanzhu, name, view) followed by user
 * fields (create_userid, usertype, username, see_answer_free_date, create_time, rank, exp). Every
 * member is a String with a plain accessor pair and no validation. Numeric-looking values such as
 * num, view, rank and exp stay text and read null until set.
 */
package com.cysania.iq.client.domain;

public class Albums {

	private String image_id;
	
	private String num;
	
	private String open;
	
	private String id;
	
	private String guanzhu;
	
	private String name;
	
	private String view;
	
	/**
	 * The username and see_answer_free_date fields from here on also appear in At and
	 * ChatMessages. Each class holds its own copy, with no shared base type.
	 */
	private String create_userid;

	private String usertype;
	
	private String username;
	
	private String see_answer_free_date;
	
	/**
	 * Times and dates are plain strings with no parsing or format check, so comparing them depends
	 * on the format used by whoever fills them.
	 */
	private String create_time;
	
	private String rank;
	
	private String exp;

	public String getImage_id() {
		return image_id;
	}

	public String getNum() {
		return num;
	}

	public String getOpen() {
		return open;
	}

	public String getId() {
		return id;
	}

	public String getGuanzhu() {
		return guanzhu;
	}

	public String getName() {
		return name;
	}

	public String getView() {
		return view;
	}

	public String getCreate_userid() {
		return create_userid;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getUsername() {
		return username;
	}

	public String getSee_answer_free_date() {
		return see_answer_free_date;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getRank() {
		return rank;
	}

	public String getExp() {
		return exp;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGuanzhu(String guanzhu) {
		this.guanzhu = guanzhu;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setView(String view) {
		this.view = view;
	}

	public void setCreate_userid(String create_userid) {
		this.create_userid = create_userid;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSee_answer_free_date(String see_answer_free_date) {
		this.see_answer_free_date = see_answer_free_date;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

}

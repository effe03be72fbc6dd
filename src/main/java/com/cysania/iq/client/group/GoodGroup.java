/*
 * Holds one group's record as strings. The fields are package-private, and the class has getters
 * but no setters or constructor, so values are set by direct field access. GoodGroupActivity takes
 * instances from a parsed GoodGroupBean.
 */
package com.cysania.iq.client.group;

public class GoodGroup {
	String id;
	String create_userid;
	String name;
	String description;
	/**
	 * GoodGroupActivity.addUrl cuts characters 2 to 5 out of this value, so it must be non-null
	 * and at least six characters long.
	 */
	String pic_url;
	String category;
	String status;
	String gj_status;
	String join_num;
	String open_type;
	String apply_type;
	String assistant1;
	String assistant2;
	String assistant3;
	String nickname;
	
	String username;

	public String getId() {
		return id;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getNickname() {
		return nickname;
	}

	public String getStatus() {
		return status;
	}

	public String getJoin_num() {
		return join_num;
	}

	public String getOpen_type() {
		return open_type;
	}

	public String getApply_type() {
		return apply_type;
	}

	public String getCreate_userid() {
		return create_userid;
	}

	public String getAssistant1() {
		return assistant1;
	}

	public String getAssistant2() {
		return assistant2;
	}

	public String getAssistant3() {
		return assistant3;
	}

	public String getGj_status() {
		return gj_status;
	}

	public String getUsername() {
		return username;
	}
}

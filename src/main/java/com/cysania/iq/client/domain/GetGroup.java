/*
 * One entry of the recommended group list, filled from the reply and read back through plain
 * getters.
 */
package com.cysania.iq.client.domain;

/**
 * One group in the recommended group list.
 */
public class GetGroup {

	private String id;
	private String name;
	private String pic_url;
	/**
	 * A count kept as text, so parse it before any arithmetic; it is null when the reply omits it.
	 */
	private String join_num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getJoin_num() {
		return join_num;
	}

	public void setJoin_num(String join_num) {
		this.join_num = join_num;
	}
}

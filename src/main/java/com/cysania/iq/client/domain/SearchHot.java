/*
 * Holds one search hot word as a single String key.
 */
package com.cysania.iq.client.domain;

/*  
 * 搜索热词
 *
 */
public class SearchHot {

	private String key;

	public String getKey() {
		return key;
	}

	public void setKay(String value) {
		this.key = value;
	}

}

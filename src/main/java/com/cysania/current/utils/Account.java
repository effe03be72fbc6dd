package com.cysania.current.utils;

/**
 * One row of the sample account list: a name, an id and a portrait URL.
 */
public class Account {

	private String name;
	private String id;
	private String portraitUrl;

	public Account(String name, String id, String portraitUrl) {
		this.name = name;
		this.id = id;
		this.portraitUrl = portraitUrl;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}
}

package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Reply of one high-IQ test taker's page: the entries in info.
 */
public class OTFerInfoRoot {

	private List<Info> info;

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}
}

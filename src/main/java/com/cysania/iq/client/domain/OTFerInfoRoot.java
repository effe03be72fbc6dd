package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Answer of "/app/otfuser": the status and the one OTF club member asked for, as a one-entry list.
 */
public class OTFerInfoRoot {
	private String status;
	private List<Info> info;
	public String getStatus() {
		return status;
	}
	public List<Info> getInfo() {
		return info;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setInfo(List<Info> info) {
		this.info = info;
	}
}

package com.cysania.iq.client.domain;

import java.util.List;

/**
 * Reply of the recommended group list: nummax (count, "0" when empty) and the groups in getGroup.
 */
public class GetGroupRoot {

	private String nummax;
	private List<GetGroup> getGroup;

	public String getNummax() {
		return nummax;
	}

	public void setNummax(String nummax) {
		this.nummax = nummax;
	}

	public List<GetGroup> getGetGroup() {
		return getGroup;
	}

	public void setGetGroup(List<GetGroup> getGroup) {
		this.getGroup = getGroup;
	}
}

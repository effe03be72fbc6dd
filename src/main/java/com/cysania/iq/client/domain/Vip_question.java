package com.cysania.iq.client.domain;

import java.util.List;

/**
 * The OTF exam question on the current page: its content (text or HTML with pictures), the id of
 * the user's answer row and the choices.
 */
public class Vip_question {
	private String vq_context;
	private String vuq_id;
	private List<Vq_options> vq_options;
	public String getVq_context() {
		return vq_context;
	}
	public String getVuq_id() {
		return vuq_id;
	}
	public List<Vq_options> getVq_options() {
		return vq_options;
	}
	public void setVq_context(String vq_context) {
		this.vq_context = vq_context;
	}
	public void setVuq_id(String vuq_id) {
		this.vuq_id = vuq_id;
	}
	public void setVq_options(List<Vq_options> vq_options) {
		this.vq_options = vq_options;
	}
}

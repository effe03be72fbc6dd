package com.cysania.iq.client.activities;

import listener.NetworkListener;

public final class VipTopCallback2 implements NetworkListener {

	public final String value;
	public final VipTopCallback activity;

	public VipTopCallback2(VipTopCallback activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public final void onDone() {
		VipTopActivity vipTopActivity = activity.activity;
		vipTopActivity.loadTop(value);
	}

}

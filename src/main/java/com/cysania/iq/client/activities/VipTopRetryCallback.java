/*
 * When onDone fires, the VipTopActivity held by the wrapped VipTopCallback loads its top list
 * again with the stored value.
 */
package com.cysania.iq.client.activities;

import listener.NetworkListener;

public final class VipTopRetryCallback implements NetworkListener {

	public final String value;
	public final VipTopCallback activity;

	public VipTopRetryCallback(VipTopCallback activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public final void onDone() {
		VipTopActivity vipTopActivity = activity.activity;
		vipTopActivity.loadTop(value);
	}

}

/*
 * Opens BuyVIPActivity from the topic content activity held by the web view client. Both branches
 * start the same intent, so the mode does not change the result.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;

import callback.ActionCallback;

public final class TopicBuyVipAction implements ActionCallback {
	public final int mode;
	public final MultiModeWebViewClient holder;

	public TopicBuyVipAction(MultiModeWebViewClient holder, int mode) {
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final void onAction() {
		switch (mode) {
			case 0:
				((TopicContentActivity) holder.host).startActivity(new Intent((TopicContentActivity) holder.host,
						BuyVIPActivity.class));
				break;
			default:
				((TopicContentActivity) holder.host).startActivity(new Intent((TopicContentActivity) holder.host,
						BuyVIPActivity.class));
				break;
		}
	}
}

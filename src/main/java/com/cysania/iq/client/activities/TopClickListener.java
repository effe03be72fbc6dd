/*
 * Handles two kinds of tap on FollowShowActivity: type 0 scrolls its listView back to the first
 * row, and any other type opens TopRankActivity with the extra "page" set to 3.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

public final class TopClickListener implements View.OnClickListener {

	public final int type;
	public final FollowShowActivity activity;

	public TopClickListener(FollowShowActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
		case 0:
			ListView listView = activity.listView;
			// A null listView makes the tap do nothing.
			if (listView != null) {
				listView.setSelection(0);
			}
			break;
		default:
			Intent intent = new Intent(activity, TopRankActivity.class);
			intent.putExtra("page", 3);
			activity.startActivity(intent);
			break;
		}
	}
}

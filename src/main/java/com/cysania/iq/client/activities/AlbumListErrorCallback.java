/*
 * Turns a request failure into a two-button dialog on the album list screen; action picks which
 * pair of listener codes the two buttons get, and the confirm listener receives this object.
 */
package com.cysania.iq.client.activities;

import action.DismissAction;
import app.auth.AuthDispatcher;
import callback.ErrorListener;
import app.dialog.DialogHelper;

public final class AlbumListErrorCallback implements ErrorListener {

	public final int action;

	public final AlbumListActivity activity;
	/**
	 * The album name and path ride along on this object for the confirm listener; result itself
	 * never reads them.
	 */
	public final String albumName;
	public final String albumPath;

	public AlbumListErrorCallback(AlbumListActivity activity, String albumName, String albumPath, int action) {
		this.action = action;
		this.activity = activity;
		this.albumName = albumName;
		this.albumPath = albumPath;
	}

	@Override
	public final void result(String result) {
		// The error text is ignored: action 0 gives the buttons confirm code 16 and cancel code
		// 12, and any other action gives 17 and 13.
		switch (action) {
		case 0:
			AuthDispatcher confirmCallback = new AuthDispatcher(16, this);
			DismissAction cancelCallback = new DismissAction(12);
			DialogHelper.showTwoButtonDialog(activity, confirmCallback, cancelCallback);
			break;
		default:
			confirmCallback = new AuthDispatcher(17, this);
			cancelCallback = new DismissAction(13);

			DialogHelper.showTwoButtonDialog(activity, confirmCallback, cancelCallback);
			break;
		}
	}

}

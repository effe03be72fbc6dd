/*
 * Handles every click on an album list screen and on its overflow popup with one listener class,
 * where the mode fixed at construction picks the action. Mode 3 builds or closes the popup held in
 * the activity's shared popupWindow field. It wires each popup item to a new listener of this
 * class: delete and edit for the viewer's own album, and user page, follow and report for anyone
 * else's. Modes 0, 1, 4 and the default dismiss that popup first, so they rely on mode 3 having
 * created it.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import action.DismissAction;
import app.auth.AuthDispatcher;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;

import com.cysania.iq.client.R;
public final class AlbumListClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick: 0 delete, 1 edit dialog, 2 user page, 3 toggle popup, 4 user
	 * page from the popup, 5 follow, and any other value report.
	 */
	public final int mode;
	public final AlbumListActivity activity;

	public AlbumListClickListener(AlbumListActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		switch (mode) {
		case 0:

			AlbumListActivity albumListActivity = activity;
			albumListActivity.popupWindow.dismiss();
			// The popup is closed before the dialog opens; the confirm callback is an
			// AuthDispatcher built over this listener, and the cancel side is a DismissAction.
			DialogHelper.showConfirmDialog(albumListActivity, "确认删除该题集？", "", "", "取消", "确认", new AuthDispatcher(13, this), new DismissAction(9));

			break;
		case 1:

			AlbumListActivity albumListActivity2 = activity;
			albumListActivity2.popupWindow.dismiss();
			String s = albumListActivity2.getString(R.string.dialog_editor_xiugai) + albumListActivity2.getString(R.string.wo_album);
			// The dialog gets the activity's current keyword and the string built above; as in
			// mode 0, its callbacks are an AuthDispatcher over this listener and a DismissAction.
			DialogHelper.showInputDialog(albumListActivity2, "", albumListActivity2.keyword, albumListActivity2.getString(R.string.wo_album), s, 16, new AuthDispatcher(14, this), new DismissAction(10));

			break;
		case 2:

			AlbumListActivity albumListActivity3 = activity;

			// Without a user id the click does nothing; unlike mode 4, no popup is dismissed here.
			if (albumListActivity3.userId != null) {
				Intent intent = new Intent(albumListActivity3, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", albumListActivity3.userId);
				albumListActivity3.startActivity(intent);
			}

			break;
		case 3:

			View view;
			View layout;

			// fromMe picks the popup layout: own albums get edit and delete items, other albums
			// get user, follow and report items.
			if (activity.fromMe) {

				// A tap while the popup is showing closes it, so the button toggles rather than
				// stacking a second window.
				if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
					view = View.inflate(activity, R.layout.popup_album_mine, null);
					view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
					layout = view.findViewById(R.id.ll_edit);
					View deleteItem = view.findViewById(R.id.ll_del);
					deleteItem.setOnClickListener(new AlbumListClickListener(activity, 0));
					layout.setOnClickListener(new AlbumListClickListener(activity, 1));

					// Storing the window on the activity lets the item listeners and the next tap
					// of this button find and dismiss it.
					activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					activity.popupWindow.setFocusable(true);
					// A focusable window with a background drawable receives back-key and
					// outside-touch events, so either can close it; the transparent color leaves
					// the inflated view's own background visible.
					activity.popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));

					// Anchored at the top right of the title view's window, 25 dp down from the
					// top.
					activity.popupWindow.showAtLocation(activity.titleView, Gravity.TOP | Gravity.RIGHT, 0, CommonUtil.dpToPx(25.0F));
				} else {
					activity.popupWindow.dismiss();
				}

			} else {

				if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
					view = View.inflate(activity, R.layout.popup_album_other, null);
					view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
					layout = view.findViewById(R.id.ll_user);
					View followItem = view.findViewById(R.id.ll_guanzhu);
					View reportItem = view.findViewById(R.id.ll_report);

					// The label is stored on the activity, replacing any earlier one, so the field
					// always points at the label in the newest popup.
					activity.followText = (TextView) view.findViewById(R.id.tv_guanzhu);

					// A sortType of "0" gives the follow label and "1" the cancel label; any other
					// value leaves the text the layout inflated.
					if (activity.sortType.equals("0")) {
						activity.followText.setText(activity.getString(R.string.global_guanzhu));
					} else if (activity.sortType.equals("1")) {
						activity.followText.setText(activity.getString(R.string.global_cancel) + activity.getString(R.string.global_guanzhu));
					}

					layout.setOnClickListener(new AlbumListClickListener(activity, 4));
					followItem.setOnClickListener(new AlbumListClickListener(activity, 5));
					reportItem.setOnClickListener(new AlbumListClickListener(activity, 6));

					activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					activity.popupWindow.setFocusable(true);
					activity.popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
					activity.popupWindow.showAtLocation(activity.titleView, Gravity.TOP | Gravity.RIGHT, 0, CommonUtil.dpToPx(25.0F));
				} else {
					activity.popupWindow.dismiss();
				}
			}

			break;
		case 4:

			AlbumListActivity albumListActivity4 = activity;
			albumListActivity4.popupWindow.dismiss();

			if (albumListActivity4.userId != null) {
				Intent intent = new Intent(albumListActivity4, OtherUserInfoActivity.class);
				intent.putExtra("to_user_id", albumListActivity4.userId);
				albumListActivity4.startActivity(intent);
			}

			break;
		case 5:

			AlbumListActivity albumListActivity5 = activity;

			// Mode 5 leaves the popup open; "0" sends an "add" request, "1" a "del" request, and
			// any other sortType sends nothing.
			if (albumListActivity5.sortType.equals("0")) {
				AlbumListActivity.requestFollow(albumListActivity5, albumListActivity5.albumId, "add");
			} else if (albumListActivity5.sortType.equals("1")) {
				AlbumListActivity.requestFollow(albumListActivity5, albumListActivity5.albumId, "del");
			}

			break;
		default:

			// Reached by mode 6 and any unlisted mode; like modes 0, 1 and 4, it needs popupWindow
			// to be non-null.
			AlbumListActivity albumListActivity6 = activity;
			albumListActivity6.popupWindow.dismiss();
			DialogHelper.showReportDialog(albumListActivity6, -1);

			break;
		}

	}

}

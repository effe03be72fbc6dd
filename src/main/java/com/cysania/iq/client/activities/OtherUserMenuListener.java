/*
 * Handles taps on the other-user profile screen of OtherUserInfoActivity, and the mode fixed at
 * construction picks the action. The actions open another screen with the user's id and name as
 * extras, send a follow or block request, show the avatar full screen, or open a report dialog.
 * Several branches do nothing while the activity's userInfo is still null. The default mode
 * toggles an overflow PopupWindow and wires its four rows with new instances of this class in
 * modes 3 to 6; modes 4 to 6 dismiss that popup first.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.http.RequestParams;

import config.AppConfig;
import app.dialog.DialogHelper;
import app.net.NetworkHelper;
import prefs.AppPrefs;
import image.ImageUrlHelper;
import net.ellazo.ApiClient;
import app.util3.CommonUtil;

public final class OtherUserMenuListener implements View.OnClickListener {

	public final int mode;
	public final OtherUserInfoActivity activity;

	public OtherUserMenuListener(OtherUserInfoActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				SpecificUserInfo specificUserInfo = activity.userInfo;
				// Both userInfo and an image id are required, otherwise the tap is ignored. The
				// dialog is kept on the activity in its dialog field.
				if (specificUserInfo != null && specificUserInfo.getImage_id() != null) {
					activity.dialog = new ImagePreviewDialog(activity, ImageUrlHelper.getImageUrl(activity.userInfo.getImage_id()));
					ImageUrlHelper.getImageUrl(activity.userInfo.getImage_id());
					activity.dialog.setCanceledOnTouchOutside(true);
					activity.dialog.show();
					// Sizing is applied after show(). MATCH_PARENT on both sides and zero decor
					// padding remove the window inset.
					Window window = activity.dialog.getWindow();
					window.getDecorView().setPadding(0, 0, 0, 0);
					WindowManager.LayoutParams attributes = window.getAttributes();
					attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
					attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
					window.setAttributes(attributes);
				}
				break;
			}
			case 1: {
				SpecificUserInfo specificUserInfo = activity.userInfo;
				if (specificUserInfo != null) {
					Intent intent = new Intent(activity, ChatActivity.class);
					intent.putExtra("to_username", activity.userInfo.getUsername());
					intent.putExtra("to_user_id", activity.userInfo.getUser_id());
					activity.startActivity(intent);
				}
				break;
			}
			case 2: {
				SpecificUserInfo specificUserInfo = activity.userInfo;
				if (specificUserInfo == null) {
					break;
				}
				// followed picks the endpoint: true sends the delete request and false the follow
				// request, both with the user id as "id". Each action passes its own mode values
				// to the two callback objects.
				if (activity.followed) {
					ApiClient.requestOnePair("/follow/delete?p=1", "id", activity.userInfo.getUser_id(), new OtherUserInfoCallback(this, 0), new GenericRequestCallback(4));
				} else {
					ApiClient.requestOnePair("/follow/follow?p=1", "id", activity.userInfo.getUser_id(), new OtherUserInfoCallback(this, 1), new GenericRequestCallback(5));
				}
				break;
			}
			case 3: {
				activity.loadingView.setVisibility(View.VISIBLE);
				// tabIndex 2 sends status "0" and any other value sends "2". The popup's label
				// uses the same tabIndex test (black_cancel versus black_sure), so the request
				// matches the text the user saw.
				String status = activity.tabIndex == 2 ? "0" : "2";
				String cookie = AppConfig.cookie;
				// The body is encoded as GBK and uses the activity's userId rather than userInfo,
				// so this branch runs even before userInfo has loaded.
				RequestParams params = new RequestParams("gbk"); params.addBodyParameter("status", status);
				params.addBodyParameter("id", activity.userId);
				NetworkHelper.sendPost(null, "https://www.quizsite.example/follow/black", params, new FollowResultCallback(this, 0), new FollowResultCallback(this, 1));
				break;
			}
			case 4: {
				activity.popupWindow.dismiss();
				SpecificUserInfo specificUserInfo = activity.userInfo;
				if (specificUserInfo != null) {
					Intent intent = new Intent(activity, BuyCoinActivity.class);
					intent.putExtra("user_id", activity.userInfo.getUser_id());
					intent.putExtra("username", activity.userInfo.getUsername());
					activity.startActivity(intent);
				}
				break;
			}
			case 5: {
				// Popup rows close the popup before acting so it does not stay over the next
				// screen or dialog.
				activity.popupWindow.dismiss();
				SpecificUserInfo specificUserInfo = activity.userInfo;
				if (specificUserInfo != null) {
					Intent intent = new Intent(activity, BuyVIPActivity.class);
					intent.putExtra("user_id", activity.userInfo.getUser_id());
					intent.putExtra("username", activity.userInfo.getUsername());
					activity.startActivity(intent);
				}
				break;
			}
			case 6: {
				activity.popupWindow.dismiss();
				DialogHelper.showReportDialog(activity, -1);
				break;
			}
			case 7: {
				// The album opens even without userInfo; only the userName extra is left out then.
				Intent intent = new Intent(activity, AlbumActivity.class);
				intent.putExtra("from_me", false);
				intent.putExtra("userId", activity.userId);
				SpecificUserInfo specificUserInfo = activity.userInfo;
				if (specificUserInfo != null) {
					intent.putExtra("userName", specificUserInfo.getUsername());
				}
				activity.startActivity(intent);
				break;
			}
			case 8: {
				ShowMyQuesActivity.start(activity, activity.userId);
				break;
			}
			case 9: {
				// A null or empty omId means there is nothing to open, and the tap is ignored.
				if (!TextUtils.isEmpty(activity.omId)) {
					OTFerInfoActivity.start(activity, activity.omId, "2");
				}
				break;
			}
			case 10: {
				Intent intent = new Intent(activity, FansActivity.class);
				intent.putExtra("from_me", true);
				// Without userInfo an empty otherId is sent rather than skipping the screen; the
				// next branch does the same.
				String otherId = activity.userInfo != null ? activity.userInfo.getUser_id() : "";
				intent.putExtra("otherId", otherId);
				activity.startActivity(intent);
				break;
			}
			case 11: {
				Intent intent = new Intent(activity, ContactsNoSortActivity.class);
				intent.putExtra("from_me", true);
				String otherId = activity.userInfo != null ? activity.userInfo.getUser_id() : "";
				intent.putExtra("otherId", otherId);
				activity.startActivity(intent);
				break;
			}
			case 12: {
				// rightIcon is disabled before the request so repeated taps cannot send it twice;
				// nothing in this method enables it again.
				activity.rightIcon.setEnabled(false);
				ApiClient.requestPlain("/app/sendscoreleft?p=1", new OtherUserProfileCallback(activity, 0), new OtherUserProfileCallback(activity, 1));
				break;
			}
			default: {
				// toggles the overflow menu
				PopupWindow popupWindow = activity.popupWindow;
				// A second tap on the menu button closes an open popup instead of stacking a new
				// one.
				if (popupWindow != null && popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
				} else {
					View popupView = View.inflate(activity, R.layout.popup_other_user_more, null);
					popupView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
					LinearLayout blackLayout = (LinearLayout) popupView.findViewById(R.id.ll_black);
					LinearLayout buyScoreLayout = (LinearLayout) popupView.findViewById(R.id.ll_buyscore);
					LinearLayout buyMemberLayout = (LinearLayout) popupView.findViewById(R.id.ll_buymember);
					LinearLayout reportLayout = (LinearLayout) popupView.findViewById(R.id.ll_report);
					TextView blackText = (TextView) popupView.findViewById(R.id.tv_black);
					// The label view is stored on the activity so other code can change the block
					// text later.
					activity.blackText = blackText;
					if (activity.tabIndex == 2) {
						blackText.setText(R.string.black_cancel);
					} else {
						blackText.setText(R.string.black_sure);
					}
					// Rows reuse this class with modes 3 to 6, so block, buy score, buy member and
					// report all go through the switch above.
					blackLayout.setOnClickListener(new OtherUserMenuListener(activity, 3));
					buyScoreLayout.setOnClickListener(new OtherUserMenuListener(activity, 4));
					buyMemberLayout.setOnClickListener(new OtherUserMenuListener(activity, 5));
					reportLayout.setOnClickListener(new OtherUserMenuListener(activity, 6));
					// Being focusable with a non-null background lets an outside touch or back
					// dismiss the popup.
					activity.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					activity.popupWindow.setFocusable(true);
					activity.popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
					// Top right, offset 25dp down from the top of the window holding titleBar.
					activity.popupWindow.showAtLocation(activity.titleBar, Gravity.TOP | Gravity.RIGHT, 0, CommonUtil.dp2px(25.0f));
				}
				break;
			}
		}
	}
}

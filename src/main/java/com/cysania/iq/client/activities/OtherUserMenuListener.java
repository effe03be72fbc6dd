package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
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

/**
 * Click handler for the other-user profile screen, with mode selecting the action. Modes 3 to 6
 * are attached to rows of the overflow popup built in the default branch.
 */
public final class OtherUserMenuListener implements View.OnClickListener {

	public final int mode;
	public final OtherUserInfoActivity bizField;

	public OtherUserMenuListener(OtherUserInfoActivity bizField, int mode) {
		this.mode = mode;
		this.bizField = bizField;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			// Mode 0 shows a full-screen avatar preview, but only once the profile has loaded and
			// has an image id.
			case 0: {
				OtherUserInfoActivity bizField2 = bizField;
				SpecificUserInfo specificUserInfo = bizField2.userInfo;
				if (specificUserInfo != null && specificUserInfo.getImage_id() != null) {
					bizField2.dialog = new ImagePreviewDialog(bizField2, ImageUrlHelper.getImageUrl(bizField2.userInfo.getImage_id()));
					ImageUrlHelper.getImageUrl(bizField2.userInfo.getImage_id());
					bizField2.dialog.setCanceledOnTouchOutside(true);
					bizField2.dialog.show();
					// Sizing is applied after show(). MATCH_PARENT on both sides and zero decor
					// padding remove the window inset.
					Window window = bizField2.dialog.getWindow();
					window.getDecorView().setPadding(0, 0, 0, 0);
					WindowManager.LayoutParams attributes = window.getAttributes();
					attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
					attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
					window.setAttributes(attributes);
				}
				break;
			}
			// A tap before the profile loads does nothing.
			case 1: {
				OtherUserInfoActivity bizField3 = bizField;
				SpecificUserInfo specificUserInfo = bizField3.userInfo;
				if (specificUserInfo != null) {
					OtherUserInfoActivity bizField42 = bizField3;
					Intent intent = new Intent(bizField3, ChatActivity.class);
					intent.putExtra("to_username", bizField3.userInfo.getUsername());
					intent.putExtra("to_user_id", bizField3.userInfo.getUser_id());
					bizField42.startActivity(intent);
				}
				break;
			}
			// followed picks unfollow over follow. Both send the profile's user id. The callbacks
			// carry modes 0 and 1 for success and 4 and 5 for failure.
			case 2: {
				OtherUserInfoActivity bizField5 = bizField;
				SpecificUserInfo specificUserInfo = bizField5.userInfo;
				if (specificUserInfo == null) {
					break;
				}
				if (bizField5.followed) {
					ApiClient.requestOnePair("/follow/delete?p=1", "id", bizField5.userInfo.getUser_id(), new OtherUserInfoCallback(this, 0), new GenericRequestCallback(4));
				} else {
					ApiClient.requestOnePair("/follow/follow?p=1", "id", bizField5.userInfo.getUser_id(), new OtherUserInfoCallback(this, 1), new GenericRequestCallback(5));
				}
				break;
			}
			// status is "0" when tabIndex is 2, otherwise "2". The same tabIndex test picks the
			// popup label in the default branch. The id comes from userId, not userInfo, so this
			// works before the profile loads.
			case 3: {
				OtherUserInfoActivity bizField6 = bizField;
				bizField6.loadingView.setVisibility(View.VISIBLE);
				String status = bizField6.tabIndex == 2 ? "0" : "2";
				String cookie = AppConfig.cookie;
				RequestParams params = new RequestParams("gbk"); params.addBodyParameter("status", status);
				params.addBodyParameter("id", bizField6.userId);
				NetworkHelper.sendPost(null, "https://www.quizsite.example/follow/black", params, new FollowResultCallback(this, 0), new FollowResultCallback(this, 1));
				break;
			}
			// Modes 4 and 5 close the popup first, then open the purchase screen only when the
			// profile has loaded.
			case 4: {
				OtherUserInfoActivity bizField8 = bizField;
				bizField8.popupWindow.dismiss();
				SpecificUserInfo specificUserInfo = bizField8.userInfo;
				if (specificUserInfo != null) {
					OtherUserInfoActivity bizField9 = bizField8;
					Intent intent = new Intent(bizField8, BuyCoinActivity.class);
					intent.putExtra("user_id", bizField8.userInfo.getUser_id());
					intent.putExtra("username", bizField8.userInfo.getUsername());
					bizField9.startActivity(intent);
				}
				break;
			}
			case 5: {
				OtherUserInfoActivity bizField10 = bizField;
				bizField10.popupWindow.dismiss();
				SpecificUserInfo specificUserInfo = bizField10.userInfo;
				if (specificUserInfo != null) {
					OtherUserInfoActivity bizField11 = bizField10;
					Intent intent = new Intent(bizField10, BuyVIPActivity.class);
					intent.putExtra("user_id", bizField10.userInfo.getUser_id());
					intent.putExtra("username", bizField10.userInfo.getUsername());
					bizField11.startActivity(intent);
				}
				break;
			}
			case 6: {
				OtherUserInfoActivity bizField12 = bizField;
				bizField12.popupWindow.dismiss();
				DialogHelper.showReportDialog(bizField12, -1);
				break;
			}
			// Opens the album for userId. userName is added only when the profile has loaded.
			case 7: {
				OtherUserInfoActivity bizField13 = bizField;
				Intent intent = new Intent(bizField13, AlbumActivity.class);
				intent.putExtra("from_me", false);
				intent.putExtra("userId", bizField13.userId);
				SpecificUserInfo specificUserInfo = bizField13.userInfo;
				if (specificUserInfo != null) {
					intent.putExtra("userName", specificUserInfo.getUsername());
				}
				bizField13.startActivity(intent);
				break;
			}
			case 8: {
				ShowMyQuesActivity.start(bizField, bizField.userId);
				break;
			}
			case 9: {
				OtherUserInfoActivity bizField14 = bizField;
				if (!TextUtils.isEmpty(bizField14.extraText)) {
					OTFerInfoActivity.start(bizField14, bizField14.extraText, "2");
				}
				break;
			}
			// Modes 10 and 11 pass an empty otherId while the profile is not yet loaded.
			case 10: {
				OtherUserInfoActivity bizField15 = bizField;
				Intent intent = new Intent(bizField15, FansActivity.class);
				intent.putExtra("from_me", true);
				String stringExtra = bizField15.userInfo != null ? bizField15.userInfo.getUser_id() : "";
				intent.putExtra("otherId", stringExtra);
				bizField15.startActivity(intent);
				break;
			}
			case 11: {
				OtherUserInfoActivity bizField16 = bizField;
				Intent intent2 = new Intent(bizField16, ContactsNoSortActivity.class);
				intent2.putExtra("from_me", true);
				String stringExtra2 = bizField16.userInfo != null ? bizField16.userInfo.getUser_id() : "";
				intent2.putExtra("otherId", stringExtra2);
				bizField16.startActivity(intent2);
				break;
			}
			// The right icon is disabled before sending, so a second tap cannot send again while
			// it stays disabled.
			case 12: {
				OtherUserInfoActivity bizField17 = bizField;
				bizField17.rightIcon.setEnabled(false);
				ApiClient.requestPlain("/app/sendscoreleft?p=1", new OtherUserInfoCallback2(bizField17, 0), new OtherUserInfoCallback2(bizField17, 1));
				break;
			}
			default: {
				// toggles the overflow menu
				OtherUserInfoActivity bizField18 = bizField;
				PopupWindow popupWindow = bizField18.popupWindow;
				if (popupWindow != null && popupWindow.isShowing()) {
					bizField18.popupWindow.dismiss();
				} else {
					// The popup is rebuilt on every open, so its label and row listeners reflect
					// the current tabIndex.
					View MAX_BITMAP_BYTES = View.inflate(bizField18, R.layout.popup_other_user_more, null);
					MAX_BITMAP_BYTES.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
					LinearLayout linearLayout = (LinearLayout) MAX_BITMAP_BYTES.findViewById(R.id.ll_black);
					LinearLayout trackLayout = (LinearLayout) MAX_BITMAP_BYTES.findViewById(R.id.ll_buyscore);
					LinearLayout reportLayout = (LinearLayout) MAX_BITMAP_BYTES.findViewById(R.id.ll_buymember);
					LinearLayout simpleRoot = (LinearLayout) MAX_BITMAP_BYTES.findViewById(R.id.ll_report);
					TextView textView = (TextView) MAX_BITMAP_BYTES.findViewById(R.id.tv_black);
					bizField18.hintView = textView;
					if (bizField18.tabIndex == 2) {
						textView.setText(R.string.black_cancel);
					} else {
						textView.setText(R.string.black_sure);
					}
					linearLayout.setOnClickListener(new OtherUserMenuListener(bizField18, 3));
					trackLayout.setOnClickListener(new OtherUserMenuListener(bizField18, 4));
					reportLayout.setOnClickListener(new OtherUserMenuListener(bizField18, 5));
					simpleRoot.setOnClickListener(new OtherUserMenuListener(bizField18, 6));
					// -2 is WRAP_CONTENT. Being focusable with a non-null background lets an
					// outside touch or back dismiss the popup.
					bizField18.popupWindow = new PopupWindow(MAX_BITMAP_BYTES, -2, -2);
					bizField18.popupWindow.setFocusable(true);
					bizField18.popupWindow.setBackgroundDrawable(new ColorDrawable(bizField18.getResources().getColor(android.R.color.transparent)));
					// Gravity 53 is TOP|RIGHT (48|5), offset 25dp down from the top of the window
					// holding titleBar.
					bizField18.popupWindow.showAtLocation(bizField18.titleBar, 53, 0, CommonUtil.dp2px(25.0f));
				}
				break;
			}
		}
	}
}

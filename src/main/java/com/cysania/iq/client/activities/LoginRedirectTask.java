/*
 * Sends the user from the splash screen to LoginActivity after storing the string "null" as the
 * session, with kind choosing the extras. Kind 0 first shows a toast, kind 1 only redirects, and
 * any other kind also clears the stored "pwd" preference.
 */
package com.cysania.iq.client.activities;

import app.common.util.SessionHelper;
import app.util.AppHelper;
import app.net2.HttpUtils2;
import app.ui.ImageLoadCallback;
import com.cysania.iq.client.R;
import toast.ToastUtil;

public final class LoginRedirectTask implements Runnable {
	
	public final int kind;
	public final ImageLoadCallback host;

	public LoginRedirectTask(ImageLoadCallback host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			ToastUtil.show(((SplashActivity) host.holder).getString(R.string.str_1430));
			SessionHelper.saveSession("null");
			AppHelper.launch((SplashActivity) host.holder, LoginActivity.class, true);
			return;
			
		case 1:
			SessionHelper.saveSession("null");
			AppHelper.launch((SplashActivity) host.holder, LoginActivity.class, true);
			return;
		default:
			AppHelper.launch((SplashActivity) host.holder, LoginActivity.class, true);
			SessionHelper.saveSession("null");
			HttpUtils2.putStringPref("pwd", "");
		}
	}
}

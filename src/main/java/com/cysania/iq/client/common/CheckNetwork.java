/*
 * Reports whether an active network is connected, and shows a short toast when it is not; a null
 * context counts as offline and shows nothing.
 */
package com.cysania.iq.client.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 检查网络是否可用（旧版页面用）。没有网络时提示一下并返回 false。
 */
public class CheckNetwork {

	/** 有可用网络时返回 true；没有时提示“网络不可用” */
	public static boolean MyCheckNetworkState(Context context) {
		boolean connected = isConnected(context);
		if (!connected && context != null) {
			// Uses the application context so the toast does not hold on to the caller's screen;
			// like any Toast, it must be shown from a thread with a Looper.
			Toast.makeText(context.getApplicationContext(), "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	public static boolean CheckNetworkState(Context context) {
		return MyCheckNetworkState(context);
	}

	private static boolean isConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

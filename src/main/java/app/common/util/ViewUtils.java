/*
 * Each method passes its arguments unchanged to AppUtils or ToastUtil, so all behaviour lives
 * there and no checks are added here.
 */
package app.common.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import toast.ToastUtil;

/**
 * 视图小工具：箭头旋转、淡入、WebView 的限制与销毁（见 AppUtils），dp 换算与提示（见 ToastUtil）。
 */
public class ViewUtils {

	public static int dip2px(float dp) {
		// The result is whatever ToastUtil.dpToPx computes; nothing is rounded here.
		return ToastUtil.dpToPx(dp);
	}

	public static void showToast(String msg) {
		ToastUtil.show(msg);
	}

	public static void rotateArrow(ImageView arrow, boolean open) {
		AppUtils.rotateArrow(arrow, open);
	}

	public static void fadeIn(View view) {
		AppUtils.fadeIn(view);
	}

	public static void restrictWebView(WebView webView) {
		AppUtils.restrictWebView(webView);
	}

	public static void wrapWebViewClient(WebView webView) {
		AppUtils.wrapWebViewClient(webView);
	}

	public static void destroyWebView(WebView webView) {
		AppUtils.destroyWebView(webView);
	}
}

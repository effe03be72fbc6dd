/*
 * Static helpers for activities: the notification permission (below API 33 it always counts as
 * granted), hiding the soft keyboard, VIP-state queries that all forward to FreeDateChecker, and a
 * blocking POST of an order XML to the WeChat Pay unified-order endpoint. The permission methods
 * share one permission name and one request code, so results reach onRequestPermissionsResult with
 * REQUEST_NOTIFICATION. No state is kept between calls.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import vip.FreeDateChecker;

/**
 * Device helpers: the Android 13 notification permission (request code 10086), the soft keyboard,
 * the WeChat Pay order request, and the VIP state as the buy-VIP and profile screens read it (the
 * rules are FreeDateChecker's).
 */
public class DeviceUtils {

	public static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";
	public static final int REQUEST_NOTIFICATION = 10086;

	/** 微信支付统一下单 */
	public static final String WX_UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	/** 通知权限：PackageManager.PERMISSION_GRANTED 或 PERMISSION_DENIED；13 以下总是已授权 */
	public static int checkPermission(Context context) {
		// The POST_NOTIFICATIONS runtime permission exists only from API 33, so older systems are
		// answered with granted.
		if (Build.VERSION.SDK_INT < 33) {
			return PackageManager.PERMISSION_GRANTED;
		}
		return context.checkSelfPermission(NOTIFICATION_PERMISSION);
	}

	/** 不为 0 表示没有通知权限，此时不注册推送 */
	public static int getFlag(Context context) {
		// PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so any non-zero flag means denied.
		return checkPermission(context);
	}

	public static boolean shouldShowRationale(Activity activity) {
		// The version test comes first, so the rationale is never asked for on systems that lack
		// this permission.
		return Build.VERSION.SDK_INT >= 33 && activity.shouldShowRequestPermissionRationale(NOTIFICATION_PERMISSION);
	}

	public static void requestPermissions(Activity activity, String[] permissions) {
		// Below API 23 nothing is requested and no result callback arrives.
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, REQUEST_NOTIFICATION);
		}
	}

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view, the decor view's window token still identifies this window to the
		// input method.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// ---- 会员状态（规则见 FreeDateChecker） ----

	public static int checkFreeDate(String seeAnswerFreeDate) {
		// checkFreeDate, getFreeDateStatus and checkExpiry make the same call on the same
		// argument, so they always return equal values.
		return FreeDateChecker.getFreeState(seeAnswerFreeDate);
	}

	public static int getFreeDateStatus(String seeAnswerFreeDate) {
		return FreeDateChecker.getFreeState(seeAnswerFreeDate);
	}

	/** 1 表示会员有效、有到期日可显示 */
	public static int checkExpiry(String seeAnswerFreeDate) {
		return FreeDateChecker.getFreeState(seeAnswerFreeDate);
	}

	/** 当前用户：0 非会员，1 会员，2 终身会员 */
	public static int getVipLevel() {
		return FreeDateChecker.getFreeState();
	}

	/** 没有用户信息时重新取一次 */
	public static void checkDevice(Activity activity) {
		FreeDateChecker.check(activity);
	}

	/** 把下单 XML 发给微信支付，返回应答内容；失败时返回 null（在子线程调用） */
	public static byte[] requestBytes(String xml) {
		HttpURLConnection connection = null;
		try {
			// Blocking I/O on the calling thread; on the main thread Android throws
			// NetworkOnMainThreadException, which the catch turns into null.
			connection = (HttpURLConnection) new URL(WX_UNIFIED_ORDER_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			// Encoded as UTF-8 to match the charset declared in Content-Type.
			out.write(xml.getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, returns null without reading the
			// body.
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies at most 4096 bytes per read, so a 10,000-byte reply needs at least three
			// reads.
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

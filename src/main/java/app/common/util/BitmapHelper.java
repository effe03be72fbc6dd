/*
 * Static helpers grouped by use. The many getter names return the two image loaders held by the
 * utils-level BitmapHelper, while createBitmapUtils builds a fresh loader each time. The rich-text
 * methods make inline pictures in Html text tappable. The rest encrypt local settings, read system
 * properties and log statistics records. cacheDir is the fallback account folder that
 * CacheUtils.file uses when no dir is given.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.LinkSpan;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图片加载（xUtils BitmapUtils）、接口缓存的账号目录和几个零散的小工具。
 * 共享的两个 BitmapUtils 来自 com.cysania.iq.client.utils.BitmapHelper：普通图片用方形占位图，头像用默认头像。
 */
public class BitmapHelper {

	/** 接口缓存的账号目录（登录邮箱），MainActivity 登录后设置；CacheUtils 在 dir 为 null 时用它。 */
	public static String cacheDir;

	/** 另一个缓存目录名；为 null 时 CacheUtils 同样落到 cacheDir。 */
	public static String downloadDir;

	/** 同上，VipTopActivity 读排行缓存时用；为 null 时落到 cacheDir。 */
	public static String context;

	private static final String TAG = "BitmapHelper";

	private BitmapHelper() {
	}

	// ---- 共享的 BitmapUtils ----

	/** 普通图片，方形占位图。 */
	public static BitmapUtils getBitmapUtils() {
		// Every other default getter delegates here, so all of them return whatever
		// getBitmapUtilsDefault returns.
		return com.cysania.iq.client.utils.BitmapHelper.getBitmapUtilsDefault();
	}

	public static BitmapUtils getInstance() {
		return getBitmapUtils();
	}

	public static BitmapUtils getImageLoader() {
		return getBitmapUtils();
	}

	public static BitmapUtils getSharedBitmapUtils() {
		return getBitmapUtils();
	}

	public static BitmapUtils getDefaultOptions() {
		return getBitmapUtils();
	}

	public static BitmapUtils create() {
		return getBitmapUtils();
	}

	public static BitmapUtils p() {
		return getBitmapUtils();
	}

	/** 提前建好共享的 BitmapUtils。 */
	public static BitmapUtils prepare() {
		return getBitmapUtils();
	}

	/** 头像，默认头像占位图。 */
	public static BitmapUtils getAvatarBitmapUtils() {
		return com.cysania.iq.client.utils.BitmapHelper.getBitmapUtilsPortrait();
	}

	public static BitmapUtils getAvatarUtils() {
		return getAvatarBitmapUtils();
	}

	/** 每次新建一个（调用方可以改它的占位图而不影响共享的那个）。 */
	public static BitmapUtils createBitmapUtils() {
		// 0.25f is the share of memory given to BitmapUtils' memory cache; the disk cache lives in
		// the icon directory.
		BitmapUtils utils = new BitmapUtils(UIUtils.getContext(), FileUtils.getIconDir().getAbsolutePath(), 0.25f);
		utils.configDiskCacheEnabled(true);
		// The loading and failed placeholders are the same square image, so a failed load looks
		// like one still loading.
		utils.configDefaultLoadingImage(R.drawable.img_loading_square);
		utils.configDefaultLoadFailedImage(R.drawable.img_loading_square);
		return utils;
	}

	public static BitmapUtils createImageBitmapUtils() {
		return createBitmapUtils();
	}

	// ---- 富文本 ----

	/**
	 * 用 Html.fromHtml 设好文字之后调用：链接用应用的蓝色，文中的图片可以点开大图（LinkSpan 类型 5）。
	 */
	private static void linkTextView(Activity activity, TextView textView) {
		if (textView == null) {
			return;
		}
		// The link color is set before any early return, so text without pictures still gets it.
		textView.setLinkTextColor(Color.parseColor("#17a7ff"));
		CharSequence text = textView.getText();
		// getText may be a plain, unspannable text. Wrapping it in a SpannableString lets spans be
		// added to a copy.
		if (!(text instanceof Spannable)) {
			text = new SpannableString(text);
		}
		Spannable sp = (Spannable) text;
		ImageSpan[] images = sp.getSpans(0, sp.length(), ImageSpan.class);
		// Without pictures there is nothing to link, and returning here leaves the text as it was.
		if (images.length == 0) {
			return;
		}
		for (ImageSpan image : images) {
			String source = image.getSource();
			// A picture without a source has nothing to open, so it stays plain.
			if (source == null || source.length() == 0) {
				continue;
			}
			// The LinkSpan covers exactly the picture's range, so tapping the picture opens its
			// source as LinkSpan kind 5.
			sp.setSpan(new LinkSpan(activity, source, 5), sp.getSpanStart(image), sp.getSpanEnd(image),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// setText is needed only when the spans went onto a wrapped copy; a text that was already
		// Spannable carries them in place.
		if (textView.getText() != sp) {
			textView.setText(sp);
		}
	}

	/**
	 * All six public rich-text methods run the same linking.
	 */
	public static void fixLinkColor(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	public static void bindHtmlText(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	public static void setupTextView(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	public static void relayoutText(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	public static void applyTextStyle(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	public static void bindTextView(Activity activity, TextView textView) {
		linkTextView(activity, textView);
	}

	// ---- 本地设置的加密 ----

	public static String getSecretKey() {
		return "iq_local_settings";
	}

	private static SecretKeySpec keySpec(String secret) throws Exception {
		// The MD5 digest of the secret is always 16 bytes, which gives an AES-128 key from a
		// passphrase of any length.
		byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
		return new SecretKeySpec(key, "AES");
	}

	/** AES 加密，结果为 Base64 文本。 */
	public static String encrypt(String secret, String value) throws Exception {
		// A null value passes through as null, in both encrypt and decrypt.
		if (value == null) {
			return null;
		}
		// ECB mode takes no IV, so decrypt needs only the same secret to reverse this.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec(secret));
		return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decrypt(String secret, String value) throws Exception {
		if (value == null) {
			return null;
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec(secret));
		// Reverses encrypt: Base64 decode, then decrypt, then read as UTF-8. A wrong secret
		// normally fails the padding check and throws.
		return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
	}

	// ---- 系统属性 ----

	/** android.os.SystemProperties 的值；取不到时为 null。 */
	public static String getSystemProperty(String key) {
		try {
			// SystemProperties is not public API, so it is reached through reflection. Any
			// failure, a missing class included, yields null.
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class);
			String value = (String) get.invoke(null, key);
			// An empty value is treated like an unset one and gives null.
			return value == null || value.length() == 0 ? null : value;
		} catch (Throwable e) {
			return null;
		}
	}

	// ---- 统计记录 ----

	/**
	 * 交出一条已存的统计记录：没有统计服务器，只写进日志，然后从记录里删掉。返回 true 表示已处理。
	 */
	public static boolean process(Context context, String stat) {
		// A null context or an empty record is refused with false, and nothing is removed.
		if (context == null || stat == null || stat.length() == 0) {
			return false;
		}
		Log.d(TAG, "stat " + stat);
		// The record is dropped from storage right after it is logged.
		AppUtils.removeStat(context, stat);
		return true;
	}

	/** 把一条统计（reporter 的内容加类型和事件）存入记录，随后交出。 */
	public static void saveStatistic(Context context, Object reporter, String type, String event) {
		if (context == null) {
			return;
		}
		// Example: type "share", event "click" and a reporter printing as "r1" give
		// "share|click|r1". A null reporter gives "share|click|null".
		String stat = type + "|" + event + "|" + reporter;
		// The record is appended and then handed to process at once, so it stays in storage only
		// briefly.
		AppUtils.appendStat(context, stat, null);
		process(context, stat);
	}
}

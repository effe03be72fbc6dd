/*
 * Static helpers that set a view's layout width, open a link in WebViewActivity, and URL-encode
 * request values as GBK. Every alias method forwards to one of these three.
 */
package layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cysania.iq.client.activities.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 布局宽度设置、打开网页和请求参数编码（GBK，与接口一致）。
 */
public class LayoutUtil {

    /** 设置视图宽度（px），例如 tab 下划线为屏宽的几分之一。 */
    public static void setWidth(View view, int width) {
        // The view must already have layout params, for example from being inflated or added to a
        // parent, or this line throws. setLayoutParams is what makes the new width trigger a
        // layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setLineWidth(View view, int width) {
        setWidth(view, width);
    }

    /** 在应用内的网页页面打开链接。 */
    public static void openWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The link travels as the "url" extra, so the receiving activity has to read that exact
        // key.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url) {
        openWebView(activity, url);
    }

    public static void openWebPage(Activity activity, String url) {
        openWebView(activity, url);
    }

    /** 参数按 GBK 做 URL 编码；不支持时原样返回。 */
    public static String encodeValue(String value) {
        try {
            // With GBK, each Chinese character becomes two %XX bytes and a space becomes "+"; for
            // example, "a b" becomes "a+b".
            return URLEncoder.encode(value, "gbk");
        } catch (UnsupportedEncodingException e) {
            // If the platform lacks GBK, the raw text is returned and sent unencoded.
            return value;
        }
    }

    public static String encodeTag(String tag) {
        return encodeValue(tag);
    }

    public static String convertTag(String tag) {
        return encodeValue(tag);
    }

    public static String toSafeKey(String text) {
        return encodeValue(text);
    }
}

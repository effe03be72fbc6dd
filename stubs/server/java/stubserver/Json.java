/*
 * Stand-in for the app's server: answer builders. Answers are written as pure ASCII (JSON with
 * \\uXXXX escapes, HTML with &#...; references), so they read the same whether the app decodes
 * them as UTF-8 or as GBK.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

public final class Json {

	private Json() {
	}

	/** A JSON object from key, value pairs, in order. */
	public static JSONObject of(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return o;
	}

	public static JSONObject status(String status, String message) {
		return message == null ? of("status", status) : of("status", status, "message", message);
	}

	public static JSONObject ok() {
		return status("success", null);
	}

	public static JSONObject ok(String message) {
		return status("success", message);
	}

	public static JSONObject err(String message) {
		return status("error", message);
	}

	/** The answer to a request that needs a logged-in user. */
	public static JSONObject guest() {
		return status("guest", "请先登录");
	}

	/**
	 * One page of items under listKey with the paging fields the app reads (page numbers from 1;
	 * nummax = total count as a string, pagemax = number of pages).
	 */
	public static JSONObject page(List<?> items, String listKey, int page, int pagesize) {
		int size = Math.max(1, pagesize);
		int p = Math.max(1, page);
		int from = Math.min(items.size(), (p - 1) * size);
		int to = Math.min(items.size(), from + size);
		JSONObject o = ok();
		o.put(listKey, new ArrayList<>(items.subList(from, to)));
		o.put("page", String.valueOf(p));
		o.put("pagesize", String.valueOf(size));
		o.put("pagemax", String.valueOf((items.size() + size - 1) / size));
		o.put("nummax", String.valueOf(items.size()));
		o.put("num", String.valueOf(to - from));
		return o;
	}

	public static String write(Object o) {
		return JSON.toJSONString(o, SerializerFeature.BrowserCompatible, SerializerFeature.DisableCircularReferenceDetect);
	}

	/** text with every non-ASCII character as an HTML character reference. */
	public static String ascii(String text) {
		StringBuilder b = new StringBuilder(text.length());
		text.codePoints().forEach(c -> {
			if (c < 128) {
				b.append((char) c);
			} else {
				b.append("&#").append(c).append(';');
			}
		});
		return b.toString();
	}

	/** Escapes text for HTML. */
	public static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

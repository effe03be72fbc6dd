/*
 * Stand-in for the app's server: one request with its parameters (query, url-encoded form and
 * multipart form merged; form values first), uploaded files, cookies and PHP-like session.
 * Text without a declared charset is read as UTF-8, or as GBK when it is not valid UTF-8.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

	/** An uploaded file of a multipart form. */
	public static final class Part {
		public final String name, filename, contentType;
		public final byte[] data;

		Part(String name, String filename, String contentType, byte[] data) {
			this.name = name;
			this.filename = filename;
			this.contentType = contentType;
			this.data = data;
		}
	}

	public final HttpExchange exchange;
	public final Store store;
	public final String method, path, query;
	public final byte[] body;
	public final Map<String, List<String>> params = new LinkedHashMap<>();
	public final Map<String, Part> files = new LinkedHashMap<>();
	public final Store.Session session;
	/** True when this request got a new session, whose cookie goes out with the answer. */
	final boolean newSession;

	Req(HttpExchange ex, Store store) throws IOException {
		this.exchange = ex;
		this.store = store;
		this.method = ex.getRequestMethod();
		this.path = ex.getRequestURI().getRawPath();
		this.query = ex.getRequestURI().getRawQuery();
		this.body = ex.getRequestBody().readAllBytes();
		String type = header("Content-Type");
		String cs = param(type, "charset");
		String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
		if (lower.startsWith("multipart/")) {
			multipart(param(type, "boundary"), cs);
		} else if (body.length > 0 && !lower.startsWith("application/json")) {
			urlEncoded(new String(body, StandardCharsets.ISO_8859_1), cs);
		}
		if (query != null) {
			urlEncoded(query, null);
		}
		Store.Session s = null;
		// a client may carry several PHPSESSID cookies (one per host name): a logged-in one wins
		for (String id : cookies("PHPSESSID")) {
			Store.Session found = store.sessions.get(id);
			if (found != null && (s == null || s.userId == null)) {
				s = found;
			}
		}
		// The app's host names stand for one site, but its cookie store keeps a cookie per host name:
		// a request to another host name than the logged-in session's, without a logged-in
		// session of its own, belongs to that session.
		String host = header("Host") == null ? "" : header("Host").replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
		if ((s == null || s.userId == null) && store.device != null && store.device.userId != null
				&& !host.equals(store.device.host)) {
			s = store.device;
		}
		newSession = s == null;
		session = s != null ? s : store.newSession();
		if (newSession) {
			session.host = host;
		}
	}

	// ---- reading

	public String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	/** A parameter's first value, or null. */
	public String p(String name) {
		List<String> v = params.get(name);
		return v == null || v.isEmpty() ? null : v.get(0);
	}

	public String p(String name, String def) {
		String v = p(name);
		return v == null || v.isEmpty() ? def : v;
	}

	public int i(String name, int def) {
		try {
			return Integer.parseInt(p(name).trim());
		} catch (Exception e) {
			return def;
		}
	}

	public List<String> all(String name) {
		return params.getOrDefault(name, Collections.emptyList());
	}

	public List<String> cookies(String name) {
		List<String> out = new ArrayList<>();
		List<String> lines = exchange.getRequestHeaders().get("Cookie");
		if (lines != null) {
			for (String line : lines) {
				for (String c : line.split(";")) {
					int eq = c.indexOf('=');
					if (eq > 0 && c.substring(0, eq).trim().equals(name)) {
						out.add(c.substring(eq + 1).trim());
					}
				}
			}
		}
		return out;
	}

	// ---- the session's user

	/** The logged-in user, or null for a guest. */
	public JSONObject user() {
		return session.userId == null ? null : store.user(session.userId);
	}

	public void login(JSONObject u) {
		session.userId = u.getString("user_id");
		store.device = session;
		if (u.getString("ts_last_login") != null) {
			u.put("ts_last_login2", u.getString("ts_last_login"));
		}
		u.put("ts_last_login", Store.now());
	}

	public void logout() {
		session.userId = null;
	}

	// ---- parsing

	private static String param(String header, String key) {
		if (header == null) {
			return null;
		}
		Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "\\s*=\\s*\"?([^\";]*)\"?").matcher(header);
		return m.find() ? m.group(1).trim() : null;
	}

	private void add(String name, String value) {
		params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
	}

	/** raw holds bytes as ISO-8859-1 chars; pairs are split, then %-decoded to bytes, then to text. */
	private void urlEncoded(String raw, String cs) {
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			add(text(unescape(k), cs), text(unescape(v), cs));
		}
	}

	private static byte[] unescape(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
			} else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				out.write((byte) c);
			}
		}
		return out.toByteArray();
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** Bytes to text in the given charset, or UTF-8 if valid, else GBK. */
	public static String text(byte[] b, String cs) {
		if (cs != null) {
			try {
				return new String(b, Charset.forName(cs));
			} catch (Exception ignored) {
				// unknown charset name: guess below
			}
		}
		try {
			return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(b)).toString();
		} catch (CharacterCodingException e) {
			return new String(b, Charset.forName("GBK"));
		}
	}

	private void multipart(String boundary, String cs) {
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = text(Arrays.copyOfRange(body, start, headEnd), cs);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			String name = param(head, "name");
			String filename = param(head, "filename");
			Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(head);
			String partType = ct.find() ? ct.group(1).trim() : null;
			if (name != null) {
				if (filename != null) {
					files.put(name, new Part(name, filename, partType, data));
				} else {
					String partCs = param(partType, "charset");
					add(name, text(data, partCs != null ? partCs : cs));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}

/*
 * Stand-in for the app's server: the search and settings paths. /index/search filters
 * the store's users, questions, topics and groups by the keyword k (sent GBK-encoded) and pages
 * them 20 at a time; the settings pages (member centre, FAQ, user agreement, privacy policy) are
 * small HTML pages; the .apk paths hand out a tiny placeholder file. Hot words, the redeem check
 * and the version check live with their own parts (QuizRoutes, PayRoutes, PlatformRoutes).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SearchRoutes {

	static final int PAGE_SIZE = 20;

	private SearchRoutes() {
	}

	static void register(StubServer s) {
		s.route("/index/search", SearchRoutes::search);
		s.route("/member/checklogout", q -> page("会员中心", q.user() == null ? "请先登录。" : "会员：" + q.user().getString("username")));
		s.route("/faq.html", q -> page("常见问题", "答题、出题、小组和会员的常见问题。"));
		s.route("/useragreement.html", q -> page("用户协议", "使用本应用即表示同意本协议。"));
		s.route("/privacy.html", q -> page("隐私政策", "我们只收集提供服务所需的信息。"));
		s.route("/app/android_chengyu233_last.apk", q -> apk());
		s.route("/app/gg233.apk", q -> apk());
		s.route("/app/download/", q -> apk());
	}

	private static String page(String title, String text) {
		return "<html><head><meta charset=\"utf-8\"><title>" + Json.esc(title) + "</title></head><body><h3>"
				+ Json.esc(title) + "</h3><p>" + Json.esc(text) + "</p></body></html>";
	}

	/** A few bytes that start like an APK (zip) file. */
	private static StubServer.Reply apk() {
		byte[] body = {'P', 'K', 3, 4, 0, 0, 0, 0};
		return new StubServer.Reply(200, "application/vnd.android.package-archive", body);
	}

	/** type user | question(s) | topic | group, k keyword, page from 1, pagesize (20). */
	static Object search(Req q) {
		String type = q.p("type", "question");
		String k = keyword(q).trim().toLowerCase(Locale.ROOT);
		int page = Math.max(1, q.i("page", 1));
		int size = Math.max(1, q.i("pagesize", PAGE_SIZE));
		Store st = q.store;
		String viewer = q.user() == null ? null : q.user().getString("user_id");
		List<JSONObject> hits = new ArrayList<>();
		switch (type) {
			case "user":
				for (JSONObject u : st.table("users")) {
					if (has(k, u.getString("username"))) {
						hits.add(st.brief(u));
					}
				}
				break;
			case "topic":
				for (JSONObject t : st.table("topics")) {
					if (t.getString("gt_del_time") == null && has(k, t.getString("gt_title"), t.getString("gt_content"))) {
						hits.add(GroupRoutes.topicView(st, t, viewer));
					}
				}
				break;
			case "group": {
				for (JSONObject g : st.table("groups")) {
					if (has(k, g.getString("name"), g.getString("description"))) {
						hits.add(Json.of("id", g.getString("g_id"), "name", g.getString("name"), "pic_url",
								g.getString("pic_url") == null ? "" : g.getString("pic_url"), "join_num",
								String.valueOf(GroupRoutes.memberCount(st, g.getString("g_id")))));
					}
				}
				JSONObject root = new JSONObject(true);
				root.put("getGroupTopics", slice(hits, page, size));
				return Json.of("status", "success", "data", root);
			}
			default:
				for (JSONObject qn : st.table("questions")) {
					if (has(k, qn.getString("q_id"), qn.getString("qc_context"), qn.getString("category_main"))) {
						JSONObject v = QuestionRoutes.view(st, qn, q.user());
						v.put("tag", qn.getString("category_main"));
						hits.add(v);
					}
				}
				break;
		}
		return Json.of("status", "success", "data", slice(hits, page, size));
	}

	private static List<JSONObject> slice(List<JSONObject> all, int page, int size) {
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	/** An empty keyword finds nothing. */
	private static boolean has(String k, String... fields) {
		if (k.isEmpty()) {
			return false;
		}
		for (String f : fields) {
			if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) {
				return true;
			}
		}
		return false;
	}

	/** The app encodes k in GBK, so it is decoded from the raw query here. */
	static String keyword(Req q) {
		if (q.query != null) {
			for (String pair : q.query.split("&")) {
				if (pair.startsWith("k=")) {
					return decode(pair.substring(2), Charset.forName("GBK"));
				}
			}
		}
		return q.p("k", "");
	}

	private static String decode(String s, Charset cs) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
			} else if (c == '%' && i + 2 < s.length()) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				out.write((byte) c);
			}
		}
		return new String(out.toByteArray(), cs);
	}
}

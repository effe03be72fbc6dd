/*
 * Stand-in for the app's server: P2 (main shell) paths. The home banner ("cover") list: four slots,
 * each with the page it opens (fm_urlN), its picture for Android (fm_androidN) and for iOS (fm_iosN).
 * A slot with an empty fm_urlN is skipped by the app.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class P2Routes {

	private P2Routes() {
	}

	static void register(StubServer s) {
		s.route("/app/fengmian", q -> cover());
	}

	private static JSONObject cover() {
		String site = "https://www.quizhost.example";
		String[] pages = {site + "/question/12.html", site + "/group/topic/34", site + "/about/help.html", ""};
		JSONObject o = new JSONObject(true);
		for (int i = 1; i <= 4; i++) {
			o.put("fm_url" + i, pages[i - 1]);
			o.put("fm_android" + i, "/uploads/cover/" + i + ".png");
			o.put("fm_ios" + i, "/uploads/cover/" + i + ".png");
		}
		return o;
	}
}

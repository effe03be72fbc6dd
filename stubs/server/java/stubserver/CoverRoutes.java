/*
 * Stand-in for the app's server: the main shell's paths. The home banner ("cover") list: four slots,
 * each with the page it opens (fm_urlN), its picture for Android (fm_androidN) and for iOS (fm_iosN).
 * A slot with an empty fm_urlN is skipped by the app. The pictures (/uploads/cover/N.png) are plain
 * placeholders of one colour each.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class CoverRoutes {

	/** Colours of the four slots' pictures. */
	private static final int[] COLOURS = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA};

	private CoverRoutes() {
	}

	static void register(StubServer s) {
		s.route("/app/fengmian", q -> cover());
		// the slots' pictures: one plain colour each
		s.route("/uploads/cover/", q -> {
			int slot = q.path.matches(".*/[1-4]\\.png") ? q.path.charAt(q.path.length() - 5) - '1' : -1;
			return slot < 0 ? StubServer.Reply.json(404, Json.err("no picture"))
					: new StubServer.Reply(200, "image/png", UploadRoutes.png(320, 160, COLOURS[slot]));
		});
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

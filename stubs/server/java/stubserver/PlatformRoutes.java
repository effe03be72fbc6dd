/*
 * Stand-in for the app's server: the platform paths. The share reward (a shared
 * question or result earns coins once per day for each thing shared; the app sends the user id
 * as md5("iq33" + id)) and the version check (the newest Android version, its notes and the
 * download link; the stand-in names the version the app has, so no update is offered).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

final class PlatformRoutes {

	/** Coins for one share. */
	static final int SHARE_REWARD = 2;

	/** The version the stand-in reports as the newest. */
	static final String ARD_VERSION = "1.0";

	private PlatformRoutes() {
	}

	static void register(StubServer s) {
		s.route("/app/sharereward", PlatformRoutes::shareReward);
		s.route("/app/ardversion", q -> {
			// A row in the store's table "app_version" (ardVer, ardInfo, ardUrl) offers an update.
			List<JSONObject> v = q.store.table("app_version");
			return v.isEmpty() ? Json.of("status", "success", "ardVer", ARD_VERSION, "ardInfo", "", "ardUrl", "")
					: Json.of("status", "success", "ardVer", v.get(0).getString("ardVer"), "ardInfo", v.get(0).getString("ardInfo"), "ardUrl", v.get(0).getString("ardUrl"));
		});
	}

	static String md5(String text) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	/** userid, type, qid: pays SHARE_REWARD coins the first time today that type/qid is shared. */
	private static Object shareReward(Req q) throws Exception {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		if (!md5("iq33" + u.getString("user_id")).equalsIgnoreCase(q.p("userid", ""))) {
			return Json.err("用户不符");
		}
		String key = Store.today() + "/" + q.p("type", "") + "/" + q.p("qid", "");
		for (JSONObject r : q.store.where("shares", "user_id", u.getString("user_id"))) {
			if (key.equals(r.getString("key"))) {
				return Json.of("status", "shared", "message", "今天已经分享过了");
			}
		}
		q.store.insert("shares", "share_id", Json.of("user_id", u.getString("user_id"), "key", key));
		Store.add(u, "score", SHARE_REWARD);
		return Json.of("status", "success", "score", String.valueOf(SHARE_REWARD), "message", "分享成功，获得" + SHARE_REWARD + "金币");
	}
}

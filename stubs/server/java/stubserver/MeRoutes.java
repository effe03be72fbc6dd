/*
 * Stand-in for the app's server: the "Me" part. The user's medals, the leaderboards (by level,
 * day, week, month and among friends) and the VIP top list, which shows only the entries the
 * store holds in table "viptop" (vt_userid, vt_score, vt_season); the seed holds none.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MeRoutes {

	/** Medal flags in the order of MedalActivity's twelve medals. */
	private static final String[] MEDALS = {"um_qiandao", "um_fanxing", "um_panguan", "um_jingpin", "um_yuanchuang",
			"um_hutushen", "um_huashen", "um_zhousai", "um_caimi", "um_zhili", "um_xuanchuan", "um_jingji"};

	private MeRoutes() {
	}

	static void register(StubServer s) {
		s.route("/app/mymedals", q -> q.user() == null ? Json.guest() : medals(q.store, q.user()));
		s.route("/app/toprank", q -> q.user() == null ? Json.guest() : topRank(q));
		s.route("/vip/top", q -> q.user() == null ? Json.guest() : vipTop(q));
	}

	/** Every medal flag of the user, "1" when won, else "0". */
	private static JSONObject medals(Store st, JSONObject u) {
		JSONObject row = st.find("medals", "um_user_id", u.getString("user_id"));
		JSONObject m = new JSONObject();
		for (String k : MEDALS) {
			m.put(k, row != null && "1".equals(row.getString(k)) ? "1" : "0");
		}
		return Json.of("status", "success", "user_metals", m);
	}

	/**
	 * type friend: the user and the users they follow; other types: every user. Ranked by
	 * experience, then score; rankNum is the user's place, allNum the number ranked.
	 */
	private static JSONObject topRank(Req q) {
		Store st = q.store;
		JSONObject me = q.user();
		String type = q.p("type", "level");
		List<JSONObject> users = new ArrayList<>();
		if ("friend".equals(type)) {
			Set<String> ids = new HashSet<>();
			ids.add(me.getString("user_id"));
			for (JSONObject f : st.where("follows", "user_id", me.getString("user_id"))) {
				ids.add(f.getString("follow_id"));
			}
			for (JSONObject u : st.table("users")) {
				if (ids.contains(u.getString("user_id"))) {
					users.add(u);
				}
			}
		} else {
			users.addAll(st.table("users"));
		}
		users.sort((a, b) -> Store.num(b, "exp") != Store.num(a, "exp") ? Store.num(b, "exp") - Store.num(a, "exp")
				: Store.num(b, "score") - Store.num(a, "score"));
		List<JSONObject> tops = new ArrayList<>();
		int rank = 0;
		for (int i = 0; i < users.size(); i++) {
			JSONObject u = users.get(i);
			if (u.getString("user_id").equals(me.getString("user_id"))) {
				rank = i + 1;
			}
			tops.add(Json.of("user_id", u.getString("user_id"), "rt_userid", u.getString("user_id"),
					"username", u.getString("username"), "image_id", u.getString("image_id"), "type", u.getString("type"),
					"score", u.getString("score"), "rt_score", u.getString("score"), "exp", u.getString("exp"),
					"rt_exp", u.getString("exp"), "ua_correct_num", u.getString("ua_correct_num"),
					"ua_wrong_num", u.getString("ua_wrong_num"), "see_answer_free_date", u.getString("see_answer_free_date")));
		}
		JSONObject o = Json.page(tops, "tops", Integer.parseInt(q.p("page", "1")), Integer.parseInt(q.p("pagesize", "20")));
		o.put("rankNum", String.valueOf(rank));
		o.put("allNum", String.valueOf(users.size()));
		return o;
	}

	/** The VIP top entries of the season asked for (empty = every entry), best score first. */
	private static JSONObject vipTop(Req q) {
		Store st = q.store;
		String season = q.p("season", "");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : st.table("viptop")) {
			if (season.isEmpty() || season.equals(r.getString("vt_season"))) {
				rows.add(r);
			}
		}
		rows.sort((a, b) -> Store.num(b, "vt_score") - Store.num(a, "vt_score"));
		List<JSONObject> list = new ArrayList<>();
		String myRank = "", myScore = "";
		for (int i = 0; i < rows.size(); i++) {
			JSONObject r = rows.get(i);
			JSONObject u = st.user(r.getString("vt_userid"));
			if (u == null) {
				continue;
			}
			list.add(Json.of("vt_userid", r.getString("vt_userid"), "vt_score", r.getString("vt_score"),
					"vt_season", r.getString("vt_season"), "username", u.getString("username"), "image_id", u.getString("image_id"),
					"exp", u.getString("exp"), "type", u.getString("type"), "see_answer_free_date", u.getString("see_answer_free_date")));
			if (u.getString("user_id").equals(q.user().getString("user_id"))) {
				myRank = String.valueOf(list.size());
				myScore = r.getString("vt_score");
			}
		}
		return Json.of("status", "success", "vipTop", list, "vipTopMyRank", myRank, "vipTopMyScore", myScore,
				"hasAnswerVipQuestion", "0", "season", season, "seasonNow", "1", "rankNum", "100");
	}
}

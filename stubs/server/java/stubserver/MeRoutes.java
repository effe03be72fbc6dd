/*
 * Stand-in for the app's server: the "Me" part. The user's medals, the leaderboards (by level,
 * day, week, month and among friends) and the VIP top list, which shows only the entries the
 * store holds in table "viptop" (vt_userid, vt_score, vt_season); the seed holds none.
 * The profile answers get the user's place (my_rank, against the stored lastrank) and the
 * growth track: five abilities worked out from the user's answers of the last 30 days.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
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
		// the season's VIP questions are listed only to users who answered one; none has in the stand-in
		s.route("/vip/listquestion", q -> q.user() == null ? Json.guest() : Json.of("status", "success",
				"hasAnswerVipQuestion", "0", "type", q.p("type", ""), "questions", new ArrayList<>(), "nummax", "0",
				"om_id", "", "otfTime", "", "page", q.p("page", "1"), "pagesize", q.p("pagesize", "24")));
	}

	/** Every user, best first: by experience, then score. */
	private static List<JSONObject> ranked(List<JSONObject> users) {
		List<JSONObject> out = new ArrayList<>(users);
		out.sort((a, b) -> Store.num(b, "exp") != Store.num(a, "exp") ? Store.num(b, "exp") - Store.num(a, "exp")
				: Store.num(b, "score") - Store.num(a, "score"));
		return out;
	}

	/** Adds my_rank (the user's place among all users) and lastrank (the stored one, else the same). */
	static JSONObject withRank(Store st, JSONObject view, JSONObject u) {
		List<JSONObject> all = ranked(st.table("users"));
		String rank = "0";
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).getString("user_id").equals(u.getString("user_id"))) {
				rank = String.valueOf(i + 1);
			}
		}
		view.put("my_rank", rank);
		view.put("lastrank", u.getString("lastrank") == null ? rank : u.getString("lastrank"));
		return view;
	}

	/** Abilities in ua_type order, matched against a question's category_main. */
	private static final String[] ABILITIES = {"计算", "知识", "想象", "推理", "观察"};

	/** An ability: 60, plus 5 per right and minus 3 per wrong answer of its kind up to day, within 0..100. */
	private static int ability(Store st, List<JSONObject> answers, int type, String day) {
		int v = 60;
		for (JSONObject a : answers) {
			JSONObject qn = st.find("questions", "q_id", a.getString("q_id"));
			String cat = qn == null ? null : qn.getString("category_main");
			if (cat != null && cat.contains(ABILITIES[type]) && String.valueOf(a.getString("ctime")).compareTo(day + " 99") <= 0) {
				v += "1".equals(a.getString("right")) ? 5 : -3;
			}
		}
		return Math.max(0, Math.min(100, v));
	}

	/**
	 * Adds the growth track: ua_type1..5 and ua_type1_deal..5 (today's value of each ability),
	 * abilityDate (the last 30 days) and abliltyJson (per ability uar_typeN, its value on each day).
	 */
	static JSONObject withGrowth(Store st, JSONObject view, JSONObject u) {
		List<JSONObject> answers = st.where("answers", "user_id", u.getString("user_id"));
		LocalDate today = LocalDate.parse(Store.today());
		List<String> days = new ArrayList<>();
		for (int i = 29; i >= 0; i--) {
			days.add(today.minusDays(i).toString());
		}
		JSONObject track = new JSONObject(true);
		for (int t = 0; t < ABILITIES.length; t++) {
			List<String> values = new ArrayList<>();
			for (String d : days) {
				values.add(String.valueOf(ability(st, answers, t, d)));
			}
			String now = values.get(values.size() - 1);
			view.put("ua_type" + (t + 1), now);
			view.put("ua_type" + (t + 1) + "_deal", now);
			track.put("uar_type" + (t + 1), values);
		}
		view.put("abilityDate", days);
		view.put("abliltyJson", track.toJSONString());
		return view;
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

/*
 * Stand-in for the app's server: reasoning puzzles, level matches and special-topic matches
 * (zhuanti). Puzzles come in levels of 15; each solved puzzle gets 1 to 3 stars (3 without a
 * bought tip, 2 with one, 1 with more). Tips of other users are bought with coins the user
 * earned; writing a tip or an answer is free. Matches: the list of a level, one question of a
 * match, checking an answer (a wrong one costs coins), cards bought with coins and used on a
 * question, the finished match with the user's rank; zhuanti lists the matches, searchable by name.
 * Tables: "puzzles" (seed), "tips" (seed; a_id, p_id, user_id, context, price), "puzzle_answers"
 * (user_id, p_id, answer, right, rank, day), "tip_buys" (user_id, a_id), "matches" (seed),
 * "match_answers" (user_id, m_id, q_no, right), "match_cards" (user_id, type, num).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PuzzleRoutes {

	/** Puzzles per level; coins a tip costs; coins a wrong match answer costs; coins a card costs. */
	static final int LEVEL_SIZE = 15, TIP_PRICE = 10, WRONG_PAY = 2, CARD_PRICE = 30;

	private PuzzleRoutes() {
	}

	static void register(StubServer s) {
		s.route("/puzzle/puzzlelist", q -> q.user() == null ? Json.guest() : puzzleList(q));
		s.route("/puzzle/puzzle", q -> q.user() == null ? Json.guest() : puzzle(q));
		s.route("/puzzle/tips", q -> q.user() == null ? Json.guest() : tips(q));
		s.route("/puzzle/mytips", q -> q.user() == null ? Json.guest() : myTips(q));
		s.route("/puzzle/buytip", q -> q.user() == null ? Json.guest() : buyTip(q));
		s.route("/puzzle/tipsub", q -> q.user() == null ? Json.guest() : tipSub(q));
		s.route("/puzzle/answersub", q -> q.user() == null ? Json.guest() : answerSub(q));
		s.route("/match/matchlist", q -> q.user() == null ? Json.guest() : matchList(q));
		s.route("/match/match", q -> q.user() == null ? Json.guest() : matchQuestion(q));
		s.route("/match/checkanswer", q -> q.user() == null ? Json.guest() : checkAnswer(q));
		s.route("/match/matchfinished", q -> q.user() == null ? Json.guest() : matchFinished(q));
		s.route("/match/usercard", q -> q.user() == null ? Json.guest() : userCard(q));
		s.route("/match/usecard", q -> q.user() == null ? Json.guest() : useCard(q));
		s.route("/member/cardbuy", q -> q.user() == null ? Json.guest() : cardBuy(q));
		s.route("/zhuanti/index", q -> zhuanti(q));
	}

	static String uid(Req q) {
		return q.user().getString("user_id");
	}

	static JSONObject myAnswer(Store st, String userId, String pId) {
		for (JSONObject a : st.where("puzzle_answers", "user_id", userId)) {
			if (pId.equals(a.getString("p_id"))) {
				return a;
			}
		}
		return null;
	}

	/** The level and index of the user's first unsolved puzzle (1, 1 when none is left). */
	static int[] puzzleAt(Store st, String userId) {
		for (int lv = 1; lv <= 5; lv++) {
			for (int i = 1; i <= LEVEL_SIZE; i++) {
				JSONObject p = find(st, String.valueOf(lv), String.valueOf(i));
				JSONObject a = p == null ? null : myAnswer(st, userId, p.getString("p_id"));
				if (a == null || !"1".equals(a.getString("right"))) {
					return new int[] {lv, i};
				}
			}
		}
		return new int[] {1, 1};
	}

	/** The level and index of the user's first match not passed (a level without matches is open at 1; 6, 0 when all are passed). */
	static int[] matchAt(Store st, String userId) {
		for (int lv = 1; lv <= 5; lv++) {
			List<JSONObject> ms = matchesOf(st, String.valueOf(lv));
			for (JSONObject m : ms) {
				if ("0".equals(stars(m, rightCount(st, userId, m.getString("m_id"))))) {
					return new int[] {lv, Store.num(m, "m_index")};
				}
			}
			if (ms.isEmpty()) {
				return new int[] {lv, 1};
			}
		}
		return new int[] {6, 0};
	}

	/** Stars of all solved puzzles; the user's level and index are those of the first unsolved one. */
	static JSONObject puzzleList(Req q) {
		Store st = q.store;
		String userId = uid(q);
		int stars = 0;
		int[] at = puzzleAt(st, userId);
		int userLevel = at[0], userIndex = at[1];
		for (JSONObject a : st.where("puzzle_answers", "user_id", userId)) {
			stars += Store.num(a, "rank");
		}
		String level = q.p("level", "");
		JSONObject o = Json.ok();
		o.put("userLevel", String.valueOf(userLevel));
		o.put("user_index", String.valueOf(userIndex));
		o.put("puzzle_amount", String.valueOf(LEVEL_SIZE));
		o.put("exp", q.user().getString("exp"));
		if (level.isEmpty()) {
			o.put("star_all", String.valueOf(stars));
			o.put("puzzle_list", List.of(""));
			return o;
		}
		// the app reads the list as the level's solved puzzles in order: the cell after them is open, the others locked
		int levelStars = 0;
		List<JSONObject> list = new ArrayList<>();
		for (int i = 1; i <= LEVEL_SIZE; i++) {
			JSONObject p = find(st, level, String.valueOf(i));
			JSONObject a = p == null ? null : myAnswer(st, userId, p.getString("p_id"));
			if (a == null || !"1".equals(a.getString("right"))) {
				break;
			}
			levelStars += Store.num(a, "rank");
			list.add(Json.of("puzzle_id", p.getString("p_id"), "p_index", String.valueOf(i),
					"star", a.getString("rank"), "rank", a.getString("rank"), "status", "1"));
		}
		o.put("star_all", String.valueOf(levelStars));
		o.put("puzzle_list", list.isEmpty() ? List.of("") : list);
		return o;
	}

	static JSONObject find(Store st, String level, String index) {
		for (JSONObject p : st.where("puzzles", "p_level", level)) {
			if (index.equals(p.getString("p_index"))) {
				return p;
			}
		}
		return null;
	}

	static int boughtTips(Store st, String userId, String pId) {
		int n = 0;
		for (JSONObject b : st.where("tip_buys", "user_id", userId)) {
			if (pId.equals(b.getString("p_id"))) {
				n++;
			}
		}
		return n;
	}

	static JSONObject puzzle(Req q) {
		Store st = q.store;
		JSONObject p = find(st, q.p("level", ""), q.p("index", ""));
		if (p == null) {
			return Json.status("notexist", "题目不存在");
		}
		String userId = uid(q);
		String pId = p.getString("p_id");
		JSONObject a = myAnswer(st, userId, pId);
		JSONObject o = Json.ok();
		o.put("p_id", pId);
		o.put("p_level", p.getString("p_level"));
		o.put("p_index", p.getString("p_index"));
		o.put("title", p.getString("title"));
		o.put("context", p.getString("context"));
		o.put("user_id", p.getString("user_id"));
		o.put("tips_num", String.valueOf(st.where("tips", "p_id", pId).size()));
		o.put("mur_spanswernum", String.valueOf(st.where("puzzle_answers", "p_id", pId).size()));
		o.put("tipsScore", String.valueOf(TIP_PRICE));
		o.put("tipsSubScore", "0");
		o.put("answerSubScore", "0");
		boolean right = a != null && "1".equals(a.getString("right"));
		o.put("right_answer", right ? p.getString("right_answer") : "");
		o.put("my_answer", Json.of("p_id", pId, "user_id", userId, "tip_num", String.valueOf(boughtTips(st, userId, pId)),
				"isanswer", a == null ? "0" : "1", "answer", a == null ? "" : a.getString("answer"),
				"rank", a == null ? "-1" : a.getString("rank")));
		return o;
	}

	static JSONObject tipView(Store st, JSONObject t, String userId, boolean bought) {
		JSONObject u = st.find("users", "user_id", t.getString("user_id"));
		boolean mine = userId.equals(t.getString("user_id"));
		return Json.of("a_id", t.getString("a_id"), "p_id", t.getString("p_id"), "user_id", t.getString("user_id"),
				"username", u == null ? "" : u.getString("username"), "ctime", t.getString("ctime"),
				"view_num", String.valueOf(st.where("tip_buys", "a_id", t.getString("a_id")).size()),
				"context", t.getString("context"), "showanswer", bought || mine ? "1" : "0",
				"answer", t.getString("type") == null ? "0" : t.getString("type"));
	}

	static boolean hasBought(Store st, String userId, String aId) {
		for (JSONObject b : st.where("tip_buys", "user_id", userId)) {
			if (aId.equals(b.getString("a_id"))) {
				return true;
			}
		}
		return false;
	}

	/** Tips of other users: the text is shown, its verdict ("answer") only once bought. */
	static JSONObject tips(Req q) {
		Store st = q.store;
		String userId = uid(q);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : st.where("tips", "p_id", q.p("p_id"))) {
			out.add(tipView(st, t, userId, hasBought(st, userId, t.getString("a_id"))));
		}
		JSONObject o = Json.page(out, "tips", q.i("page", 1), q.i("pagesize", 20));
		o.put("mytips", String.valueOf(st.where("tips", "user_id", userId).stream()
				.filter(t -> q.p("p_id", "").equals(t.getString("p_id"))).count()));
		if (out.isEmpty()) {
			o.put("tips", List.of(""));
		}
		return o;
	}

	static JSONObject myTips(Req q) {
		Store st = q.store;
		String userId = uid(q);
		JSONArray out = new JSONArray();
		for (JSONObject t : st.where("tips", "user_id", userId)) {
			if (q.p("p_id", "").equals(t.getString("p_id"))) {
				JSONObject v = tipView(st, t, userId, true);
				v.put("status", t.getString("status") == null ? "1" : t.getString("status"));
				out.add(v);
			}
		}
		JSONObject o = Json.ok();
		o.put("mytips", out.isEmpty() ? List.of("") : out);
		return o;
	}

	/** Buying a tip: after the five free ones of a puzzle it takes its price from the user's coins; a tip is bought once. */
	static JSONObject buyTip(Req q) {
		Store st = q.store;
		JSONObject t = st.find("tips", "a_id", q.p("a_id"));
		if (t == null) {
			return Json.status("notexist", "提示不存在");
		}
		if ("0".equals(t.getString("status"))) {
			return Json.status("uninpect", "提示审核中");
		}
		JSONObject u = q.user();
		String userId = uid(q);
		String verdict = t.getString("type") == null ? "0" : t.getString("type");
		if (hasBought(st, userId, t.getString("a_id")) || userId.equals(t.getString("user_id"))) {
			return Json.of("status", "success", "context", t.getString("context"), "answer", verdict, "score", u.getString("score"));
		}
		// the first five tips of a puzzle are free (the tip list counts them down), later ones cost coins
		boolean free = boughtTips(st, userId, t.getString("p_id")) < 5;
		if (!free && Store.num(u, "score") < TIP_PRICE) {
			return Json.status("scoreover", "积分不足");
		}
		if (!free) {
			Store.add(u, "score", -TIP_PRICE);
		}
		st.insert("tip_buys", null, Json.of("user_id", userId, "a_id", t.getString("a_id"), "p_id", t.getString("p_id")));
		return Json.of("status", "success", "context", t.getString("context"), "answer", verdict, "score", u.getString("score"));
	}

	static JSONObject tipSub(Req q) {
		Store st = q.store;
		String pId = q.p("p_id", "");
		String text = q.p("context", "").trim();
		if (st.find("puzzles", "p_id", pId) == null) {
			return Json.status("notexist", "题目不存在");
		}
		if (text.isEmpty()) {
			return Json.err("请先写提示");
		}
		if (Store.silenced(q.user())) {
			return Json.status("forbid", "你已被禁止提交");
		}
		st.insert("tips", "a_id", Json.of("p_id", pId, "user_id", uid(q), "context", text, "price", String.valueOf(TIP_PRICE),
				"status", "1", "ctime", Store.now()));
		return Json.ok();
	}

	/** One answer a day: a right answer solves the puzzle with stars by the tips bought. */
	static JSONObject answerSub(Req q) {
		Store st = q.store;
		String pId = q.p("p_id", "");
		JSONObject p = st.find("puzzles", "p_id", pId);
		if (p == null) {
			return Json.status("notexist", "题目不存在");
		}
		String userId = uid(q);
		JSONObject a = myAnswer(st, userId, pId);
		if (a != null && ("1".equals(a.getString("right")) || Store.today().equals(a.getString("day")))) {
			return Json.status("nextday", "明天再来");
		}
		String answer = q.p("answer", "").trim();
		boolean right = answer.equalsIgnoreCase(p.getString("right_answer").trim());
		int bought = boughtTips(st, userId, pId);
		String rank = right ? String.valueOf(Math.max(1, 3 - bought)) : "0";
		if (a == null) {
			a = st.insert("puzzle_answers", null, Json.of("user_id", userId, "p_id", pId));
		}
		a.put("answer", answer);
		a.put("right", right ? "1" : "0");
		a.put("rank", rank);
		a.put("day", Store.today());
		if (right) {
			Store.add(q.user(), "exp", 5);
		}
		return Json.of("status", "success", "answer", right ? "1" : "0", "star", rank, "exp", right ? "5" : "0");
	}

	// ---- level matches

	static List<JSONObject> matchesOf(Store st, String level) {
		List<JSONObject> out = new ArrayList<>(st.where("matches", "m_level", level));
		out.sort((a, b) -> Store.num(a, "m_index") - Store.num(b, "m_index"));
		return out;
	}

	static int rightCount(Store st, String userId, String mId) {
		int n = 0;
		for (JSONObject a : st.where("match_answers", "user_id", userId)) {
			if (mId.equals(a.getString("m_id")) && "1".equals(a.getString("right"))) {
				n++;
			}
		}
		return n;
	}

	static int wrongCount(Store st, String userId, String mId) {
		int n = 0;
		for (JSONObject a : st.where("match_answers", "user_id", userId)) {
			if (mId.equals(a.getString("m_id")) && "0".equals(a.getString("right"))) {
				n++;
			}
		}
		return n;
	}

	static boolean rightAt(Store st, String userId, String mId, int no) {
		for (JSONObject a : st.where("match_answers", "user_id", userId)) {
			if (mId.equals(a.getString("m_id")) && String.valueOf(no).equals(a.getString("q_no")) && "1".equals(a.getString("right"))) {
				return true;
			}
		}
		return false;
	}

	static String stars(JSONObject m, int right) {
		int numq = Math.max(1, Store.num(m, "numq"));
		if (right < Store.num(m, "passnum")) {
			return "0";
		}
		return right >= numq ? "3" : right * 3 >= numq * 2 ? "2" : "1";
	}

	static JSONObject matchList(Req q) {
		Store st = q.store;
		String userId = uid(q);
		String level = q.p("level", "1");
		List<JSONObject> list = new ArrayList<>();
		int userIndex = 1;
		// the app reads the list as the stages passed in order: the stage after them is open, the others locked
		for (JSONObject m : matchesOf(st, level)) {
			int right = rightCount(st, userId, m.getString("m_id"));
			String star = stars(m, right);
			if ("0".equals(star)) {
				break;
			}
			userIndex = Store.num(m, "m_index") + 1;
			list.add(Json.of("m_index", m.getString("m_index"), "match_id", m.getString("m_id"), "star", star,
					"wrong_answer", String.valueOf(wrongCount(st, userId, m.getString("m_id")))));
		}
		JSONObject o = Json.ok();
		o.put("matchLevel", level);
		o.put("user_level", level);
		o.put("user_index", String.valueOf(userIndex));
		o.put("match_amount", String.valueOf(matchesOf(st, level).size()));
		o.put("match_list", list.isEmpty() ? List.of("") : list);
		return o;
	}

	static JSONObject matchOf(Req q) {
		Store st = q.store;
		String id = q.p("id", q.p("m_id"));
		if (id != null) {
			return st.find("matches", "m_id", id);
		}
		for (JSONObject m : matchesOf(st, q.p("level", "1"))) {
			if (q.p("index", "1").equals(m.getString("m_index"))) {
				return m;
			}
		}
		return null;
	}

	/** Question q_no (from 1) of a match, built from the question table. */
	static JSONObject matchQuestion(Req q) {
		JSONObject m = matchOf(q);
		if (m == null) {
			return Json.status("not exist", "比赛不存在");
		}
		if (Store.now().compareTo(m.getString("start_time")) < 0) {
			return Json.status("not start", "比赛还未开始");
		}
		JSONArray qs = m.getJSONArray("questions");
		// without q_no the app asks for the user's current question: the first not yet answered right
		int no = Math.max(1, q.i("q_no", 1));
		if (q.p("q_no") == null) {
			while (no <= qs.size() && rightAt(q.store, uid(q), m.getString("m_id"), no)) {
				no++;
			}
		}
		if (no > qs.size()) {
			return Json.status("finished", "比赛已结束");
		}
		JSONObject qn = q.store.find("questions", "q_id", qs.getString(no - 1));
		JSONObject o = Json.ok();
		o.put("m_id", m.getString("m_id"));
		o.put("q_no", String.valueOf(no));
		o.put("allNum", String.valueOf(qs.size()));
		o.put("context", qn == null ? "" : qn.getString("qc_context"));
		o.put("ischoose", qn == null ? "0" : qn.getString("ischoose"));
		for (char c = 'a'; c <= 'h'; c++) {
			String v = qn == null ? null : qn.getString("qc_choose_" + c);
			o.put("choose_" + c, v == null ? "" : v);
		}
		if (qn != null && "0".equals(qn.getString("ischoose"))) {
			// a fill-in question: a blank per letter of the answer, and the letters to pick from
			String wrong = qn.getString("qc_wronganswer") == null ? "" : qn.getString("qc_wronganswer").replace("|", "");
			o.put("blankStrNum", String.valueOf(qn.getString("qc_answer").length()));
			o.put("wronganswer", qn.getString("qc_answer") + wrong);
		}
		o.put("wrongAnswer", String.valueOf(wrongCount(q.store, uid(q), m.getString("m_id"))));
		o.put("wrongPay", String.valueOf(WRONG_PAY));
		int right = rightCount(q.store, uid(q), m.getString("m_id"));
		String star = stars(m, right);
		o.put("star", star);
		// the special-topic screen reads the match and how many questions the user got right
		o.put("match", Json.of("m_id", m.getString("m_id"), "name", m.getString("name"), "numq", String.valueOf(qs.size())));
		o.put("maxq", String.valueOf(right));
		// a passed stage opens for review with each question's tip, answer and working
		if (!"0".equals(star) && qn != null) {
			o.put("tip", qn.getString("qc_tips"));
			o.put("answer", qn.getString("qc_answer"));
			o.put("process", qn.getString("analyze"));
		}
		return o;
	}

	static JSONObject checkAnswer(Req q) {
		Store st = q.store;
		JSONObject m = matchOf(q);
		if (m == null) {
			return Json.status("not exist", "比赛不存在");
		}
		JSONArray qs = m.getJSONArray("questions");
		int no = Math.max(1, q.i("q_no", 1));
		JSONObject qn = no <= qs.size() ? st.find("questions", "q_id", qs.getString(no - 1)) : null;
		if (qn == null) {
			return Json.status("not exist", "题目不存在");
		}
		String userId = uid(q);
		if (rightAt(st, userId, m.getString("m_id"), no)) {
			return Json.status("passed", "已通过");
		}
		JSONObject u = q.user();
		boolean right = q.p("answer", "").trim().equalsIgnoreCase(qn.getString("qc_answer"));
		if (!right && Store.num(u, "score") < WRONG_PAY) {
			return Json.status("no score", "积分不足");
		}
		st.insert("match_answers", null, Json.of("user_id", userId, "m_id", m.getString("m_id"), "q_no", String.valueOf(no),
				"right", right ? "1" : "0"));
		if (!right) {
			Store.add(u, "score", -WRONG_PAY);
			return Json.of("status", "answer wrong", "wrongPay", String.valueOf(WRONG_PAY), "score", u.getString("score"));
		}
		int got = rightCount(st, userId, m.getString("m_id"));
		if (got == qs.size()) {
			Store.add(u, "exp", Store.num(m, "exp"));
			Store.add(u, "score", Store.num(m, "score"));
		}
		return Json.of("status", "answer correct", "analyze", qn.getString("analyze"), "answer", qn.getString("qc_answer"),
				"username", u.getString("username"), "star", stars(m, got), "expchange", got == qs.size() ? m.getString("exp") : "0");
	}

	/** The user's result, their place among the match's players (1 = most right answers) and the players in order. */
	static JSONObject matchFinished(Req q) {
		Store st = q.store;
		JSONObject m = matchOf(q);
		if (m == null) {
			return Json.status("not exist", "比赛不存在");
		}
		String userId = uid(q);
		int mine = rightCount(st, userId, m.getString("m_id"));
		List<JSONObject> players = new ArrayList<>();
		for (JSONObject u : st.table("users")) {
			String id = u.getString("user_id");
			boolean played = id.equals(userId);
			for (JSONObject a : st.where("match_answers", "user_id", id)) {
				played |= m.getString("m_id").equals(a.getString("m_id"));
			}
			if (played) {
				players.add(u);
			}
		}
		players.sort((a, b) -> rightCount(st, b.getString("user_id"), m.getString("m_id")) - rightCount(st, a.getString("user_id"), m.getString("m_id")));
		int rank = 1;
		JSONArray top = new JSONArray();
		for (JSONObject u : players) {
			if (rightCount(st, u.getString("user_id"), m.getString("m_id")) > mine) {
				rank++;
			}
			top.add(Json.of("user_id", u.getString("user_id"), "username", u.getString("username"), "image_id", u.getString("image_id"),
					"see_answer_free_date", u.getString("see_answer_free_date"), "type", u.getString("type")));
		}
		String star = stars(m, mine);
		String exp = "0".equals(star) ? "0" : m.getString("exp");
		JSONObject o = Json.of("status", "0".equals(star) ? "failed" : "success", "star", star, "m_id", m.getString("m_id"),
				"right", String.valueOf(mine), "numq", m.getString("numq"), "exp", exp, "expchange", exp,
				"score", "0".equals(star) ? "0" : m.getString("score"), "pic", m.getString("pic") == null ? "" : m.getString("pic"),
				"allNum", String.valueOf(players.size()), "userMatchRank", String.valueOf(rank));
		for (String key : new String[] {"jisuan", "xiangxiang", "zhishi", "siwei", "guancha"}) {
			o.put(key, m.getString(key) == null ? "0" : m.getString(key));
		}
		o.put("getTopUser", top);
		return o;
	}

	static JSONObject cards(Store st, String userId, String type) {
		for (JSONObject c : st.where("match_cards", "user_id", userId)) {
			if (type.equals(c.getString("type"))) {
				return c;
			}
		}
		return st.insert("match_cards", null, Json.of("user_id", userId, "type", type, "num", "0"));
	}

	static JSONObject userCard(Req q) {
		String type = q.p("card", q.p("type", "tips_left"));
		JSONObject c = cards(q.store, uid(q), type);
		if (Store.num(c, "num") <= 0) {
			return Json.status("no card", "没有卡片");
		}
		return Json.of("status", "available", "cardnum", c.getString("num"));
	}

	/** A card costs CARD_PRICE coins (three times that for an answer card). */
	static JSONObject cardBuy(Req q) {
		String type = q.p("type", "tips_left");
		int price = "match_answer_left".equals(type) ? CARD_PRICE * 3 : CARD_PRICE;
		JSONObject u = q.user();
		if (Store.num(u, "score") < price) {
			return Json.status("scoreover", "积分不足");
		}
		Store.add(u, "score", -price);
		JSONObject c = cards(q.store, uid(q), type);
		Store.add(c, "num", 1);
		return Json.of("status", "success", "cardnum", c.getString("num"), "score", u.getString("score"));
	}

	/** Using a tip card shows the question's tip; an answer card shows the answer. */
	static JSONObject useCard(Req q) {
		String type = q.p("card", "tips_left");
		JSONObject c = cards(q.store, uid(q), type);
		if (Store.num(c, "num") <= 0) {
			return Json.status("no card", "没有卡片");
		}
		JSONObject m = matchOf(q);
		JSONObject qn = null;
		int no = Math.max(1, q.i("q_no", 1));
		if (m != null && no <= m.getJSONArray("questions").size()) {
			qn = q.store.find("questions", "q_id", m.getJSONArray("questions").getString(no - 1));
		}
		if (qn == null) {
			return Json.status("not exist", "题目不存在");
		}
		Store.add(c, "num", -1);
		boolean answer = "match_answer_left".equals(type);
		return Json.of("status", "success", "cardnum", c.getString("num"), "tip", qn.getString("qc_tips"),
				"tips", qn.getString("qc_tips"), "answer", answer ? qn.getString("qc_answer") : "",
				"process", answer ? qn.getString("analyze") : "");
	}

	// ---- special-topic matches

	static JSONObject zhuanti(Req q) {
		Store st = q.store;
		String k = q.p("k", "");
		String type = q.p("type", "");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : st.table("matches")) {
			if (!k.isEmpty() && !m.getString("name").contains(k)) {
				continue;
			}
			if (!type.isEmpty() && !"0".equals(type) && !"all".equals(type) && !type.equals(m.getString("type"))) {
				continue;
			}
			JSONObject v = new JSONObject(true);
			for (String key : m.keySet()) {
				if (!"questions".equals(key)) {
					v.put(key, m.get(key));
				}
			}
			v.put("numq", String.valueOf(m.getJSONArray("questions").size()));
			for (String key : new String[] {"jisuan", "xiangxiang", "zhishi", "siwei", "guancha"}) {
				v.putIfAbsent(key, "0");
			}
			v.put("ctime", m.getString("start_time"));
			v.put("pic", "");
			v.put("userMaxq", String.valueOf(q.user() == null ? 0 : rightCount(st, uid(q), m.getString("m_id"))));
			out.add(v);
		}
		JSONObject o = Json.page(out, "matches", q.i("page", 1), q.i("pagesize", 21));
		o.put("point", q.user() == null ? "0" : q.user().getString("score"));
		o.put("myUserRank", "0");
		return o;
	}
}

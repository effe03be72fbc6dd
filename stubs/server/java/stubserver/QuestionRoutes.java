/*
 * Stand-in for the app's server: answering questions. The next question of a category (filtered
 * by difficulty stars, default or newest order), one question by id, submitting an answer (checked
 * against the stored one; a right answer gives coins and experience, a wrong one costs coins),
 * tips, the answer and its analysis (free once answered or for an active VIP, else paid with
 * coins), praise, rating, favourites, the discussion of a question, reports, the wrong-question
 * book, inviting followed users and the share reward.
 * Tables: "questions" (seed), "answers" (user_id, q_id, answer, right), "comments" (type
 * "question", gt_id = q_id), "favorites" (user_id, q_id), "praises" (user_id, q_id; to_user_id and
 * qup_* for the owner's likes list), "paid" (user_id, q_id), "reports", "invites".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class QuestionRoutes {

	/** Coins for a right answer, lost for a wrong one; experience for a right answer. */
	static final int RIGHT_SCORE = 2, WRONG_SCORE = 2, RIGHT_EXP = 5;
	/** Price in coins of seeing an answer without VIP; VIP prices shown beside it. */
	static final String ANSWER_PAY = "10", MEMBER_PAY = "0", LIFE_PAY = "0";

	private QuestionRoutes() {
	}

	static void register(StubServer s) {
		s.route("/answer/getquestion", q -> next(q));
		s.route("/app/question", q -> {
			JSONObject qn = q.store.find("questions", "q_id", q.p("id"));
			return qn == null ? Json.err("题目不存在") : List.of(view(q.store, qn, q.user()).fluentPut("status", "success"));
		});
		s.route("/answer/getquestionnewp", q -> q.user() == null ? Json.guest() : tipsCheck(q));
		s.route("/index/showtips", q -> {
			JSONObject qn = q.store.find("questions", "q_id", q.p("q_id"));
			return qn == null ? Json.err("题目不存在") : Json.of("status", "success", "tips", qn.getString("qc_tips"));
		});
		s.route("/index/showanswernew", q -> q.user() == null ? Json.guest() : analysis(q, false));
		s.route("/index/showanswertrue", q -> q.user() == null ? Json.guest() : analysis(q, true));
		s.route("/index/payforshowanswer", q -> q.user() == null ? Json.guest() : pay(q));
		s.route("/index/commentdeal", q -> q.user() == null ? Json.guest() : commentDeal(q));
		s.route("/index/comment", q -> comments(q));
		s.route("/index/praise", q -> q.user() == null ? Json.guest() : praise(q));
		s.route("/index/reportsubmit", q -> {
			if (q.user() == null) {
				return Json.guest();
			}
			q.store.insert("reports", "r_id", Json.of("user_id", q.user().getString("user_id"), "url", q.p("url", ""),
					"type", q.p("type", ""), "text", q.p("text", ""), "ctime", Store.now()));
			return Json.ok("举报成功");
		});
		s.route("/index/showfavorite", q -> q.user() == null ? Json.guest() : favorites(q));
		s.route("/member/questionwrong", q -> q.user() == null ? Json.guest() : wrongBook(q));
		s.route("/index/usertop", q -> Json.of("status", "success", "cost", "100", "duration", "24"));
		s.route("/app/invitelist", q -> q.user() == null ? Json.guest() : inviteList(q));
		s.route("/app/invitequestion", q -> {
			if (q.user() == null) {
				return Json.guest();
			}
			q.store.insert("invites", null, Json.of("user_id", q.user().getString("user_id"), "q_id", q.p("question_id"),
					"fuserid", q.p("fuserid"), "ctime", Store.now()));
			return Json.ok("邀请成功");
		});
		s.route("/app/feedback", q -> feedback(q));
		s.route("/topic/", q -> topicTag(q));
	}

	/** Clear-doubts cost in coins when the user record names none. */
	static final int CLEAR_DOUBTS_COST = 20;

	/**
	 * Feedback on a question (wrong question, or "clear my doubt" for coins): the text needs 10
	 * characters; a clear-doubts request costs the user's clearDoubts coins and is refused with
	 * "scoreover" when the user has fewer.
	 */
	private static Object feedback(Req q) {
		String text = q.p("contents", "").trim();
		if (text.length() < 10) {
			return Json.err("内容至少10个字");
		}
		JSONObject u = q.user();
		if ("1".equals(q.p("cleardoubts", "0"))) {
			if (u == null) {
				return Json.guest();
			}
			int cost = u.getString("clearDoubts") == null ? CLEAR_DOUBTS_COST : Store.num(u, "clearDoubts");
			if (Store.num(u, "score") < cost) {
				return Json.status("scoreover", "学识不足");
			}
			Store.add(u, "score", -cost);
		}
		q.store.insert("feedback", "f_id", Json.of("user_id", u == null ? q.p("user_id", "") : u.getString("user_id"),
				"type", q.p("type", ""), "url", q.p("url", ""), "email", q.p("email", ""), "contents", text,
				"cleardoubts", q.p("cleardoubts", "0"), "pic", q.p("pic", "").isEmpty() ? "0" : "1", "ctime", Store.now()));
		return Json.ok("提交成功");
	}

	/** The question as the app reads it, with the viewer's own state. The answer is never sent. */
	static JSONObject view(Store st, JSONObject qn, JSONObject u) {
		JSONObject v = new JSONObject(true);
		for (String k : qn.keySet()) {
			if (!k.equals("qc_answer") && !k.equals("analyze")) {
				v.put(k, qn.get(k));
			}
		}
		// The answer screen adds a choice for each qc_choose_* field that is not "".
		for (char c = 'a'; c <= 'h'; c++) {
			v.putIfAbsent("qc_choose_" + c, "");
		}
		String id = qn.getString("q_id");
		JSONObject author = st.user(qn.getString("user_id"));
		v.put("username", author == null ? "" : author.getString("username"));
		v.put("status", "1");
		// A written question (出题) keeps its own kind: isopen / ishelp as stored.
		v.putIfAbsent("isopen", "0".equals(qn.getString("ischoose")) ? "0" : "1");
		v.putIfAbsent("ishelp", "0");
		v.put("answerStrNum", String.valueOf(qn.getString("qc_answer").length()));
		if ("0".equals(qn.getString("ischoose"))) {
			// A fill-in question offers its answer's characters among a few others to tap.
			java.util.TreeSet<String> letters = new java.util.TreeSet<>(List.of("1", "3", "5", "7"));
			for (char c : qn.getString("qc_answer").toCharArray()) {
				letters.add(String.valueOf(c));
			}
			v.put("select_answer", new ArrayList<>(letters));
		}
		// A written question (出题) keeps its [category, sub-category]; any other shows its category alone.
		v.putIfAbsent("tag_micro", List.of(qn.getString("category_main")));
		// The answer screen reads the question with Gson, which fills Questions' field tag_micros.
		v.put("tag_micros", v.get("tag_micro"));
		v.put("inspect_time", qn.getString("ctime"));
		v.put("right_ratio", String.valueOf(ratio(st, id)));
		v.put("praise", String.valueOf(st.where("praises", "q_id", id).size()));
		v.put("taolun", String.valueOf(questionComments(st, id).size()));
		v.put("ranknum", String.valueOf(st.where("ratings", "q_id", id).size()));
		String me = u == null ? null : u.getString("user_id");
		v.put("isPraise", has(st, "praises", me, id) ? "1" : "0");
		v.put("isFavorite", has(st, "favorites", me, id) ? "1" : "0");
		JSONObject mine = answerOf(st, me, id);
		v.put("isDone", mine == null ? "0" : "1");
		v.put("uqr_type", mine == null ? "0" : "1".equals(mine.getString("right")) ? "2" : "1");
		v.put("topicTag", List.of(Json.of("gtt_id", tagId(st, qn.getString("category_main")), "gtt_name", qn.getString("category_main"))));
		return v;
	}

	/** A question's topic tag is its main category; the tag id is the category's place (from 1) in the sorted list of categories. */
	static String tagId(Store st, String category) {
		java.util.TreeSet<String> all = new java.util.TreeSet<>();
		for (JSONObject qn : st.table("questions")) {
			all.add(qn.getString("category_main"));
		}
		return String.valueOf(all.headSet(category).size() + 1);
	}

	/** /topic/{gtt_id}/: the questions that share a topic tag, 30 a page, sort new (newest first) or hot (most praised). */
	private static Object topicTag(Req q) {
		String id = q.path.replaceAll("^/topic/", "").replaceAll("/.*$", "");
		String name = null;
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject qn : q.store.table("questions")) {
			if (id.equals(tagId(q.store, qn.getString("category_main")))) {
				name = qn.getString("category_main");
				list.add(view(q.store, qn, q.user()));
			}
		}
		if (name == null) {
			return Json.err("标签不存在");
		}
		Comparator<JSONObject> byId = Comparator.comparingLong(o -> Long.parseLong(o.getString("q_id")));
		list.sort("hot".equals(q.p("sort")) ? Comparator.comparingInt((JSONObject o) -> Store.num(o, "praise")).reversed().thenComparing(byId.reversed())
				: byId.reversed());
		int page = Math.max(1, q.i("page", 1)), size = Math.max(1, q.i("pagesize", 30));
		List<JSONObject> out = list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
		return Json.of("status", "success", "gtt_id", id, "gtt_name", name, "questions", new ArrayList<>(out),
				"nummax", String.valueOf(list.size()));
	}

	/** Percent of right answers (100 when nobody answered yet). */
	static int ratio(Store st, String qId) {
		List<JSONObject> all = st.where("answers", "q_id", qId);
		if (all.isEmpty()) {
			return 100;
		}
		int right = 0;
		for (JSONObject a : all) {
			right += "1".equals(a.getString("right")) ? 1 : 0;
		}
		return right * 100 / all.size();
	}

	/** Difficulty stars as the app shows them: the lower the right ratio, the more stars. */
	static int stars(Store st, String qId) {
		int r = ratio(st, qId);
		return r < 20 ? 5 : r < 40 ? 4 : r < 60 ? 3 : r < 80 ? 2 : 1;
	}

	static boolean has(Store st, String table, String userId, String qId) {
		for (JSONObject r : st.where(table, "q_id", qId)) {
			if (userId != null && userId.equals(r.getString("user_id"))) {
				return true;
			}
		}
		return false;
	}

	static JSONObject answerOf(Store st, String userId, String qId) {
		for (JSONObject a : st.where("answers", "q_id", qId)) {
			if (userId != null && userId.equals(a.getString("user_id"))) {
				return a;
			}
		}
		return null;
	}

	/** The next question after q_id in the category or sub-category tag (all when empty; a 推荐分类 tile's "category-name" stands for its category, as the answer screen reads it), wrapping round. */
	private static Object next(Req q) {
		String tag = q.p("tag", "");
		try {
			// The answer screen sends the tag URL-encoded in GBK; "全部题目" stands for all questions.
			tag = java.net.URLDecoder.decode(tag, "GBK").split("-")[0];
		} catch (Exception e) {
			// kept as sent
		}
		if ("全部题目".equals(tag)) {
			tag = "";
		}
		List<String> wanted = q.all("star[]");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject qn : q.store.table("questions")) {
			JSONArray sub = qn.getJSONArray("tag_micro"); // a contributed question's [category, sub-category]
			if (!tag.isEmpty() && !tag.equals(qn.getString("category_main")) && (sub == null || !sub.contains(tag))) {
				continue;
			}
			if (!wanted.isEmpty() && !wanted.contains(String.valueOf(stars(q.store, qn.getString("q_id"))))) {
				continue;
			}
			// qtype 2: open questions only, 3: help questions only (read as the answer screen does: ishelp before isopen).
			String kind = "1".equals(qn.getString("ishelp")) ? "3" : "1".equals(qn.getString("isopen")) ? "2" : "1";
			if (!"1".equals(q.p("qtype", "1")) && !kind.equals(q.p("qtype"))) {
				continue;
			}
			list.add(qn);
		}
		if (list.isEmpty()) {
			return new JSONArray();
		}
		Comparator<JSONObject> byId = Comparator.comparingLong(o -> Long.parseLong(o.getString("q_id")));
		list.sort("new".equals(q.p("sort")) ? byId.reversed() : byId);
		long from;
		try {
			from = Long.parseLong(q.p("q_id", "0"));
		} catch (NumberFormatException e) {
			from = 0;
		}
		JSONObject pick = list.get(0);
		for (JSONObject qn : list) {
			long id = Long.parseLong(qn.getString("q_id"));
			if ("new".equals(q.p("sort")) ? id < from : id > from) {
				pick = qn;
				break;
			}
		}
		return List.of(view(q.store, pick, q.user()));
	}

	/** May the user see the answer for free: answered it, paid for it, or an active VIP. */
	static boolean free(Store st, JSONObject u, String qId) {
		String me = u.getString("user_id");
		if (answerOf(st, me, qId) != null || has(st, "paid", me, qId)) {
			return true;
		}
		String date = u.getString("see_answer_free_date");
		return date != null && !"0000-00-00".equals(date) && date.compareTo(Store.today()) >= 0;
	}

	private static JSONObject prices() {
		return Json.of("answerpay", ANSWER_PAY, "memberpay", MEMBER_PAY, "lifeMemberpay", LIFE_PAY, "paytype", "answerpay");
	}

	private static Object tipsCheck(Req q) {
		if (Store.silenced(q.user())) {
			return Json.status("silent", "你已被禁言");
		}
		JSONObject o = prices();
		o.put("status", free(q.store, q.user(), q.p("q_id")) ? "show" : "buy");
		return o;
	}

	/** showanswernew: "show" when free; else the question's type, stars and the prices (the unlock dialog reads "pay"). showanswertrue: the answer. */
	private static Object analysis(Req q, boolean reveal) {
		JSONObject qn = q.store.find("questions", "q_id", q.p("q_id"));
		if (qn == null) {
			return Json.err("题目不存在");
		}
		boolean free = free(q.store, q.user(), qn.getString("q_id"));
		if (!reveal) {
			if (free) {
				return Json.of("status", "show");
			}
			JSONObject o = prices();
			o.put("status", "success");
			o.put("type", qn.getString("type"));
			o.put("star", String.valueOf(stars(q.store, qn.getString("q_id"))));
			o.put("pay", ANSWER_PAY);
			o.put("myScore", q.user().getString("score"));
			return o;
		}
		if (!free) {
			JSONObject o = prices();
			o.put("status", "buy");
			return o;
		}
		// The answer dialog (ResultHandler) reads the analysis as "explanation".
		return Json.of("status", "success", "answer", qn.getString("qc_answer"), "qc_answer", qn.getString("qc_answer"),
				"analyze", qn.getString("analyze"), "explanation", qn.getString("analyze"), "q_id", qn.getString("q_id"));
	}

	private static Object pay(Req q) {
		JSONObject u = q.user();
		String qId = q.p("q_id");
		if (free(q.store, u, qId)) {
			return Json.ok();
		}
		int price = Integer.parseInt(ANSWER_PAY);
		if (Store.num(u, "score") < price) {
			return Json.status("scoreover", "金币不足");
		}
		Store.add(u, "score", -price);
		q.store.insert("paid", null, Json.of("user_id", u.getString("user_id"), "q_id", qId));
		return Json.of("status", "success", "myScore", u.getString("score"));
	}

	private static Object commentDeal(Req q) {
		JSONObject u = q.user();
		String action = q.p("action", "");
		String id = q.p("id");
		if ("topic".equals(q.p("type")) && action.startsWith("collect")) {
			return GroupRoutes.collectTopic(q);
		}
		switch (action) {
			case "comment":
				return "1".equals(q.p("isanswer")) ? answer(q, u, id, q.p("context", "")) : addComment(q, u, id);
			case "collect":
				if (!has(q.store, "favorites", u.getString("user_id"), id)) {
					q.store.insert("favorites", null, Json.of("user_id", u.getString("user_id"), "q_id", id, "ctime", Store.now()));
					q.store.bumpTask(u, "collect");
				}
				return Json.ok();
			case "collect_delete":
				q.store.table("favorites").removeIf(f -> id.equals(f.getString("q_id")) && u.getString("user_id").equals(f.getString("user_id")));
				return Json.ok();
			case "vote": {
				JSONObject c = q.store.find("comments", "c_id", id);
				if (c == null) {
					return Json.err("评论不存在");
				}
				Store.add(c, "vote", 1);
				return Json.of("status", "success", "vote", c.getString("vote"));
			}
			case "delete":
				q.store.table("comments").removeIf(c -> id.equals(c.getString("c_id")) && u.getString("user_id").equals(c.getString("from_user_id")));
				return Json.ok();
			default:
				return Json.err("unknown action " + action);
		}
	}

	/** Checks an answer against the stored one (letters without case, text trimmed). */
	private static Object answer(Req q, JSONObject u, String qId, String given) {
		JSONObject qn = q.store.find("questions", "q_id", qId);
		if (qn == null) {
			return Json.err("题目不存在");
		}
		if (Store.silenced(u)) {
			return Json.status("silent", "你已被禁言");
		}
		if (answerOf(q.store, u.getString("user_id"), qId) != null) {
			return Json.status("repeat", "你已经答过这道题了");
		}
		boolean right = qn.getString("qc_answer").trim().equalsIgnoreCase(given.trim());
		q.store.insert("answers", null, Json.of("user_id", u.getString("user_id"), "q_id", qId, "answer", given,
				"right", right ? "1" : "0", "ctime", Store.now()));
		if (right) {
			int ahead = ahead(q.store, u);
			Store.add(u, "score", RIGHT_SCORE);
			Store.add(u, "exp", RIGHT_EXP);
			Store.add(u, "ua_correct_num", 1);
			q.store.bumpTask(u, "ansright1");
			// The score dialog also shows what the answer adds to each of the five abilities (the
			// one named in the question's category: 5, as the profile counts a right answer) and
			// the places the user climbed (by experience, then coins).
			JSONObject r = Json.of("status", "success", "score", String.valueOf(RIGHT_SCORE), "exp", String.valueOf(RIGHT_EXP),
					"myScore", u.getString("score"), "myExp", u.getString("exp"), "rightnum", u.getString("ua_correct_num"),
					"rank", String.valueOf(ahead - ahead(q.store, u)));
			String category = qn.getString("category_main");
			for (int i = 0; i < ABILITIES.length; i++) {
				r.put(ABILITIES[i], category != null && category.contains(ABILITY_WORDS[i]) ? "5" : "0");
			}
			return r;
		}
		Store.add(u, "score", -Math.min(WRONG_SCORE, Store.num(u, "score")));
		Store.add(u, "ua_wrong_num", 1);
		return Json.of("status", "wrong", "score", String.valueOf(WRONG_SCORE), "myScore", u.getString("score"));
	}

	/** The answer reply's ability keys in the order of the user fields ua_type1..5, and the word of a category that trains each. */
	static final String[] ABILITIES = {"jisuan", "zhishi", "xiangxiang", "siwei", "guancha"};
	static final String[] ABILITY_WORDS = {"计算", "知识", "想象", "推理", "观察"};

	/** The number of users ahead of u: more experience, or as much and more coins. */
	static int ahead(Store st, JSONObject u) {
		int n = 0;
		for (JSONObject o : st.table("users")) {
			int exp = Store.num(o, "exp") - Store.num(u, "exp");
			n += exp > 0 || exp == 0 && Store.num(o, "score") > Store.num(u, "score") ? 1 : 0;
		}
		return n;
	}

	private static Object addComment(Req q, JSONObject u, String qId) {
		if (q.store.find("questions", "q_id", qId) == null) {
			return Json.err("题目不存在");
		}
		String text = q.p("context", "").trim();
		if (text.isEmpty()) {
			return Json.err("内容不能为空");
		}
		JSONObject c = q.store.insert("comments", "c_id", Json.of("type", "question", "gt_id", qId,
				"from_user_id", u.getString("user_id"), "to_user_id", q.p("to_userid", q.p("to_user_id", "")), "context", text,
				"layer", String.valueOf(questionComments(q.store, qId).size() + 1), "ctime", Store.now(), "vote", "0", "isread", "0"));
		q.store.bumpTask(u, "comment");
		// WriteCommentResultCallback keeps the first element of "comments"; the discussion screen
		// puts it at the top after formatting ctime from epoch seconds.
		JSONObject v = new JSONObject(true);
		v.putAll(c);
		v.put("q_id", qId);
		v.putAll(q.store.brief(u));
		v.put("signature", u.getString("signature"));
		v.put("from_user_id", u.getString("user_id"));
		v.put("ctime", Store.epoch(c.getString("ctime")));
		v.put("isPraise", "0");
		v.put("status", "0");
		v.put("reply_content", "");
		return Json.of("status", "success", "c_id", c.getString("c_id"), "comments", List.of(v));
	}

	static List<JSONObject> questionComments(Store st, String qId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : st.where("comments", "gt_id", qId)) {
			if ("question".equals(c.getString("type"))) {
				out.add(c);
			}
		}
		return out;
	}

	/** The discussion of a question, ordered by ctime or vote, asc or desc, one page. */
	private static Object comments(Req q) {
		String qId = q.p("id", q.p("q_id"));
		List<JSONObject> list = questionComments(q.store, qId);
		String order = q.p("order", "ctime");
		Comparator<JSONObject> cmp = "vote".equals(order)
				? Comparator.comparingInt(c -> Store.num(c, "vote"))
				: Comparator.comparing(c -> c.getString("ctime"));
		list.sort("asc".equals(q.p("by")) ? cmp : cmp.reversed());
		int page = Math.max(1, q.i("page", 1)), size = Math.max(1, q.i("pagesize", 10));
		List<JSONObject> out = new ArrayList<>();
		for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
			JSONObject c = list.get(i);
			JSONObject v = new JSONObject(true);
			v.putAll(c);
			v.put("q_id", qId);
			JSONObject from = q.store.user(c.getString("from_user_id"));
			if (from != null) {
				v.putAll(q.store.brief(from));
				v.put("signature", from.getString("signature"));
			}
			v.put("from_user_id", c.getString("from_user_id"));
			v.put("type", c.getString("type"));
			// The discussion shows a comment's text when its status is "0" (else: its author is silenced).
			v.put("status", Store.silenced(from) ? "1" : "0");
			v.putIfAbsent("reply_content", "");
			out.add(v);
		}
		JSONObject qn = q.store.find("questions", "q_id", qId);
		if (qn == null) {
			return Json.err("题目不存在");
		}
		return Json.of("status", "success", "comments", out, "page", String.valueOf(page), "pagesize", String.valueOf(size),
				"nummax", String.valueOf(list.size()), "pagemax", String.valueOf(Math.max(1, (list.size() + size - 1) / size)),
				"questionss", List.of(view(q.store, qn, q.user())));
	}

	/** q_id + type: praise or take it back; id + value: rate the question (1 to 5 stars). */
	private static Object praise(Req q) {
		if ("topic".equals(q.p("type"))) {
			return GroupRoutes.praiseTopic(q);
		}
		JSONObject u = q.user();
		String me = u.getString("user_id");
		if (q.p("value") != null) {
			q.store.table("ratings").removeIf(r -> me.equals(r.getString("user_id")) && q.p("id").equals(r.getString("q_id")));
			q.store.insert("ratings", null, Json.of("user_id", me, "q_id", q.p("id"), "value", q.p("value")));
			return Json.ok("评分成功");
		}
		String qId = q.p("q_id");
		if (q.store.find("questions", "q_id", qId) == null) {
			return Json.err("题目不存在");
		}
		boolean had = has(q.store, "praises", me, qId);
		if (had) {
			q.store.table("praises").removeIf(p -> me.equals(p.getString("user_id")) && qId.equals(p.getString("q_id")));
		} else {
			JSONObject qn = q.store.find("questions", "q_id", qId);
			q.store.insert("praises", "qup_id", Json.of("user_id", me, "q_id", qId, "from_user_id", me, "to_user_id", qn.getString("user_id"),
					"qup_user_id", me, "qup_touser_id", qn.getString("user_id"), "qup_q_id", qId, "qup_type", "question",
					"qup_context", qn.getString("qc_context"), "qup_time", Store.now(), "isread", "0"));
			q.store.bumpTask(u, "praise");
		}
		return Json.of("status", "success", "isPraise", had ? "0" : "1", "praise", String.valueOf(q.store.where("praises", "q_id", qId).size()));
	}

	private static Object favorites(Req q) {
		if ("topic".equals(q.p("collect_type"))) {
			return GroupRoutes.topicFavorites(q);
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject f : q.store.where("favorites", "user_id", q.user().getString("user_id"))) {
			JSONObject qn = q.store.find("questions", "q_id", f.getString("q_id"));
			if (qn != null) {
				JSONObject v = view(q.store, qn, q.user());
				v.put("collect_time", f.getString("ctime"));
				out.add(v);
			}
		}
		return page(q, out);
	}

	/** The user's wrongly answered questions (type "1"), or all the questions answered (type "0", recently viewed); tag filters by category. */
	private static Object wrongBook(Req q) {
		List<JSONObject> out = new ArrayList<>();
		String tag = q.p("tag", "");
		for (JSONObject a : q.store.where("answers", "user_id", q.user().getString("user_id"))) {
			JSONObject qn = q.store.find("questions", "q_id", a.getString("q_id"));
			if (("0".equals(a.getString("right")) || "0".equals(q.p("type", ""))) && qn != null && (tag.isEmpty() || tag.equals(qn.getString("category_main")))) {
				JSONObject v = view(q.store, qn, q.user());
				v.put("my_answer", a.getString("answer"));
				out.add(v);
			}
		}
		return page(q, out);
	}

	private static JSONObject page(Req q, List<JSONObject> all) {
		int page = Math.max(1, q.i("page", 1)), size = Math.max(1, q.i("pagesize", 20));
		List<JSONObject> out = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
		// CollectQuesInfo (the favourite list and the wrong-question book) is filled through its
		// setter setQuestions, so the list goes under "questions".
		return Json.of("status", "success", "questions", new ArrayList<>(out), "page", String.valueOf(page),
				"pagesize", String.valueOf(size), "nummax", String.valueOf(all.size()),
				"pagemax", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
	}

	/** The users the viewer follows, each marked whether already invited to this question. */
	/** The users I already invited to answer question_id (the invite screen marks them as invited). */
	private static Object inviteList(Req q) {
		String me = q.user().getString("user_id");
		String qId = q.p("question_id");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject i : q.store.where("invites", "q_id", qId)) {
			if (me.equals(i.getString("user_id"))) {
				out.add(Json.of("uqi_fuserid", i.getString("fuserid"), "uqi_qid", qId, "uqi_userid", me));
			}
		}
		return Json.of("status", "success", "invitelist", out);
	}
}

/*
 * Stand-in for the app's server: quizzes / psychological tests and the OTF high-IQ exam.
 * Quizzes come from the seed table "quizzes"; the OTF exam keeps its state per user in the table
 * "otf" (status notjoined/process/finish/pass/fail, answers, the day a retake is allowed). The exam
 * fee is paid with the coins ("score") the user earned or with an exam ticket; nothing here makes
 * a user VIP.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class QuizRoutes {

	/** Coins the OTF exam costs. */
	static final int OTF_FEE = 1998;
	/** Number of OTF exam questions and the IQ needed to pass. */
	static final int OTF_QUESTIONS = 30;
	static final int OTF_PASS = 135;
	/** Days to wait before a retake. */
	static final int OTF_WAIT_DAYS = 7;

	private QuizRoutes() {
	}

	static void register(StubServer s) {
		s.route("/quiz/index", QuizRoutes::quizIndex);
		s.route("/quiz/", QuizRoutes::quizSearch);
		s.route("/quiz", QuizRoutes::quizSearch);
		s.route("/quiz/question/", QuizRoutes::quizQuestion);
		s.route("/quiz/quizresult/", QuizRoutes::quizResult);
		s.route("/quiz/seeanswerpay", QuizRoutes::seeAnswer);
		s.route("/quiz/seeanswer", QuizRoutes::seeAnswerQuestion);
		s.route("/app/getsearchhot", q -> Json.of("status", "success", "key", "观察,数学,智商,性格"));
		s.route("/app/otf", QuizRoutes::otfStatus);
		s.route("/vip/payforexam", QuizRoutes::otfPay);
		s.route("/vip/newvip", QuizRoutes::otfBegin);
		s.route("/app/otfq", QuizRoutes::otfQuestion);
		s.route("/app/otfsubans", QuizRoutes::otfSubmit);
		s.route("/vip/examcomplete", QuizRoutes::otfComplete);
		s.route("/vip/reexam", QuizRoutes::otfRetake);
		s.route("/app/otfmember", QuizRoutes::otfMembers);
		s.route("/app/otfuser", QuizRoutes::otfUser);
		s.route("/app/otfsearch", QuizRoutes::otfSearch);
	}

	// ---- quizzes

	static JSONObject quizView(JSONObject r) {
		JSONObject v = new JSONObject(true);
		for (String k : new String[] {"q_id", "q_title", "q_description", "q_type", "q_tag", "q_score", "q_level", "q_user_num", "show_answer", "q_publish_time"}) {
			v.put(k, r.getString(k));
		}
		v.put("q_pic", r.getString("q_pic") == null ? "" : r.getString("q_pic"));
		v.put("q_question_num", r.getString("q_question_num"));
		v.put("question_num", r.getString("q_question_num"));
		v.put("q_finish_time", String.valueOf(Math.max(1, Store.num(r, "q_question_num"))));
		return v;
	}

	static Object quizIndex(Req q) {
		String tag = q.p("tag", "");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : q.store.table("quizzes")) {
			if (tag.isEmpty() || tag.equals(r.getString("q_tag")) || tag.equals(r.getString("tag"))) {
				out.add(quizView(r));
			}
		}
		if ("new".equals(q.p("order"))) {
			out.sort((a, b) -> b.getString("q_publish_time").compareTo(a.getString("q_publish_time")));
		} else if ("hot".equals(q.p("order"))) {
			out.sort((a, b) -> Store.num(b, "q_user_num") - Store.num(a, "q_user_num"));
		}
		if (out.isEmpty()) {
			// the test list takes any "success" page's first quiz for its header: a kind without quizzes is no success
			return Json.err("暂无测试");
		}
		JSONObject o = Json.page(out, "quiz", q.i("page", 1), q.i("pagesize", 20));
		o.put("pagemax", String.valueOf(Math.max(1, Store.num(o, "pagemax"))));
		return o;
	}

	static Object quizSearch(Req q) {
		String k = q.p("k", "").trim();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : q.store.table("quizzes")) {
			if (!k.isEmpty() && (r.getString("q_title").contains(k) || String.valueOf(r.getString("q_tag")).contains(k))) {
				out.add(quizView(r));
			}
		}
		JSONObject o = Json.page(out, "quiz", q.i("page", 1), q.i("pagesize", 20));
		o.put("pagemax", String.valueOf(Math.max(1, Store.num(o, "pagemax"))));
		return o;
	}

	/** The quiz id in a path like /quiz/question/12.html. */
	static String pathId(Req q) {
		String last = q.path.substring(q.path.lastIndexOf('/') + 1);
		int dot = last.indexOf('.');
		return dot < 0 ? last : last.substring(0, dot);
	}

	/**
	 * One question of a quiz: "question" is the question number (1 for the first). The answer
	 * (AnswerQuizHandler, SeeQuizAnsActivity) holds the number, the list of question numbers and
	 * "quiz_question" as JSON text with the options as plain strings and the right option number.
	 */
	static Object quizQuestion(Req q) {
		JSONObject quiz = q.store.find("quizzes", "q_id", pathId(q));
		if (quiz == null) {
			return Json.err("没有这个测试");
		}
		return quizQuestion(q, quiz);
	}

	static Object quizQuestion(Req q, JSONObject quiz) {
		JSONArray items = quiz.getJSONArray("items");
		int no = q.i("question", 1);
		if (no > items.size()) {
			return Json.status("finished", null);
		}
		JSONObject item = items.getJSONObject(no - 1);
		JSONArray list = new JSONArray();
		for (int i = 1; i <= items.size(); i++) {
			list.add(String.valueOf(i));
		}
		String right = String.valueOf(item.getString("answer").charAt(0) - 'A' + 1);
		JSONObject question = Json.of("qq_id", String.valueOf(no), "qq_type", "1", "qq_context", item.getString("title"),
				"qq_options", item.getJSONArray("choose"), "qq_answer", right, "qq_explain", "");
		JSONObject o = Json.ok();
		o.put("type", quiz.getString("q_type"));
		o.put("timecount", "no");
		o.put("question", String.valueOf(no));
		o.put("quiz", quizView(quiz));
		o.put("question_list", list);
		o.put("quiz_question", Json.write(question));
		return o;
	}

	/**
	 * Scores the answers, sent as cookies quiz_answer[n]=k (k = option number, 1 for A). The
	 * answer has the score in "point", the score bands in "quiz_rank" with how many users fell in
	 * each, and four other quizzes in "recommendQuiz" (repeated when the store has fewer).
	 */
	static Object quizResult(Req q) {
		JSONObject quiz = q.store.find("quizzes", "q_id", pathId(q));
		if (quiz == null) {
			return Json.err("没有这个测试");
		}
		JSONArray items = quiz.getJSONArray("items");
		int right = 0;
		StringBuilder ans = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			List<String> c = q.cookies("quiz_answer[" + (i + 1) + "]");
			String letter = c.isEmpty() ? "-" : String.valueOf((char) ('A' + Integer.parseInt(c.get(0)) - 1));
			ans.append(letter);
			if (letter.equalsIgnoreCase(items.getJSONObject(i).getString("answer"))) {
				right++;
			}
		}
		int score = items.isEmpty() ? 0 : right * 100 / items.size();
		Store.add(quiz, "q_user_num", 1);
		JSONObject u = q.user();
		q.store.insert("quiz_results", "r_id", Json.of("q_id", quiz.getString("q_id"), "user_id", u == null ? "" : u.getString("user_id"),
				"score", String.valueOf(score), "answer", ans.toString()));
		JSONArray ranks = new JSONArray();
		int[][] bands = {{0, 59}, {60, 89}, {90, 100}};
		String[] words = {"还需努力", "不错", "很棒"};
		for (int b = 0; b < bands.length; b++) {
			int n = 0;
			for (JSONObject r : q.store.where("quiz_results", "q_id", quiz.getString("q_id"))) {
				int sc = Store.num(r, "score");
				if (sc >= bands[b][0] && sc <= bands[b][1]) {
					n++;
				}
			}
			ranks.add(Json.of("qr_id", String.valueOf(b + 1), "qr_quiz_id", quiz.getString("q_id"), "qr_min_point", String.valueOf(bands[b][0]),
					"qr_max_point", String.valueOf(bands[b][1]), "qr_rank", words[b], "qr_user_num", String.valueOf(n)));
		}
		List<JSONObject> others = new ArrayList<>();
		for (JSONObject r : q.store.table("quizzes")) {
			if (!r.getString("q_id").equals(quiz.getString("q_id"))) {
				others.add(quizView(r));
			}
		}
		JSONArray similar = new JSONArray();
		for (int i = 0; !others.isEmpty() && i < 4; i++) {
			similar.add(others.get(i % others.size()));
		}
		return Json.of("status", "success", "point", String.valueOf(score), "right", String.valueOf(right), "all", String.valueOf(items.size()),
				"show_answer", "1".equals(quiz.getString("show_answer")) ? "true" : "false", "quiz", quizView(quiz),
				"finish_time", "", "quiz_rank", ranks, "recommendQuiz", similar);
	}

	/**
	 * Seeing the answers of a quiz (one whose show_answer is "1") needs a login and costs the
	 * quiz's q_score in coins, once per user: 80% while the user's see_answer_free_date has not
	 * passed, half for the lifelong date 2038-01-01 (the tiers QuizResultCallback shows). The
	 * first request of a user who has not bought them answers "nopay" with the full price in
	 * "score"; the same request again within two minutes (the dialog's pay button sends it) pays,
	 * or answers "noscore".
	 */
	static Object seeAnswer(Req q) {
		JSONObject quiz = q.store.find("quizzes", "q_id", q.p("q_id", q.p("id")));
		if (quiz == null) {
			return Json.status("notexist", "没有这个测试");
		}
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		if (!"1".equals(quiz.getString("show_answer"))) {
			return Json.err("这个测试不公开答案");
		}
		int full = Store.num(quiz, "q_score");
		JSONObject bought = boughtAnswers(q, u, quiz);
		if (full <= 0 || "paid".equals(bought.getString("state"))) {
			return Json.ok();
		}
		long offered = bought.getLongValue("offered_at");
		if (offered == 0 || System.currentTimeMillis() - offered > 120_000L) {
			bought.put("offered_at", System.currentTimeMillis());
			return Json.of("status", "nopay", "score", String.valueOf(full));
		}
		String date = u.getString("see_answer_free_date");
		int price = "2038-01-01".equals(date) ? full / 2
				: date != null && !"0000-00-00".equals(date) && date.compareTo(Store.today()) >= 0 ? full * 8 / 10 : full;
		if (Store.num(u, "score") < price) {
			return Json.of("status", "noscore", "score", String.valueOf(price));
		}
		Store.add(u, "score", -price);
		bought.put("state", "paid");
		bought.remove("offered_at");
		return Json.of("status", "success", "score", String.valueOf(price));
	}

	static JSONObject boughtAnswers(Req q, JSONObject u, JSONObject quiz) {
		for (JSONObject r : q.store.where("quiz_answers_bought", "q_id", quiz.getString("q_id"))) {
			if (u.getString("user_id").equals(r.getString("user_id"))) {
				return r;
			}
		}
		return q.store.insert("quiz_answers_bought", null, Json.of("q_id", quiz.getString("q_id"), "user_id", u.getString("user_id"), "state", ""));
	}

	/** One question of a quiz with its right answer (SeeQuizAnsActivity), once the answers are bought. */
	static Object seeAnswerQuestion(Req q) {
		JSONObject quiz = q.store.find("quizzes", "q_id", q.p("q_id"));
		JSONObject u = q.user();
		if (quiz == null || u == null) {
			return quiz == null ? Json.status("notexist", "没有这个测试") : Json.guest();
		}
		if (Store.num(quiz, "q_score") > 0 && !"paid".equals(boughtAnswers(q, u, quiz).getString("state"))) {
			return Json.status("nopay", null);
		}
		return quizQuestion(q, quiz);
	}

	// ---- OTF exam

	static JSONObject otfState(Req q, JSONObject u) {
		JSONObject st = q.store.find("otf", "user_id", u.getString("user_id"));
		if (st == null) {
			st = q.store.insert("otf", null, Json.of("user_id", u.getString("user_id"), "status", "notjoined", "challengeLeft", "0"));
		}
		return st;
	}

	static int passNum(Req q) {
		int n = 0;
		for (JSONObject r : q.store.table("otf")) {
			if ("pass".equals(r.getString("status"))) {
				n++;
			}
		}
		return n;
	}

	static Object otfStatus(Req q) {
		JSONObject o = Json.of("scorepay", String.valueOf(OTF_FEE), "otfpay", String.valueOf(OTF_FEE),
				"allNum", String.valueOf(q.store.table("otf").size()), "passNum", String.valueOf(passNum(q)));
		JSONObject u = q.user();
		if (u == null) {
			o.put("status", "guest");
			o.put("challengeLeft", "0");
			return o;
		}
		JSONObject st = otfState(q, u);
		o.put("status", st.getString("status"));
		o.put("challengeLeft", st.getString("challengeLeft"));
		return o;
	}

	/** paytype 1 = coins, 2 = an exam ticket. */
	static Object otfPay(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		JSONObject st = otfState(q, u);
		if ("process".equals(st.getString("status"))) {
			return Json.status("joined", null);
		}
		if (!"notjoined".equals(st.getString("status")) && !retakeAllowed(st)) {
			return Json.err("还不能重考");
		}
		if ("2".equals(q.p("paytype"))) {
			if (Store.num(st, "challengeLeft") < 1) {
				return Json.status("no card", null);
			}
			Store.add(st, "challengeLeft", -1);
		} else if ("1".equals(q.p("paytype"))) {
			if (Store.num(u, "score") < OTF_FEE) {
				return Json.status("no score", null);
			}
			Store.add(u, "score", -OTF_FEE);
		} else {
			return Json.status("pay wrong", null);
		}
		st.put("status", "process");
		st.put("answers", new JSONObject());
		st.put("started", String.valueOf(System.currentTimeMillis()));
		return Json.ok();
	}

	/** Opens the paid exam paper to a user with a verified address; nothing about the user's membership changes. */
	static Object otfBegin(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		if (!"process".equals(otfState(q, u).getString("status"))) {
			return Json.status("not joined", null);
		}
		// an address changed and not yet verified by its mail ("emailcheck" 0) keeps the user out
		return "0".equals(u.getString("emailcheck")) ? Json.status("notemail", null) : Json.ok();
	}

	/** The exam questions are the seed questions with choices, repeated up to 30 pages. */
	static List<JSONObject> otfPool(Req q) {
		List<JSONObject> pool = new ArrayList<>();
		for (JSONObject r : q.store.table("questions")) {
			if ("1".equals(r.getString("ischoose"))) {
				pool.add(r);
			}
		}
		return pool;
	}

	static Object otfQuestion(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		JSONObject st = otfState(q, u);
		if (!"process".equals(st.getString("status"))) {
			return Json.status("not joined", null);
		}
		List<JSONObject> pool = otfPool(q);
		// OTFAnsQuesActivity.loadQuestions sends the page number as "question".
		int page = Math.max(1, Math.min(OTF_QUESTIONS, q.i("question", q.i("page", 1))));
		JSONObject src = pool.get((page - 1) % pool.size());
		JSONObject answers = st.getJSONObject("answers");
		String mine = answers.getString(String.valueOf(page));
		JSONArray opts = new JSONArray();
		for (String k : new String[] {"a", "b", "c", "d"}) {
			String c = src.getString("qc_choose_" + k);
			if (c != null) {
				int n = opts.size() + 1;
				opts.add(Json.of("context", c, "select", String.valueOf(n).equals(mine) ? "true" : "false"));
			}
		}
		JSONArray list = new JSONArray();
		for (int i = 1; i <= OTF_QUESTIONS; i++) {
			String a = answers.getString(String.valueOf(i));
			list.add(Json.of("vuq_question_id", String.valueOf(i), "vuq_answer", a == null ? "0" : a));
		}
		long left = Math.max(0, 3600_000L - (System.currentTimeMillis() - Long.parseLong(st.getString("started"))));
		JSONObject o = Json.ok();
		o.put("question_id", String.valueOf(page));
		o.put("left_min", String.valueOf(left / 60000));
		o.put("left_sec", String.valueOf(left / 1000 % 60));
		o.put("question_list", list);
		o.put("vip_question", Json.of("vq_context", src.getString("qc_context"), "vuq_id", String.valueOf(page), "vq_options", opts));
		return o;
	}

	/**
	 * Stores one answer: subquestion = the page's vuq_id, answer = the choice number (1 for A);
	 * finish=1 hands the paper in.
	 */
	static Object otfSubmit(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		JSONObject st = otfState(q, u);
		if (!"process".equals(st.getString("status"))) {
			return Json.status("not joined", null);
		}
		String id = q.p("subquestion");
		String ans = q.p("answer");
		if (id != null && ans != null) {
			st.getJSONObject("answers").put(id, ans);
		}
		if ("1".equals(q.p("finish")) || "finish".equals(q.p("type"))) {
			finish(q, st);
		}
		return Json.ok();
	}

	static void finish(Req q, JSONObject st) {
		List<JSONObject> pool = otfPool(q);
		JSONObject answers = st.getJSONObject("answers");
		int right = 0;
		for (int i = 1; i <= OTF_QUESTIONS; i++) {
			JSONObject src = pool.get((i - 1) % pool.size());
			String a = answers.getString(String.valueOf(i));
			if (a != null && !"0".equals(a) && String.valueOf((char) ('A' + Integer.parseInt(a) - 1)).equals(src.getString("qc_answer"))) {
				right++;
			}
		}
		int iq = 70 + right * 3;
		st.put("v_score", String.valueOf(iq));
		st.put("status", iq >= OTF_PASS ? "pass" : "fail");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, OTF_WAIT_DAYS);
		st.put("reexamTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
	}

	static boolean retakeAllowed(JSONObject st) {
		String day = st.getString("reexamTime");
		return "fail".equals(st.getString("status")) && day != null && day.compareTo(Store.today()) <= 0;
	}

	/**
	 * Hands in a paper in progress (the answering screen's submit, or its time running out:
	 * "finished"); for a marked exam the result (OTFResultActivity): status pass/fail, the IQ in
	 * v_score, the five star ratings v_set1..v_set5, the share of takers scored lower in
	 * myrankrate, the highest and average IQ in all_point_now, and the retake day.
	 */
	static Object otfComplete(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		JSONObject st = otfState(q, u);
		String status = st.getString("status");
		if ("process".equals(status)) {
			finish(q, st);
			return Json.of("status", "finished");
		}
		JSONObject o = Json.of("status", status,
				"v_score", st.getString("v_score") == null ? "" : st.getString("v_score"),
				"reexamTime", st.getString("reexamTime") == null ? "" : st.getString("reexamTime"));
		int iq = Store.num(st, "v_score");
		int stars = Math.max(0, Math.min(5, (iq - 70) / 15));
		for (int i = 1; i <= 5; i++) {
			o.put("v_set" + i, String.valueOf(stars));
		}
		int max = 0;
		int sum = 0;
		int n = 0;
		int lower = 0;
		for (JSONObject r : q.store.table("otf")) {
			if (r.getString("v_score") != null) {
				int v = Store.num(r, "v_score");
				max = Math.max(max, v);
				sum += v;
				n++;
				lower += v < iq ? 1 : 0;
			}
		}
		o.put("myrankrate", String.valueOf(n == 0 ? 0 : lower * 100 / n));
		o.put("all_point_now", Json.of("max_point", String.valueOf(max), "avg_point", String.valueOf(n == 0 ? 0 : sum / n)));
		return o;
	}

	/** Starts a retake once the waiting time is over (the fee is paid again through payforexam). */
	static Object otfRetake(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		JSONObject st = otfState(q, u);
		if (!retakeAllowed(st)) {
			return Json.err("还不能重考");
		}
		st.put("status", "notjoined");
		return Json.ok();
	}

	// ---- OTF club members: users who passed, with the profile fields from table "otf_members"

	static List<JSONObject> members(Req q) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : q.store.table("otf_members")) {
			JSONObject u = q.store.user(m.getString("om_user_id"));
			JSONObject v = new JSONObject(true);
			v.putAll(m);
			if (u != null) {
				v.put("om_name", m.getString("om_name") != null ? m.getString("om_name") : u.getString("username"));
				v.put("gender", u.getString("gender"));
			}
			out.add(v);
		}
		return out;
	}

	static Object otfMembers(Req q) {
		List<JSONObject> all = members(q);
		int size = Math.max(1, q.i("pagesize", 21));
		int from = (Math.max(1, q.i("page", 1)) - 1) * size;
		if (from >= all.size()) {
			return Json.of("status", "success", "otfMember", "false");
		}
		return Json.of("status", "success", "otfMember", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
	}

	static Object otfUser(Req q) {
		for (JSONObject m : members(q)) {
			if (m.getString("om_id").equals(q.p("id"))) {
				JSONArray list = new JSONArray();
				list.add(m);
				return Json.of("status", "success", "info", list);
			}
		}
		return Json.of("status", "error", "info", new JSONArray());
	}

	static Object otfSearch(Req q) {
		String k = q.p("k", "").trim();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject m : members(q)) {
			for (String f : new String[] {"om_no", "om_name", "om_city", "om_university", "om_work"}) {
				String v = m.getString(f);
				if (!k.isEmpty() && v != null && v.contains(k)) {
					out.add(m);
					break;
				}
			}
		}
		int size = Math.max(1, q.i("pagesize", 10));
		int page = Math.max(1, q.i("page", 1));
		int from = Math.min(out.size(), (page - 1) * size);
		int pages = Math.max(1, (out.size() + size - 1) / size);
		return Json.of("status", "success", "type", q.p("type", "all"), "otf", new ArrayList<>(out.subList(from, Math.min(out.size(), from + size))),
				"page", String.valueOf(page), "pages", String.valueOf(pages), "pagesize", String.valueOf(size), "maxnum", String.valueOf(out.size()));
	}
}

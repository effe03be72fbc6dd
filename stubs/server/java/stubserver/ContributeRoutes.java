/*
 * Stand-in for the app's server: writing and reviewing questions. A contributed question is kept
 * in table "contrib" waiting for review (status "0"); a reviewer approves it (status "1": it joins
 * "questions" under the same q_id, the author gets experience and coins, the reviewer coins) or
 * declines it with a reason code and a comment (status "-1"). The author lists own questions by
 * state, edits and resubmits a declined one, or deletes it; anyone lists a user's passed ones.
 * Also: the score table shown while writing, 24 generated distractor characters and the captcha picture.
 * Tables: "contrib" (the questions), "inspects" (reviewer user_id, q_id, action).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ContributeRoutes {

	/** Rewards: author experience and coins on approval, reviewer coins per decision. */
	static final int AUTHOR_EXP = 10, AUTHOR_SCORE = 5, REVIEWER_SCORE = 1;
	/** Level a user needs to review (same rule as the app's FreeDateChecker.getRank). */
	static final int REVIEW_LEVEL = 2;

	static final String[] CATEGORIES = {"侦探推理", "逻辑思维", "谜语大全", "脑筋急转弯", "趣味益智", "图形视觉",
			"数学天地", "知识百科", "决策判断", "棋牌世界", "对联大全"};
	static final String CN_POOL = "天地人山水火木金土日月风云雨雪花草鸟鱼虫马牛羊狗猫龙虎兔鸡猪春夏秋冬东西南北上下左右"
			+ "大小多少高低长短前后里外开关来去出入红黄蓝绿白黑";
	static final String EN_POOL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private ContributeRoutes() {
	}

	static void register(StubServer s) {
		s.route("/index/add", q -> q.p("context") == null ? scoreTable() : add(q));
		s.route("/index/edit", q -> q.p("context") == null ? editView(q) : edit(q));
		s.route("/member/question/", q -> list(q));
		s.route("/index/delq", q -> delete(q));
		s.route("/index/inspectq", q -> nextToInspect(q));
		s.route("/app/inspect", q -> inspect(q));
		s.route("/index/inspectcommentdeal", q -> inspectComment(q));
		s.route("/index/autogeneratewronganswer", q -> wrongAnswers(q));
		s.route("/app/tag", q -> Json.ok());
		s.route("/utility/captcha", q -> captcha());
	}

	/** The captcha picture the contribute screen shows: a plain light box (any typed code is taken). */
	static StubServer.Reply captcha() throws java.io.IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 80; x++) {
			for (int y = 0; y < 30; y++) {
				img.setRGB(x, y, (x / 10 + y / 10) % 2 == 0 ? 0xDDDDDD : 0xBBBBBB);
			}
		}
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", png);
		return new StubServer.Reply(200, "image/png", png.toByteArray());
	}

	/** Points per sub-category (name[i] pays score[i]) and the divisors the app applies. */
	static JSONObject scoreTable() {
		JSONArray names = new JSONArray();
		JSONArray scores = new JSONArray();
		names.add("密码题");
		scores.add("120");
		names.add("法律常识");
		scores.add("90");
		names.add("趣味数学");
		scores.add("60");
		return Json.of("status", "success", "name", names, "score", scores, "scoreExpTimes", "10",
				"qRewardTimes", "3", "helpScore", "20");
	}

	static String userId(Req q) {
		JSONObject u = q.user();
		return u == null ? null : u.getString("user_id");
	}

	/** A new question from the form the app posts; it waits for review. */
	static Object add(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		JSONObject rec = new JSONObject(true);
		String err = fill(q, rec);
		if (err != null) {
			return Json.err(err);
		}
		long max = 0;
		for (String t : new String[] {"questions", "contrib"}) {
			for (JSONObject r : q.store.table(t)) {
				max = Math.max(max, Store.num(r, "q_id"));
			}
		}
		rec.put("q_id", String.valueOf(max + 1));
		rec.put("qc_id", String.valueOf(max + 1));
		rec.put("user_id", userId(q));
		rec.put("age", q.p("age", "1"));
		rec.put("type", "1".equals(q.p("yuanchuang_apply")) ? "yuanchuang" : "question");
		rec.put("status", "0");
		rec.put("inspect_reason", "0");
		rec.put("inspect_morereason", "");
		rec.put("vote", "0");
		rec.put("devote", "0");
		rec.put("ctime", Store.now());
		q.store.insert("contrib", null, rec);
		return Json.ok("提交成功");
	}

	/** Reads the question fields of the add / edit form into rec; returns an error text or null. */
	static String fill(Req q, JSONObject rec) {
		String context = q.p("context", "").trim();
		String type = q.p("ismatch", "");
		String main = q.p("main_tag", "");
		String sub = q.p("sub_tag", "");
		if (context.isEmpty()) {
			return "题目内容不能为空";
		}
		if (!List.of("0", "1", "2", "4", "5").contains(type) || main.isEmpty() || sub.isEmpty()) {
			return "请选择题型和分类";
		}
		rec.put("ismatch", type);
		rec.put("ischoose", "4".equals(type) || "1".equals(type) ? "1" : "0");
		rec.put("isopen", "5".equals(type) || "2".equals(type) ? "1" : "0");
		rec.put("ishelp", "2".equals(type) ? "1" : "0");
		rec.put("qc_context", context);
		rec.put("qc_tips", q.p("tips", ""));
		rec.put("qc_process", q.p("process", ""));
		rec.put("qc_source_name", q.p("source_name", ""));
		rec.put("qc_source_url", q.p("source_url", ""));
		rec.put("copyright", q.p("copyright", "0"));
		rec.put("tag", main + " " + sub);
		rec.put("category_main", main);
		rec.put("tag_micro", List.of(main, sub));
		JSONArray topicTag = new JSONArray();
		for (String t : q.all("new_tag[]")) {
			if (!t.isEmpty()) {
				topicTag.add(Json.of("gtt_name", t));
			}
		}
		rec.put("topicTag", topicTag);
		for (char c = 'a'; c <= 'h'; c++) {
			rec.put("qc_choose_" + c, "");
		}
		if ("1".equals(rec.getString("ischoose"))) {
			List<String> options = q.all("choosetext[]");
			String answer = q.p("chooseanswer", "").toUpperCase();
			if (options.size() < 2 || answer.length() != 1 || answer.charAt(0) - 'A' >= options.size()) {
				return "选项或答案不完整";
			}
			for (int i = 0; i < options.size() && i < 8; i++) {
				rec.put("qc_choose_" + (char) ('a' + i), options.get(i));
			}
			rec.put("qc_answer", answer);
			rec.put("qc_wronganswer", "");
		} else if ("0".equals(type)) {
			String answer = q.p("answer", "").replace("|", "");
			StringBuilder wrong = new StringBuilder();
			for (int i = 0; i < 24; i++) {
				String w = q.p("wronganswer" + i, "");
				wrong.append(i == 0 ? "" : "|").append(w);
			}
			if (answer.isEmpty()) {
				return "请填写正确答案";
			}
			rec.put("qc_answer", answer);
			rec.put("qc_wronganswer", wrong.toString());
		} else {
			rec.put("qc_answer", q.p("answer", ""));
			rec.put("qc_wronganswer", "");
		}
		rec.put("answerStrNum", String.valueOf(rec.getString("qc_answer").length()));
		rec.put("analyze", rec.getString("qc_process"));
		rec.put("fpic", "");
		rec.put("praise", "0");
		rec.put("taolun", "0");
		return null;
	}

	/** One own question for the edit screen; its "status" is the review state ("noedit" once passed). */
	static Object editView(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		JSONObject rec = q.store.find("contrib", "q_id", q.p("question"));
		if (rec == null || !rec.getString("user_id").equals(userId(q))) {
			return Json.status("notexist", "题目不存在");
		}
		JSONObject v = new JSONObject(true);
		v.putAll(rec);
		if ("1".equals(rec.getString("status"))) {
			v.put("status", "noedit");
		}
		v.put("inspect_reasonadmin", rec.getString("inspect_reasonadmin") == null ? "" : rec.getString("inspect_reasonadmin"));
		return v;
	}

	/** Saves an edited own question; status "0" sends it back to review, "-1" keeps it declined. */
	static Object edit(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		JSONObject rec = q.store.find("contrib", "q_id", q.p("question"));
		if (rec == null || !rec.getString("user_id").equals(userId(q))) {
			return Json.status("notexist", "题目不存在");
		}
		if ("1".equals(rec.getString("status"))) {
			return Json.status("noedit", "已通过的题目不能修改");
		}
		String err = fill(q, rec);
		if (err != null) {
			return Json.err(err);
		}
		rec.put("inspect_reasonadmin", q.p("inspect_reasonadmin", ""));
		if ("0".equals(q.p("status"))) {
			rec.put("status", "0");
			rec.put("vote", "0");
			rec.put("devote", "0");
		}
		return Json.ok("修改成功");
	}

	/** My questions in one state (showquery pass / decline / uninspect), or a user's passed ones. */
	static Object list(Req q) {
		String rest = q.path.substring(q.path.indexOf("/member/question/") + "/member/question/".length());
		rest = rest.replace("/", "");
		String owner;
		String state;
		if (!rest.isEmpty()) {
			owner = rest;
			state = "1";
		} else {
			if (q.user() == null) {
				return Json.guest();
			}
			owner = userId(q);
			String show = q.p("showquery", "pass");
			state = "decline".equals(show) ? "-1" : "uninspect".equals(show) ? "0" : "1";
		}
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject r : q.store.where("contrib", "user_id", owner)) {
			if (state.equals(r.getString("status"))) {
				// a passed row shows its number of answers ("答题量")
				JSONObject v = new JSONObject(true);
				v.putAll(r);
				v.put("o_commentnum", String.valueOf(q.store.where("answers", "q_id", r.getString("q_id")).size()));
				mine.add(v);
			}
		}
		Collections.reverse(mine);
		JSONObject page = Json.page(mine, "myquestions", q.i("page", 1), q.i("pagesize", 20));
		if (mine.isEmpty()) {
			page.put("myquestions", "false");
		}
		return page;
	}

	/** Deletes an own question that has not passed. */
	static Object delete(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		JSONObject rec = q.store.find("contrib", "q_id", q.p("delqid"));
		if (rec == null || !rec.getString("user_id").equals(userId(q)) || "1".equals(rec.getString("status"))) {
			return Json.err("不能删除");
		}
		q.store.table("contrib").remove(rec);
		return Json.ok("删除成功");
	}

	static boolean canReview(JSONObject u) {
		long exp = Store.num(u, "exp");
		int level = 0;
		while (level < 198 && (long) (level + 1) * (level + 1) * (level + 1) + 2L * (level + 1) <= exp) {
			level++;
		}
		return level >= REVIEW_LEVEL;
	}

	/** The next question waiting for review that is not the reviewer's own and not yet handled by them. */
	static Object nextToInspect(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		if (!canReview(u)) {
			// the review screen reads inspect_q_num from every answer
			return Json.status("error", "等级不够，不能审题").fluentPut("inspect_q_num", "0");
		}
		String me = u.getString("user_id");
		List<JSONObject> waiting = new ArrayList<>();
		for (JSONObject r : q.store.where("contrib", "status", "0")) {
			if (me.equals(r.getString("user_id")) || handled(q.store, me, r.getString("q_id"))) {
				continue;
			}
			waiting.add(r);
		}
		JSONObject out = Json.ok();
		out.put("inspect_q_num", String.valueOf(waiting.size()));
		JSONArray list = new JSONArray();
		if (!waiting.isEmpty()) {
			list.add(inspectView(waiting.get(0)));
		}
		out.put("question", list);
		return out;
	}

	static boolean handled(Store st, String userId, String qId) {
		for (JSONObject r : st.where("inspects", "q_id", qId)) {
			if (userId.equals(r.getString("user_id"))) {
				return true;
			}
		}
		return false;
	}

	/** The question as the review screen reads it; a fill-in one gets its letters shuffled with the distractors. */
	static JSONObject inspectView(JSONObject r) {
		JSONObject v = new JSONObject(true);
		v.putAll(r);
		for (String k : new String[] {"jisuan", "xiangxiang", "zhisi", "siwei", "guancha"}) {
			v.put(k, "0");
		}
		List<String> letters = new ArrayList<>();
		for (char c : r.getString("qc_answer").toCharArray()) {
			letters.add(String.valueOf(c));
		}
		for (String w : r.getString("qc_wronganswer").split("\\|")) {
			if (!w.isEmpty()) {
				letters.add(w);
			}
		}
		Collections.sort(letters);
		v.put("select_answer", letters);
		return v;
	}

	/** A reviewer's decision: "-1" approves, "4" skips, any other code declines with that reason. */
	static Object inspect(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		if (!canReview(u)) {
			return Json.status("error", "等级不够，不能审题");
		}
		JSONObject rec = q.store.find("contrib", "q_id", q.p("id"));
		String action = q.p("action", "");
		if (rec == null || !"0".equals(rec.getString("status"))) {
			return Json.err("题目不在审核中");
		}
		String me = u.getString("user_id");
		if (me.equals(rec.getString("user_id"))) {
			return Json.err("不能审自己的题");
		}
		q.store.insert("inspects", null, Json.of("user_id", me, "q_id", rec.getString("q_id"), "action", action,
				"ctime", Store.now()));
		if ("4".equals(action)) {
			return Json.ok();
		}
		if ("-1".equals(action)) {
			rec.put("status", "1");
			Store.add(rec, "vote", 1);
			JSONObject published = new JSONObject(true);
			published.putAll(rec);
			published.remove("status");
			q.store.insert("questions", null, published);
			JSONObject author = q.store.user(rec.getString("user_id"));
			if (author != null) {
				Store.add(author, "exp", AUTHOR_EXP);
				Store.add(author, "score", AUTHOR_SCORE);
			}
		} else {
			rec.put("status", "-1");
			rec.put("inspect_reason", action);
			Store.add(rec, "devote", 1);
		}
		Store.add(u, "score", REVIEWER_SCORE);
		return Json.ok("审题成功");
	}

	/** The reviewer's comment on a declined question, shown to the author with the reason. */
	static Object inspectComment(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		JSONObject rec = q.store.find("contrib", "q_id", q.p("q_id"));
		if (rec == null) {
			return Json.err("题目不存在");
		}
		rec.put("inspect_morereason", q.p("ic_context", ""));
		return Json.ok();
	}

	/** 24 distractor characters of the answer's kind (Chinese or letters), none from the answer. */
	static Object wrongAnswers(Req q) {
		if (q.user() == null) {
			return Json.guest();
		}
		String answer = q.p("answer", "").replace("|", "").trim();
		if (answer.isEmpty()) {
			return Json.status("empty", "");
		}
		boolean letters = answer.chars().allMatch(c -> c < 128 && Character.isLetter(c));
		String pool = letters ? EN_POOL : CN_POOL;
		List<String> out = new ArrayList<>();
		for (int i = 0; i < pool.length() && out.size() < 24; i++) {
			String c = String.valueOf(pool.charAt(i));
			if (!answer.toUpperCase().contains(c)) {
				out.add(c);
			}
		}
		return Json.of("status", "success", "info", "", "data", out);
	}
}

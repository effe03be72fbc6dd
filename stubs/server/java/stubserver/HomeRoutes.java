/*
 * Stand-in for the app's server: what the main screen loads on start. Check-in record, the
 * week's check-in days and check-in, the task list and claiming a task reward, unread counts,
 * new feed count, today's question count and the push token.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeRoutes {

	private HomeRoutes() {
	}

	static void register(StubServer s) {
		s.route("/app/signrecord", q -> q.user() == null ? Json.guest() : signRecord(q, q.user()));
		s.route("/index/signin", q -> q.user() == null ? Json.guest() : signIn(q.store, q.user()));
		s.route("/answer/trainreward", q -> q.user() == null ? Json.guest() : weekTasks(q.user()));
		s.route("/app/taskall", q -> q.user() == null ? Json.guest() : tasks(q.store, q.user()));
		s.route("/member/gettask", q -> q.user() == null ? Json.guest() : claim(q.store, q.user(), q.p("tasktype")));
		s.route("/app/loadnum", q -> q.user() == null ? Json.guest() : counts(q.store, q.user()));
		s.route("/follow/feedupdate", q -> q.user() == null ? Json.guest() : Json.of("status", "success", "num", String.valueOf(newFeeds(q.store, q.user()))));
		s.route("/app/todayqnum", q -> q.user() == null ? Json.guest() : Json.of("status", "success", "num", String.valueOf(unanswered(q.store, q.user()))));
		s.route("/app/gettoken", q -> {
			if (q.user() != null) {
				q.user().put("push_token", q.p("token", ""));
			}
			return Json.of("status", "success", "data", Json.of("type", q.p("type", ""), "token", q.p("token", "")));
		});
	}

	/** Coins for a check-in: one per day in a row, at most five. */
	private static int reward(int days) {
		return Math.max(1, Math.min(days, 5));
	}

	/** Check-in dates between begin and end (both optional); signDate is false when there are none. */
	private static JSONObject signRecord(Req q, JSONObject u) {
		String begin = q.p("begin", ""), end = q.p("end", "9999");
		List<String> dates = new ArrayList<>();
		for (String d : Store.signDates(u)) {
			if (d.compareTo(begin) >= 0 && d.compareTo(end) <= 0) {
				dates.add(d);
			}
		}
		int days = Store.signDays(u);
		return Json.of("status", "success", "signDate", dates.isEmpty() ? (Object) Boolean.FALSE : dates,
				"ua_sign_in_days", String.valueOf(days), "nextscore", String.valueOf(reward(days + 1)));
	}

	/**
	 * The week's check-in days the main screen offers at start while the user has not checked in
	 * today: weektaskN is 1 for each of the days in a row so far (at most seven), weektaskN_score
	 * the coins a check-in on day N of the row pays.
	 */
	private static JSONObject weekTasks(JSONObject u) {
		JSONObject o = Json.ok();
		int days = Math.min(7, Store.signDays(u));
		for (int n = 1; n <= 7; n++) {
			o.put("weektask" + n, n <= days ? "1" : "0");
			o.put("weektask" + n + "_score", String.valueOf(reward(n)));
		}
		return o;
	}

	private static JSONObject signIn(Store st, JSONObject u) {
		if (Store.signDates(u).contains(Store.today())) {
			return Json.status("signed", "今天已经签到过了");
		}
		u.getJSONArray("sign_dates").add(Store.today());
		int days = Store.signDays(u);
		int got = reward(days);
		Store.add(u, "score", got);
		st.bumpTask(u, "monthSign");
		return Json.of("status", "success", "score", String.valueOf(got), "signDays", String.valueOf(days),
				"nextscore", String.valueOf(reward(days + 1)), "message", "签到成功");
	}

	/** Every task by key, and per group (new/day/middle/master) the count of rewards to claim. */
	private static JSONObject tasks(Store st, JSONObject u) {
		JSONObject o = Json.ok();
		int[] ready = new int[4];
		List<String> groups = List.of("new", "day", "middle", "master");
		for (JSONObject t : st.table("tasks")) {
			JSONObject v = st.taskView(u, t);
			o.put(t.getString("key"), v);
			int g = groups.indexOf(t.getString("group"));
			if (g >= 0 && "0".equals(v.getString("status"))) {
				ready[g]++;
			}
		}
		o.put("newNum", String.valueOf(ready[0]));
		o.put("dayNum", String.valueOf(ready[1]));
		o.put("middleNum", String.valueOf(ready[2]));
		o.put("masterNum", String.valueOf(ready[3]));
		return o;
	}

	/** Pays a finished task's coins (the lottery pays 1 to 200) and experience once. */
	private static JSONObject claim(Store st, JSONObject u, String key) {
		JSONObject t = st.find("tasks", "key", key);
		if (t == null) {
			return Json.err("没有这个任务");
		}
		String status = st.taskStatus(u, t);
		if ("1".equals(status)) {
			return Json.status("done", "已经领取过了");
		}
		if (!"0".equals(status)) {
			return Json.err("任务还没有完成");
		}
		int coins = "lottery".equals(key) ? 1 + Store.RND.nextInt(200) : Store.num(t, "score");
		st.claimTask(u, key);
		Store.add(u, "score", coins);
		Store.add(u, "exp", Store.num(t, "exp"));
		return Json.of("status", "success", "num", String.valueOf(coins), "score", String.valueOf(coins));
	}

	private static int unread(Store st, String table, String field, String me) {
		int n = 0;
		for (JSONObject r : st.where(table, field, me)) {
			if ("0".equals(r.getString("isread"))) {
				n++;
			}
		}
		return n;
	}

	private static JSONObject counts(Store st, JSONObject u) {
		String me = u.getString("user_id");
		int tasks = 0;
		for (JSONObject t : st.table("tasks")) {
			if ("0".equals(st.taskStatus(u, t))) {
				tasks++;
			}
		}
		return Json.of("status", "success", "msgNum", String.valueOf(unread(st, "messages", "to_user_id", me)),
				"tixinNum", String.valueOf(unread(st, "comments", "to_user_id", me)),
				"atNum", String.valueOf(unread(st, "ats", "to_user_id", me)),
				"unfollow", String.valueOf(unread(st, "follows", "follow_id", me)),
				"unpraise", String.valueOf(unread(st, "praises", "to_user_id", me)),
				"taskNum", String.valueOf(tasks));
	}

	/** Feeds of followed users newer than the user's feed_time. */
	private static int newFeeds(Store st, JSONObject u) {
		Set<String> followed = new HashSet<>();
		for (JSONObject f : st.where("follows", "user_id", u.getString("user_id"))) {
			followed.add(f.getString("follow_id"));
		}
		String since = u.getString("feed_time") == null ? "" : u.getString("feed_time");
		int n = 0;
		for (JSONObject f : st.table("feeds")) {
			if (followed.contains(f.getString("user_id")) && f.getString("dateline").compareTo(since) > 0) {
				n++;
			}
		}
		return n;
	}

	/** Questions the user has not answered yet (table "answers": user_id, q_id). */
	private static int unanswered(Store st, JSONObject u) {
		Set<String> done = new HashSet<>();
		for (JSONObject a : st.where("answers", "user_id", u.getString("user_id"))) {
			done.add(a.getString("q_id"));
		}
		int n = 0;
		for (JSONObject qn : st.table("questions")) {
			if (!done.contains(qn.getString("q_id"))) {
				n++;
			}
		}
		return n;
	}
}

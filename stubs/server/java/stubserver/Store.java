/*
 * Stand-in for the app's server: the in-memory store behind StubServer, seeded from data.json.
 * Tables are lists of JSONObjects whose keys are the field names of the app's domain beans, so
 * a record can be sent as it is. Tests may read and change it through StubServer.store();
 * reset() brings back the seed.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

	/** Keys of a user record that are never sent. */
	public static final Set<String> PRIVATE = Set.of("password", "sign_dates", "task_num", "task_got", "task_day", "push_token");

	public static final class Session {
		public final String id;
		public String userId;
		/** The host name the session's cookie was issued for. */
		public String host;
		public final Map<String, Object> attrs = new HashMap<>();

		Session(String id) {
			this.id = id;
		}
	}

	/** The last SMS code sent to a phone, and how many were sent today. */
	public static final class Sms {
		public String code, day;
		public long sentAt;
		public int count;
	}

	public static final SecureRandom RND = new SecureRandom();

	public final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
	public final Map<String, Session> sessions = new HashMap<>();
	public final Map<String, Sms> sms = new HashMap<>();
	/** The session last logged in on the device (see Req: the app's host names are one site). */
	public Session device;
	private final String dataFile;

	Store(String dataFile) {
		this.dataFile = dataFile;
		reset();
	}

	/** Drops every change, session and SMS code and loads the seed again. */
	public synchronized void reset() {
		tables.clear();
		sessions.clear();
		device = null;
		sms.clear();
		JSONObject seed = JSON.parseObject(readSeed());
		for (String name : seed.keySet()) {
			List<JSONObject> rows = table(name);
			for (Object o : seed.getJSONArray(name)) {
				rows.add((JSONObject) o);
			}
		}
	}

	private String readSeed() {
		try {
			Path p = Path.of(dataFile);
			if (Files.exists(p)) {
				return Files.readString(p, StandardCharsets.UTF_8);
			}
			try (InputStream in = Store.class.getResourceAsStream("data.json")) {
				if (in != null) {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("stub server: cannot read " + dataFile, e);
		}
		throw new IllegalStateException("stub server: no data file " + dataFile + " (set -Dstub.data)");
	}

	// ---- tables

	public synchronized List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public synchronized JSONObject find(String table, String field, String value) {
		for (JSONObject r : table(table)) {
			if (value != null && value.equals(r.getString(field))) {
				return r;
			}
		}
		return null;
	}

	public synchronized List<JSONObject> where(String table, String field, String value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : table(table)) {
			if (value != null && value.equals(r.getString(field))) {
				out.add(r);
			}
		}
		return out;
	}

	/** Adds a record, giving it the next number in idField when it has none. */
	public synchronized JSONObject insert(String table, String idField, JSONObject rec) {
		if (idField != null && rec.getString(idField) == null) {
			long max = 0;
			for (JSONObject r : table(table)) {
				try {
					max = Math.max(max, Long.parseLong(r.getString(idField)));
				} catch (Exception ignored) {
					// a non-numeric id does not count
				}
			}
			rec.put(idField, String.valueOf(max + 1));
		}
		table(table).add(rec);
		return rec;
	}

	public static int num(JSONObject o, String key) {
		try {
			return Integer.parseInt(o.getString(key).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Adds delta to a numeric string field and returns the new value. */
	public static int add(JSONObject o, String key, int delta) {
		int v = num(o, key) + delta;
		o.put(key, String.valueOf(v));
		return v;
	}

	public static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * A stored time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", this JVM's time zone) as the seconds
	 * since the epoch, the form the app parses with Long.parseLong for login times, birthdays,
	 * a topic's creation time and a just-posted comment. Numbers, "false", empty and unreadable
	 * values are sent as they are.
	 */
	public static String epoch(String time) {
		if (time == null || time.isEmpty() || time.matches("-?\\d+")) {
			return time;
		}
		for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
			try {
				SimpleDateFormat p = new SimpleDateFormat(f);
				p.setLenient(false);
				return String.valueOf(p.parse(time).getTime() / 1000);
			} catch (java.text.ParseException ignored) {
				// try the next form
			}
		}
		return time;
	}

	/**
	 * The user may not post: silent is "true", or the end of the ban in epoch seconds still to
	 * come ("false" when not silenced, as the app reads it).
	 */
	public static boolean silenced(JSONObject u) {
		String s = u == null ? null : u.getString("silent");
		if ("true".equals(s)) {
			return true;
		}
		try {
			return Long.parseLong(s) * 1000L > System.currentTimeMillis();
		} catch (Exception e) {
			return false;
		}
	}

	// ---- sessions and SMS codes

	synchronized Session newSession() {
		byte[] b = new byte[13];
		RND.nextBytes(b);
		StringBuilder id = new StringBuilder();
		for (byte x : b) {
			id.append(String.format("%02x", x));
		}
		Session s = new Session(id.toString());
		sessions.put(s.id, s);
		return s;
	}

	/** The code last sent to phone and not yet used, or null. */
	public synchronized String smsCode(String phone) {
		Sms m = sms.get(phone);
		return m == null ? null : m.code;
	}

	// ---- users

	public JSONObject user(String id) {
		return find("users", "user_id", id);
	}

	/** The user whose email (any case), phone or user name is login. */
	public synchronized JSONObject userByLogin(String login) {
		if (login == null || login.trim().isEmpty()) {
			return null;
		}
		String l = login.trim();
		for (JSONObject u : table("users")) {
			if (l.equalsIgnoreCase(u.getString("email")) || l.equals(u.getString("phone")) || l.equals(u.getString("username"))) {
				return u;
			}
		}
		return null;
	}

	/** Everything the app may see of a user, with counts worked out; viewer may be null. */
	public synchronized JSONObject userView(JSONObject u, JSONObject viewer) {
		JSONObject v = new JSONObject(true);
		for (Map.Entry<String, Object> e : u.entrySet()) {
			if (!PRIVATE.contains(e.getKey())) {
				v.put(e.getKey(), e.getValue());
			}
		}
		String id = u.getString("user_id");
		// The app reads these times as epoch seconds (birthday "false" when unset); a ban with
		// no end ("true") is sent as one ten years ahead.
		for (String k : new String[] {"ts_last_login", "ts_last_login2"}) {
			if (v.containsKey(k)) {
				v.put(k, epoch(v.getString(k)));
			}
		}
		String birthday = epoch(v.getString("birthday"));
		v.put("birthday", birthday == null || !birthday.matches("-?\\d+") ? "false" : birthday);
		v.put("silent", "true".equals(u.getString("silent")) ? String.valueOf(System.currentTimeMillis() / 1000 + 3650L * 86400)
				: silenced(u) ? u.getString("silent") : "false");
		v.put("ua_user_id", id);
		// the feedback screen shows what clearing a doubt costs
		v.putIfAbsent("clearDoubts", String.valueOf(QuestionRoutes.CLEAR_DOUBTS_COST));
		v.put("follow_num", String.valueOf(where("follows", "user_id", id).size()));
		v.put("follower_num", String.valueOf(where("follows", "follow_id", id).size()));
		// the group screens: groups the user created, his topics not deleted, his replies to topics
		v.put("createGroup", String.valueOf(where("groups", "g_create_userid", id).size()));
		v.put("topic", String.valueOf(where("topics", "gt_create_userid", id).stream().filter(t -> t.getString("gt_del_time") == null).count()));
		v.put("topic_reply", String.valueOf(where("comments", "from_user_id", id).stream().filter(c -> "topic".equals(c.getString("type"))).count()));
		// the profile: his passed questions (TA的题目), his albums, other users' visits to his profile
		v.put("questions", String.valueOf(where("contrib", "user_id", id).stream().filter(r -> "1".equals(r.getString("status"))).count()));
		v.put("album_num", String.valueOf(where("albums", "create_userid", id).size()));
		v.put("vistors", String.valueOf(where("visits", "visit_id", id).size()));
		List<String> dates = signDates(u);
		v.put("ua_sign_in_days", String.valueOf(signDays(u)));
		v.put("ua_sign_in_all_days", String.valueOf(dates.size()));
		v.put("ua_last_sign_in_time", dates.isEmpty() ? "" : dates.get(dates.size() - 1));
		if (viewer != null) {
			String me = viewer.getString("user_id");
			v.put("isfollow", follows(me, id) ? "1" : "0");
			v.put("isfan", follows(id, me) ? "1" : "0");
		}
		return v;
	}

	/** The few user fields that list entries carry. */
	public JSONObject brief(JSONObject u) {
		JSONObject v = new JSONObject(true);
		for (String k : new String[] {"user_id", "username", "image_id", "see_answer_free_date", "exp", "type"}) {
			v.put(k, u.getString(k));
		}
		v.put("ua_sign_in_days", String.valueOf(signDays(u)));
		return v;
	}

	public synchronized boolean follows(String userId, String followId) {
		for (JSONObject f : table("follows")) {
			if (f.getString("user_id").equals(userId) && f.getString("follow_id").equals(followId)) {
				return true;
			}
		}
		return false;
	}

	/** The user's check-in dates (yyyy-MM-dd, ascending); the list is the stored one. */
	public static List<String> signDates(JSONObject u) {
		JSONArray a = u.getJSONArray("sign_dates");
		if (a == null) {
			a = new JSONArray();
			u.put("sign_dates", a);
		}
		List<String> out = new ArrayList<>();
		for (Object o : a) {
			out.add(String.valueOf(o));
		}
		return out;
	}

	/** Days checked in one after another, ending today or yesterday. */
	public static int signDays(JSONObject u) {
		List<String> dates = signDates(u);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		if (!dates.contains(f.format(c.getTime()))) {
			c.add(Calendar.DATE, -1);
		}
		int n = 0;
		while (dates.contains(f.format(c.getTime()))) {
			n++;
			c.add(Calendar.DATE, -1);
		}
		return n;
	}

	// ---- tasks: table "tasks" (key, group new/day/middle/master, score, exp, max; reset "day" =
	// progress starts again each day). A user's progress: task_num {key: count}, task_got [keys].

	/** Makes the user's task fields; daily tasks start again each day. */
	private synchronized void resetDaily(JSONObject u) {
		if (u.getJSONObject("task_num") == null) {
			u.put("task_num", new JSONObject());
		}
		if (u.getJSONArray("task_got") == null) {
			u.put("task_got", new JSONArray());
		}
		if (!today().equals(u.getString("task_day"))) {
			for (JSONObject t : table("tasks")) {
				if ("day".equals(t.getString("reset"))) {
					u.getJSONObject("task_num").remove(t.getString("key"));
					u.getJSONArray("task_got").remove(t.getString("key"));
				}
			}
			u.put("task_day", today());
		}
	}

	/** Counts one more step of a task for the user. */
	public synchronized void bumpTask(JSONObject u, String key) {
		resetDaily(u);
		add(u.getJSONObject("task_num"), key, 1);
	}

	/** "1" claimed, "0" done and claimable, "-1" in progress. */
	public synchronized String taskStatus(JSONObject u, JSONObject task) {
		resetDaily(u);
		String key = task.getString("key");
		if (u.getJSONArray("task_got").contains(key)) {
			return "1";
		}
		return num(u.getJSONObject("task_num"), key) >= num(task, "max") ? "0" : "-1";
	}

	public synchronized JSONObject taskView(JSONObject u, JSONObject task) {
		JSONObject v = new JSONObject(true);
		v.put("status", taskStatus(u, task));
		v.put("score", task.getString("score"));
		v.put("exp", task.getString("exp"));
		v.put("num", String.valueOf(Math.min(num(u.getJSONObject("task_num"), task.getString("key")), num(task, "max"))));
		v.put("max", task.getString("max"));
		return v;
	}

	/** Marks the task claimed; the caller pays the reward. */
	public synchronized void claimTask(JSONObject u, String key) {
		resetDaily(u);
		u.getJSONArray("task_got").add(key);
	}
}

/*
 * Stand-in for the server's message, follow, album and invite paths: private letters,
 * @me / comment / like reminders, follow lists, blocking, giving score, albums and invites.
 * Tables: messages, follows, blacks, ats, praises, comments, feeds, albums, album_items.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers each path with a handler that reads the caller through me (null when not logged in)
 * and reads or changes rows of the shared Store in place, including the gifts and album_follows
 * tables, then returns a JSON answer. Most handlers answer Json.guest() without a user, but
 * followList and albums accept an id instead, and albumQuestions needs no user. Listing has side
 * effects: conversation marks the other side's letters read, reminders marks its rows read, and
 * the caller's own follower list marks follows read. List answers go through Json.page, and
 * several of them put false in place of an empty list.
 */
final class MessageRoutes {

	private MessageRoutes() {
	}

	static void register(StubServer s) {
		s.route("/app/message", MessageRoutes::conversation);
		s.route("/app/newmessage", MessageRoutes::send);
		s.route("/message/delete", MessageRoutes::deleteMessage);
		s.route("/myprofile/message.html", MessageRoutes::inbox);
		s.route("/app/showmyfollow", q -> followList(q, true));
		s.route("/app/showfollowme", q -> followList(q, false));
		s.route("/follow/follow", MessageRoutes::follow);
		s.route("/follow/delete", MessageRoutes::unfollow);
		s.route("/follow/black", MessageRoutes::black);
		s.route("/app/sendscoreleft", MessageRoutes::scoreLeft);
		s.route("/member/sendscore", MessageRoutes::sendScore);
		s.route("/app/at", q -> reminders(q, "ats", "at"));
		s.route("/app/mypraise", q -> reminders(q, "praises", "myPraise"));
		s.route("/app/commentreply", q -> reminders(q, "comments", "replys"));
		s.route("/index/commentreply", MessageRoutes::deleteReminders);
		s.route("/app/showfeed", MessageRoutes::feed);
		s.route("/app/invite", MessageRoutes::invite);
		s.route("/app/album", MessageRoutes::albums);
		s.route("/member/albumadd", MessageRoutes::albumAdd);
		s.route("/member/albumedit", MessageRoutes::albumEdit);
		s.route("/member/albumdel", MessageRoutes::albumDel);
		s.route("/member/albumguanzhu", MessageRoutes::albumFollow);
		s.route("/app/albumqlist", MessageRoutes::albumQuestions);
		s.route("/member/albumlistadd", MessageRoutes::albumItemAdd);
		s.route("/member/albumlistdel", MessageRoutes::albumItemDel);
	}

	private static String me(Req q) {
		JSONObject u = q.user();
		return u == null ? null : u.getString("user_id");
	}

	private static JSONObject withUser(Store st, JSONObject rec, String userField) {
		JSONObject v = new JSONObject(true);
		v.putAll(rec);
		JSONObject u = st.user(rec.getString(userField));
		if (u != null) {
			v.putAll(st.brief(u));
			v.put("user_id", rec.getString(userField));
		}
		return v;
	}

	/** One conversation with user id, newest first (the chat list shows it reversed). */
	private static Object conversation(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String other = q.p("id", "");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : q.store.table("messages")) {
			boolean mine = me.equals(m.getString("from_user_id")) && other.equals(m.getString("to_user_id"));
			boolean theirs = other.equals(m.getString("from_user_id")) && me.equals(m.getString("to_user_id"));
			if ((mine || theirs) && !"1".equals(m.getString("isdelete"))) {
				if (theirs) {
					m.put("isread", "1");
				}
				JSONObject v = withUser(q.store, m, "from_user_id");
				v.put("user_id", m.getString("from_user_id"));
				list.add(v);
			}
		}
		list.sort(Comparator.comparing((JSONObject m) -> Integer.parseInt(m.getString("m_id"))).reversed());
		return Json.page(list, "messages", q.i("page", 1), q.i("pagesize", 10));
	}

	/** Sends a private letter to id (or, when no id is sent, to to_username); an unknown id is "notexist". */
	private static Object send(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject to = q.store.user(q.p("id", ""));
		if (to == null && q.p("id", "").isEmpty()) {
			to = q.store.find("users", "username", q.p("to_username", ""));
		}
		if (to == null) {
			return Json.status("notexist", "");
		}
		if (Store.silenced(q.user())) {
			return Json.status("silent", "");
		}
		String toId = to.getString("user_id");
		for (JSONObject b : q.store.where("blacks", "user_id", toId)) {
			if (me.equals(b.getString("black_id"))) {
				return Json.status("black", "");
			}
		}
		String text = q.p("context", "").trim();
		if (text.isEmpty()) {
			return Json.status("blank", "");
		}
		JSONObject m = q.store.insert("messages", "m_id", Json.of("from_user_id", me, "to_user_id", toId,
				"subject", q.p("subject", ""), "context", text, "ctime", Store.now(), "isread", "0", "isdelete", "0"));
		JSONObject r = Json.ok();
		r.put("m_id", m.getString("m_id"));
		return r;
	}

	/** Deletes one of the user's letters (id = m_id). */
	private static Object deleteMessage(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject m = q.store.find("messages", "m_id", q.p("id", q.p("m_id", "")));
		if (m == null || !(me.equals(m.getString("from_user_id")) || me.equals(m.getString("to_user_id")))) {
			return Json.err("notexist");
		}
		m.put("isdelete", "1");
		return Json.ok();
	}

	/** Latest letter of each conversation, newest first, with the unread count. */
	private static Object inbox(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		List<JSONObject> latest = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		List<JSONObject> all = new ArrayList<>(q.store.table("messages"));
		all.sort(Comparator.comparing((JSONObject m) -> Integer.parseInt(m.getString("m_id"))).reversed());
		for (JSONObject m : all) {
			if ("1".equals(m.getString("isdelete"))) {
				continue;
			}
			String other = me.equals(m.getString("from_user_id")) ? m.getString("to_user_id")
					: me.equals(m.getString("to_user_id")) ? m.getString("from_user_id") : null;
			if (other == null || seen.contains(other)) {
				continue;
			}
			seen.add(other);
			JSONObject o = q.store.user(other);
			JSONObject v = o == null ? Json.of("username", "1".equals(other) ? "系统管理员" : "") : q.store.brief(o);
			int unread = 0;
			for (JSONObject n : all) {
				unread += other.equals(n.getString("from_user_id")) && me.equals(n.getString("to_user_id"))
						&& "0".equals(n.getString("isread")) && !"1".equals(n.getString("isdelete")) ? 1 : 0;
			}
			v.put("ml_id", m.getString("m_id"));
			v.put("ml_user_id", me);
			v.put("ml_link_user_id", other);
			v.put("ml_context", m.getString("context"));
			v.put("ml_ctime", m.getString("ctime"));
			v.put("ml_unread", String.valueOf(unread));
			v.put("ml_isdelete", "0");
			latest.add(v);
		}
		return Json.page(latest, "messages", q.i("page", 1), q.i("pagesize", 20));
	}

	/** mine: the people the user (or id) follows; else the user's (or id's) followers. */
	private static Object followList(Req q, boolean mine) {
		String me = me(q);
		String who = q.p("id", "");
		if (who.isEmpty()) {
			who = me;
		}
		if (who == null) {
			return Json.guest();
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject f : q.store.where("follows", mine ? "user_id" : "follow_id", who)) {
			String other = f.getString(mine ? "follow_id" : "user_id");
			JSONObject u = q.store.user(other);
			if (u == null) {
				continue;
			}
			JSONObject v = q.store.brief(u);
			v.put("fuser_id", other);
			v.put("f_id", other);
			v.put("nick_name", u.getString("username"));
			v.put("ismyfollow", me != null && q.store.follows(me, other) ? "1" : "0");
			v.put("ismyfan", me != null && q.store.follows(other, me) ? "1" : "0");
			v.put("ts_created", f.getString("ctime"));
			list.add(v);
			if (!mine && who.equals(me)) {
				f.put("isread", "1");
			}
		}
		JSONObject r = Json.page(list, "follows", q.i("page", 1), q.i("pagesize", 20));
		if (list.isEmpty()) {
			r.put("follows", false);
		}
		return r;
	}

	private static Object follow(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String id = q.p("id", "");
		if (id.equals(me)) {
			return Json.status("followself", "");
		}
		if (q.store.user(id) == null) {
			return Json.err("notexist");
		}
		if (!q.store.follows(me, id)) {
			q.store.table("follows").add(Json.of("user_id", me, "follow_id", id, "ctime", Store.now(), "isread", "0"));
		}
		return Json.status(q.store.follows(id, me) ? "successmutual" : "success", "");
	}

	private static Object unfollow(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String id = q.p("id", "");
		q.store.table("follows").removeIf(f -> me.equals(f.getString("user_id")) && id.equals(f.getString("follow_id")));
		return Json.ok();
	}

	/** status "2" blocks id, "0" lifts the block. A blocked user can send no letters. */
	private static Object black(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String id = q.p("id", "");
		if (id.equals(me)) {
			return Json.status("followself", "");
		}
		List<JSONObject> blacks = q.store.table("blacks");
		blacks.removeIf(b -> me.equals(b.getString("user_id")) && id.equals(b.getString("black_id")));
		if ("2".equals(q.p("status", "2"))) {
			blacks.add(Json.of("user_id", me, "black_id", id, "ctime", Store.now()));
		}
		return Json.ok();
	}

	static final int SEND_LIMIT = 100;
	static final int SEND_RATE = 1;

	private static int sentToday(Req q, String me) {
		int n = 0;
		for (JSONObject g : q.store.where("gifts", "user_id", me)) {
			if (g.getString("ctime").startsWith(Store.today())) {
				n += Store.num(g, "score");
			}
		}
		return n;
	}

	private static Object scoreLeft(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		int left = Math.max(0, Math.min(SEND_LIMIT - sentToday(q, me), Store.num(q.user(), "score")));
		return Json.of("status", left > 0 ? "success" : "unsendable", "score_left", String.valueOf(left),
				"sendScoreLimit", String.valueOf(SEND_LIMIT), "sendScoreTerm", "1",
				"sendScore", left > 0 ? "1" : "0", "sendScoreRate", String.valueOf(SEND_RATE));
	}

	/** Moves score from the user to user_id, within the daily limit and the user's own score. */
	private static Object sendScore(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject to = q.store.user(q.p("user_id", ""));
		if (to == null) {
			return Json.status("fail", "");
		}
		if (me.equals(to.getString("user_id"))) {
			return Json.status("self", "");
		}
		if (Store.silenced(q.user())) {
			return Json.status("silent", "");
		}
		int score;
		try {
			score = Integer.parseInt(q.p("score", "").trim());
		} catch (NumberFormatException e) {
			return Json.status("score error", "");
		}
		int cost = score * SEND_RATE;
		if (score <= 0 || score + sentToday(q, me) > SEND_LIMIT) {
			return Json.status("score error", "");
		}
		if (cost > Store.num(q.user(), "score")) {
			return Json.status("no score", "");
		}
		Store.add(q.user(), "score", -cost);
		Store.add(to, "score", score);
		q.store.table("gifts").add(Json.of("user_id", me, "to_user_id", to.getString("user_id"),
				"score", String.valueOf(score), "message", q.p("message", ""), "ctime", Store.now()));
		return Json.ok();
	}

	/** @me, likes and comment replies for the user, newest first; read once listed. */
	private static Object reminders(Req q, String table, String key) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : q.store.where(table, "to_user_id", me)) {
			if ("1".equals(r.getString("isdelete"))) {
				continue;
			}
			r.put("isread", "1");
			JSONObject v = withUser(q.store, r, "from_user_id");
			if ("comments".equals(table)) {
				commentReply(q.store, r, v, me);
			}
			list.add(v);
		}
		java.util.Collections.reverse(list);
		JSONObject page = Json.page(list, key, q.i("page", 1), q.i("pagesize", 20));
		if (list.isEmpty()) {
			page.put(key, "false");
		}
		return page;
	}

	/**
	 * The fields a comment reply row shows: c_type ("1" on a question, "5" on a topic), q_id (what it is on),
	 * title (the question or topic) and reply_content (the user's own comment before it there).
	 */
	private static void commentReply(Store st, JSONObject r, JSONObject v, String me) {
		boolean topic = "topic".equals(r.getString("type"));
		v.put("c_type", topic ? "5" : "1");
		v.put("q_id", r.getString("gt_id"));
		JSONObject on = topic ? st.find("topics", "gt_id", r.getString("gt_id")) : st.find("questions", "q_id", r.getString("gt_id"));
		v.put("title", on == null ? "" : on.getString(topic ? "gt_title" : "qc_context"));
		String mine = "";
		for (JSONObject c : st.where("comments", "gt_id", r.getString("gt_id"))) {
			if (me.equals(c.getString("from_user_id")) && r.getString("type").equals(c.getString("type"))
					&& Store.num(c, "layer") < Store.num(r, "layer")) {
				mine = c.getString("context");
			}
		}
		v.put("reply_content", mine);
	}

	/** Deletes one comment reminder (idbox_x = c_id) or, with setall=delete, all of them. */
	private static Object deleteReminders(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		boolean all = "delete".equals(q.p("setall", ""));
		String id = null;
		for (String box : new String[] {"idbox_c", "idbox_p", "idbox_m", "idbox_v", "idbox_g", "idbox_s"}) {
			if (q.p(box) != null) {
				id = q.p(box);
			}
		}
		for (JSONObject r : q.store.where("comments", "to_user_id", me)) {
			if (all || r.getString("c_id").equals(id)) {
				r.put("isdelete", "1");
			}
		}
		return Json.ok();
	}

	/** What the people the user follows did, newest first. */
	private static Object feed(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject f : q.store.table("feeds")) {
			if (q.store.follows(me, f.getString("user_id"))) {
				JSONObject v = withUser(q.store, f, "user_id");
				// the pictures of the item; the app reads the first one, "" for none
				v.putIfAbsent("pic", java.util.Collections.singletonList(""));
				list.add(v);
			}
		}
		list.sort(Comparator.comparing((JSONObject f) -> f.getString("dateline")).reversed());
		q.user().put("feed_time", Store.now());
		return Json.page(list, "follows_feeds", q.i("page", 1), q.i("pagesize", 20));
	}

	private static Object invite(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject u = q.user();
		return Json.of("status", "success", "inviteVisitNumAll", String.valueOf(Store.num(u, "invite_visits")),
				"inviteVisitNumToday", String.valueOf(Store.num(u, "invite_visits_today")),
				"inviteVisitReward", "1", "inviteRegReward", "10");
	}

	private static JSONObject albumView(Req q, JSONObject a) {
		JSONObject v = withUser(q.store, a, "create_userid");
		v.put("num", String.valueOf(q.store.where("album_items", "al_a_id", a.getString("id")).size()));
		v.put("guanzhu", String.valueOf(q.store.where("album_follows", "album_id", a.getString("id")).size()));
		return v;
	}

	/** Albums of user id (type 0), all albums (discover), or the albums the user follows (type guanzhu). */
	private static Object albums(Req q) {
		String me = me(q);
		String who = q.p("id", q.p("userId", ""));
		String type = q.p("type", "0");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : q.store.table("albums")) {
			boolean take;
			if ("guanzhu".equals(type)) {
				take = me != null && !q.store.where("album_follows", "user_id", me).stream()
						.noneMatch(f -> a.getString("id").equals(f.getString("album_id")));
			} else {
				take = who.isEmpty() || who.equals(a.getString("create_userid"));
			}
			if (take) {
				list.add(albumView(q, a));
			}
		}
		JSONObject r = Json.page(list, "getAlbum", q.i("page", 1), q.i("pagesize", 20));
		if (list.isEmpty()) {
			r.put("getAlbum", false);
		}
		return r;
	}

	private static Object albumAdd(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String name = q.p("albumName", "").trim();
		if (name.isEmpty()) {
			return Json.status("blank", "");
		}
		if (name.length() > 20) {
			return Json.status("toolong", "");
		}
		JSONObject a = q.store.insert("albums", "id", Json.of("name", name, "create_userid", me,
				"create_time", Store.now(), "open", "1", "view", "0"));
		JSONObject r = Json.ok();
		r.put("id", a.getString("id"));
		return r;
	}

	/** The album a request names: al_a_id, albumId or album_id (AlbumListActivity sends id = the user), else id. */
	private static String albumId(Req q) {
		return q.p("al_a_id", q.p("albumId", q.p("album_id", q.p("id", ""))));
	}

	private static JSONObject ownAlbum(Req q, String me) {
		JSONObject a = q.store.find("albums", "id", albumId(q));
		return a != null && me.equals(a.getString("create_userid")) ? a : null;
	}

	private static Object albumEdit(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject a = ownAlbum(q, me);
		if (a == null) {
			return Json.status("notexist", "");
		}
		String name = q.p("albumName", q.p("name", q.p("value", ""))).trim();
		if (name.isEmpty()) {
			return Json.status("blank", "");
		}
		if (name.length() > 20) {
			return Json.status("toolong", "");
		}
		a.put("name", name);
		return Json.ok();
	}

	private static Object albumDel(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject a = ownAlbum(q, me);
		if (a == null) {
			return Json.status("notexist", "");
		}
		q.store.table("albums").remove(a);
		q.store.table("album_items").removeIf(i -> a.getString("id").equals(i.getString("al_a_id")));
		return Json.ok();
	}

	/** type "1" or "add" follows the album, anything else stops following it. */
	private static Object albumFollow(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		String id = albumId(q);
		if (q.store.find("albums", "id", id) == null) {
			return Json.status("notexist", "");
		}
		List<JSONObject> fs = q.store.table("album_follows");
		fs.removeIf(f -> me.equals(f.getString("user_id")) && id.equals(f.getString("album_id")));
		if ("1".equals(q.p("type", "1")) || "add".equals(q.p("type", ""))) {
			fs.add(Json.of("user_id", me, "album_id", id));
		}
		return Json.ok();
	}

	/** The questions of the album. */
	private static Object albumQuestions(Req q) {
		JSONObject a = q.store.find("albums", "id", albumId(q));
		if (a == null) {
			return Json.err("notexist");
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject i : q.store.where("album_items", "al_a_id", a.getString("id"))) {
			JSONObject v = new JSONObject(true);
			JSONObject qn = q.store.find("questions", "q_id", i.getString("al_q_id"));
			if (qn != null) {
				v.putAll(QuestionRoutes.view(q.store, qn, q.user()));
			}
			v.putAll(i);
			v.put("q_id", i.getString("al_q_id"));
			list.add(v);
		}
		JSONObject r = Json.page(list, "albumList", q.i("page", 1), q.i("pagesize", 20));
		r.put("name", a.getString("name"));
		r.put("create_userid", a.getString("create_userid"));
		String me = me(q);
		r.put("guanzhu", me != null && q.store.where("album_follows", "user_id", me).stream()
				.anyMatch(f -> a.getString("id").equals(f.getString("album_id"))) ? "1" : "0");
		if (list.isEmpty()) {
			r.put("albumList", false);
		}
		return r;
	}

	/** Adds question qid to the user's album. */
	private static Object albumItemAdd(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject a = ownAlbum(q, me);
		if (a == null) {
			return Json.status("notexist", "");
		}
		String qid = q.p("qid", q.p("q_id", ""));
		for (JSONObject i : q.store.where("album_items", "al_a_id", a.getString("id"))) {
			if (qid.equals(i.getString("al_q_id"))) {
				return Json.status("exist", "");
			}
		}
		q.store.insert("album_items", "al_id", Json.of("al_a_id", a.getString("id"), "al_q_id", qid,
				"al_user_id", me, "al_ctime", Store.now()));
		return Json.ok();
	}

	private static Object albumItemDel(Req q) {
		String me = me(q);
		if (me == null) {
			return Json.guest();
		}
		JSONObject a = ownAlbum(q, me);
		if (a == null) {
			return Json.status("notexist", "");
		}
		String qid = q.p("delqid", q.p("qid", q.p("q_id", "")));
		q.store.table("album_items").removeIf(i -> a.getString("id").equals(i.getString("al_a_id"))
				&& qid.equals(i.getString("al_q_id")));
		return Json.ok();
	}
}

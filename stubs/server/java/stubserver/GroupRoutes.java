/*
 * Stand-in for the server's group and topic paths: groups, membership, topics, topic
 * comments, likes, favourites, rewards, sponsoring and the group admin's topic actions. Tables:
 * groups, group_members (gj_status "1" member, "2" waiting for approval), topics (gt_status "0"
 * normal, "2" pinned; gt_isgood "1" marked good; gt_del_time set when deleted), comments (type
 * "topic"), topic_praises, topic_favorites, topic_rewards.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class GroupRoutes {

	private GroupRoutes() {
	}

	static void register(StubServer s) {
		s.route("/group/group", GroupRoutes::group);
		s.route("/group/topic", GroupRoutes::topic);
		s.route("/group/comment", GroupRoutes::comments);
		s.route("/group/commentdeal", q -> q.user() == null ? Json.guest() : commentDeal(q));
		s.route("/group/joingroup", q -> q.user() == null ? Json.guest() : join(q));
		s.route("/group/topicadmin", q -> q.user() == null ? Json.guest() : topicAdmin(q));
		s.route("/group/grouptopicreward", q -> q.user() == null ? Json.guest() : reward(q));
		s.route("/group/addtopic", q -> q.user() == null ? Json.guest() : addTopic(q));
		s.route("/group/edittopic", q -> q.user() == null ? Json.guest() : editTopic(q));
		s.route("/group/groupadd", q -> q.user() == null ? Json.guest() : addGroup(q));
		s.route("/group/mygroup", q -> q.user() == null ? Json.guest() : myGroup(q));
		s.route("/group/findgroup", GroupRoutes::findGroup);
		s.route("/group/findtopic", GroupRoutes::findTopic);
		s.route("/group/sponsor", q -> q.user() == null ? Json.guest() : sponsor(q));
		s.route("/app/abc", q -> q.user() == null ? Json.guest() : atCandidates(q));
	}

	// ---- views

	static String uid(Req q) {
		return q.user() == null ? null : q.user().getString("user_id");
	}

	static JSONObject member(Store st, String gId, String userId) {
		for (JSONObject m : st.where("group_members", "g_id", gId)) {
			if (userId != null && userId.equals(m.getString("user_id"))) {
				return m;
			}
		}
		return null;
	}

	static String gjStatus(Store st, String gId, String userId) {
		JSONObject m = member(st, gId, userId);
		return m == null ? "0" : m.getString("gj_status");
	}

	static boolean isAdmin(Store st, JSONObject g, String userId) {
		return g != null && userId != null && userId.equals(g.getString("g_create_userid"));
	}

	static List<JSONObject> liveTopics(Store st, String gId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : st.where("topics", "gt_g_id", gId)) {
			if (t.getString("gt_del_time") == null) {
				out.add(t);
			}
		}
		return out;
	}

	static JSONObject groupView(Store st, JSONObject g, String viewer) {
		JSONObject creator = st.user(g.getString("g_create_userid"));
		String creatorName = creator == null ? "" : creator.getString("username");
		JSONObject v = Json.ok();
		v.put("id", g.getString("g_id"));
		v.put("gj_g_id", g.getString("g_id"));
		v.put("name", g.getString("name"));
		v.put("pic_url", g.getString("pic_url"));
		v.put("description", g.getString("description"));
		v.put("category", g.getString("category"));
		v.put("open_type", g.getString("open_type"));
		v.put("apply_type", g.getString("apply_type"));
		v.put("create_userid", g.getString("g_create_userid"));
		v.put("createUserName", creatorName);
		v.put("username", creatorName);
		v.put("nickname", "组长 " + creatorName);
		v.put("join_num", String.valueOf(memberCount(st, g.getString("g_id"))));
		v.put("score_num", String.valueOf(liveTopics(st, g.getString("g_id")).size()));
		v.put("buy_rewards", g.getString("buy_rewards") == null ? "0" : g.getString("buy_rewards"));
		v.put("gj_status", gjStatus(st, g.getString("g_id"), viewer));
		return v;
	}

	static int memberCount(Store st, String gId) {
		int n = 0;
		for (JSONObject m : st.where("group_members", "g_id", gId)) {
			if ("1".equals(m.getString("gj_status"))) {
				n++;
			}
		}
		return n;
	}

	static boolean praised(Store st, String gtId, String userId) {
		for (JSONObject p : st.where("topic_praises", "gt_id", gtId)) {
			if (p.getString("user_id").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	static boolean collected(Store st, String gtId, String userId) {
		for (JSONObject f : st.where("topic_favorites", "gt_id", gtId)) {
			if (f.getString("user_id").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> topicComments(Store st, String gtId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : st.where("comments", "gt_id", gtId)) {
			if ("topic".equals(c.getString("type"))) {
				out.add(c);
			}
		}
		return out;
	}

	/** A topic with its author's fields, counts, the viewer's like/favourite and its group. */
	static JSONObject topicView(Store st, JSONObject t, String viewer) {
		JSONObject v = new JSONObject(true);
		v.putAll(t);
		JSONObject author = st.user(t.getString("gt_create_userid"));
		if (author != null) {
			v.putAll(st.brief(author));
		}
		String gtId = t.getString("gt_id");
		JSONObject g = st.find("groups", "g_id", t.getString("gt_g_id"));
		v.put("gt_status", t.getString("gt_status") == null ? "0" : t.getString("gt_status"));
		v.put("gt_like_num", String.valueOf(st.where("topic_praises", "gt_id", gtId).size()));
		v.put("gt_comment_num", String.valueOf(topicComments(st, gtId).size()));
		v.put("gt_collectnum", String.valueOf(st.where("topic_favorites", "gt_id", gtId).size()));
		String p = praised(st, gtId, viewer) ? "1" : "0";
		v.put("isPraise", p);
		v.put("praise", p);
		v.put("collected", collected(st, gtId, viewer) ? "1" : "0");
		v.put("pics", new JSONArray());
		v.put("pic", new JSONArray());
		if (g != null) {
			v.put("groupId", g.getString("g_id"));
			v.put("groupName", g.getString("name"));
			v.put("name", g.getString("name"));
			v.put("pic_url", g.getString("pic_url"));
		}
		return v;
	}

	/** The page size asked for; 0 or less (the joined-groups topic tab sends 0) means the default 20. */
	static int pageSize(Req q) {
		int size = q.i("pagesize", 20);
		return size <= 0 ? 20 : size;
	}

	static List<JSONObject> pageOf(Req q, List<JSONObject> all) {
		int page = Math.max(1, q.i("page", 1));
		int size = pageSize(q);
		return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
	}

	/** A topic list answer: the list under key, or "false" when the page is empty. */
	static JSONObject topicList(Req q, List<JSONObject> all, String key) {
		List<JSONObject> items = pageOf(q, all);
		JSONObject o = Json.ok();
		o.put("jsonStatus", "success");
		o.put(key, items.isEmpty() ? (Object) "false" : items);
		o.put("nummax", String.valueOf(all.size()));
		o.put("page", String.valueOf(Math.max(1, q.i("page", 1))));
		o.put("pagesize", String.valueOf(pageSize(q)));
		return o;
	}

	static Comparator<JSONObject> newestReply() {
		return Comparator.comparing((JSONObject t) -> String.valueOf(t.getString("gt_lastreply_time"))).reversed();
	}

	// ---- groups

	/** gtype=group: the group's info; gtype=topic: one page of its topics, pinned first. */
	private static Object group(Req q) {
		JSONObject g = q.store.find("groups", "g_id", q.p("id"));
		if (g == null) {
			return Json.err("小组不存在");
		}
		String viewer = uid(q);
		if ("topic".equals(q.p("gtype"))) {
			List<JSONObject> all = new ArrayList<>();
			List<JSONObject> live = liveTopics(q.store, g.getString("g_id"));
			live.sort(newestReply());
			for (JSONObject t : live) {
				if ("2".equals(t.getString("gt_status"))) {
					all.add(topicView(q.store, t, viewer));
				}
			}
			for (JSONObject t : live) {
				if (!"2".equals(t.getString("gt_status"))) {
					all.add(topicView(q.store, t, viewer));
				}
			}
			JSONObject o = topicList(q, all, "groupTopic");
			o.put("gj_status", gjStatus(q.store, g.getString("g_id"), viewer));
			o.put("createUserName", groupView(q.store, g, viewer).getString("createUserName"));
			o.put("userGroupRight", userRight(q, g));
			return o;
		}
		return groupView(q.store, g, viewer);
	}

	/** "1" may comment (member), "0" not yet a member, "-2" muted. */
	static String userRight(Req q, JSONObject g) {
		JSONObject u = q.user();
		if (u != null && Store.silenced(u)) {
			return "-2";
		}
		return "1".equals(gjStatus(q.store, g.getString("g_id"), uid(q))) ? "1" : "0";
	}

	/** Recommended groups; type picks a category ("" or "0": all), biggest first. */
	private static Object findGroup(Req q) {
		String type = q.p("type", "");
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject g : q.store.table("groups")) {
			if (type.isEmpty() || "0".equals(type) || type.equals(g.getString("category"))) {
				all.add(groupView(q.store, g, uid(q)));
			}
		}
		all.sort(Comparator.comparing((JSONObject g) -> Integer.parseInt(g.getString("join_num"))).reversed());
		List<JSONObject> items = pageOf(q, all);
		JSONObject o = Json.ok();
		o.put("getGroup", items);
		o.put("nummax", String.valueOf(all.size()));
		return o;
	}

	/** Topics of all groups, or of a category's groups (type yizhi, keji, ...): type "1" most liked, "2" marked good, otherwise newest reply. */
	private static Object findTopic(Req q) {
		String type = q.p("type", "0");
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject t : q.store.table("topics")) {
			JSONObject g = q.store.find("groups", "g_id", t.getString("gt_g_id"));
			boolean inType = type.matches("\\d*") || g != null && type.equals(g.getString("category"));
			if (t.getString("gt_del_time") == null && inType && (!"2".equals(type) || "1".equals(t.getString("gt_isgood")))) {
				all.add(topicView(q.store, t, uid(q)));
			}
		}
		if ("1".equals(type)) {
			all.sort(Comparator.comparing((JSONObject t) -> Integer.parseInt(t.getString("gt_like_num"))).reversed());
		} else {
			all.sort(newestReply());
		}
		return topicList(q, all, "groupTopic");
	}

	/** showgroup: my groups; newreply: topics of my groups; mytopic / myreply: my topics / topics I replied to. */
	private static Object myGroup(Req q) {
		String me = uid(q);
		String type = q.p("type", "showgroup");
		if ("showgroup".equals(type)) {
			List<JSONObject> all = new ArrayList<>();
			for (JSONObject m : q.store.where("group_members", "user_id", me)) {
				JSONObject g = q.store.find("groups", "g_id", m.getString("g_id"));
				if (g != null && "1".equals(m.getString("gj_status"))) {
					all.add(groupView(q.store, g, me));
				}
			}
			JSONObject o = Json.ok();
			o.put("Groups", all.isEmpty() ? (Object) Boolean.FALSE : all);
			o.put("nummax", String.valueOf(all.size()));
			o.put("page", "1");
			o.put("pagesize", String.valueOf(all.size()));
			return o;
		}
		Set<String> ids = new LinkedHashSet<>();
		if ("mytopic".equals(type)) {
			for (JSONObject t : q.store.where("topics", "gt_create_userid", me)) {
				ids.add(t.getString("gt_id"));
			}
		} else if ("myreply".equals(type)) {
			for (JSONObject c : q.store.where("comments", "from_user_id", me)) {
				if ("topic".equals(c.getString("type"))) {
					ids.add(c.getString("gt_id"));
				}
			}
		} else {
			for (JSONObject m : q.store.where("group_members", "user_id", me)) {
				if ("1".equals(m.getString("gj_status"))) {
					for (JSONObject t : q.store.where("topics", "gt_g_id", m.getString("g_id"))) {
						ids.add(t.getString("gt_id"));
					}
				}
			}
		}
		List<JSONObject> all = new ArrayList<>();
		for (String id : ids) {
			JSONObject t = q.store.find("topics", "gt_id", id);
			if (t != null && t.getString("gt_del_time") == null) {
				all.add(topicView(q.store, t, me));
			}
		}
		all.sort(newestReply());
		return topicList(q, all, "groupTopic");
	}

	/** Joins (or asks to join when the group wants approval); a member who calls it leaves. */
	private static Object join(Req q) {
		JSONObject g = q.store.find("groups", "g_id", q.p("id"));
		if (g == null) {
			return Json.err("小组不存在");
		}
		String me = uid(q);
		if (isAdmin(q.store, g, me)) {
			return Json.of("status", "success", "info", "creator");
		}
		JSONObject m = member(q.store, g.getString("g_id"), me);
		if (m != null && "1".equals(m.getString("gj_status"))) {
			q.store.table("group_members").remove(m);
			return Json.of("status", "success", "info", "0");
		}
		if (m != null) {
			return Json.of("status", "success", "info", m.getString("gj_status"));
		}
		String status = "1".equals(g.getString("apply_type")) ? "2" : "1";
		q.store.insert("group_members", null, Json.of("g_id", g.getString("g_id"), "user_id", me, "gj_status", status,
				"reason", q.p("reason", ""), "ctime", Store.now()));
		if ("1".equals(status)) {
			q.store.bumpTask(q.user(), "joingroup");
		}
		return Json.of("status", "success", "info", status);
	}

	/** Creates a group; its creator is its first member. */
	private static Object addGroup(Req q) {
		String name = q.p("name", "").trim();
		if (name.isEmpty()) {
			return Json.err("请填写小组名称");
		}
		if (q.store.find("groups", "name", name) != null) {
			return Json.status("repeat", "小组名称已存在");
		}
		JSONObject g = q.store.insert("groups", "g_id", Json.of("name", name, "description", q.p("description", ""),
				"category", q.p("category", "1"), "pic_url", q.p("pic_url", ""), "g_create_userid", uid(q),
				"open_type", q.p("open_type", "0"), "apply_type", q.p("apply_type", "0"), "ctime", Store.now()));
		q.store.insert("group_members", null, Json.of("g_id", g.getString("g_id"), "user_id", uid(q), "gj_status", "1"));
		JSONObject o = Json.ok("创建成功");
		o.put("g_id", g.getString("g_id"));
		o.put("id", g.getString("g_id"));
		return o;
	}

	/** Gives score (coins) from the user to the group. */
	private static Object sponsor(Req q) {
		JSONObject g = q.store.find("groups", "g_id", q.p("id"));
		if (g == null) {
			return Json.err("小组不存在");
		}
		int score = q.i("score", 0);
		if (score <= 0) {
			return Json.err("请输入赞助学识");
		}
		JSONObject u = q.user();
		if (Store.num(u, "score") < score) {
			return Json.status("noscore", "学识不足");
		}
		Store.add(u, "score", -score);
		Store.add(g, "sponsor_score", score);
		q.store.insert("group_sponsors", null, Json.of("g_id", g.getString("g_id"), "user_id", uid(q),
				"score", String.valueOf(score), "reason", q.p("reason", ""), "ctime", Store.now()));
		return Json.ok("赞助成功");
	}

	/** /app/abc: the people the user may @ in a comment: the other members of his groups. */
	private static Object atCandidates(Req q) {
		String me = uid(q);
		Set<String> ids = new LinkedHashSet<>();
		for (JSONObject m : q.store.where("group_members", "user_id", me)) {
			for (JSONObject o : q.store.where("group_members", "g_id", m.getString("g_id"))) {
				if (!me.equals(o.getString("user_id")) && "1".equals(o.getString("gj_status"))) {
					ids.add(o.getString("user_id"));
				}
			}
		}
		List<JSONObject> users = new ArrayList<>();
		for (String id : ids) {
			JSONObject u = q.store.user(id);
			if (u != null) {
				users.add(q.store.brief(u));
			}
		}
		JSONObject o = Json.ok();
		o.put("user_list", users.isEmpty() ? (Object) "false" : users);
		return o;
	}

	// ---- topics

	/** /group/topic?id=: the topic as JSON with its group and rewards; /group/topic/{id}: its HTML page. */
	private static Object topic(Req q) {
		String rest = q.path.length() > "/group/topic".length() ? q.path.substring("/group/topic".length() + 1) : "";
		String id = rest.isEmpty() ? q.p("id") : rest.replaceAll("[^0-9].*$", "");
		JSONObject t = q.store.find("topics", "gt_id", id);
		if (t == null) {
			return rest.isEmpty() ? Json.err("话题不存在") : "<html><body><p>话题不存在</p></body></html>";
		}
		if (!rest.isEmpty()) {
			String dark = "1".equals(q.p("isnight")) ? " style=\"background:#262626;color:#888888\"" : "";
			return "<html><head><meta charset=\"utf-8\"></head><body" + dark + "><h3>" + Json.esc(t.getString("gt_title"))
					+ "</h3><div class=\"content\">" + t.getString("gt_content") + "</div></body></html>";
		}
		String viewer = uid(q);
		JSONObject g = q.store.find("groups", "g_id", t.getString("gt_g_id"));
		JSONObject v = topicView(q.store, t, viewer);
		v.put("status", "success");
		// TopicContentCallback formats the creation time from epoch seconds.
		v.put("gt_create_time", Store.epoch(t.getString("gt_create_time")));
		v.put("gj_status", g == null ? "0" : gjStatus(q.store, g.getString("g_id"), viewer));
		v.put("userGroupRight", g == null ? "0" : userRight(q, g));
		String admin = isAdmin(q.store, g, viewer) ? "1" : "0";
		v.put("hasGroupAdminRight", admin);
		v.put("hasCreateUserGroupAdminRight", admin);
		String text = String.valueOf(t.getString("gt_content")).replaceAll("<[^>]*>", "");
		v.put("shareDesc", text.length() > 40 ? text.substring(0, 40) : text);
		v.put("groups", g == null ? new JSONObject() : groupView(q.store, g, viewer));
		List<JSONObject> rewards = new ArrayList<>();
		for (JSONObject r : q.store.where("topic_rewards", "gt_id", id)) {
			JSONObject u = q.store.user(r.getString("gtr_userid"));
			JSONObject e = new JSONObject(true);
			e.putAll(r);
			e.put("username", u == null ? "" : u.getString("username"));
			rewards.add(e);
		}
		v.put("topicReward", rewards.isEmpty() ? (Object) "false" : rewards);
		return v;
	}

	/** Posts a topic in a group (members only). */
	private static Object addTopic(Req q) {
		JSONObject g = q.store.find("groups", "g_id", q.p("id"));
		if (g == null) {
			return Json.err("小组不存在");
		}
		if (Store.silenced(q.user())) {
			return Json.status("silent", "你已被禁言");
		}
		if (!"1".equals(gjStatus(q.store, g.getString("g_id"), uid(q)))) {
			return Json.status("notjoin", "请先加入小组");
		}
		String title = q.p("title", "").trim();
		String content = q.p("content", "").trim();
		if (title.isEmpty() || content.isEmpty()) {
			return Json.err("标题和内容不能为空");
		}
		String now = Store.now();
		JSONObject t = q.store.insert("topics", "gt_id", Json.of("gt_g_id", g.getString("g_id"), "gt_title", title,
				"gt_content", content, "gt_create_userid", uid(q), "gt_create_time", now, "gt_lastreply_time", now,
				"gt_like_num", "0", "gt_status", "0", "gt_isgood", "0", "gt_isreward", "0", "gt_reward", "0"));
		JSONObject o = Json.ok("发表成功");
		o.put("gt_id", t.getString("gt_id"));
		return o;
	}

	/** GET: the topic to edit; with title and content: saves them (author only). */
	private static Object editTopic(Req q) {
		JSONObject t = q.store.find("topics", "gt_id", q.p("id"));
		if (t == null) {
			return Json.err("话题不存在");
		}
		if (!uid(q).equals(t.getString("gt_create_userid"))) {
			return Json.status("forbid", "只能编辑自己的话题");
		}
		if (q.p("title") == null && q.p("content") == null) {
			JSONObject v = topicView(q.store, t, uid(q));
			v.put("status", "success");
			return v;
		}
		String title = q.p("title", "").trim();
		String content = q.p("content", "").trim();
		if (title.isEmpty() || content.isEmpty()) {
			return Json.err("标题和内容不能为空");
		}
		t.put("gt_title", title);
		t.put("gt_content", content);
		return Json.ok("修改成功");
	}

	/** The group admin pins, marks good, deletes or recovers a topic; the author may delete his own. */
	private static Object topicAdmin(Req q) {
		JSONObject t = q.store.find("topics", "gt_id", q.p("id"));
		if (t == null) {
			return Json.err("话题不存在");
		}
		JSONObject g = q.store.find("groups", "g_id", t.getString("gt_g_id"));
		String action = q.p("action", "");
		boolean admin = isAdmin(q.store, g, uid(q));
		boolean author = uid(q).equals(t.getString("gt_create_userid"));
		if (!admin && !(author && "delete".equals(action))) {
			return Json.status("forbid", "没有权限");
		}
		switch (action) {
			case "addtop":
				t.put("gt_status", "2");
				break;
			case "deletetop":
				t.put("gt_status", "0");
				break;
			case "addgood":
				t.put("gt_isgood", "1");
				break;
			case "deletegood":
				t.put("gt_isgood", "0");
				break;
			case "delete":
				t.put("gt_del_time", Store.now());
				t.put("gt_del_userid", uid(q));
				t.put("gt_del_username", q.user().getString("username"));
				break;
			case "recover":
				t.remove("gt_del_time");
				t.remove("gt_del_userid");
				t.remove("gt_del_username");
				break;
			default:
				return Json.err("unknown action " + action);
		}
		return Json.ok();
	}

	/** Moves score from the user to the topic's author, with a message. */
	private static Object reward(Req q) {
		JSONObject t = q.store.find("topics", "gt_id", q.p("id"));
		if (t == null) {
			return Json.err("话题不存在");
		}
		if (uid(q).equals(t.getString("gt_create_userid"))) {
			return Json.status("forbid", "不能奖励自己");
		}
		for (JSONObject r : q.store.where("topic_rewards", "gt_id", t.getString("gt_id"))) {
			if (uid(q).equals(r.getString("gtr_userid"))) {
				return Json.status("again", "已经奖励过了");
			}
		}
		int score = q.i("score", 0);
		if (score <= 0) {
			return Json.err("请输入奖励学识");
		}
		JSONObject u = q.user();
		if (Store.num(u, "score") < score) {
			return Json.status("noscore", "学识不足");
		}
		Store.add(u, "score", -score);
		JSONObject author = q.store.user(t.getString("gt_create_userid"));
		if (author != null) {
			Store.add(author, "score", score);
		}
		t.put("gt_isreward", "1");
		t.put("gt_reward", String.valueOf(Store.num(t, "gt_reward") + score));
		q.store.insert("topic_rewards", null, Json.of("gt_id", t.getString("gt_id"), "gtr_userid", uid(q),
				"gtr_score", String.valueOf(score), "gtr_reasion", q.p("reason", ""), "ctime", Store.now()));
		return Json.ok("奖励成功");
	}

	/** /index/praise with type=topic: toggles the user's like; num is the new count. */
	static Object praiseTopic(Req q) {
		String gtId = q.p("q_id");
		if (q.store.find("topics", "gt_id", gtId) == null) {
			return Json.err("话题不存在");
		}
		String me = uid(q);
		boolean had = praised(q.store, gtId, me);
		if (had) {
			q.store.table("topic_praises").removeIf(p -> gtId.equals(p.getString("gt_id")) && me.equals(p.getString("user_id")));
		} else {
			q.store.insert("topic_praises", null, Json.of("gt_id", gtId, "user_id", me, "ctime", Store.now()));
		}
		return Json.of("status", "success", "isPraise", had ? "0" : "1",
				"num", String.valueOf(q.store.where("topic_praises", "gt_id", gtId).size()));
	}

	/** /index/commentdeal with type=topic: collect / collect_delete. */
	static Object collectTopic(Req q) {
		String gtId = q.p("id");
		String me = uid(q);
		q.store.table("topic_favorites").removeIf(f -> gtId.equals(f.getString("gt_id")) && me.equals(f.getString("user_id")));
		if ("collect".equals(q.p("action"))) {
			q.store.insert("topic_favorites", "f_id", Json.of("gt_id", gtId, "user_id", me, "ctime", Store.now()));
		}
		return Json.ok();
	}

	/** /index/showfavorite with collect_type=topic: the user's favourite topics, newest first. */
	static Object topicFavorites(Req q) {
		List<JSONObject> all = new ArrayList<>();
		List<JSONObject> favs = new ArrayList<>(q.store.where("topic_favorites", "user_id", uid(q)));
		favs.sort(Comparator.comparing((JSONObject f) -> f.getString("ctime")).reversed());
		for (JSONObject f : favs) {
			JSONObject t = q.store.find("topics", "gt_id", f.getString("gt_id"));
			if (t != null) {
				JSONObject v = topicView(q.store, t, uid(q));
				v.put("f_id", f.getString("f_id"));
				v.put("ctime", f.getString("ctime"));
				all.add(v);
			}
		}
		JSONObject o = topicList(q, all, "userFavorite");
		if (all.isEmpty()) {
			o.put("userFavorite", Boolean.FALSE);
		}
		return o;
	}

	// ---- comments

	/** action=show: one page of a topic's comments (order ctime or vote, by asc/desc). */
	private static Object comments(Req q) {
		String gtId = q.p("id");
		String me = uid(q);
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject c : topicComments(q.store, gtId)) {
			JSONObject v = new JSONObject(true);
			v.putAll(c);
			JSONObject u = q.store.user(c.getString("from_user_id"));
			if (u != null) {
				v.putAll(q.store.brief(u));
				v.put("signature", u.getString("signature"));
			}
			v.put("user_id", c.getString("from_user_id"));
			// status "0": a normal comment the reader may reply to; reply_content: the quoted floor of a reply
			v.put("status", c.getString("status") == null ? "0" : c.getString("status"));
			v.put("reply_content", c.getString("reply_content") == null ? "" : c.getString("reply_content"));
			v.put("isPraise", me != null && q.store.where("comment_votes", "c_id", c.getString("c_id")).stream()
					.anyMatch(x -> me.equals(x.getString("user_id"))) ? "1" : "0");
			v.put("pic", new JSONArray());
			all.add(v);
		}
		Comparator<JSONObject> order = "vote".equals(q.p("order"))
				? Comparator.comparing((JSONObject c) -> Store.num(c, "vote"))
				: Comparator.comparing((JSONObject c) -> Store.num(c, "layer"));
		all.sort("asc".equals(q.p("by")) ? order : order.reversed());
		List<JSONObject> items = pageOf(q, all);
		JSONObject o = Json.ok();
		o.put("comments", items.isEmpty() ? (Object) Boolean.FALSE : items);
		o.put("nummax", String.valueOf(all.size()));
		o.put("page", String.valueOf(Math.max(1, q.i("page", 1))));
		o.put("pagesize", String.valueOf(Math.max(1, q.i("pagesize", 20))));
		o.put("pagemax", String.valueOf((all.size() + Math.max(1, q.i("pagesize", 20)) - 1) / Math.max(1, q.i("pagesize", 20))));
		return o;
	}

	/** action=comment: a new comment or a reply on the next floor; vote; delete (own comment). */
	private static Object commentDeal(Req q) {
		JSONObject u = q.user();
		String action = q.p("action", "");
		String id = q.p("id");
		switch (action) {
			case "comment": {
				JSONObject t = q.store.find("topics", "gt_id", id);
				if (t == null) {
					return Json.err("话题不存在");
				}
				if (Store.silenced(u)) {
					return Json.status("silent", "你已被禁言");
				}
				String text = q.p("context", "").trim();
				if (text.isEmpty()) {
					return Json.err("评论内容不能为空");
				}
				int layer = 0;
				for (JSONObject c : topicComments(q.store, id)) {
					layer = Math.max(layer, Store.num(c, "layer"));
				}
				String to = q.p("to_userid", "");
				JSONObject c = q.store.insert("comments", "c_id", Json.of("type", "topic", "gt_id", id,
						"from_user_id", u.getString("user_id"), "to_user_id", to.isEmpty() ? t.getString("gt_create_userid") : to,
						"context", text, "layer", String.valueOf(layer + 1), "ctime", Store.now(), "vote", "0", "isread", "0",
						"reply_content", "reply".equals(q.p("type")) ? text.replaceAll("(?s)</div>.*$", "</div>") : ""));
				t.put("gt_lastreply_time", c.getString("ctime"));
				q.store.bumpTask(u, "comment");
				// WriteCommentResultCallback keeps the first element of "comments" and the topic
				// screen shows it at the top after formatting ctime from epoch seconds.
				JSONObject o = Json.ok("评论成功");
				JSONObject v = new JSONObject(true);
				v.putAll(c);
				v.putAll(q.store.brief(u));
				v.put("ctime", Store.epoch(c.getString("ctime")));
				v.put("signature", u.getString("signature"));
				v.put("isPraise", "0");
				v.put("pic", new JSONArray());
				JSONArray list = new JSONArray();
				list.add(v);
				o.put("comments", list);
				o.put("c_id", c.getString("c_id"));
				return o;
			}
			case "vote": {
				JSONObject c = q.store.find("comments", "c_id", id);
				if (c == null) {
					return Json.err("评论不存在");
				}
				for (JSONObject x : q.store.where("comment_votes", "c_id", id)) {
					if (u.getString("user_id").equals(x.getString("user_id"))) {
						return Json.of("status", "again", "vote", c.getString("vote"));
					}
				}
				q.store.insert("comment_votes", null, Json.of("c_id", id, "user_id", u.getString("user_id")));
				Store.add(c, "vote", 1);
				return Json.of("status", "success", "vote", c.getString("vote"), "num", c.getString("vote"));
			}
			case "delete":
				q.store.table("comments").removeIf(c -> id.equals(c.getString("c_id")) && u.getString("user_id").equals(c.getString("from_user_id")));
				return Json.ok();
			default:
				return Json.err("unknown action " + action);
		}
	}
}

/*
 * Stand-in for the app's server: accounts. SMS codes and SMS login, third-party login and
 * binding, registration, the session's user (also the home page with p=2), profiles, profile
 * edits, the new-password mail and logout (the password login is in CredentialRoutes). An SMS code is
 * four random digits, printed to System.out and kept in Store.sms (Store.smsCode(phone)).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Set;

final class AccountRoutes {

	/** User fields a profile edit may not set. */
	private static final Set<String> FIXED = Set.of("user_id", "password", "score", "exp", "see_answer_free_date", "email", "phone", "type", "silent");

	private AccountRoutes() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.route("/app/phonecode", q -> phoneCode(q));
		s.route("/app/phonesmslogin", q -> smsLoginCode(q));
		s.route("/app/phonesmslogindeal", q -> smsLogin(q));
		s.route("/connect/applogin", q -> connect(q));
		s.route("/connect/appregister", q -> connectRegister(q));
		s.route("/member/checkusername", q -> Json.of("status", free(st, "username", q.p("data")) ? "1" : "0"));
		s.route("/member/checkemail", q -> Json.of("status", free(st, "email", q.p("data")) ? "1" : "0"));
		s.route("/member/register", q -> register(q));
		s.route("/app/userinfo", q -> userInfo(q));
		// the site's home page; with p=2 it answers the session's user as /app/userinfo does
		s.route("/", q -> "2".equals(q.p("p")) ? userInfo(q) : "<html><body></body></html>");
		s.route("/fetchpassword.html", q -> fetchPassword(q));
		s.route("/showprofile/id-", q -> profile(q));
		s.route("/member/profileedit", q -> profileEdit(q));
		s.route("/member/logout1", q -> {
			q.logout();
			return Json.ok();
		});
	}

	private static JSONObject userInfo(Req q) {
		return q.user() == null ? Json.guest() : with(MeRoutes.withRank(q.store, q.store.userView(q.user(), q.user()), q.user()));
	}

	/** email, captcha_text: mails a new password to a user's address ("email" when no user has it). */
	private static Object fetchPassword(Req q) {
		JSONObject u = q.store.find("users", "email", q.p("email", "").trim());
		if (u == null || !isEmail(u.getString("email"))) {
			return Json.status("email", "该邮箱未注册");
		}
		System.out.println("[stub] new password mail to " + u.getString("email"));
		return Json.ok();
	}

	private static JSONObject with(JSONObject userView) {
		userView.put("status", "success");
		return userView;
	}

	static boolean isPhone(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	static boolean isEmail(String s) {
		return s != null && s.matches("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** No user has this value in field (empty counts as taken). */
	static boolean free(Store st, String field, String value) {
		if (value == null || value.trim().isEmpty()) {
			return false;
		}
		for (JSONObject u : st.table("users")) {
			if (value.trim().equalsIgnoreCase(u.getString(field))) {
				return false;
			}
		}
		return true;
	}

	// ---- SMS codes

	/** Sends a new code to phone unless one went out in the last minute or five went out today. */
	static String sendCode(Store st, String phone) {
		Store.Sms m = st.sms.computeIfAbsent(phone, k -> new Store.Sms());
		if (!Store.today().equals(m.day)) {
			m.day = Store.today();
			m.count = 0;
		}
		long now = System.currentTimeMillis();
		if (now - m.sentAt < 60_000L) {
			return "again";
		}
		if (m.count >= 5) {
			return "overlimit";
		}
		m.code = String.format("%04d", Store.RND.nextInt(10000));
		m.sentAt = now;
		m.count++;
		System.out.println("[stub] SMS code for " + phone + ": " + m.code);
		return "success";
	}

	/** True once for the code last sent to phone within ten minutes; the code is then used up. */
	static boolean useCode(Store st, String phone, String code) {
		Store.Sms m = st.sms.get(phone);
		if (m == null || m.code == null || !m.code.equals(code) || System.currentTimeMillis() - m.sentAt > 600_000L) {
			return false;
		}
		m.code = null;
		return true;
	}

	/** type 0 = for registering (the phone must be new); other types need a logged-in user. */
	private static Object phoneCode(Req q) {
		String phone = q.p("phone", "").trim();
		if (!isPhone(phone)) {
			return Json.status("errornum", "请输入正确的手机号码");
		}
		if ("0".equals(q.p("type", "0"))) {
			if (q.store.find("users", "phone", phone) != null) {
				return Json.status("exist", "该手机号已经验证过");
			}
		} else if (q.user() == null) {
			return Json.guest();
		}
		return Json.status(sendCode(q.store, phone), null);
	}

	private static Object smsLoginCode(Req q) {
		String phone = q.p("phone", "").trim();
		if (!isPhone(phone)) {
			return Json.status("phoneerror", "手机号码格式不对");
		}
		if (q.store.find("users", "phone", phone) == null) {
			return Json.status("notexist", "该手机号未注册");
		}
		return Json.status(sendCode(q.store, phone), null);
	}

	private static Object smsLogin(Req q) {
		String phone = q.p("phone", "").trim();
		if (!isPhone(phone)) {
			return Json.status("phoneerror", "手机号码格式不对");
		}
		JSONObject u = q.store.find("users", "phone", phone);
		if (u == null) {
			return Json.status("notexist", "该手机号未注册");
		}
		if (!useCode(q.store, phone, q.p("code", "").trim())) {
			return Json.status("codeerror", "验证码错误");
		}
		q.login(u);
		return Json.of("status", "success", "user_id", u.getString("user_id"), "message", "登录成功");
	}

	// ---- third-party accounts (table "binds": type, uid, user_id)

	private static JSONObject bind(Store st, String type, String uid) {
		for (JSONObject b : st.table("binds")) {
			if (b.getString("type").equals(type) && b.getString("uid").equals(uid)) {
				return b;
			}
		}
		return null;
	}

	private static Object connect(Req q) {
		String type = q.p("type"), uid = q.p("uid");
		if (type == null || uid == null || q.p("access_token") == null) {
			return Json.err("参数错误");
		}
		JSONObject b = bind(q.store, type, uid);
		JSONObject u = b == null ? null : q.store.user(b.getString("user_id"));
		if (u == null) {
			return Json.status("noBound", "该账号尚未绑定");
		}
		q.login(u);
		return Json.of("status", "success", "uid", u.getString("user_id"), "user_id", u.getString("user_id"));
	}

	/** Makes a new user for a third-party account (email field holds an email or a phone). */
	private static Object connectRegister(Req q) {
		String type = q.p("type"), uid = q.p("uid"), login = q.p("email", "").trim(), name = q.p("username", "").trim();
		String problem = null;
		if (type == null || uid == null || q.p("access_token") == null) {
			problem = "参数错误";
		} else if (bind(q.store, type, uid) != null) {
			problem = "该账号已绑定";
		} else if (!isEmail(login) && !isPhone(login)) {
			problem = "邮箱或手机号格式不对";
		} else if (!free(q.store, isPhone(login) ? "phone" : "email", login)) {
			problem = "该邮箱或手机号已被注册";
		} else if (!free(q.store, "username", name)) {
			problem = "用户名已被使用";
		}
		if (problem != null) {
			return Json.of("status", "error", "errorText", problem, "message", problem);
		}
		JSONObject u = newUser(q.store, name, isPhone(login) ? "" : login, isPhone(login) ? login : "", "");
		q.store.insert("binds", null, Json.of("type", type, "uid", uid, "user_id", u.getString("user_id")));
		q.login(u);
		return Json.of("status", "success", "uid", u.getString("user_id"), "user_id", u.getString("user_id"));
	}

	// ---- registration

	static JSONObject newUser(Store st, String name, String email, String phone, String password) {
		JSONObject u = Json.of("username", name, "email", email, "phone", phone, "password", password,
				"gender", "", "birthday", "false", "identity", "", "isforeign", "0", "isCheckphone", phone.isEmpty() ? "0" : "1",
				"score", "0", "exp", "0", "see_answer_free_date", "0000-00-00", "image_id", "", "signature", "",
				"type", "0", "silent", "false", "ansconfirm", "0", "ad", "0", "ts_created", Store.now(), "city", "",
				"ua_correct_num", "0", "ua_wrong_num", "0", "rt_correct_num", "0", "rt_wrong_num", "0");
		return st.insert("users", "user_id", u);
	}

	/** Email or phone (with its SMS code) registration; every error field is sent, empty when fine. */
	private static Object register(Req q) {
		String phone = q.p("phone", "").trim(), email = q.p("email", "").trim(), name = q.p("username", "").trim();
		String pw = q.p("password", ""), pw2 = q.p("checkpassword", "");
		JSONObject e = Json.of("status", "error", "emailError", "", "usernameError", "", "passwordError", "",
				"checkpasswordError", "", "captchaError", "", "ipError", "", "phoneError", "");
		if (!phone.isEmpty()) {
			if (!isPhone(phone)) {
				e.put("phoneError", "手机号码格式不对");
			} else if (!free(q.store, "phone", phone)) {
				e.put("phoneError", "该手机号已注册");
			} else if (!useCode(q.store, phone, q.p("code", "").trim())) {
				e.put("captchaError", "验证码错误");
			}
		} else if (!isEmail(email)) {
			e.put("emailError", "邮箱格式不对");
		} else if (!free(q.store, "email", email)) {
			e.put("emailError", "该邮箱已注册");
		}
		if (name.isEmpty() || name.length() > 10) {
			e.put("usernameError", "用户名为1到10个字");
		} else if (!free(q.store, "username", name)) {
			e.put("usernameError", "用户名已被使用");
		}
		if (pw.trim().length() < 6 || pw.trim().length() > 16) {
			e.put("passwordError", "密码为6到16位");
		} else if (!pw.equals(pw2)) {
			e.put("checkpasswordError", "两次密码不一致");
		}
		for (String k : e.keySet()) {
			if (!"status".equals(k) && !e.getString(k).isEmpty()) {
				return e;
			}
		}
		JSONObject u = newUser(q.store, name, email, phone, pw);
		q.login(u);
		return Json.of("status", "success", "uid", u.getString("user_id"), "user_id", u.getString("user_id"));
	}

	// ---- profiles

	/** /showprofile/id-{id}.html: JSON with p=1, else a small HTML page. */
	private static Object profile(Req q) {
		String rest = q.path.substring("/showprofile/id-".length());
		String id = rest.replaceAll("\\.html.*$", "").replaceAll("/$", "");
		JSONObject u = q.store.user(id);
		if (!"1".equals(q.p("p"))) {
			return u == null ? "<html><body><p>用户不存在</p></body></html>"
					: "<html><body><h3>" + Json.esc(u.getString("username")) + "</h3><p>" + Json.esc(u.getString("signature")) + "</p></body></html>";
		}
		if (u == null) {
			return Json.err("用户不存在");
		}
		if (q.user() != null && !id.equals(q.user().getString("user_id"))) {
			q.store.insert("visits", null, Json.of("user_id", q.user().getString("user_id"), "visit_id", id)); // another user's visit (来访总数)
		}
		JSONObject v = with(MeRoutes.withGrowth(q.store, q.store.userView(u, q.user()), u));
		// renames in the last 30 days: the app offers a rename only at "0"
		String renamed = u.getString("rename_date");
		v.put("changenamenum", renamed != null && renamed.compareTo(java.time.LocalDate.parse(Store.today()).minusDays(30).toString()) > 0 ? "1" : "0");
		// 智力闯关 is the level matches, 情境猜谜 the puzzles: where the user has got to
		int[] match = PuzzleRoutes.matchAt(q.store, id), puzzle = PuzzleRoutes.puzzleAt(q.store, id);
		v.putAll(Json.of("mur_level", String.valueOf(match[0]), "mur_index", String.valueOf(match[1]),
				"mur_splevel", String.valueOf(puzzle[0]), "mur_spindex", String.valueOf(puzzle[1])));
		return v;
	}

	/** action = field name, data = value; action=city comes with province_code and city_code. */
	private static Object profileEdit(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String action = q.p("action", "");
		if ("city".equals(action)) {
			u.put("province_code", q.p("province_code", ""));
			u.put("citycode", q.p("city_code", ""));
			// the city's name (table "cities": province code + city code) as the app shows it
			JSONObject c = q.store.find("cities", "code", q.p("province_code", "") + q.p("city_code", ""));
			u.put("city", c == null ? "" : c.getString("name"));
			return Json.ok();
		}
		if (action.isEmpty() || FIXED.contains(action) || Store.PRIVATE.contains(action)) {
			return Json.err("不能修改");
		}
		u.put(action, q.p("data", ""));
		if ("username".equals(action)) {
			u.put("rename_date", Store.today());
		}
		if ("university_code".equals(action)) {
			u.put("university_name", q.p("data", "")); // the app sends the school's name, as picked from its list
		}
		return Json.ok();
	}
}

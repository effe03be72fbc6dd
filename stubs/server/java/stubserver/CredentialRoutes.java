/*
 * Stand-in for the app's server: the account paths that AccountRoutes leaves out.
 * The email/phone and password login, phone binding (bind a phone, check the old phone, change
 * to a new phone, each with an SMS code from /app/phonecode), password change (with the old
 * password or an SMS code), and the email address (resend the verification mail, change it).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class CredentialRoutes {

	/** Session attribute: the old phone passed /app/phonecodecheck, so a change may follow. */
	private static final String OLD_PHONE_CHECKED = "oldPhoneChecked";

	private CredentialRoutes() {
	}

	static void register(StubServer s) {
		// The one /index/login: every caller (ImageLoadCallback kinds 2, 6 and 8 for the account
		// switch, the login screen and the start screen, AuthDispatcher 2 for NetworkHelper.autoLogin,
		// XUtilsHelper.reLogin) reads status "1" with uid, or usernameerror / passwordwrong.
		s.route("/index/login", CredentialRoutes::login);
		s.route("/app/phonecodedeal", CredentialRoutes::bindPhone);
		s.route("/app/phonecodecheck", CredentialRoutes::checkOldPhone);
		s.route("/app/phonecodechange", CredentialRoutes::changePhone);
		s.route("/member/changepassword", CredentialRoutes::changePassword);
		s.route("/member/reemail", CredentialRoutes::resendMail);
		s.route("/app/changeemail", CredentialRoutes::changeEmail);
	}

	/** email (an email address or a phone number), password. */
	private static Object login(Req q) {
		JSONObject u = q.store.userByLogin(q.p("email", "").trim());
		if (u == null) {
			return Json.of("status", "usernameerror", "uid", "");
		}
		String pw = q.p("password", "");
		if (pw.isEmpty() || !pw.equals(u.getString("password"))) {
			return Json.of("status", "passwordwrong", "uid", "");
		}
		q.login(u);
		return Json.of("status", "1", "uid", u.getString("user_id"), "user_id", u.getString("user_id"), "username", u.getString("username"));
	}

	/** phone, code: binds the phone to the logged-in user. */
	private static Object bindPhone(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String phone = q.p("phone", "").trim();
		if (!AccountRoutes.isPhone(phone)) {
			return Json.status("errornum", "请输入正确的手机号码");
		}
		JSONObject owner = q.store.find("users", "phone", phone);
		if (owner != null && owner != u) {
			return Json.status("exist", "该手机号已经验证过");
		}
		if (!AccountRoutes.useCode(q.store, phone, q.p("code", "").trim())) {
			return Json.status("error", "验证码错误");
		}
		u.put("phone", phone);
		u.put("isCheckphone", "1");
		return Json.ok();
	}

	/** phone, code: the user's current phone with the code sent to it. */
	private static Object checkOldPhone(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String phone = q.p("phone", "").trim();
		if (!phone.equals(u.getString("phone"))) {
			return Json.status("notexist", "该用户不存在");
		}
		if (!AccountRoutes.useCode(q.store, phone, q.p("code", "").trim())) {
			return Json.status("error", "验证码错误");
		}
		q.session.attrs.put(OLD_PHONE_CHECKED, phone);
		return Json.ok();
	}

	/** newphone, newcode, oldcode: after the old phone was checked, moves the user to the new phone. */
	private static Object changePhone(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String phone = q.p("newphone", "").trim();
		if (!AccountRoutes.isPhone(phone)) {
			return Json.status("errornum", "请输入正确的手机号码");
		}
		if (phone.equals(u.getString("phone"))) {
			return Json.status("equal", "新手机号不能和原手机号相同");
		}
		if (q.store.find("users", "phone", phone) != null) {
			return Json.status("exist", "该手机号已经验证过");
		}
		Object checked = q.session.attrs.get(OLD_PHONE_CHECKED);
		if (checked == null || !checked.equals(u.getString("phone"))
				|| !AccountRoutes.useCode(q.store, phone, q.p("newcode", "").trim())) {
			return Json.status("error", "验证码错误");
		}
		q.session.attrs.remove(OLD_PHONE_CHECKED);
		u.put("phone", phone);
		u.put("isCheckphone", "1");
		return Json.ok();
	}

	/** password (or smscode with sms_mode=1), newpassword, cnewpassword; an error's text is in errorMsg. */
	private static Object changePassword(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String pw = q.p("newpassword", ""), pw2 = q.p("cnewpassword", "");
		if ("1".equals(q.p("sms_mode"))) {
			String phone = u.getString("phone");
			if (phone == null || phone.isEmpty() || !AccountRoutes.useCode(q.store, phone, q.p("smscode", "").trim())) {
				return pwError("验证码错误");
			}
		} else if (!q.p("password", "").equals(u.getString("password"))) {
			return pwError("原密码错误");
		}
		if (pw.length() < 6 || pw.length() > 16) {
			return pwError("密码为6到16位");
		}
		if (!pw.equals(pw2)) {
			return pwError("两次密码不一致");
		}
		u.put("password", pw);
		return Json.ok("密码修改成功");
	}

	private static JSONObject pwError(String message) {
		return Json.of("status", "error", "errorMsg", message, "message", message);
	}

	/** Sends the verification mail again to the user's address. */
	private static Object resendMail(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String email = u.getString("email");
		if (email == null || email.isEmpty()) {
			return Json.err("还没有绑定邮箱");
		}
		System.out.println("[stub] verification mail to " + email);
		return Json.of("status", "success", "email", email);
	}

	/** email: the new address, to be verified by mail. */
	private static Object changeEmail(Req q) {
		JSONObject u = q.user();
		if (u == null) {
			return Json.guest();
		}
		String email = q.p("email", "").trim();
		if (!AccountRoutes.isEmail(email)) {
			return Json.err("邮箱格式不对");
		}
		if (!AccountRoutes.free(q.store, "email", email) && !email.equalsIgnoreCase(u.getString("email"))) {
			return Json.status("exist", "该邮箱已被注册");
		}
		u.put("email", email);
		u.put("emailcheck", "0");
		System.out.println("[stub] verification mail to " + email);
		return Json.of("status", "success", "email", email);
	}
}

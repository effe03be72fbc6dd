/*
 * Stand-in for the app's server: purchases. Prices of the coin packs and of VIP come
 * from the seed table "goods"; the rules of the in-app prices (answer, tip, discounts) from
 * APPSCORE. An order for real money is only registered (table "orders", state "unpaid"): no
 * payment is ever confirmed here, so nobody gets bought coins or VIP from this server. Coins the
 * user earned are spent on in-app goods: a membership card, joining a paid match. A membership
 * card is never turned into VIP (it answers "error"). A gift code (seed table "redeem_codes")
 * credits coins only, once per user, while it is active, in its dates and not used up.
 * Tables: "goods" (seed: type score/vip, amount, months, lifetime, price, score = bonus coins),
 * "redeem_codes" (seed: code, score = coins, total, used, active, begin, end), "redeems" (code,
 * user_id), "orders" (out_trade_no, user_id, type, price, paytype, state), "match_joins"
 * (user_id, m_id); a user's cards are the field "props" of the user record (counts as strings).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class PayRoutes {

	/** Partner id the app sends with an order (AppConstants.tencentAppId). */
	static final String PARTNER = "YOUR_WECHAT_PARTNER_ID";

	/** Coins a membership card costs; tip cards traded for one membership card. */
	static final int MEMBER_CARD_PRICE = 100, TIPS_FOR_CARD = 10;

	/** Card counts of /app/props, in the app's order. */
	static final String[] PROPS = {"add_left", "help_left", "tips_left", "match_answer_left", "member_left", "buqian_left",
			"challenge_left"};

	/** /index/appscore: coins to see an answer by question type, tip price, member discounts. */
	static final JSONObject APPSCORE = Json.of("putong", QuestionRoutes.ANSWER_PAY, "yuanchuang", QuestionRoutes.ANSWER_PAY,
			"jingpin", QuestionRoutes.ANSWER_PAY, "tips", "4", "memberSeeAnsDay", "20", "memberDiscont", "0.5",
			"lifeMemberSeeAnsDay", "50", "lifeMemberDiscont", "0.25", "notcheck", "1", "pingfenLimit", "5", "qiandao1", "1",
			"qiandao2", "2", "qiandao3", "3", "qiandao4", "4", "qiandao5", "5", "qiandao6", "6", "qiandao7", "7",
			"qiandao26", "10", "dianzan", "1", "pingfen", "1", "answered", "2");

	private PayRoutes() {
	}

	static void register(StubServer s) {
		s.route("/index/payforscore", q -> priceList(q));
		s.route("/index/appscore", q -> {
			JSONObject o = Json.of("status", "success");
			o.putAll(APPSCORE);
			return o;
		});
		s.route("/index/payorder", q -> q.user() == null ? Json.guest() : order(q));
		s.route("/index/membership/", q -> "<html><body><h3>会员服务协议</h3><p>会员在有效期内可免费查看答案，"
				+ "看提示、付费闯关享受折扣。会员费用一经支付不予退还。</p></body></html>");
		s.route("/app/props", q -> q.user() == null ? Json.guest() : props(q.user()));
		s.route("/member/memberused", q -> q.user() == null ? Json.guest() : useCard(q));
		s.route("/app/redeem", q -> q.user() == null ? Json.guest() : redeem(q));
		s.route("/app/checkredeem", q -> Json.status(q.store.find("redeem_codes", "code", q.p("code", "").trim().toUpperCase()) == null
				? "invalid" : "valid", null));
		s.route("/match/checkjoined", q -> q.user() == null ? Json.status("not log in", null) : checkJoined(q));
		s.route("/match/payforjoinmatch", q -> q.user() == null ? Json.status("not log in", null) : joinMatch(q));
	}

	// ---- prices and orders

	private static List<JSONObject> goods(Store st, String type) {
		return st.where("goods", "type", type);
	}

	private static JSONObject vip(Store st, String months, boolean lifetime) {
		for (JSONObject g : goods(st, "vip")) {
			if (lifetime ? "1".equals(g.getString("lifetime")) : months.equals(g.getString("months"))
					&& !"1".equals(g.getString("lifetime"))) {
				return g;
			}
		}
		return null;
	}

	/** The fields of GoodsInfo: six coin packs, the VIP prices, the user's coins, no notices. */
	private static JSONObject priceList(Req q) {
		JSONObject o = Json.of("status", "success");
		List<JSONObject> packs = goods(q.store, "score");
		for (int i = 0; i < 6; i++) {
			JSONObject g = i < packs.size() ? packs.get(i) : null;
			o.put("score_amount" + (i + 1), g == null ? "" : g.getString("amount"));
			o.put("score_price" + (i + 1), g == null ? "" : g.getString("price"));
		}
		JSONObject month = vip(q.store, "1", false), year = vip(q.store, "12", false), life = vip(q.store, null, true);
		o.put("price_month1", month == null ? "" : month.getString("price"));
		o.put("price1", year == null ? "" : year.getString("price"));
		o.put("price1_score", year == null ? "0" : year.getString("score"));
		o.put("lifemember_price", life == null ? "" : life.getString("price"));
		o.put("lifemember_score", life == null ? "0" : life.getString("score"));
		o.put("scoreNum", q.user() == null ? "0" : q.user().getString("score"));
		o.put("isScorePost", "0");
		o.put("scorePost", "");
		o.put("isMemberPost", "0");
		o.put("memberPost", "");
		return o;
	}

	/**
	 * Registers an order after checking the partner ("error") and that the price is the one of
	 * the goods asked for ("money"). The order stays unpaid: nothing here credits it.
	 */
	private static Object order(Req q) {
		if (!PARTNER.equals(q.p("partner"))) {
			return Json.err("partner");
		}
		String type = q.p("type", "");
		String price = q.p("price", "");
		JSONObject g = null;
		if ("coin".equals(type)) {
			for (JSONObject p : goods(q.store, "score")) {
				if (p.getString("amount").equals(q.p("scoreTypeParams"))) {
					g = p;
				}
			}
		} else if ("vip".equals(type)) {
			String t = q.p("payTimeTypeParams", "");
			g = "lifemember".equals(t) ? vip(q.store, null, true) : vip(q.store, "year".equals(t) ? "12" : "1", false);
		}
		if (g == null || !g.getString("price").equals(price)) {
			return Json.status("money", "价格不对");
		}
		String no = q.p("out_trade_no", String.valueOf(System.currentTimeMillis()));
		q.store.insert("orders", null, Json.of("out_trade_no", no, "user_id", q.user().getString("user_id"),
				"for_user_id", q.p("user_id", ""), "type", type, "price", price, "paytype", q.p("paytype", ""),
				"state", "unpaid", "ctime", Store.now()));
		return Json.of("status", "success", "out_trade_no", no);
	}

	// ---- cards

	private static JSONObject cards(JSONObject u) {
		JSONObject p = u.getJSONObject("props");
		if (p == null) {
			p = new JSONObject(true);
			u.put("props", p);
		}
		for (String k : PROPS) {
			if (p.getString(k) == null) {
				p.put(k, "0");
			}
		}
		return p;
	}

	private static JSONObject props(JSONObject u) {
		return Json.of("status", "success", "buyScore", String.valueOf(MEMBER_CARD_PRICE), "props", cards(u));
	}

	/**
	 * card-getmembercard: trade tip cards for a membership card; card-buymembercard: buy one with
	 * coins ("scoreover" when too few); card-member_used: refused, a card never makes a member here.
	 */
	private static JSONObject useCard(Req q) {
		JSONObject u = q.user();
		JSONObject p = cards(u);
		switch (q.p("type", "")) {
			case "card-getmembercard":
				if (Store.num(p, "tips_left") < TIPS_FOR_CARD) {
					return Json.err("提示卡不够");
				}
				Store.add(p, "tips_left", -TIPS_FOR_CARD);
				Store.add(p, "member_left", 1);
				return Json.ok();
			case "card-buymembercard":
				if (Store.num(u, "score") < MEMBER_CARD_PRICE) {
					return Json.status("scoreover", "学识不足");
				}
				Store.add(u, "score", -MEMBER_CARD_PRICE);
				Store.add(p, "member_left", 1);
				return Json.of("status", "success", "myScore", u.getString("score"));
			default:
				return Json.err("会员卡暂不能使用");
		}
	}

	/** Redeems a gift code for the user: its coins, or the error_code that tells why not. */
	private static JSONObject redeem(Req q) {
		String code = q.p("code", "").trim().toUpperCase();
		JSONObject c = q.store.find("redeem_codes", "code", code);
		String uid = q.user().getString("user_id"), today = Store.today(), why = null;
		if (code.isEmpty()) {
			why = "empty";
		} else if (c == null) {
			why = "notfound";
		} else if (!"1".equals(c.getString("active"))) {
			why = "inactive";
		} else if (today.compareTo(c.getString("begin")) < 0) {
			why = "not_started";
		} else if (today.compareTo(c.getString("end")) > 0) {
			why = "expired";
		} else if (q.store.where("redeems", "user_id", uid).stream().anyMatch(r -> code.equals(r.getString("code")))) {
			why = "duplicate_user";
		} else if (Store.num(c, "used") >= Store.num(c, "total")) {
			why = "used_up";
		}
		if (why != null) {
			return Json.of("status", "error", "error_code", why);
		}
		Store.add(c, "used", 1);
		Store.add(q.user(), "score", Store.num(c, "score"));
		q.store.insert("redeems", null, Json.of("code", code, "user_id", uid, "ctime", Store.now()));
		return Json.of("status", "success", "message", "兑换成功，获得" + c.getString("score") + "金币");
	}

	// ---- paid matches: the fee is the match's "score" coins

	private static JSONObject match(Store st, String level, String stage) {
		for (JSONObject m : st.table("matches")) {
			if (m.getString("m_level").equals(level) && m.getString("m_index").equals(stage)) {
				return m;
			}
		}
		return null;
	}

	private static boolean joined(Store st, JSONObject u, JSONObject m) {
		for (JSONObject j : st.where("match_joins", "user_id", u.getString("user_id"))) {
			if (j.getString("m_id").equals(m.getString("m_id"))) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject checkJoined(Req q) {
		JSONObject m = match(q.store, q.p("level", ""), q.p("stage", ""));
		if (m == null) {
			return Json.status("no match", null);
		}
		if (joined(q.store, q.user(), m)) {
			return Json.status("joined", null);
		}
		if (Store.num(m, "score") <= 0) {
			q.store.insert("match_joins", null, Json.of("user_id", q.user().getString("user_id"), "m_id", m.getString("m_id")));
			return Json.status("joined", null);
		}
		return Json.of("status", "pay", "payscore", m.getString("score"));
	}

	private static JSONObject joinMatch(Req q) {
		JSONObject u = q.user();
		JSONObject m = match(q.store, q.p("level", ""), q.p("stage", ""));
		if (m == null) {
			return Json.status("no match", null);
		}
		if (joined(q.store, u, m)) {
			return Json.status("joined", null);
		}
		int fee = Store.num(m, "score");
		if (Store.num(u, "score") < fee) {
			return Json.status("no score", null);
		}
		Store.add(u, "score", -fee);
		q.store.insert("match_joins", null, Json.of("user_id", u.getString("user_id"), "m_id", m.getString("m_id")));
		return Json.of("status", "success", "myScore", u.getString("score"));
	}
}

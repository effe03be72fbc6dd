package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P10 jobs: buy VIP (monthly / yearly / lifetime) and coin packs up to the payment answer, prop
 * cards bought with earned coins, a redeem code, paying coins to join a match, and the VIP state
 * the VIP screen shows. Server stand-in: user 1001 has 12 coins and no VIP; coin pack 1 is 100
 * coins for 1 yuan, VIP 10 yuan a month, 98 a year, 298 for life. The payment stand-ins answer
 * "cancelled", so every order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P10PurchaseJobsTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		AppConstants.loginUserInfo = null;
	}

	@After
	public void tearDown() {
		StubServer.stop();
		AppConstants.loginUserInfo = null;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Logs in like the login screen and keeps the user record as the app does. */
	private static void login(String email, String password) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("password", password);
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
		AtomicReference<String> info = new AtomicReference<>();
		ApiClient.getRequest("/app/userinfo?p=1", (json, text) -> info.set(text), (code, msg) -> info.set("{}"));
		waitFor(() -> info.get() != null);
		AppConstants.loginUserInfo = JSON.parseObject(info.get(), LoginUserInfo.class);
	}

	private static Intent started(Activity from) throws InterruptedException {
		AtomicReference<Intent> next = new AtomicReference<>();
		waitFor(() -> {
			if (next.get() == null) next.set(shadowOf(from).getNextStartedActivity());
			return next.get() != null;
		});
		return next.get();
	}

	private static JSONObject user(String id) {
		return StubServer.store().find("users", "user_id", id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** Pays the order on the order screen with Alipay and waits for the payment answer. */
	private static OrderActivty payWithAlipay(Intent order) throws InterruptedException {
		OrderActivty o = Robolectric.buildActivity(OrderActivty.class, order).setup().get();
		assertTrue(o.alipayCheckBox.isChecked());
		o.payButton.performClick();
		waitFor(() -> "支付未完成".equals(toast()));
		return o;
	}

	private static void assertUnpaidOrder(String type, String price) {
		List<JSONObject> orders = StubServer.store().table("orders");
		assertEquals(1, orders.size());
		assertEquals(type, orders.get(0).getString("type"));
		assertEquals(price, orders.get(0).getString("price"));
		assertEquals("unpaid", orders.get(0).getString("state"));
		assertEquals("12", user("1001").getString("score"));
		assertEquals("0000-00-00", user("1001").getString("see_answer_free_date"));
	}

	// ---- jobs

	@Test
	public void monthlyVipOpensTheOrderWithItsPriceAndStaysUnpaid() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor(() -> a.priceInfo != null);
		assertEquals("¥ 10元/月", a.vipPurchaseView.monthButton.getText().toString());
		assertEquals("¥ 98元/年", a.vipPurchaseView.yearButton.getText().toString());
		assertEquals("赠送1000学识", a.vipPurchaseView.scoreText.getText().toString());

		a.vipPurchaseView.monthButton.performClick();
		Intent order = started(a);
		assertEquals(OrderActivty.class.getName(), order.getComponent().getClassName());
		assertEquals("10", order.getStringExtra("price"));
		OrderActivty o = payWithAlipay(order);
		assertEquals("￥10", o.priceText.getText().toString());
		assertUnpaidOrder("vip", "10");
	}

	@Test
	public void lifetimeVipOrderCarriesItsPriceAndBonus() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor(() -> a.priceInfo != null);
		BuyVIPActivity.getForeverButton(a).performClick();
		assertEquals(2, BuyVIPActivity.getViewPager(a).getCurrentItem());
		assertEquals("¥ 298元", a.lifetimeVipView.buyButton.getText().toString());

		a.lifetimeVipView.buyButton.performClick();
		Intent order = started(a);
		assertEquals("298", order.getStringExtra("price"));
		assertEquals("lifemember", order.getStringExtra("payTimeTypeParams"));
		payWithAlipay(order);
		assertUnpaidOrder("vip", "298");
	}

	@Test
	public void coinPackGoesToTheOrderScreenAndAlipayAnswersUnpaid() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		BuyCoinActivity b = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
		waitFor(() -> b.goodsInfo != null);
		assertEquals("100学识", b.amountText1.getText().toString());
		assertEquals("￥1", b.priceButton1.getText().toString());

		b.priceButton1.performClick();
		Intent order = started(b);
		assertEquals("coin", order.getStringExtra("type"));
		assertEquals("100", order.getStringExtra("coin"));
		OrderActivty o = payWithAlipay(order);
		assertEquals("100学识", o.goodsText.getText().toString());
		assertUnpaidOrder("coin", "1");
	}

	@Test
	public void membershipCardIsBoughtWithEarnedCoins() throws Exception {
		user("1001").put("score", "150");
		login("xiaoming@mail.example", "abc12345");
		CardActivity c = Robolectric.buildActivity(CardActivity.class).setup().get();
		waitFor(() -> c.cardData != null);
		assertEquals(7, c.cardList.getAdapter().getCount());

		Button buy = (Button) row(c.cardList, 3).findViewById(R.id.bt_change);
		buy.performClick();
		clickDialogButton("确定");
		waitFor(() -> "操作成功".equals(toast()));
		assertEquals("50", user("1001").getString("score"));
		waitFor(() -> "1".equals(c.values[4]));
	}

	@Test
	public void usingAMembershipCardIsRefusedAndMakesNobodyVip() throws Exception {
		user("1001").put("props", new JSONObject().fluentPut("member_left", "1"));
		login("xiaoming@mail.example", "abc12345");
		CardActivity c = Robolectric.buildActivity(CardActivity.class).setup().get();
		waitFor(() -> c.cardData != null);

		((Button) row(c.cardList, 4).findViewById(R.id.bt_change)).performClick();
		clickDialogButton("确定");
		waitFor(() -> "使用失败，没有会员卡".equals(toast()));
		assertEquals("0000-00-00", user("1001").getString("see_answer_free_date"));
	}

	@Test
	public void unknownRedeemCodeIsReportedOnTheForm() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		RedeemCodeActivity r = Robolectric.buildActivity(RedeemCodeActivity.class,
				new Intent(app, RedeemCodeActivity.class).putExtra("redeem_code", "gift2024")).setup().get();
		assertEquals("gift2024", r.codeInput.getText().toString());
		r.submitButton.performClick();
		waitFor(() -> r.formLayout.getVisibility() == View.VISIBLE && r.messageText.getText().length() > 0);
		assertEquals("兑换码不存在", r.messageText.getText().toString());
		assertTrue(r.submitButton.isEnabled());
	}

	@Test
	public void redeemWithoutLoginAsksToLogIn() throws Exception {
		RedeemCodeActivity r = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
		r.codeInput.setText("abc");
		r.submitButton.performClick();
		assertEquals("请先登录再兑换", toast());
		r.codeInput.setText("  ");
		r.submitButton.performClick();
		assertEquals("请输入兑换码", toast());
	}

	@Test
	public void activeVipSeesItsEndDateAndTheCrownOnThePaidTier() throws Exception {
		// a member made by the test alone
		user("1001").put("see_answer_free_date", "2099-12-31");
		login("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor(() -> a.priceInfo != null);
		assertEquals("您当前会员到期时间为：2099-12-31", a.tipText.getText().toString());
		assertNotNull(BuyVIPActivity.getPayButton(a).getCompoundDrawables()[1]);
		assertEquals(1, BuyVIPActivity.getViewPager(a).getCurrentItem());
	}

	@Test
	public void expiredVipIsBackOnTheFreeTierAndOfferedThePaidPage() throws Exception {
		user("1001").put("see_answer_free_date", "2020-01-01");
		login("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor(() -> a.priceInfo != null);
		assertNotNull(BuyVIPActivity.getFreeButton(a).getCompoundDrawables()[1]);
		assertEquals(null, BuyVIPActivity.getPayButton(a).getCompoundDrawables()[1]);
		assertEquals(1, BuyVIPActivity.getViewPager(a).getCurrentItem());
		assertEquals(View.VISIBLE, a.vipPurchaseView.monthButton.getVisibility());
	}

	// ---- rules of the order and of paying with coins

	@Test
	public void orderWithAPriceThatIsNotTheGoodsPriceIsRefused() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		Intent order = new Intent(app, OrderActivty.class).putExtra("type", "coin").putExtra("coin", "100")
				.putExtra("scoreTypeParams", "100").putExtra("price", "0.01");
		OrderActivty o = Robolectric.buildActivity(OrderActivty.class, order).setup().get();
		o.payButton.performClick();
		// the server answers "money": the order screen says the amount is wrong
		waitFor(() -> "订单金额有误".equals(toast()));
		assertEquals(0, StubServer.store().table("orders").size());
	}

	@Test
	public void joiningAPaidMatchSpendsItsFeeOnce() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		assertEquals("pay", post("/match/checkjoined?p=1", "1", "1").getString("status"));
		assertEquals("2", post("/match/checkjoined?p=1", "1", "1").getString("payscore"));
		assertEquals("success", post("/match/payforjoinmatch", "1", "1").getString("status"));
		assertEquals("10", user("1001").getString("score"));
		assertEquals("joined", post("/match/payforjoinmatch", "1", "1").getString("status"));
		assertEquals("10", user("1001").getString("score"));
		user("1001").put("score", "1");
		assertEquals("no score", post("/match/payforjoinmatch", "1", "2").getString("status"));
		assertEquals("1", user("1001").getString("score"));
	}

	private static JSONObject post(String path, String level, String stage) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("level", level);
		rp.addBodyParameter("stage", stage);
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm("https://www.quizsite.example" + path, rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
		return JSON.parseObject(answer.get());
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void clickDialogButton(String text) throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		View b = find(d.getWindow().getDecorView(), text);
		assertNotNull("no button " + text, b);
		b.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static View find(View v, String text) {
		if (v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}
}

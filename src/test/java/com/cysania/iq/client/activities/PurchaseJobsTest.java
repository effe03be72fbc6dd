/*
 * Tests the purchase flows with Robolectric against the StubServer store: VIP and coin-pack orders
 * paid with Alipay up to an unfinished payment, prop cards, redeem codes, match entry fees, and
 * the state the VIP screen shows. Each test edits rows through StubServer.store(), logs in, drives
 * the screens and then reads the store again, so the assertions check what the server recorded and
 * not only what a screen shows. setUp and tearDown clear the preferences and the static
 * loginUserInfo so that no login carries over between tests. Private helpers find list rows, text
 * by view id, and dialog buttons by their visible label.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MeFragment;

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

import java.util.List;

import app.config.AppConstants;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Purchase jobs: buy VIP (monthly / yearly / lifetime) and coin packs up to the payment answer, prop
 * cards bought with earned coins, a redeem code, paying coins to join a match, and the VIP state
 * the VIP screen shows. Server stand-in: user 1001 has 12 coins and no VIP; coin pack 1 is 100
 * coins for 1 yuan, VIP 10 yuan a month, 98 a year, 298 for life. The payment stand-ins answer
 * "cancelled", so every order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchaseJobsTest {

	/**
	 * Context returned by online(); used to build intents, edit preferences and grant permissions.
	 */
	private Context app;

	@Before
	public void setUp() {
		app = online();
		// Clears every preference and marks the first start as done, so no guide or stale value
		// shows up during the test.
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		// Tests that need a user log in themselves; the redeem test without a login depends on
		// this reset.
		AppConstants.loginUserInfo = null;
	}

	@After
	public void tearDown() {
		stop();
		// Cleared again after stop(), so a logged-in user is not left behind.
		AppConstants.loginUserInfo = null;
	}

	private static JSONObject user(String id) {
		// Returns the users row whose user_id matches id. Tests call put on it before logging in
		// to seed values, and read it afterwards to see what the server changed.
		return StubServer.store().find("users", "user_id", id);
	}

	/** Pays the order on the order screen with Alipay and waits for the payment answer. */
	private static OrderActivty payWithAlipay(Intent order) {
		// Alipay must already be checked when the order screen opens; the pay click then leads to
		// the 支付未完成 toast, which is the "payment not done" answer.
		OrderActivty o = Robolectric.buildActivity(OrderActivty.class, order).setup().get();
		assertTrue(o.alipayCheckBox.isChecked());
		o.payButton.performClick();
		waitFor("the toast", () -> "支付未完成".equals(toast()));
		return o;
	}

	private static void assertUnpaidOrder(String type, String price) {
		// Exactly one order must exist, with the given type and price and the state unpaid.
		List<JSONObject> orders = StubServer.store().table("orders");
		assertEquals(1, orders.size());
		assertEquals(type, orders.get(0).getString("type"));
		assertEquals(price, orders.get(0).getString("price"));
		assertEquals("unpaid", orders.get(0).getString("state"));
		// Coins stay at 12 and the VIP date stays 0000-00-00, so an unpaid order grants nothing.
		assertEquals("12", user("1001").getString("score"));
		assertEquals("0000-00-00", user("1001").getString("see_answer_free_date"));
	}

	// ---- jobs

	@Test
	public void monthlyVipOpensTheOrderWithItsPriceAndStaysUnpaid() {
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		// priceInfo is filled once the price request answers; the button texts are read after
		// that.
		waitFor("the VIP prices", () -> a.priceInfo != null);
		assertEquals("¥ 10元/月", a.vipPurchaseView.monthButton.getText().toString());
		assertEquals("¥ 98元/年", a.vipPurchaseView.yearButton.getText().toString());
		assertEquals("赠送1000学识", a.vipPurchaseView.scoreText.getText().toString());

		a.vipPurchaseView.monthButton.performClick();
		Intent order = started(a);
		assertEquals(OrderActivty.class.getName(), order.getComponent().getClassName());
		// The order intent carries the bare number 10, which the order screen shows as ￥10.
		assertEquals("10", order.getStringExtra("price"));
		OrderActivty o = payWithAlipay(order);
		assertEquals("￥10", o.priceText.getText().toString());
		assertUnpaidOrder("vip", "10");
	}

	@Test
	public void lifetimeVipOrderCarriesItsPriceAndBonus() {
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor("the VIP prices", () -> a.priceInfo != null);
		// The lifetime button moves the pager to page 2, which holds the lifetime offer.
		BuyVIPActivity.getForeverButton(a).performClick();
		assertEquals(2, BuyVIPActivity.getViewPager(a).getCurrentItem());
		assertEquals("¥ 298元", a.lifetimeVipView.buyButton.getText().toString());

		a.lifetimeVipView.buyButton.performClick();
		Intent order = started(a);
		assertEquals("298", order.getStringExtra("price"));
		// payTimeTypeParams lifemember marks the term of the order, and 298 is recorded as its
		// price.
		assertEquals("lifemember", order.getStringExtra("payTimeTypeParams"));
		payWithAlipay(order);
		assertUnpaidOrder("vip", "298");
	}

	@Test
	public void coinPackGoesToTheOrderScreenAndAlipayAnswersUnpaid() {
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		BuyCoinActivity b = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
		waitFor("the coin packs", () -> b.goodsInfo != null);
		assertEquals("100学识", b.amountText1.getText().toString());
		assertEquals("￥1", b.priceButton1.getText().toString());

		b.priceButton1.performClick();
		Intent order = started(b);
		// A coin pack is sent as type coin with its amount, 100, while the recorded order price is
		// 1.
		assertEquals("coin", order.getStringExtra("type"));
		assertEquals("100", order.getStringExtra("coin"));
		OrderActivty o = payWithAlipay(order);
		assertEquals("100学识", o.goodsText.getText().toString());
		assertUnpaidOrder("coin", "1");
	}

	@Test
	public void membershipCardIsBoughtWithEarnedCoins() {
		// Set before login so that the app reads 150 coins.
		user("1001").put("score", "150");
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		CardActivity c = Robolectric.buildActivity(CardActivity.class).setup().get();
		waitFor("the cards", () -> c.cardData != null);
		assertEquals(7, c.cardList.getAdapter().getCount());

		// Row 3's button buys a membership card with coins. 150 drops to 50, so the card costs
		// 100.
		Button buy = (Button) row(c.cardList, 3).findViewById(R.id.bt_change);
		buy.performClick();
		clickDialogButton("确定");
		waitFor("the toast", () -> "操作成功".equals(toast()));
		assertEquals("50", user("1001").getString("score"));
		// values[4] is the count behind row 4, the membership card, and it turns to 1 after the
		// purchase.
		waitFor("the card count", () -> "1".equals(c.values[4]));
	}

	@Test
	public void myPropCardsOpenFromTheMePageUnderTheirNames() {
		// Only tips_left and member_left are set; every other card is expected to show 0.
		user("1001").put("props", new JSONObject().fluentPut("tips_left", "10").fluentPut("member_left", "1"));
		MeFragment page = mePage();
		page.view.findViewById(R.id.cardLayout).performClick();
		// The card screen is built from the intent the Me page started.
		CardActivity c = Robolectric.buildActivity(CardActivity.class, started(page.context)).setup().get();
		waitFor("the cards", () -> c.cardData != null);
		assertEquals("道具卡", ((TextView) c.findViewById(R.id.title_text)).getText().toString());
		// Rows 2, 3 and 4 have a visible action button, so their description and button text are
		// added; the other rows show only their name and count.
		String[] rows = {"挑战卡 剩余 0 张", "求助卡 剩余 0 张", "提示卡 剩余 10 张 集满10张可换会员卡 兑换",
				"答案卡 剩余 0 张 用学识买会员卡 购买", "会员卡 剩余 1 张 使用后成为会员 使用", "补签卡 剩余 0 张"};
		for (int i = 0; i < rows.length; i++) {
			View row = row(c.cardList, i);
			Button b = row.findViewById(R.id.bt_change);
			String shown = text(row, R.id.tv_card_name) + " " + text(row, R.id.tv_card_num)
					+ (b.getVisibility() == View.VISIBLE ? " " + text(row, R.id.tv_card_desc) + " " + b.getText() : "");
			assertEquals(rows[i], shown);
		}
	}

	@Test
	public void usingAMembershipCardIsRefusedAndMakesNobodyVip() {
		// The user holds one membership card, yet using it must be refused.
		user("1001").put("props", new JSONObject().fluentPut("member_left", "1"));
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		CardActivity c = Robolectric.buildActivity(CardActivity.class).setup().get();
		waitFor("the cards", () -> c.cardData != null);

		((Button) row(c.cardList, 4).findViewById(R.id.bt_change)).performClick();
		clickDialogButton("确定");
		waitFor("the toast", () -> "使用失败，没有会员卡".equals(toast()));
		// The VIP date is unchanged, so the refusal made nobody a member.
		assertEquals("0000-00-00", user("1001").getString("see_answer_free_date"));
	}

	@Test
	public void giftCodeTypedIntoSearchIsRedeemedForCoinsOnce() {
		// notifications already allowed: no permission request comes up over the search screen
		shadowOf((android.app.Application) app).grantPermissions("android.permission.POST_NOTIFICATIONS");
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		SearchAllActivity2 s = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
		// The code is typed in lower case into search. The search action starts
		// RedeemCodeActivity, which shows the code in upper case.
		s.searchInput.setText("gift2026a");
		s.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = started(s);
		assertEquals(RedeemCodeActivity.class.getName(), next.getComponent().getClassName());

		RedeemCodeActivity r = Robolectric.buildActivity(RedeemCodeActivity.class, next).setup().get();
		assertEquals("GIFT2026A", r.codeInput.getText().toString());
		r.submitButton.performClick();
		// A successful redeem adds 50 coins: 12 becomes 62.
		waitFor("the message", () -> "兑换成功，获得50金币".equals(r.messageText.getText().toString()));
		// The form stays visible with an empty input, ready for another code.
		assertEquals(View.VISIBLE, r.formLayout.getVisibility());
		assertEquals("", r.codeInput.getText().toString());
		assertEquals("62", user("1001").getString("score"));
		assertEquals("0000-00-00", user("1001").getString("see_answer_free_date"));

		r.codeInput.setText("GIFT2026A");
		r.submitButton.performClick();
		// The same code a second time is refused, and the score stays at 62.
		waitFor("the refusal", () -> "你已经兑换过了".equals(r.messageText.getText().toString()));
		assertEquals("62", user("1001").getString("score"));
	}

	@Test
	public void aGiftCodeOutsideItsTermsIsRefusedWithTheReason() {
		// the one use of LAST0001 is taken
		StubServer.store().find("redeem_codes", "code", "LAST0001").put("used", "1");
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		RedeemCodeActivity r = Robolectric.buildActivity(RedeemCodeActivity.class,
				new Intent(app, RedeemCodeActivity.class).putExtra("redeem_code", "gift2024")).setup().get();
		// Each pair is a code and the reason it is refused: unknown, expired, not started yet,
		// disabled, or used up.
		String[][] cases = {{"gift2024", "兑换码不存在"}, {"OLDGIFT23", "兑换码已过期"}, {"SOON2099", "兑换活动还没开始"},
				{"PAUSED01", "兑换码未启用"}, {"LAST0001", "兑换码已被领完"}};
		for (String[] c : cases) {
			r.codeInput.setText(c[0]);
			// The message is cleared before each submit, so the wait only ends on the new message.
			r.messageText.setText("");
			r.submitButton.performClick();
			waitFor(c[1], () -> r.messageText.getText().length() > 0);
			assertEquals(c[1], r.messageText.getText().toString());
			// After every refusal the submit button is enabled again for the next code.
			assertTrue(r.submitButton.isEnabled());
		}
		// No refused code paid anything out: the score is still 12.
		assertEquals("12", user("1001").getString("score"));
	}

	@Test
	public void redeemWithoutLoginAsksToLogIn() {
		// No one is logged in; setUp cleared loginUserInfo.
		RedeemCodeActivity r = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
		r.codeInput.setText("abc");
		r.submitButton.performClick();
		// Asserted without waiting, so the login check happens before any request is sent.
		assertEquals("请先登录再兑换", toast());
		r.codeInput.setText("  ");
		r.submitButton.performClick();
		// A code made only of spaces gets the "enter a code" toast even without a login, so the
		// blank check comes before the login check.
		assertEquals("请输入兑换码", toast());
	}

	@Test
	public void vipScreenShowsAnActiveMembershipsEndDateAndPutsAnExpiredOneBackOnTheFreeTier() {
		// a member made by the test alone
		user("1001").put("see_answer_free_date", "2099-12-31");
		// Logs in after the date is set, so the screen reads the membership as active until
		// 2099-12-31.
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		BuyVIPActivity a = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor("the VIP prices", () -> a.priceInfo != null);
		assertEquals("您当前会员到期时间为：2099-12-31", a.tipText.getText().toString());
		// A top drawable marks the selected tier, here the paid one, and the pager stays on page
		// 1.
		assertNotNull(BuyVIPActivity.getPayButton(a).getCompoundDrawables()[1]);
		assertEquals(1, BuyVIPActivity.getViewPager(a).getCurrentItem());

		user("1001").put("see_answer_free_date", "2020-01-01");
		// Logs in again so that the expired date is loaded. The free tier is marked instead of the
		// paid one, and the month button is still offered.
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		BuyVIPActivity e = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
		waitFor("the VIP prices", () -> e.priceInfo != null);
		assertNotNull(BuyVIPActivity.getFreeButton(e).getCompoundDrawables()[1]);
		assertEquals(null, BuyVIPActivity.getPayButton(e).getCompoundDrawables()[1]);
		assertEquals(1, BuyVIPActivity.getViewPager(e).getCurrentItem());
		assertEquals(View.VISIBLE, e.vipPurchaseView.monthButton.getVisibility());
	}

	// ---- rules of the order and of paying with coins

	@Test
	public void orderWithAPriceThatIsNotTheGoodsPriceIsRefused() {
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		// The price 0.01 differs from the 1 that the coin pack costs.
		Intent order = new Intent(app, OrderActivty.class).putExtra("type", "coin").putExtra("coin", "100")
				.putExtra("scoreTypeParams", "100").putExtra("price", "0.01");
		OrderActivty o = Robolectric.buildActivity(OrderActivty.class, order).setup().get();
		o.payButton.performClick();
		// the server answers "money": the order screen says the amount is wrong
		waitFor("the toast", () -> "订单金额有误".equals(toast()));
		// The server refused the order, so no order row was written.
		assertEquals(0, StubServer.store().table("orders").size());
	}

	@Test
	public void joiningAPaidMatchStageAsksToPayAndSpendsItsFeeOnce() {
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		MatchActivity m = Robolectric.buildActivity(MatchActivity.class,
				new Intent(app, MatchActivity.class).putExtra("levelPage", "1")).setup().get();
		com.cysania.iq.client.base.impl.LevelPage page = m.level1View;
		waitFor("the stages", () -> page.levelAdapter != null);
		// getView with a null convertView builds the row of stage 0, and its tag holds the answer
		// button.
		View first = page.levelAdapter.getView(0, null, page.levelGrid);
		((com.cysania.iq.client.base.impl.ChoiceViewHolder) first.getTag()).answerButton.performClick();
		waitFor("the fee dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		clickDialogButton("确定");
		assertEquals(AnswerMatchActivity.class.getName(), screen(m).getComponent().getClassName());
		// Joining the first stage costs 2 coins: 12 becomes 10.
		assertEquals("10", user("1001").getString("score"));
		// joined once: the next tap goes straight in without a fee
		ShadowDialog.reset();
		((com.cysania.iq.client.base.impl.ChoiceViewHolder) first.getTag()).answerButton.performClick();
		assertEquals(AnswerMatchActivity.class.getName(), screen(m).getComponent().getClassName());
		// The reset above means a null dialog proves the second tap showed no fee dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals("10", user("1001").getString("score"));
		// too few coins for the next stage: the app offers to buy coins
		user("1001").put("score", "1");
		// Score was lowered to 1 above, less than the fee for stage 2.
		View second = page.levelAdapter.getView(1, null, page.levelGrid);
		((com.cysania.iq.client.base.impl.ChoiceViewHolder) second.getTag()).answerButton.performClick();
		waitFor("the fee dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		clickDialogButton("确定");
		// After the fee is confirmed, the coins dialog appears and nothing was taken.
		waitFor("the coins dialog", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的学识不够哦") != null);
		assertEquals("1", user("1001").getString("score"));
	}

	/** The main screen's Me tab, logged in, once it shows the profile. */
	private static MeFragment mePage() {
		// With notifications granted, no permission screen covers the Me tab.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
		// Clears the cached pages and the profile, so the Me page loads them again for this login.
		PageFactory.cache = null;
		AppConstants.specificUserInfo = null;
		AppConstants.isGuest = false;
		login("xiaoming@mail.example", "abc12345");
		// Opens the Me tab through MeJobsTest's helper once the login is done.
		return MeJobsTest.mePage();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// Builds the row at position through the adapter with no recycled view, so the list does
		// not have to be laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static void clickDialogButton(String text) {
		// Runs the looper before reading the latest dialog, so that a posted show has happened,
		// and again after the click so that its effects have run.
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		View b = find(d.getWindow().getDecorView(), text);
		assertNotNull("no button " + text, b);
		b.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static View find(View v, String text) {
		// Depth-first search that returns the first text view whose text matches exactly. Only
		// shown views match, so a hidden view with the same label is skipped.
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

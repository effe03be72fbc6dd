/*
 * Builds the VIP purchase page shown inside a BuyVIPActivity. initViews inflates the layout, sizes
 * it for short screens and wires the monthly and yearly buttons, and initData writes the prices
 * into the button labels. Both the buttons and initData read prices from the host activity's
 * priceInfo, so a click does nothing until that is set. A click starts the order screen with the
 * plan, price, user id and user name as extras. Members whose vipType is 2 have the buy buttons
 * and bonus text hidden, and the user-id constructor can show them again.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.OrderActivty;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.UserInfoUtils;

/**
 * 会员
 */
public class PayVipPager extends BasePager {
	private Button btBuyMonth;
	private Button btBuyYear;
	private TextView tvAttach;
	private TextView tvTag;
	private ScrollView scvChild;
	private LinearLayout ll_vip_page;
	private int screenhigh;
	private TextView tv_a;
	private TextView tv_need_pay;
	private String user_id;
	private String username;

	/**
	 * This runs after super(activity), so mRootView and tvAttach must already exist from
	 * initViews. A non-null user_id makes the buttons and bonus text visible again, even if
	 * initViews hid them for vipType 2.
	 */
	public PayVipPager(BaseActivity activity, String user_id, String username) {
		super(activity);
		this.user_id = user_id;
		this.username = username;
		if (user_id != null) {
			LinearLayout ll_bt_container = (LinearLayout) mRootView
					.findViewById(R.id.rl_bt_container);
			ll_bt_container.setVisibility(View.VISIBLE);
			tvAttach.setVisibility(View.VISIBLE);
		}
	}

	public PayVipPager(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		L.v("2 PayVipPager--initViews");
		View view = View.inflate(mActivity, R.layout.pager_pay_vip, null);
		btBuyMonth = (Button) view.findViewById(R.id.bt_buy_month);
		btBuyYear = (Button) view.findViewById(R.id.bt_buy_year);
		tvAttach = (TextView) view.findViewById(R.id.tv_fuli);
		tvTag = (TextView) view.findViewById(R.id.tv_tag);
		tvTag.setVisibility(View.GONE);
		ll_vip_page = (LinearLayout) view.findViewById(R.id.ll_vip_page);
		screenhigh = mActivity.getWindowManager().getDefaultDisplay()
				.getHeight();

		// Displays 801 px tall or shorter get the VIP block pinned to 190 dp; the cast assumes the
		// block sits in a RelativeLayout.
		if (screenhigh <= 801) {
			RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) ll_vip_page
					.getLayoutParams();
			layoutParams.height = UIUtils.dip2px(190);
			ll_vip_page.setLayoutParams(layoutParams);
		}
		tv_a = (TextView) view.findViewById(R.id.tv_a);
		tv_need_pay = (TextView) view.findViewById(R.id.tv_need_pay);

		btBuyMonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host must be a BuyVIPActivity or this cast throws; clicks are ignored while
				// priceInfo is still null.
				BuyVIPActivity activity = (BuyVIPActivity) (android.app.Activity) mActivity;
				if (activity.priceInfo != null) {
					Intent intent = new Intent(mActivity, OrderActivty.class);
					intent.putExtra("type", "vip");
					intent.putExtra("payTimeTypeParams", "month");
					intent.putExtra("payTimeParams", "month1");
					intent.putExtra("time", "一个月");
					intent.putExtra("user_id", user_id);
					intent.putExtra("username", username);
					intent.putExtra("price",
							activity.priceInfo.getPrice_month1());
					mActivity.startActivity(intent);
				}

			}
		});
		btBuyYear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BuyVIPActivity activity = (BuyVIPActivity) (android.app.Activity) mActivity;
				if (activity.priceInfo != null) {
					Intent intent = new Intent(mActivity, OrderActivty.class);
					intent.putExtra("type", "vip");
					intent.putExtra("time", "一年会员");
					intent.putExtra("payTimeTypeParams", "year");
					intent.putExtra("payTimeParams", "year1");
					intent.putExtra("user_id", user_id);
					intent.putExtra("username", username);
					// Unlike the monthly button, the yearly order also carries the bonus score
					// from getPrice1_score as attach.
					intent.putExtra("price", activity.priceInfo.getPrice1());
					intent.putExtra("attach",
							activity.priceInfo.getPrice1_score());
					mActivity.startActivity(intent);
				}
			}
		});
		int vipType = UserInfoUtils.isVip();
		L.v("vipType--" + (vipType) + user_id);
		// vipType 2 from UserInfoUtils.isVip hides the purchase buttons and the bonus text.
		if (vipType == 2) {
			LinearLayout ll_bt_container = (LinearLayout) view
					.findViewById(R.id.rl_bt_container);
			ll_bt_container.setVisibility(View.GONE);
			tvAttach.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void initData() {
		BuyVIPActivity activity = (BuyVIPActivity) (android.app.Activity) mActivity;
		L.v("2 PayVipPager--initData" + activity.priceInfo);

		// Without priceInfo the labels keep whatever text the layout gives them.
		if (activity.priceInfo != null) {
			btBuyMonth.setText("¥ " + activity.priceInfo.getPrice_month1()
					+ "元/月");// 初始化按钮月会员的月份
			btBuyYear.setText("¥ " + activity.priceInfo.getPrice1() + "元/年");
			tvAttach.setText("赠送" + activity.priceInfo.getPrice1_score() + "学识");
		}

	}

	public void setTv_a(String tv_a) {
		this.tv_a.setText(tv_a);
	}

	public void setTv_need_pay(String tv_need_pay) {
		this.tv_need_pay.setText(tv_need_pay);
	}

	/**
	 * A null argument leaves that label unchanged, so callers can update just one of the two.
	 */
	public void setTextViewString(String tv_a, String tv_need_pay) {
		if (tv_a != null) {
			setTv_a(tv_a);
		}
		if (tv_need_pay != null) {
			setTv_need_pay(tv_need_pay);
		}
	}
}

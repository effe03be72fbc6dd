/*
 * Builds the instruction view for the VIP purchase screen: createView inflates the layout, keeps
 * the title and content views in public fields, and fixes the content height on short displays,
 * while loadData does no work.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.BuyVIPActivity;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.base.BasePager;
import toast.ToastUtil;

/**
 *	"激活VIP"切换页
 */
public final class BuyVipPage
	extends BasePager
{
	@Override
	public final void loadData()
	{
		final BuyVIPActivity activity = (BuyVIPActivity)context;
	}

	public LinearLayout contentLayout;
	public TextView titleView;
	@Override
	public final View createView() {
		View view = View.inflate(context, R.layout.buy_vip_instruction, null);
		final BuyVIPActivity activity = (BuyVIPActivity)context;
		titleView = (TextView) view.findViewById(R.id.buy_vip_instruction_title);
		contentLayout = (LinearLayout) view.findViewById(R.id.buy_vip_instruction_content);
		// A display at most 801 pixels tall gets a fixed 190 dp content block; taller displays
		// keep the height set in the layout.
		if(activity.getWindowManager().getDefaultDisplay().getHeight() <= 801) {
			// The cast requires the content layout's parent to be a FrameLayout; any other parent
			// type throws ClassCastException.
			FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
			contentLayoutParams.height = ToastUtil.dpToPx(190.0F);
			contentLayout.setLayoutParams(contentLayoutParams);
		}
		return view;
	}

	public BuyVipPage(BaseActivity activity) {
		super(activity);
	}

}

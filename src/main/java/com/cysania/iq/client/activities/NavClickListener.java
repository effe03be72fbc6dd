/*
 * Handles taps on OTFStartActivity's navigation controls: type 0 opens OTFerDisplayActivity, type
 * 1 opens OTFQuesActivity, and any other type shows a guide dialog. The dialog pages through five
 * LevelCardView cards, built with 0 to 4, in a ViewPager. Five dot images report to a
 * PageIndicatorListener.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.LevelCardView;

import app.dialog.DialogHelper;
import app.dialog.PageIndicatorListener;
import app.net2.HttpUtils2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class NavClickListener implements View.OnClickListener {

	public final int type;
	public final OTFStartActivity activity;

	public NavClickListener(OTFStartActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
		case 0:
			int page = OTFerDisplayActivity.defaultPage;
			Intent intent = new Intent(activity, OTFerDisplayActivity.class);
			activity.startActivity(intent);
			break;
		case 1:
			page = OTFQuesActivity.DEFAULT_INDEX;
			intent = new Intent(activity, OTFQuesActivity.class);
			activity.startActivity(intent);
			break;
		default:
			int layout = R.layout.new_user_experience;
			String payAmount = DialogHelper.payAmount;
			// The field activity keeps a strong reference for the whole call, so reference.get()
			// cannot return null inside this method.
			SoftReference<OTFStartActivity> reference = new SoftReference<OTFStartActivity>(activity);
			// 引导说明
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
					reference.get(), DialogHelper.getDialogTheme());
			View view = View.inflate(reference.get(), layout, null);
			// The background is picked once per dialog from HttpUtils2.isNightMode() at the time
			// of the tap.
			view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.share_night_bg
					: R.drawable.share_bg);
			AlertDialog alertDialog = builder.create();
			DialogHelper.applyShowListener(alertDialog);
			alertDialog.show();
			// AlertDialog installs its own layout when it is first shown, so the custom view is
			// set on the window after show(); setting it earlier would be replaced.
			Window window = alertDialog.getWindow();
			window.setContentView(view);
			alertDialog.setCanceledOnTouchOutside(true);
			ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_otf);
			ImageView dot1 = (ImageView) view.findViewById(R.id.dot1);
			ImageView dot2 = (ImageView) view.findViewById(R.id.dot2);
			ImageView dot3 = (ImageView) view.findViewById(R.id.dot3);
			ImageView dot4 = (ImageView) view.findViewById(R.id.dot4);
			ImageView dot5 = (ImageView) view.findViewById(R.id.iv_p5);
			// Only the first dot gets this image up front, matching the first card shown. The
			// other dots keep their layout images until the pager reports a page change.
			dot1.setImageResource(R.drawable.a19);
			LevelCardView card1 = new LevelCardView(0, reference.get());
			LevelCardView card2 = new LevelCardView(1, reference.get());
			LevelCardView card3 = new LevelCardView(2, reference.get());
			LevelCardView card4 = new LevelCardView(3, reference.get());
			LevelCardView card5 = new LevelCardView(4, reference.get());
			// Card order in this list is page order, so page i shows the LevelCardView built with
			// i.
			List views = new ArrayList();
			views.add(card1);
			views.add(card2);
			views.add(card3);
			views.add(card4);
			views.add(card5);
			MultiPageAdapter adapter = new MultiPageAdapter();
			adapter.host = views;
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new PageIndicatorListener(dot1, dot2, dot3, dot4, dot5));
			break;
		}
	}
}

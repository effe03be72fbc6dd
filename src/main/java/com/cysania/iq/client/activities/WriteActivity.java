/*
 * Sets up a comment-writing screen without a window title and with the soft keyboard kept hidden.
 * It shows the write control, whose clicks go to ViewActionClickListener with action 23, and
 * watches layout changes on the root view through LayoutChangeListener.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.ui.ViewActionClickListener;
import app.common.util.SessionHelper;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 评论页
 */
public class WriteActivity extends BaseActivity implements View.OnClickListener {

	public RelativeLayout rootLayout;

	public WriteActivity() {
		new ArrayList<>();
		new ArrayList<>();
		new TreeMap<>();
		new ArrayList<>();
	}

	@Override
	public final void initData() {
		Intent oriCommentContext2 = getIntent();
		oriCommentContext2.getStringExtra("oriCommentContext");
		oriCommentContext2.getStringExtra("to_userName");
		oriCommentContext2.getStringExtra("layer");
		oriCommentContext2.getStringExtra("to_userid");
		oriCommentContext2.getStringExtra("gt_id");
		oriCommentContext2.getStringExtra("groupId");
		oriCommentContext2.getStringExtra("flag");
		SessionHelper.getAccountInfo();
	}

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initView() {
		// 隐藏窗口的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView, since Android rejects window
		// features once content has been set.
		setContentView(R.layout.activity_write);
		// 始终隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		View titleLayout = findViewById(R.id.title);
		TextView activityName = (TextView) titleLayout
				.findViewById(R.id.title_title);

		LinearLayout write = (LinearLayout) findViewById(R.id.write);
		write.setVisibility(View.VISIBLE);
		// The write control is hidden until this call, so it appears only on this screen.
		write.setOnClickListener(new ViewActionClickListener(23, this));

		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);

		// A global layout listener runs on every layout pass of the root view's tree, such as when
		// the window resizes.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutChangeListener(5, this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

}

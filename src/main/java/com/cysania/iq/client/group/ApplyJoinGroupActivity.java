/*
 * Collects a reason for the group given as g_id, sends it in the background and closes once a
 * reply is handled. The field is focused at once, and a one-shot timer shows the keyboard about a
 * second later. A trimmed, non-empty reason goes through GroupUtils.exitJoinGroup on the shared
 * executor; the handler splits the dash-separated reply to set GloalValue.applyStatus, then
 * finishes.
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.net.GroupUtils;
import com.cysania.iq.client.value.GloalValue;

import java.util.Timer;
import java.util.TimerTask;

public class ApplyJoinGroupActivity extends Activity {
	private EditText et_reason_content;
	private ImageView iv_send_reason;

	private String g_id;
	/**
	 * The handler has a case only for APPLY_SUCCESS; a null reply posts APPLY_ERROR, which leaves
	 * the screen open.
	 */
	protected static final int APPLY_SUCCESS = 0;
	protected static final int APPLY_ERROR = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_group_reason);

		init();

		setListener();
	}

	private void setListener() {
		iv_send_reason.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				final String content = et_reason_content.getText().toString()
						.trim();
				// A blank reason sends nothing and shows nothing.
				if (!TextUtils.isEmpty(content)) {
					NetworkTools.executorService.submit(new Runnable() {
						@SuppressWarnings("static-access")
						@Override
						public void run() {
							String statusInfo = GroupUtils.exitJoinGroup(g_id, content);
							Message msg = Message.obtain();
							if (statusInfo != null) {
								msg.what = APPLY_SUCCESS;
								msg.obj = statusInfo;
							}else {
								msg.what = APPLY_ERROR;
							}	
							handler.sendMessage(msg);
						}
					});
				}
			}
		});

	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case APPLY_SUCCESS:
				String statusInfo = (String) msg.obj;
				// Example: "success-2" sets applyStatus to ing and "success-del" sets exit; any
				// other reply leaves it unchanged, but the screen still finishes.
				String[] split = statusInfo.split("-");
				if (split[0].equals("success")&&split[1].equals("2")) {
					GloalValue.applyStatus = "ing";
				} else if(split[0].equals("success")&&split[1].equals("del")){
					GloalValue.applyStatus = "exit";
				}
				finish();
				break;
			}
		};
	};
	private void init() {
		g_id = getIntent().getStringExtra("g_id");
		//初始化视图
		et_reason_content = (EditText) findViewById(R.id.et_reason_content);
		iv_send_reason = (ImageView) findViewById(R.id.iv_send_reason);

		//弹出键盘
		et_reason_content.setFocusable(true);
		et_reason_content.setFocusableInTouchMode(true);
		et_reason_content.requestFocus();

		// The task runs once on the timer's own thread after 998 ms, then cancels the timer so
		// that thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_reason_content.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_reason_content, 0);
				timer.cancel();
			}
		}, 998);

	}

}

/*
 * Screen for writing a reply to a comment on a group topic. init reads the topic id, target user,
 * layer, original comment text and commenter name from intent extras, tints the status bar on
 * KitKat and later, focuses the input and opens the keyboard after about a second. Tapping the
 * confirm image sends the trimmed text with those extras through GroupUtils.recallComment on
 * NetworkTools' executor. The worker posts a result code to the handler, which closes the screen
 * only when the status is "success".
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.GroupUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Timer;
import java.util.TimerTask;

public class RecallCommentActivity extends Activity {
	private static final String TAG = "RecallCommentActivity";
	/**
	 * Result codes passed from the network worker to the handler in msg.what.
	 */
	protected static final int RECALL_COMMENT_SUCCESS = 0;
	protected static final int RECALL_COMMENT_SILENT = 1;
	private EditText et_recall_comment_content;
	private ImageView bt_recall_commemt_yes;
	private String gt_id;
	private String to_userid;
	private String layer;
	private String commentContext;
	private String commentUserName;
	private TextView tv_title;

	/**
	 * Created on the activity's thread, so finish runs there rather than on the executor thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case RECALL_COMMENT_SUCCESS:
				finish();
				break;
			// Nothing happens, so the screen stays open with the typed text still in place.
			case RECALL_COMMENT_SILENT:
				break;
			}
		}
	};

	private int num = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recall_comment);
		init();
		setListener();

	}

	private void setListener() {
		bt_recall_commemt_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String content = et_recall_comment_content.getText().toString()
						.trim();
				// Empty or whitespace-only input sends nothing and gives no feedback.
				if (!TextUtils.isEmpty(content)) {
					NetworkTools.executorService.submit(new Runnable() {

						@Override
						public void run() {
							String status = GroupUtils.recallComment(gt_id,
									to_userid, content, layer, commentContext,
									commentUserName);
							Message msg = Message.obtain();
							// Defaults to the silent code, so any status other than "success",
							// including null, keeps the screen open; the explicit "silent" check
							// yields the same code.
							msg.what = RECALL_COMMENT_SILENT;
							if ("success".equals(status)) {
								msg.what = RECALL_COMMENT_SUCCESS;
							} else {
								if ("silent".equals(status)) {
									msg.what = RECALL_COMMENT_SILENT;
								}
							}
							handler.sendMessage(msg);
						}
					});
				}
			}
		});
	}

	protected void sendRecalls() {
		NetworkTools.executorService.submit(new Runnable() {

			@Override
			public void run() {
				if (num > 0) {
					L.v("回复----" + num);
					GroupUtils.recallComment(gt_id,
							to_userid, "回复 - " + num, layer, commentContext,
							commentUserName);
					num--;
					sendRecalls();
				}
			}
		});
	}

	private void init() {
		// Translucent status and navigation bars with a tinted status bar, applied only on API 19
		// and later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);
		}

		Intent intent = getIntent();
		gt_id = intent.getStringExtra("gt_id");
		to_userid = intent.getStringExtra("to_userid");
		layer = intent.getStringExtra("layer");
		commentContext = intent.getStringExtra("commentContext");
		commentUserName = intent.getStringExtra("commentUserName");

		et_recall_comment_content = (EditText) findViewById(R.id.et_recall_comment_content);
		bt_recall_commemt_yes = (ImageView) findViewById(R.id.bt_recall_commemt_yes);
		tv_title = (TextView) findViewById(R.id.tv_title);

		tv_title.setText("回复：" + commentUserName);

		et_recall_comment_content.setFocusable(true);
		et_recall_comment_content.setFocusableInTouchMode(true);
		et_recall_comment_content.requestFocus();
		// The keyboard request runs once on the timer's own thread about a second after init;
		// cancel inside run then ends that timer thread so it does not stay alive.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				InputMethodManager inputManager = (InputMethodManager) et_recall_comment_content
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_recall_comment_content, 0);
				timer.cancel();
			}
		}, 998);
	}

	/**
	 * Takes a View so it can act as a click handler; it only closes the screen.
	 */
	public void finishActivity(View v) {
		RecallCommentActivity.this.finish();
	}

}

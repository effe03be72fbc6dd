/*
 * Shows a reply box for one group topic, reached with the topic's id and title as intent extras.
 * onCreate runs init first, which tints the system bars, reads the extras, finds the views,
 * focuses the text field and schedules the keyboard. setListener then wires the confirm image. A
 * click with non-empty trimmed text hands the reply to a task on the shared NetworkTools executor.
 * That task calls GroupUtils.commentTopic and then posts to the handler, so the screen closes on
 * the UI thread.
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

public class CommentTopicActivity extends Activity {
	protected static final int COMMENT_TOPIC_SUCCESS = 0;
	protected static final int COMMENT_TOPIC_ERROR = 1;
	private ImageView iv_commemt_topic_yes;
	private EditText tv_comment_content;
	private TextView tv_title;
	private String gt_id;
	private String gt_title;

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there; only
	 * COMMENT_TOPIC_SUCCESS is acted on and any other code is dropped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case COMMENT_TOPIC_SUCCESS:
				finish();
				break;

			}
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_topic);
		// init must come first because setListener uses the confirm image that init looks up;
		// reversing the two calls would throw a NullPointerException.
		init();
		setListener();
	}

	private void setListener() {
		iv_commemt_topic_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = tv_comment_content.getText().toString().trim();
				// Whitespace-only input trims to empty, so nothing is sent and the screen stays
				// open.
				if(!TextUtils.isEmpty(content)){
					sendComments();
				}
			}
		});
	}

	/**
	 * The counter belongs to this activity and is not used when sending. Each task sends the typed
	 * reply once and then asks the handler to close the screen.
	 */
	int num = 100;
	// 发送用户输入的回复，然后通知关闭界面
	protected void sendComments() {
		// Read again here and captured as final, so the task sends the text as it was at click
		// time.
		final String content = tv_comment_content.getText().toString().trim();
		NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run() {
				L.v("--回复--"+content);
				GroupUtils.commentTopic(gt_id, content);
				// Posted only after commentTopic returns, so finish runs on the UI thread through
				// the handler rather than on the executor thread.
				handler.sendEmptyMessage(COMMENT_TOPIC_SUCCESS);
			}
		});

	}

	private void init() {
		// Android4.4 支持状态栏着色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			SystemBarTintManager tintManager = new SystemBarTintManager(this); 
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);//通知栏所需颜色
		}
		Intent intent = getIntent();
		gt_id = intent.getStringExtra("gt_id");
		gt_title = intent.getStringExtra("gt_title");
		// 初始化控件
		tv_comment_content = (EditText) findViewById(R.id.et_comment_content);
		iv_commemt_topic_yes = (ImageView) findViewById(R.id.iv_commemt_topic_yes);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// A missing gt_title extra is null, and string concatenation then shows it as "回复：null".
		tv_title.setText("回复："+gt_title);
		//获得焦点
		tv_comment_content.setFocusable(true);
		tv_comment_content.setFocusableInTouchMode(true);
        tv_comment_content.requestFocus();
        
        //弹出软件盘
		final Timer timer = new Timer();
		// Runs once, 998 ms later, on the Timer's own thread, after the field has already
		// requested focus above.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) tv_comment_content.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(tv_comment_content, 0);
				// Cancelling after the single run ends the Timer's background thread.
				timer.cancel();
			}

		}, 998);
	}

	public void finishActivity(View view) {
		finish();
	}
}

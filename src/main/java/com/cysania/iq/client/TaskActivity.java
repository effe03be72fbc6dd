/*
 * Shows a list of reward tasks with claim buttons and lets the user claim each reward from a
 * server. On create it shows a loading dialog and fetches two task-status JSON documents on the
 * shared NetworkTools executor. It parses both into TaskStatusResult and posts BIND_INFOMATION, so
 * BindInfomation sets each row's button text, clickability and background on the UI thread. A
 * click checks that both results exist and the network is up, then submit posts the task type,
 * parses a GetTaskResult and sends MSG_DISMISS followed by MSG_RECEIVE_NETWORK. The fields result
 * and result2 are written on a worker thread and read by the click listener and the binder.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.bean.GetTaskResult;
import com.cysania.iq.client.bean.TaskStatusResult;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.utils.SharedPrefData;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Single screen whose handler is the only path from background threads back to the views.
 */
public class TaskActivity extends Activity {

	/**
	 * Reward labels filled by BindInfomation with "+score学识" text.
	 */
	private TextView anstaskjl1, anstaskjl2, anstaskjl3, anstaskjl4,
			anstaskjl5, month1TextView;
	private Button btTarget1, btTarget2, btTarget3, btTarget4, btTarget5,
			btTarget7, btSignMonth, btRank;
	/**
	 * Passed as the tag to the Log.i calls in the click listener.
	 */
	protected static final String TAG = null;
	private MyApplication application;
	private RelativeLayout rl_task1, rl_task2, rl_task3, rl_task4, rl_task5,
			rl_task6, rl_task7, rl_task_month;
	/** 变成已完成任务后的颜色 **/
	private String colorString = "#c9dbe9";
	/** 任务状态接口的返回结果 **/
	protected TaskStatusResult result, result2;
	/**
	 * Reassigned by every showloaddialog call, so MSG_DISMISS closes only the most recently
	 * created loading dialog.
	 */
	private Dialog dlgLoading;

	private TextView anstask1, anstask2;
	private TextView anstask3, anstask4, praisetask;
	private SharedPrefData spd;
	private View.OnClickListener clicklistener;
	private ImageView imgBack;

	/**
	 * Parsed task status codes: a positive value means already claimed, zero means claimable, and
	 * a negative value means the target is not yet reached.
	 */
	private int ansInt1, ansInt2, ansInt3, ansInt4;
	private int praiseInt;
	private int lottery;

	/**
	 * Message codes understood by handler; workers send them so that all view changes happen on
	 * the UI thread.
	 */
	private final int MSG_RECEIVE_NETWORK = 0;
	private final int MSG_DISMISS = 1;
	private final int MSG_SHOWLOADING = 2;
	private final int BIND_INFOMATION = 3;

	/**
	 * Created on the main thread, so messages sent from executor threads are handled on the UI
	 * thread.
	 */
	Handler handler = new Handler() {

		// Dispatches on msg.what; every branch touches views, so messages must come through this
		// handler.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BIND_INFOMATION:
				System.out.println("--BIND_INFOMATION...");
				BindInfomation();
				break;

			case MSG_SHOWLOADING:
				/** 记得取消 */
				showloaddialog();
				break;
			// The Bundle carries the button id, the row layout id and the reward value jlxs;
			// msg.obj is the dialog text, and arg1 is the button id on success or -1 otherwise.
			case MSG_RECEIVE_NETWORK:
				Bundle b = msg.getData();
				int btnID = b.getInt("id");
				int rlID = b.getInt("rl_id");
				String jlxs = b.getString("jlxs");

				System.out.println(btnID + "," + rlID + "," + jlxs);
				// The result dialog is built in any case, but it is only shown while the activity
				// is still running.
				final AlertDialog dlg = new AlertDialog.Builder(
						TaskActivity.this).create();
				// 已退出的页面不能再弹框，行状态仍照常更新
				if (!isFinishing())
					dlg.show();
				Window window = dlg.getWindow();
				window.setContentView(R.layout.dialog_task);
				window.findViewById(R.id.tv_title);

				TextView content = (TextView) window
						.findViewById(R.id.tv_content);
				content.setText((String) msg.obj);
				ImageView close = (ImageView) window.findViewById(R.id.iv_close);
				Button AnsQuestion = (Button) window
						.findViewById(R.id.AnsQuestion);

				// 判断按钮ID
				if ("领取奖励成功".equals((String) msg.obj)
						|| R.id.sign_month == btnID
						|| btnID == R.id.bt_task5 || btnID == R.id.bt_task7) {
					AnsQuestion.setVisibility(View.GONE);
				}
				// Jumps back to the main screen with CLEAR_TOP; setTag runs before startActivity
				// so the target reads the new tag when it starts.
				AnsQuestion.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dlg.dismiss();
						MainActivityForCollection.setTag("first_init");
						Intent intent = new Intent(TaskActivity.this,
								MainActivityForCollection.class);
						intent.putExtra("isLike", "");
						intent.putExtra("checkSign", "no");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				});
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
				// Only the success branch of submit sets arg1 to the button id, so "done" and
				// "error" replies show the dialog without changing the row.
				if (msg.arg1 != -1) {
					System.out.println("handler...msg.arg1 != -1");
					Button tmpbt = (Button) findViewById(btnID);
					RelativeLayout tmprl = (RelativeLayout) findViewById(rlID);
					tmpbt.setText("完成");
					tmpbt.getBackground().setAlpha(0);
					// Rows 7 and month use the same drawable as BindInfomation gives them when
					// done; the other rows get the flat done colour.
					if (rlID != R.id.rl_task7
							&& rlID != R.id.rl_task_month)
						tmprl.setBackgroundColor(Color.parseColor(colorString));
					else
						tmprl.setBackgroundResource(R.drawable.personal_center_task_6_bg);
					tmpbt.setClickable(false);
					// The reward value passed to submit is mapped to a stored value, e.g. an
					// ansright2 score of "4" stores "30" and "16" stores "120"; any other value
					// leaves the stored value unchanged.
					if ("2".equals(jlxs)) {
						spd.setJlxs("30");
					} else if ("4".equals(jlxs))
						spd.setJlxs("30");
					else if ("8".equals(jlxs)) {
						spd.setJlxs("60");
					} else if ("16".equals(jlxs)) {
						spd.setJlxs("120");
					}
				}
				break;
			// Dismiss failures are printed rather than thrown, so a late or repeated dismiss
			// cannot stop the handler.
			case MSG_DISMISS:
				try {
					dlgLoading.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);

		// 加载对话框
		showloaddialog();
		// Closes the loading dialog after two seconds, whether or not the status requests have
		// finished.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = MSG_DISMISS;
				handler.sendMessage(msg);
			}
		}, 2000);
		// Preferences wrapper used by the handler to store the reward value after a successful
		// claim.
		spd = new SharedPrefData(getApplicationContext(), -1);
		// On KitKat and newer the bars are made translucent and the status bar is tinted with the
		// app bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);
		}
		application = (MyApplication) getApplication();
		// InitListener must run before InitView, because InitView passes clicklistener to each
		// button; in the other order every button would get a null listener.
		InitListener();
		InitView();
		imgBack = (ImageView) findViewById(R.id.task_back);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 请求数据
		NetworkTools.executorService.submit(new Runnable() {

			// The two GETs run in sequence on the executor thread; any exception skips binding, so
			// a result left null keeps every claim button on its "请检查网络" toast.
			@Override
			public void run() {

				try {
					String context = NetworkTools
							.get("https://www.33iq.com/answer/trainreward?p=1");
					String context2 = NetworkTools
							.get("https://www.33iq.com/member/task?p=1");

					// Anonymous TypeToken subclasses keep the generic type so Gson can build
					// TaskStatusResult from the JSON.
					TypeToken<TaskStatusResult> typeToken = new TypeToken<TaskStatusResult>() {
					};
					TypeToken<TaskStatusResult> typeToken2 = new TypeToken<TaskStatusResult>() {
					};
					result = NetworkTools.parseJsonToClass(context, typeToken);
					result2 = NetworkTools
							.parseJsonToClass(context2, typeToken2);
					System.out.println("---任务信息缓存"
							+ result.getMonthSign_score() + ",任务信息缓存2"
							+ result2);
					System.out.println("---任务信息缓存" + result.toString() + ",任务信息缓存2"
							+ result2.toString());

					// Binding is handed to the UI thread because BindInfomation changes views.
					Message bindmsg = handler.obtainMessage();
					bindmsg.what = BIND_INFOMATION;
					handler.sendMessage(bindmsg);
					Message msg = handler.obtainMessage();
					msg.what = MSG_DISMISS;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Looks up the rows, buttons and labels and makes the button backgrounds fully transparent
	 * until BindInfomation raises the alpha for claimable tasks.
	 */
	private void InitView() {
		rl_task1 = (RelativeLayout) findViewById(R.id.rl_task1);
		rl_task2 = (RelativeLayout) findViewById(R.id.rl_task2);
		rl_task3 = (RelativeLayout) findViewById(R.id.rl_task3);
		rl_task4 = (RelativeLayout) findViewById(R.id.rl_task4);
		rl_task5 = (RelativeLayout) findViewById(R.id.rl_task5);
		rl_task6 = (RelativeLayout) findViewById(R.id.rl_task6);
		rl_task7 = (RelativeLayout) findViewById(R.id.rl_task7);
		rl_task_month = (RelativeLayout) findViewById(R.id.rl_task_month);

		btRank = (Button) findViewById(R.id.bt_ranktask);
		btRank.setOnClickListener(clicklistener);
		btRank.getBackground().setAlpha(0);

		btTarget1 = (Button) findViewById(R.id.bt_task1);
		btTarget1.setOnClickListener(clicklistener);

		btTarget2 = (Button) findViewById(R.id.bt_task2);
		btTarget2.setOnClickListener(clicklistener);

		btTarget3 = (Button) findViewById(R.id.bt_task3);
		btTarget3.setOnClickListener(clicklistener);

		btTarget4 = (Button) findViewById(R.id.bt_task4);
		btTarget4.setOnClickListener(clicklistener);
		btTarget5 = (Button) findViewById(R.id.bt_task5);
		btTarget5.setOnClickListener(clicklistener);
		// Sets the praise button's drawable; its alpha is still cleared to 0 further down with the
		// others.
		btTarget5
				.setBackgroundResource(R.drawable.personal_center_task_button_1);

		btTarget7 = (Button) findViewById(R.id.bt_task7);
		btTarget7.setOnClickListener(clicklistener);

		btSignMonth = (Button) findViewById(R.id.sign_month);
		btSignMonth.setOnClickListener(clicklistener);

		anstask1 = (TextView) findViewById(R.id.tv_task1);

		anstask2 = (TextView) findViewById(R.id.tv_task2);
		anstask3 = (TextView) findViewById(R.id.tv_task3);
		anstask4 = (TextView) findViewById(R.id.tv_task4);
		praisetask = (TextView) findViewById(R.id.tv_task5);

		anstaskjl1 = (TextView) findViewById(R.id.tv_task1_jl);
		anstaskjl2 = (TextView) findViewById(R.id.tv_task2_jl);
		anstaskjl3 = (TextView) findViewById(R.id.tv_task3_jl);
		anstaskjl4 = (TextView) findViewById(R.id.tv_task4_jl);
		anstaskjl5 = (TextView) findViewById(R.id.tv_task5_jl);
		month1TextView = (TextView) findViewById(R.id.tv_month1);
		btTarget1.getBackground().setAlpha(0);
		btTarget2.getBackground().setAlpha(0);
		btTarget3.getBackground().setAlpha(0);
		btTarget4.getBackground().setAlpha(0);
		btTarget5.getBackground().setAlpha(0);
		btSignMonth.getBackground().setAlpha(0);
	}

	/**
	 * 初始化领取按钮的点击监听器
	 */
	private void InitListener() {
		// Each case applies the same guard, then calls submit with the server task type, the
		// button id, the row to mark done and a reward value. The rank button updates rl_task1 and
		// bt_task1 updates rl_task2, so button and row numbers are one apart.
		clicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_ranktask:
					System.out.println("领取");
					Log.i(TAG, "..." + result + "," + result2);
					// Both results stay null until the startup fetch succeeds, so early taps and
					// offline taps get the same toast.
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("rankday", v.getId(), R.id.rl_task1,
								result2.getRankdayScore());
					}
					break;

				case R.id.bt_task1:
					Log.i(TAG, "..." + result + "," + result2);
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("ansright1", v.getId(), R.id.rl_task2,
								result2.getAnsright1Score());
					}
					break;

				case R.id.bt_task2:
					Log.i(TAG, "..." + result + "," + result2);
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("ansright2", v.getId(), R.id.rl_task3,
								result2.getAnsright2Score());
					}
					break;

				case R.id.bt_task3:
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("ansright3", v.getId(), R.id.rl_task4,
								result2.getAnsright3Score());
					}
					break;
				case R.id.bt_task4:
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("ansright4", v.getId(), R.id.rl_task5,
								result2.getAnsright4Score());
					}
					break;
				case R.id.bt_task5:
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						submit("praise", v.getId(), R.id.rl_task6,
								result2.getPraiseScore());
					}

					break;
				case R.id.bt_task7:
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// The lottery row passes the lottery status field as its reward value, not
						// a score.
						submit("lottery", v.getId(), R.id.rl_task7,
								result2.getLottery());
					}
					break;
				case R.id.sign_month:
					if (result == null
							|| result2 == null
							|| !CheckNetwork
									.MyCheckNetworkState(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// Only the monthly task reads its value from result; all others read from
						// result2.
						submit("monthSign", v.getId(), R.id.rl_task_month,
								result.getMonthSign_score());
					}
					break;

				}

			}
		};
	}

	// 根据任务状态更新各按钮和背景
	private void BindInfomation() {
		// Needs both results to be non-null; every status field must parse as an integer, or
		// Integer.parseInt throws on the UI thread.
		anstaskjl1.setText("+" + result2.getAnsright1Score() + "学识");
		anstaskjl2.setText("+" + result2.getAnsright2Score() + "学识");
		anstaskjl3.setText("+" + result2.getAnsright3Score() + "学识");
		anstaskjl4.setText("+" + result2.getAnsright4Score() + "学识");
		anstaskjl5.setText("+" + result2.getPraiseScore() + "学识");
		month1TextView.setText("+" + result.getMonthSign_score() + "学识");

		// Each task follows the same three-way rule: e.g. rankday -1 with rankdayNum "1" shows
		// "1/3" and stays unclickable, 0 shows "领取" with an opaque background, and 2 shows "完成" on
		// a done-coloured row.
		int rankday = Integer.parseInt(result2.getRankday());
		System.out.println("--resule2:" + result2);
		if (rankday > 0) {
			btRank.setText("完成");
			btRank.setClickable(false);
			btRank.getBackground().setAlpha(0);
			rl_task1.setBackgroundColor(Color.parseColor(colorString));
		}
		if (rankday == 0) {
			btRank.setText("领取");
			btRank.setClickable(true);
			btRank.getBackground().setAlpha(255);
		}
		if (rankday < 0) {
			String rankDayNum = result2.getRankdayNum();
			// The 3 is the target count for this task; the answer tasks below use 2, 4, 8 and 16,
			// the same targets submit subtracts from when it reports how many are left.
			btRank.setText(rankDayNum + "/" + 3);
			btRank.setClickable(false);
			btRank.getBackground().setAlpha(0);
		}
		// Kept in fields but only read within this method.
		ansInt1 = Integer.parseInt(result2.getAnsright1());
		ansInt2 = Integer.parseInt(result2.getAnsright2());
		ansInt3 = Integer.parseInt(result2.getAnsright3());
		ansInt4 = Integer.parseInt(result2.getAnsright4());
		praiseInt = Integer.parseInt(result2.getPraise());
		lottery = Integer.parseInt(result2.getLottery());
		Log.i("TASKACTIVITY", ansInt1 + "," + ansInt2 + "," + ansInt3 + ","
				+ ansInt4 + "," + praiseInt);
		if (ansInt1 > 0) {
			btTarget1.setText("完成");
			btTarget1.setClickable(false);
			btTarget1.getBackground().setAlpha(0);
			rl_task2.setBackgroundColor(Color.parseColor(colorString));
		}
		if (ansInt1 == 0) {
			btTarget1.setText("领取");
			btTarget1.setClickable(true);
			btTarget1.getBackground().setAlpha(255);
		}

		if (ansInt1 < 0) {
			String num = result2.getAnsright1Num();
			btTarget1.setText(num + "/" + 2);
			btTarget1.setClickable(false);
			btTarget1.getBackground().setAlpha(0);
		}

		if (ansInt2 > 0) {
			btTarget2.setText("完成");
			btTarget2.setClickable(false);
			btTarget2.getBackground().setAlpha(0);
			rl_task3.setBackgroundColor(Color.parseColor(colorString));
		}
		if (ansInt2 == 0) {
			btTarget2.setText("领取");
			btTarget2.getBackground().setAlpha(255);
			btTarget2.setClickable(true);
		}

		if (ansInt2 < 0) {
			String num = result2.getAnsright2Num();
			btTarget2.setText(num + "/" + 4);
			btTarget2.setClickable(false);
			btTarget2.getBackground().setAlpha(0);
		}

		if (ansInt3 > 0) {
			btTarget3.setText("完成");
			btTarget3.setClickable(false);
			btTarget3.getBackground().setAlpha(0);
			rl_task4.setBackgroundColor(Color.parseColor(colorString));
		}
		if (ansInt3 == 0) {
			btTarget3.setText("领取");
			btTarget3.getBackground().setAlpha(255);
			btTarget3.setClickable(true);
		}

		if (ansInt3 < 0) {
			String num = result2.getAnsright3Num();
			btTarget3.setText(num + "/" + 8);
			btTarget3.setClickable(false);
			btTarget3.getBackground().setAlpha(0);
		}

		System.out.println("ansInt4:" + ansInt4);

		if (ansInt4 > 0) {
			btTarget4.setText("完成");
			btTarget4.setClickable(false);
			btTarget4.getBackground().setAlpha(0);
			rl_task5.setBackgroundColor(Color.parseColor(colorString));
		}

		if (ansInt4 == 0) {
			btTarget4.setText("领取");
			btTarget4.getBackground().setAlpha(255);
			btTarget4.setClickable(true);
		}

		if (ansInt4 < 0) {
			String num = result2.getAnsright4Num();
			btTarget4.setText(num + "/" + 16);
			btTarget4.setClickable(false);
			btTarget4.getBackground().setAlpha(0);
		}
		System.out.println("praiseInt:" + praiseInt);
		if (praiseInt > 0) {
			btTarget5.setText("完成");
			btTarget5.setClickable(false);
			btTarget5.getBackground().setAlpha(0);
			rl_task6.setBackgroundColor(Color.parseColor(colorString));
		}

		if (praiseInt == 0) {
			btTarget5.setText("领取");
			btTarget5.getBackground().setAlpha(255);
			btTarget5.setClickable(true);
		}

		if (praiseInt < 0) {
			String num = result2.getPraiseNum();
			btTarget5.setText(num + "/" + 3);
			btTarget5.setClickable(false);
			btTarget5.getBackground().setAlpha(0);
		}

		if (lottery > 0) {
			btTarget7.setText("完成");
			btTarget7.setClickable(false);
			btTarget7.getBackground().setAlpha(0);
			rl_task7.setBackgroundResource(R.drawable.personal_center_task_6_bg);
		}

		// Unlike the other tasks, a claimable lottery leaves its background alpha as it is.
		if (lottery == 0) {
			btTarget7.setText("领取");
			btTarget7.setClickable(true);
		}

		// A negative lottery status shows fixed text with no progress count.
		if (lottery < 0) {
			btTarget7.setText("未完成");
			btTarget7.setClickable(false);
			btTarget7.getBackground().setAlpha(0);
		}

		// 累计签到
		System.out.println("result.getMonthSign():" + result);
		// The monthly status comes from result2, while its score label above comes from result.
		if (Integer.parseInt(result2.getMonthSign()) > 0) {
			btSignMonth.setText("完成");
			btSignMonth.setClickable(false);
			btSignMonth.getBackground().setAlpha(0);
			rl_task_month.setBackgroundResource(R.drawable.personal_center_task_6_bg);
		}

		if (Integer.parseInt(result2.getMonthSign()) == 0) {
			btSignMonth.setText("领取");
			btSignMonth.getBackground().setAlpha(255);
			btSignMonth.setClickable(true);
		}

		if (Integer.parseInt(result2.getMonthSign()) < 0) {
			String num = result2.getMonthSignNum();
			// Progress is shown against a target of 26 sign-ins, the same number submit uses in
			// its "days left" message.
			btSignMonth.setText(num + "/" + 26);
			btSignMonth.setClickable(false);
			btSignMonth.getBackground().setAlpha(0);
		}

	}

	/**
	 * Tells the analytics agent that this screen has resumed; onPause below ends the session.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	// 根据网络返回值来更新ui
	private void submit(final String type, final int id, final int rl_id,
			final String jlxs) {
		// The loading dialog is requested through the handler and appears once the current UI
		// event has finished.
		Message msg = handler.obtainMessage();
		msg.what = MSG_SHOWLOADING;
		handler.sendMessage(msg);
		NetworkTools.executorService.submit(new Runnable() {

			@Override
			public void run() {

				// The only form field sent is tasktype, e.g. "ansright3".
				List<NameValuePair> pair = new ArrayList<NameValuePair>();
				pair.add(new BasicNameValuePair("tasktype", type));
				try {
					String json = NetworkTools.post(
							"https://www.33iq.com/member/gettask?p=1", pair);
					Log.d("submit@TaskActivity", "json context:" + json);
					TypeToken<GetTaskResult> reference = new TypeToken<GetTaskResult>() {
					};
					// This local result hides the field of the same name; only the claim reply is
					// read below.
					GetTaskResult result = NetworkTools.parseJsonToClass(json,
							reference);

					Message msgresult = handler.obtainMessage();
					msgresult.what = MSG_RECEIVE_NETWORK;
					Bundle b = new Bundle();
					String num1 = null;
					System.out.println("result:" + result);
					// Switching on a null status throws, which the outer catch turns into the
					// failure toast.
					switch (result.getStatus()) {
					case "success":
						try {
							num1 = result.getNum();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The lottery button alone shows the awarded amount, e.g. num "5" gives
						// "成功领取：5学识".
						msgresult.obj = "领取奖励成功";
						if (id == btTarget7.getId()) {
							msgresult.obj = "成功领取：" + num1 + "学识";
						}
						b.putInt("id", id);
						b.putInt("rl_id", rl_id);
						b.putString("jlxs", jlxs);
						msgresult.setData(b);
						System.out.println("---btn_id:" + b.getInt("id"));
						// A non-negative arg1 is what makes the handler mark the row as done.
						msgresult.arg1 = id;
						break;

					case "done":
						b.putInt("id", id);
						b.putInt("rl_id", rl_id);
						b.putString("jlxs", jlxs);
						msgresult.setData(b);
						msgresult.obj = "你已经领取奖励过了";
						// An already-claimed reply shows a dialog but leaves the row unchanged.
						msgresult.arg1 = -1;
						break;
					case "error":
						msgresult.obj = "领取奖励失败";
						b.putInt("id", id);
						b.putInt("rl_id", rl_id);
						b.putString("jlxs", jlxs);
						msgresult.setData(b);
						// num stays 0 if the reply has no parsable number, so the message then
						// shows the full target.
						int num = 0;
						try {
							num = Integer.parseInt(result.getNum());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Picks the message by button: e.g. bt_task2 with num "1" gives 4-1 = 3
						// questions left; rank and lottery keep the generic failure text.
						if (id == btSignMonth.getId()) {
							msgresult.obj = "本月你还需要签到" + (26 - num) + "天";
						}
						if (id == btTarget1.getId()) {
							msgresult.obj = "你还需要正确回答" + (2 - num) + "题";
						}
						if (id == btTarget2.getId()) {
							msgresult.obj = "你还需要正确回答" + (4 - num) + "题";
						}
						if (id == btTarget3.getId()) {
							msgresult.obj = "你还需要正确回答" + (8 - num) + "题";
						}
						if (id == btTarget4.getId()) {
							msgresult.obj = "你还需要正确回答" + (16 - num) + "题";
						}
						if (id == btTarget5.getId()) {
							msgresult.obj = "您没有达到点赞3次";
						}
						msgresult.arg1 = -1;
						break;
					}
					// MSG_DISMISS is queued before the result, so the loading dialog closes before
					// the result dialog opens.
					Message msgcacel = handler.obtainMessage();
					msgcacel.what = MSG_DISMISS;
					handler.sendMessage(msgcacel);

					handler.sendMessage(msgresult);
					Log.d("submit@TaskActivity", "json context :" + json);

				} catch (Exception e) {
					// On a request or parse failure the dismiss and the toast are both sent
					// through the handler, so they run on the UI thread.
					e.printStackTrace();
					// 请求或解析失败：关闭加载框并提示
					handler.sendEmptyMessage(MSG_DISMISS);
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "领取奖励失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	/**
	 * Creates a new loading dialog each time and keeps it in dlgLoading for MSG_DISMISS.
	 */
	private void showloaddialog() {
		dlgLoading = createLoadingDialog("加载中...");
		dlgLoading.show();
	}

	/**
	 * Inflates the loading layout, starts its animation and wraps it in a styled dialog; the back
	 * key closes it, but a touch outside does not.
	 */
	private Dialog createLoadingDialog(String message) {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_loading,
				null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 载入动画资源
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		tipTextView.setText("正在加载中");// 设置加载信息

		// The loading_dialog style sets how the dialog window looks; the inflated layout fills it.
		Dialog loadingDialog = new Dialog(this, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog
				.setContentView(layout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Ends the analytics session started in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

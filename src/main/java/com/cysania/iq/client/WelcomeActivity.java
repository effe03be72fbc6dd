/*
 * A launch screen that starts Umeng analytics and push, copies any push extras into MyApplication,
 * removes an older data directory once and may install a home shortcut, then routes the user. A
 * first boot goes to GuideActivity. Otherwise a stored username and sid lead to a background user
 * check, whose outcome reaches handler1, which opens MainActivity on success and LoginActivity
 * otherwise. Flags in SharedPrefData and in the "prop" preferences keep the one-time steps from
 * repeating.
 */
package com.cysania.iq.client;

import com.cysania.iq.client.activities.MainActivity;

import com.cysania.iq.client.activities.LoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.WindowManager;

import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.utils.RemoveDir;
import com.cysania.iq.client.utils.SharedPrefData;
import com.cysania.iq.client.value.ConstantsValue;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.util.Set;

public class WelcomeActivity extends Activity {

	private User user = User.getInstance();
	private Intent intent;
	private SharedPreferences sp;
	private Context ctxCurrent = this;
	private SharedPrefData spd;
	private String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		/**
		 * 友盟
		 */
		MobclickAgent.updateOnlineConfig(context);// 调用启动
		PushAgent mPushAgent = PushAgent.getInstance(ctxCurrent);
		mPushAgent.enable();
		PushAgent.getInstance(ctxCurrent).onAppStart();
		String device_token = UmengRegistrar.getRegistrationId(context);
		System.out.println("device_token：" + device_token);

		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			Set<String> keySet = bun.keySet();
			// Every extra is read as a string topic id; with several keys the last one iterated
			// wins, and each one also sets the "from_umeng" tag.
			for (String key : keySet) {
				topicId = bun.getString(key);

				System.out.println("友盟题号" + topicId);

				MyApplication myApp = (MyApplication) getApplication();

				myApp.setTopicId(topicId);
				myApp.setTag("from_umeng");
			}
		}

		// 透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		/**
		 * 删除之前版本所用目录
		 */
		SharedPreferences sp = getSharedPreferences("prop", Activity.MODE_PRIVATE);
		final String path = ConstantsValue.client_file_basic_path;
		// The flag becomes 1 only after an existing directory is removed; when the directory is
		// absent the flag stays 0, so the check runs again on the next launch.
		int isDelete = sp.getInt("isDelete", 0);
		if (isDelete == 0) { // 之前没删除过
			File file = new File(path);
			if (file.exists()) {
				L.v("之前目录存在，准备删除");
				RemoveDir.removeDir(file);
				Editor edit = sp.edit();
				edit.putInt("isDelete", 1);
				edit.commit();
			} else {
				L.v("文件不存在，不用删除");
			}
		} else {
			L.v("删除过一次不用再删");
		}

		spd = new SharedPrefData(getApplicationContext(), -1);

		// One-shot: the shortcut is requested once and the flag is cleared.
		if (spd.getAutoLogo() == 1) {
			addShortCut();
			spd.setAutoLogo(0);
		}
		/**
		 * 设置Activity的切换效果
		 */
		overridePendingTransition(R.anim.fade, R.anim.hold);

		// The guide path finishes here and skips the login check; the flag is cleared before the
		// guide starts, so it shows once.
		if (spd.getFirstBoot() == 1) {
			Intent intent = new Intent();
			intent.putExtra("from", "welcome");
			intent.setClass(this, GuideActivity.class);
			spd.setFirstBoot(0);
			startActivity(intent);
			finish();
		} else {

			// Default target; handler1 replaces it only when validation succeeds.
			this.intent = new Intent(this, LoginActivity.class);

			SharedPreferences sp1 = this.getSharedPreferences("userdata", Activity.MODE_PRIVATE);
			String username = sp1.getString("username", null);
			String sid = sp1.getString("sid", null);
			// Both values must be non-null and non-empty; otherwise the login screen opens at
			// once.
			if (username != null && !username.equals("") && sid != null && !sid.equals("")) {

				// The sid is set before the validation task is queued.
				NetworkTools.setSID(sid);
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// obtainMessage leaves what at 0, so a failed validation reaches the login
						// screen without setting it.
						Message msg = handler1.obtainMessage();
						if (user.validateUser()) {
							msg.what = 1;

							try {
								// Only on success: holds the welcome screen about 800 ms longer
								// before switching, and an interrupt just cuts the wait short.
								Thread.sleep(800);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}

						handler1.sendMessage(msg);
					};
				});
			} else {
				startActivity(intent);
				finish();
			}

			overridePendingTransition(R.anim.fade, R.anim.hold);
		}
	}

	/**
	 * Assigned during construction, before onCreate runs, so the analytics calls at the top of
	 * onCreate get a non-null context.
	 */
	Context context = this;
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// 用户存在，可以登录了
				intent = new Intent(WelcomeActivity.this, MainActivity.class);
				intent.putExtra("checkSign", "check");
				intent.putExtra("isLike", "dislike");
			}
			WelcomeActivity.this.startActivity(intent);
			WelcomeActivity.this.finish();
		}
	};

	public void addShortCut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
		Parcelable icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// 不允许重复创建
		shortcut.putExtra("duplicate", false);

		// The launch intent points back at this activity, so the shortcut reruns this whole
		// startup flow.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

		intent.addCategory("android.intent.category.LAUNCHER");

		intent.setClass(this, WelcomeActivity.class);

		System.out.println("createIcon");

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcut);
	}

	/**
	 * 友盟
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below on every pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

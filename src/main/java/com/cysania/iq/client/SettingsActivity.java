/*
 * Builds the settings screen and keeps each setting in shared preferences while it applies the
 * setting at once: push messages, sound, night mode, language, cache clearing, update checks,
 * rating, download links and logout. onCreate shows a short loading dialog, tints the system bars,
 * finds the views in initView and restores the switch states from SharedPrefData. It then wires
 * every row and switch in initListener. Logout signs out of the QQ session, calls the server's
 * logout URL on a background executor and posts the result as a message code to the main-thread
 * handler. The handler then opens the login screen or closes the progress dialog.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.SwitchButton.OnChangeListener;
import com.cysania.iq.client.Switch.AppSwitch;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.common.PlaySound;
import com.cysania.iq.client.net.ReqUrl;
import com.cysania.iq.client.urlpath.UrlPath;
import com.cysania.iq.client.utils.GetFileSizeUtil;
import com.cysania.iq.client.utils.RemoveDir;
import com.cysania.iq.client.utils.SharedPrefData;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.connect.auth.QQAuth;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.io.File;

import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingsActivity extends Activity {
	/**
	 * Shares the handler's what-space with the logout result codes 1 to 3, so it must stay
	 * distinct from them.
	 */
	protected static final int DISMISS_DIALOG = 4;
	private LinearLayout aboutLayout ;
	private LinearLayout person_info ;
	private LinearLayout switch_accountLayout ;
	private LinearLayout check_updateLayout ;
	private LinearLayout to_evaluateLayout ;
	private LinearLayout exitLayout ;
	private LinearLayout ll_language,ll_clrCache,ll_setting_showmode,chengYuDownLoad,guangGaoDownLoad;
	private TextView tv_setting_showmode;
	/**
	 * Points at the activity itself and is used for the toasts and the push agent lookup.
	 */
	private Context context = this;

	private PushAgent mPushAgent;

	private ImageView back;

	/**
	 * A new one is created on every logout click, and each logout result code cancels it.
	 */
	private  ProgressDialog mDialog;
	/**
	 * Both exit fields are written only by the logout worker runnable and read later in that same
	 * runnable.
	 */
	private Object exitObject;
	private String exitStatusString;

	/**
	 * 推送消息开关
	 */
	private RelativeLayout rl_push_message;
	private SwitchButton switchButton;

	/**
	 * 声音开关
	 */
	private RelativeLayout rl_switch_sound;
	private SwitchButton switchSound;
	private SharedPrefData spd;
	private SharedPreferences sp;
	/**
	 * 缓存
	 */
	private TextView tv_cache;
	/**
	 * Built in a field initializer while the activity is constructed, so it runs on the main
	 * thread; the logout worker relies on it to touch views and start activities.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			/**退出成功 返回登录页面**/
			case 1:
				Log.d("msg", "1");
				// A successful logout opens the login screen, then finishes both this screen and
				// the main screen through its static instance, so Back cannot return to a
				// signed-in page.
				Intent intent = new Intent(SettingsActivity.this,LoginActivity.class);
				startActivity(intent);
				SettingsActivity.this.finish();
				MainActivityForCollection.g_activityInstance.finish();
				mDialog.cancel();
				break;
			case 2:
				Log.d("msg", "2");
				mDialog.cancel();
				break;
			case 3:
				// Code 3 is sent for the server status "repeat".
				Toast.makeText(context, "3", Toast.LENGTH_LONG).show();
				mDialog.cancel();
				break;
			/**关闭loading动画**/
			case DISMISS_DIALOG:
				// Arrives one second after onCreate, scheduled there, whether or not loading is
				// still going on.
				dlgLoading.dismiss();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 加载动画
	 */
	private Dialog dlgLoading;
	/**
	 * Static, created in initView and used by logout to end the QQ session.
	 */
	public static QQAuth mQQAuth;
	private static final String  mAppid = "YOUR_QQ_APP_ID";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		//加载动画
		System.out.println("-->有网络");
		// The loading dialog is shown first and its dismissal is queued for 1000 ms later through
		// the handler.
		showWaitDialog();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				android.os.Message msg = handler.obtainMessage();
				msg.what = DISMISS_DIALOG;
				handler.sendMessage(msg);
			}
		}, 1000);
		// Translucent status and navigation bars need KitKat (API 19) or later; the tint manager
		// then paints the status bar with bar_background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
        	getWindow().addFlags(  
        			WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
        	SystemBarTintManager tintManager = new SystemBarTintManager(this);  
        	// 激活状态栏  
        	tintManager.setStatusBarTintEnabled(true);  
        	tintManager.setStatusBarTintResource(R.color.bar_background);  
        }
		overridePendingTransition(R.anim.fade, R.anim.hold);
		// Must run before the spd reads below because spd is created there, and before
		// initListener because the listeners attach to views found there.
		initView();
		
		mPushAgent = PushAgent.getInstance(context);
		System.out.println("开始：spd.getPushMessage():"+spd.getPushMessage());
		// A stored 1 shows the switch unchecked and enables push; any other value shows it checked
		// and disables push.
		if(spd.getPushMessage()==1){
			switchButton.setChecked(false);
			switchButton.onClick1(false);
			mPushAgent.enable();
		}else{
			switchButton.setChecked(true);
			switchButton.onClick1(true);
			mPushAgent.disable();
		}
		// Same mapping for sound, except that only the switch is set here and the sound player is
		// not told.
		if(spd.getSoundSwitch() == 1){
			switchSound.setChecked(false);
			switchSound.onClick1(false);
		}else{
			switchSound.setChecked(true);
			switchSound.onClick1(true);
		}
		initListener() ;
	}


	private void initListener()  {
		ll_setting_showmode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between "day" and "night" (default "day"); the label shows the mode just
				// stored, and an unknown stored value writes nothing.
				String showMode = sp.getString("showmode", "day");
				Editor edit = sp.edit();
				if ("day".equals(showMode)){
					tv_setting_showmode.setText("夜间模式"); 
					edit.putString("showmode", "night");
				}else if("night".equals(showMode)){
					edit.putString("showmode", "day");
					tv_setting_showmode.setText("白天模式");
				}
				edit.commit();
			}
		});
		/**清楚缓存**/
		ll_clrCache.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("Clear Cache...");
				// 这里是执行清除缓存的动作
				File f = new File("/mnt/sdcard/33iq/");
				if (f.exists()){
					RemoveDir.removeDir(f);
				}
				Toast.makeText(getApplicationContext(), "缓存清除成功",
						Toast.LENGTH_SHORT).show();
				// The label is reset to "0" directly rather than measured again.
				tv_cache.setText("0");
			}
		});
		chengYuDownLoad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/**点击执行下载**/
				Uri uri = Uri.parse("https://www.quizapp.example/app/android_chengyu233_last.apk");  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
				startActivity(intent);  
			}
		});
		/**广告下载**/
		guangGaoDownLoad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/**点击执行下载**/
				Uri uri = Uri.parse("https://www.quizapp.example/app/gg233.apk");  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
				startActivity(intent); 
			}
		});
		/**返回键**/
		back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		/**点击关于**/
		aboutLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SettingsActivity.this, com.cysania.iq.client.activities.AboutUsActivity.class);
				startActivity(intent);
			}
		});
		
		/**点击个人信息**/
		person_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SettingsActivity.this,PersonActivity.class);
				startActivity(intent);
			}
		});
		
		/**切换账号**/
		switch_accountLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SettingsActivity.this,LoginActivity.class);
				startActivity(intent);
			}
		});
		// Hidden right after its listener is attached, so the account switch can't be reached from
		// this screen.
		switch_accountLayout.setVisibility(View.GONE);
		
		/**接受推送消息开关**/
		rl_push_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("B："+"spd.msg:"+spd.getPushMessage());
				// The row toggles from the stored value, not from the switch's look: 0 turns push
				// on and stores 1, and anything else turns it off and stores 0.
				if(spd.getPushMessage()==0){
					switchButton.setChecked(false);
					switchButton.onClick1(false);
					spd.setPushMessage(1);
					mPushAgent.enable();
				}else{
					switchButton.setChecked(true);
					switchButton.onClick1(true);
					spd.setPushMessage(0);
					mPushAgent.disable();
				}
				System.out.println("E: spd.msg:"+spd.getPushMessage());
			}
		});

		
		// Tapping the switch itself runs the same toggle as tapping its row.
		switchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("B："+"spd.msg:"+spd.getPushMessage());
				if(spd.getPushMessage()==0){
					switchButton.setChecked(false);
					switchButton.onClick1(false);
					spd.setPushMessage(1);
					mPushAgent.enable();
				}else{
					switchButton.setChecked(true);
					switchButton.onClick1(true);
					spd.setPushMessage(0);
					mPushAgent.disable();
				}
				System.out.println("E: spd.msg:"+spd.getPushMessage());
			}
		});
		// Here state true stores 0 and disables push, which matches the click handlers: checked
		// means off.
		switchButton.setOnChangeListener(new OnChangeListener() {
			@Override
			public void onChange(SwitchButton sb, boolean state) {
				if(state){
					spd.setPushMessage(0);
					mPushAgent.disable();
				}else{
					spd.setPushMessage(1);
					mPushAgent.enable();
				}
			}
		});

		/**声音开关**/
		rl_switch_sound
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sound follows the push pattern: 0 turns music on through PlaySound and
						// stores 1, and anything else turns it off and stores 0.
						if (spd.getSoundSwitch() == 0) {
							switchSound.setChecked(false);
							switchSound.onClick1(false);
							spd.setSoundSwitch(1);
							PlaySound.setMusicSt(true);
						} else {
							switchSound.setChecked(true);
							switchSound.onClick1(true);
							spd.setSoundSwitch(0);
							PlaySound.setMusicSt(false);
						}
					}
				});
		switchSound.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (spd.getSoundSwitch() == 0) {
					switchSound.setChecked(false);
					switchSound.onClick1(false);
					spd.setSoundSwitch(1);
					PlaySound.setMusicSt(true);
				} else {
					switchSound.setChecked(true);
					switchSound.onClick1(true);
					spd.setSoundSwitch(0);
					PlaySound.setMusicSt(false);
				}

			}
		});

		// Keeps the stored value and the player in step when the switch changes by dragging;
		// checked means sound off.
		switchSound.setOnChangeListener(new OnChangeListener() {

			@Override
			public void onChange(SwitchButton sb, boolean state) {
				if(state){
					spd.setSoundSwitch(0);
					PlaySound.setMusicSt(false);
				}else{
					spd.setSoundSwitch(1);
					PlaySound.setMusicSt(true);
				}
			}
		});

		/**检查更新**/
		check_updateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//检查APP的更新
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
						UmengUpdateAgent.setUpdateListener(null);
						if (updateStatus == UpdateStatus.No) {
							Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				});
				UmengUpdateAgent.update(SettingsActivity.this);
			}
		});
		
		/**去评价**/
		to_evaluateLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//到应用市场评分
				try {
					// If no app handles the market URI, startActivity throws, and the catch shows
					// a toast instead of crashing.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(SettingsActivity.this, "手机未安装应用市场软件", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
		
		ll_language.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = null;
				// Language "0" (default) is simplified and "1" traditional; each click flips it,
				// and an unknown value changes nothing but still commits.
				TextView tv_language = (TextView) findViewById(R.id.tv_language);
				SharedPreferences sp = getSharedPreferences("Settings",Context.MODE_PRIVATE);
				String language = sp.getString("language", "0");
				Editor edit = sp.edit();
				if ("0".equals(language)) {
					tv_language.setText("语言/繁体中文"); 
					edit.putString("language", "1");
					// This URL is only built for logging.
					url = UrlPath.BASIC_URL_PATH.concat("?").concat(UrlPath.ZH_TW);
					// Swaps the static request paths so that later requests made elsewhere use the
					// chosen language variant without a restart.
					UrlPath.GET_PROBLEM = UrlPath.GET_PROBLEM_ZH_TW;
					UrlPath.GET_USER_INFO = UrlPath.GET_USER_INFO_ZH_TW;
					ReqUrl.req_question_url = ReqUrl.req_question_url_tw;
				}else if("1".equals(language)){
					tv_language.setText("语言/简体中文");
					edit.putString("language", "0");
					url = UrlPath.BASIC_URL_PATH.concat("?").concat(UrlPath.ZH_CN);
					UrlPath.GET_PROBLEM = UrlPath.GET_PROBLEM_ZH_CN;
					UrlPath.GET_USER_INFO = UrlPath.GET_USER_INFO_ZH_CN;
					ReqUrl.req_question_url = ReqUrl.req_question_url_zh;
				}
				edit.commit();
				System.out.println(url);
			}
		});

		/**点击退出登录**/
		exitLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A progress dialog covers the screen until the handler gets a result code.
				mDialog = new ProgressDialog(SettingsActivity.this);
				mDialog.setTitle(R.string.exit);
				mDialog.setMessage(getResources().getString(R.string.exiting));
				mDialog.show();
				// The QQ session is ended before the server call, whatever the server later
				// answers.
				logout();
				// The network request runs on the shared executor because it cannot run on the
				// main thread. Its outcome goes back through the handler.
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						String url = "https://www.quizapp.example/".concat("member/logout1?p=1");
						try {
							String string = NetworkTools.getXML(url);
							exitObject = new JSONObject(string);
							System.out.println(string);
							exitStatusString = ((JSONObject) exitObject).optString("status");
							Log.d("eixt", exitStatusString);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Taken from the handler so it is delivered on the main thread.
						android.os.Message msg = handler.obtainMessage();
						// A null status, left when the request or JSON parsing fails, is switched
						// as empty. It and any unrecognised status fall to default and are handled
						// as an error, which closes the progress dialog.
						switch (exitStatusString == null ? "" : exitStatusString) {
						case "success":
							msg.what = 1;
							break;
						case "repeat":
							msg.what = 3;
							break;
						case "error":
							msg.what = 2;
							break;
						default:
							msg.what = 2;
							break;
						}
						handler.sendMessage(msg);
					}
				});
			}
		});
	}
	private void initView() {
		rl_push_message = (RelativeLayout)findViewById(R.id.ll_push_message);
		switchButton = (SwitchButton)findViewById(R.id.switchbutton);
		
		rl_switch_sound = (RelativeLayout) findViewById(R.id.rl_sound_switch);
		switchSound = (SwitchButton) findViewById(R.id.switch_button_sound);

		// The preference helper is created here. onCreate and every switch listener read it
		// afterwards.
		spd = new SharedPrefData(getApplicationContext(), -1);
		// Uses the class constant as the QQ app id and fills the static field used by logout.
		mQQAuth = QQAuth.createInstance(mAppid, context);
		
		back = (ImageView) findViewById(R.id.register_back);
		aboutLayout = (LinearLayout)findViewById(R.id.ll_about);
		person_info = (LinearLayout)findViewById(R.id.ll_person_info);
		switch_accountLayout = (LinearLayout)findViewById(R.id.ll_switch_account);
		check_updateLayout = (LinearLayout)findViewById(R.id.ll_check_update);
		to_evaluateLayout = (LinearLayout)findViewById(R.id.ll_to_evaluate);
		exitLayout = (LinearLayout)findViewById(R.id.ll_exit);
		ll_language = (LinearLayout)findViewById(R.id.ll_language);
		ll_clrCache = (LinearLayout)findViewById(R.id.ll_clrCache);
		ll_setting_showmode = (LinearLayout)findViewById(R.id.ll_setting_showmode);
		tv_setting_showmode = (TextView)findViewById(R.id.tv_setting_showmode);
		chengYuDownLoad = (LinearLayout)findViewById(R.id.chengYuDownLoad);
		guangGaoDownLoad = (LinearLayout)findViewById(R.id.guangGaoDownLoad);
		
		// The night-mode row only appears when the app-wide switch allows it.
		if (AppSwitch.openNightMode) {
			ll_setting_showmode.setVisibility(View.VISIBLE);
		} else {
			ll_setting_showmode.setVisibility(View.GONE);
		}
		
		TextView tv_language = (TextView) findViewById(R.id.tv_language);
		tv_cache = (TextView)findViewById(R.id.tv_cache);
		sp = getSharedPreferences("Settings",Context.MODE_PRIVATE);
		// Sets the language label from the stored value; a value other than "0" or "1" leaves the
		// layout's text.
		String language = sp.getString("language", "0");
		if ("0".equals(language)) {
			tv_language.setText("语言/简体中文"); 
		}else if("1".equals(language)){
			tv_language.setText("语言/繁体中文");
		}
		/**设置缓存大小**/
		File f = new File("/mnt/sdcard/33iq/");
		try {
			long sizes = GetFileSizeUtil.getInstance().getFileSize(f);
			String size = GetFileSizeUtil.getInstance().FormetFileSize(sizes);
			tv_cache.setText(size+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The label shows the stored mode, so it matches what the night-mode click handler writes.
		String showMode = sp.getString("showmode", "day");
		if ("day".equals(showMode)){
			tv_setting_showmode.setText("白天模式"); 
		}else if("night".equals(showMode)){
			tv_setting_showmode.setText("夜间模式");
		}
		
	}
	/**
	 * 
	 * 加载动画方法
	 * 
	 */
	private void showWaitDialog() {
		// Creates the loading dialog and shows it right away; the handler's DISMISS_DIALOG case
		// closes it.
		dlgLoading = createLoadingDialog(
				SettingsActivity.this.getApplicationContext(), "正在加载中");
		dlgLoading.show();
	}
	/**
	 * 
	 * 加载动画
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	private Dialog createLoadingDialog(Context context, String msg) {

		// Inflates from the activity so the dialog layout gets the activity's theme.
		LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// dialog_loading.xml中的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		// The loading_dialog style gives the dialog its look around the inflated view.
		Dialog loadingDialog = new Dialog(SettingsActivity.this,
				R.style.loading_dialog);// 创建自定义样式dialog

		// Back can close it early, in which case the delayed dismissal finds it already closed.
		loadingDialog.setCancelable(true);// 可返回键关闭
		// Only the inner dialog_view layout becomes the content, stretched to fill the dialog.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking needs these resume and pause calls in pairs.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	//注销QQ登录
		private void logout() {
			// Ends the QQ login through the shared static instance created in initView.
			mQQAuth.logout(this);
	}
}

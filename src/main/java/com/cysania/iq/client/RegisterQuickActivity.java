/*
 * Finishes a QQ or Weibo sign-in by registering an account. The intent supplies type, uid and
 * access_token; the user enters an email address and a username; and registerServer posts all five
 * values on a background executor. Worker threads report results to the main thread through
 * handler, which reads msg.what for the registration outcome and msg.arg1 for the email and
 * username availability checks. On success, getUserData fetches the current user on another
 * worker, stores the username and SID in the "userdata" preferences and the User singleton in
 * UserDao, and the activity opens MainActivity. Fields such as errorText and status are written by
 * workers before they send a message, and the handler reads them afterwards.
 */
package com.cysania.iq.client;

import com.cysania.iq.client.activities.MainActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.model.UserDao;
import com.cysania.iq.client.problempool.NetUser;
import com.cysania.iq.client.problempool.ProblemAPIs;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterQuickActivity extends Activity {
	private Context context=this;
	private EditText  newUser,newEmail;
	/**
	 * errorText keeps its default until a server reply with status "error" replaces it, which
	 * happens before the ERROR_TEXT message is sent.
	 */
	private String email,username,errorText="错误";
	
	
	private ProgressDialog mDialog;
	private User user = User.getInstance();
	private SharedPreferences sp;
	private NetUser current_user;
	private String type,uid,access_token,status,nameStatus,userNameString,ssidString;
	private JSONObject jObject,emailObject,userObject;
	private LinearLayout refer;
	private ImageView ivRegType;
	private TextView tvRegType;
	/**
	 * What code 4, kept apart from codes 0 to 3 so the handler can show errorText instead of a
	 * fixed string resource.
	 */
	private static final int ERROR_TEXT = 4;


//实现Handler中的方法
	private Handler handler = new Handler(){

		// Runs on the main thread because the handler is created in a field initialiser while the
		// activity is being built. This lets it show toasts and start activities.
		@Override
		public void handleMessage(Message msg) 
		{
			// Any message closes the progress dialog, including the results of the availability
			// checks.
			if (mDialog != null)
				mDialog.cancel();
			// Messages from registerServer leave arg1 at 0, so the second switch adds no toast.
			// Messages from the availability checks leave what at 0, so this switch does nothing
			// for them.
			switch (msg.what) 
			{
			case 0:// 用户名、邮箱
					break;		
			case 1://注册
				// The user data is saved on a worker thread that is not awaited, so this activity
				// finishes while the save may still be running.
				getUserData();
				Toast.makeText(context, R.string.login_suc, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(RegisterQuickActivity.this, MainActivity.class);
				intent.putExtra("checkSign", "check");
				intent.putExtra("isLike", "dislike");
				RegisterQuickActivity.this.startActivity(intent);
				RegisterQuickActivity.this.finish();
				break;					
			case 2:// 注册失败
				Toast.makeText(context, R.string.register_failure, Toast.LENGTH_SHORT).show();
				break;						
			case 3:
				Toast.makeText(context, R.string.url_failure, Toast.LENGTH_SHORT).show();
				break;
			case ERROR_TEXT:
    			Toast.makeText(RegisterQuickActivity.this, errorText, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			switch (msg.arg1) {
			case 1:
				Toast.makeText(context, R.string.email_exist, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(context, R.string.username_exist, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Log.d("arg1", "4");
				Toast.makeText(RegisterQuickActivity.this, "用户名已存在", Toast.LENGTH_SHORT).show();
				break;
			// Code 5 means the username is free, and it is only logged.
			case 5:
				Log.d("arg1", "5");
				break;
			}
		}
	};

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_register_quick);
		
		//沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.translucent_login);
		}
		
		overridePendingTransition(R.anim.fade, R.anim.hold);
		
		init();// 初始化
		
		//个人信息获取
		Intent intent = getIntent();
		// type is used in a String switch below, and switching on a null String throws
		// NullPointerException, so the launching intent must include "type".
		type = intent.getStringExtra("type");
		uid = intent.getStringExtra("uid");
		access_token = intent.getStringExtra("access_token");
		sp = getSharedPreferences("userdata", MODE_PRIVATE);
		
		//根据授权登录类型显示不同文字和背景
        switch (type){
			case "qq":
				ivRegType.setImageResource(R.drawable.login_qq);
				tvRegType.setText("QQ授权登录");
				break;
        	case "sina":
        		ivRegType.setImageResource(R.drawable.login_weibo);
        		tvRegType.setText("微博授权登录");
				break;
        	default:
        		break;
        }
		
		refer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// A new dialog is made on each click, and the handler closes it when the result
				// message arrives.
				mDialog = new ProgressDialog(RegisterQuickActivity.this);
				mDialog.setTitle(R.string.register);
				mDialog.setMessage(getResources().getString(R.string.registering));
				mDialog.show();
				//启动另外一个线程
				email=newEmail.getText().toString();
				username = newUser.getText().toString();
				NetworkTools.setSID("");
				Log.d("执行", "提交注册");
				// The field values are read on the main thread at click time, and the network call
				// runs on the shared executor.
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						registerServer(email, username, type, uid, access_token);
					}
				});
			}
		});
	}

	//邮箱检查
	protected void checkEmail() 
    {
		// An empty email field does nothing: there is no toast and no request.
		String email=newEmail.getText().toString();
		if(email!=null&&!email.equals("")){
			String emailRegex="^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
        	//创建一个样式模板
        	Pattern p = Pattern.compile(emailRegex);
        	//创建一个匹配器
        	Matcher m = p.matcher(email);
        	//判断是否匹配
        	if(m.matches()){
        		NetworkTools.executorService.submit(new Runnable()
        		{
        			@Override
        			public void run()
        			{
	        			String uri = "https://www.iqsite.example/".concat("member/checkemail?p=1");
	    				List<NameValuePair> params = new ArrayList<NameValuePair>();
	    				params.add(new BasicNameValuePair("data", newEmail.getText().toString()));
	    				Message msg = handler.obtainMessage();
	    				try {
	    					Log.d("newEmail", newEmail.getText().toString());
	    					// This line posts once with post, and the next line posts again with
	    					// postUTF, so the server receives two requests.
	    					System.out.println("Email:  " + NetworkTools.post(uri, params));
	    					//解析为Json格式
							emailObject = new JSONObject(NetworkTools.postUTF(uri, params));

	    					// Status "0" sets arg1 to 1 (email exists toast), "1" sets arg1 to 4
	    					// (username-exists text), and any other value leaves arg1 at 0, so no
	    					// toast appears.
	    					String iString = emailObject.optString("status");
	    					switch (iString) {
	    					case "0":
	    						msg.arg1 = 1;
	    						break;
	    					case "1":// 1：账号已存在
	    						msg.arg1 = 4;
	    						break;
	    					default:
	    						break;
	    					}
	    					mDialog.cancel();

	    					handler.sendMessage(msg);

        				} catch (IOException e) {
						e.printStackTrace();
        				} catch (JSONException e) {
						e.printStackTrace();
					}
        			}
	    		});
        	}else{
    			mDialog.cancel();
    			Toast.makeText(context, R.string.email_illegal, Toast.LENGTH_LONG).show();// 消息提示
        	}
		}
	}
	
	protected void checkUsername() 
    {
    	NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run()
			{
				String uri = "https://www.iqsite.example/".concat("member/checkusername?p=1");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("data", newUser.getText().toString()));
				Message msg = handler.obtainMessage();
				try {
					//解析为Json格式
					Log.d("newUser", newUser.getText().toString());
					// The parsed reply comes from this call. The next line makes a second request
					// only to print its result.
					userObject = new JSONObject(NetworkTools.postUTF(uri, params));
					System.out.println("PostUTF格式" + NetworkTools.postUTF(uri, params));
					
					nameStatus = userObject.optString("status");
					Log.d("nameStatus", nameStatus);
					// Any status other than "0", including an empty one, is treated as an
					// available username.
					switch (nameStatus) {
					case "0":// 0：昵称存在
						msg.arg1 = 2;
						Log.d("nameStatus", "0昵称存在");
						break;
					default:// 1:昵称可用
						msg.arg1 = 5;
						Log.d("nameStatus", "1昵称可用");
						break;
					}

					handler.sendMessage(msg);

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Must run after setContentView and before onCreate uses ivRegType, tvRegType and refer.
	 */
	private void init()
	{
		refer = (LinearLayout) findViewById(R.id.ll_refer);
		newUser = (EditText)  findViewById(R.id.et_id);
		newEmail = (EditText)  findViewById(R.id.et_email);
		
		ivRegType = (ImageView) findViewById(R.id.iv_regtype);
		tvRegType = (TextView) findViewById(R.id.tv_regtype);
	}


	
	//注册提交
	private void registerServer(String email, String username, String type, String uid, String access_token)
	{
		// If status is neither value, what stays 0 and the message only closes the dialog. An IO
		// failure sends message 3 and a JSON failure sends message 2.
		Message msg = handler.obtainMessage();
		// Sends five form fields: the two typed values plus type, uid and access_token from the
		// launching intent.
		String regUrl = "https://www.iqsite.example/".concat("connect/appregister?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("access_token", access_token));

		String jsoncontext;
		try 
		{
			jsoncontext = NetworkTools.post(regUrl, params);
			Log.d("registServer@RegistQuickActivty","json context:" + jsoncontext);
			//解析JSON
			jObject = new JSONObject(jsoncontext);
			status = jObject.optString("status");
			Log.d("授权注册status", status);
			switch (status) 
			{
			case "success":
				// The shared User is marked valid on this worker thread before the success message
				// is queued, so saveUserInfo later inserts it in that state.
				user.validateUser();				
				msg.what = 1;
				break;
			case "error":
				// Falls back to an empty string if the reply has no errorText.
				errorText = jObject.optString("errorText");
				msg.what = ERROR_TEXT;
				break;
			default:
				break;
			}
			handler.sendMessage(msg);
		}
		catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(3);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}	

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking: each onResume call is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	//获取用户数据方法
	private void getUserData() {
		NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// If this request fails, the method returns early and nothing is stored in the
					// preferences or the database.
					current_user = ProblemAPIs.getCurrentUserInfo();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// The SID is read after the user-info request, so it holds the value current once
				// that call has completed.
				ssidString = NetworkTools.getSID();
				userNameString = current_user.getUsername();
				Log.d("username", userNameString);
				saveUserInfo();
			}
		});
	}
	
	//用户信息暂存
	private void saveUserInfo() {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("username", userNameString);
		editor.putString("sid", ssidString);
		// commit writes synchronously, which is acceptable here because the method runs on a
		// worker thread.
		editor.commit();
		// record user in the database
		UserDao userDao = new UserDao(context);
		// Inserts the same User singleton that registerServer marked valid.
		userDao.insert(user);
	}
}

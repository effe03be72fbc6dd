/*
 * A sign-in dialog: either button sends a sign request on the shared NetworkTools executor,
 * records today's day of month in the "sign" preferences, and posts the SignResult back through a
 * Handler. The handler shows a toast chosen by the result status and then dismisses the dialog.
 * The request and the preference write run off the UI thread, and only the handler touches the UI.
 */
package com.cysania.iq.client;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysania.iq.client.bean.SignResult;
import com.cysania.iq.client.common.NetworkTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignDialog extends Dialog{
	
	Button btSignConfirm;
	Button btNoNew;
	EditText etReason;
	Context context;
	/**
	 * The only message code that both click paths send and the handler checks; any other what
	 * value leaves the default error text.
	 */
	private final int TOAST_SHOW=1;
	
	public SignDialog(Context context) {
		super(context,R.style.selectorDialog);
		this.context=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign);
		btSignConfirm=(Button)findViewById(R.id.sign_confirmbt);
		btNoNew=(Button)findViewById(R.id.sign_nonew);
		etReason=(EditText)findViewById(R.id.sign_reason);
		setTitle("签到");
		btSignConfirm.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// The reason text is read on the worker thread, and the flag below is
						// written whatever the result, even a null one.
						SignResult result=NetworkTools.sign(etReason.getText().toString());
						Message msg=handler.obtainMessage();
						//同时设置签到的标志，记下当前日期
						setSignFlag();
						msg.what=TOAST_SHOW;
						msg.obj=result;
						handler.sendMessage(msg);
					}
				});
			}
		});
		btNoNew.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// Same flow as the confirm button, but with an empty reason string.
						SignResult result=NetworkTools.sign("");
						setSignFlag();
						Message msg=handler.obtainMessage();
						msg.what=TOAST_SHOW;
						msg.obj=result;
						handler.sendMessage(msg);
					}
				});
			}
		});
	}
	//处理签到请求返回的信息
	Handler handler=new Handler(){
		// Runs on the looper of the thread that built the dialog. A null result, a null status
		// (the string switch throws and the catch keeps the default text) or an unmatched status
		// all end with the default error toast; every path dismisses the dialog.
		public void handleMessage(android.os.Message msg) {
			String text="发生了不可预知的错误！请在应用反馈列表中进行反馈";
			try {
				switch(msg.what){
				case TOAST_SHOW:
					SignResult result=(SignResult)msg.obj;
					if(result==null){
						Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
						SignDialog.this.dismiss();
						return;
					}
					switch(result.getStatus()){
					case "success":
						text="签到成功，你已连续签到"+result.getSignDays()+"天，获得学识奖励"+result.getScore()+"学识";
						break;
					case "signed":
						text="今天已经签过到了，你已连续签到"+result.getSignDays()+"天";
						break;
					case "error":
						text="签到错误，请检查你是否有权限进行相关操作";
						break;
					}
					
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
			SignDialog.this.dismiss();
		};
	};
	private void setSignFlag(){
		// Only the two-digit day of month is kept; on the fifth it stores "05".
		SimpleDateFormat formatter=new SimpleDateFormat("dd",java.util.Locale.CHINA);
		@SuppressWarnings("deprecation")
		Date curDate=new Date(System.currentTimeMillis());
		String dayOfMonth=formatter.format(curDate);
		SharedPreferences preference=context.getSharedPreferences("sign", android.content.Context.MODE_PRIVATE);
		// commit() blocks until the value is written; both callers are executor tasks, so the UI
		// thread does not wait.
		preference.edit().putString("last_sign",dayOfMonth).commit();
		Log.d("DEBUGTAG4", dayOfMonth);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}

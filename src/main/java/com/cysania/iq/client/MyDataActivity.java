/*
 * Shows one user's quiz statistics: five per-type scores, each with a background chosen by score
 * band, a radar chart of five derived values, and right/wrong counts with percentages for all
 * answers and for each of five types. onCreate binds the views and loads the last cached profile
 * JSON into jObject. It then hands loadUserInfo to a shared executor, which fetches the profile,
 * caches it and parses it into both jObject and userinfo. Next it posts messages 2, 22 and 3 to a
 * Handler, which makes every view change on the main thread. When the device is offline,
 * bNetSwitch is false and case 22 shows scores saved earlier through SharedPrefData. The loading
 * dialog appears only on the online path.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.bean.ShowUserInfoResult;
import com.cysania.iq.client.cache.CacheManager;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.utils.SharedPrefData;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

import org.json.JSONObject;

public class MyDataActivity extends Activity{

	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;
	public static final int PHOTORESOULT = 3;
	public static final int PHOTOZOOM = 2;

	/**
	 * Holds the activity itself, so the Handler and createLoadingDialog can inflate views and
	 * build dialogs against it.
	 */
	private Context context;
	private MyApplication application;
	private Handler handler;
	private ShowUserInfoResult userinfo;
	private User user;
	private String userId;
	/**
	 * Raw profile JSON, shared between the background task and the Handler. onCreate first fills
	 * it from the cache, and loadUserInfo replaces it only if the fetch parses. Cases 3 and 22 and
	 * loadUserInfo all read it, so it stays null if neither source parsed.
	 */
	private JSONObject jObject;
	private SharedPrefData spd;
	/**
	 * Set to false in onCreate when no network is found. Case 22 reads it to decide whether to
	 * overwrite the shown scores with the stored ones.
	 */
	private boolean bNetSwitch = true; // 是否有网络

    
    private TextView powertv1;
    private TextView powertv2;
    private TextView powertv3;
    private TextView powertv4;
    private TextView powertv5;
    /**
     * Created only on the online path. Offline it stays null, and no DISMISS_DIALOG message is
     * ever sent.
     */
    private Dialog dlgLoading;
    private FrameLayout ll_radrmap;
    

    
    /**
     * Message code the 2000 ms timer in onCreate posts to close the loading dialog; it matches one
     * of the Handler's switch cases.
     */
    private final int DISMISS_DIALOG = 4;
    
    private TextView all_c;
    private TextView all_w;
    private TextView all_rate;
    private TextView s1_c;
    private TextView s1_w;
    private TextView s1_rate;
    private TextView s2_c;
    private TextView s2_w;
    private TextView s2_rate;
    private TextView s3_c;
    private TextView s3_w;
    private TextView s3_rate;
    private TextView s4_c;
    private TextView s4_w;
    private TextView s4_rate;
    private TextView s5_c;
    private TextView s5_w;
    private TextView s5_rate;
	
	/**
	 * Runs before onCreate. userId defaults to the signed-in user's id from the User singleton,
	 * and loadUserInfo may override it with an intent extra.
	 */
	public MyDataActivity() {
		super();
		this.user=User.getInstance();
		this.userId=user.getUid();
		this.context = this;
		// Built here with the no-argument constructor, so it binds to the looper of the thread
		// creating the activity, the main thread. Messages posted from the executor task are
		// therefore handled where views may be touched, one at a time and in the order sent.
		this.handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 1:
					System.out.println("MyDataActivity--->msg.what == 1");
					break;
				case 2:
					System.out.println("MyDataActivity--->msg.what == 2");
					// Case 2 arrives after loadUserInfo has returned, so userinfo is already set
					// or null. drawRadrMap catches its own failures, and the texts set here are
					// overwritten by case 22, which follows.
					drawRadrMap();
					if(userinfo != null){
						powertv1.setText(userinfo.getUa_type1());
						powertv2.setText(userinfo.getUa_type2());
						powertv3.setText(userinfo.getUa_type3());
						powertv4.setText(userinfo.getUa_type4());
						powertv5.setText(userinfo.getUa_type5());
					}
					break;
				case 3:
					System.out.println("MyDataActivity--->msg.what == 3");
					// optString returns an empty string for a missing key rather than throwing.
					String all_correct_str = jObject.optString("ua_correct_num");
					String all_wrong_str = jObject.optString("ua_wrong_num");
					String s1_c_str = jObject.optString("ua_type1_right");
					String s1_w_str = jObject.optString("ua_type1_wrong");
					String s2_c_str = jObject.optString("ua_type2_right");
					String s2_w_str = jObject.optString("ua_type2_wrong");
					String s3_c_str = jObject.optString("ua_type3_right");
					String s3_w_str = jObject.optString("ua_type3_wrong");
					String s4_c_str = jObject.optString("ua_type4_right");
					String s4_w_str = jObject.optString("ua_type4_wrong");
					String s5_c_str = jObject.optString("ua_type5_right");
					String s5_w_str = jObject.optString("ua_type5_wrong");
					
					all_c.setText(all_correct_str);
					all_w.setText(all_wrong_str);
					//计算几率
					float num1 = Float.parseFloat(all_correct_str);
					float num2 = Float.parseFloat(all_wrong_str);
					// The percentage truncates toward zero. For example, 30 correct and 10 wrong
					// give 3000 / 40 = 75, shown as 75%, while 2 and 1 give 66.67, shown as 66%.
					// With both at 0 the float division yields NaN, which the int cast turns into
					// 0%.
					int rate = (int) (num1*100 / (num2+num1));
					all_rate.setText(rate+"%");
					
					s1_c.setText(s1_c_str);
					s1_w.setText(s1_w_str);
					num1 = Float.parseFloat(s1_c_str);
					num2 = Float.parseFloat(s1_w_str);
					// The same right / (right + wrong) formula is repeated for each of the five
					// types, each with its own pair of keys.
					rate = (int) (num1*100 / (num1+num2));
					s1_rate.setText(rate+"%");
					s2_c.setText(s2_c_str);
					s2_w.setText(s2_w_str);
					num1 = Float.parseFloat(s2_c_str);
					num2 = Float.parseFloat(s2_w_str);
					rate = (int) (num1*100 / (num1+num2));
					s2_rate.setText(rate+"%");
					
					s3_c.setText(s3_c_str);
					s3_w.setText(s3_w_str);
					num1 = Float.parseFloat(s3_c_str);
					num2 = Float.parseFloat(s3_w_str);
					rate = (int) (num1*100 / (num1+num2));
					s3_rate.setText(rate+"%");
					
					s4_c.setText(s4_c_str);
					s4_w.setText(s4_w_str);
					num1 = Float.parseFloat(s4_c_str);
					num2 = Float.parseFloat(s4_w_str);
					rate = (int) (num1*100 / (num1+num2));
					s4_rate.setText(rate+"%");
					
					s5_c.setText(s5_c_str);
					s5_w.setText(s5_w_str);
					num1 = Float.parseFloat(s5_c_str);
					num2 = Float.parseFloat(s5_w_str);
					rate = (int) (num1*100 / (num1+num2));
					s5_rate.setText(rate+"%");
					
					break;
				case DISMISS_DIALOG:
					dlgLoading.dismiss(); 
					break;
				// Case 22 shows the five scores and picks a background by band: below 60 uses
				// date_6, above 80 uses date_7, and 60 to 80 inclusive uses date_5. For example, a
				// score of 75 gets date_5. Online values come from userinfo; offline they come
				// from stored preferences.
				case 22:
					int temp_powertv;
					try {
						System.out.println("有网络执行...");
						powertv1.setText(userinfo.getUa_type1());
						// Integer.parseInt rejects decimals and empty text. A failure jumps to the
						// catch and leaves the remaining score views as case 2 set them.
						temp_powertv = Integer.parseInt(userinfo.getUa_type1());
						if(temp_powertv < 60){
							powertv1.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv1.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv1.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv2.setText(userinfo.getUa_type2());
						temp_powertv = Integer.parseInt(userinfo.getUa_type2());
						if(temp_powertv < 60){
							powertv2.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv2.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv2.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv3.setText(userinfo.getUa_type3());
						temp_powertv = Integer.parseInt(userinfo.getUa_type3());
						if(temp_powertv < 60){
							powertv3.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv3.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv3.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv4.setText(userinfo.getUa_type4());
						temp_powertv = Integer.parseInt(userinfo.getUa_type4());
						if(temp_powertv < 60){
							powertv4.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv4.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv4.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv5.setText(userinfo.getUa_type5());
						temp_powertv = Integer.parseInt(userinfo.getUa_type5());
						if(temp_powertv < 60){
							powertv5.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv5.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv5.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Offline only. The stored values replace whatever the try block managed to
					// show, and the banding is applied again to them.
					if(!bNetSwitch){
						String username;
						int getUa_type1;
						int getUa_type2;
						int getUa_type3;
						int getUa_type4;
						int getUa_type5;
						username = jObject.optString("username");
						// Each score is read under the profile's username with the type number
						// appended, for example "alice3" for type 3.
						getUa_type1 = spd.getUserPower(username+"1");
						getUa_type2 = spd.getUserPower(username+"2");
						getUa_type3 = spd.getUserPower(username+"3");
						getUa_type4 = spd.getUserPower(username+"4");
						getUa_type5 = spd.getUserPower(username+"5");
						
						System.out.println("============ "+getUa_type1);
						System.out.println("============ "+getUa_type2);
						System.out.println("============ "+getUa_type3);
						System.out.println("============ "+getUa_type4);
						System.out.println("============ "+getUa_type5);
						
						powertv1.setText(getUa_type1+"");
						temp_powertv = getUa_type1;
						if(temp_powertv < 60){
							powertv1.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv1.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv1.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv2.setText(getUa_type2+"");
						temp_powertv = getUa_type2;
						if(temp_powertv < 60){
							powertv2.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv2.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv2.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv3.setText(getUa_type3+"");
						temp_powertv = getUa_type3;
						if(temp_powertv < 60){
							powertv3.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv3.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv3.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv4.setText(getUa_type4+"");
						temp_powertv = getUa_type4;
						if(temp_powertv < 60){
							powertv4.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv4.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv4.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
						
						powertv5.setText(getUa_type5+"");
						temp_powertv = getUa_type5;
						if(temp_powertv < 60){
							powertv5.setBackgroundResource(R.drawable.personal_center_date_6);
						}else if(temp_powertv > 80){
							powertv5.setBackgroundResource(R.drawable.personal_center_date_7);
						}else{
							powertv5.setBackgroundResource(R.drawable.personal_center_date_5);
						}
						System.out.println("---->:"+temp_powertv);
					}
					break;
				default:
					break;
				}
			}
		};
	}
	 /**
		 * 画雷达图
		 */
		
		private void drawRadrMap() {
			// Parses the five _deal values, builds a RadrView from them and adds it to the radrmap
			// container. Any failure, such as a null userinfo or unparsable text, is printed and
			// leaves the container empty.
			try {
				//获取数据 
				
				double type1 = Double.parseDouble(userinfo.getUa_type1_deal());
				double type2 = Double.parseDouble(userinfo.getUa_type2_deal());
				double type3 = Double.parseDouble(userinfo.getUa_type3_deal());
				double type4 = Double.parseDouble(userinfo.getUa_type4_deal());
				double type5 = Double.parseDouble(userinfo.getUa_type5_deal());
				
				// The order of the list is the order in which RadrView receives the five values:
				// type1 first, type5 last.
				LinkedList<Double> dataSeriesA = new LinkedList<Double>();
				 
				dataSeriesA.add(type1);
				dataSeriesA.add(type2);
				dataSeriesA.add(type3);
				dataSeriesA.add(type4);
				dataSeriesA.add(type5);
				
				
				Log.d("drawRadrMap@PersonActivity","result is:"+type1);
				Log.d("drawRadrMap@PersonActivity","result is:"+type2);
				Log.d("drawRadrMap@PersonActivity","result is:"+type3);
				Log.d("drawRadrMap@PersonActivity","result is:"+type4);
				Log.d("drawRadrMap@PersonActivity","result is:"+type5);
				
				TouchView radrmap = new RadrView(this,dataSeriesA);
				
				// 添加Layout布局方式
				FrameLayout content = new FrameLayout(this);
				FrameLayout.LayoutParams frameParm = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				frameParm.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				DisplayMetrics dm = getResources().getDisplayMetrics();
				// The chart is sized from the display, not from its container. For example, a
				// 1080×1920 screen gives 972 wide by 960 high.
				int scrWidth = (int) (dm.widthPixels * 0.9);
				int scrHeight = (int) (dm.heightPixels * 0.5);
				
		        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scrWidth, scrHeight);  
		        // Centers the chart inside its RelativeLayout wrapper.
		        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);  
		        RelativeLayout chartLayout = new RelativeLayout(this);  
		        chartLayout.addView(radrmap,layoutParams); 
		        
		        content.addView(chartLayout);  
				// The view is appended rather than replacing existing children, so each call adds
				// one more chart.
				ll_radrmap.addView(content);
			} catch (Exception e) {

				e.printStackTrace();

			}
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_mydata);
	    // The network check decides both whether the loading dialog is shown and the value of
	    // bNetSwitch. The background load below is submitted either way.
	    if(CheckNetwork.MyCheckNetworkState(this)){
    		System.out.println("-->有网络");
    		showWaitDialog();
    		// The dialog is closed by a fixed 2000 ms timer, not when loading ends.
    		handler.postDelayed(new Runnable() {   
    	        @Override
    	        public void run() {   
    	        	Message msg = handler.obtainMessage();
    				msg.what = DISMISS_DIALOG;
    				handler.sendMessage(msg);   
    	        }   
    	    }, 2000);
    		
    	}else{
    		System.out.println("-->没网络");
    		bNetSwitch = false;
    	}
	    // On KitKat and later, makes the status and navigation bars translucent and tints the
	    // status bar with bar_background.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    	    SystemBarTintManager tintManager = new SystemBarTintManager(this);
    	    tintManager.setStatusBarTintEnabled(true);
    	    tintManager.setStatusBarTintResource(R.color.bar_background);//通知栏所需颜色  
    	}	
	    powertv1=(TextView)findViewById(R.id.powerbt1);
	    powertv2=(TextView)findViewById(R.id.powerbt2);
	    powertv3=(TextView)findViewById(R.id.powerbt3);
	    powertv4=(TextView)findViewById(R.id.powerbt4);
	    powertv5=(TextView)findViewById(R.id.powerbt5);
	    application = (MyApplication) getApplication();
	    ll_radrmap = (FrameLayout)findViewById(R.id.radrmap);
	    spd = new SharedPrefData(getApplicationContext(), -1);
	    try {
	    	// Seeds jObject with the last saved profile before the background task starts, so the
	    	// offline path has data to read. A missing or unparsable cache is only printed.
	    	jObject = new JSONObject(CacheManager.getjsonCache("jsoncache.json"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // Plays fade on the incoming screen and hold on the outgoing one for this transition.
	    overridePendingTransition(R.anim.fade, R.anim.hold); //淡入
	    
	    all_c = (TextView) findViewById(R.id.all_c);
	    all_w = (TextView) findViewById(R.id.all_w);
	    all_rate = (TextView) findViewById(R.id.all_rate);
	    s1_c = (TextView) findViewById(R.id.s1_c);
	    s1_w = (TextView) findViewById(R.id.s1_w);
	    s1_rate = (TextView) findViewById(R.id.s1_rate);
	    s2_c = (TextView) findViewById(R.id.s2_c);
	    s2_w = (TextView) findViewById(R.id.s2_w);
	    s2_rate = (TextView) findViewById(R.id.s2_rate);
	    s3_c = (TextView) findViewById(R.id.s3_c);
	    s3_w = (TextView) findViewById(R.id.s3_w);
	    s3_rate = (TextView) findViewById(R.id.s3_rate);
	    s4_c = (TextView) findViewById(R.id.s4_c);
	    s4_w = (TextView) findViewById(R.id.s4_w);
	    s4_rate = (TextView) findViewById(R.id.s4_rate);
	    s5_c = (TextView) findViewById(R.id.s5_c);
	    s5_w = (TextView) findViewById(R.id.s5_w);
	    s5_rate = (TextView) findViewById(R.id.s5_rate);
	    
	    
	    
	    ImageView back = (ImageView)findViewById(R.id.register_back_mydata);
	    back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    
	    // Runs off the main thread because loadUserInfo does blocking network I/O. The three
	    // messages are sent only after it returns, so the Handler sees the updated userinfo and
	    // jObject.
	    NetworkTools.executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				loadUserInfo();
				
				// Sent in the order 2, 22, 3. The Handler handles them in that order, so the
				// banded scores from 22 replace the plain texts from 2.
				Message picmsg = handler.obtainMessage();
				picmsg.what =2;
				handler.sendMessage(picmsg);
				
				Message powermsg = handler.obtainMessage();
				powermsg.what =22;
				handler.sendMessage(powermsg);
				
				Message msg_mydata3 = handler.obtainMessage();
				msg_mydata3.what =3;
				handler.sendMessage(msg_mydata3);
			}
		});
	}
	
	private void showWaitDialog() {
		// Shows the dialog immediately. The timer in onCreate, not the end of loading, closes it.
		dlgLoading = createLoadingDialog(getApplicationContext(), "正在加载中");
        dlgLoading.show();
	}

	/**
	 * Inflates dialog_loading with the activity in the context field, starts the spinning
	 * animation on its image, sets the tip text, and wraps the layout in a loading_dialog-styled
	 * Dialog that fills its window.
	 */
	private Dialog createLoadingDialog(Context applicationContext, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
	
	/**
	 * Runs on the executor thread. It resolves which user to load, fetches that profile, caches
	 * the raw response, and fills jObject and userinfo. The first time a username is seen, it also
	 * saves the five scores for later offline display.
	 */
	private void loadUserInfo(){
		
		try {
			//获取资料
			String uid = getIntent().getStringExtra("user_id");
			
			// Only a non-empty user_id extra overrides the default from the User singleton; null
			// or "" keeps the signed-in user's id.
			if(uid!=null&&!uid.equals("")){
				userId = uid;
			}
		}catch (Exception e) {
			
			Log.v(context.toString(),"没有获取到uid参数,加载默认id");
		}
		String rootapi = "https://www.quizsite.example/";
		// For userId 42 the request path is showprofile/id-42.html?p=1, appended to rootapi.
		String showprofileapi = "showprofile/id-".concat(userId).concat(".html?p=1");
		
		String reqUrl = rootapi.concat(showprofileapi);
		String result = "";
		try {
	
			result = NetworkTools.get(reqUrl);
			// The response is cached before it is parsed, so even an unparsable response replaces
			// the cached copy. Any failure here leaves jObject as loaded by onCreate.
			CacheManager.setjsonCache("jsoncache.json",result);
			jObject = new JSONObject(result);
			System.out.println(jObject);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Log.d("loadUserInfo@PersonActivity","json context is:"+result);
		try {
			// Parsed separately from jObject. A failure leaves userinfo null, which skips the
			// saving block below and the updates in cases 2 and 22.
			userinfo = NetworkTools.parseJsonToClass(result, new TypeToken<ShowUserInfoResult>(){});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String username = jObject.optString("username");
		// Slot 0 under the username acts as a saved marker. Scores are written only while it reads
		// 0, so later visits never overwrite the first values saved for that username.
		if(userinfo != null && spd.getUserPower(username+"0")==0){
			System.out.println("---->if(username0) zhixing");
			// Parsing as double and then casting truncates decimals, for example "72.6" becomes
			// 72. This makes the stored value a whole number.
			int type1 = (int)Double.parseDouble(userinfo.getUa_type1());
			int type2 = (int)Double.parseDouble(userinfo.getUa_type2());
			int type3 = (int)Double.parseDouble(userinfo.getUa_type3());
			int type4 = (int)Double.parseDouble(userinfo.getUa_type4());
			int type5 = (int)Double.parseDouble(userinfo.getUa_type5());
			System.out.println("--->type1:"+type1);
			System.out.println("--->type2:"+type2);
			System.out.println("--->type3:"+type3);
			System.out.println("--->type4:"+type4);
			System.out.println("--->type5:"+type5);
			System.out.println("--->username:"+username);
			spd.setUserPower(1, type1, username);
			spd.setUserPower(2, type2, username);
			spd.setUserPower(3, type3, username);
			spd.setUserPower(4, type4, username);
			spd.setUserPower(5, type5, username);
			// Setting slot 0 to 1 last means that if an earlier line throws, the marker stays 0
			// and the next load tries again.
			spd.setUserPower(0, 1, username);
		}
		
	}
	
	  @Override
	  public void onResume() {
		  // Paired with the onPause call below so the analytics library can time this screen's
		  // session.
		  super.onResume(); MobclickAgent.onResume(this);
	  } 
	  
	  @Override
	  public void onPause() { 
		  super.onPause(); MobclickAgent.onPause(this);
	  }
}

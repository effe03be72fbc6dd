/*
 * Shows and edits the signed-in user's profile: portrait, city, gender, birthday, university,
 * work, signature and introduction. onCreate builds the views, shows a loading dialog and fetches
 * the profile JSON on a pool thread. The main-thread Handler then dismisses the dialog and binds
 * the fields. Edits come back from dialogs or child activities, update the matching view, and are
 * posted to the profile-edit endpoint on NetworkTools.executorService. A new portrait goes from
 * camera or gallery through the system crop activity, is written to sdcard, and is then uploaded
 * as multipart form data on its own thread. The upload either promotes the file to the stored
 * portrait path or reports failure through the Handler.
 */
package com.cysania.iq.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.PersonInfo;
import com.cysania.iq.client.domain.UserInfo;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.NetUtils;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class PersonActivity extends Activity {

	private static final String TAG = "PersonActivity";
	private ImageView back, portrait;
	private SharedPreferences sp;
	// 从相机获得照片
	public static final int NONE = 0;
	/**
	 * Request code for the camera capture; the captured image is written to temp.jpg on external
	 * storage, not returned in the Intent.
	 */
	public static final int PHOTOHRAPH = 1;
	// 得到相册的照片
	public static final int PHOTOZOOM = 2;
	// 得到运行裁剪之后的照片
	public static final int PHOTORESOULT = 3;
	/**
	 * Used both as the request code when opening the city picker and as the result code that
	 * onActivityResult matches on.
	 */
	public static final int LOCATIONCODE = 4;
	/**
	 * Like LOCATIONCODE, this is both the request code for GetUniversityActivity and the result
	 * code checked on return.
	 */
	public static final int UNIVERSITYCODE = 5;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	DataOutputStream outputStream = null;
	HttpURLConnection connection = null;
	String imgUrl;
	private RelativeLayout ll_portrait;  //头像
	private RelativeLayout ll_account;  //账号
	private RelativeLayout ll_location;  //城市
	private RelativeLayout ll_sex;		//性别
	private RelativeLayout ll_birthday;   //生日
	private RelativeLayout ll_university;  //大学	
	private RelativeLayout ll_work;    //工作
	private RelativeLayout ll_sign;    //签名
	private RelativeLayout ll_introduce;  //介绍
	private TextView nickName;
	private TextView city;
	private TextView sex;
	private TextView birthday;
	private TextView university;
	private TextView work;
	private TextView signature;
	private TextView introduce;
	/**
	 * Cropped portrait bitmap taken from the crop result extras; it is shown, saved to sdcard, and
	 * then read back from the file for upload.
	 */
	private Bitmap photo;
	/**
	 * Portrait source dialog; it is cancelled once a cropped image has been handled.
	 */
	private AlertDialog dlg;
	/**
	 * Session id read from the "userdata" preferences; uploadHead turns it into the Cookie header
	 * value.
	 */
	private String sid;
	/**
	 * Created by showloaddialog when SHOW_WAIT_DIALOG is handled, and dismissed when the profile
	 * arrives.
	 */
	private Dialog dlgLoading;
	/**
	 * Date handed to the birthday picker; month here is 1-based and is reduced by 1 when the
	 * dialog is built.
	 */
	private int year, monthOfYear, dayOfMonth;
	protected static final int GET_PERSON_INFO_SUCCESS = 100;
	/**
	 * Static handle to the running instance, set in onCreate; submitSex uses it as the Toast
	 * context from its runOnUiThread block.
	 */
	static Activity PersonActivity_2;
	/**
	 * Logged-in user from MyApplication; its user_id drives the profile URL and every portrait and
	 * upload file path.
	 */
	private UserInfo _userInfo;
	/**
	 * Profile parsed by Gson on the fetch thread and read by bindUserInfo on the main thread after
	 * GET_PERSON_INFO_SUCCESS.
	 */
	private PersonInfo _personInfo;
	/**
	 * Fallback id for file paths when _userInfo is null; onCreate replaces it with
	 * GloalValue.userId, and saveBitmapToFile restores "00000" if that left it null.
	 */
	private String userIDForPersonInfo ="00000";  //_userInfo为空时使用的用户ID
	
	protected static final int SHOW_WAIT_DLG = 6;
	protected static final int DISMISS_WAIT_DLG = 7;
	protected static final int REQUEST_CODE_WORK = 200;
	protected static final int REQUEST_CODE_SIGN = 202;
	protected static final int REQUEST_CODE_INTRODUCE = 201;
	/**
	 * Posted first in onCreate so the loading dialog exists before any later message tries to
	 * dismiss it.
	 */
	private static final int SHOW_WAIT_DIALOG = 101;
	/**
	 * Carries the stored portrait path (destFile) in msg.obj so the handler can redisplay the
	 * previous image.
	 */
	private static final int UPLOAD_HEAD_FAIL = 102;
	/**
	 * Body of the upload thread started after a crop: it reloads the session id from preferences
	 * on that thread and then posts the saved file.
	 */
	Runnable runnable = new Runnable() {		
		@Override
		public void run() {
			String actionUrl = "https://www.quizsite.example/utility/uploadhead";
			PersonActivity.this.sp = PersonActivity.this.getSharedPreferences(
					"userdata", MODE_PRIVATE);
			PersonActivity.this.sid = PersonActivity.this.sp.getString("sid", null);
			Log.i(TAG, "phpsession loaded:" + (PersonActivity.this.sid != null));
			uploadHead(actionUrl);
		}
	};

	/**
	 * Created during construction on the main thread, so each message below runs on the UI thread;
	 * worker threads only post what, never touch views.
	 */
	private Handler personActivityHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Messages from one Handler run in order, and SHOW_WAIT_DIALOG was queued before the
			// fetch began, so dlgLoading is already set here.
			case GET_PERSON_INFO_SUCCESS:
				dlgLoading.dismiss();
				bindUserInfo();
				break; 
			case SHOW_WAIT_DIALOG:
				showloaddialog();
				break; 
			case DISMISS_WAIT_DLG:
				if (dlgLoading != null) {
					dlgLoading.dismiss();
				}
				break;
			// The server did not take the new portrait, so the stored one is shown again.
			case UPLOAD_HEAD_FAIL:
				Toast.makeText(PersonActivity.this, R.string.str_1559, Toast.LENGTH_SHORT).show();
				// msg.obj is the destFile path from uploadHead; decodeFile returns null when no
				// stored portrait exists, which clears the image.
				portrait.setImageBitmap(BitmapFactory.decodeFile((String) msg.obj));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Setup order matters: views are bound in initView before listeners attach and before the
	 * birthday text is read, and the fetch runs last so its result can be bound.
	 */
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		// On KitKat and later, the status and navigation bars are made translucent and the status
		// bar is tinted with bar_background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// create our manager instance after the content view is set
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);
		}
		overridePendingTransition(R.anim.fade, R.anim.hold);

		// Queued rather than shown directly; the handler builds the dialog on its next pass
		// through the main loop.
		personActivityHandler.sendEmptyMessage(SHOW_WAIT_DIALOG);
		this._userInfo= ((MyApplication) getApplication()).getUserInfo();
		
		// Must be set before any submitSex call can reach its Toast, since that block uses this
		// static as context.
		PersonActivity_2 = PersonActivity.this;
		this.userIDForPersonInfo = GloalValue.userId;
		// Views have to be found before listeners are attached to them.
		initView(); //view初始化
		initListener();	 //view监听设置
		Calendar calendar = Calendar.getInstance();
		year =calendar.get(Calendar.YEAR);
		monthOfYear = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	    calendar.get(Calendar.HOUR_OF_DAY);
	    calendar.get(Calendar.MINUTE);
        final String ymd_Str = birthday.getText().toString();
		// Parses a "yyyy-MM-dd" text into year, month and day. For example, "1992-03-05" gives
		// 1992, 3 and 5. The birthday click handler computes these values again before it opens
		// the picker.
		if (ymd_Str != null && !ymd_Str.equals("")) {
			String[] ymd_Arr = ymd_Str.split("-");	 
			year = Integer.parseInt(ymd_Arr[0]);
			monthOfYear = Integer.parseInt(ymd_Arr[1]);
			dayOfMonth = Integer.parseInt(ymd_Arr[2]);
		}else{
			year = 1990;
			monthOfYear = 0;
			dayOfMonth =  1;
		}
	    
	    // Fetches the profile off the main thread; the URL placeholder 【user_id】 is replaced with
	    // the user's id and the reply is decoded as GBK.
	    NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				  String resultStr =NetUtils.HttpClientGet(StringUtils.replace("https://www.quizsite.example/showprofile/id-【user_id】.html?p=1", "【user_id】",_userInfo.getUser_id()), "GBK");
				  Log.v(TAG, resultStr);
				  // When the GET yields null, no message is posted, so bindUserInfo does not run
				  // for this screen.
				  if (resultStr != null) {
						Gson gson = new Gson();
						_personInfo = gson.fromJson(resultStr, PersonInfo.class);
						personActivityHandler.sendEmptyMessage(GET_PERSON_INFO_SUCCESS);
					}
			}
		});
	}
	
	/**
	 * Editor screens return the edited field through the result code, so the text branches test
	 * resultCode; the photo steps test requestCode. Each text branch updates its view and posts
	 * the value in the background.
	 */
	@SuppressLint("SdCardPath")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// EditInfoActivity reports a work edit with result code REQUEST_CODE_WORK and the text in
		// "ll_work_text"; it is posted with action "work".
		if (resultCode == REQUEST_CODE_WORK) {
			final String getWorkText = data.getStringExtra("ll_work_text");
			if (getWorkText != null) {
				savePersonInfo("work", getWorkText);
				work.setText(getWorkText.toString());//设置TextView文本
				
				NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						submitSex(getWorkText, "work");
					}
				});
			
			}
		}
		
		// Introduction text arrives in "introduce_text" and is sent under the server action
		// "self_introduction".
		if (resultCode == REQUEST_CODE_INTRODUCE) {
			final String getIntroText = data.getStringExtra("introduce_text");
			if (getIntroText != null) {
				savePersonInfo("introduce", getIntroText);
				introduce.setText(getIntroText.toString() );//设置TextView文本
				
				NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						submitSex(getIntroText, "self_introduction");
					}
				});
			}
		}
		
		// Signature text arrives in "signature_text" and is sent under action "signature".
		if (resultCode == REQUEST_CODE_SIGN) {
			final String getSignText = data.getStringExtra("signature_text");
			if (getSignText != null) {
				savePersonInfo("signature", getSignText);
				signature.setText(getSignText.toString());//设置TextView文本
				NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						submitSex(getSignText, "signature");
					}
				});
			}
		}
		
		// RESULT_CANCELED is 0, equal to NONE, so a cancelled camera, gallery or crop stops here;
		// the text branches above have already run.
		if (resultCode == NONE)
			return;
			// 拍照
			if (requestCode == PHOTOHRAPH) {
				// 设置文件保存路径这里放在跟目录下
				File picture = new File(Environment
						.getExternalStorageDirectory() + "/temp.jpg");
				System.out.println("------------------------"+picture.getPath());
				// Sits before the data null check because the capture wrote temp.jpg itself, so
				// cropping proceeds even when no Intent came back.
				startPhotoZoom(Uri.fromFile(picture));
		}
	
		// Everything below, including the super call, needs a result Intent; the gallery URI and
		// the crop bitmap both come from it.
		if (data == null)
			return;
		if(data != null){
		// 读取相册缩放图片
		if (requestCode == PHOTOZOOM) {	
			// Gallery pick: the chosen image URI goes to the crop activity, whose result returns
			// with request code 3.
			startPhotoZoom(data.getData());
		}
		// 处理结果
		if (requestCode == PHOTORESOULT) {
			// Crop result: startPhotoZoom asked for return-data, so the 165x200 bitmap is in the
			// "data" extra.
			Bundle extras = data.getExtras();
			if (extras != null) {
				photo = extras.getParcelable("data"); //获取裁剪后的图片
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				 Log.i(TAG, new StringBuilder().append(photo.getWidth()).append(",").append(photo.getHeight()).toString());
				 portrait.setImageBitmap(photo);	 //将裁剪的头像显示到主页面头像框中			 	
				 
					try {
						
						// The file must be written before the upload thread starts, because
						// uploadHead streams the same _upload.jpg path from disk.
						saveBitmapToFile(photo); //将裁剪后的图片保存到sdcard
						
					} catch (IOException e) {
						e.printStackTrace();
					} 
				
				 // The network upload cannot run on the main thread, so it runs on a new thread
				 // through the shared runnable.
				 new Thread(runnable).start();		//开启新线程,上传到服务器
				if (dlg != null) {
					dlg.cancel();
				}
			}
		}
		
		if (data != null && resultCode == PersonActivity.UNIVERSITYCODE) {
			System.out.println("--------处理学校的选择------");
			// GetUniversityActivity returns the chosen university name in the "city" extra; it is
			// posted under action "university_code".
			final String str_university = data.getStringExtra("city");
			System.out.println("---str_university---"+str_university);

			university.setText(str_university);
			savePersonInfo("university",str_university );
			NetworkTools.executorService.submit(new Runnable() {
				
				@Override
				public void run() {
					System.out.println("执行submit");
					submitSex(str_university, "university_code");
				}
			});
			
		}
			// 处理城市的选择
			if (data != null && resultCode == PersonActivity.LOCATIONCODE) {
				System.out.println("===>:"+data.getStringExtra("province")+"::"+data.getStringExtra("city"));
				String province_str = data.getStringExtra("province");
				String city_str= data.getStringExtra("city");
				// The city picker returns province name, city name and a combined code whose first
				// two characters are the province part.
				final String code_str = data.getStringExtra("code");
				
				System.out.println("----->返回来的城市code: "+code_str);
				savePersonInfo("city_code", code_str);
				// Displayed and cached as "province-city", for example "Hebei-Baoding".
				String city_store = new StringBuilder().append(province_str).append("-").append(city_str).toString();
				city.setText(city_store);//设置TextView文本
				System.out.println("city_store:"+city_store);
				savePersonInfo("city", city_store);
				NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						System.out.println("执行submit");
						// Splits the code after two characters and drops one leading zero from
						// each part. For example, "0105" becomes "01" and "05", then "1" and "5".
						// The code needs at least two characters.
						String city_code_p = code_str.substring(0, 2);
						String city_code_c = code_str.substring(2);
						System.out.println("city_code_p:"+city_code_p);
						System.out.println("city_code_c:"+city_code_c);
						if(city_code_p.startsWith("0")){
							city_code_p = city_code_p.substring(1);
							System.out.println("after:"+city_code_p);
						}
						if(city_code_c.startsWith("0")){
							city_code_c = city_code_c.substring(1);
							System.out.println("after:"+city_code_c);
						}
						submitLocation(city_code_p, city_code_c);
					}
				});
				
			}
			// Reached only when a result Intent was present, because of the early return above.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 上传Sdcard中的头像
	private void uploadHead(String postUrl) {
		
		
		// Picks three names from the user id. With id 42: destFile is <dir>42.jpg, the stored
		// portrait; uploadFile is <dir>42_upload.jpg, written by saveBitmapToFile; fileName
		// "42_upload.jpg" is sent as the form file name. Both paths must match saveBitmapToFile's.
		String destFile = null; //平常服务器保存的头像地址
		String fileName = null; //上传至服务器的上传文件名
		String uploadFile = null;  //裁剪后需要提交到服务器的存储在sdcard上的文件名
		
		if(_userInfo!= null){
			String user_id = _userInfo.getUser_id();
			String fileDirectory = StringUtils.replace(ConstantsValue.user_portrait_local_path, "【user_id】",user_id);
			destFile = fileDirectory.concat(user_id).concat(".jpg");
			uploadFile= fileDirectory.concat(user_id).concat("_upload.jpg");
			fileName = user_id.concat("_upload.jpg");
		}else{
			String fileDirectory = Environment.getExternalStorageDirectory() + "/quizsite/Portrait/".concat(this.userIDForPersonInfo).concat("/");
			destFile = fileDirectory.concat(this.userIDForPersonInfo).concat(".jpg");
			uploadFile= fileDirectory.concat(this.userIDForPersonInfo).concat("_upload.jpg");
			fileName = this.userIDForPersonInfo.concat("_upload.jpg");
			}
		
		// Multipart framing: each part opens with "--*****" and CRLF; the body ends with
		// "--*****--".
		String end = "\r\n";// 换行终止符
		String twoHyphens = "--";// 两个减号
		String boundary = "*****";// 分割多个参数的分隔符
		try {
			URL url = new URL(postUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestMethod("GET");
			con.setRequestProperty("Connection", "Keep-Alive");//保持连接
			con.setRequestProperty("Charset", "GBK");  //设置编码
			// Formats the cookie as PHPSESSID=<sid>; the runnable reloads sid from preferences
			// before each call, so the prefix is added once per upload.
			sid = "PHPSESSID=" + sid;
			Log.i(TAG, "new PHPSESSID set");
			con.setRequestProperty("Cookie", sid);
			con.setRequestProperty("Content-Type", new StringBuilder().append(
					"multipart/form-data;boundary=").append(boundary).toString());

			// Applies only to this upload thread: disk and network access here is logged as a
			// StrictMode violation, not blocked.
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.detectDiskReads().detectDiskWrites()
							.detectNetwork().penaltyLog().build());

			// 获取数据流
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(new StringBuilder().append(twoHyphens).append(
					boundary)
					.append(end).toString());
			// First form field: name "type" with value "big", placed before the file part.
			ds.writeBytes(new StringBuilder().append(
					"Content-Disposition: form-data; name=\"type\"").append(
					end)
					.append(end).toString());
			ds.writeBytes(new StringBuilder().append("big").append(end).toString());

			ds.writeBytes(new StringBuilder().append(twoHyphens).append(
					boundary)
					.append(end).toString());
			// Second part carries the cropped image under field name "Filedata".
			ds.writeBytes(new StringBuilder().append(
					"Content-Disposition: form-data; name=\"Filedata\";filename=\"")
					.append(fileName).append("\"").append(end).toString());
			ds.writeBytes(new StringBuilder()
					.append("Content-Type: text/plain").append(end).toString());
			ds.writeBytes(end);

			// Streams the saved upload file in 8 KB chunks straight into the request body.
			FileInputStream fStream = new FileInputStream(uploadFile);
			// 每次读写8KB大小
			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// 开始往服务器写文件
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(end);
			ds.writeBytes(new StringBuilder().append(twoHyphens).append(
					boundary)
					.append(twoHyphens)
					.append(end).toString());

			fStream.close();
			ds.close();

			// Reading the response sends the request and waits for the server's reply.
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			// The reply is decoded as GBK, the charset the request names. It is expected to be
			// JSON with a "result" key.
			java.io.InputStreamReader reader = new java.io.InputStreamReader(is, "GBK");
			while ((ch = reader.read()) != -1) {
				b.append((char) ch);
			}
			String result = b.toString().trim();
			Log.v(TAG, result);
			// Any other "result" value, or a reply that is not JSON, counts as failure; a parse
			// error falls into the catch and posts the same failure message.
			JSONObject jsonObject = new JSONObject(result);
			String status = jsonObject.optString("result");
			if("success".equals(status)){
				// Only after the server accepts does the uploaded image replace the stored
				// portrait, so bindUserInfo shows it next time.
				copyFile(uploadFile, destFile);
			}else{
				personActivityHandler.obtainMessage(UPLOAD_HEAD_FAIL, destFile).sendToTarget();
			}
		} catch (Exception e) {
			System.out.println("--->失败Fail:" + e);
			personActivityHandler.obtainMessage(UPLOAD_HEAD_FAIL, destFile).sendToTarget();
		}
	}

	/**
	* 把上传的文件复制为目标文件
	* @param uploadFile
	* @param destFile
	*/
	private void copyFile(String uploadFile, String destFile) {
		try {
			File src = new File(uploadFile);
			File dest = new File(destFile);

			// Copies byte for byte in 2 KB chunks, replacing any existing dest file; failures are
			// only logged, so uploadHead never learns of them.
			FileInputStream fis = new FileInputStream(src);
			BufferedInputStream bis = new BufferedInputStream(fis);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(dest));
			byte[] buffer = new byte[2048];
			int len;
			while ((len = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			bos.close();
			bis.close();
			Log.v(TAG, "文件复制成功" + destFile);
		} catch (Exception e) {
			Log.v(TAG, "文件复制失败");
			e.printStackTrace();
		}
	}
	
	/**
	 * 图片保存到sdcard
	 * 
	 * @param photo
	 * @throws IOException
	 */
	private void saveBitmapToFile(Bitmap photo) throws IOException {
		System.out.println("Saving bitmap photo...");
		String fileDirectory;
		String portrait_local_path = null;
		BufferedOutputStream os = null;
		 try {
			 // Path rules mirror uploadHead exactly; the file written here is the one uploadHead
			 // later reads as uploadFile.
			 if(this._userInfo!= null){
					String user_id = this._userInfo.getUser_id();
					fileDirectory = StringUtils.replace(ConstantsValue.user_portrait_local_path, "【user_id】",user_id);
					portrait_local_path = fileDirectory.concat(user_id).concat("_upload.jpg");
					}
				else{
					if(this.userIDForPersonInfo==null)
						this.userIDForPersonInfo = "00000";
					fileDirectory = Environment
							.getExternalStorageDirectory()
							.toString()
							.concat("/quizsite/Portrait/")
							.concat(this.userIDForPersonInfo).concat("/");
					portrait_local_path = fileDirectory.concat(this.userIDForPersonInfo).concat("_upload.jpg");
				}
		            
			File filePath = new File(fileDirectory);	 
			File file = new File(portrait_local_path);
			
			 // Creates the portrait directory and the file first so the FileOutputStream below can
			 // open it.
			 if (!filePath.exists()) {
		         filePath.mkdirs();
		        }
			 if (!file.exists()) {
				 file.createNewFile();
		        }

		    os = new BufferedOutputStream(new FileOutputStream(file));
		    // Encodes the bitmap losslessly as PNG; quality 100 has no effect for PNG.
		    photo.compress(Bitmap.CompressFormat.PNG, 100, os);
		    
		  } finally {
			  //文件流关闭单独捕获异常
		    if (os != null) {
		      try {
		    	  os.close();
		      } catch (IOException e) {
		        Log.e("TAG_ERROR", e.getMessage(), e);
		      }
		    }
		  }
	}

	/**
	 * 裁剪图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Sends the image to the system crop activity at a fixed 165:200 aspect and a 165x200
		// output. return-data puts the bitmap in the result Intent. Request code 3 equals
		// PHOTORESOULT, so onActivityResult handles the reply there.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 165);
		intent.putExtra("aspectY", 200);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 165);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * Posts one profile field as action=<field>, data=<value> in GBK, blocking for the reply, so
	 * callers run it on the executor. If the reply contains the birthday-entry phrase, a toast
	 * shows and the birthday view is reset.
	 */
	private  void submitSex(String subString, String actionValue){
		
		String url = "https://www.quizsite.example/".concat("member/profileedit?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 															
		params.add(new BasicNameValuePair("action", actionValue));  
		params.add(new BasicNameValuePair("data", subString));  
		try {
			String subResult = NetworkTools.post(url, params, "gbk");
			System.out.println("subResult:->"+subResult);
			if (subResult.contains("生日日期填写")) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(PersonActivity_2, "设置日期不正确", Toast.LENGTH_LONG).show();
						birthday.setText("未填写");
					}
				});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * City posts differ from other fields: data is null and the province and city codes go in
	 * their own parameters, with no charset argument.
	 */
	private void submitLocation(String province_code, String city_code){
		String url = "https://www.quizsite.example/".concat("member/profileedit?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>(); 															
		params.add(new BasicNameValuePair("action", "city"));
		params.add(new BasicNameValuePair("data", null));
		params.add(new BasicNameValuePair("province_code", province_code));
		params.add(new BasicNameValuePair("city_code", city_code));

		try {
		
			String subResult = NetworkTools.post(url, params);
			//返回subResult
			if(subResult.equals("fail")){
				System.out.println("fail");
			}
			else if (subResult.equals("success")) {
				System.out.println("sucess");
			}
			System.out.println("subResult:"+subResult);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Pairs with onPause so the analytics agent records a session for this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Builds a new dialog on each call and stores it in dlgLoading, the one that later messages
	 * dismiss.
	 */
	private void showloaddialog(){
		dlgLoading = CustomProgressDialog.createDialog(this);
		dlgLoading.show();
	}
	
	/***
	 * 【个人资料保存】
	 * @param key
	 * @param value
	 */
	private void savePersonInfo(String key, String value) {
		Properties prop = new Properties();
		if("0000".equals("0000"))
			return;
		
		String user_id;
		if(this._userInfo != null){
			user_id = this._userInfo.getUser_id();
		}else{
			 user_id = GloalValue.userId;
		}
		String fileDirectory = StringUtils.replace(ConstantsValue.person_info_local_path, "【user_id】",user_id);
		File file = new File(fileDirectory);
		if(!file.exists())
			file.mkdirs(); //如果目录不存在，创建目录
		String descFilePath = fileDirectory.concat(user_id).concat(".iq");
		File descFile = new File(descFilePath);				
		
		try {
		if(!descFile.exists())
			descFile.createNewFile();
		FileInputStream fis = new FileInputStream(descFile);
		prop.load(fis);
		prop.setProperty(key, value);
		FileWriter fw = new FileWriter(descFile);
		prop.store(fw, user_id.concat("用户的信息"));
		fis.close();
		fw.close();
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
    
	/***
	 * 【将个人信息绑定到界面】
	 */
	private void bindUserInfo() {
		// Runs on the main thread after the fetch and copies each PersonInfo field into its view.
		introduce.setText(_personInfo.getSelf_introduction());
		nickName.setText(_personInfo.getUsername());
		sex.setText(_personInfo.getGender());
		String signatureStr = _personInfo.getSignature();
		// The server sends the literal "false" for an empty signature, and it is shown as blank.
		if(("false").equals(signatureStr)){
			signature.setText("");
		}else{
			signature.setText(signatureStr);
		}
		city.setText(_personInfo.getCity());
		work.setText(_personInfo.getWork());
		String birthdayStr = _personInfo.getBirthday();
		String s4_date ="";
		// Birthday is Unix seconds, or "false" when unset. For example, "86400" becomes 86400000
		// ms, shown as "1970-01-02" in UTC; the device time zone is used.
		if(!birthdayStr.equals("false")){
			Long timestamp = Long.parseLong(birthdayStr) * 1000;
			s4_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
		}
		birthday.setText(s4_date);
		university.setText(_personInfo.getUniversity_name());
		
		// Same stored-portrait path that a successful upload copies into, so a new portrait shows
		// on the next visit.
		String fileDirectory = StringUtils.replace(ConstantsValue.user_portrait_local_path, "【user_id】",_userInfo.getUser_id());
		String portraitPath = fileDirectory.concat(_userInfo.getUser_id()).concat(".jpg");
		L.v(portraitPath);
		Bitmap bm = BitmapFactory.decodeFile(portraitPath); 
		portrait.setImageBitmap(bm);
	}
	
	/**
	 * Attaches click handlers to each profile row. Most open a dialog or child activity whose
	 * result lands in onActivityResult; the sex dialog and date picker handle their own results
	 * here.
	 */
	private void initListener() {
		ll_portrait.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出对话框
				PersonActivity.this.sp = PersonActivity.this.getSharedPreferences(
						"userdata", MODE_PRIVATE);
				PersonActivity.this.sid = PersonActivity.this.sp.getString("sid", null);
				// Kept in the field so the crop branch of onActivityResult can cancel this dialog
				// once the new portrait is processed.
				PersonActivity.this.dlg = new AlertDialog.Builder(PersonActivity.this).create();
				PersonActivity.this.dlg.show();
				Window window = PersonActivity.this.dlg.getWindow();
				// 设置顶层布局
				window.setContentView(R.layout.dialog_camera);
				// 相册操作
				Button gallery = (Button) window.findViewById(R.id.gallery);
				// 关闭按钮添加事件
				ImageView close = (ImageView) window
						.findViewById(R.id.windows_close);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						PersonActivity.this.dlg.dismiss();
					}
				});
				// 相册操作
				gallery.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
								null);
						  intent.setDataAndType(
	                              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	                              IMAGE_UNSPECIFIED);
						// Gallery result comes back as PHOTOZOOM and is sent to cropping.
						startActivityForResult(intent, PHOTOZOOM);
					}
				});
				// 拍照操作
				Button takePhotos = (Button) window
						.findViewById(R.id.takePhotos);
				takePhotos.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the full image to temp.jpg; the PHOTOHRAPH branch
						// reads that same path for cropping.
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"temp.jpg")));

						startActivityForResult(intent, PHOTOHRAPH);
					}
				});
			}
		});
	
		
		ll_birthday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reads the shown "yyyy-MM-dd" birthday; blank text falls back to 1990-01-01, with
				// month kept 1-based.
				final String ymd_Str = birthday.getText().toString();
				if (ymd_Str != null && !ymd_Str.equals("")) {
					String[] ymd_Arr = ymd_Str.split("-");

					year = Integer.parseInt(ymd_Arr[0]);
					monthOfYear = Integer.parseInt(ymd_Arr[1]);
					dayOfMonth = Integer.parseInt(ymd_Arr[2]);
				}else{
					// monthOfYear 为1起始的月份，传给对话框时减1
					year = 1990;
					monthOfYear = 1;
					dayOfMonth =  1;
				}
				DatePickerDialog datePickerDialog= new DatePickerDialog(PersonActivity.this,
						new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								
								// DatePicker months are 0-based, so 1 is added and values are
								// zero-padded. For example, March 5, 1992 arrives as (1992, 2, 5)
								// and becomes "1992-03-05".
								String temp_monthOfYear =new StringBuilder().append(monthOfYear+1).toString();
								String temp_dayOfMonth= new StringBuilder().append(dayOfMonth).toString();
								if((monthOfYear+1)<10){
									temp_monthOfYear = "0"+(monthOfYear + 1);
								}
								if((dayOfMonth)<10){
									temp_dayOfMonth = "0"+dayOfMonth;
								}
								final String str_birthday =new StringBuilder().append(year).append("-")
										.append(temp_monthOfYear).append("-")
										.append(temp_dayOfMonth).toString();
								birthday.setText(str_birthday);
								
								/***生日日期回写服务器***/
								String time = str_birthday;
								long  linuxTime = 0;
								try {
									// Parses in the device time zone and converts milliseconds to
									// seconds. A parse failure leaves 0.
									linuxTime =new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime() / 1000;
								} catch (ParseException e) {
									e.printStackTrace();
								}
								
								savePersonInfo("birthday", new StringBuilder().append(linuxTime).toString());
								NetworkTools.executorService.submit(new Runnable() {
									
									@Override
									public void run() {
										System.out.println("执行submit_str_birthday:"+str_birthday);
										// The server receives the formatted date string, not the
										// seconds value.
										submitSex(str_birthday, "birthday");
									}
								});
								
							}
						}, year, monthOfYear-1, dayOfMonth);
				datePickerDialog.show();
			}
		});
		//设置工作
		ll_work.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PersonActivity.this,EditInfoActivity.class);
				intent.putExtra("flag", "ll_work");
				// Passes the current text so EditInfoActivity can prefill it; the "flag" extra
				// tells it which field is edited.
				intent.putExtra("content", work.getText().toString());
				startActivityForResult(intent, REQUEST_CODE_WORK);
			}
		});
	
		ll_account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ll_university.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opened with UNIVERSITYCODE; the chosen name returns in the "city" extra.
				startActivityForResult(new Intent(PersonActivity.this, GetUniversityActivity.class), UNIVERSITYCODE);
			}
		});
		// 设置城市
		ll_location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value_City=city.getText().toString();
				Intent intent = new Intent();
				intent.setClass(PersonActivity.this, GetAddressInfoActivity.class);
				// Current "province-city" text is passed to the picker as key_City.
				intent.putExtra("key_City",value_City);
				startActivityForResult(intent, LOCATIONCODE);
			}
		});
		
		ll_introduce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PersonActivity.this,EditInfoActivity.class);
				intent.putExtra("flag", "introduce");
				intent.putExtra("content", introduce.getText().toString());
				startActivityForResult(intent, REQUEST_CODE_INTRODUCE);
			}
		});
		
		ll_sign.setOnClickListener(new OnClickListener() {

			//设置签名
			@Override
			public void onClick(View v) {
			
				
				Intent intent = new Intent();
				intent.setClass(PersonActivity.this,EditInfoActivity.class);
				intent.putExtra("flag", "signature");
				intent.putExtra("content", signature.getText().toString());
				startActivityForResult(intent, REQUEST_CODE_SIGN);
			}
		});
		ll_sex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A local dialog, separate from the portrait dialog field, dismissed by whichever
				// option is chosen.
				final AlertDialog dlg = new AlertDialog.Builder(PersonActivity.this).create();
				dlg.show();
				Window window = dlg.getWindow();
				// 设置顶层布局
				window.setContentView(R.layout.dialog_choosesex);

				LinearLayout ll_girl = (LinearLayout) window
						.findViewById(R.id.ll_girl);
				LinearLayout ll_boy = (LinearLayout) window
						.findViewById(R.id.ll_boy);

				//女---------------------------
				ll_girl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						sex.setText("女");
						savePersonInfo("sex", "女");
						dlg.dismiss();
						NetworkTools.executorService.submit(new Runnable() {
							
							@Override
							public void run() {
								System.out.println("执行submit");
								// Gender is posted as the Chinese character shown in the view,
								// under action "gender".
								submitSex("女", "gender");
							}
						});
						
						
					}
				});

				//男--------------------------------
				ll_boy.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						sex.setText("男");
						savePersonInfo("sex", "男");
						dlg.dismiss();
						NetworkTools.executorService.submit(new Runnable() {
							
							@Override
							public void run() {
								System.out.println("执行submit");
								submitSex("男", "gender");
							}
						});
					}
				});
			}
		});
		
	//返回键--------------------------------------------------
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PersonActivity.this.finish();
			}
		});
		
	}

	/**
	 * 【view初始化】
	 */
	private void initView() {
		// Every view used by initListener, bindUserInfo and onActivityResult is bound here, so
		// this has to run first.
		portrait = (ImageView) findViewById(R.id.portrait);
		nickName = (TextView) findViewById(R.id.tv_nickName);
		city = (TextView) findViewById(R.id.tv_city);
		sex = (TextView) findViewById(R.id.tv_sex);
		birthday = (TextView) findViewById(R.id.tv_birthday);
		university = (TextView) findViewById(R.id.tv_university);
		work = (TextView) findViewById(R.id.tv_work);
		signature = (TextView) findViewById(R.id.tv_signature);
		introduce = (TextView) findViewById(R.id.tv_introduce);
		
		ll_portrait = (RelativeLayout) findViewById(R.id.ll_portrait);
		ll_account = (RelativeLayout) findViewById(R.id.ll_account);
		ll_location = (RelativeLayout) findViewById(R.id.ll_location);
		ll_sex = (RelativeLayout) findViewById(R.id.ll_sex);
		ll_birthday = (RelativeLayout) findViewById(R.id.ll_birthday);
		ll_university = (RelativeLayout) findViewById(R.id.ll_university);
		ll_work = (RelativeLayout) findViewById(R.id.ll_work);
		ll_sign = (RelativeLayout) findViewById(R.id.ll_sign);
		ll_introduce = (RelativeLayout) findViewById(R.id.ll_introduce);

		back=(ImageView) findViewById(R.id.register_back);

	}
}

/*
 * Lets the user report a wrong question or, when flag is "0" or "2", pay for a detailed answer,
 * sending text, email, an optional captcha and an optional cropped picture. readIntent stores the
 * question, match and mode extras. initView reads flag, so it needs readIntent first. initData
 * needs captchaLayout from initView, shows that row and fetches a captcha when the user's captcha
 * value is "0". A picture travels pickImage (request 4), then onActivityResult copies it to the
 * cache, then cropImage (request 5), then onActivityResult decodes the crop, previews it and saves
 * a JPEG path in picPath. submitFeedback builds the form body and posts it with two
 * WrongQuestionSubmitCallback handlers.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.media.MediaFileUtils;
import app.resolve.AppUtils;
import app.dialog.ClientHolder;

import session.UserSession;
import app.util4.KeyboardUtils;
import config.AppConfig;
import compat.PermissionChecker;
import app.util3.CommonUtil;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WrongQuestionActivity extends BaseActivity{
	public FrameLayout pickLayout;
	public ImageView previewImage;
	public LinearLayout previewLayout; 
	public CheckBox clearCheckBox;
	public LinearLayout captchaLayout;
	public TextView noticeText;
	public RelativeLayout infoLayout;
	public LinearLayout feeLayout;
	public Button submitButton;
	public TextView emailText;
	public ImageView captchaImage;
	public EditText captchaInput;
	public EditText contentInput;
	public TextView feeText;
	
	public CircularProgressView progressView;
			
	/**
	 * Mode from the launching intent: "0" asks about a question, "2" about a match question,
	 * anything else is a plain wrong-question report; initView and submitFeedback both branch on
	 * it.
	 */
	public String flag;
	public String questionId;
	public String matchId;
	public String questionNo;
	
	/**
	 * True only when the user's captcha value is "0"; submitFeedback then demands typed captcha
	 * text, otherwise it sends "1" in its place.
	 */
	public boolean captchaRequired;
	// the submit button refuses to send while this is "-1" (a rejected captcha)
	public String captchaState;
	/**
	 * Path of the JPEG written after a crop; the request-5 branch resets it to null, and hasPic to
	 * false, when writing fails.
	 */
	public String picPath;
	/**
	 * FileProvider URI of the cache file the crop activity writes to; the request-5 branch reads
	 * the picture back from here.
	 */
	public Uri cropUri;
	public boolean hasPic = false;
	public static final int DEFAULT_CODE = 0;
	
	public String[] titles;
	
	/**
	 * Feedback type sent to the server: initView sets "2" for flag "0" and "5" for flag "2"; a
	 * plain report keeps "-1".
	 */
	public String type = "-1";
	
	public boolean pending = false;

	// set when the picked image is too large to upload; the failure toast reads and clears it
	public boolean imageTooLarge;

	@SuppressWarnings("deprecation")
	@Override
	public final void readIntent() {
		int size_width = getWindowManager().getDefaultDisplay().getWidth();
		int size_height = getWindowManager().getDefaultDisplay().getHeight();
		// Extras the launcher did not supply stay null; initView calls equals on flag, so the
		// "flag" extra must be present.
		questionId  = getIntent().getStringExtra("q_id");
		matchId = getIntent().getStringExtra("m_id");
		questionNo = getIntent().getStringExtra("q_no");
		flag = getIntent().getStringExtra("flag");
	}

	@Override
	public final void initData() {
		titles = new String[]{getString(R.string.wrong1),getString(R.string.wrong2),getString(R.string.wrong3),getString(R.string.wrong4),
		getString(R.string.wrong5),getString(R.string.wrong6),getString(R.string.wrong7),getString(R.string.wrong8),
		getString(R.string.wrong9),getString(R.string.wrong10),getString(R.string.wrong11)};
		// No login info or a failing getter leaves code null, which hides the captcha row and
		// turns the captcha check off.
		String code = null;
		try {
			code = AppConfig.loginUserInfo.getCaptcha();
		} catch (Exception e) {

		}
		captchaLayout.setVisibility(TextUtils.equals("0", code) ? View.VISIBLE
				: View.GONE);
		if (TextUtils.equals("0", code)) {
			captchaRequired = true;
			captchaImage = (ImageView) findViewById(R.id.captcha_img);
			captchaInput = (EditText) findViewById(R.id.captcha_input);
			captchaImage.setOnClickListener(new WrongQuestionClickListener(this,0));
			captchaInput.setText("");
			// Loads a captcha image on the shared client's executor; clicks on the image go to
			// listener mode 0.
			ClientHolder.INSTANCE.getClient().execute(new WrongQuestionCaptchaTask(this,0));
		} else {
			captchaRequired = false;
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.act_wrong_question);	
		progressView = findViewById(R.id.progress_view);
		progressView.setColor(PermissionChecker.getColor(BaseApplication.instance,R.color.app_title));
		submitButton = (Button)findViewById(R.id.btn_submit);
		infoLayout = (RelativeLayout)findViewById(R.id.info_layout);
		feeLayout = (LinearLayout)findViewById(R.id.fee_layout);
		clearCheckBox = (CheckBox)findViewById(R.id.clear_box);
		feeText = (TextView)findViewById(R.id.fee_text);
		// Both paid modes hide the info row and show the fee row with the user's clear-doubts
		// cost; a plain report shows the info row instead and leaves type at "-1".
		if(flag.equals("0")){		
			AppUtils.setupTitleBar(this, getString(R.string.clear_doubts));
			infoLayout.setVisibility(View.GONE);
			feeLayout.setVisibility(View.VISIBLE);
			feeText.setText(Html.fromHtml("花费 <font color=\"#ff9d17\">"+AppConfig.loginUserInfo.getClearDoubts()+"</font>学识 管理员将会详细解答你的问题"));
			type = "2";
		}else if(flag.equals("2")){
			AppUtils.setupTitleBar(this, getString(R.string.match_title));
			infoLayout.setVisibility(View.GONE);
			feeLayout.setVisibility(View.VISIBLE);
			feeText.setText(Html.fromHtml("花费 <font color=\"#ff9d17\">"+AppConfig.loginUserInfo.getClearDoubts()+"</font>学识 管理员将会详细解答你的问题"));
			type = "5";
		}else{
			AppUtils.setupTitleBar(this, getString(R.string.wrong_question));
			infoLayout.setVisibility(View.VISIBLE);
			feeLayout.setVisibility(View.GONE);
			feeText.setText("");
		}
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getString(R.string.submit));
		ImageView closeView = (ImageView)findViewById(R.id.btn_close);
		contentInput = (EditText)findViewById(R.id.content_input);
		KeyboardUtils.setupInput(contentInput);
		emailText = (TextView)findViewById(R.id.email_text); 
		captchaLayout = (LinearLayout)findViewById(R.id.captcha_layout);
		TextView tipsText = (TextView)findViewById(R.id.tips_text);
		noticeText = (TextView)findViewById(R.id.notice_text);
		pickLayout = (FrameLayout)findViewById(R.id.pick_layout);
		previewImage = (ImageView)findViewById(R.id.preview_image);
		previewLayout = (LinearLayout)findViewById(R.id.preview_layout);
		// One listener class serves every click; modes 1 to 4 tell apart submit, image pick, fee
		// text and info row.
		submitButton.setOnClickListener(new WrongQuestionClickListener(this,1));
		pickLayout.setOnClickListener(new WrongQuestionClickListener(this,2));
		feeText.setOnClickListener(new WrongQuestionClickListener(this,3));
		clearCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(1,this)); 
		LoginUserInfo info = AppConfig.loginUserInfo;
		if (info != null) {
			emailText.setText(info.getEmail());
		}
		infoLayout.setOnClickListener(new WrongQuestionClickListener(this,4));
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop is ignored, so any picture chosen earlier stays in hasPic and
		// picPath.
		if (resultCode!= Activity.RESULT_OK) {
			Log.e("TAG->onresult", "ActivityResult resultCode error");
			return;
		}
		if(data== null){
			
		}else{
			// Request 4 is the gallery pick from pickImage; request 5 is the crop from cropImage
			// or its direct fallback call.
			switch(requestCode){
				case 4:
					// Copy the picked image into the cache so it can be shared via FileProvider
					String cachePath = null;
					try{
						Uri originalUri = data.getData();
						// A timestamped name gives each pick its own cache file.
						File cache = new File(getCacheDir(),"feedback_"+System.currentTimeMillis()+".jpg");
						InputStream input = getContentResolver().openInputStream(originalUri);
						if (input != null) {
							FileOutputStream bos = new FileOutputStream(cache);
							byte[] buffer = new byte[4096];
							int length;
							while ((length = input.read(buffer)) > 0) {
								bos.write(buffer, 0, length);
							}
							bos.close();
							input.close();
							cachePath = cache.getAbsolutePath();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If the copy failed, the crop gets the picker's own content URI
					// instead.
					if(cachePath != null){
						Uri imageUri = FileProvider.getUriForFile(this, "com.cysania.iq.client", new File(cachePath));
						cropImage(imageUri);
					}else{
						cropImage(data.getData());
					}
					break;
				case 5:
					Bundle extras = data.getExtras();
					Bitmap photo = null;
					try{
						ContentResolver resolver = getContentResolver();
						// The crop is read from cropUri and not from the returned intent, which is
						// why cropImage's fallback can pass an empty Intent.
						InputStream cropInput = resolver.openInputStream(cropUri);
						try{
							photo = BitmapFactory.decodeStream(cropInput);
						}finally{
							if(cropInput != null){
								cropInput.close();
							}
						}
					}catch(IOException e){
						e.printStackTrace();
					}
					// If decoding failed, photo is null: the preview is cleared, and compress
					// below throws inside the try, so the catch sets hasPic false and picPath
					// null.
					previewImage.setImageBitmap(photo);
					previewLayout.setVisibility(View.GONE);
					hasPic = true;
					// Every pick overwrites the same feedback.jpg in the picture directory, saved
					// as JPEG at quality 70.
					File upImg = new File(MediaFileUtils.getPictureDir(),"feedback.jpg");
					FileOutputStream foutput;
					try{
						foutput = new FileOutputStream(upImg);
						photo.compress(Bitmap.CompressFormat.JPEG, 70, foutput);
						foutput.flush();
						foutput.close();
						picPath = String.valueOf(upImg);
					}catch(Exception e){
						e.printStackTrace();
						hasPic = false;
						picPath = null;
					}
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public final void onPause() {
		KeyboardUtils.hideKeyboard(contentInput);
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// Any loading dialog is dismissed first, whatever the request code.
		if (AppConfig.loadingDialog != null) {
			AppConfig.loadingDialog.dismiss();
		}
		if(requestCode == 1){
			// From Android 13 the picker opens whatever the grant result; below that it opens only
			// if the first permission was granted, and a denial toast shows otherwise.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
				pickImage();
			}else{
				if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
					pickImage();
				}else{
					Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	public final void pickImage(){
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent,4);
	}
	
	public final void cropImage(Uri uri){
		final Intent crop = new Intent("com.android.camera.action.CROP");
		crop.setDataAndType(uri, "image/*");
		crop.putExtra("crop", "true");
		// The crop target is always small.jpg in the cache; it is created empty first so
		// FileProvider can issue a URI for it.
		File cropFile = new File(getCacheDir(), "small.jpg");
		cropFile.getParentFile().mkdirs();
		try {
			cropFile.createNewFile();
		} catch (Exception ex) {
		}
		cropUri = FileProvider.getUriForFile(this, "com.cysania.iq.client",cropFile);
	
		crop.putExtra("output", cropUri);
		// The ClipData and both grant flags give the crop app read and write access to cropUri.
		crop.setClipData(ClipData.newUri(getContentResolver(), "crop", cropUri));
		crop.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		try {
			startActivityForResult(crop, 5);
		} catch (ActivityNotFoundException e) {
			// The toast tells the user the uncropped image will be used.
			Toast.makeText(this, "当前设备不支持系统裁剪，将使用原始图片", Toast.LENGTH_SHORT).show();
			// No crop activity: copy the original image to the crop target instead
			try {
				InputStream is = getContentResolver().openInputStream(uri);
				FileOutputStream bos = new FileOutputStream(cropFile);
				byte[] buffer = new byte[8192];
				int length;
				while ((length = is.read(buffer)) > 0) {
					bos.write(buffer, 0, length);
				}
				bos.close();
				is.close();
			} catch (Exception ex) {
			}
			// Calls the result handler directly, so the copied file is decoded and previewed as if
			// cropped; if the copy failed, small.jpg stays empty and decoding yields null.
			onActivityResult(5, Activity.RESULT_OK, new Intent());
		}
	}
	
	/**
	 * The boolean parameter shadows the flag field and only decides whether pic is sent; this.flag
	 * is used for the mode.
	 */
	public final void submitFeedback(String content,String email,boolean flag,String path){
		// Runs captcha task mode 2 on the UI thread before any check, so it runs even when the
		// captcha check below returns early.
		runOnUiThread(new WrongQuestionCaptchaTask(this,2));
		String kind = "0";
		String url = "";
		// url points at the question page for flag "0" or the match question for flag "2"; a plain
		// report sends it empty.
		if (this.flag.equals("0")) {
			final String key = AppConfig.baseUrl;
			url = "https://www.quizsite.example/question/{q_id}.html".replace("{q_id}", questionId);
		} else if(this.flag.equals("2")){
			final String key = AppConfig.baseUrl;
			url = "https://www.quizsite.example/match/match?id="+matchId+"&q_no="+questionNo;
		}
		// Body parameters are encoded as GBK.
		RequestParams params = new RequestParams("gbk");
		if (captchaRequired) {
			if (TextUtils.isEmpty(captchaInput.getText().toString().trim())) {
				CommonUtil.showToast(getString(R.string.input_captcha));
				return;
			}
			params.addBodyParameter("feed_captcha_text", captchaInput.getText().toString().trim());
		} else {
			params.addBodyParameter("feed_captcha_text", "1");
		}
		// cleardoubts is "1" only when the fee row is shown and the box is ticked, for example
		// flag "0" with the box checked; otherwise "0".
		if (feeLayout.isShown() && clearCheckBox.isChecked()) {
			kind = "1";
		}
		LoginUserInfo userInfo = AppConfig.loginUserInfo;
		// A logged-out user sends an empty user_id.
		params.addBodyParameter("user_id", userInfo !=null? userInfo.getUser_id():"");
		params.addBodyParameter("email", email);
		params.addBodyParameter("type", type); 
		params.addBodyParameter("url", url);
		params.addBodyParameter("cleardoubts", kind);
		if(flag){
			params.addBodyParameter("pic", path);
		}
		params.addBodyParameter("contents", content);
		// The two callback instances, modes 0 and 1, are the two handlers sendPost receives for
		// the post to feedbackUrl.
		UserSession.sendPost(this, AppConfig.feedbackUrl, params,new WrongQuestionSubmitCallback(this,0),new WrongQuestionSubmitCallback(this,1));
	}
}

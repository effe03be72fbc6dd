/*
 * Runs a timed question screen. initData() requests page 1 of the questions and hands the reply to
 * OtfAnsQuesResultCallback instances built with this activity. Question HTML is scanned for
 * images: a single image is shown inline, with GIFs saved to the picture directory once storage
 * permission allows it, while several images hide the inline view. The title-bar back action and
 * the back key both open a quit confirmation. onDestroy() stops the countdown timer and tears down
 * the WebView, and JavascriptInterface lets page script open an image in a full-screen preview.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.OTFQuesRoot;
import com.cysania.iq.client.domain.Question_list;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.viewpagerindicator.R;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.resolve.AppUtils;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import permission.PermissionHelper;
import app.net2.HttpUtils2;
import app.common.util.BitmapHelper;
import web.WebViewUtils;

/**
 * The 30 answer-button slots match the progress bar maximum of 30 set in initView().
 */
@SuppressWarnings("deprecation")
public class OTFAnsQuesActivity extends BaseActivity {
	
	public static final int zero = 0;

	public final Button[] answerButtons = { null, null, null, 
	    null, null, null, null, null, null, null, null, 
	    null, null, null, null, null, null, null, null, 
	    null, null, null, null, null, null, null, null, 
	    null, null, null };
	
	public RelativeLayout topBar;
	public RelativeLayout prevLayout;
	public RelativeLayout nextLayout;
	public HorizontalScrollView imageScroll;
	public LinearLayout optionsLayout;
	public TextView progressText;
	public ScrollView contentScroll;
	public WebView webView;
	public RelativeLayout imageContainer;
	public ImageView imageView;
	public Button nextButton;
	public Button prevButton;
	
	public DownloadPercentView downloadView;
	
	public int screenWidth;
	public int currentPage = 1;
	public int requestPage = 1;
	public int wrongCount = 0;
	public String lastImagePath;
	public boolean loaded = false;
	public List questions;
	public OTFQuesRoot questionRoot;
	public MultiCountDownTimer timer;
	public String currentImageUrl;
	public boolean autoDownload;

	public TextView timeText;
	public SeekBar progressBar;
	
	public Button submitButton;

	public TextView questionText;

	public CircularProgressView loadingView;
	public ImagePreviewDialog imageDialog;

	public String pendingImageUrl;

	public HttpHandler downloadHandler;

	public Drawable placeholderDrawable;

	public Drawable errorDrawable;
	
    /* 统计未作答的题数，全部作答时返回 true */
    public static boolean wrongAnswerCount(OTFAnsQuesActivity activity) {
      // Recomputed from zero on every call. For example, answers "2","0","0" leave wrongCount at 2
      // and return false; with no question list yet, wrongCount is 0 and the result is true.
      activity.wrongCount = 0;
      if (activity.questions != null) {
        boolean isAllAnswer = true;
        for (int i = 0; i < activity.questions.size(); i++) {
          if (TextUtils.equals("0", 
        		  ((Question_list)activity.questions.get(i)).getVuq_answer())) {
            activity.wrongCount += 1;
            isAllAnswer = false;
          }
        }
        return isAllAnswer;
      }
      return true;
    }

	public final void markLoaded() {
		loaded = true;
	}

	@Override
	public final boolean isBackHandled() {
		// The dialog's callbacks handle leaving; the back key below shows the same dialog with
		// different callback codes.
		DialogHelper.showDefaultConfirmDialog(this,
				getString(R.string.str_1202), 
						getString(R.string.str_1203), 
						"", 
				new OtfAnsQuesResultCallback(this, 0), 
				new StatsCallback(21));
	
		return false;
	}
	
	@Override
	public final void readIntent() {
	}

	@Override
	public final void initData() {
		loadQuestions(1);
	}

    @Override
    public final void initView() {
      setContentView(R.layout.p5_otf_ans_ques);
      screenWidth = getWindowManager().getDefaultDisplay().getWidth();
      
      AppUtils.setupTitleBar(this, getString(R.string.str_1185));
      progressBar = ((SeekBar)findViewById(R.id.sb_exp));
      timeText = ((TextView)findViewById(R.id.tv_quiz_time));
      topBar = ((RelativeLayout)findViewById(R.id.rl_pre_ques));
      prevLayout = ((RelativeLayout)findViewById(R.id.rl_position_ques));
      nextLayout = ((RelativeLayout)findViewById(R.id.rl_next_ques));
      imageScroll = ((HorizontalScrollView)findViewById(R.id.hsv_position));
      LinearLayout horz = ((LinearLayout)findViewById(R.id.ll_pos_container));
      TextView optionCounter = ((TextView)findViewById(R.id.tv_ques_type));
      questionText = ((TextView)findViewById(R.id.tv_q_content));
      imageContainer = ((RelativeLayout)findViewById(R.id.rl_show_image));
      imageView = ((ImageView)findViewById(R.id.giv_question));
      downloadView = ((DownloadPercentView)findViewById(R.id.downloadView));
      optionsLayout = ((LinearLayout)findViewById(R.id.ll_choose_container));
      progressText = ((TextView)findViewById(R.id.tv_now_process));
      contentScroll = ((ScrollView)findViewById(R.id.scrollview));
      loadingView = ((CircularProgressView)findViewById(R.id.progress_view1));
      loadingView.setColor(ColorUtils.getColor(
    		  BaseApplication.instance, R.color.app_title));
      webView = ((WebView)findViewById(R.id.wv_q_content));
      submitButton = ((Button)findViewById(R.id.btn_right_title));
      submitButton.setVisibility(View.VISIBLE);
      submitButton.setText(getString(R.string.str_1186));
      // The clickable areas share one listener class, told apart by the codes 0 to 5.
      submitButton.setOnClickListener(new OtfAnswerClickListener(this, 0));
      prevLayout.setOnClickListener(new OtfAnswerClickListener(this, 1));
      
      findViewById(R.id.ll_back).setOnClickListener(
    	new OtfAnswerClickListener(this, 2));
      placeholderDrawable = 
    		  BaseApplication.instance.getDrawable(R.drawable.icon_test_right);
      errorDrawable = 
    		  BaseApplication.instance.getDrawable(R.drawable.icon_accuracy_next);
      // Disabled so it only displays progress and cannot be dragged.
      progressBar.setEnabled(false);
      progressBar.setMax(30);
      nextButton = ((Button)findViewById(R.id.bt_next_quiz));
      prevButton = ((Button)findViewById(R.id.bt_pre_quiz));
      
      if (HttpUtils2.isNightMode()) {
    	this.prevButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_before, 0, 0, 0);
    	this.nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_next, 0);
      }

      imageView.setOnClickListener(new OtfAnswerClickListener(this, 3));
      nextLayout.setOnClickListener(new OtfAnswerClickListener(this, 4));
      
      topBar.setOnClickListener(new OtfAnswerClickListener(this, 5));
    }

	@Override
	public final void onDestroy() {
		// The timer exists only once it has been started, so it may still be null here.
		CountDownTimer countDownTimer = this.timer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		WebViewUtils.destroyWebView(webView);
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper.showDefaultConfirmDialog(this,
					getString(R.string.str_1202),
					getString(R.string.str_1203),
					"",
					new OtfAnsQuesResultCallback(this, 1),
					new StatsCallback(22));
			return false;
		}
		// HOME takes the same path as any other key that is not back.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Dialog dialog = AppConstants.loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		// grantResults must be non-empty, because its first entry is read before the request code
		// is checked. Request 3 carries the GIF address as its second permissions entry, put there
		// by handleImages(), which is why permissions[1] is downloaded.
		int result = grantResults[0];
		// From Android 13 the download goes ahead without looking at the grant; on older versions,
		// result 0 (PERMISSION_GRANTED) is required and a refusal shows a toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			/* 第二项是待下载的gif地址 */
			if (requestCode == 3 && permissions.length > 1) {
				downloadGif(permissions[1]);
			}
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		if (requestCode == 3) {
			if (result == 0) {
				if (permissions.length > 1) {
					downloadGif(permissions[1]);
				}
			} else {
				Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/* 使用给出的图片网址下载gif图片 */
	public final void downloadGif(String userUrl) {
		// The file is named after the MD5 of the given address, so the same GIF always maps to the
		// same path; the returned handler is kept in downloadHandler.
		this.downloadHandler  = NetworkHelper.createHttpUtils().download(
				ImageUrlHelper.toFullUrl(userUrl), 
						MediaFileUtils.getPictureDir().getAbsolutePath() 
						+ "/" + CommonUtil.md5(userUrl) + ".gif", 
								new OtfImageDownloadCallback(this, 0));
	}
    
	public final void loadQuestions(int page) {
		// Hides the image strip and shows the spinner until a callback answers. requestPage
		// records the requested page, which is sent as the "question" value while the path keeps
		// p=1.
		if (this.imageScroll.getVisibility() == View.VISIBLE) {
			this.imageScroll.setVisibility(View.GONE);
		}
		loadingView.setVisibility(View.VISIBLE);
		
		requestPage = page;
		ApiClient.requestOnePair(
				"/app/otfq?p=1", 
						"question", 
				String.valueOf(page), 
				new OtfAnsQuesResultCallback(this, 2), 
				new OtfAnsQuesResultCallback(this, 3));
	}
	
	public final boolean handleImages(String content) {
		// Only the first <img> src is used: it goes through adjustThumbnailUrl and toThumbnailJpg
		// and is stored absolute in currentImageUrl. The method returns true only when there are
		// several images, hiding the inline container; every other path, including a pending
		// permission request, returns false.
		Elements element = Jsoup.parse(content).select("img");
		imageView.setVisibility(element.size() > 0 ? View.VISIBLE : View.GONE);
		downloadView.setVisibility(element.size() > 0 ? View.VISIBLE : View.GONE);
		
		if (element.size() > 0) {
            /* 设定画布上加载的图片 */
          final BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils();
          bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
          bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
          String coverPath = NetworkHelper.adjustThumbnailUrl(element.get(0).attr("src"), "");
          coverPath = NetworkHelper.toThumbnailJpg(coverPath);
          currentImageUrl = ImageUrlHelper.toFullUrl(coverPath);
          
          if (element.size() > 1) {
            imageContainer.setVisibility(View.GONE);
          	return true;
          }
          
          imageContainer.setVisibility(View.VISIBLE);
          
          /* 判断此链接地址是否为gif动画图片 */
          if (coverPath.endsWith(".gif")) {
            // The tag is set before the permission check, so the view is marked as a GIF even
            // while the grant is pending.
            imageView.setTag("isGif");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          	  // On older Android, a missing write permission stops here. The GIF address rides
          	  // along as a second permissions entry, and the message dialog is stored in
          	  // AppConstants.loadingDialog so the permission callback can dismiss it.
          	  if(ColorUtils.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
          		  PermissionHelper.requestPermission(3, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
          				coverPath});
          		  AppConstants.loadingDialog = DialogHelper.createMessageDialog(this, 
          				  getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
          		  return false;
          	  }
            }           
            downloadGif(coverPath);
              
          } else {	
        	imageView.setTag("isNotGif");
        	
        	// With autoDownload on, the image is also saved as the MD5 of coverPath plus ".jpg"
        	// while the progress view shows status 3; the display call below runs either way.
        	if (autoDownload) {
        		String fileUrl = ImageUrlHelper.toImageUrl(coverPath);
				downloadView.setStatus(3);
				downloadView.setProgress(1);
				downloadView.setVisibility(View.VISIBLE);
                NetworkHelper.createHttpUtils().download(
              	  fileUrl, MediaFileUtils.getPictureDir().getAbsolutePath() 
              	      + "/" + CommonUtil.md5(coverPath) + ".jpg", 
              	      new OtfImageDownloadCallback(this, 1));
        	}
        	
        	String originUrl = ImageUrlHelper.toImageUrl(coverPath);
          
			bitmapUtils.display(imageView, originUrl, new ImageLoadCallback(4, this));
          }
          
        } else {
          // Clears an address left from an earlier call when the content has no image.
          currentImageUrl = "";
        }
		
		return false;
	}

	public final void tintButtons() {
		// Every child of optionsLayout is cast to Button, so the container must hold only buttons.
		// Each is greyed with the day or night colour and made unclickable.
		int colorMode = HttpUtils2.isNightMode() ? R.color.p6_blank_night : R.color.p6_state_gray;
		int childCount = this.optionsLayout.getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			Button b = (Button)this.optionsLayout.getChildAt(i);
			b.setTextColor(ColorUtils.getColor(
					BaseApplication.instance, colorMode));
			b.setClickable(false);
		}
	}

	//JS调用android的方法 
	public class JavascriptInterface {

		/**
		 * The activity argument is ignored; as an inner class it already reaches the outer
		 * activity.
		 */
		public JavascriptInterface(BaseActivity activity){
			
		}
		
        /**
         * Only methods carrying this annotation can be called from page script.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img){
        	if (img == null) {
        		return;
        	}
        	// The page script calls this on the bridge thread; the dialog is built on the UI thread.
        	runOnUiThread(() -> {
        		Dialog imageDialog = new ImagePreviewDialog(
        				OTFAnsQuesActivity.this, img);

				imageDialog.setCanceledOnTouchOutside(true);
				imageDialog.show();
				Window dialogWindow = imageDialog.getWindow();

				/* 去掉系统的默认padding */
				View decorView = dialogWindow.getDecorView();
				decorView.setPadding(0, 0, 0, 0);

				// The size is changed after show(), once the window exists, so the preview fills
				// the screen.
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				dialogWindow.setAttributes(lp);
        	});
        }
    }
}

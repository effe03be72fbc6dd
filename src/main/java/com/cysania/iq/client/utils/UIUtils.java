/*
 * Static helpers for the UI layer, all resolved against the application object from
 * BaseApplication: resource lookup, dip/px conversion, toasts and main-thread scheduling,
 * night-mode-aware state-list drawables, list height measuring, device and network details, a full
 * data wipe, and making inline images in text clickable to open a full-size copy. Thread-sensitive
 * methods compare the calling thread id with BaseApplication.mainThreadId and otherwise post to
 * BaseApplication.mainHandler. Shared mutable state is the single cached Toast and the emoji maps
 * in GlobalConstants, which initEmojiMap fills only while the URL map is empty.
 */
package com.cysania.iq.client.utils;

import toast.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.CategoryManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.ImageViewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

/**
 * Description: UI工具
 */
public class UIUtils {
	/**
	 * One Toast is reused for every message, so a new message replaces the text of the one on
	 * screen instead of queuing behind it.
	 */
	public static Toast mToast;
	private static String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/download_test/";

	/**
	 * Toast提示
	 * 
	 * @param msg
	 */
	public static void showToast(final String msg) {
		// The Toast is created here only on the main thread; calls from other threads leave
		// creation to the posted runnable below.
		if (mToast == null && android.os.Process.myTid() == BaseApplication.mainThreadId) {
			mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
		}

		if (android.os.Process.myTid() == BaseApplication.mainThreadId) {// 判断是否在主线程
			mToast.setText(msg);
			mToast.show();
		} else {
			// Off the main thread, both creation and display are posted to the main handler, so
			// the toast appears once the main looper reaches the runnable.
			BaseApplication.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mToast == null) {
						mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
					}
					mToast.setText(msg);
					mToast.show();
				}
			});
		}
	}

	/**
	 * 获取string.xml中的字符串
	 * 
	 * @param resId
	 * @return
	 */
	public static String[] getStringArray(int resId) {
		return getResource().getStringArray(resId);
	}

	/**
	 * 获取string.xml中的字符串
	 * 
	 * @param resId
	 * @return
	 */
	public static String getString(int resId) {
		return getResource().getString(resId);
	}

	/**
	 * 获取资源
	 * 
	 * @return
	 */
	public static Resources getResource() {
		return BaseApplication.getApplication().getResources();
	}

	public static int getColor(int color) {
		return BaseApplication.getApplication().getResources().getColor(color);
	}

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	public static Context getContext() {
		return BaseApplication.getApplication();
	}

	/**
	 * 运行在UI线程
	 * 
	 * @param runnable
	 * @param delayed
	 */
	public static void runOnUiThread(Runnable runnable, long delayed) {
		// On the main thread with zero delay the runnable runs synchronously before this method
		// returns; in every other case it is posted to the main handler, so a background caller
		// with zero delay still returns before it runs.
		if (android.os.Process.myTid() == BaseApplication.mainThreadId) {
			if (delayed != 0) {
				BaseApplication.mainHandler.postDelayed(runnable, delayed);
			} else {
				runnable.run();
			}
		} else {
			BaseApplication.mainHandler.postDelayed(runnable, delayed);
		}
	}

	/**
	 * dip转成px
	 *
	 * @param dip
	 * @return
	 */
	public static int dip2px(float dip) {
		DisplayMetrics dm = getResource().getDisplayMetrics();
		float density = dm.density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. density
		// 2.0 and 10.3 dip gives 20.6 + 0.5 = 21.1, so 21.
		return (int) (dip * density + 0.5f);
	}

	/**
	 * px转成dip
	 *
	 * @param px
	 * @return
	 */
	public static int px2dip(float px) {
		DisplayMetrics dm = getResource().getDisplayMetrics();
		float density = dm.density;
		// Same rounding in reverse, e.g. 45 px at density 2.0 gives 22.5 + 0.5 = 23.0, so 23.
		return (int) (px / density + 0.5f);
	}

	/**
	 * 填充布局
	 *
	 * @param resId
	 *            布局的id
	 * @return
	 */
	public static View inflate(int resId) {
		return View.inflate(getContext(), resId, null);
	}

	// 获取Drawable

	/**
	 * 获取资源
	 *
	 * @param resId
	 * @return
	 */
	public static Drawable getDrawable(int resId) {
		return getResource().getDrawable(resId);
	}

	/***
	 * 根据key获取对应的selectorIds
	 *
	 * @param categoryKey
	 * @return
	 */
	public static StateListDrawable getDrawalbe(String categoryKey) {
		StateListDrawable mStateListDrawable = new StateListDrawable();

		// The first id is the normal image and the second the pressed one.
		int[] selectorIds = CategoryManager.getSelectorIds(categoryKey);// 根据key获取res
		int selecotr = selectorIds[0];
		int selectorFouse = selectorIds[1];
		Drawable drawable = UIUtils.getDrawable(selecotr);
		Drawable drawableFocus = UIUtils.getDrawable(selectorFouse);
		// StateListDrawable picks the first state set that matches, so pressed-and-enabled must
		// come before the plain enabled entry or the pressed image would never show.
		mStateListDrawable.addState(new int[] {
				android.R.attr.state_pressed, android.R.attr.state_enabled },
				drawableFocus);
		mStateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				drawable);
		// The empty state set matches anything, so it is the fallback for disabled views and must
		// stay last.
		mStateListDrawable.addState(new int[] {}, drawable);
		return mStateListDrawable;
	}
	/***
	 * 根据key获取对应的res
	 *
	 * @param categoryKey
	 * @return
	 */
	public static Bitmap getDrawalbeIcon(String categoryKey) {

		return CategoryManager.getCategoryIcon(categoryKey);
	}

	/***
	 * 根据key获取对应的selectorIds
	 *
	 * @param categoryKey
	 * @return
	 */
	public static StateListDrawable getDrawalbeSelector(String categoryKey) {

		int[] selectorIds = CategoryManager.getSelectorIds(categoryKey);// 根据key获取res
		// When the manager has no ids for the key the caller gets null, not an empty selector.
		if (selectorIds != null) {
			// The second id serves as both the pressed and the focused image.
			return UIUtils.addStateDrawable(selectorIds[0], selectorIds[1],
					selectorIds[1]);// 增加一状态的drawable
		}
		return null;
	}
	
	/***
	 * 判断是否设置夜间模式 并 设置Drawable透明度
	 *
	 * @param resId 资源文件
	 */
	public static Drawable modifyAlpha(int resId){
		return modifyAlpha(resId, 180);
	}

	/***
	 * 判断是否设置夜间模式 并 设置Drawable透明度
	 *
	 * @param resId 资源文件
	 * @param alpha 设置透明度
	 */
	public static Drawable modifyAlpha(int resId, int alpha){
		// -1 stands for no drawable and yields null.
		Drawable drawable = resId == -1 ? null : getDrawable(resId);
		if(drawable == null) return null;
		// Alpha runs from 0 to 255; night mode applies the given dimming value, otherwise the
		// drawable is reset to fully opaque.
		if (SharedPreUtils.getNightMode()) {
			drawable.setAlpha(alpha);// 设置透明度
		} else {
			drawable.setAlpha(255);// 设置透明度
		}
		return drawable;
	}

	/**
	 * 新建一个选择器
	 *
	 * @param normal
	 *            默认
	 * @param pressed
	 *            按下
	 * @param mutable
	 *            选中
	 * @return
	 */
	public static StateListDrawable addStateDrawable(int normal, int pressed,
													 int mutable) {
		return addStateDrawable(normal, pressed, mutable, 180);
	}

	/**
	 * 新建一个选择器
	 *
	 * @param normal
	 *            默认
	 * @param pressed
	 *            按下
	 * @param mutable
	 *            选中
	 * @param alpha
	 *            透明度
	 * @return
	 */
	public static StateListDrawable addStateDrawable(int normal, int pressed,
													 int mutable, int alpha) {
		StateListDrawable mStateListDrawable = new StateListDrawable();
		// Each id of -1 becomes a null drawable for its states. Only the normal drawable is dimmed
		// in night mode; pressed and focused images keep their own alpha.
		Drawable normalDrawable = normal == -1 ? null : getDrawable(normal);
		if (normalDrawable != null) {
			if (SharedPreUtils.getNightMode()) {
				normalDrawable.setAlpha(alpha);// 设置透明度
			} else {
				normalDrawable.setAlpha(255);// 设置透明度
			}
		}

		Drawable pressedDrawable = pressed == -1 ? null : getDrawable(pressed);
		Drawable mutableDrawable = mutable == -1 ? null : getDrawable(mutable);

		// 设置非选中状态
		mStateListDrawable.addState(new int[] {
				android.R.attr.state_enabled, android.R.attr.state_focused },
				mutableDrawable);
		// Because focused-and-enabled is added first, a view that is focused and pressed at once
		// shows the focused image, not the pressed one.
		mStateListDrawable.addState(new int[] {
				android.R.attr.state_pressed, android.R.attr.state_enabled },// 按下
				pressedDrawable);
		mStateListDrawable.addState(new int[] { android.R.attr.state_focused },
				mutableDrawable);
		mStateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressedDrawable);
		mStateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				normalDrawable);
		// Catch-all entry for views matching none of the states above; it must remain last.
		mStateListDrawable.addState(new int[] {}, normalDrawable);
		return mStateListDrawable;
	}


	/**
	 * Sizes the ListView to show every row without scrolling, for lists placed inside another
	 * scrolling container. Each row is inflated and measured, so the cost grows with the item
	 * count.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			L.v("-----ListViewHeightBased---"+i+"--"+(listItem==null));
			if(listItem!=null)
			{
				// measure(0, 0) passes UNSPECIFIED specs with size 0, so each row reports its
				// natural height, unconstrained by the list's width.
				listItem.measure(0,0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows plus one divider between each pair, e.g. 3 rows of 100 px with a 2 px divider give
		// 300 + 2 * 2 = 304.
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	//获取设备信息
	public static String getDeviceInfo(Context context) {
		// Returns JSON holding "mac" and "device_id", or null if any step throws.
		try{
			org.json.JSONObject json = new org.json.JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = null;
			// A SecurityException here leaves the id null, so the code falls back to the MAC
			// address and then to ANDROID_ID.
			try {
				device_id = tm.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if( TextUtils.isEmpty(device_id) ){
				device_id = mac;
			}
			if( TextUtils.isEmpty(device_id) ){
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isNetAvailable(){
		ConnectivityManager manager = (ConnectivityManager)getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only when there is an active network that also reports itself available.
		return (info != null && info.isAvailable());
	}

	// 清理数据
	public static void clearData() {
		// 1.先清理 shared_prefs文件夹里面的内容
		String path = getContext().getFilesDir().getParent();
		// The app data directory is taken as the parent of getFilesDir(), where shared_prefs,
		// files and databases sit alongside each other.
		File sharedDir = new File(path + "/shared_prefs");
		if (sharedDir.exists()) {
			File[] files = sharedDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				// File.delete() removes only files and empty folders, so subfolders that still
				// hold files stay in place.
				files[i].delete(); // 删除文件
			}
		}
		// 2.清理cache文件夹里面的内容
		File cacheDir = getContext().getCacheDir();
		if (cacheDir.exists()) {
			File[] files = cacheDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				files[i].delete(); // 删除文件
			}
		}
		// 3.清理文件夹里面的内容
		File fileDir = new File(path + "/files");
		if (fileDir.exists()) {
			File[] files = fileDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				files[i].delete(); // 删除文件
			}
		}
		// 4.清理数据库文件夹里面的内容
		File databaseDir = new File(path + "/databases");
		if (databaseDir.exists()) {
			File[] files = databaseDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				files[i].delete(); // 删除文件
			}
		}
		// 5.杀死进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Builds a one-line description of the device and app version.
	 */
	public static String getMobileInfo() {
		String model = android.os.Build.MODEL; // 手机型号
		String brand = android.os.Build.BRAND; // 硬件厂商
		String rele = android.os.Build.VERSION.RELEASE;// 当前版本的版本标识符

		// The whole literal "Android" is replaced, so the result is release, version, "Android",
		// brand and model, e.g. "9 ,version:1.2 ,Android ,Brand Model".
		return "Android"
				.replace("Android", rele + " ,version:"
						+ getVersionName() + " ,Android ," + brand
						+ " " + model);
	}

	public static String getVersionName() {
		PackageManager pm = getContext().getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(getContext().getPackageName(), 0);
			return pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An unknown package name yields an empty string instead of an exception.
			return "";
		}

	}

	/**
	 * For each ImageSpan in Spannable text, attaches a click handler over the same range that
	 * downloads the full-size image and shows it in a full-screen dialog. Text that is not
	 * Spannable is left untouched.
	 */
	public static void handleImgInTextView(final Activity mActivity , TextView textView, final QuestionInfo mQuestionInfo){

		if (textView.getText() instanceof Spannable) {
			Spannable spannable = (Spannable) textView.getText();
			ImageSpan[] imageSpans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
			for (ImageSpan span : imageSpans) {
				// The "/_thumbs/" path segment is swapped for "/images/" so the click loads the
				// large image instead of the thumbnail.
				final String imageSrc = span.getSource().trim().replace("/_thumbs/", "/images/");
				final int start = spannable.getSpanStart(span);
				final int end = spannable.getSpanEnd(span);
				ClickableSpan click_span = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						L.v("+++"+imageSrc);
						// The file is saved in the icon directory under the MD5 of the URL plus
						// ".jpg", so the same image always maps to the same file name.
						XUtilsHelper.getHttpUtils().download(URLUtils.replaceThumbs(URLUtils.addHttp(imageSrc)),  FileUtils.getIconDir().getAbsolutePath() + "/" + Md5Utils.encode(URLUtils.addHttp(imageSrc)) + ".jpg", new RequestCallBack<File>() {
							@Override
							public void onSuccess(ResponseInfo<File> responseInfo) {
								L.v("onSuccess");
								File file = responseInfo.result;
								L.v("+++"+file.getAbsolutePath());
								Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
								BitmapDrawable toDraw = new BitmapDrawable(bitmap);
								final ImageViewDialog imageViewDialog = new ImageViewDialog(mActivity, toDraw, false, URLUtils.replaceThumbs(URLUtils.addHttp(imageSrc)), file);
								// The dialog is shown only while the activity is alive, since
								// showing a dialog for a finishing activity can fail with a window
								// error.
								if (!mActivity.isFinishing()) {
									imageViewDialog.show();
								}
								// 全屏显示
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
									imageViewDialog.getWindow().setFlags(
											WindowManager.LayoutParams.FLAG_FULLSCREEN,
											WindowManager.LayoutParams.FLAG_FULLSCREEN);
								} else {
									imageViewDialog
											.getWindow()
											.setFlags(
													WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
													WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
									imageViewDialog
											.getWindow()
											.setFlags(
													WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
													WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
								}
								Window window = imageViewDialog.getWindow();
								// Clearing the decor padding and using MATCH_PARENT in both
								// directions lets the image fill the whole screen.
								window.getDecorView().setPadding(0, 0, 0, 0);
								WindowManager.LayoutParams lp = window.getAttributes();
								lp.width = WindowManager.LayoutParams.MATCH_PARENT;
								lp.height = WindowManager.LayoutParams.MATCH_PARENT;
								window.setAttributes(lp);
							}

							@Override
							public void onLoading(long total, long current, boolean isUploading) {
								L.v("onLoading");
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								L.v("onFailure");
							}
						});
					}
				};
				// Any click spans already covering the range are removed first, so only this
				// handler responds to a tap.
				ClickableSpan[] old_click_spans = spannable.getSpans(start, end, ClickableSpan.class);
				if (old_click_spans.length != 0) {
					for (ClickableSpan span1 : old_click_spans) {
						spannable.removeSpan(span1);
					}
				}
				spannable.setSpan(click_span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public static com.alibaba.fastjson.JSONObject getObject(String json){
		return com.alibaba.fastjson.JSONObject.parseObject(json);
	}

	/**
	 * Lists the fixed asset folder "imagespng/bobo" and caches the result in
	 * GlobalConstants.emojiPath under that path. If listing fails, null is both cached and
	 * returned.
	 */
	public static String[] getAssetsEmojiList(Context context, String dir) {
		String[] fileList = null;
		try {
			fileList = context.getAssets().list("imagespng/bobo");
		} catch (IOException e) {
			e.printStackTrace();
		}
		GlobalConstants.emojiPath.put("imagespng/bobo", fileList);
		return fileList;
	}

	public static void initEmojiMap() {
		// Runs only while the map is empty, so repeated calls do not rebuild it.
		if(GlobalConstants.imgUrlMap.isEmpty()) {

			L.v("--initEmojiMap--");
			int boboList = GlobalConstants.bobo.length;
			int babycatList = GlobalConstants.babycat.length;
			int faceList = GlobalConstants.face.length;
			int ldwList = GlobalConstants.ldw.length;
			int tsjList = GlobalConstants.tsj.length;
			int jxList = GlobalConstants.jx2.length;
			// Each emoji set contributes at most 100 entries; the loop index picks both the name
			// and the file number in its set.
			for (int i = 0; i < 100; i++) {
				// Builds a two-digit, one-based file number, e.g. i = 0 gives "01" and i = 9 gives
				// "10", so the first bobo file is b_0001.gif.
				String key = i < 9 ? "0" + (i + 1) : "" + (i + 1);
				if (i < boboList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/bobo/b_00" + key + ".gif";
					// Keys take the bracketed form "[name]", which is how the emoji names appear
					// in text; the URLs have no scheme and start with "//".
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.bobo[i] + "]", url);
				}
				if (i < faceList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/face/i_f_" + key + ".gif";
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.face[i] + "]", url);
				}
				if (i < babycatList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/babycat/C_00" + key + ".gif";
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.babycat[i] + "]", url);
				}
				if (i < ldwList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/ldw/w_00" + key + ".gif";
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.ldw[i] + "]", url);
				}
				if (i < tsjList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/tsj/t_00" + key + ".gif";
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.tsj[i] + "]", url);
				}
				if (i < jxList) {
					String url = "//" + GlobalConstants.CDN_HOST + "/js/ueditor/dialogs/emotion/images/jx2/j_00" + key + ".gif";
					GlobalConstants.imgUrlMap.put("[" + GlobalConstants.jx2[i] + "]", url);
				}
			}
		}
	}

	public static void showBuyScoreDialog(BaseActivity baseActivity,CancelOperation listener,String rank){
		// Shows the score dialog for the given rank through ToastUtil.
		ToastUtil.showScoreOverDialog(baseActivity, rank);
	}
}

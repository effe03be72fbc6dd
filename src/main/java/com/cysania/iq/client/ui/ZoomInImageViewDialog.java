/*
 * Shows one picture full-screen in a dialog, either from a Drawable passed in or from a network
 * URL, and dismisses on any tap. For a URL ending in ".gif", the file is downloaded to the icon
 * directory and measured, then the PagerHandler message 112 makes handleTodo show it in the plain
 * ImageView at screen width. Any other URL posts message 111, which loads it through BitmapUtils
 * into the PhotoView and shrinks bitmaps over 4096 pixels. Message 0 only hides the spinner after
 * a failure. A long press or the save button downloads the URL, and onStop cancels a pending GIF
 * download.
 */
package com.cysania.iq.client.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.current.constant.GlobalVariable;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.NetUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomInImageViewDialog extends Dialog
{
	
	/**
	 * Created when the dialog is constructed, so it uses that thread's looper; download callbacks
	 * send their messages here to reach handleTodo.
	 */
	PagerHandler ttsHandler = new PagerHandler(this);

	/**
	 * Copied from imgNetUrl in onCreate and read later by message 111 to build the cache path and
	 * load the image.
	 */
	private String imgUrl;
	/**
	 * Set only by the Drawable constructor; when no URL is given, onCreate shows it directly in
	 * the PhotoView.
	 */
	private Drawable drawable;

	private BitmapUtils utils;
	private PhotoView photoView;
	private ImageView image;
	private CircularProgressView progressView;

	/**
	 * Kept only for the GIF download so that onStop can cancel it.
	 */
	private HttpHandler<File> downloadHandler;
	/**
	 * Filled in the GIF download callback before message 112 is sent; handleTodo then reads it.
	 */
	private GifDrawable gifDrawable;
	/**
	 * Built in the GIF callback with width equal to the screen and a proportional height, then
	 * applied to the ImageView by message 112.
	 */
	private RelativeLayout.LayoutParams params;
	
	/**
	 * Read in onCreate before any download starts, so the GIF callback can use it for sizing.
	 */
	private int displayWidth;

	/**
	 * 显示本地Drawable图片
	 */
	public ZoomInImageViewDialog(Context context, Drawable drawable) {
		super(context, R.style.ImageViewDialogStyle);
		this.context = context;
		this.drawable = drawable;
	}
	
	/**
	 * Null when the Drawable constructor was used, which sends onCreate down the local-image
	 * branch.
	 */
	private String imgNetUrl;
	/*显示网络图片*/
	public ZoomInImageViewDialog(Context context, String imgUrl) {
		super(context, R.style.ImageViewDialogStyle);
		this.context = context;
		this.imgNetUrl = imgUrl;
	}
	/**
	 * Cast to Activity and BaseActivity in the long-press save path, so it has to be one when
	 * saving without permission.
	 */
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout has to provide img, progress_view, iv_save_ques and iv_ques_pic, since all
		// four are looked up below without null checks.
		setContentView(R.layout.portrait_dialog_showpic);

		photoView = (PhotoView) findViewById(R.id.img);
		photoView.enable();
		photoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		progressView = (CircularProgressView) findViewById(R.id.progress_view);
		// Stays visible until a load branch hides it; if neither a URL nor a Drawable was given,
		// it is never hidden.
		progressView.setVisibility(View.VISIBLE);
		final ImageView saveButton = (ImageView)findViewById(R.id.iv_save_ques);//下载按钮
		
		Display display = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽度
		displayWidth = display.getWidth(); 
		
		image = (ImageView) findViewById(R.id.iv_ques_pic);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		photoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				L.v("OnLongClickListener...");
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
					final View dialogView = View.inflate(context, R.layout.dialog_save_pic, null);
					TextView saveImage = (TextView)dialogView.findViewById(R.id.tv_save_pic);
					final AlertDialog dialog = builder.create();
					dialog.show();
		            // The custom view is set on the window after show(), because the AlertDialog
		            // installs its own layout when it is first shown.
		            Window window = dialog.getWindow();
		            window.setContentView(dialogView);
		            dialog.setCanceledOnTouchOutside(true);
					saveImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Without write permission, this click only asks for it and shows the
							// explanation dialog; with permission, NetUtils downloads the URL.
							if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,imgNetUrl },GlobalVariable.SavePic_REQUEST_CODE);
				                GlobalConstants.authorityDialog = DialogManager.authorityDialog(
								(BaseActivity) context,
								BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),
								BaseApplication.getApplication().getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
								L.v("回掉成功 2");
							} else {
								NetUtils.downPicFromNet(imgNetUrl);
							}
							// The small save menu closes in both cases.
							dialog.dismiss();
						}
					});
				return true;
			}
		});
		
		if (imgNetUrl != null)
		{
			imgUrl = imgNetUrl;

				// GIF detection is a plain case-sensitive suffix test, so a URL with a query
				// string after ".gif" takes the static-image path.
				if (imgUrl.endsWith(".gif"))// 对GIF图片进行处理
				{
					downloadHandler = XUtilsHelper
							.getHttpUtils()
							.download(
									imgUrl,
									FileUtils.getIconDir().getAbsolutePath() + "/" + Md5Utils.encode(imgUrl) + ".gif",
									new RequestCallBack<File>() {

										@Override
										public void onLoading(long total, long current, boolean isUploading)
										{}

										@Override
										public void onSuccess(ResponseInfo<File> responseInfo)
										{
											File file = responseInfo.result;

											BitmapFactory.Options options = new BitmapFactory.Options();
											// Bounds-only decoding fills outWidth and outHeight
											// without allocating pixels, which gives the aspect
											// ratio cheaply.
											options.inJustDecodeBounds = true;
											BitmapFactory.decodeFile(file.getAbsolutePath(), options);
											int height = options.outHeight;
											int width = options.outWidth;
											params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
											params.width = displayWidth;
											// Scales the height by the same factor as the width
											// and rounds to nearest. Example: screen 1080, GIF
											// 400x300 gives 1080*300/400 + 0.5 = 810.5, which is
											// stored as 810.
											params.height = (int)(1.0*(displayWidth*height) / width + 0.5);
											params.addRule(RelativeLayout.CENTER_IN_PARENT);
											
											L.v("GIF加载成功11");
											try
											{
												gifDrawable = new GifDrawable(file);
												Message msg = new Message();
												msg.what = 112;
												ttsHandler.sendMessage(msg);
											}
											catch (IOException e)
											{
												e.printStackTrace();
												// A file that GifDrawable cannot read hides the
												// spinner through message 0 and shows the failure
												// toast.
												ttsHandler.sendEmptyMessage(0);
												UIUtils.showToast(getContext().getString(R.string.str_668));
											}
										}

										@Override
										public void onFailure(HttpException error, String msg)
										{
											ttsHandler.sendEmptyMessage(0);
											UIUtils.showToast(getContext().getString(R.string.str_668));
										}
									});
				}
				else
				{
					// Static images are loaded inside handleTodo rather than here.
					Message msg = new Message();
					msg.what = 111;
					ttsHandler.sendMessage(msg);
				}
		}
		else if (drawable != null)
		{
			// A local Drawable is shown immediately with no handler message.
			progressView.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			photoView.setImageDrawable(drawable);
		}
		/**
		 *点击放大部分
		 */
		PhotoViewAttacher attacher = new PhotoViewAttacher(image, true);
		attacher.update();
		attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {  
			@Override  
			public void onPhotoTap(View arg0, float arg1, float arg2) {  
				ZoomInImageViewDialog.this.dismiss();   
			}  
		});
		
		/**
		 * 不是img的imageView捕获点击事件
		 */
		attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {  
			@Override  
			public void onViewTap(View arg0, float arg1, float arg2) {  
				ZoomInImageViewDialog.this.dismiss();
			}  
		});
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (imgNetUrl != null) {//如果图片地址不为空，则执行下载
					String imgNetUrl_sub = imgNetUrl.substring(imgNetUrl.lastIndexOf("/"));
					XUtilsHelper
					.getHttpUtils()
					.download(imgNetUrl, 
							FileUtils.getIconDir().getAbsolutePath()
							+ "/" + imgNetUrl_sub, new RequestCallBack<File>() {
								@Override
								public void onSuccess(ResponseInfo<File> responseInfo) {
									File file = responseInfo.result;
									//通知媒体库更新
									MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
									UIUtils.showToast(ZoomInImageViewDialog.this.getContext().getString(R.string.str_669));
									}

								@Override
								public void onFailure(HttpException error, String msg) {
									UIUtils.showToast(ZoomInImageViewDialog.this.getContext().getString(R.string.str_668));
									}
								});

				} else {//如果图片地址为空
					if (drawable != null) {
						
					}
				}
			}
		});
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Only the GIF download is tracked; the save download and the BitmapUtils load are not
		// cancelled here.
		if (downloadHandler != null)
		{
			downloadHandler.cancel();
		}
	}

	/**
	 * Static, with a weak reference, so queued messages do not keep a dismissed dialog alive;
	 * messages arriving after it is collected are dropped.
	 */
	private static final class PagerHandler extends Handler
	{
		WeakReference<ZoomInImageViewDialog> mMainActivityWeakReference;

		public PagerHandler(ZoomInImageViewDialog activity)
		{
			mMainActivityWeakReference = new WeakReference<ZoomInImageViewDialog>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ZoomInImageViewDialog ai = mMainActivityWeakReference.get();
			if (ai != null)
			{
				ai.handleTodo(msg);
			}
		}
	}
	/**
	 * Dispatches on msg.what: 0 hides the spinner, 111 loads a static image into the PhotoView,
	 * and 112 shows the prepared GIF.
	 */
	private void handleTodo(Message msg) {
		L.v("handleMessage33");
			switch (msg.what)
			{
				case 0:
				{
					progressView.setVisibility(View.GONE);
					break;
				}
				case 111:
				{
						image.setVisibility(View.GONE);
						photoView.setVisibility(View.VISIBLE);
						// Each URL gets its own cache path derived from Md5Utils.encode(imgUrl).
						BitmapUtils utils = new BitmapUtils(getContext(),
						FileUtils.getCacheDir().getAbsolutePath()+"/"+ Md5Utils.encode(imgUrl) + ".jpg");
						utils.configDefaultLoadingImage(R.drawable.img_loading);
						utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
	
						utils.display(photoView, imgUrl, new BitmapLoadCallBack<View>()
						{
							@Override
							public void onLoadCompleted(View arg0, String arg1, final Bitmap bitmap, BitmapDisplayConfig arg3,
									BitmapLoadFrom arg4)
							{
								// Posting to the view runs the scaling and setImageBitmap on the
								// UI thread.
								photoView.post(new Runnable() {
									public void run()
									{
										progressView.setVisibility(View.GONE);
										
										// 缩放原图
										int width = bitmap.getWidth();
										int height = bitmap.getHeight();
										
										final int maxScreenWidth = 4096;// 宽高上限4096像素
										
										// Caps the longer side at 4096 pixels and keeps the aspect
										// ratio. Example: 6000x3000 gives a scale of 4096/6000 ≈
										// 0.683, which yields about 4096x2048.
										if (width > maxScreenWidth || height > maxScreenWidth) {
											if (width >= height) {
												float scaleSize = maxScreenWidth/(float)width;
												L.v("++width+++"+width+"++height++"+height+"++scaleNum++"+scaleSize);
												Matrix matrix = new Matrix();
												matrix.postScale(scaleSize, scaleSize);
												Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
												photoView.setImageBitmap(scaledBitmap);
											} else {
												// Portrait images are scaled by their height
												// instead, e.g. 3000x8192 gives a scale of 0.5 and
												// 1500x4096.
												float scaleSize = maxScreenWidth/(float)height;
												L.v("++width+++"+width+"++height++"+height+"++scaleNum++"+scaleSize);
												Matrix matrix = new Matrix();
												matrix.postScale(scaleSize, scaleSize);
												Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
												photoView.setImageBitmap(scaledBitmap);
											}
										} else {// 未超过设定规格
											photoView.setImageBitmap(bitmap);
										}
									}
								});
							}
	
							@Override
							public void onLoadFailed(View arg0, String arg1, Drawable arg2)
							{
								progressView.setVisibility(View.GONE);
							}
	
							@Override
							public void onLoading(View arg, String arg1, BitmapDisplayConfig arg2, long arg3, long arg4)
							{}
						});
					break;
				}
				case 112:
				{
					progressView.setVisibility(View.GONE);
					image.setVisibility(View.VISIBLE);
					photoView.setVisibility(View.GONE);
					// Applies the screen-width, proportional-height, centered params built in the
					// GIF download callback.
					image.setLayoutParams(params);
					image.setImageDrawable(gifDrawable);
					break;
				}
				default:
					break;
		}
	}
}

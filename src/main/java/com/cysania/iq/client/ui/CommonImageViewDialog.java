/*
 * Full-screen dialog that shows one image by URL. GIF URLs are downloaded to the icon directory
 * and played in ivImage, scaled to screen width; other images load into ivImage through
 * BitmapUtils. Tapping dismisses the dialog, and a long press on the PhotoView offers saving.
 * Praise and share clicks are forwarded to the ZoomImgDialog listener, and the praise icon is
 * chosen from isPraise and the night-mode preference.
 */
package com.cysania.iq.client.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.interfaces.ZoomImgDialog;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CommonImageViewDialog extends Dialog{

	private BaseActivity mActivity;
	private String netImgUrl;
	private ImageView ivImage;
	private GifDrawable gifDrawable;
	private int mWidth;
	private RelativeLayout.LayoutParams params;
	private PhotoView mPhotoView;
	private ZoomImgDialog zoomImgListener;
	/**
	 * Praise count text, shown only when non-empty.
	 */
	private String num;
	/**
	 * "0" selects the unpraised icon; any other value, null included, selects the pressed one.
	 */
	private String isPraise;

	public CommonImageViewDialog(BaseActivity activity, String imgUrl,ZoomImgDialog listener,String num,String isPraise) {
		super(activity,R.style.ImageViewDialogStyle);
		mActivity = activity;
		netImgUrl = imgUrl;
		zoomImgListener = listener;
		this.num = num;
		this.isPraise = isPraise;
		L.v("---imgUrl---"+netImgUrl);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_dialog_showpic);
		mPhotoView = (PhotoView) findViewById(R.id.img);
		mPhotoView.enable();
		mPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Returning true consumes the long press, so the click listener does not also dismiss the
		// dialog.
		mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				L.v("OnLongClickListener...6");
				AlertDialog.Builder imgDialog = new AlertDialog.Builder(mActivity);
				View saveDialogView = View.inflate(mActivity,R.layout.dialog_save_pic, null);
				final TextView saveImg = (TextView) saveDialogView.findViewById(R.id.tv_save_pic);
				final AlertDialog dialog = imgDialog.create();
				dialog.show();
				// The custom view replaces the window content after show(), once the dialog window
				// exists.
				dialog.getWindow().setContentView(saveDialogView);
				dialog.setCanceledOnTouchOutside(true);
				saveImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						downloadImg();
						dialog.dismiss();
					}
				});
				return true;
			}
		});
		ivImage = (ImageView) findViewById(R.id.iv_ques_pic);
		L.v("---CommonImageViewDialog---onCreate---");
		// Screen width in pixels, used as the GIF display width in doImageGif.
		mWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		final ImageView ivPraise = (ImageView) findViewById(R.id.iv_praise_ques);
		ImageView ivShare = (ImageView) findViewById(R.id.iv_share_ques);
		ImageView ivSave = (ImageView) findViewById(R.id.iv_save_ques);
		final TextView tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
		if (!TextUtils.isEmpty(num)) {
			tvPraiseNum.setText(num);
		}
		
		// The choice uses only the URL suffix, case-insensitively, so a GIF served without ".gif"
		// goes through doImageJpg.
		if (netImgUrl.toLowerCase().endsWith(".gif")) {
			doImageGif();
		}else {
			doImageJpg();
		}
		
		// Adds pinch zoom to ivImage; a tap on the photo or on the surrounding view closes the
		// dialog.
		PhotoViewAttacher attacher = new PhotoViewAttacher(ivImage, true);
		attacher.update();
		
		attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float arg0, float arg1) {
				dismiss();
			}
		});
		
		attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float arg0, float arg1) {
				dismiss();
			}
		});
		
        if ("0".equals(isPraise)) {
        	// Night mode uses the dark icon with dimmed text; day mode uses the plain icon with
        	// white text.
        	if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
        		ivPraise.setImageResource(R.drawable.icon_like_dark);
        		tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
			}else {
				ivPraise.setImageResource(R.drawable.icon_like);
				tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.white));
			}
		}else {
			ivPraise.setImageResource(R.drawable.icon_like_press);
			tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
		}
        ivSave.setOnClickListener( new View.OnClickListener() {
        	@Override
        	public void onClick(View arg0) {
        		downloadImg();
        	}
        });
        ivPraise.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		if (zoomImgListener != null) {
        			// The listener receives both views so it can update the icon and count itself.
        			zoomImgListener.praise(ivPraise,tvPraiseNum);
        		}
        	}
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// The dialog is closed before share() runs.
        		dismiss();
        		if (zoomImgListener != null) {
        			zoomImgListener.share();
        		}
        	}
        });
	}
	
	protected void downloadImg() {
		String fileName = netImgUrl.substring(netImgUrl.lastIndexOf("/"));
		XUtilsHelper.getHttpUtils().download(netImgUrl, FileUtils.getIconDir().getAbsolutePath()+"/" + fileName, new RequestCallBack<File>() {

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				File result = responseInfo.result;
				// Asks the media scanner to index the saved file so it shows up in galleries.
				MediaScannerConnection.scanFile(mActivity,
						new String[] { result.getAbsolutePath() }, null, null);
				UIUtils.showToast(getContext().getString(R.string.str_669));
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				UIUtils.showToast(getContext().getString(R.string.str_668));
			}
		});
	}
	
	private void doImageGif() {
		final String netPath =  netImgUrl;
		// The cache name is the MD5 of the URL plus ".gif", so the same URL always downloads to
		// the same file.
		XUtilsHelper.getHttpUtils().download(netPath,FileUtils.getIconDir().getAbsolutePath()+"/"+Md5Utils.encode(netPath)+".gif", new RequestCallBack<File>() {
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				File result = responseInfo.result;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Reads only the image bounds, without decoding pixels, to get the size needed for
				// the layout.
				options.inJustDecodeBounds=true;
				BitmapFactory.decodeFile(result.getAbsolutePath(), options);
				int originWidth = options.outWidth;
				int originHeigth = options.outHeight;
				//配置本地gif图片显示宽高
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.width =  mWidth;
				// Keeps the aspect ratio at full screen width, rounded to the nearest pixel. For
				// example, a 400x300 GIF on a 1080-pixel screen gives 1080*300/400 + 0.5 = 810.5,
				// which truncates to 810.
				params.height =(int) (mWidth*originHeigth*1.0/originWidth+0.5);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				L.v("GIF加载成功10");
	            try {
					gifDrawable = new GifDrawable(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
	            // If GifDrawable creation failed, the views are left unchanged.
	            if (gifDrawable != null) {
	            	// The PhotoView is hidden so only ivImage shows the animation.
	            	mPhotoView.setVisibility(View.GONE);
	            	ivImage.setVisibility(View.VISIBLE);
					ivImage.setLayoutParams(params);
					int dip2px = UIUtils.dip2px(16);
					// Pads 16dp on the left, top and right, with no bottom padding.
					ivImage.setPadding(dip2px, dip2px, dip2px, 0);
					ivImage.setImageDrawable(gifDrawable);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				ivImage.setVisibility(View.VISIBLE);
				ivImage.setImageResource(R.drawable.img_loadfail);
			}
		});
	}
	
	private void doImageJpg() {
		ivImage.setVisibility(View.VISIBLE);
	    BitmapUtils bitmapUtilsDefault = BitmapHelper.getBitmapUtilsDefault();
	    // Sets placeholders on the instance BitmapHelper returns before display starts loading.
	    bitmapUtilsDefault.configDefaultLoadingImage(R.drawable.img_loading);
	    bitmapUtilsDefault.configDefaultLoadFailedImage(R.drawable.img_loadfail);
	    bitmapUtilsDefault.display(ivImage, netImgUrl);
	}
}

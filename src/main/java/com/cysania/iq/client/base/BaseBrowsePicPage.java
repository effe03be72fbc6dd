/*
 * Shows one zoomable picture with a progress spinner and lets the user save it. The constructor
 * inflates the layout and wires its listeners. setPic then asks a caller-supplied Picinterface for
 * the URL, stores it, and loads it through xUtils BitmapUtils. Tapping the picture closes the
 * page, while the save icon or a long-press dialog calls downPic. downPic does nothing until
 * setPic has stored a URL.
 */
package com.cysania.iq.client.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.current.constant.GlobalVariable;
import com.cysania.iq.client.R;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.PhotoView;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.NetUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.ZoomUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class BaseBrowsePicPage {
	public Activity mActivity;
	private PhotoView ivShowPic;
	private String url;
	private ImageView ivSavePic;
	/**
	 * initViews sets the loading placeholder on this instance before any display call uses it.
	 */
	private BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtilsDefault();
	private CircularProgressView circularProgressView;
	private ZoomUtils utils;

	public BaseBrowsePicPage(Activity context,ZoomUtils utils) {
		this.mActivity = context;
		this.utils = utils;
		// initViews reads mActivity and utils, so both must be assigned above this call; inflating
		// first would use a null context.
		mRootView = initViews();
	}


	public View mRootView;

	public View initViews() {
		View root = View.inflate(mActivity, R.layout.page_browse_pic, null);
		bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
		circularProgressView = (CircularProgressView) root.findViewById(R.id.progress_view);
		circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
		circularProgressView.setVisibility(View.VISIBLE);
		ivShowPic = (PhotoView) root.findViewById(R.id.iv_show_pic);

		ivShowPic.enable();
		ivShowPic.setAdjustViewBounds(true);
		ivSavePic = (ImageView) root.findViewById(R.id.iv_save_ques);
		ivSavePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downPic();
			}
		});
		ivShowPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a ZoomUtils the page is its own activity and is finished; otherwise the
				// zoom-out animation closes it.
				if (utils == null) {
					mActivity.finish();
				} else {
					utils.closeZoomAnim(0);
				}
			}
		});
		ivShowPic.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				L.v("OnLongClickListener...5");
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				View saveDialogView = View.inflate(mActivity, R.layout.dialog_save_pic, null);
				TextView tvSavePic = (TextView) saveDialogView.findViewById(R.id.tv_save_pic);
				// The custom layout is set on the window after show(), replacing the builder's
				// default content.
				final AlertDialog dialog = builder.create();
				dialog.show();
				dialog.getWindow().setContentView(saveDialogView);
				dialog.setCanceledOnTouchOutside(true);
				tvSavePic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						downPic();
						dialog.dismiss();
					}
				});
				// Returning true consumes the long press, so the plain click listener does not
				// also close the page.
				return true;
			}
		});
		return root;
	}

	protected void downPic() {
		L.v("---url22-----" + url);
		// url stays null until setPic runs, so saving before a picture is set is ignored.
		if (url == null) return;
		// Without storage permission, the code requests it and shows an explanation dialog instead
		// of downloading. The cast requires mActivity to be a BaseActivity.
		if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, url}, GlobalVariable.SavePic_REQUEST_CODE);
			GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) mActivity, BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.getApplication().getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
			L.v("回掉成功 2");
		} else {
			// Permission is already granted, so the stored URL is downloaded directly.
			NetUtils.downPicFromNet(url);
		}
	}

	public void setPic(Picinterface picinterface) {
		url = picinterface.getPicUrl(ivShowPic);
		// On success the bitmap is set and the spinner hidden. onLoadFailed is empty, so on
		// failure the spinner stays visible.
		bitmapUtils.display(ivShowPic, URLUtils.addHttps(url), new BitmapLoadCallBack<View>() {
			@Override
			public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
				ivShowPic.setImageBitmap(bitmap);
				circularProgressView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadFailed(View view, String s, Drawable drawable) {

			}
		});
	}

	/**
	 * Callers supply the URL through this callback, which also receives the target view.
	 */
	public interface Picinterface {
		String getPicUrl(ImageView imageView);
	}
}

/*
 * Shows one picture in a dialog with pinch-zoom, a like toggle with its count, and a
 * save-to-storage action. The long constructor supplies the question id, local file path, like
 * state and count; the short one leaves the question id empty, which hides the save controls. A
 * tap on like flips the icon and the local count, then asks the hosting MainActivityForCollection
 * to record it. Saving draws the drawable into a bitmap, writes it as PNG named after the question
 * id with the original file's extension, and on success asks the media scanner to index it and
 * shows a toast.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.ToastUtils;
import com.cysania.iq.client.value.ConstantsValue;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewDialog extends Dialog{
	
	private Drawable drawable;
	private String imgFileLocalPath;
	/**
	 * An empty value hides both save controls in onCreate.
	 */
	private String q_id="";
	private Context mainActivity;
	/**
	 * Chooses between the two like icons in onCreate; likePromblem flips it on each tap.
	 */
	private Boolean isClickLike=false;
	/**
	 * Chooses how savePic casts the host: 0 treats the context as a plain Activity.
	 */
	private int tag;
	private TextView tv_showpic_praise;
	/**
	 * Count text shown beside the like icon; a value containing "k+" is shown and never changed,
	 * and any other value must parse as a decimal integer.
	 */
	private String praiseNum;
	private Boolean isPng;
	/**
	 * Set by saveBitmapToFile and read right after it by savePic to skip the scan and toast.
	 */
	private boolean saveFailed;
	public ImageViewDialog(Context context, Drawable drawable,Boolean isPng) {
		super(context, R.style.selectorDialog);
		this.mainActivity = context;
		this.drawable = drawable;
		this.isPng = isPng;
	}
	
	
	public ImageViewDialog(Context context, Drawable drawable,String imgFileLocalPath,String q_id,Boolean isClickLike,int tag,String praiseNum,Boolean isPng) {
		// Delegates for the dialog style, then sets every field itself, including isPng with the
		// caller's value.
		this(context,drawable, false);
		this.imgFileLocalPath = imgFileLocalPath;
		this.mainActivity = context;
		this.q_id = q_id;
		this.isClickLike = isClickLike;
		this.drawable = drawable;
		this.tag = tag;
		this.praiseNum = praiseNum;
		this.isPng = isPng;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_showpic);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.dialog_framelayout);
		ImageView image = (ImageView) findViewById(R.id.dialog_image);
		// PNG images get a half-white background behind them.
		if (isPng) {
			L.v("is png");
			image.setBackgroundColor(mainActivity.getResources().getColor(R.color.half_white));
		}
		final ImageView iv_main_savepic = (ImageView) findViewById(R.id.iv_main_savepic);
		final TextView tv_savepic = (TextView) findViewById(R.id.tv_savepic);
		
		tv_showpic_praise = (TextView) findViewById(R.id.tv_showpic_praise);
		final ImageView iv_main_like = (ImageView) findViewById(R.id.iv_main_like);
		tv_showpic_praise.setText(praiseNum);
		if (isClickLike) {
			iv_main_like.setImageResource(R.drawable.iv_main_like);
		}else {
			iv_main_like.setImageResource(R.drawable.iv_main_like_after);
		}
		
    	
        image.setImageDrawable(drawable);
        
        
		
        
        image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the image closes the dialog.
				ImageViewDialog.this.dismiss();;
			}
		});
        // Adds zoom and pan gestures to the image view after its drawable is set; update makes the
        // attacher re-read that drawable.
        PhotoViewAttacher attacher=new PhotoViewAttacher(image);
        attacher.update();
        
        //like and save
        tv_showpic_praise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				likePromblem(iv_main_like);
			}
		});
        iv_main_like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				likePromblem(iv_main_like);
			}
		});
        
        
        iv_main_savepic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				L.v("Save");
				savePic();
			}
		});
        tv_savepic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				savePic();
			}
		});
        // Without a question id there is no file name to save under, so both save controls are
        // hidden.
        if("".equals(q_id)){
        	iv_main_savepic.setVisibility(View.GONE);
        	tv_savepic.setVisibility(View.GONE);
        }else{
        	iv_main_savepic.setVisibility(View.VISIBLE);
        	tv_savepic.setVisibility(View.VISIBLE);
        }
	}


	/**
	 * Flips the like state and adjusts the shown count: coming from true, the count rises by one
	 * and the icon becomes iv_main_like_after; coming from false, it drops by one. For example
	 * "12" becomes "13", then "12" again on the next tap, while "1k+" stays "1k+".
	 */
	private void likePromblem(final ImageView iv_main_like) {
		if (isClickLike) {
			iv_main_like.setImageResource(R.drawable.iv_main_like_after);
			isClickLike = false;
			if (!praiseNum.contains("k+")) {
				praiseNum = (Integer.valueOf(praiseNum)+1)+"";
			}
			tv_showpic_praise.setText(praiseNum);
			
		} else {
			iv_main_like.setImageResource(R.drawable.iv_main_like);
			isClickLike = true;
			if (!praiseNum.contains("k+")) {
				praiseNum = (Integer.valueOf(praiseNum)-1)+"";
			}
			tv_showpic_praise.setText(praiseNum);
		}
		// Both branches cast the context to MainActivityForCollection; any exception, such as a
		// ClassCastException from another host, is printed and the local change to icon and count
		// stays.
		try {
			if (tag==0) {
				((MainActivityForCollection)mainActivity).clickPraise();
			}else {
				((MainActivityForCollection)mainActivity).clickPraise();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void savePic(){
		// Takes the extension with its dot from the local path, so "/x/pic.jpg" gives ".jpg" and
		// the copy is named q_id plus ".jpg"; the path must contain a dot, and the folder prefix
		// is joined by plain concatenation.
		String tagStr = imgFileLocalPath.substring(imgFileLocalPath.lastIndexOf("."));
		String string = q_id.concat(tagStr);//图片名称
		
		String destPath = ConstantsValue.pro_img_local_path.concat(string);
		
		Bitmap drawableToBitamp = drawableToBitamp(drawable);
		saveBitmapToFile(drawableToBitamp, destPath);
		// On a failed write no scan or toast happens; the failure is only printed.
		if (saveFailed) {
			return;
		}
		if (tag==0) {
			// Hands the new file to the media scanner so it can show up in the gallery.
			MediaScannerConnection.scanFile(mainActivity, new String[] { destPath } , null, null);
			ToastUtils.show((Activity) mainActivity, "图片已保存(手机相册->33iq)");
		}else {
			MediaScannerConnection.scanFile((MainActivityForCollection)mainActivity, new String[] { destPath } , null, null);
			ToastUtils.show((MainActivityForCollection)mainActivity, "图片已保存(手机相册->33iq)");
		}
	}

	/**
	 * Draws the drawable onto a bitmap of its intrinsic size, which must be positive because
	 * createBitmap rejects zero or negative sizes. Opaque drawables use RGB_565 at 2 bytes a pixel
	 * and others ARGB_8888 at 4, so an opaque 1000x800 image takes 1.6 MB instead of 3.2 MB.
	 */
	private Bitmap drawableToBitamp(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		System.out.println("Drawable转Bitmap");
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
				? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmapRes = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(bitmapRes);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmapRes;
	}
	
	/**
	 * Writes the bitmap as lossless PNG to destPath, where the quality of 100 has no effect;
	 * saveFailed is reset first and set when the file can't be opened or the write fails.
	 */
	protected void saveBitmapToFile(Bitmap bitmap, String destPath) {
	    BufferedOutputStream os = null;
	    saveFailed = false;
	    try {
	        File file = new File(destPath);
	        FileOutputStream fos = new FileOutputStream(file);
	        bitmap
	                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos);
	        fos.close();
	    } catch (FileNotFoundException e) {
	        saveFailed = true;
	        e.printStackTrace();
	    } catch (IOException e) {
	        saveFailed = true;
	        e.printStackTrace();
	    } finally {
	        if (os != null) {
	            try {
	                os.close();
	            } catch (IOException e) {
	                Log.e("TAG_ERROR", e.getMessage(), e);
	            }
	        }
	    }
	}
	
	@Override
	protected void onStop() {
		Log.d("TAG", "+++++++++++++++++++++++++++");
	}
	
}

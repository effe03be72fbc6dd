/*
 * Full-screen dialog that shows one image given by URL and closes when the image or its
 * surroundings are tapped. The constructor stores the URL. onCreate wires the views, then picks a
 * path by suffix: a URL ending in ".gif" is downloaded to a file, decoded into a GifDrawable and
 * shown in the plain ImageView, while any other URL is loaded into the zoomable PhotoView through
 * xUtils BitmapUtils. Both paths hand their view changes to handleTodo through PagerHandler
 * messages 111 and 112, and the GIF path fills params and gifDrawable before it sends 112. Saving
 * checks the storage write permission first, and onStop cancels a GIF download that is still
 * running.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.cysania.iq.client.utils.URLUtils;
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

/**
 * The context passed in must be a BaseActivity, because both save actions cast it to Activity and
 * to BaseActivity when the write permission is missing.
 */
public class PortraitImageViewDialog extends Dialog {

    /**
     * Created while the dialog is constructed, using Handler's no-argument constructor, so
     * handleTodo runs on the looper of the thread that built the dialog.
     */
    PagerHandler ttsHandler = new PagerHandler(this);
    private Context context;
    /**
     * Image URL given at construction; it is also the argument passed to NetUtils.downPicFromNet
     * when the user saves.
     */
    private String drawable;
    private PhotoView photoView;
    private ImageView image;

    private CircularProgressView progressView;
    /**
     * Layout for the GIF view. It is built in the download success callback and applied in case
     * 112, and it stays null until that callback runs.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Screen width in pixels. It is read in onCreate before the download starts, so the callback
     * can size the GIF to the full width.
     */
    private int displayWidth;
    private String imgUrl;
    /**
     * Assigned only on the GIF path and null on the other path, which is why onStop checks it
     * before cancelling.
     */
    private HttpHandler<File> downloadHandler;
    private BitmapUtils utils;
    /**
     * Decoded GIF. It is assigned before message 112 is sent, so case 112 finds it set on that
     * path.
     */
    private GifDrawable gifDrawable;

    /**
     * Applies the view changes for the two load paths: 111 loads a still image into the PhotoView,
     * and 112 shows the decoded GIF in the plain ImageView. Any other value of what falls through
     * both cases and changes nothing.
     */
    private void handleTodo(Message msg) {
        L.v("handleMessage22");

        switch (msg.what) {
            case 111:
                image.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);

                // The second constructor argument is the disk cache path, keyed by the MD5 of the
                // original URL. The image itself is fetched from the URL that
                // URLUtils.replaceThumbs returns.
                BitmapUtils utils = new BitmapUtils(getContext(),
                        FileUtils.getCacheDir().getAbsolutePath() + "/" + Md5Utils.encode(imgUrl) + ".jpg");
                utils.configDefaultLoadingImage(R.drawable.img_loading);
                utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                utils.display(photoView, URLUtils.replaceThumbs(imgUrl),
                        new BitmapLoadCallBack<View>() {
                            @Override
                            public void onLoadCompleted(View container, String uri,
                                                        final Bitmap bitmap, BitmapDisplayConfig config,
                                                        BitmapLoadFrom from) {
                                // The bitmap is handled inside a posted Runnable, so the size
                                // check and setImageBitmap run from the PhotoView's message queue.
                                photoView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressView.setVisibility(View.GONE);
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        // A bitmap with both sides at or under 4096 pixels is
                                        // shown as loaded. A larger one is scaled down uniformly
                                        // so that its longest side becomes 4096.
                                        if (width <= 4096 && height <= 4096) {
                                            photoView.setImageBitmap(bitmap);
                                        } else if (width > 4096) {
                                            // Here the width is over the limit, and the smaller
                                            // ratio wins so that both sides fit. For example,
                                            // 8192x2048 gives min(0.5, 2.0) = 0.5 and a 4096x1024
                                            // copy, while 8192x10000 gives min(0.5, 0.4096) =
                                            // 0.4096.
                                            float scaleNum = Math.min(4096.0F / width, 4096.0F / height);
                                            L.v("++width+++" + width + "++height++" + height + "++scaleNum++" + scaleNum);
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(scaleNum, scaleNum);
                                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                            photoView.setImageBitmap(newBitmap);
                                        } else {
                                            // Only the height exceeds the limit here, so its ratio
                                            // alone is enough. For example, 2000x8192 scales by
                                            // 0.5 to 1000x4096.
                                            float scaleNum = 4096.0F / height;
                                            L.v("++width+++" + width + "++height++" + height + "++scaleNum++" + scaleNum);
                                            Matrix matrix = new Matrix();
                                            matrix.postScale(scaleNum, scaleNum);
                                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                            photoView.setImageBitmap(newBitmap);
                                        }


                                    }
                                });
                            }

                            @Override
                            public void onLoading(View container, String uri,
                                                  BitmapDisplayConfig config, final long total,
                                                  final long current) {
                                // Progress is only logged. current*100/total is whole-number long
                                // division done before the float conversion, so 512 of 2048 gives
                                // 25.
                                float p = current * 100 / total;
                                L.v("---p----" + (int) p);

                            }

                            @Override
                            public void onLoadFailed(View container, String uri, Drawable drawable) {
                                // Only the spinner is hidden here; BitmapUtils shows the
                                // load-failed image configured above.
                                progressView.setVisibility(View.GONE);
                            }
                        });


                break;
            case 112:
                // Shows the GIF view, hides the spinner and the PhotoView, then applies the
                // full-width layout computed in the download callback.
                image.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                photoView.setVisibility(View.GONE);
                image.setLayoutParams(params);
                image.setImageDrawable(gifDrawable);

                break;
        }
    }

    /**
     * Stores the URL only. The views are looked up and loading starts in onCreate.
     */
    public PortraitImageViewDialog(Context context, String drawable) {
        super(context, R.style.ImageViewDialogStyle);
        this.context = context;
        this.drawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.portrait_dialog_showpic);
        photoView = (PhotoView) findViewById(R.id.img);
        photoView.enable();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A long press on the still image opens a small dialog with a save option. Returning true
        // consumes the press, so the click listener that dismisses the dialog does not also fire.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                L.v("OnLongClickListener...");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View views = View.inflate(context, R.layout.dialog_save_pic, null);
                final TextView tvSavePic = (TextView) views.findViewById(R.id.tv_save_pic);
                final AlertDialog dialog = builder.create();
                dialog.show();
                //这一部让dialog可以显示我们自己定义的内容
                dialog.getWindow().setContentView(views);
                //这一部让点击周围的时候dialog消失
                dialog.setCanceledOnTouchOutside(true);

                tvSavePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the write permission, the download is not started here. Instead
                        // the permission request and an explanation dialog are shown, and that
                        // dialog is kept in GlobalConstants.authorityDialog.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                                    GlobalVariable.SavePic_REQUEST_CODE);
                            GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context,
                                    BaseApplication.getApplication()
                                            .getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),
                                    BaseApplication.getApplication().
                                            getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                            L.v("回掉成功 2");
                        } else {
                            NetUtils.downPicFromNet(drawable);
                        }
                        // The save-option dialog closes in both branches.
                        dialog.dismiss();
                    }
                });
                return true;
            }
        });


        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        // The spinner shows from the start. It is hidden by case 112, by the still-image
        // completion and failure callbacks, and by the GIF decode error.
        progressView.setVisibility(View.VISIBLE);


        final ImageView ivSaveQues = (ImageView) findViewById(R.id.iv_save_ques);//保存图片

        displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

        image = (ImageView) findViewById(R.id.iv_ques_pic);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgUrl = drawable;
        L.v("-------imgUrl--------" + imgUrl);


        // This suffix check is case-sensitive, so a URL ending in ".GIF" goes through the
        // still-image branch.
        if (imgUrl.endsWith(".gif")) {
            // The GIF is fetched from the replaceThumbs form of the URL and saved in the icon
            // directory under the MD5 of the original URL.
            downloadHandler = XUtilsHelper
                    .getHttpUtils()
                    .download(
                            URLUtils.replaceThumbs(imgUrl),
                            FileUtils.getIconDir().getAbsolutePath() + "/" + Md5Utils.encode(imgUrl) + ".gif",
                            new RequestCallBack<File>() {
                                @Override
                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                    File file = responseInfo.result;
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Reads only the header dimensions, so no pixel memory is
                                    // allocated for this size check.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    int width = options.outWidth;
                                    int height = options.outHeight;
                                    params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    // The width fills the screen and the height keeps the aspect
                                    // ratio, rounded to the nearest pixel. For example, a 300x200
                                    // GIF on a 1080-wide display gives 200*1080/300 + 0.5 = 720.5,
                                    // which truncates to 1080x720.
                                    params.width = displayWidth;
                                    params.height = (int) ((double) height * (double) displayWidth
                                            * 1.0 / (double) width + 0.5);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                                    L.v("GIF加载成功13");

                                    try {
                                        // The GIF is decoded inside the callback, and the view
                                        // update goes through the handler as message 112. If
                                        // decoding fails, no message is sent; the progress view is
                                        // hidden and a message is shown.
                                        gifDrawable = new GifDrawable(file);
                                        Message message = new Message();
                                        message.what = 112;
                                        ttsHandler.sendMessage(message);
                                    } catch (IOException e) {

                                        e.printStackTrace();
                                        progressView.setVisibility(View.GONE);
                                        UIUtils.showToast(PortraitImageViewDialog.this.getContext().getString(R.string.str_668));
                                    }


                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    ttsHandler.sendEmptyMessage(0);
                                    UIUtils.showToast(PortraitImageViewDialog.this.getContext().getString(R.string.str_668));
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                }
                            });
        } else {
            // A non-GIF URL is loaded through message 111 rather than directly, so the load starts
            // from the handler's queue.
            Message message = new Message();
            message.what = 111;
            ttsHandler.sendMessage(message);
        }

        // The attacher on the plain ImageView makes taps on the photo, or on the view around it,
        // dismiss the dialog, matching the PhotoView click handler.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(image, true);
        photoViewAttacher.update();
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                dismiss();
            }
        });
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v2) {
                dismiss();
            }
        });


        //保存图片
        ivSaveQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                L.v("---A---");

                // Same permission handling as the long-press save option, but with no option
                // dialog to close afterwards.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                            GlobalVariable.SavePic_REQUEST_CODE);

                    GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context,
                            BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),
                            BaseApplication.getApplication().
                                    getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));

                    L.v("回掉成功 2");
                } else {
                    //在线下载图片 保存到本地
                    NetUtils.downPicFromNet(drawable);

                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels an unfinished GIF download so that the transfer stops when the dialog stops.
        if (downloadHandler != null) {
            downloadHandler.cancel();
        }
    }

    /**
     * Static nested class that holds the dialog only through a WeakReference, so a queued message
     * does not keep a dismissed dialog reachable.
     */
    private static final class PagerHandler extends Handler {

        WeakReference<PortraitImageViewDialog> mMainActivityWeakReference;

        public PagerHandler(PortraitImageViewDialog context) {
            mMainActivityWeakReference = new WeakReference<PortraitImageViewDialog>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PortraitImageViewDialog target = mMainActivityWeakReference.get();
            // When the reference has been cleared the dialog is gone, and the message is dropped
            // without touching any view.
            if (target != null) {
                target.handleTodo(msg);
            }


        }
    }
}

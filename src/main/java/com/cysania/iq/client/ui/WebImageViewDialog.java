/*
 * Shows one topic image full-screen in a dialog, with like, share and save controls for the topic.
 * onCreate builds the views and normalizes the address. A GIF is first downloaded to a local file
 * and then posts message 112. Any other image posts message 111 and is loaded with BitmapUtils. A
 * weak-reference handler routes every message to handleTodo, and praise() reuses the same channel
 * to refresh the like count and icon. onStop cancels a GIF download still in progress, and the
 * host context must be a TopicContentActivity because onCreate casts it.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.current.constant.GlobalVariable;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.TopicContentBean;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.NetUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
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
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public class WebImageViewDialog extends Dialog {

    // 显示图像的视图
    private ImageView image;

    /**
     * Filled in onCreate: the width scales the GIF layout and the height picks the bitmap's scale
     * type.
     */
    private int displayWidth;
    private int displayHeight;

    /**
     * Cast in this class to Activity, BaseActivity and TopicContentActivity, so it must be an
     * instance of all three.
     */
    public Context context;


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
     * handleTodo runs on that thread, normally the UI thread.
     */
    PagerHandler ttsHandler = new PagerHandler(this);

    /**
     * Built in the GIF download callback before message 112 is sent, and applied to the image view
     * in handleTodo.
     */
    private RelativeLayout.LayoutParams params;

    private ImageView ivPraiseQues;
    private TextView tvPraiseNum;

    /**
     * A raw image address, not a Drawable; it is normalized into imgUrl and passed as-is to
     * NetUtils.downPicFromNet.
     */
    private String drawable;


    /**
     * Set by praise() just before its message is posted, and read by the default branch of
     * handleTodo.
     */
    private String num;

    private CircularProgressView progressView;
    private PhotoView photoView;

    /**
     * Assigned in the download callback before message 112, so the 112 branch always finds it set.
     */
    private GifDrawable gifDrawable;

    private BitmapUtils utils;

    /**
     * Kept so onStop can cancel the GIF download; it stays null for non-GIF images.
     */
    private HttpHandler<File> downloadHandler;

    /**
     * The MD5 of this string names both the GIF file and the bitmap cache directory, so one
     * address always maps to the same local files.
     */
    private String imgUrl;

    /**
     * May be null, in which case the like icon and count keep their layout defaults.
     */
    private TopicContentBean mTopicInfo; //话题数据

    public WebImageViewDialog(Context context, String drawable, TopicContentBean mTopicInfo) {
        super(context, R.style.ImageViewDialogStyle);
        this.context = context;
        this.drawable = drawable;
        this.mTopicInfo = mTopicInfo;
    }

    private String gifTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置要显示的视图
        this.setContentView(R.layout.web_dialog_showpic);

        photoView = (PhotoView) findViewById(R.id.img);
        photoView.enable();

        // A single tap on the static image closes the dialog.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A long press opens a one-item popup offering to save the picture.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.v("OnLongClickListener...");
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                View inflate = View.inflate(context, R.layout.dialog_save_pic, null);
                TextView tv_save_pic = (TextView) inflate.findViewById(R.id.tv_save_pic);
                // The popup is shown first and its window content replaced afterwards, because
                // AlertDialog installs its own layout when it is first shown.
                final AlertDialog dialog = alertDialog.create();
                dialog.show();
                dialog.getWindow().setContentView(inflate);
                dialog.setCanceledOnTouchOutside(true);
                tv_save_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检查保存图片权限
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission, the save is not attempted here; the request
                            // result comes back to the activity under SavePic_REQUEST_CODE, and
                            // the explanatory dialog is kept in GlobalConstants.authorityDialog.
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                                    GlobalVariable.SavePic_REQUEST_CODE);
                            GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context, BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.getApplication().getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                            L.v("回掉成功 2");
                        } else {
                            NetUtils.downPicFromNet(drawable);
                        }
                        // The popup closes on both branches.
                        dialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so the click listener that dismisses the
                // dialog does not also fire.
                return true;
            }
        });

        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        // The spinner stays visible until a load path hides it, on success or on a failed GIF.
        progressView.setVisibility(View.VISIBLE);


        // These are display pixels, not the dialog's own size.
        displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        image = (ImageView) findViewById(R.id.iv_ques_pic);
        ivPraiseQues = (ImageView) findViewById(R.id.iv_praise_ques);
        ImageView ivShareQues = (ImageView) findViewById(R.id.iv_share_ques);
        ImageView ivSaveQues = (ImageView) findViewById(R.id.iv_save_ques);
        tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);


        //设置图片网址
        imgUrl = URLUtils.addHttps(drawable);
        L.v("++++++++++++++imgUrl++++++++" + imgUrl);

        //加载图片到ImageView
        if (imgUrl.endsWith(".gif")) {
            //加载可动态的图片
            downloadHandler = XUtilsHelper.getHttpUtils().download(URLUtils.replaceThumbs(imgUrl), FileUtils.getIconDir().getAbsolutePath() + "/" + Md5Utils.encode(imgUrl) + ".gif", new RequestCallBack<File>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    //下载成功
                    File result = responseInfo.result;

                    // With inJustDecodeBounds, only the width and height are read and no pixels
                    // are allocated.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(result.getAbsolutePath(), opts);
                    int imgW = opts.outWidth;
                    int imgH = opts.outHeight;

                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.width = displayWidth;
                    // The height keeps the aspect ratio at full screen width, rounded half up. For
                    // example, at width 1080 a 400x300 GIF gives 1080*300/400 = 810.0, plus 0.5,
                    // which truncates to 810.
                    params.height = (int) (displayWidth * imgH * 1.0 / imgW + 0.5);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    L.v("GIF加载成功12");
                    try {
                        // The GIF is handed to the handler rather than shown here, so the view
                        // change happens on the handler's thread.
                        gifDrawable = new GifDrawable(result);
                        Message msg = new Message();
                        msg.what = 112;
                        ttsHandler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // post queues the hide on the view's UI thread, whatever thread the
                        // callback runs on.
                        progressView.post(new Runnable() {
                            @Override
                            public void run() {
                                progressView.setVisibility(View.GONE);
                            }
                        });
                        UIUtils.showToast(getContext().getString(R.string.str_668));
                    }

                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    //下载失败
                    progressView.post(new Runnable() {
                        @Override
                        public void run() {
                            progressView.setVisibility(View.GONE);
                        }
                    });
                    UIUtils.showToast(getContext().getString(R.string.str_668));
                }
            });
        } else {
            // Non-GIF images need no prior download, so message 111 is posted at once.
            Message msg = new Message();
            msg.what = 111;
            ttsHandler.sendMessage(msg);
        }
        if (mTopicInfo != null) {
            //喜欢话题
            if (!"1".equals(mTopicInfo.getPraise())) {
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    ivPraiseQues.setImageResource(R.drawable.icon_like_dark);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                } else {
                    ivPraiseQues.setImageResource(R.drawable.icon_like);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.white));
                }
            } else {
                ivPraiseQues.setImageResource(R.drawable.icon_like_press);
                tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
            }
            tvPraiseNum.setText(mTopicInfo.getGt_like_num());
        }
        // This cast throws ClassCastException if the dialog was opened from any other activity.
        final TopicContentActivity mActivity = (TopicContentActivity) context;
        ivPraiseQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking is delegated to the activity; this dialog changes its own icon only when
                // praise() is called.
                mActivity.loadPraise();
            }
        });
        ivShareQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before sharing, so the share UI is not shown behind it.
                dismiss();
                mActivity.shareTopic();
            }
        });
        // This save button uses the same permission check as the long-press popup, but without the
        // popup.
        ivSaveQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查保存图片权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                            GlobalVariable.SavePic_REQUEST_CODE);
                    GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context, BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.getApplication().getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                    L.v("回掉成功 2");
                } else {
                    NetUtils.downPicFromNet(drawable);
                }
            }
        });
        // Zoom and tap handling are attached to the GIF view, and update() refreshes the
        // attacher's state for it.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(image, true);
        photoViewAttacher.update();
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dismiss();
            }
        });


//同时单独设置ViewTapListener
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismiss();
            }
        });
    }

    /**
     * Being static, with only a weak reference, means queued messages do not keep the dialog
     * alive.
     */
    private static final class PagerHandler extends Handler {
        WeakReference<WebImageViewDialog> mMainActivityWeakReference = null;


        public PagerHandler(WebImageViewDialog activity) {
            super();
            mMainActivityWeakReference = new WeakReference<WebImageViewDialog>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the dialog has been collected, any pending message is dropped.
            WebImageViewDialog mMainActivity = mMainActivityWeakReference.get();

            if (mMainActivity != null) {
                mMainActivity.handleTodo(msg);
            }
        }
    }

    /**
     * Routes by message code: 111 loads a bitmap, 112 shows the GIF, and any other value is
     * treated as the like mark passed in by praise().
     */
    private void handleTodo(final Message msg) {
        L.v("handleMessage22");
        int what = msg.what;
        if (111 == what) {
            //直接使用imageView加载图片
            image.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);

            // The cache directory is named by the MD5 of imgUrl with a ".jpg" suffix, so each
            // image gets its own cache.
            BitmapUtils utils = new BitmapUtils(getContext(), FileUtils.getCacheDir().getAbsolutePath() + "/" + Md5Utils.encode(imgUrl) + ".jpg");
            utils.configDefaultLoadingImage(R.drawable.img_loading);
            utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);

            utils.display(photoView, URLUtils.replaceThumbs(imgUrl), new BitmapLoadCallBack<View>() {
                @Override
                public void onLoadCompleted(View view, String s, final Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    // Sizing and showing are posted to the photo view so they run on its UI
                    // thread.
                    photoView.post(new Runnable() {
                        @Override
                        public void run() {
                            bitmap.getWidth();
                            int mBitmapHeight = bitmap.getHeight();
                            // An image taller than the screen is top-aligned so it starts at its
                            // beginning. For example, with a 1920 screen a 3000-pixel bitmap uses
                            // FIT_START, while a 1000-pixel one is centered.
                            if (mBitmapHeight > displayHeight) {
                                photoView.setScaleType(ImageView.ScaleType.FIT_START);
                            } else {
                                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            photoView.setImageBitmap(bitmap);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onLoadFailed(View view, String s, Drawable drawable) {
                }

                @Override
                public void onLoading(View view, String s, BitmapDisplayConfig bitmapDisplayConfig, long total, final long current) {
                    // Logs the progress as a whole percentage; for example, 512 of 2048 bytes logs
                    // 25.
                    L.v("---p----" + (int) (current * 100 / total));
                }
            });
        } else if (112 == what) {
            //加载Gif图片
            image.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            // The layout parameters computed in the download callback apply the full-width,
            // aspect-kept size.
            image.setLayoutParams(params);
            int left = UIUtils.dip2px(16);
            // A 16dp padding is set on the left, top and right, with none at the bottom.
            image.setPadding(left, left, left, 0);
            image.setImageDrawable(gifDrawable);

            progressView.setVisibility(View.GONE);
        } else {
            // The count comes from the latest praise() call.
            tvPraiseNum.setText(num);
            // This is a string comparison of the code with "1", so it is the same as checking what ==
            // 1.
            if (!("1" + "").equals(what + "")) {
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    ivPraiseQues.setImageResource(R.drawable.icon_like_dark);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                } else {
                    ivPraiseQues.setImageResource(R.drawable.icon_like);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.white));
                }
            } else {
                ivPraiseQues.setImageResource(R.drawable.icon_like_press);
                tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
            }
            // Pulses the icon from 1x to 1.2x about its centre.
            ScaleAnimation sa = new ScaleAnimation(1f, 1.2f, 1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(500);
            // With fillAfter false, the icon returns to its normal size once the 500 ms animation
            // ends.
            sa.setFillAfter(false);
            ivPraiseQues.startAnimation(sa);
        }
    }

    /**
     * @param number 喜欢数
     * @param mark   是否喜欢
     */
    public void praise(String number, String mark) {
        // Stored before posting, so handleTodo reads the matching count.
        num = number;

        Message msg = new Message();
        // parseInt throws NumberFormatException for a null or non-numeric mark. A mark of "111" or
        // "112" would be routed as an image message, not a like update.
        msg.what = Integer.parseInt(mark);
        ttsHandler.sendMessage(msg);
    }

    @Override
    protected void onStop() {
        L.v("TAG", "ImageViewDialog onStop..." + gifTag);
        // Cancels a GIF download still in flight when the dialog stops.
        if (downloadHandler != null) {
            downloadHandler.cancel();
        }
        if (TextUtils.equals(gifTag, "isGif")) {
            TopicContentActivity mTopicContentActivity = (TopicContentActivity) context;

        }
    }

    /**
     * Fetches a URL's content synchronously and decodes it into a Bitmap. It must be called off
     * the UI thread, since it does network I/O. The stream is closed in the finally block even
     * when decoding throws, and content that does not decode to a BitmapDrawable makes the cast or
     * the getBitmap call throw.
     */
    public static Bitmap loadImageFromUrl(String url) throws IOException {
        URL m = new URL(url);
        InputStream i = (InputStream) m.getContent();
        try {
            Drawable d = Drawable.createFromStream(i, "src");
            Bitmap b = ((BitmapDrawable) d).getBitmap();

            return b;
        } finally {
            i.close();
        }
    }

}

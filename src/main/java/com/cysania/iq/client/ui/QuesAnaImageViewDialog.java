/*
 * Shows a question's analysis image full screen, with a praise button and counter, share and save
 * actions. onCreate builds imgUrl from the constructor's URL string. A URL ending in ".gif" is
 * downloaded to a file, decoded into gifDrawable and sized to the screen width, then message 112
 * is sent. Any other URL, or a GIF that fails to decode, sends message 111, which loads a zoomable
 * bitmap into photoView. ttsHandler passes each message to handleTodo, where any code other than
 * 111 or 112 is a praise update queued by praise(). The context must be an AnswerQuestionActivity,
 * or onCreate throws a ClassCastException.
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
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionInfo;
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

public class QuesAnaImageViewDialog extends Dialog{

    private Context context;
    private String imgUrl;
    private ImageView image;
    private PhotoView photoView;
    /**
     * Raw image URL string from the constructor; imgUrl is derived from it, and the save actions
     * pass it to NetUtils.downPicFromNet unchanged.
     */
    private String drawable;
    /**
     * Praise count text stored by praise() and written to tvPraiseNum when handleTodo processes
     * the praise message.
     */
    private String num;
    private String gifTag;
    private HttpHandler<File> downloadHandler;
    /**
     * Read once in onCreate; used as the target width when scaling a downloaded GIF.
     */
    private int displayWidth;
    /**
     * Compared with a loaded bitmap's height to choose between top-aligned and centred scaling.
     */
    private int displayHeight;
    private ImageView ivPraiseQues;
    private ImageView ivAnalysisPraise;
    private TextView tvPraiseNum;
    private QuestionInfo mQuestionInfo;
    private GifDrawable gifDrawable;
    private BitmapUtils utils;
    private CircularProgressView progressView;
    /**
     * Built in the GIF download callback and applied to image only in the 112 branch, so it is set
     * before message 112 is sent.
     */
    private RelativeLayout.LayoutParams params;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the dialog, and every handleTodo call runs there.
     */
    PagerHandler ttsHandler = new PagerHandler(this);

    /**
     * Static and holding the dialog only through a WeakReference, so queued messages keep no
     * strong reference to the dialog; once it is collected, get() returns null and the message is
     * dropped.
     */
    private static final class PagerHandler extends Handler {

        WeakReference<QuesAnaImageViewDialog> mMainActivityWeakReference;

        public PagerHandler(QuesAnaImageViewDialog imageViewDialog) {
            mMainActivityWeakReference = new WeakReference<QuesAnaImageViewDialog>(
                    imageViewDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            QuesAnaImageViewDialog theActivity = mMainActivityWeakReference
                    .get();
            L.v("测试theActivity" + theActivity);
            if (theActivity != null) {
                theActivity.handleTodo(msg);
            }
        }
    }

    /**
     * Routes on msg.what: 111 loads a bitmap into photoView, 112 shows the decoded GIF in image,
     * and any other value is a praise state from praise(), where 1 means praised.
     */
    private void handleTodo(Message msg) {
        L.v("handleMessage22");
        int sign = msg.what;

        if (111 == sign) {
            image.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // The disk cache path passed here is the cache directory plus the MD5 of imgUrl, so
            // each image URL gets its own path.
            BitmapUtils bitmapUtils = new BitmapUtils(getContext(), FileUtils
                    .getCacheDir().getAbsolutePath()
                    + "/" + Md5Utils.encode(imgUrl) + ".jpg");
            bitmapUtils.configDefaultLoadingImage(
                    R.drawable.img_loading);
            bitmapUtils.configDefaultLoadFailedImage(
                    R.drawable.img_loadfail);
            L.v("----imgUrl--20170209--"+imgUrl);
            // The bitmap is fetched from URLUtils.replaceThumbs(imgUrl), not from imgUrl itself,
            // while the cache path above is keyed on imgUrl.
            bitmapUtils.display(photoView, URLUtils.replaceThumbs(imgUrl),
                    new BitmapLoadCallBack<View>() {

                        @Override
                        public void onLoadCompleted(View container,
                                                    String uri, final Bitmap bitmap,
                                                    BitmapDisplayConfig config, BitmapLoadFrom form) {
                            // Posting to photoView runs the spinner and scale changes on the
                            // view's UI thread, whichever thread delivers the callback.
                            photoView.post(new Runnable() {

                                @Override
                                public void run() {
                                    progressView
                                            .setVisibility(View.GONE);
                                    bitmap.getWidth();

                                    // An image taller than the screen is top-aligned so its start
                                    // shows first, e.g. displayHeight 1920 with a 3000 px bitmap
                                    // gives FIT_START, and a 1000 px bitmap gives FIT_CENTER.
                                    if (bitmap.getHeight() > QuesAnaImageViewDialog.this.displayHeight) {
                                        photoView
                                                .setScaleType(ImageView.ScaleType.FIT_START);
                                    } else {
                                        photoView
                                                .setScaleType(ImageView.ScaleType.FIT_CENTER);

                                    }
                                    photoView.setImageBitmap(bitmap);
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(View arg0, String arg1,
                                                 Drawable arg2) {
                        }

                        @Override
                        public void onLoading(View arg0, String arg1,
                                              BitmapDisplayConfig arg2, long total, long current) {
                            // Download progress in percent, e.g. current 512 of total 2048 gives
                            // 25; it is only written to L.
                            long j = current * 100 / total;
                            int p = (int) j;
                            L.v("---p----" + p);

                        }
                    });

        } else if (112 == sign) {
            // GIF branch: photoView is hidden and the plain ImageView shows gifDrawable at the
            // size computed in onSuccess, padded 16 dp on the left, top and right but not the
            // bottom.
            photoView.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setLayoutParams(params);
            int padding = UIUtils.dip2px(16);
            image.setPadding(padding, padding, padding, 0);
            image.setImageDrawable(gifDrawable);
            progressView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            // Praise branch: num must have been set by praise() before this message was sent.
            tvPraiseNum.setText(num);

            // Same as sign == 1; any other code shows the unpressed icon, dark or light according
            // to the "toggleViewNight" preference.
            if ("1".equals(sign + "")) {
                ivPraiseQues.setImageResource(R.drawable.icon_like_press);
                tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
            } else {
                boolean isNight = SharedPreUtils.getBoolean(
                        "toggleViewNight", false);
                if (isNight) {
                    ivPraiseQues.setImageResource(R.drawable.icon_like_dark);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                } else {
                    ivPraiseQues.setImageResource(R.drawable.icon_like);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.white));
                }
            }

            // Grows the icon from 1x to 1.2x around its centre over 500 ms; with fillAfter false
            // it snaps back to normal size when the animation ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(false);
            ivPraiseQues.startAnimation(scaleAnimation);
        }

    }

    /**
     * Nothing is loaded here; drawable is only stored and turned into imgUrl in onCreate.
     * ivAnalysisPraise is only checked for null, to enable the praise click.
     */
    public QuesAnaImageViewDialog(Context context, final String drawable,
                                  QuestionInfo mQuestionInfo, ImageView ivAnalysisPraise) {
        super(context, R.style.ImageViewDialogStyle);
        this.context = context;
        this.drawable = drawable;
        this.mQuestionInfo = mQuestionInfo;
        this.ivAnalysisPraise = ivAnalysisPraise;
        L.v("----imgUrl2222333--" + drawable);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ans_ques_dialog_showpic);
        this.displayHeight = this.getWindow().getWindowManager()
                .getDefaultDisplay().getHeight();

        photoView = (PhotoView) findViewById(R.id.img);
        photoView.enable();
        // A tap on the bitmap view closes the dialog.
        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Returning true consumes the long press, so the click listener above does not also
        // dismiss the dialog.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.v("OnLongClickListener...3");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = View.inflate(context,
                        R.layout.dialog_save_pic, null);
                TextView tvSave = (TextView) view
                        .findViewById(R.id.tv_save_pic);
                final AlertDialog dialog = builder.create();
                // The custom layout is set on the window after show(), so it replaces the content
                // the AlertDialog installs when it is first shown.
                dialog.show();
                dialog.getWindow().setContentView(view);
                dialog.setCanceledOnTouchOutside(true);

                tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without WRITE_EXTERNAL_STORAGE this only requests the permission and
                        // shows the explanation dialog, and no download starts. The context must
                        // be both an Activity and a BaseActivity for the casts.
                        int readPermissionCheck = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                                    GlobalVariable.SavePic_REQUEST_CODE);

                            // 显示 权限的描述信息
                            GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context
                                    ,BaseApplication.getApplication().getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),BaseApplication.getApplication().getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                            L.v("回掉成功 2");
                        }else{
                            NetUtils.downPicFromNet(drawable);
                        }

                        dialog.dismiss();
                    }
                });

                return true;
            }
        });
        // The spinner stays visible until the 111 bitmap completes, the 112 GIF branch runs, a
        // praise message arrives, or the GIF download fails.
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);
        this.displayWidth = this.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        image = (ImageView) findViewById(R.id.iv_ques_pic);
        ivPraiseQues = (ImageView) findViewById(R.id.iv_praise_ques);
        final ImageView ivShare = (ImageView) findViewById(R.id.iv_share_ques);
        final ImageView ivSave = (ImageView) findViewById(R.id.iv_save_ques);
        tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
        // Every later step keys on imgUrl, the result of URLUtils.addHttps on the constructor's
        // string.
        imgUrl = URLUtils.addHttps(drawable);
        L.v("++++++++++++++imgUrl++++++++" + imgUrl);

        // GIF detection is by suffix only; a URL such as "a.gif?x=1" takes the bitmap path.
        if ((imgUrl).endsWith(".gif")) {
            // The GIF is saved in the icon directory as the MD5 of imgUrl plus ".gif", but fetched
            // from the replaceThumbs form of the URL.
            downloadHandler = XUtilsHelper
                    .getHttpUtils()
                    .download(
                            URLUtils.replaceThumbs(imgUrl),
                            FileUtils.getIconDir().getAbsolutePath()
                                    + "/"
                                    + Md5Utils.encode(imgUrl)
                                    + "." + "gif",
                            new RequestCallBack<File>() {
                                @Override
                                public void onLoading(long total, long current,
                                                      boolean isUploading) {

                                }

                                @Override
                                public void onSuccess(
                                        ResponseInfo<File> responseInfo) {
                                    File result = responseInfo.result;
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decodes only the header to read the dimensions, without
                                    // allocating pixels.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                                    int imageHeight = options.outHeight;
                                    int imageWidth = options.outWidth;

                                    params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    // Scales the height to the full screen width while keeping the
                                    // aspect ratio, rounding to nearest. For example, displayWidth
                                    // 1080 and a 500x333 image give 1080*333/500 = 719.28, so the
                                    // height is 719.
                                    double d = (double) (displayWidth * imageHeight) * (1.0) / (double) imageWidth;
                                    params.width = displayWidth;
                                    params.height = (int) (d + 0.5);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    // If the file cannot be decoded as a GIF, it falls back to
                                    // message 111 and loads the URL as a still bitmap.
                                    try {
                                        gifDrawable = new GifDrawable(result);
                                        L.v("GIF加载成功22");
                                        // gifDrawable and params are both assigned before 112 is
                                        // queued, which the 112 branch relies on.
                                        Message msg = new Message();
                                        msg.what = 112;
                                        ttsHandler.sendMessage(msg);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ttsHandler.sendEmptyMessage(111);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e,
                                                      String s) {
                                    // Only the spinner is hidden; the praise counter and icon
                                    // are left as they are.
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
            // The bitmap load is queued rather than run inline, so it runs after onCreate has
            // finished binding the views it uses.
            Message msg = new Message();
            msg.what = 111;
            ttsHandler.sendMessage(msg);
        }

        // show praiseNum and check whether praised
        if (mQuestionInfo != null) {
            // Initial praise state uses the same icon and colour rules as the praise branch of
            // handleTodo. With no QuestionInfo, the icon and count are left as the layout defines
            // them.
            String isPraise = mQuestionInfo.getIsPraise();
            L.v("---ques Ana imgDialog---" + isPraise);
            if ("1".equals(isPraise)) {
                ivPraiseQues.setImageResource(R.drawable.icon_like_press);
                tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
            } else {
                boolean isNight = SharedPreUtils.getBoolean("toggleViewNight", false);
                if (isNight) {
                    ivPraiseQues.setImageResource(R.drawable.icon_like_dark);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                } else {
                    ivPraiseQues.setImageResource(R.drawable.icon_like);
                    tvPraiseNum.setTextColor(UIUtils.getResource().getColor(R.color.white));
                }
            }

            tvPraiseNum.setText(mQuestionInfo.getPraise());
        }
        // This cast runs on every onCreate, so the dialog can only be shown from an
        // AnswerQuestionActivity.
        final AnswerQuestionActivity mActivity = (AnswerQuestionActivity) context;
        // ques Dialog
        ivPraiseQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise toggling is handed to the activity, with this dialog's icon and counter
                // and the value 3, but only when an analysis praise view was passed in.
                if (ivAnalysisPraise != null) {
                    mActivity.toggleFavoriteLike(ivPraiseQues, tvPraiseNum, 3);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the activity opens its share dialog.
                dismiss();
                mActivity.showShareDialog();
            }
        });
        // Same permission check and download as the long-press save, but without the confirmation
        // dialog.
        ivSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int readPermissionCheck = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, drawable},
                            GlobalVariable.SavePic_REQUEST_CODE);
                    // 显示 权限的描述信息
                    GlobalConstants.authorityDialog = DialogManager.authorityDialog((BaseActivity) context, BaseApplication.getApplication()
                                    .getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),
                            BaseApplication.getApplication()
                                    .getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                    L.v("回掉成功 2");
                } else {
                    NetUtils.downPicFromNet(drawable);

                }
            }
        });
        // Makes the GIF ImageView zoomable; a tap on the image or anywhere else in the view closes
        // the dialog.
        PhotoViewAttacher attacher = new PhotoViewAttacher(image, true);
        attacher.update();

        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dismiss();
            }
        });
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                dismiss();
            }
        });

    }

    /**
     * flag is the count text to display, and sign is parsed into the message code, so "1" shows
     * the praised state. A non-numeric sign throws NumberFormatException, and "111" or "112" would
     * be routed to the image branches.
     */
    public void praise(String flag, String sign) {
        this.num = flag;

        Message msg = new Message();
        msg.what = Integer.parseInt(sign);
        ttsHandler.sendMessage(msg);
    }

    @Override
    protected void onStop() {
        L.v("TAG", "ImageViewDialog onStop..." + gifTag);
        // TextUtils.equals accepts null, so a null gifTag simply skips the block.
        if (TextUtils.equals(gifTag, "isGif")) {
            TopicContentActivity activity = (TopicContentActivity) context;
        }
    }

    /**
     * Blocking network read; Android forbids this on the main thread. The stream is closed in the
     * finally block even if decoding throws, and the decoded Drawable must be a BitmapDrawable for
     * the cast to succeed.
     */
    public static Bitmap loadImageFromUrl(String url) throws IOException {
        URL m = new URL(url);
        InputStream i = (InputStream) m.getContent();
        try {
            Drawable d = Drawable.createFromStream(i, "src");
            return ((BitmapDrawable) d).getBitmap();
        } finally {
            i.close();
        }
    }

}

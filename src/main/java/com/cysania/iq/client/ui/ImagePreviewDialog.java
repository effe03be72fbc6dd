/*
 * Shows one picture full screen. onCreate inflates the layout, makes a tap on either image view
 * close the dialog and a long press on photoView offer saving, shows the spinner, then resolves
 * the URL and chooses how to load it. The loading itself continues outside this class: a queued
 * handler message or a download callback, each given this dialog, picks up from its public fields.
 */
package com.cysania.iq.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysania.iq.client.R;

import java.lang.ref.WeakReference;

import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.ui.CountUpdater;
import app.util3.CommonUtil;
import image.ImageUrlHelper;
import pl.droidsonroids.gif.GifDrawable;
import util.AppUtils;

/**
 * Full-screen preview of one picture URL. A tap closes it, a long press offers to save the picture
 * (CommentLongClickListener 0). A ".gif" is downloaded first and played in gifView (DownloadCallback
 * 2, then message 112); any other picture is loaded into photoView (message 111, CountUpdater 11).
 */
public final class ImagePreviewDialog extends Dialog {
    public final Context context;
    /**
     * The URL as passed in; imageUrl holds its resolved form, set in onCreate.
     */
    public final String sourceUrl;
    public String imageUrl;
    public final CountUpdater handler;
    public PhotoView photoView;
    /** The view the loaded bitmap goes into (photoView). */
    public ImageView imageView;
    public ImageView gifView;
    public CircularProgressView progressView;
    public GifDrawable gifDrawable;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Display size in pixels, read once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;

    public ImagePreviewDialog(Context context, String url) {
        super(context, R.style.ImageViewDialogStyle);
        // The handler holds the dialog only weakly, so queued messages do not keep it alive.
        CountUpdater updater = new CountUpdater(11);
        updater.target = new WeakReference<>(this);
        this.handler = updater;
        this.context = context;
        this.sourceUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_preview);
        AppUtils.setImmersiveWindow(getWindow());
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        photoView = (PhotoView) findViewById(R.id.img);
        photoView.zoomEnabled = true;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        photoView.setOnLongClickListener(new CommentLongClickListener(0, this));
        imageView = photoView;
        gifView = (ImageView) findViewById(R.id.iv_ques_pic);
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        // Made visible here; CircularProgressView only starts spinning once it is attached to the
        // window.
        progressView.setVisibility(View.VISIBLE);

        imageUrl = ImageUrlHelper.resolveUrl(sourceUrl);
        // The check is case-sensitive, so a ".GIF" URL takes the bitmap path.
        if (imageUrl.endsWith(".gif")) {
            // The file name is the md5 of the resolved URL plus ".gif", so the same picture always
            // lands at the same path in the picture directory, while the request itself uses the
            // download form of the URL.
            NetworkHelper.createHttpUtils().download(ImageUrlHelper.toDownloadUrl(imageUrl),
                    MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(imageUrl) + ".gif",
                    new DownloadCallback(2, this));
        } else {
            // Other pictures are not loaded here; message 111 is queued on the handler instead.
            Message message = new Message();
            message.what = 111;
            handler.sendMessage(message);
        }
    }
}

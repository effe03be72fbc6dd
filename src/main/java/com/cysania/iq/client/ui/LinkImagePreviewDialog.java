/*
 * Full-screen preview of a picture given by URL. onCreate builds the views, then branches on the
 * URL. A .gif is downloaded into the picture directory with a DownloadCallback of kind 5. Any
 * other URL posts message 111 to the kind-14 CountUpdater, which reaches this dialog through a
 * WeakReference. The listeners created here are handed this dialog and can reach its public
 * fields. A null URL starts no load and leaves the progress view showing.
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

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

import app.ui.CountUpdater;
import util.AppUtils;
import app.net.NetworkHelper;
import app.media.MediaFileUtils;
import app.util3.CommonUtil;

public final class LinkImagePreviewDialog extends Dialog {
    public final CountUpdater handler;
    public PhotoView photoView;
    public RelativeLayout.LayoutParams layoutParams;
    public int screenWidth;
    public CircularProgressView progressView;
    public ImageView gifView;
    public final String url;
    public String currentUrl;
    public final Context context;
    public GifDrawable gifDrawable;

    /**
     * The handler is made before onCreate and points back only through a WeakReference, so a
     * message still queued does not keep a closed dialog reachable.
     */
    public LinkImagePreviewDialog(Context context, String url) {
        super(context, R.style.ImageViewDialogStyle);
        CountUpdater handler = new CountUpdater(14);
        handler.target = new WeakReference<>(this);
        this.handler = handler;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.preview_image_dialog);
        AppUtils.setImmersiveWindow(getWindow());
        this.photoView = (PhotoView) findViewById(R.id.preview_img);
        this.photoView.zoomEnabled = true;
        this.photoView.setOnClickListener(new DialogClickListener(this, 0));
        this.progressView = (CircularProgressView) findViewById(R.id.loading_progress);
        this.progressView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.download_img);
        this.screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        this.gifView = (ImageView) findViewById(R.id.button_close);
        this.gifView.setOnClickListener(new DialogClickListener(this, 1));
        // A long press opens the small save dialog, whose save action is MultiClickListener case
        // 27.
        this.photoView.setOnLongClickListener(new CommentLongClickListener(4, this));
        String url = this.url;
        if (url != null) {
            this.currentUrl = url;
            // The cache name is the MD5 of the URL plus .gif, so one URL always maps to one file,
            // and a second open of the same .gif writes to the same path.
            if (this.currentUrl.endsWith(".gif")) {
                NetworkHelper.createHttpUtils().download(this.currentUrl, MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(this.currentUrl) + ".gif", new DownloadCallback(5, this));
            } else {
                Message message = new Message();
                message.what = 111;
                this.handler.sendMessage(message);
            }
        }
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(this.gifView, true);
        photoViewAttacher.update();
        photoViewAttacher.setOnPhotoTapListener(new DialogTapCallbacks(this));
        photoViewAttacher.setOnViewTapListener(new DialogTapCallbacks(this));
        imageView.setOnClickListener(new DialogClickListener(this, 2));
    }
}

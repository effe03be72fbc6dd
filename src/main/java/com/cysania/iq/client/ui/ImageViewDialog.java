/*
 * Shows one question image in a title-less dialog, either as an animated GIF read from a file or
 * as a supplied bitmap, with pinch-zoom from PhotoViewAttacher. Taps on the photo or elsewhere in
 * the view close the dialog through DismissTapListener. The save button and a long press go to
 * listeners built with this dialog and action codes 25 and 2. downloadImage saves the image at the
 * stored URL into the picture directory.
 */
package com.cysania.iq.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.cysania.iq.client.R;
import net.ellazo.ApiClient;
import app.ui.ViewActionClickListener;
import images.ImageDownloadCallback;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import util.AppUtils;

import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class ImageViewDialog extends Dialog {
    public final BitmapDrawable bitmap;
    /**
     * When true, onCreate reads the image from file and ignores bitmap; when false, it shows
     * bitmap and does not read file.
     */
    public final boolean isGif;
    public final File file;
    public final Context context;
    public final String url;

    public ImageViewDialog(Context context, BitmapDrawable bitmap, boolean isGIf, String url, File file) {
        super(context, R.style.ImageViewDialogStyle);
        this.context = context;
        this.bitmap = bitmap;
        this.isGif = isGIf;
        this.file = file;
        this.url = url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_question_image);
        AppUtils.setImmersiveWindow(getWindow());

        ImageView contentImage = (ImageView) this.findViewById(R.id.iv_ques_pic);
        ImageView saveAction = (ImageView) this.findViewById(R.id.iv_save_ques);

        // If the GIF file cannot be read, onCreate returns here. The save button and the tap and
        // long-press handlers are then never attached.
        if (isGif) {
            try {
                GifDrawable gifFromFile = new GifDrawable(file);
                contentImage.setImageDrawable(gifFromFile);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            // A null bitmap leaves the image view empty but still wires the save and close handling.
            if (bitmap != null) {
                contentImage.setImageDrawable(bitmap);
            }
        }

        saveAction.setOnClickListener(new ViewActionClickListener(25, this));
        // Created only after the drawable is set; update() makes the attacher pick up the image
        // view's current drawable.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(contentImage, true);
        photoViewAttacher.update();
        photoViewAttacher.setOnPhotoTapListener(new DismissTapListener(this));
        photoViewAttacher.setOnViewTapListener(new DismissTapListener(this));
        photoViewAttacher.setOnLongClickListener(new CommentLongClickListener(2, this));
    }

    public final void downloadImage() {
        HttpUtils httpUtils = ApiClient.httpUtils;
        String preferUrl = ImageUrlHelper.normalizeUrl(url);
        // Keeps the leading slash, so ".../x/pic.png" gives "/pic.png", which is appended after
        // another "/".
        String filename = preferUrl.substring(preferUrl.lastIndexOf("/"));
        File dir = MediaFileUtils.getPictureDir();
        String targetPath = dir.getAbsolutePath() + "/" + filename;
        // Unlike the download in the answer dialog listener, this request goes to the normalized
        // URL itself rather than a converted original URL.
        ApiClient.createHttpUtils().download(preferUrl, targetPath, new ImageDownloadCallback(1));

    }
}

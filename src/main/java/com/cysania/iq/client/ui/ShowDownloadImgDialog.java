/*
 * Shows an image the caller has already obtained: a GIF decoded from imgFile when isGif is set,
 * otherwise the given Drawable. Taps on or around the image close the dialog. The save button and
 * the long-press confirmation both call downLoadImg, which passes imgUrl to AllRequestUtils.Down.
 */
package com.cysania.iq.client.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.log.L;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowDownloadImgDialog extends Dialog {

    private Context context;
    private boolean isGif;
    private Drawable drawable;
    private File imgFile;
    private String imgUrl;

    /**
     * For a GIF, imgFile must be a decodable GIF file and drawable is ignored; otherwise imgFile
     * is unused. imgUrl is only used for saving.
     */
    public ShowDownloadImgDialog(Context context, Drawable drawable, boolean isGif, String imgUrl, File imgFile) {
        super(context, R.style.ImageViewDialogStyle);
        this.context = context;
        this.drawable = drawable;
        this.isGif = isGif;
        this.imgFile = imgFile;
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_download_img);

        ImageView image = (ImageView) findViewById(R.id.iv_ques_pic);
        final ImageView ivSave = (ImageView) findViewById(R.id.iv_save_ques);

        if (isGif) {
            L.v("GIF加载成功8");

            GifDrawable gifDrawable = null;
            try {
                // If decoding fails, onCreate returns here, before any of the listeners below are
                // attached.
                gifDrawable = new GifDrawable(imgFile);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            image.setImageDrawable(gifDrawable);
        } else {
            // A null drawable leaves the image as the layout defines it.
            if (drawable != null)
                image.setImageDrawable(drawable);
        }

        ivSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downLoadImg();
            }
        });
        // Makes the image zoomable; taps on the picture or the surrounding view both dismiss the
        // dialog.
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
        // Returning true consumes the long press. The custom layout is placed in the window after
        // show(), so it replaces the AlertDialog's default content.
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                L.v("OnLongClickListener...");

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                View view = View.inflate(context,
                        R.layout.dialog_save_pic, null);
                TextView tvSave = (TextView) view
                        .findViewById(R.id.tv_save_pic);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setContentView(view);

                dialog.setCanceledOnTouchOutside(true);

                tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoadImg();
                        dialog.dismiss();
                    }
                });

                return true;
            }
        });
    }

    /**
     * Saves from imgUrl, not from the local imgFile or drawable.
     */
    protected void downLoadImg() {
        AllRequestUtils.Down(imgUrl);
    }


}

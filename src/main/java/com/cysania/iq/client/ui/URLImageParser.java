/*
 * Supplies images for Html.fromHtml. getDrawable returns an empty URLDrawable at once and asks
 * Universal Image Loader to fetch the image. When loading completes, the callback stores the
 * bitmap and sizes the drawable to it. It then re-sets the TextView's text so the text is laid out
 * and drawn again with the image.
 */
package com.cysania.iq.client.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 支持Html图片的网络显示使用
public class URLImageParser implements Html.ImageGetter {
    Context ctx;
    TextView mTextView;

    public URLImageParser(TextView t, Context c) {
        mTextView = t;
        ctx = c;
    }

    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();

        String codeString = "http:"+source;
        Log.d("ChapterActivity", codeString);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared singleton is initialized with a default configuration from ctx before any
        // load; loadImage needs it initialized.
        imageLoader.init(ImageLoaderConfiguration.createDefault(ctx));

        imageLoader.loadImage(codeString, new SimpleImageLoadingListener() {
            @SuppressLint("NewApi")
            @Override
            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                urlDrawable.bitmap = loadedImage;
                // Bounds equal the bitmap's pixel size, so the image span reserves that area on
                // the next layout.
                urlDrawable.setBounds(0, 0, loadedImage.getWidth(),
                        loadedImage.getHeight());
                mTextView.invalidate();
                mTextView.setText(mTextView.getText()); // 重新设置文本以刷新已加载的图片
            }
        });

        // Returned before the download finishes; it stays empty until onLoadingComplete fills it.
        return urlDrawable;
    }
}

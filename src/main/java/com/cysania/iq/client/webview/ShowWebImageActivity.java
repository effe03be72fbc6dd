/*
 * Shows one web image full screen in a zoomable view, with its URL as the title. The activity's
 * lifecycle hooks set things up in two steps. initView reads the "image" extra and finds the title
 * and image views. initData then resolves the URL and loads the bitmap asynchronously into the
 * ZoomableImageView. initData relies on imageUrl and imageView being set, so it must run after
 * initView.
 */
package com.cysania.iq.client.webview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;

import com.cysania.iq.client.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import image.ImageUrlHelper;

/**
 * 显示大图
 *
 * @see ZoomableImageView
 */
public class ShowWebImageActivity extends BaseActivity {

  public String imageUrl = null;
  public ZoomableImageView imageView = null;

  /**
   * Left empty because the intent extra is read in initView instead.
   */
  @Override
  public final void readIntent() {
  }

  @Override
  public final void initData() {
    BitmapUtils imageLoader = BitmapHelper.getBitmapUtils();
    // imageUrl comes from initView and may be null when the intent has no "image" extra.
    String url = ImageUrlHelper.getImageUrl(imageUrl);
    // ZoomableImageView draws only a bitmap given to setImageBitmap; the loading picture set as its background goes.
    imageLoader.display(imageView, url, new BitmapLoadCallBack<ZoomableImageView>() {
      @Override
      public void onLoadCompleted(ZoomableImageView view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // Clearing the background first means the loaded bitmap is not drawn over the placeholder.
        view.setBackground(null);
        view.setImageBitmap(bitmap);
      }

      @Override
      public void onLoadFailed(ZoomableImageView view, String uri, Drawable drawable) {
      }
    });
  }

  @Override
  public final void initView() {
    setContentView(R.layout.activity_iq_chat_webimage);
    // Read here rather than in readIntent, so it is ready before initData uses it.
    imageUrl = getIntent().getStringExtra("image");
    TextView textView = (TextView) findViewById(R.id.title);
    textView.setText(imageUrl);

    imageView = (ZoomableImageView) findViewById(R.id.image);
  }

}

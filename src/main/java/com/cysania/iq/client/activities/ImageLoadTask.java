package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.util.Random;

import app.net.NetworkHelper;

/**
 * Loads a new captcha picture into an image view (mode 0). It fetches with the session's HTTP
 * client, so the server ties the captcha to this session; it must run off the main thread, and
 * the picture is set on the view's own thread. A failed load leaves the old picture.
 */
public final class ImageLoadTask implements Runnable {

    public final ImageView imageView;
    public final int mode;

    public ImageLoadTask(ImageView imageView, int mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            String url = "https://www.quizsite.example/utility/captcha?p=1&code=" + new Random().nextInt(1000);
            HttpResponse response = NetworkHelper.createHttpUtils().getHttpClient().execute(new HttpGet(url));
            try {
                if (response.getStatusLine().getStatusCode() == 200) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());
                    if (bitmap != null) {
                        imageView.post(() -> imageView.setImageBitmap(bitmap));
                    }
                }
            } finally {
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

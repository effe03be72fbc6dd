// Stand-in for android-smart-image-view (com.loopj.android.image, not served by any registry):
// an ImageView whose setImageUrl fetches the image on a worker thread and shows it on the main
// thread. If another URL was set in the meantime, the older image is dropped.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {

    private static final ExecutorService FETCHER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "SmartImageView");
        thread.setDaemon(true);
        return thread;
    });

    private volatile String currentUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every call downloads the image again, since this stub keeps no memory or disk cache. The
     * library's WebImage caches fetched bitmaps, so a URL shown before is taken from that cache
     * instead.
     */
    public void setImageUrl(final String url) {
        currentUrl = url;
        if (url == null || url.length() == 0) {
            return;
        }
        FETCHER.execute(() -> {
            final Bitmap bitmap = fetch(url);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(currentUrl)) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            try {
                if (connection.getResponseCode() >= 300) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Downloads an image over HTTP and decodes it into a Bitmap. It returns null for an empty URL, for
 * any exception on the way, or when the decoder cannot read the data.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from its URL (for push notifications); null when there is no URL or it fails.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static Bitmap load(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A 15-second limit on connecting and on each read stops a slow host from blocking the
            // caller indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A malformed URL, an error status that makes getInputStream throw, or an I/O failure
            // all end up here as null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

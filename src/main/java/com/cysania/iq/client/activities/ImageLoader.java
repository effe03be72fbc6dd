package com.cysania.iq.client.activities;

import android.widget.ImageView;

import com.cysania.iq.client.utils.BitmapHelper;

/**
 * Loads a picture by URL into an ImageView with the app's default xUtils BitmapUtils (its loading
 * and failure placeholders, its disk cache).
 */
final class ImageLoader {

    private ImageLoader() {
    }

    static void display(ImageView imageView, String url) {
        BitmapHelper.getBitmapUtilsDefault().display(imageView, url);
    }
}

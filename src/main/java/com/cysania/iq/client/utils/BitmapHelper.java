/*
 * Lazily builds two shared xUtils BitmapUtils loaders. Both cache into the icon directory with
 * disk caching on, and they differ only in the placeholder shown while loading and after a
 * failure: a square image for general pictures and a default portrait for avatars.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.R;
import com.lidroid.xutils.BitmapUtils;

public class BitmapHelper {

    private static BitmapUtils bitmapUtilsDefault;

	private static BitmapUtils bitmapUtilsPortrait;

    private BitmapHelper() {
    }

    public static BitmapUtils getBitmapUtilsDefault() {
        // Built on the first call and reused by every later call; 0.5f is passed to BitmapUtils as
        // its memory-cache fraction.
        if (bitmapUtilsDefault == null) {
            bitmapUtilsDefault = new BitmapUtils(UIUtils.getContext(), FileUtils.getIconDir().getAbsolutePath()
					, 0.5f);
            bitmapUtilsDefault.configDiskCacheEnabled(true);
            bitmapUtilsDefault.configDefaultLoadingImage(R.drawable.img_loading_square);
            bitmapUtilsDefault.configDefaultLoadFailedImage(R.drawable.img_loading_square);
        }
        return bitmapUtilsDefault;
    }

	public static BitmapUtils getBitmapUtilsPortrait() {
		// Same setup as the default loader, but with the portrait placeholder for both loading and
		// failure.
		if (bitmapUtilsPortrait == null) {
			bitmapUtilsPortrait = new BitmapUtils(UIUtils.getContext(), FileUtils.getIconDir().getAbsolutePath()
					, 0.5f);
			bitmapUtilsPortrait.configDiskCacheEnabled(true);
			bitmapUtilsPortrait.configDefaultLoadingImage(R.drawable.portrait_default);
			bitmapUtilsPortrait.configDefaultLoadFailedImage(R.drawable.portrait_default);
		}
		return bitmapUtilsPortrait;
	}
}

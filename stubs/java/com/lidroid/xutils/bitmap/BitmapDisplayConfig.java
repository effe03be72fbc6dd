// Stand-in for xUtils 2 (not served by any registry): BitmapDisplayConfig, the display settings
// BitmapUtils passes to a BitmapLoadCallBack. Callers only pass it along, so it holds nothing.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}

/*
 * Callback interface whose one method reports that an image was touched.
 */
package com.cysania.iq.client;

public interface OnImageTouchedListener {
	public void onImageTouched();
}

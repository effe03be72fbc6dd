/*
 * praise receives the dialog's own icon and count views, so the implementer can change them in
 * place.
 */
package com.cysania.iq.client.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 大图对话框里的点赞和分享按钮
 */
public interface ZoomImgDialog {

	void praise(ImageView praiseIcon, TextView praiseNum);

	void share();
}

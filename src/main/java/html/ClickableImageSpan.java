package html;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cysania.iq.client.webview.ShowWebImageActivity;

/**
 * Lies over an image of a chat message: a tap opens the image (its source url) full screen.
 */
public final class ClickableImageSpan extends ClickableSpan {
	public final Drawable drawable;
	public final Activity activity;
	public final String source;

	public ClickableImageSpan(Drawable drawable, Activity activity, String source) {
		this.drawable = drawable;
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void onClick(View widget) {
		if (activity == null || TextUtils.isEmpty(source)) {
			return;
		}
		Intent intent = new Intent(activity, ShowWebImageActivity.class);
		intent.putExtra("image", source);
		activity.startActivity(intent);
	}
}

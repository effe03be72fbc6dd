package com.cysania.iq.client.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import html.ClickableImageSpan;

/**
 * Makes the images shown in a TextView tappable: each loaded image gets a span that opens it full
 * screen, in place of any link spans lying over it.
 */
public final class ZoomInImgUtils {

	private ZoomInImgUtils() {
	}

	public static void zoomIn(Context context, TextView textView) {
		zoomInDrawable(context, textView);
	}

	public static void zoomInDrawable(Context context, TextView textView) {
		CharSequence text = textView.getText();
		if (!(text instanceof Spannable) || !(context instanceof Activity)) {
			return;
		}
		Spannable sp = (Spannable) text;
		for (ImageSpan span : sp.getSpans(0, text.length(), ImageSpan.class)) {
			if (span.getDrawable() == null) {
				continue;
			}
			int start = sp.getSpanStart(span);
			int end = sp.getSpanEnd(span);
			for (ClickableSpan old : sp.getSpans(start, end, ClickableSpan.class)) {
				sp.removeSpan(old);
			}
			sp.setSpan(new ClickableImageSpan(span.getDrawable(), (Activity) context, span.getSource()),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}

/*
 * Supplies drawables for Html image tags in NewWriteComment, with the behaviour chosen by type: 0
 * decodes a picked image from a content Uri at its own size, 1 loads a bundled emotion image from
 * assets scaled to 40dp wide, and any other type draws nothing but queues the image's local file
 * path for upload. Failures are printed and give a null drawable instead of throwing.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import java.io.InputStream;
import app.util3.CommonUtil;

public final class HtmlImageGetter implements Html.ImageGetter {

    public final int type;
    public final NewWriteComment comment;

    public HtmlImageGetter(NewWriteComment newWriteComment, int i) {
        this.type = i;
        this.comment = newWriteComment;
    }

    @Override
    public final Drawable getDrawable(String str) {
        BitmapDrawable bitmapDrawable;
        Bitmap sampledBitmap;
        BitmapDrawable resultDrawable = null;
        switch (this.type) {
            case 0:
                try {
                    Uri uri = Uri.parse(str);
                    // Decoding goes through NewWriteComment's sampled decode with its content
                    // resolver; any exception leaves the drawable null, and the bounds step is
                    // then skipped.
                    sampledBitmap = NewWriteComment.decodeSampledBitmap(this.comment, this.comment.contentResolver, uri);
                    bitmapDrawable = new BitmapDrawable(sampledBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmapDrawable = null;
                }
                if (bitmapDrawable != null) {
                    // A drawable's bounds start empty, so without this step the image would take
                    // no space; the intrinsic size is applied.
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                }
                return bitmapDrawable;
            case 1:
                try {
                    // The emotion image is loaded from assets by the path after the emotion folder prefix
                    InputStream input = this.comment.getAssets().open(str.substring("//static.emotes.example/js/ueditor/dialogs/emotion/".length()));
                    Bitmap emotionBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    BitmapDrawable emotionDrawable = new BitmapDrawable(emotionBitmap);
                    int i = NewWriteComment.zero;
                    int intrinsicWidth = emotionDrawable.getIntrinsicWidth();
                    int intrinsicHeight = emotionDrawable.getIntrinsicHeight();
                    float height = (float) intrinsicHeight;
                    float width = (float) intrinsicWidth;
                    float ratio = height / width;
                    if (intrinsicWidth > intrinsicHeight) {
                        intrinsicWidth = CommonUtil.dpToPx(40.0f);
                    } else {
                        intrinsicWidth = CommonUtil.dpToPx(40.0f);
                    }
                    // The height keeps the source aspect ratio: a 60 by 30 image gives ratio 0.5,
                    // so it is drawn dpToPx(40) pixels wide and half that high.
                    Rect rect = new Rect(0, 0, intrinsicWidth, (int) (((float) intrinsicWidth) * ratio));
                    emotionDrawable.setBounds(rect);
                    resultDrawable = emotionDrawable;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resultDrawable;
            default:
                try {
                    // The map turns the image source into a local file path; a source with no
                    // entry is not queued, and null is returned either way.
                    String path = (String) this.comment.uriToPathMap.get(str);
                    if (path != null) {
                        this.comment.pendingUploads.add(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }
}

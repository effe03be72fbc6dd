package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ActionRunnable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.media.MediaFileUtils;
import app.util3.CommonUtil;
import images.ImageHolder;

/**
 * Gives the pictures of an html text shown in a TextView. Emotion icons come from the assets at
 * 40dp wide; other pictures are as wide as the given width, height by their aspect ratio. A
 * network picture is read from the disk cache (md5 of its URL + ".jpg"), else it is downloaded
 * on a background thread (ActionRunnable 1) while a loading picture holds its place; when it
 * arrives, handler (if any) gets the html again (what 0, 1 or 2, see ActionRunnable), or else
 * the text is set again (DeferredAction 16).
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private static final String EMOTION_PATH = "/js/ueditor/dialogs/emotion/";
    private static final String BANNER_PATH = "/images/banner/";

    public final TextView view;
    public final TextView textView;
    /** The html being shown, sent back to handler once a picture has arrived. */
    public final String text;
    public final Handler handler;
    /** The width pictures are shown at. */
    public final int placeholder;
    /** The width the next measureBounds fits a picture to. */
    public int result;

    public HtmlImageGetter(TextView textView, int width) {
        this(textView, width, null, null);
    }

    public HtmlImageGetter(Context context, TextView textView) {
        this(textView, context.getResources().getDisplayMetrics().widthPixels, null, null);
    }

    public HtmlImageGetter(TextView textView, int width, String text, Handler handler) {
        this.view = textView;
        this.textView = textView;
        this.placeholder = width;
        this.result = width;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source == null) {
            return null;
        }
        Context context = view.getContext();
        int emotion = source.indexOf(EMOTION_PATH);
        int banner = source.indexOf(BANNER_PATH);
        if (emotion >= 0 || banner >= 0) {
            // pictures the app ships in its assets
            String asset = emotion >= 0 ? source.substring(emotion + EMOTION_PATH.length())
                    : source.substring(source.lastIndexOf('/') + 1);
            Bitmap bitmap = null;
            try (InputStream in = context.getAssets().open(asset)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            result = emotion >= 0 ? CommonUtil.dpToPx(40.0f) : placeholder;
            drawable.setBounds(fitBounds(measureBounds(drawable)));
            return drawable;
        }
        String url = ImageUrlHelper.resolveUrl(source);
        File cached = new File(cacheDir(), CommonUtil.md5(url).concat(".jpg"));
        result = placeholder;
        if (cached.exists() && cached.length() > 0) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                    BitmapFactory.decodeFile(cached.getAbsolutePath()));
            drawable.setBounds(fitBounds(measureBounds(drawable)));
            return drawable;
        }
        ImageHolder holder = new ImageHolder();
        Drawable loading = context.getResources().getDrawable(R.drawable.img_loading);
        Rect bounds = fitBounds(measureBounds(loading));
        loading.setBounds(bounds);
        holder.setBounds(bounds);
        holder.drawable = loading;
        new Thread(new ActionRunnable(this, url, holder, 1)).start();
        return holder;
    }

    /** Width and height of the drawable fitted to the width in result, keeping its aspect ratio. */
    public int[] measureBounds(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return new int[]{result, result};
        }
        return new int[]{result, (int) ((float) height / width * result)};
    }

    public static Rect fitBounds(int[] size) {
        return new Rect(0, 0, size[0], size[1]);
    }

    private static File cacheDir() {
        return MediaFileUtils.getCacheSubDir("icon");
    }

    /** Keeps a downloaded picture in the disk cache under name. */
    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = cacheDir();
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dir, name)))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}

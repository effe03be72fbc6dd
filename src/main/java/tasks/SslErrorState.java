package tasks;

import android.util.Base64;

import com.cysania.iq.client.activities.WrongQuestionActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Background step of the feedback form when a picture is attached (code 3): reads the cropped
 * JPEG the screen saved at picPath and sends the form with the picture as Base64 text, back on
 * the main thread. When the file cannot be read the screen's imageTooLarge flag is set and the
 * form goes without the picture.
 */
public final class SslErrorState implements Runnable {
    public final WrongQuestionActivity activity;
    public final String content;
    public final String note;
    public final int code;

    public SslErrorState(WrongQuestionActivity activity, String content, String note, int code) {
        this.activity = activity;
        this.content = content;
        this.note = note;
        this.code = code;
    }

    @Override
    public final void run() {
        String pic = null;
        try {
            File file = new File(activity.picPath);
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            }
            pic = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            activity.imageTooLarge = true;
        }
        final String path = pic;
        activity.runOnUiThread(() -> activity.submitFeedback(content, note, path != null, path == null ? "" : path));
    }
}

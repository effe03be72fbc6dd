/*
 * Image tap handler. Mode 0 hands a new ImageLoadTask for the image view to the shared
 * TrackerBuilder from ClientHolder; any other mode calls toggleFavorite on AnswerQuestionActivity
 * with that view.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.ImageLoadTask;

import java.lang.ref.SoftReference;

public final class ImageClickListener implements View.OnClickListener {
    public final int mode;
    public final SoftReference activityRef;
    public final ImageView imageView;

    public ImageClickListener(SoftReference reference, ImageView imageView, int mode) {
        this.mode = mode;
        this.activityRef = reference;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // getClient builds the shared TrackerBuilder on first use, so no setup is needed
                // before the first tap.
                ClientHolder.INSTANCE.getClient().execute(new ImageLoadTask(imageView, 0));
                break;
            default:
                ((AnswerQuestionActivity) activityRef.get()).toggleFavorite(imageView);
        }
    }
}

package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;
import com.cysania.iq.client.ui.LinkImagePreviewDialog;
import com.cysania.iq.client.ui.TaskRunnable;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import app.base.ImageSaver;

/**
 * Shows a picture that BitmapUtils has loaded; kind tells what dialog holds (the screen or dialog
 * that asked for the picture).
 * <ul>
 * <li>0 to 5: a question or topic picture of AnswerMatchActivity, AnswerQuestionActivity,
 * AnswerQuizActivity, AnswerTopicActivity, OTFAnsQuesActivity, SeeQuizAnsActivity: the picture goes
 * into the view.</li>
 * <li>6, 7, 8: ImagePreviewDialog, QuestionImagePreviewDialog, TopicImagePreviewDialog (UiDispatchTask 27, 28
 * and its default kind).</li>
 * <li>9: LinkImagePreviewDialog (TaskRunnable 0).</li>
 * <li>10: a page of the picture browser (ImageSaver).</li>
 * </ul>
 */
public final class ImageLoadCallback extends BitmapLoadCallBack<View> {

    /** Kind of the UiDispatchTask for TopicImagePreviewDialog: none of its listed kinds. */
    private static final int PREVIEW3_TASK = 99;

    public final int kind;
    public final Object dialog;

    public ImageLoadCallback(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                BitmapLoadFrom from) {
        switch (kind) {
            case 6:
                container.post(new UiDispatchTask(27, this, bitmap));
                break;
            case 7:
                container.post(new UiDispatchTask(28, this, bitmap));
                break;
            case 8:
                container.post(new UiDispatchTask(PREVIEW3_TASK, this, bitmap));
                break;
            case 9:
                container.post(new TaskRunnable(0, this, bitmap));
                break;
            case 10: {
                ImageSaver saver = (ImageSaver) dialog;
                saver.photoView.setImageBitmap(bitmap);
                saver.progressView.setVisibility(View.GONE);
                break;
            }
            default:
                ((ImageView) container).setImageBitmap(bitmap);
                break;
        }
    }

    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        if (drawable != null) {
            ((ImageView) container).setImageDrawable(drawable);
        }
        // the spinner of a preview stops once the picture cannot be had
        switch (kind) {
            case 6:
                ((ImagePreviewDialog) dialog).progressView.setVisibility(View.GONE);
                break;
            case 7:
                ((QuestionImagePreviewDialog) dialog).progressView.setVisibility(View.GONE);
                break;
            case 8:
                ((TopicImagePreviewDialog) dialog).progressView.setVisibility(View.GONE);
                break;
            case 9:
                ((LinkImagePreviewDialog) dialog).progressView.setVisibility(View.GONE);
                break;
            case 10:
                ((ImageSaver) dialog).progressView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}

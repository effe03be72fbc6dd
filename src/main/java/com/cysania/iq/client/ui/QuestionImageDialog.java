/*
 * Full-screen dialog that shows a question's picture, either a bitmap or a GIF file, with praise,
 * share and save buttons and pinch zoom. onCreate picks the image source by imageType and colours
 * the praise icon and count from the question's praise state and the night-mode preference. It
 * then attaches listeners that all require the activity to be an AnswerQuestionActivity. A tap
 * anywhere dismisses, and a long press offers saving. When a GIF dialog stops, onStop re-measures
 * the cached GIF and posts it into the activity's thumbnail view.
 */
package com.cysania.iq.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.UiDispatchTask;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionInfo;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import util.AppUtils;
import app.ui.ClickHandler;
import app.media.MediaFileUtils;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import toast.ToastUtil;
import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class QuestionImageDialog extends Dialog {
    public File gifFile;
    public QuestionInfo question;
    public String imageType;
    public BaseActivity activity;
    /**
     * The constructors do not set this; when imageType is isNotGif and it is null, the image view
     * stays empty.
     */
    public Bitmap bitmap;

    public QuestionImageDialog(BaseActivity activity, File gifFile, QuestionInfo question, String imageType) {
        super(activity, R.style.ImageViewDialogStyle);
        this.activity = activity;
        this.gifFile = gifFile;
        this.question = question;
        this.imageType = imageType;
    }

    /**
     * Sets none of the fields. onCreate dereferences imageType, question and activity, so they
     * must be assigned before the dialog is shown.
     */
    public QuestionImageDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_question_image2);
        AppUtils.setImmersiveWindow(getWindow());
        ImageView imageView = (ImageView) findViewById(R.id.iv_ques_pic);
        ImageView praiseIcon = (ImageView) findViewById(R.id.iv_praise_ques);
        ImageView shareIcon = (ImageView) findViewById(R.id.iv_share_ques);
        ImageView saveIcon = (ImageView) findViewById(R.id.iv_save_ques);
        TextView praiseNumText = (TextView) findViewById(R.id.tv_praise_num);
        // Any imageType other than isNotGif, compared case-insensitively, is treated as a GIF,
        // whereas onStop matches isGif exactly.
        if (this.imageType.equalsIgnoreCase("isNotGif")) {
            if (this.bitmap != null) {
                imageView.setImageBitmap(this.bitmap);
            }
        } else {
            GifDrawable gifDrawable;
            try {
                gifDrawable = new GifDrawable(this.gifFile);
                imageView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here leaves the dialog without praise state, button listeners or tap
                // handling.
                return;
            }
        }
        String isPraise = this.question.getIsPraise();
        this.question.getIsFavorite();
        // "0" means not yet praised, so night mode picks the dark icon. Any other value, null
        // included, shows the pressed icon.
        if ("0".equals(isPraise)) {
            if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                praiseIcon.setImageResource(R.drawable.icon_like_dark);
                androidx.fragment.app.a.u(BaseApplication.instance, R.color.p5_answer_done, praiseNumText);
            } else {
                praiseIcon.setImageResource(R.drawable.icon_like);
                androidx.fragment.app.a.u(BaseApplication.instance, R.color.white, praiseNumText);
            }
        } else {
            praiseIcon.setImageResource(R.drawable.icon_like_press);
            androidx.fragment.app.a.u(BaseApplication.instance, R.color.app_title, praiseNumText);
        }
        praiseNumText.setText(this.question.getPraise());
        AnswerQuestionActivity answerQuestionActivity = (AnswerQuestionActivity) this.activity;
        praiseIcon.setOnClickListener(new ClickHandler(this, answerQuestionActivity, praiseIcon, praiseNumText));
        // The share and save buttons differ only in type, 0 and 1.
        shareIcon.setOnClickListener(new AnswerDialogClickListener(this, answerQuestionActivity, 0));
        saveIcon.setOnClickListener(new AnswerDialogClickListener(this, answerQuestionActivity, 1));
        // update() runs after the drawable is set, so the attacher measures the current image.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView, true);
        photoViewAttacher.update();
        // One DismissCallback serves both taps on the photo and taps elsewhere in the view, so any
        // single tap closes the dialog.
        DismissCallback dismissCallback = new DismissCallback(this);
        photoViewAttacher.setOnPhotoTapListener(dismissCallback);
        photoViewAttacher.setOnViewTapListener(dismissCallback);
        photoViewAttacher.setOnLongClickListener(new LongClickDialogListener(this, answerQuestionActivity));
    }

    @Override
    public final void onStop() {
        // Runs only for the exact value isGif. It rebuilds the activity's thumbnail from the GIF
        // cached in the picture directory, named by the md5 of the activity's imageUrl.
        if (TextUtils.equals(this.imageType, "isGif")) {
            AnswerQuestionActivity answerQuestionActivity = (AnswerQuestionActivity) this.activity;
            File file = new File(MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(answerQuestionActivity.imageUrl) + ".gif");
            ImageView imageView = answerQuestionActivity.thumbImage;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = answerQuestionActivity.screenWidthPx;
            // Keeps the aspect ratio at screen width, rounded to the nearest pixel: on a 1080-px
            // screen a 480 x 360 GIF gives 1080 * 360 = 388800, / 480 = 810.0, + 0.5, truncated to
            // 810.
            layoutParams.height = (int) (((double) (answerQuestionActivity.screenWidthPx * outHeight)) * 1.0d);
            layoutParams.height = (int) (((double) layoutParams.height) / ((double) outWidth) + 0.5d);
            // 3 is RelativeLayout.BELOW, which places the thumbnail under the activity's content
            // text.
            layoutParams.addRule(3, answerQuestionActivity.contentText.getId());
            imageView.setLayoutParams(layoutParams);
            // 16 dp converted to pixels pads the left, top and right edges; the bottom stays 0.
            int padding = ToastUtil.dip2px(16.0f);
            imageView.setPadding(padding, padding, padding, 0);
            try {
                // The drawable reaches the activity through a post on the image view, so it runs
                // on the UI thread after the new layout params. If the GIF cannot be opened, the
                // new layout stays without a drawable.
                GifDrawable gifDrawable = new GifDrawable(file);
                imageView.post(new UiDispatchTask(1, answerQuestionActivity, gifDrawable));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

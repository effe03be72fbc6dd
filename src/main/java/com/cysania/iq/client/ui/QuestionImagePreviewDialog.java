/*
 * Full-screen preview of a question's picture, with praise, discussion and save buttons, shown
 * over an AnswerQuestionActivity. onCreate normalizes sourceUrl with ImageUrlHelper. It then
 * either downloads a .gif into the picture directory with a DownloadCallback of kind 3, or posts
 * message 111 to the kind-12 CountUpdater, which reaches this dialog through a WeakReference. The
 * views are public fields so the listeners given this dialog can use them. ActivityClickListener
 * passes praiseIcon and praiseText to the activity's toggleFavoriteLike, and
 * QuestionImagePreviewClickListener reads context and sourceUrl.
 */
package com.cysania.iq.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionInfo;
import com.viewpagerindicator.R;

import app.util3.CommonUtil;
import app.ui.CountUpdater;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import util.AppUtils;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class QuestionImagePreviewDialog extends Dialog {
    public final String sourceUrl;
    public String imageUrl;
    public final QuestionInfo questionInfo;

    public GifDrawable gifDrawable;
    public RelativeLayout.LayoutParams layoutParams;


    public ImageView contentImage, praiseIcon;
    public TextView praiseText;
    public PhotoView photoView;
    public CircularProgressView progressView;

    public int screenWidth, screenHeight;
    public final Context context;

    public final ImageView sourceView;
    public final CountUpdater handler;

    /**
     * context must be an AnswerQuestionActivity, since onCreate casts it to one. The save button
     * also casts it to Activity and BaseActivity when storage permission is missing below API 33.
     */
    public QuestionImagePreviewDialog(Context context, String url, QuestionInfo questionInfo, ImageView imageView) {
        super(context, R.style.ImageViewDialogStyle);
        CountUpdater dispatchHandler = new CountUpdater(12);
        dispatchHandler.target = new WeakReference<>(this);
        handler = dispatchHandler;
        this.context = context;
        sourceUrl = url;
        this.questionInfo = questionInfo;
        sourceView = imageView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_image_preview2);

        AppUtils.setImmersiveWindow(getWindow());

        screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();


        photoView = (PhotoView) this.findViewById(R.id.img);
        photoView.zoomEnabled = true;
        // A plain tap on the picture closes the preview. The long press below opens the save
        // dialog of MultiClickListener case 23.
        photoView.setOnClickListener(new QuestionImagePreviewClickListener(this, 0));

        photoView.setOnLongClickListener(new CommentLongClickListener(1, this));

        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setVisibility(View.VISIBLE);


        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();


        contentImage = (ImageView) this.findViewById(R.id.iv_ques_pic);
        praiseIcon = (ImageView) this.findViewById(R.id.iv_praise_ques);

        ImageView commentAction = (ImageView) this.findViewById(R.id.iv_share_ques);
        ImageView saveAction = (ImageView) this.findViewById(R.id.iv_save_ques);
        praiseText=((TextView)this.findViewById(R.id.tv_praise_num));

        // imageUrl is the normalized form used for the .gif test and for the cache name, while the
        // save button still downloads sourceUrl as given.
        imageUrl = ImageUrlHelper.normalizeUrl(sourceUrl);


        if (imageUrl.endsWith(".gif")) {
            // The fetched URL is toOriginalUrl(imageUrl), but the file name hashes imageUrl
            // itself, so the name follows the normalized URL rather than the one downloaded.
            NetworkHelper.createHttpUtils().download(ImageUrlHelper.toOriginalUrl(imageUrl),
                    MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(imageUrl) + ".gif",
                    new DownloadCallback(3, this));
        } else {
            Message message = new Message();
            message.what = 111;
            handler.sendMessage(message);
        }

        // With no questionInfo, the praise icon and count keep their layout defaults, and the
        // listeners below are still set.
        if (questionInfo != null) {
            // Only isPraise equal to "1" counts as praised, and any other value, null included,
            // takes the unpraised branch. There the toggleViewNight preference picks the dark or
            // plain icon, each paired with its own color resource for praiseText.
            if (!"1".equals(questionInfo.getIsPraise())) {
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    praiseIcon.setImageResource(R.drawable.icon_like_dark);
                    androidx.fragment.app.a.u(BaseApplication.instance, R.color.p5_answer_done, praiseText);
                } else {
                    praiseIcon.setImageResource(R.drawable.icon_like);
                    androidx.fragment.app.a.u(BaseApplication.instance, R.color.white, praiseText);
                }

            } else {
                praiseIcon.setImageResource(R.drawable.icon_like_press);
                androidx.fragment.app.a.u(BaseApplication.instance, R.color.app_title, praiseText);
            }
            praiseText.setText(questionInfo.getPraise());
        }

        AnswerQuestionActivity activity = ((AnswerQuestionActivity) context);
        // Kind 0 toggles the praise through the activity with flag 3. Kind 1 closes this dialog,
        // then opens the question's discussion.
        praiseIcon.setOnClickListener(new ActivityClickListener(this, activity, 0));
        commentAction.setOnClickListener(new ActivityClickListener(this, activity, 1));
        saveAction.setOnClickListener(new QuestionImagePreviewClickListener(this, 1));

        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(contentImage, true);
        photoViewAttacher.update();
        // Taps on the photo and taps on the surrounding view both close the preview.
        photoViewAttacher.setOnPhotoTapListener(new DialogTapDismiss(this));
        photoViewAttacher.setOnViewTapListener(new DialogTapDismiss(this));


    }

    @Override
    public final void onStop() {
        boolean isGif = TextUtils.equals(null, "isGif");
        if (isGif) {
            final TopicContentActivity activity = ((TopicContentActivity) context);
        }


    }
}

/*
 * Full-screen preview of a topic's picture, with praise, share and save buttons, shown over a
 * TopicContentActivity. The constructor only sets the theme. The caller fills the public fields
 * context, rawUrl and handler before the dialog is created, since onCreate reads them, while topic
 * may stay null. onCreate resolves rawUrl, then either downloads a .gif with a DownloadCallback of
 * kind 4 or posts message 111 to handler. The listeners receive this dialog or the activity and
 * reach the praise views and URLs through the public fields.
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

import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicMenuClickListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.TopicContentBean;
import com.viewpagerindicator.R;

import compat.ColorUtils;
import util.AppUtils;
import app.ui.CountUpdater;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import pl.droidsonroids.gif.GifDrawable;
import app.net2.HttpUtils2;
import image.ImageUrlHelper;
import app.util3.CommonUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class TopicImagePreviewDialog extends Dialog {
    public Context context;
    public CircularProgressView progressView;
    public PhotoView photoView;
    public int screenHeight;
    public int screenWidth;
    public GifDrawable gifDrawable;
    public RelativeLayout.LayoutParams layoutParams;
    public String imageUrl;
    public String rawUrl;
    public String cacheName;
    public ImageView imageView;
    public ImageView praiseIcon;
    public TextView praiseView;
    public TopicContentBean topic;
    public CountUpdater handler;
    // 点赞后的新数量，由 TopicContentCallback 写入后通知 handler 刷新
    public String delId;

    /**
     * No field is set here, so context stays null unless the caller assigns it.
     */
    public TopicImagePreviewDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_topic_image_preview);
        AppUtils.setImmersiveWindow(this.getWindow());
        this.photoView = findViewById(R.id.img);
        this.photoView.zoomEnabled = true;
        this.photoView.setOnClickListener(new ImageClickListener(this, 0));
        // A long press opens the small save dialog, whose save action is MultiClickListener case
        // 25.
        this.photoView.setOnLongClickListener(new CommentLongClickListener(3, this));
        this.progressView = findViewById(R.id.progress_view);
        this.progressView.setVisibility(View.VISIBLE);
        this.screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        this.imageView = findViewById(R.id.iv_ques_pic);
        this.praiseIcon = findViewById(R.id.iv_praise_ques);
        ImageView share = findViewById(R.id.iv_share_ques);
        ImageView saveIcon = findViewById(R.id.iv_save_ques);
        this.praiseView = findViewById(R.id.tv_praise_num);

        this.imageUrl = ImageUrlHelper.resolveUrl(this.rawUrl);
        if (this.imageUrl.endsWith(".gif")) {
            NetworkHelper.createHttpUtils().download(ImageUrlHelper.toDownloadUrl(
                    this.imageUrl),
                    MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(this.imageUrl) + ".gif",
                    new DownloadCallback(4, this));
        } else {
            Message msg = new Message();
            msg.what = 111;
            // handler has no default value, so it must be assigned before the dialog is shown for
            // this send to run.
            handler.sendMessage(msg);
        }
        if (topic != null) {
            // Only a getPraise() value of "1" counts as praised. Otherwise toggleViewNight picks
            // the dark or the plain icon, each with its own text color from ColorUtils.
            if ("1".equals(topic.getPraise())) {
                praiseIcon.setImageResource(R.drawable.icon_like_press);
                praiseView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
            } else if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                praiseIcon.setImageResource(R.drawable.icon_like_dark);
                praiseView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
            } else {
                praiseIcon.setImageResource(R.drawable.icon_like);
                praiseView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white));
            }
            // The count shown is getGt_like_num(), set whether or not the topic is praised.
            praiseView.setText(topic.getGt_like_num());
        }

        // The cast requires context to be a TopicContentActivity, and the praise and share actions
        // go through that activity.
        TopicContentActivity activity = (TopicContentActivity) context;
        praiseIcon.setOnClickListener(new TopicMenuClickListener(activity, 12));
        share.setOnClickListener(new MultiClickListener(26, this, activity));
        // The save icon uses type 1, which downloads the image, while the photo view's
        // type 0 closes the dialog.
        saveIcon.setOnClickListener(new ImageClickListener(this, 1));
        PhotoViewAttacher attacher = new PhotoViewAttacher(this.imageView, true);
        attacher.update();
        attacher.setOnPhotoTapListener(new TapDismissListener(this));
        attacher.setOnViewTapListener(new TapDismissListener(this));
    }

    @Override
    public final void onStop() {
        if (TextUtils.equals(null, "isGif")) {
            TopicContentActivity activity = (TopicContentActivity) this.context;
        }
    }

}

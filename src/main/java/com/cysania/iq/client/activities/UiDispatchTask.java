/*
 * Runs one job chosen by an integer kind against a target object and a payload, so many call sites
 * can share one Runnable class. Several kinds block on an upload, a payment call or an HTTP post.
 * The upload kinds then pass the outcome to a follow-up UiDispatchTask or to a status runnable on
 * the activity's UI thread. Each follow-up (kinds 20, 22, 24, 6 and 17) takes the first task as
 * its target and reaches the activity through target.target, so kinds must be paired exactly as
 * they are built here. The other kinds set images, text or chart data on views, with kind 15
 * filling the whole quiz result screen.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cysania.iq.client.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cysania.iq.client.domain.QuizRankBean;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;

import app.callbacks.ResultHandler;
import app.common.util.BitmapHelper;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import image.ImageUrlHelper;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import app.ui.BinderInterface;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Its three fields are final and set once, and all behaviour lives in run. Each case casts target
 * and payload to the types it expects, so a kind paired with the wrong objects fails only when run
 * executes, with a ClassCastException.
 */
public final class UiDispatchTask implements Runnable {

    /**
     * Selects the branch in run. Every value from 0 to 28 has its own case, and any value outside
     * that range falls to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on: an activity, a callback holding an activity or dialog,
     * or, for the follow-up kinds, the earlier UiDispatchTask whose own target is the activity.
     */
    public final Object target;
    /**
     * Data for the branch, such as a file path, an image URL, a Bitmap, a GifDrawable, a parsed
     * JSONObject or a span builder, depending on kind.
     */
    public final Object payload;

    /**
     * Stores the three values with no checks; the caller must pair kind, target and payload to
     * match the casts in run.
     */
    public UiDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * run does no thread switching for the view-only kinds, so those tasks must already be on the
     * UI thread. The upload kinds post their own UI work through runOnUiThread or
     * CommonUtil.runDelayed.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // First half of an upload chain. Status runnable 0 is posted before the upload, 1 when
            // the response is not JSON, and 2 when it is empty. Only state "success" posts kind
            // 20. Any other state posts status runnable 1.
            case 21: {
                // The target is the activity itself, and the payload is the local path of the
                // image to upload.
                WriteQuesChooseAndAnslysisActivity t = (WriteQuesChooseAndAnslysisActivity) this.target;
                t.runOnUiThread(new WriteQuesRunnable(this, 0));
                String path = (String) this.payload;
                // The second argument is the file name from File.getName. Kinds 7 and 18 take the
                // text after the last "/" instead, which gives the same name for an ordinary path.
                String response = NetworkHelper.uploadFile(path, new File(path).getName(), SessionHelper.getSession());
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject;
                    try {
                        // A parse failure posts status 1 and breaks out of the whole switch from
                        // inside the catch, so no later step of this case runs.
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        t.runOnUiThread(new WriteQuesRunnable(this, 1));
                        break;
                    }
                    String state = jsonObject.getString("state");
                    if ("success".equals(state)) {
                        String src = jsonObject.getString("url");
                        String host = AppConstants.tempFilePath;
                        // The server's relative "url" is appended to the upload base and passed to
                        // adjustThumbnailUrl with "small", so the editor gets the small variant
                        // rather than the raw upload.
                        String resultUrl = NetworkHelper.adjustThumbnailUrl("https://a.upload-host.example/upload/" + src, "small");
                        // The follow-up kind 20 receives this task as its target, which is how it
                        // finds the activity and its analysis editor.
                        CommonUtil.runDelayed(new UiDispatchTask(20, this, resultUrl), 0L);
                    } else {
                        t.runOnUiThread(new WriteQuesRunnable(this, 1));
                    }
                } else {
                    t.runOnUiThread(new WriteQuesRunnable(this, 2));
                }
                break;
            }
            case 22: {
                // The target is the kind-23 task, so the activity is one step further, at
                // target.target.
                WriteQuesContentActivity t = (WriteQuesContentActivity) ((UiDispatchTask) this.target).target;
                // The image is inserted at its URL, with the same literal second argument that
                // every insertImage call here uses.
                t.contentEditor.insertImage((String) this.payload, "unuseless");
                // DeferredAction 8 is posted only after the insert, so whatever it does on the UI
                // thread sees the image already in the editor.
                t.runOnUiThread(new DeferredAction(8, this));
                break;
            }
            case 23: {
                // Same upload flow as kind 21, but for the content editor: WriteQuesProgressTask
                // statuses 0, 1 and 2, and kind 22 on success.
                WriteQuesContentActivity t = (WriteQuesContentActivity) this.target;
                t.runOnUiThread(new WriteQuesProgressTask(this, 0));
                String path = (String) this.payload;
                // Runs after status 0 has been posted and returns only when the upload call
                // completes, so this task must not run on the UI thread.
                String response = NetworkHelper.uploadFile(path, new File(path).getName(), SessionHelper.getSession());
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        t.runOnUiThread(new WriteQuesProgressTask(this, 1));
                        break;
                    }
                    String state = jsonObject.getString("state");
                    if ("success".equals(state)) {
                        String src = jsonObject.getString("url");
                        String host = AppConstants.tempFilePath;
                        String resultUrl = NetworkHelper.adjustThumbnailUrl("https://a.upload-host.example/upload/" + src, "small");
                        // Kind 22 gets this task as its target and reaches
                        // WriteQuesContentActivity through it.
                        CommonUtil.runDelayed(new UiDispatchTask(22, this, resultUrl), 0L);
                    } else {
                        t.runOnUiThread(new WriteQuesProgressTask(this, 1));
                    }
                } else {
                    t.runOnUiThread(new WriteQuesProgressTask(this, 2));
                }
                break;
            }
            case 24: {
                // The target is the kind-25 task, so the discussion activity sits at
                // target.target.
                WriteQuestionDiscussActivity t = (WriteQuestionDiscussActivity) ((UiDispatchTask) this.target).target;
                t.answerEditor.insertImage((String) this.payload, "unuseless");
                // Posts DeferredAction 9 after the answer editor has the image.
                t.runOnUiThread(new DeferredAction(9, this));
                break;
            }
            case 25: {
                // Same upload flow as kinds 21 and 23, for the discussion answer editor:
                // WriteDiscussRunnable statuses, and kind 24 on success.
                WriteQuestionDiscussActivity t = (WriteQuestionDiscussActivity) this.target;
                t.runOnUiThread(new WriteDiscussRunnable(this, 0));
                String path = (String) this.payload;
                String response = NetworkHelper.uploadFile(path, new File(path).getName(), SessionHelper.getSession());
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        t.runOnUiThread(new WriteDiscussRunnable(this, 1));
                        break;
                    }
                    String state = jsonObject.getString("state");
                    if ("success".equals(state)) {
                        String src = jsonObject.getString("url");
                        String host = AppConstants.tempFilePath;
                        String resultUrl = NetworkHelper.adjustThumbnailUrl("https://a.upload-host.example/upload/" + src, "small");
                        // Kind 24 gets this task as its target, through which it finds the
                        // discussion activity.
                        CommonUtil.runDelayed(new UiDispatchTask(24, this, resultUrl), 0L);
                    } else {
                        t.runOnUiThread(new WriteDiscussRunnable(this, 1));
                    }
                } else {
                    t.runOnUiThread(new WriteDiscussRunnable(this, 2));
                }
                break;
            }
            // Unlike kinds 21, 23 and 25, the JSON "state" is never checked. Any parseable
            // response that has a "url" gets it inserted.
            case 7: {
                // The activity is held as a plain Activity, since only runOnUiThread is needed
                // here; kind 6 recasts it later.
                Activity activity = (EditTopicActivity) this.target;
                String path = (String) this.payload;
                // Everything after the last "/" names the upload. With no slash, lastIndexOf gives
                // -1 and the substring starts at 0, so the whole path is used. Example:
                // "/sdcard/pics/b.jpg" gives "b.jpg".
                String boundary = path.substring(path.lastIndexOf("/") + 1);
                String response = NetworkHelper.uploadFile(path, boundary, SessionHelper.getSession());
                if (TextUtils.isEmpty(response)) {
                    // An empty or null response shows toast 0, while a parse failure or a missing
                    // "url" both show toast 1.
                    activity.runOnUiThread(new EditTopicToastRunnable(this, 0));
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        activity.runOnUiThread(new EditTopicToastRunnable(this, 1));
                        break;
                    }
                    String src = jsonObject.getString("url");
                    if (src == null) {
                        activity.runOnUiThread(new EditTopicToastRunnable(this, 1));
                        break;
                    }
                    String host = AppConstants.tempFilePath;
                    String resultUrl = NetworkHelper.adjustThumbnailUrl("https://a.upload-host.example/upload/" + src, "small");
                    // Posted straight to the UI thread with this task as target; kind 6 reaches
                    // EditTopicActivity through it.
                    activity.runOnUiThread(new UiDispatchTask(6, this, resultUrl));
                }
                break;
            }
            case 0: {
                // Shows a downloaded GIF in the question image of the activity held by the
                // callback.
                MatchImageDownloadCallback callback = (MatchImageDownloadCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.questionImage.setImageDrawable(gifDrawable);
                break;
            }
            case 1: {
                // Here the target is the activity itself, not a callback wrapping it.
                AnswerQuestionActivity instance = (AnswerQuestionActivity) this.target;
                instance.thumbImage.setImageDrawable((GifDrawable) this.payload);
                break;
            }
            case 2: {
                // Sets the GIF on the thumbnail of the callback's activity.
                ImageDownloadCallback callback = (ImageDownloadCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.thumbImage.setImageDrawable(gifDrawable);
                break;
            }
            case 3: {
                // Sets the GIF on the activity's choose_small_iv view.
                QuizImageLoadCallback callback = (QuizImageLoadCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.choose_small_iv.setImageDrawable(gifDrawable);
                break;
            }
            case 4: {
                // Sets the GIF on the topic activity's image view.
                TopicImageCallback callback = (TopicImageCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.imageView.setImageDrawable(gifDrawable);
                break;
            }
            case 5: {
                // The target's field b must be a CheckEmailActivity, whose captcha view receives
                // the bitmap.
                androidx.activity.b_2 binding = (androidx.activity.b_2) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                ((CheckEmailActivity) binding.b).captchaImage.setImageBitmap(bitmap);
                break;
            }
            case 6: {
                // The target is the kind-7 task, and its target is the EditTopicActivity.
                UiDispatchTask self = (UiDispatchTask) this.target;
                String imageUrl = (String) this.payload;
                EditTopicActivity topicActivity = (EditTopicActivity) self.target;
                // Hides the loading view before inserting, so the indicator goes away even if the
                // insert fails.
                topicActivity.loadingView.setVisibility(View.GONE);
                ((EditTopicActivity) self.target).editor.insertImage(imageUrl, "unuseless");
                break;
            }
            case 26: {
                // Shows a captcha bitmap on the activity held by the captcha task.
                WrongQuestionCaptchaTask task = (WrongQuestionCaptchaTask) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                task.activity.captchaImage.setImageBitmap(bitmap);
                break;
            }
            case 27: {
                ImageLoadCallback callback = (ImageLoadCallback) this.target;
                // The progress view is hidden before any scaling, so it is gone even for very
                // large images.
                ImagePreviewDialog dialog = (ImagePreviewDialog) callback.dialog;
                dialog.progressView.setVisibility(View.GONE);
                Bitmap bitmap = (Bitmap) this.payload;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Downscale bitmaps that exceed the 4096px texture limit
                if (width > 4096 || height > 4096) {
                    Bitmap processed;
                    // The longer side sets the scale. Example: 8192×2048
                    // scales by 0.5 to 4096×1024.
                    if (width >= height) {
                        float scale = 4096.0F / width;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        // Filtered scaling keeps the aspect ratio. Example: 3000×5000 scales by
                        // 4096/5000 = 0.8192 to about 2458×4096. The payload bitmap itself is left
                        // unchanged.
                        processed = Bitmap.createBitmap((Bitmap) this.payload, 0, 0, width, height, matrix, true);
                    } else {
                        float scale = 4096.0F / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        processed = Bitmap.createBitmap((Bitmap) this.payload, 0, 0, width, height, matrix, true);
                    }
                    ((ImagePreviewDialog) callback.dialog).imageView.setImageBitmap(processed);
                } else {
                    ((ImagePreviewDialog) callback.dialog).imageView.setImageBitmap((Bitmap) this.payload);
                }
                break;
            }
            case 28: {
                ImageLoadCallback callback = (ImageLoadCallback) this.target;
                // Question image preview: the bitmap's height picks the scale type against the
                // dialog's screen height.
                QuestionImagePreviewDialog dialog = (QuestionImagePreviewDialog) callback.dialog;
                dialog.progressView.setVisibility(View.GONE);
                Bitmap bitmap = (Bitmap) this.payload;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // An image taller than the screen uses FIT_START so it aligns to the top.
                // Otherwise FIT_CENTER centres it. The bitmap's width plays no part.
                if (((QuestionImagePreviewDialog) callback.dialog).screenHeight < height) {
                    ((QuestionImagePreviewDialog) callback.dialog).photoView.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    ((QuestionImagePreviewDialog) callback.dialog).photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ((QuestionImagePreviewDialog) callback.dialog).photoView.setImageBitmap((Bitmap) this.payload);
                break;
            }
            case 18: {
                // Uploads a local image for TempActivity, then builds a span showing the local
                // file and carrying the server URL.
                TempActivity instance = (TempActivity) this.target;
                String uploadPath = (String) this.payload;
                String tag = uploadPath.substring(uploadPath.lastIndexOf("/") + 1);
                String response = NetworkHelper.uploadFile(uploadPath, tag, SessionHelper.getSession());
                if (TextUtils.isEmpty(response)) {
                    // An empty response shows error 0 and a parse failure shows error 1. A missing
                    // "url" is not checked, so the text "null" ends up in the span URL.
                    instance.runOnUiThread(new TempErrorTask(this, 0));
                } else {
                    JSONObject jSONObject;
                    try {
                        jSONObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        instance.runOnUiThread(new TempErrorTask(this, 1));
                        break;
                    }
                    String src = jSONObject.getString("url");
                    String host = AppConstants.tempFilePath;
                    // The URL has no scheme, starting with "//", and skips adjustThumbnailUrl,
                    // unlike the other upload kinds.
                    String url = "//a.upload-host.example/upload/" + src;
                    int unusedFlag = 0;
                    SpannableStringBuilder s = new SpannableStringBuilder();
                    try {
                        // The text "#[path]#" is the visible placeholder that the ImageSpan
                        // covers. The span range is the last Start.length() characters of the
                        // builder.
                        String Start = "#[" + uploadPath + "]#";
                        s.append(Start);
                        // The drawable comes from the local file, not from the uploaded copy.
                        // decodeFile returns null for an unreadable file.
                        Bitmap bitmap = BitmapFactory.decodeFile(uploadPath);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        // Drawn at twice the bitmap's intrinsic size. Example: 100×80 gives bounds
                        // of 200×160. A drawable with no bitmap reports a negative size, which the
                        // checks below clamp to 0.
                        int width = drawable.getIntrinsicWidth() * 2;
                        int height = drawable.getIntrinsicHeight() * 2;
                        if (width <= 0) {
                            width = 0;
                        }
                        if (height <= 0) {
                            height = 0;
                        }
                        drawable.setBounds(0, 0, width, height);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                        // edge of the placeholder does not join the image span.
                        s.setSpan(new ImageSpan(drawable, url), s.length() - Start.length(), s.length(), 33);
                    } catch (Exception e) {
                        // On failure the builder is still posted, holding whatever text had been
                        // appended before the exception.
                        e.printStackTrace();
                    }
                    // Kind 17 receives this task as its target to reach TempActivity.
                    instance.runOnUiThread(new UiDispatchTask(17, this, s));
                }
                break;
            }
            case 19: {
                MultiModeWebViewClient client = (MultiModeWebViewClient) this.target;
                String url = (String) this.payload;
                // Only stores the URL on the hosting WebViewActivity. Nothing here loads it.
                WebViewActivity webViewActivity = (WebViewActivity) client.host;
                webViewActivity.url = url;
                break;
            }
            case 8: {
                // Sets a loaded bitmap on the task's image view.
                ImageLoadTask task = (ImageLoadTask) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                task.imageView.setImageBitmap(bitmap);
                break;
            }
            case 9: {
                LoginActivity activity = (LoginActivity) this.target;
                // Fills the login email field with the payload text.
                String emailForDisplay = (String) this.payload;
                activity.emailInput.setText(emailForDisplay);
                break;
            }
            case 10: {
                BinderInterface taskRunnable = (BinderInterface) this.target;
                // The target's callbackArg must be an Intent with non-null data, whose URI string
                // becomes the image path.
                Intent intent = (Intent) taskRunnable.callbackArg;
                String imagePath = intent.getData().toString();
                String url = (String) this.payload;
                // Message what 1 carries both the local image path and the uploaded URL under the
                // keys "imagePath" and "imgurl".
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("imagePath", imagePath);
                bundle.putString("imgurl", url);
                message.setData(bundle);
                NewWriteComment commentActivity = (NewWriteComment) taskRunnable.target;
                commentActivity.handler.sendMessage(message);
                // Posts a b_2 of kind 17 for the activity after the message has been queued.
                commentActivity.runOnUiThread(new androidx.activity.b_2(17, commentActivity));
                break;
            }
            case 11: {
                OtfImageDownloadCallback callback = (OtfImageDownloadCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.imageView.setImageDrawable(gifDrawable);
                break;
            }
            case 12: {
                ResultHandler handler = (ResultHandler) this.target;
                String alipayInfo = (String) this.payload;
                // pay blocks until the payment flow returns its result string, so this case must
                // run off the UI thread.
                OrderActivty orderActivity = (OrderActivty) handler.target;
                String result = new PayTask(orderActivity).pay(alipayInfo, true);
                Message resultMsg = new Message();
                resultMsg.what = 1;
                // The raw result goes back as message obj with what 1, for the order activity's
                // handler to read.
                resultMsg.obj = result;
                ((OrderActivty) handler.target).handler.sendMessage(resultMsg);
                break;
            }
            case 13: {
                // Same as kind 8: sets a bitmap on the task's image view.
                ImageLoadTask task = (ImageLoadTask) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                task.imageView.setImageBitmap(bitmap);
                break;
            }
            case 14: {
                // A network failure is printed and shown to the user as a toast. Any other failure,
                // such as a cast error, is printed and dropped.
                try {
                    QuizResultActivity instance = (QuizResultActivity) this.target;
                    StringBuffer answers = (StringBuffer) this.payload;
                    // Sends the collected answers, as one string, to the activity's answerUrl.
                    QuizResultActivity.postWithCookie(instance, instance.answerUrl, answers.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtil.showToast(((Activity) this.target).getString(R.string.network_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                // Fills the result screen from the parsed JSON. It touches views throughout, so it
                // must run on the UI thread.
                QuizResultActivity activity = (QuizResultActivity) this.target;
                JSONObject quizResult = (JSONObject) this.payload;
                activity.progressView.setVisibility(View.GONE);
                activity.showAnswer = quizResult.getString("show_answer");
                // When "quiz" is absent, quizPic keeps its earlier value.
                JSONObject quizObj = quizResult.getJSONObject("quiz");
                if (quizObj != null) {
                    activity.quizPic = quizObj.getString("q_pic");
                }
                // Only the exact string "true" shows the submit layout. Any other value, null
                // included, hides it.
                if ((TextUtils.equals(activity.showAnswer, "true"))) {
                    activity.submitLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.submitLayout.setVisibility(View.GONE);
                }
                activity.scroll.setVisibility(View.VISIBLE);
                // The score stays a string, and the later Integer.valueOf calls throw
                // NumberFormatException if it is not an integer.
                String score = quizResult.getString("point");
                activity.scoreText.setText(score);
                if (activity.isTimeCount) {
                    String finish_time = quizResult.getString("finish_time");
                    activity.statusText.setText(finish_time);
                } else {
                    activity.statusText.setVisibility(View.GONE);
                }

                // Each rank entry is appended to whatever pendingAnswers already holds, and the
                // chart below is built from the whole list.
                JSONArray rankArray = quizResult.getJSONArray("quiz_rank");
                int size = rankArray.size();
                for (int i = 0; i < size; i++) {
                    String rankEntry = rankArray.getString(i);
                    QuizRankBean rankBean = JSON.parseObject(rankEntry, QuizRankBean.class);
                    activity.pendingAnswers.add(rankBean);

                    String maxPoint = rankBean.getQr_max_point();
                    // Ranges are inclusive at both ends, and the last matching rank wins. Example:
                    // min 60, max 79 and score 72 shows that entry's qr_rank.
                    if (Integer.valueOf(rankBean.getQr_min_point()) <= Integer.valueOf(score)
                            && Integer.valueOf(score) <= Integer.valueOf(maxPoint)) {
                        activity.resultText.setText(rankBean.getQr_rank());
                    }
                }

                ArrayList<Entry> entries = new ArrayList<>();
                float[] pa = new float[activity.pendingAnswers.size()];
                String[] xVals = new String[activity.pendingAnswers.size()];
                // total is an int, so each += truncates the parsed float. Dividing a float by it
                // below never throws, even when total is 0.
                int total = 0;

                for (int k = 0; k < activity.pendingAnswers.size(); k++) {
                    total += Float.parseFloat(activity.pendingAnswers.get(k).getQr_user_num());
                }

                size = activity.pendingAnswers.size();
                for (int j = 0; j < size; j++) {
                    String hidden = null;
                    pa[j] = Float.parseFloat(activity.pendingAnswers.get(j).getQr_user_num());
                    float percentage0 = (pa[j] / total) * 100;
                    // The ".00" pattern drops the leading zero, so a share of 0.5 formats as
                    // ".50". The same format still parses that as 0.5. Example: 30 users out of 200
                    // gives "15.00".
                    String percent = new DecimalFormat(".00").format(percentage0);
                    String minCounts = activity.pendingAnswers.get(j).getQr_min_point();
                    String maxCounts = activity.pendingAnswers.get(j).getQr_max_point();
                    // Example: min 60, max 79 and share 15.00 give "60~79分(15.00%)". Equal bounds
                    // shorten the label to "79分(15.00%)".
                    hidden = minCounts + "~" + maxCounts + "分" + "(" + percent + "%)";
                    if (minCounts.equals(maxCounts)) {
                        hidden = maxCounts + "分" + "(" + percent + "%)";
                    }
                    // Only buckets starting at or below the score add to percentage. A bucket
                    // wholly below the score adds its full share, while the score's own bucket
                    // adds only part of it.
                    if (Integer.valueOf(minCounts) <= Integer.valueOf(score)) {
                        double baseScale = 0.0;
                        try {
                            // The share is read back from the rounded text, so it is in percent
                            // units. A parse failure leaves it at 0.
                            baseScale = new DecimalFormat(".00").parse(percent).doubleValue();
                        } catch (NumberFormatException | ParseException e) {
                        }
                        if (Integer.valueOf(score) <= Integer.valueOf(maxCounts)) {
                            // Only count the part of the score's own bucket below the score, with random jitter
                            float adjustedScale = 1.0f;
                            int scorePoint = Integer.valueOf(score);
                            int minPoint = Integer.valueOf(minCounts);
                            int maxLimit = Integer.parseInt(maxCounts);
                            // A single-point bucket, where min equals max, keeps the factor at 1
                            // and adds its full share.
                            if ((maxLimit - minPoint) != 0) {
                                float numerator = scorePoint - minPoint;
                                // The factor is the fraction (score−min)/(max−min+1), moved up or
                                // down by less than one step of 1/(max−min+1) and capped at 1.
                                // Example: 60–79 with score 72 gives 12/20 = 0.6, plus or minus
                                // under 0.05.
                                float denominator = maxLimit - minPoint + 1.0f;
                                float offset = 1.0f / denominator;
                                Random rng = new Random();
                                float base = rng.nextFloat();
                                float step = Math.abs(base * offset + numerator / denominator - rng.nextFloat() * offset);
                                adjustedScale = 1.0f < step ? 1.0f : step;
                            }
                            baseScale = baseScale * adjustedScale;
                        }
                        // percentage is a field that is not reset here, so each run adds to its
                        // current value.
                        activity.percentage = activity.percentage + baseScale;
                    }
                    xVals[j] = hidden;
                }

                for (int i = 0; i < pa.length; i++) {
                    float y = pa[i];
                    // Each Entry pairs a slice value with its label index i.
                    entries.add(new Entry(y, i));
                }
                ArrayList<String> xStrings = new ArrayList<>();
                // The list holds one more label than there are slices, because i % length wraps
                // the last index back to 0. Example: labels a, b, c give a, b, c, a. The length
                // check avoids a modulo by zero.
                for (int i = 0; xVals.length > 0 && i < xVals.length + 1; i++) {
                    xStrings.add(xVals[i % xVals.length]);
                }

                PieDataSet ds1 = new PieDataSet(entries, "");
                ds1.setSliceSpace(2.0f);
                ds1.setSelectionShift(5f);
                // Slices take colors in the order of this combined list: five library palettes
                // followed by holo blue.
                ArrayList<Integer> colors = new ArrayList<Integer>();
                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.JOYFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.COLORFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.LIBERTY_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.PASTEL_COLORS) {
                    colors.add(c);
                }
                colors.add(ColorTemplate.getHoloBlue());
                ds1.setColors(colors);

                PieData pieData = new PieData(xStrings, ds1);
                pieData.setValueFormatter(new PercentFormatter());
                pieData.setValueTextSize(11f);
                // Colour 0 is fully transparent in ARGB, so the slice value labels are not
                // visible.
                pieData.setValueTextColor(0);
                pieData.setValueTypeface(null);
                activity.scoreChart.setData(pieData);
                // Clears any highlighted slice, and invalidate redraws the chart with the new
                // data.
                activity.scoreChart.highlightValues(null);
                activity.scoreChart.invalidate();

                // Up to four recommended quizzes are shown. Indexes beyond the array size are
                // skipped.
                activity.similarQuestions = quizResult.getJSONArray("recommendQuiz");
                int recommendCount = activity.similarQuestions.size();
                if (recommendCount > 0) {
                    JSONObject firstQuiz = activity.similarQuestions.getJSONObject(0);
                    String firstPicUrl = ImageUrlHelper.buildImageUrl(firstQuiz.getString("q_pic"));
                    BitmapHelper.getInstance().display(activity.iconFirst, firstPicUrl);
                    String firstTitle = activity.similarQuestions.getJSONObject(0).getString("q_title");
                    activity.labelFirst.setText(firstTitle);
                }

                if (recommendCount > 1) {
                    JSONObject secondQuiz = activity.similarQuestions.getJSONObject(1);
                    String secondPicUrl = ImageUrlHelper.buildImageUrl(secondQuiz.getString("q_pic"));
                    BitmapHelper.getInstance().display(activity.iconSecond, secondPicUrl);
                    String secondTitle = activity.similarQuestions.getJSONObject(1).getString("q_title");
                    activity.labelSecond.setText(secondTitle);
                }

                if (recommendCount > 2) {
                    JSONObject thirdQuiz = activity.similarQuestions.getJSONObject(2);
                    String thirdPicUrl = ImageUrlHelper.buildImageUrl(thirdQuiz.getString("q_pic"));
                    BitmapHelper.getInstance().display(activity.iconThird, thirdPicUrl);
                    String thirdTitle = activity.similarQuestions.getJSONObject(2).getString("q_title");
                    activity.labelThird.setText(thirdTitle);
                }

                if (recommendCount > 3) {
                    JSONObject fourthQuiz = activity.similarQuestions.getJSONObject(3);
                    String fourthPicUrl = ImageUrlHelper.buildImageUrl(fourthQuiz.getString("q_pic"));
                    BitmapHelper.getInstance().display(activity.iconFourth, fourthPicUrl);
                    String fourthTitle = activity.similarQuestions.getJSONObject(3).getString("q_title");
                    activity.labelFourth.setText(fourthTitle);
                }

                String percent0 = new DecimalFormat(".00").format(activity.percentage * 100);
                // Math.round gives a whole number, for example 72.6 becomes "73". A result of 100
                // is shown as 99 and 0 as 1, so the text never claims all or none.
                String percent1 = "" + Math.round(activity.percentage * 1);
                if (TextUtils.equals(percent1, "100") || TextUtils.equals(percent1, "100.0")
                        || TextUtils.equals(percent1, "100.00")) {
                    percent1 = "99";
                }
                if (TextUtils.equals(percent1, "0") || TextUtils.equals(percent1, "0.0")
                        || TextUtils.equals(percent1, "0.00")) {
                    percent1 = "1";
                }
                // The percentile is wrapped in a font tag for colour and parsed with Html.fromHtml
                // into styled text.
                String mainText = activity.getString(R.string.str_1351) + "<font color=\"#ff9d17\"> " + percent1
                        + "% </font>" + activity.getString(R.string.str_1352);
                Spanned spanned = Html.fromHtml(mainText);
                activity.infoText.setText(spanned);
                // The sentence stays hidden unless extra equals "zhishang".
                if (TextUtils.equals("zhishang", activity.extra)) {
                    activity.infoText.setVisibility(View.VISIBLE);
                } else {
                    activity.infoText.setVisibility(View.GONE);
                }
                String quiz_ans_point = quizResult.getString("quiz_ans_point");
                // Stores the server's quiz_ans_point as a string preference under the same key.
                HttpUtils2.putStringPref("quiz_ans_point", quiz_ans_point);
                break;
            }
            case 16: {
                // Sets the GIF on the quiz activity's image view.
                QuizImageDownloadCallback callback = (QuizImageDownloadCallback) this.target;
                GifDrawable gifDrawable = (GifDrawable) this.payload;
                callback.activity.imageView.setImageDrawable(gifDrawable);
                break;
            }
            case 17: {
                // The target is the kind-18 task, whose target is the TempActivity.
                UiDispatchTask self = (UiDispatchTask) this.target;
                SpannableStringBuilder result = (SpannableStringBuilder) this.payload;
                TempActivity tempActivity = (TempActivity) self.target;
                // Hides progress before inserting the span built by kind 18.
                tempActivity.progressView.setVisibility(View.GONE);
                ((TempActivity) self.target).insertSpan(result);
                break;
            }
            case 20: {
                // The target is the kind-21 task, so the activity is self.target.
                UiDispatchTask self = (UiDispatchTask) this.target;
                String imageUrl = (String) this.payload;
                WriteQuesChooseAndAnslysisActivity qaActivity = (WriteQuesChooseAndAnslysisActivity) self.target;
                qaActivity.analysisEditor.insertImage(imageUrl, "unuseless");
                // DeferredAction 7 is posted only after the analysis editor holds the image.
                qaActivity.runOnUiThread(new DeferredAction(7, this));
                break;
            }
            // Any kind not listed lands here. It must carry a Bitmap payload and an
            // ImageLoadCallback whose dialog is an TopicImagePreviewDialog.
            default: {
                Bitmap bitmap = (Bitmap) this.payload;
                bitmap.getWidth();
                // Only the height matters: it is compared with the dialog's screen height to
                // choose the scale type.
                int height = bitmap.getHeight();
                ImageLoadCallback callback = (ImageLoadCallback) this.target;
                TopicImagePreviewDialog dialog = (TopicImagePreviewDialog) callback.dialog;
                // Taller than the screen aligns to the top. Unlike kinds 27 and 28, the progress
                // view is hidden only after the bitmap is set.
                if (dialog.screenHeight < height) {
                    ((TopicImagePreviewDialog) callback.dialog).photoView.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    ((TopicImagePreviewDialog) callback.dialog).photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ((TopicImagePreviewDialog) callback.dialog).photoView.setImageBitmap((Bitmap) this.payload);
                ((TopicImagePreviewDialog) callback.dialog).progressView.setVisibility(View.GONE);
                break;
            }
        }
    }
}

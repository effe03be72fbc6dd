/*
 * Handles a click in the question image dialog according to the action code given at construction.
 * Action 0 closes the dialog and then opens the activity's share dialog. Any other value parses
 * the question's HTML content with Jsoup and starts one download per img tag into the picture
 * directory.
 */
package com.cysania.iq.client.ui;

import android.view.View;

import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;

import com.cysania.iq.client.activities.AnswerQuestionActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class AnswerDialogClickListener implements View.OnClickListener {
    public final int action;
    public final QuestionImageDialog dialog;
    public final AnswerQuestionActivity activity;

    public AnswerDialogClickListener(QuestionImageDialog dialog, AnswerQuestionActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                activity.showShareDialog();
                break;

            default:
                    Document doc = Jsoup.parse(dialog.question.getQc_context());
                    Elements elements = doc.select("img");
                    if (elements.size() > 0) {
                        for (Element el : elements) {
                            String src = el.attr("src");
                            src = ImageUrlHelper.normalizeUrl(src);
                            // The substring keeps the leading slash, so a source ending in
                            // "/a/b.jpg" yields "/b.jpg".
                            String filename = src.substring(src.lastIndexOf("/"));
                            // The request goes to the converted original URL, while the file name
                            // comes from the normalized src. Each download gets its own
                            // DownloadCallback built with code 0 and this listener.
                            NetworkHelper.createHttpUtils().download(ImageUrlHelper.toOriginalUrl(src),
                                    MediaFileUtils.getPictureDir().getAbsolutePath() + "/"+ filename,
                                    new DownloadCallback(0, this));
                        }
                    }

                break;
        }
    }
}

/*
 * Handles clicks on the ZhuanTiResultActivity screen, choosing one of three actions by the page
 * kind given at construction. Kind 0 fills a share template from the activity's rank, name and
 * pass count and opens a share dialog with five ShareAction targets. Kind 1 either starts
 * AnswerTopicActivity or closes the screen. Any other kind finishes an AnswerTopicActivity on the
 * shared stack, restarts MainActivity if it is not running, and closes. All inputs are read from
 * the activity, and the filled share template is written back to it.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;

public final class ZhuanTiResultClickListener implements View.OnClickListener {

    private static final int PAGE_1 = 0;
    private static final int PAGE_2 = 1;

    public final int pageKind;
    public final ZhuanTiResultActivity activity;

    public ZhuanTiResultClickListener(ZhuanTiResultActivity activity, int pageKind) {
        this.pageKind = pageKind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls through to the default exit path.
        switch (pageKind) {
            case PAGE_1:
                ZhuanTiResultActivity context = this.activity;
                String desc = context.downloadText;
                String url = context.downloadUrl;
                ShareAction wechatShare = new ShareAction(context);
                ShareAction moreShare1 = new ShareAction(context);
                ShareAction btnWechatShare = new ShareAction(context);
                ShareAction btnMoreShare = new ShareAction(context);
                ShareAction moreShare2 = new ShareAction(context);
                // Sharing only proceeds when pendingText, used as the rank, is non-empty;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(context.pendingText)) {
                    String percent;
                    // A missing or "0" pass count falls back to 99 instead of dividing by zero.
                    if (context.passNum == null || TextUtils.equals("0", context.passNum)) {
                        percent = "99";
                    } else {
                        // The percentage beaten is 1 - rank/passNum, e.g. rank 5 with passNum 200
                        // gives 0.975, then 97.5 rounds to 98. Non-numeric strings throw
                        // NumberFormatException.
                        float ratio = 1.0f - Float.valueOf(context.pendingText) / Float.valueOf(context.passNum);
                        NumberFormat format = new DecimalFormat(".00");
                        float percentValue = ratio * 100.0f;
                        format.format(percentValue);
                        percent = "" + Math.round(percentValue);
                    }
                    // Fills the [rank], [name] and [percent] placeholders and stores the result
                    // back into shareTemplate, so a later click finds no placeholders left and
                    // reuses the first filled text.
                    context.shareTemplate = TextUtils.replace(context.shareTemplate, new String[]{"[rank]", "[name]", "[percent]"}, new String[]{context.pendingText, context.matchName, percent}).toString();
                    // The first web object carries the filled template as its description with a
                    // blank title; the other four swap roles, using the template as title and
                    // downloadText as description.
                    BaseMediaObject media = new UMWeb(url);
                    UMWeb wechatSharemedia = new UMWeb(url);
                    UMWeb wxShare = new UMWeb(url);
                    UMWeb circleShare = new UMWeb(url);
                    UMWeb qzoneShare = new UMWeb(url);
                    media.setDescription(context.shareTemplate);
                    qzoneShare.setDescription(desc);
                    circleShare.setDescription(desc);
                    wxShare.setDescription(desc);
                    wechatSharemedia.setDescription(desc);
                    media.setTitle(" ");
                    qzoneShare.setTitle(context.shareTemplate);
                    circleShare.setTitle(context.shareTemplate);
                    wxShare.setTitle(context.shareTemplate);
                    wechatSharemedia.setTitle(context.shareTemplate);
                    // Each web target gets its own UMImage built from lastText's URL, while the
                    // separate image goes to wechatShare, which also gets the template followed by
                    // the URL as text.
                    UMImage image = new UMImage(context, ImageUrlHelper.buildUrl(context.lastText));
                    qzoneShare.setThumb(new UMImage(context, ImageUrlHelper.buildUrl(context.lastText)));
                    circleShare.setThumb(new UMImage(context, ImageUrlHelper.buildUrl(context.lastText)));
                    wxShare.setThumb(new UMImage(context, ImageUrlHelper.buildUrl(context.lastText)));
                    wechatSharemedia.setThumb(new UMImage(context, ImageUrlHelper.buildUrl(context.lastText)));
                    wechatShare.withMedia(image);
                    wechatShare.withText((context.shareTemplate) + " " + url);
                    moreShare2.withMedia(wechatSharemedia);
                    btnMoreShare.withMedia(wxShare);
                    moreShare1.withMedia(circleShare);
                    btnWechatShare.withMedia(qzoneShare);
                    // Which content reaches which dialog slot follows argument position, not
                    // variable name; for example btnWechatShare carries the qzoneShare media.
                    DialogHelper.showShareDialog(context, wechatShare, moreShare1, btnWechatShare, btnMoreShare, moreShare2, " ", " ");
                }
                break;
            case PAGE_2:
                context = this.activity;
                // On a first visit it starts AnswerTopicActivity with this match's data, passing
                // questionCount for two parameters; otherwise it just closes this screen.
                if (context.isFirstCome) {
                    AnswerTopicActivity.start(context, context.matchName, context.matchId, context.questionCount, context.questionCount, context.reward, context.imageId, context.passNum);
                } else {
                    context.finish();
                }
                break;
            default:
                // Close an AnswerTopicActivity still on the activity stack, if any.
                LinkedList activities = BaseActivity.activityStack;
                // The scan stops at the first match, so only the earliest AnswerTopicActivity in
                // the stack is finished; -1 means none was found.
                int index = 0;
                while (true) {
                    if (index >= activities.size()) {
                        index = -1;
                        break;
                    }
                    if (activities.get(index) instanceof AnswerTopicActivity) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    ((BaseActivity) activities.get(index)).finish();
                }
                boolean mainActivityRunning = AppConstants.mainActivityRunning;
                context = this.activity;
                // When MainActivity is not running, the saved state and data are cleared before
                // starting it; in both cases this screen then finishes.
                if (!mainActivityRunning) {
                    AppConstants.savedState = null;
                    AppConstants.savedData = null;
                    context.startActivity(new Intent(context, MainActivity.class));
                }
                context.finish();
                break;
        }
    }
}

/*
 * Handles clicks on the result screen, with three behaviours chosen by mode. Mode 0 joins the five
 * set scores with "|" and opens the analysis screen with them in the getstar extra. Mode 1 builds
 * five share actions for a share dialog: the first sends an image and plain text, the other four
 * send a web card for the download URL. Any other mode handles the action button and offers a
 * retake confirmation only for a failed result that can be retaken.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysania.iq.client.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.dialog.DialogHelper;

public final class OTFResultClickListener implements View.OnClickListener {
    public final int mode;
    public final OTFResultActivity activity;

    public OTFResultClickListener(OTFResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OTFResultActivity fly = activity;
        switch (mode) {
            case 0: {
                // Scores are joined in set order; for set scores 3, 4, 2, 5 and 1 the extra is
                // "3|4|2|5|1".
                String starData = fly.set1Score + "|" + fly.set2Score + "|" + fly.set3Score + "|" + fly.set4Score + "|" +
                        fly.set5Score;

                Intent intent = new Intent(fly, OTFAnalyseActivity.class);
                intent.putExtra("getstar", starData);
                fly.startActivity(intent);
                break;
            }
            case 1: {
                ShareAction shareAction = new ShareAction(fly);
                ShareAction shareActionFirst = new ShareAction(fly);
                ShareAction shareActionSecond = new ShareAction(fly);
                ShareAction shareActionThird = new ShareAction(fly);
                ShareAction shareActionFourth = new ShareAction(fly);

                // The title is built from three string resources around the score and rank rate,
                // and is stored back on the activity.
                fly.titleText = fly.getString(R.string.challenge_title_v1) + fly.score + fly.getString(R.string.challenge_title_v2)
                        + fly.rankRate + fly.getString(R.string.challenge_title_v3);

                UMWeb web = new UMWeb(fly.downloadUrl);
                UMWeb webFourth = new UMWeb(fly.downloadUrl);
                UMWeb webThird = new UMWeb(fly.downloadUrl);
                UMWeb webFirst = new UMWeb(fly.downloadUrl);
                UMWeb webSecond = new UMWeb(fly.downloadUrl);

                web.setDescription(fly.titleText);
                webFirst.setDescription(fly.subtitleText);
                webSecond.setDescription(fly.subtitleText);
                webThird.setDescription(fly.subtitleText);
                webFourth.setDescription(fly.subtitleText);

                web.setTitle(" ");
                webFirst.setTitle(fly.titleText);
                webSecond.setTitle(fly.titleText);
                webThird.setTitle(fly.titleText);
                webFourth.setTitle(fly.titleText);

                UMImage image = new UMImage(fly, R.drawable.share_icon);
                webFirst.setThumb(new UMImage(fly, R.drawable.share_icon));
                webSecond.setThumb(new UMImage(fly, R.drawable.share_icon));
                webThird.setThumb(new UMImage(fly, R.drawable.share_icon));
                webFourth.setThumb(new UMImage(fly, R.drawable.share_icon));

                // The first action shares the icon image, with the title and download URL joined
                // by a space as its text, rather than a web card.
                shareAction.withMedia(image);
                shareAction.withText(fly.titleText + " " + fly.downloadUrl);
                // Each web card has its own UMWeb and thumbnail instance, with the title as title
                // and the subtitle as description.
                shareActionFourth.withMedia(webFourth);
                shareActionThird.withMedia(webThird);
                shareActionFirst.withMedia(webFirst);
                shareActionSecond.withMedia(webSecond);

                // The image action goes first, then the four web actions in first-to-fourth order,
                // with blank strings for the last two arguments.
                DialogHelper.showShareDialog(fly, shareAction, shareActionFirst, shareActionSecond, shareActionThird,
                        shareActionFourth, " ", " ");
                break;
            }
            default: {
                // The button is disabled immediately and re-enabled only when the status is
                // "fail", after the retake dialog if one is allowed; for any other status it stays
                // disabled.
                fly.actionButton.setEnabled(false);
                if (TextUtils.equals("fail", fly.status)) {
                    if (fly.canRetake) {
                        // The dialog message joins two strings with an HTML line break, and the
                        // dialog is given an AccountActivity built with code 21 and this listener.
                        DialogHelper.showConfirmDialog(fly, fly.getString(R.string.tip_change_chance),
                                fly.getString(R.string.tip_change_chance2) + "<br/>" +
                                        fly.getString(R.string.retake_confirm),
                                "", fly.getString(R.string.cancel), fly.getString(R.string.retake),
                                new AccountActivity(21, this), null);
                    }
                    fly.actionButton.setEnabled(true);
                }
                break;
            }
        }
    }
}

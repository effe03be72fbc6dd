/*
 * Handles clicks on the answer screen's share buttons; the mode picks the target: 0 WEIXIN_CIRCLE,
 * 1 WEIXIN, 2 SINA, 3 QQ, and any other value QZONE. Each branch asks the activity to prepare the
 * share content, then sends one of the activity's prepared share actions to that platform, with
 * the shared ShareInfo as the callback.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class AnswerShareClickListener implements View.OnClickListener {
    public final int mode;
    public final AnswerQuestionActivity activity;
    /**
     * Receives the share outcome from whichever platform the mode selects.
     */
    public final ShareInfo listener;

    public AnswerShareClickListener(
            AnswerQuestionActivity activity,
            ShareInfo listener,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AnswerQuestionActivity fly = activity;
                ShareInfo listener = this.listener;
                // Content is prepared before share() in every branch. Each mode is tied to its own
                // action field: shareAction0 with WEIXIN_CIRCLE, shareAction4 with WEIXIN,
                // shareAction1 with SINA, shareAction2 with QQ and shareAction3 with QZONE, so
                // changing one pairing means changing both sides.
                fly.prepareShareContent();
                fly.shareAction0
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();
                break;
            }
            case 1: {
                AnswerQuestionActivity fly = activity;
                ShareInfo listener = this.listener;
                fly.prepareShareContent();
                fly.shareAction4
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share();
                break;
            }
            case 2: {
                AnswerQuestionActivity fly = activity;
                ShareInfo listener = this.listener;
                fly.prepareShareContent();
                fly.shareAction1
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(listener)
                        .share();
                break;
            }
            case 3: {
                AnswerQuestionActivity fly = activity;
                ShareInfo listener = this.listener;
                fly.prepareShareContent();
                fly.shareAction2
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();
                break;
            }
            // Any mode outside 0 to 3, including a negative one, shares to QZONE.
            default: {
                AnswerQuestionActivity fly = activity;
                ShareInfo listener = this.listener;
                fly.prepareShareContent();
                fly.shareAction3
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(listener)
                        .share();
            }
        }
    }
}

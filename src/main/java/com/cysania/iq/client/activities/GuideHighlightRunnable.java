/*
 * Shows a one-off guide overlay over WriteClueAndAnswerActivity when run. Mode 0 checks the
 * writeClueIndex flag and shows layout hintwindow3, placed by HighlightPosCallback. Any other mode
 * checks writeAnsIndex and shows hintwindow2, placed by TipPositionCallback. In both cases the
 * overlay appears only while the flag is false and puzzleId is exactly "-1". It is anchored on
 * write_content_layout around the correctType view, and this class only reads the flags.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.cysania.iq.client.R;
import app.net2.HttpUtils2;
import zhy.com.highlight.HighLight;

public final class GuideHighlightRunnable implements Runnable {
    public final int mode;
    public final WriteClueAndAnswerActivity activity;

    public GuideHighlightRunnable(WriteClueAndAnswerActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (!HttpUtils2.getBooleanPref("writeClueIndex", false)) {
                    WriteClueAndAnswerActivity activity = this.activity;
                    // TextUtils.equals tolerates a null puzzleId, which just skips the guide.
                    if (TextUtils.equals("-1", activity.puzzleId)) {
                        HighLight highLight = new HighLight(activity);

                        highLight.anchor(activity.findViewById(R.id.write_content_layout));
                        highLight.addHighLight(R.id.correctType, R.layout.hintwindow3, new HighlightPosCallback());
                        highLight.show();
                        highLight.getHightLightView();
                    }
                }

                return;
            }
            default:
                if (!HttpUtils2.getBooleanPref("writeAnsIndex", false)) {
                    WriteClueAndAnswerActivity activity = this.activity;
                    if (TextUtils.equals("-1", activity.puzzleId)) {
                        HighLight highLight = new HighLight(activity);

                        highLight.anchor(activity.findViewById(R.id.write_content_layout));
                        highLight.addHighLight(R.id.correctType, R.layout.hintwindow2, new TipPositionCallback());
                        highLight.show();
                        highLight.getHightLightView();
                    }
                }
                return;
        }
    }
}

/*
 * Handles taps on the topic match screen, with the kind of tap fixed by the constructor's mode.
 * Mode 0 either opens the result screen with the activity's match fields or joins the texts of the
 * first blankCount answer buttons and submits them with questionNo. Mode 1 loads or previews the
 * question picture. Any other mode moves a filled blank's letter back into the letter pool. All
 * state is read from and written to the activity.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cysania.iq.client.ui.ImagePreviewDialog;

import app.config.AppConstants;

/**
 * Taps on the topic match screen. Mode 0: the title button ("查看结果" once the match is answered,
 * else "提交" the filled blanks); 1: the question picture; 2 and others: a filled blank, whose
 * letter goes back to the first empty key of the letter pool.
 */
public final class AnswerTopicViewListener implements View.OnClickListener {
    public final AnswerTopicActivity activity;
    public final int mode;

    public AnswerTopicViewListener(AnswerTopicActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        AnswerTopicActivity a = this.activity;
        switch (mode) {
            case 0: {
                if (a.answered) {
                    // Once the match is answered, the title button opens the results and never
                    // submits again.
                    ZhuanTiResultActivity.launch(a, a.matchName, a.matchId, a.reward, a.imageId, a.passNum, false, a.numQuestions);
                    return;
                }
                StringBuilder answer = new StringBuilder();
                for (int i = 0; i < a.blankCount; i++) {
                    // Blanks 0 to 5 sit in answerRowOne and later ones in answerRowTwo; for
                    // example, i = 8 reads child 2 of answerRowTwo. Empty blanks add nothing after
                    // trim, so the submitted string can be shorter than blankCount.
                    Button blank = (Button) (i < 6 ? a.answerRowOne.getChildAt(i) : a.answerRowTwo.getChildAt(i - 6));
                    answer.append(blank.getText().toString().trim());
                }
                AnswerTopicActivity.submitAnswer(a, answer.toString(), a.questionNo);
                return;
            }
            case 1: {
                // With downloads on the screen loads the picture itself, else a full-screen preview.
                if (a.contextHtml == null) {
                    // With no contextHtml there is no picture, so the tap does nothing.
                    return;
                }
                if (a.imageDownloadEnabled) {
                    a.loadImage(a.contextHtml);
                } else if (a.imageUrl != null) {
                    a.imagePreviewDialog = new ImagePreviewDialog(a, a.imageUrl);
                    a.imagePreviewDialog.setCanceledOnTouchOutside(true);
                    a.imagePreviewDialog.show();
                    // Removing the decor padding and setting MATCH_PARENT after show() makes the
                    // preview fill the screen.
                    Window window = a.imagePreviewDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                }
                return;
            }
            default: {
                // Guests cannot move letters back.
                if (AppConstants.isGuest) {
                    return;
                }
                Button blank = (Button) view;
                String letter = blank.getText().toString().trim();
                // A tap on an empty blank changes nothing.
                if ("".equals(letter)) {
                    return;
                }
                // Pool keys come in rows of six: wordRowOne to wordRowThree, the rest in wordRowFour.
                for (int i = 0; i < a.shuffledChars.size(); i++) {
                    Button key;
                    if (i < 6) {
                        key = (Button) a.wordRowOne.getChildAt(i);
                    } else if (i < 12) {
                        key = (Button) a.wordRowTwo.getChildAt(i - 6);
                    } else if (i < 18) {
                        key = (Button) a.wordRowThree.getChildAt(i - 12);
                    } else {
                        key = (Button) a.wordRowFour.getChildAt(i - 18);
                    }
                    // The letter goes to the first key whose text is empty, and the blank is
                    // cleared only then. If every key up to shuffledChars.size() is filled, the
                    // tap changes nothing. For example, i = 13 is child 1 of wordRowThree.
                    if ("".equals(key.getText().toString().trim())) {
                        key.setText(letter);
                        blank.setText("");
                        return;
                    }
                }
            }
        }
    }
}

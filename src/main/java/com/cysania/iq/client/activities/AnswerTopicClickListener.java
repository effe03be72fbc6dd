/*
 * Handles taps on a word-answer screen. In mode 0, a tapped letter moves into the first empty
 * answer slot: slots 0–5 are in answerRowOne and slots from 6 on are in answerRowTwo. Filling the
 * last slot joins all slot texts into the answer. Any other mode serves a choice button whose tag
 * holds a char. In both modes, when the "toggleViewCareful" preference is on, a confirm dialog
 * comes before the submit; otherwise AnswerTopicActivity.submitAnswer runs at once with the tag.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.callbacks.ResultHandler;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;

public final class AnswerTopicClickListener implements View.OnClickListener {

    /**
     * Mode 0 is for letter buttons. Any other value is for choice buttons, which also need a
     * non-empty tag before anything happens.
     */
    public final int mode;
    public final AnswerTopicActivity activity;
    public final String tag;
    public AnswerTopicClickListener(AnswerTopicActivity activity, String tag, int mode){
        this.mode = mode;
        this.activity = activity;
        this.tag = tag;
    }
    @Override
    public final void onClick(View last) {
        int type = this.mode;
        String tag = this.tag;
        AnswerTopicActivity activity = this.activity;
        switch (type){
            case 0:
                // Letter taps do nothing while isGuest is true.
                if (AppConfig.isGuest) {
                    return;
                }
                Button b = (Button) last;
                String letter = b.getText().toString();
                // A letter button already emptied by an earlier tap has no text and is ignored.
                if ("".equals(letter))
                    return;
                // 找到第一个空白的答案格
                int blankIndex = -1;
                // Slot j maps to child j of row one when j < 6, and to child j-6 of row two
                // otherwise. For example, with blankCount 8, slot 7 is child 1 of row two.
                for (int j = 0; j < activity.blankCount; ++j) {
                    Button blank;
                    if (j < 6) {
                        blank = (Button) activity.answerRowOne.getChildAt(j);
                    } else {
                        blank = (Button) activity.answerRowTwo.getChildAt(j - 6);
                    }
                    if ("".equals(blank.getText())) {
                        blankIndex = j;
                        break;
                    }
                }

                // Every slot already has text, so the letter stays on its button.
                if (blankIndex < 0) {
                    return;
                }
                Button blank;
                if (blankIndex < 6) {
                    blank = (Button) activity.answerRowOne.getChildAt(blankIndex);
                } else {
                    blank = (Button) activity.answerRowTwo.getChildAt(blankIndex - 6);
                }
                blank.setText(letter);
                // Clearing the source button keeps the same letter from being placed in a second
                // slot.
                b.setText("");

                // Slots fill in order, so filling slot blankCount-1 means every slot has text.
                // With blankCount 4, the answer is the four trimmed slot texts joined in slot
                // order.
                if (blankIndex == activity.blankCount - 1) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < activity.blankCount; ++i) {
                        String text;
                        if (i < 6) {
                            Button blankBtn = (Button) activity.answerRowOne.getChildAt(i);
                            text = blankBtn.getText().toString().trim();
                        } else {
                            Button blankBtn = (Button) activity.answerRowTwo.getChildAt(i - 6);
                            text = blankBtn.getText().toString().trim();
                        }
                        builder.append(text);
                    }
                    if (HttpUtils2.getBooleanPref("toggleViewCareful", false)) {
                        String inform = "确认提交答案:" + builder.toString();
                        DialogHelper.showConfirmDialog(
                                this.activity,
                                "确认提交？",
                                "你已经开启了防误触功能", inform,
                                "取消提交", "确认提交",
                                new ResultHandler(8, this, builder),
                                new GenericRequestCallback(0));
                        // 如果开启误触模式
                    } else {
                        AnswerTopicActivity.submitAnswer(activity, builder.toString(), tag);
                    }
                }
                break;
            default:
                // A choice tap with an empty or null tag does nothing.
                if (!TextUtils.isEmpty(tag)) {
                    // The view's tag must be a Character. Any other type makes the cast throw, and
                    // a null tag throws on unboxing.
                    final char answer = (Character) last.getTag();
                    ((Button) last).getText().toString();
                    if (HttpUtils2.getBooleanPref("toggleViewCareful", false)) {
                        String inform = "确认提交答案:" + answer;
                        DialogHelper.showConfirmDialog(this.activity,
                                "确认提交？",
                                "你已经开启了防误触功能", inform,
                                "取消提交", "确认提交",
                                new AnswerClickCallback(this,answer, 1),
                                new GenericRequestCallback(1));
                    }else {
                        // 用户未开启误触模式
                        AnswerTopicActivity.submitAnswer(this.activity, "" + answer, tag);
                    }
                }
                break;
        }
    }
}

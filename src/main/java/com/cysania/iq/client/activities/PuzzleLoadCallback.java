/*
 * Handles the puzzle-progress response for PuzzleActivity and fills its title, star count,
 * progress bar and six piece images. The body is parsed first as a generic JSONObject to spot a
 * puzzle_list given as the literal text [""]; any other body is mapped into PuzzleRoot. Request
 * errors and PuzzleRoot mapping failures show a confirm dialog whose confirm action is a new
 * instance of this class. Its onAction reruns initData, so confirming retries the load. The mode
 * records where an instance was made and does not change what onAction does.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.PuzzleRoot;
import callback.ActionCallback;
import app.dialog.DialogHelper;

public final class PuzzleLoadCallback implements OnSuccess, OnFailure, ActionCallback {
    public final int mode;
    public final PuzzleActivity activity;

    public PuzzleLoadCallback(PuzzleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (mode) {
            case 2:
                PuzzleActivity activity = this.activity;
                activity.initData();
                break;
            default:
                PuzzleActivity activity2 = this.activity;
                activity2.initData();
                return;
        }
    }

    @Override
    public void error(int i, String str) {
        int i2 = PuzzleActivity.defaultType;
        PuzzleActivity activity = this.activity;
        PuzzleActivity activity2 = activity;
        // Confirming the dialog runs onAction() on a new mode-2 callback, which loads the puzzle
        // again.
        DialogHelper.showDefaultConfirmDialog(activity2, activity2.getString(R.string.label_dialog_title_kind_tips_3), activity2.getString(R.string.confirm_load_puzzle_content_3), "", new PuzzleLoadCallback(activity2, 2), new ErrorCallback3(15));
    }

    @Override
    public void result(JSONObject jSONObject, String str) {
        int intValue;
        int i;
        JSONObject parseObject = JSON.parseObject(str);
        PuzzleActivity activity = this.activity;
        // The spinner is hidden and the start button re-enabled before either branch, so the
        // mapping-failure path also leaves the button usable.
        activity.progressView.setVisibility(View.GONE);
        activity.startButton.setEnabled(true);

        // In this branch the values are read directly from the JSON object. Progress is user_index
        // out of puzzle_amount with no level offset, and an empty or missing star_all is shown as
        // 0.
        if (TextUtils.equals("[\"\"]", parseObject.getString("puzzle_list"))) {
            activity.levelTitle = parseObject.getString("userLevel");
            activity.subTitle = parseObject.getString("user_index");
            activity.tipText = parseObject.getString("puzzle_amount");
            String string2 = parseObject.getString("star_all");
            activity.hintText = string2;
            if (TextUtils.isEmpty(string2)) {
                activity.hintText = "0";
            }
            // puzzle_amount and user_index must be decimal integers, or Integer.valueOf throws
            // NumberFormatException. Stars are shown out of three per puzzle: star_all 7 with
            // puzzle_amount 15 reads 7/45.
            int intValue2 = Integer.valueOf(activity.tipText).intValue();
            activity.titleText.setText("Level" + activity.levelTitle + "-" + activity.subTitle);
            activity.countText.setText(activity.hintText + "/" + (intValue2 * 3));
            activity.progressBar.setMax(intValue2);
            activity.progressBar.setProgress(Integer.valueOf(activity.subTitle).intValue());
            return;
        }
        try {
            activity.puzzleRoot = JSON.parseObject(str, PuzzleRoot.class);
        } catch (Exception e) {
            // A body that PuzzleRoot cannot hold leaves the header untouched and offers the same
            // retry dialog through a mode-3 callback.
            DialogHelper.showDefaultConfirmDialog(activity, activity.getString(R.string.label_dialog_title_kind_tips_3), activity.getString(R.string.confirm_load_puzzle_content_3), "", new PuzzleLoadCallback(activity, 3), new ErrorCallback3(16));
            return;
        }
        activity.puzzleRoot.getPuzzle_list();
        activity.levelTitle = activity.puzzleRoot.getUserLevel();
        activity.subTitle = activity.puzzleRoot.getUser_index();
        activity.tipText = activity.puzzleRoot.getPuzzle_amount();
        activity.hintText = activity.puzzleRoot.getStar_all();
        // A user_index of 0 is shown as the puzzle amount: with level 2 and amount 15 the title
        // reads Level 2-15 rather than Level 2-0.
        if ("0".equals(activity.subTitle)) {
            activity.subTitle = activity.tipText;
        }
        int iIntValue3 = Integer.valueOf(activity.tipText).intValue() * 3;
        // Level 6 is displayed as level 5, and that value is also used for progress and pieces.
        if (activity.levelTitle.equals("6")) {
            activity.levelTitle = "5";
        }
        activity.titleText.setText("Level " + activity.levelTitle + "-" + activity.subTitle);
        activity.countText.setText(activity.hintText + "/" + iIntValue3);
        i = Integer.valueOf(activity.levelTitle).intValue();
        intValue = Integer.valueOf(activity.subTitle).intValue();
        // Progress assumes 15 puzzles per level: level 3 with index 4 gives (3-1)*15+4 = 34.
        activity.progressBar.setProgress((i - 1) * 15 + intValue);

        // the last puzzle of level 5 fills every piece
        if (i == 5 && intValue == 15) {
            i = 0;
        }
        activity.pieceImage6.setImageResource(R.drawable.piece_img_empty);
        activity.pieceImage5.setImageResource(R.drawable.piece_img_empty);
        activity.pieceImage4.setImageResource(R.drawable.piece_img_empty);
        activity.pieceImage3.setImageResource(R.drawable.piece_img_empty);
        activity.pieceImage2.setImageResource(R.drawable.piece_img_empty);
        activity.pieceImage1.setImageResource(R.drawable.piece_img_empty);
        // Cases fall through. Level 4 fills pieces 4, 3 and 2 here and piece 1 after the switch,
        // while level 1 fills only piece 1. Case 0 adds piece 6 and, with piece 1 below, fills all
        // six. Any value outside 0 to 5 returns with every piece left empty.
        switch (i) {
            case 0:
                activity.pieceImage6.setImageResource(R.drawable.piece_img_full);
                activity.pieceImage5.setImageResource(R.drawable.piece_img_full);
                activity.pieceImage4.setImageResource(R.drawable.piece_img_full);
                activity.pieceImage3.setImageResource(R.drawable.piece_img_full);
                activity.pieceImage2.setImageResource(R.drawable.piece_img_full);
                break;
            case 5:
                activity.pieceImage5.setImageResource(R.drawable.piece_img_full);
            case 4:
                activity.pieceImage4.setImageResource(R.drawable.piece_img_full);
            case 3:
                activity.pieceImage3.setImageResource(R.drawable.piece_img_full);
            case 2:
                activity.pieceImage2.setImageResource(R.drawable.piece_img_full);
            case 1:
                break;
            default:
                return;
        }
        activity.pieceImage1.setImageResource(R.drawable.piece_img_full);
    }
}

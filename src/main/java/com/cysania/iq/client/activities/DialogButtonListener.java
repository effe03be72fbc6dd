/*
 * Confirm button of the question-type dialog: if validateType passes, it joins the chosen fields
 * into one dash-separated draft under provide_ques_type, closes the dialog and redraws; otherwise
 * it only toasts.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;

import com.cysania.iq.client.R;
import prefs.Prefs;
import toast.ToastUtil;

/**
 * 出题页题型对话框的确定键（index 0）：题型、难度和分类都选了才关闭，并存进草稿
 * （题型-难度-大类序号-小类序号-大类-小类-积分说明，ProvideQuesActivity.readIntent 按这个读）。
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final ProvideQuesActivity activity;
    public final AlertDialog dialog;
    public final int index;

    public DialogButtonListener(ProvideQuesActivity activity, AlertDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ProvideQuesActivity a = activity;
        if (!a.validateType()) {
            ToastUtil.show(a.getString(R.string.str_1314));
            return;
        }
        // For example, type 1, difficulty 2, indexes 0 and 3, and tags A and B give "1-2-0-3-A-B".
        // A null scoreDisplay adds no seventh part.
        String type = a.questionType + "-" + a.difficulty + "-" + a.scoreIndex + "-" + a.choiceIndex
                + "-" + a.mainTag + "-" + a.subTag;
        if (a.scoreDisplay != null) {
            type += "-" + a.scoreDisplay;
        }
        Prefs.putString("provide_ques_type", type);
        dialog.dismiss();
        a.refreshView();
    }
}

/*
 * On a long press of the question image, shows an AlertDialog with a transparent window and a
 * night-mode-aware background offering to save the picture. Its save text is wired to a
 * MultiClickListener.
 */
package com.cysania.iq.client.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.MultiClickListener;

import util.AppUtils;
import app.net2.HttpUtils2;

public final class LongClickDialogListener implements View.OnLongClickListener {

    public final QuestionImageDialog dialog;

    public final AnswerQuestionActivity activity;

    public LongClickDialogListener(QuestionImageDialog questionImageDialog, AnswerQuestionActivity answerQuestionActivity) {
        this.dialog = questionImageDialog;
        this.activity = answerQuestionActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.activity);
        View inflate = View.inflate(this.dialog.activity, R.layout.dialog_save_pic, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_save_pic);
        // The dialog is shown before its window's content is replaced, because AlertDialog
        // installs its own layout when first shown and would overwrite a view set earlier.
        AlertDialog create = builder.create();
        create.show();
        AppUtils.makeWindowTransparent(create.getWindow());
        create.getWindow().setContentView(inflate);
        inflate.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        create.setCanceledOnTouchOutside(true);
        // DownloadCallback type 1 reads a MultiClickListener's host as a LongClickDialogListener
        // and uses its activity and dialog fields.
        textView.setOnClickListener(new MultiClickListener(21, this, create));
        // Returning true consumes the long press.
        return true;
    }
}

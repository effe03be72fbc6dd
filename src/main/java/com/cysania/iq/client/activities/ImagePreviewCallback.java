/*
 * Receives a downloaded question image for the puzzle screen's script bridge and shows it in a
 * full-screen QuestionImageDialog. The file is opened and decoded to a bitmap; a file name ending
 * in "gif", in any case, is handed to the dialog as a file, other images as the decoded bitmap
 * with the question and type set on the dialog's fields. A failed download is ignored.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.base.BaseActivity;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.ui.QuestionImageDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ImagePreviewCallback extends RequestCallBack {

    public final PuzzleQuesActivity.JavascriptInterface owner;
    public final String fileName;
    public final QuestionInfo questionInfo;
    public FileInputStream stream;

    public ImagePreviewCallback(PuzzleQuesActivity.JavascriptInterface owner, String fileName, QuestionInfo questionInfo) {
        this.owner = owner;
        this.fileName = fileName;
        this.questionInfo = questionInfo;
    }

    @Override
    public final void onFailure(HttpException httpException, String msg) {
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        BaseActivity context = owner.activity;
        File result;
        try {
            result = (File) responseInfo.result;
            // If the file can't be opened the callback returns with nothing shown.
            stream = new FileInputStream(result);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        String imageType;
        if (fileName.toLowerCase().endsWith("gif")) {
            imageType = "isGif";
        } else {
            imageType = "isNotGif";
        }
        if (result == null) return;
        // The stream is fully read and closed here, before the dialog is built, so the GIF path
        // relies on the File rather than the stream.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        QuestionImageDialog questionImageDialog;
        if (imageType.equalsIgnoreCase("isNotGif")) {
            questionImageDialog = new QuestionImageDialog(context, R.style.ActivityDialogStyle);
            questionImageDialog.activity = context;
            questionImageDialog.bitmap = bitmap;
            questionImageDialog.question = questionInfo;
            questionImageDialog.imageType = imageType;
        } else {
            questionImageDialog = new QuestionImageDialog(context, result, questionInfo, imageType);
        }
        // Window size and padding are set after show(); the decor padding is cleared and both
        // dimensions set to MATCH_PARENT so the dialog fills the screen.
        questionImageDialog.setCanceledOnTouchOutside(true);
        questionImageDialog.show();
        Window window = questionImageDialog.getWindow();
        View view = window.getDecorView();
        int padding = 0;
        view.setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}

package com.cysania.iq.client.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.MultiClickListener;

import app.adapter.ActivityClickListener;
import app.adapter.CommentAdapter;
import app.base.ImageSaver;
import app.net2.HttpUtils2;
import util.AppUtils;

/**
 * Long press on a full-screen picture: offers "save picture" in a small dialog. kind tells what
 * dialog holds and which MultiClickListener case saves it: 0 ImagePreviewDialog (22),
 * 1 QuestionImagePreviewDialog (23), 2 ImageViewDialog (24), 3 TopicImagePreviewDialog (25),
 * 4 LinkImagePreviewDialog (27), 7 a page of the picture browser (ImageSaver.saveImage).
 * Kind 6 is a comment row of CommentAdapter (dialog holds the adapter): a long press opens the
 * row's action menu, as a tap does.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object dialog;
    public final int position;

    public CommentLongClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
        this.position = 0;
    }

    public CommentLongClickListener(Object adapter, int position, int kind) {
        this.kind = kind;
        this.dialog = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 6) {
            new ActivityClickListener((CommentAdapter) dialog, position).onClick(view);
            return true;
        }
        Context context = kind == 7 ? ((ImageSaver) dialog).activity : ((Dialog) dialog).getContext();
        View content = View.inflate(context, R.layout.dialog_save_pic, null);
        TextView saveText = (TextView) content.findViewById(R.id.tv_save_pic);
        final AlertDialog popup = new AlertDialog.Builder(context).create();
        // The content goes on the window after show(), since an AlertDialog sets its own layout
        // when first shown.
        popup.show();
        AppUtils.makeWindowTransparent(popup.getWindow());
        popup.getWindow().setContentView(content);
        content.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        popup.setCanceledOnTouchOutside(true);
        switch (kind) {
            case 0:
                saveText.setOnClickListener(new MultiClickListener(22, this, popup));
                break;
            case 1:
                saveText.setOnClickListener(new MultiClickListener(23, this, popup));
                break;
            case 2:
                saveText.setOnClickListener(new MultiClickListener(24, this, popup));
                break;
            case 3:
                saveText.setOnClickListener(new MultiClickListener(25, this, popup));
                break;
            case 4:
                saveText.setOnClickListener(new MultiClickListener(27, this, popup));
                break;
            default:
                saveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageSaver) dialog).saveImage();
                        popup.dismiss();
                    }
                });
                break;
        }
        // Consumes the long press, so no click follows.
        return true;
    }
}

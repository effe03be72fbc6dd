package com.cysania.iq.client.activities;

import android.view.View;

import navigation.ActivityNavigator;
import editor.EditTextListener;
import instantiation.ErrorCallback;

/**
 * Editor callbacks: onShow reveals the editor scroll area, and onResult shows the HTML with its
 * line breaks formatted in the preview.
 */
public final class WriteQuesCallback implements EditTextListener, ErrorCallback {
    public final WriteQuesContentActivity activity;

    public WriteQuesCallback(WriteQuesContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.editorScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(String html) {
        html = ActivityNavigator.formatHtmlBreaks(html);

        activity.contentPreview.setText(html);
    }
}

package com.cysania.iq.client.activities;

import android.view.View;

import navigation.ActivityNavigator;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Editor callbacks: afterEditorFinished (the page has loaded) reveals the editor scroll area, and onTextChange shows the HTML with its
 * line breaks formatted in the preview.
 */
public final class WriteQuesCallback implements RichEditor.OnTextChangeListener, RichEditor.AfterEditorFinish {
    public final WriteQuesContentActivity activity;

    public WriteQuesCallback(WriteQuesContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEditorFinished(String html) {
        activity.editorScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChange(String html) {
        html = ActivityNavigator.formatHtmlBreaks(html);

        activity.contentPreview.setText(html);
    }
}

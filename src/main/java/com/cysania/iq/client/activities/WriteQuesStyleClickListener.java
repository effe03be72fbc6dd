/*
 * Routes a style button tap to the content editor of WriteQuesContentActivity by mode. Modes 0 to
 * 2 call the editor's own bold, italic and underline methods, and any other mode runs a script in
 * the editor.
 */
package com.cysania.iq.client.activities;

import android.view.View;

/**
 * 写题目内容页编辑器的样式按钮：0 加粗，1 斜体，2 下划线，其他 编号列表。
 */
public final class WriteQuesStyleClickListener implements View.OnClickListener {

    public final WriteQuesContentActivity activity;
    public final int mode;

    public WriteQuesStyleClickListener(WriteQuesContentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.contentEditor.setBold();
                break;
            case 1:
                activity.contentEditor.setItalic();
                break;
            case 2:
                activity.contentEditor.setUnderline();
                break;
            default:
                // Runs the ordered-list command through the page's RE object. The null callback
                // means the script's result is not read.
                activity.contentEditor.evaluateJavascript("RE.exec('insertOrderedList',null)", null);
                break;
        }
    }
}

/*
 * Serves two screens through one click handler. For the question-writing screen, modes 0 and 1
 * toggle red text and yellow highlight in the analysis editor; for EditActivity, mode 2 checks the
 * entered text and returns it to the caller with result code 0 under the extra "key". The checked
 * flag is toggle state in the first two modes and a fixed choice in the third.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;

import com.cysania.iq.client.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.CommonUtil;

public final class EditOptionClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity activity;
    /**
     * Starts false for modes 0 and 1, so the first tap turns the text red or yellow and the next
     * restores black or transparent.
     */
    public boolean checked;

    public EditOptionClickListener(WriteQuesChooseAndAnslysisActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public EditOptionClickListener(EditActivity activity, boolean t) {
        this.mode = 2;
        this.activity = activity;
        checked = t;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                WriteQuesChooseAndAnslysisActivity act = (WriteQuesChooseAndAnslysisActivity) activity;
                act.analysisEditor.setTextColor(checked ? Color.BLACK : Color.RED);
                checked = !checked;
                break;
            case 1:
                WriteQuesChooseAndAnslysisActivity act2 = (WriteQuesChooseAndAnslysisActivity) activity;
                act2.analysisEditor.setTextBackgroundColor(checked ? Color.TRANSPARENT : Color.YELLOW);
                checked = !checked;
                break;
            default:
                EditActivity act3 = (EditActivity) activity;
                String content = EditActivity.getEtContent(act3).getText().toString().trim();
                // When checked, any non-empty trimmed text is returned; only blank text is refused
                // with a toast.
                if (checked) {
                    if (!TextUtils.isEmpty(content)) {
                        Intent intentToWrite = new Intent();
                        intentToWrite.putExtra("key", content);
                        act3.setResult(0, intentToWrite);
                        act3.finish();
                    } else {
                        CommonUtil.showToast(act3.getString(R.string.dialog_correct_fill_title));
                    }
                } else {
                    // Only accept names that exist in the local table
                    String searchSql = "select * from info where name = ?";
                    // The name is bound as a query argument, so quotes in it need no escaping;
                    // only whether any row matched decides the result, not the column-2 values
                    // gathered.
                    Cursor nameSearchCursor = act3.database.rawQuery(searchSql, new String[]{content});
                    List<String> currentItems = new ArrayList<>();
                    while (nameSearchCursor.moveToNext()) {
                        currentItems.add(nameSearchCursor.getString(2));
                    }
                    nameSearchCursor.close();
                    if (currentItems.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("key", content);
                        act3.setResult(0, intent);
                        act3.finish();
                    } else {
                        CommonUtil.showToast(act3.getString(R.string.key_is_unregistered));
                    }
                }
                break;
        }
    }
}

/*
 * Watches EditActivity's input in one of two modes. Without the byte limit, each change looks up
 * name and pinyin prefixes in the info table and shows or hides a suggestion popup; with it, the
 * text is measured in GBK bytes, the remaining count is shown and over-long input is rolled back.
 * afterTextChanged stores each result in currentText, which the byte path uses as the last
 * accepted text, since onTextChanged runs before it.
 */
package com.cysania.iq.client.activities;

import android.database.Cursor;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class EditTextWatcher implements TextWatcher {
    public final EditActivity activity;
    public final boolean byteLimited;

    public EditTextWatcher(EditActivity activity, boolean byteLimited) {
        this.activity = activity;
        this.byteLimited = byteLimited;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.currentText = editable.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        EditActivity activity;
        int limitLength;

        if (!byteLimited) {
            activity = this.activity;
            // Clearing the field hides the popup and leaves the previous items in place.
            if (charSequence.length() <= 0) {
                activity.dismissPopup();
                return;
            }
            String text = charSequence.toString();
            // Apostrophes become spaces because the text is spliced between single quotes in the
            // SQL.
            if (charSequence.toString().contains("'")) {
                text = charSequence.toString().replace("'", " ");
            }
            Cursor nameSearch = activity.database.rawQuery("select * from info where name like '" + text + "%' limit 3", null);
            ArrayList<String> currentItems = new ArrayList<>();
            while (nameSearch.moveToNext()) {
                currentItems.add(nameSearch.getString(2));
            }
            nameSearch.close();
            // Each query stops at three rows, so items holds at most six, and a row matching on
            // both name and pinyin appears twice.
            Cursor pinyinSearch = activity.database.rawQuery("select * from info where pinyin like '" + text + "%' limit 3", null);
            while (pinyinSearch.moveToNext()) {
                currentItems.add(pinyinSearch.getString(2));
            }
            pinyinSearch.close();
            activity.items = currentItems;
            if (currentItems.size() > 0) {
                Objects.toString(activity.items);
                // No popup while the text equals defaultText, so the prefilled value does not open
                // suggestions.
                if (!activity.defaultText.equals(charSequence.toString())) {
                    activity.showPopup();
                }
            } else {
                activity.dismissPopup();
            }
        } else {
            // The limit counts GBK bytes, two per character
            try {
                int limitRemain = charSequence.toString().getBytes("GBK").length;
                activity = this.activity;
                limitLength = activity.limit;
                // Within the limit: with limit 10, "abc" is 3 bytes and shows 10 - 3/2 = 9; the
                // length filter caps characters, not bytes, at limit*2.
                if (limitRemain <= limitLength * 2) {
                    limitRemain = limitLength - (limitRemain / 2);
                    EditActivity.getTvLimit(activity).setText(limitRemain + "");
                    EditActivity.getEtContent(activity).setFilters(new InputFilter[]{new InputFilter.LengthFilter(activity.limit * 2)});
                    return;
                }
                byte[] b = activity.currentText.getBytes("GBK");
                byte[] bytes2 = Arrays.copyOf(b, activity.limit * 2);
                String modified2 = new String(bytes2, "GBK");
                // setText re-enters this watcher; the restored text is cut to limit*2 bytes only
                // when it was itself too long.
                if (b.length > activity.limit * 2) {
                    EditActivity.getEtContent(activity).setText(modified2);
                } else {
                    EditActivity.getEtContent(activity).setText(activity.currentText);
                }
                // The counter shows the remainder of the restored text, at most limit*2 bytes.
                limitRemain = activity.limit - (Math.min(b.length, activity.limit * 2) / 2);
                EditActivity.getTvLimit(activity).setText(limitRemain + "");
                // Catches a cursor position past the end of the text just set.
                try {
                    EditActivity.getEtContent(activity).setSelection(activity.currentText.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Focus listener that, in mode 1, clears an EditText when it gains focus and keeps the old text in
 * the view's tag. When focus is lost and the field is blank or only whitespace, the tag text is
 * put back. Mode 0 and all other modes do nothing, and the two private helpers are empty.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public EditTextFocusListener(int mode) {
        this.mode = mode;
    }

    private void onFocusGained(View view, boolean focus) {
    }

    private void onFocusLost(View view, boolean focus) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                EditText editText = (EditText) view;
                if (hasFocus) {
                    editText.setTag(editText.getEditableText().toString());
                    editText.setText("");
                } else if (TextUtils.isEmpty(editText.getEditableText().toString().trim())) {
                    // Depends on the tag that was written when focus was gained; text typed in the
                    // meantime is kept instead.
                    editText.setText(editText.getTag().toString());
                }
                break;
            default:
                return;
        }
    }
}

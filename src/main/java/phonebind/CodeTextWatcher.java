/*
 * Text watcher with three behaviours chosen by mode. Mode 0, built with a VerifyCodeFragment,
 * moves focus between the four code boxes and submits once the last one is filled. Mode 1 shows in
 * a TextView the typed number raised by index percent. Any other mode limits an EditText to index
 * GBK bytes, with AppConstants.pushToken as the last accepted text: afterTextChanged stores every
 * change there, and onTextChanged, which runs first, puts it back, cut to 20 bytes, when new text
 * is too long.
 */
package phonebind;

import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.config.AppConstants;

public final class CodeTextWatcher implements TextWatcher {
    public final int mode;
    public final int index;
    /**
     * A VerifyCodeFragment in mode 0, a TextView in mode 1, and it must be an EditText in any
     * other mode because onTextChanged casts it.
     */
    public final Object target;

    public CodeTextWatcher(VerifyCodeFragment fragment, int index) {
        this.mode = 0;
        this.target = fragment;
        this.index = index;
    }

    public CodeTextWatcher(int index, TextView view, int mode) {
        this.mode = mode;
        this.index = index;
        this.target = view;
    }

    private final void reserveA(int i, int k, int l, CharSequence s) {
    }

    private final void reserveB(int i, int k, int l, CharSequence s) {
    }

    private final void reserveC(int i, int k, int l, CharSequence s) {
    }

    private final void reserveD(int i, int k, int l, CharSequence s) {
    }

    private final void reserveE(int i, int k, int l, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                VerifyCodeFragment fragment = (VerifyCodeFragment) target;
                // One character means the box was just filled; boxes 0 to 2 pass focus on, and
                // only box 3 triggers the auto-submit.
                if (editable.length() == 1) {
                    if (index < 3) {
                        fragment.codeInputs[index + 1].requestFocus();
                        return;
                    }
                    String code = VerifyCodeFragment.readCode(fragment);
                    if (code.length() == 4) {
                        fragment.submitCode(fragment.phone, code);
                        return;
                    }
                    return;
                }
                // Focus goes back only when a box is cleared and it is not the first.
                if (editable.length() != 0 || index <= 0) {
                    return;
                }
                fragment.codeInputs[index - 1].requestFocus();
                return;
            case 1:
                TextView textview = (TextView) target;
                if (TextUtils.isEmpty(editable.toString())) {
                    textview.setText(Html.fromHtml("<font color = #F25853>0</font>"));
                    return;
                }
                int value = Integer.parseInt(editable.toString());
                // Adds index percent of the value: with index 5 and value 30, 5*30/100 is 1.5,
                // plus 0.9 gives 2.4, truncated to 2, so 32 is shown.
                value += (int) ((index * value / 100.0f) + 0.9d);
                textview.setText(Html.fromHtml("<font color = #F25853>" + value + "</font>"));
                return;
            default:
                // Stored here so the next onTextChanged can restore it as the last accepted text.
                AppConstants.pushToken = editable.toString();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
            case 1:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                EditText edit_feed = (EditText) target;
                try {
                    if (s.toString().getBytes("GBK").length <= index) {
                        edit_feed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    } else {
                        if (AppConstants.pushToken == null) {
                            AppConstants.pushToken = "";
                        }
                        // pushToken still holds the text from the previous afterTextChanged, so
                        // the over-long edit is replaced by that earlier text, keeping only its
                        // first 20 GBK bytes when it is longer.
                        byte[] arr = AppConstants.pushToken.getBytes("GBK");
                        byte[] cbytes = Arrays.copyOf(arr, 20);
                        String second = new String(cbytes, "GBK");
                        if (arr.length > 20) {
                            edit_feed.setText(second);
                        } else {
                            edit_feed.setText(AppConstants.pushToken);
                        }
                        // After a cut, pushToken's character count can be out of range for the new
                        // text; the catch covers that.
                        try {
                            edit_feed.setSelection(AppConstants.pushToken.length());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
        }
    }
}

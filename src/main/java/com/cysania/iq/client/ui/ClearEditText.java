/*
 * Adds a tap-to-clear icon to a text field: the right compound drawable slot holds the icon while
 * the field is focused and has text, and is emptied otherwise. init picks the icon, sizes it and
 * registers the view as its own focus and text listener. onFocusChange and onTextChanged both
 * decide visibility through setClearIconVisible, and onTouchEvent clears the text when a finger
 * lifts over the icon. Clearing the text fires onTextChanged, which hides the icon, so the touch
 * handler never hides it itself.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cysania.iq.client.R;
/**
 * In this way you can realize the function of adding clear button in EditText
 */
public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher{
    /**
     * Kept even while hidden: hiding sets the right slot to null and showing puts this drawable
     * back, so its bounds must stay set.
     */
    public Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }
    private void init(Context context) {

        // Index 2 of getCompoundDrawables is the right drawable, so a right drawable given in the
        // layout becomes the icon and the bundled resource is only the fallback.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getContext().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }

        final float scale = context.getResources().getDisplayMetrics().density;

        // setCompoundDrawables needs bounds set beforehand; 24 dp converted with rounding, e.g.
        // density 2.0 gives (int) 48.5 = 48 px square.
        clearDrawable.setBounds(0, 0, (int) (24 * scale + 0.5f),
                (int) (24 * scale + 0.5f));
        setClearIconVisible(false);
        // A View holds one focus listener, so setting another one from outside replaces this one
        // and the icon no longer hides on focus loss.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Reacts only while the icon is shown. The hit zone is the icon's intrinsic width left of
        // the right padding: width 300, padding 10 and intrinsic width 48 accept x between 242 and
        // 290.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");

                }
            }
        }

        // Always passes the event on, so cursor placement and focus keep working.
        return super.onTouchEvent(event);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

    }

    public void setClearIconVisible(boolean visible) {

        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

  

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs whatever the focus, so setText on an unfocused field with text shows the icon.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}

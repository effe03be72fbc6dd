package com.jaltedor.floatinglabel;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input field whose hint floats above it as a small label once the field has text.
 * a is the EditText, b the floating label; e and f are the label's show and hide animations
 * (TextWatcherDispatcher runs them as the text changes). The hint and the input type come from
 * the android:hint and android:inputType attributes of the layout.
 */
public class FloatingLabelView extends LinearLayout {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	public EditText a;
	public TextView b;
	public Animation e;
	public Animation f;

	public FloatingLabelView(Context context) {
		super(context);
		init(context, null);
	}

	public FloatingLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FloatingLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		b = new TextView(context);
		b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		b.setVisibility(View.INVISIBLE);
		a = new EditText(context);
		a.setSingleLine(true);
		addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		e = new AlphaAnimation(0f, 1f);
		e.setDuration(200);
		f = new AlphaAnimation(1f, 0f);
		f.setDuration(200);
		if (attrs != null) {
			CharSequence hint = null;
			int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
			if (hintRes != 0) {
				hint = context.getText(hintRes);
			} else {
				hint = attrs.getAttributeValue(ANDROID_NS, "hint");
			}
			if (hint != null) {
				setHint(hint);
			}
			int inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_NULL);
			if (inputType != InputType.TYPE_NULL) {
				a.setInputType(inputType);
			}
			int maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", -1);
			if (maxLength > 0) {
				setMaxLenght(maxLength);
			}
		}
	}

	public EditText getEditText() {
		return a;
	}

	public String getText() {
		return a.getText().toString();
	}

	public void setText(CharSequence text) {
		a.setText(text);
		b.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
	}

	public void setHint(CharSequence hint) {
		a.setHint(hint);
		b.setText(hint);
	}

	public void setMaxLenght(int maxLength) {
		a.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
}

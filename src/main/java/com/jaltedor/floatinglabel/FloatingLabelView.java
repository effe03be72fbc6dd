/*
 * Builds a vertical LinearLayout in code, with a small label above a single-line EditText. It
 * reads hint, inputType and maxLength directly from the android namespace of the layout
 * attributes, without a styleable. The fields are public, so outside code can drive the label and
 * its fade animations. setText and setHint keep the label in step without animating.
 */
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
 * editText is the input, labelView the floating label; showAnimation and hideAnimation are the
 * label's animations (TextWatcherDispatcher runs them as the text changes). The hint and the
 * input type come from the android:hint and android:inputType attributes of the layout.
 */
public class FloatingLabelView extends LinearLayout {

	/**
	 * The namespace URI is needed to read android: attributes straight from the AttributeSet.
	 */
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	public EditText editText;
	public TextView labelView;
	public Animation showAnimation;
	public Animation hideAnimation;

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
		labelView = new TextView(context);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// INVISIBLE rather than GONE keeps the label's height reserved, so the field does not jump
		// when the label appears.
		labelView.setVisibility(View.INVISIBLE);
		editText = new EditText(context);
		editText.setSingleLine(true);
		addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		showAnimation = new AlphaAnimation(0f, 1f);
		showAnimation.setDuration(200);
		hideAnimation = new AlphaAnimation(1f, 0f);
		hideAnimation.setDuration(200);
		// attrs is null when the view is built in code, and then no attributes are applied.
		if (attrs != null) {
			CharSequence hint = null;
			// A hint given as a resource reference resolves through getText. A literal hint string
			// comes back as 0 here and is read as plain text instead.
			int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
			if (hintRes != 0) {
				hint = context.getText(hintRes);
			} else {
				hint = attrs.getAttributeValue(ANDROID_NS, "hint");
			}
			if (hint != null) {
				setHint(hint);
			}
			// TYPE_NULL (0) stands for "not set", so the EditText keeps its default input type
			// when the attribute is absent.
			int inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_NULL);
			if (inputType != InputType.TYPE_NULL) {
				editText.setInputType(inputType);
			}
			// -1 stands for "not set". Only a positive length installs a filter.
			int maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", -1);
			if (maxLength > 0) {
				setMaxLenght(maxLength);
			}
		}
	}

	public EditText getEditText() {
		return editText;
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(CharSequence text) {
		editText.setText(text);
		// The label shows or hides at once here, without the fade animations.
		labelView.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
		// The hint serves twice, as the field's placeholder and as the label text.
		labelView.setText(hint);
	}

	public void setMaxLenght(int maxLength) {
		// setFilters replaces the whole filter array, so any filters set earlier on the EditText
		// are dropped.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
}

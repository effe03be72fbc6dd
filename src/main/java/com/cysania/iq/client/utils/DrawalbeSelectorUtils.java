/*
 * Builds a two-image button background: the first resource is drawn at the globally configured
 * alpha in normal state, and the second is drawn at alpha 100 when the view is pressed or focused.
 */
package com.cysania.iq.client.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.cysania.iq.client.global.GlobalConstants;

public class DrawalbeSelectorUtils {

	public static StateListDrawable getDrawalbeSelector(int normrelId,
			int pressedId) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		Drawable normlDrawable = UIUtils.getDrawable(normrelId);
		Drawable pressedDrawable = UIUtils.getDrawable(pressedId);
		Drawable focusedDrawable = UIUtils.getDrawable(pressedId);

		normlDrawable.setAlpha(GlobalConstants.setAlpha);
		pressedDrawable.setAlpha(100);
		focusedDrawable.setAlpha(100);

		// StateListDrawable uses the first entry whose states all match, so the focused and
		// pressed entries must stay above the enabled-only and empty catch-all entries; otherwise
		// an enabled, pressed view would show the normal image.
		stateListDrawable
				.addState(new int[] { android.R.attr.state_enabled,
						android.R.attr.state_focused }, focusedDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressedDrawable);
		stateListDrawable.addState(
				new int[] { android.R.attr.state_focused }, focusedDrawable);
		stateListDrawable.addState(
				new int[] { android.R.attr.state_pressed }, pressedDrawable);
		stateListDrawable.addState(
				new int[] { android.R.attr.state_enabled }, normlDrawable);
		stateListDrawable.addState(new int[] {}, normlDrawable);

		return stateListDrawable;
	}

}

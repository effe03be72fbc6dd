/*
 * Pads the view by the current system-bar insets each time insets are dispatched to it.
 */
package ui;

import android.view.View;
import android.view.WindowInsets;

/**
 * Android 11+：内容视图按系统栏留出内边距，避免被状态栏和导航栏遮住。
 */
public class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

	@Override
	public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
		android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
		// Replaces any padding the view had; the insets are returned unconsumed, so children still
		// receive them.
		v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
		return insets;
	}
}

/*
 * Delegates to AppUtils.makeWindowTransparent so dialogs can clear their window background through
 * this class.
 */
package window;

import android.view.Window;

import util.AppUtils;

/**
 * 对话框窗口：背景透明，好让自定义的圆角背景露出来（同 AppUtils.makeWindowTransparent）。
 */
public final class WindowHelper {

	public static void makeWindowTransparent(Window window) {
		AppUtils.makeWindowTransparent(window);
	}
}

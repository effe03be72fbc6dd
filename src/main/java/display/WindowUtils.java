/*
 * Passes a dialog window on to AppUtils.makeWindowTransparent and adds nothing itself.
 */
package display;

import android.view.Window;

import util.AppUtils;

/**
 * 对话框窗口透明背景（见 AppUtils.makeWindowTransparent）。
 */
public class WindowUtils {

    public static void makeWindowTransparent(Window window) {
        AppUtils.makeWindowTransparent(window);
    }
}

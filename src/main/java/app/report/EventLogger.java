/*
 * Passes events to a page state's reporter and styles dialog windows. Both window methods call the
 * same AppUtils helper.
 */
package app.report;

import android.view.Window;

import app.state.ActivityState;
import util.AppUtils;

/**
 * 事件上报与对话框窗口样式。
 */
public class EventLogger {

    /** 把事件交给页面状态的上报器；没有状态时不记。 */
    public static void logEvent(ActivityState state, String category, String event, String data) {
        // Without a state the event is dropped silently.
        if (state == null) {
            return;
        }
        state.reporter.report(category, event, data);
    }

    public static void makeWindowTransparent(Window window) {
        AppUtils.makeWindowTransparent(window);
    }

    public static void applyWindowStyle(Window window) {
        AppUtils.makeWindowTransparent(window);
    }
}

/*
 * Hides and shows the soft keyboard through InputMethodManager, deletes directory trees
 * recursively, and prints tracker log lines filtered by logLevel. The several hide and show names
 * are aliases that forward to hideKeyboard(View) or showKeyboard. create returns the LogManager
 * singleton.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.log.LogManager;
import app.log.Logger;

import java.io.File;

/**
 * 软键盘的显示与隐藏；另有统计模块用的日志输出和删除目录。
 */
public class KeyboardUtils {
    /** 日志级别（android.util.Log 的级别），低于它的不输出。 */
    public static int logLevel = Log.INFO;

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's window token still lets the keyboard be
            // closed.
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /** 让输入框获得焦点并弹出键盘。 */
    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable first, because requestFocus does nothing on a view that
        // cannot take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The show request is posted to run after the focus request has been handled on the view's
        // message queue, not in the same pass.
        view.post(new Runnable() {
            @Override
            public void run() {
                imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void setupKeyboard(View view) {
        showKeyboard(view);
    }

    public static void setupEditText(View view) {
        showKeyboard(view);
    }

    public static void setupInput(View view) {
        showKeyboard(view);
    }

    /** 删除目录及其中的所有文件。 */
    public static void deleteDir(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }

    public static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, so the recursion
        // ends there and the entry is deleted directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Results are ignored. If a child stays behind, the directory is not empty and its own
        // delete fails too.
        dir.delete();
    }

    public static Logger create() {
        return LogManager.getInstance();
    }

    private static void print(int level, String tag, String msg) {
        // Compares android.util.Log priorities: with logLevel INFO (4), DEBUG (3) is dropped and
        // WARN (5) is printed.
        if (level >= logLevel) {
            // A null or empty tag is replaced by "Tracker".
            Log.println(level, tag == null || tag.isEmpty() ? "Tracker" : tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        // The message is formatted before the level check, so a bad format string throws even when
        // the line would be filtered out.
        print(Log.INFO, tag, String.format(format, args));
    }

    public static void logDebug(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, String.format(format, args));
    }

    public static void logWarning(String tag, String format, Object... args) {
        print(Log.WARN, tag, String.format(format, args));
    }
}

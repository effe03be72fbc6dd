/*
 * Static forwarding facade. launch, open and startActivity all call AppHelper.launch with the same
 * arguments, and each text method hands its input straight to the matching AppHelper formatter.
 * All behaviour, including what happens on null input, is therefore AppHelper's.
 */
package navigation;

import android.app.Activity;

import app.util.AppHelper;

/**
 * 打开页面（finish 为 true 时关闭当前页）和题目文字的 HTML 整理，见 AppHelper。
 */
public class ActivityNavigator {

    /**
     * The three launch names are interchangeable; to change how any of them behaves, change
     * AppHelper.launch.
     */
    public static void launch(Activity from, Class<?> to, boolean finish) {
        AppHelper.launch(from, to, finish);
    }

    public static void open(Activity from, Class<?> to, boolean finish) {
        AppHelper.launch(from, to, finish);
    }

    public static void startActivity(Activity from, Class<?> to, boolean finish) {
        AppHelper.launch(from, to, finish);
    }

    public static String processHtml(String html, boolean stripLineBreaks) {
        return AppHelper.formatHtml(html, stripLineBreaks);
    }

    /** 选项文字去掉 HTML 标签。 */
    public static String cleanOption(String option) {
        return AppHelper.stripTags(option);
    }

    public static String formatHtmlBreaks(String html) {
        return AppHelper.formatHtmlBreaks(html);
    }

    public static String highlightKeyword(String html) {
        return AppHelper.highlightKeyword(html);
    }

    public static String normalizeText(String text) {
        return AppHelper.normalizeText(text);
    }
}

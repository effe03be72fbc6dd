package androidx.fragment.app;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Small shared helpers of the app's own code (the shrinker moved these repeated lines out of
 * their callers into this class). Each method does what its callers wrote in place before.
 */
public final class a {

    private a() {
    }

    /** Whether the whole input matches the regular expression (email check, link routing). */
    public static boolean A(String regex, String input) {
        return Pattern.matches(regex, input);
    }

    /** Shows the dialog built so far and returns it. */
    public static AlertDialog d(AlertDialog.Builder builder) {
        return builder.show();
    }

    /** The text with one span set over start..end. */
    public static SpannableString e(String text, Object span, int start, int end, int flags) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, start, end, flags);
        return spannable;
    }

    /** Request parameters in the given charset, starting with one body parameter. */
    public static RequestParams f(String charset, String name, String value) {
        RequestParams params = new RequestParams(charset);
        params.addBodyParameter(name, value);
        return params;
    }

    /** The text without its last cut characters, from start on (drops a trailing "<br />"). */
    public static String g(int cut, int start, String text) {
        return text.substring(start, text.length() - cut);
    }

    /** The value as text followed by the suffix (for example a page number + ""). */
    public static String h(Object value, String suffix) {
        return value + suffix;
    }

    /** The three parts run together. */
    public static String m(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** A builder holding the three parts, for the caller to append more. */
    public static StringBuilder o(String first, Object second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** A map holding one key and its value (event attributes, request headers). */
    public static HashMap<String, String> p(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }

    /** Shows the value followed by the suffix in the text view. */
    public static void q(Object value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }

    /** Sets the text view's text colour from a colour resource. */
    public static void u(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Sets the text view's text colour from a colour resource. */
    public static void z(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}

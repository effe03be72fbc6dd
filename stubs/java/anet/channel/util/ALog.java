// Stand-in for the Alibaba ANet network SDK ALog (vendor SDK, not available here): writes to the
// Android log. args are a Throwable and/or key, value pairs.
package anet.channel.util;

import android.util.Log;

public class ALog {

    private ALog() {
    }

    public static void e(String tag, String msg, String seqNo, Object... args) {
        Log.e(tag, text(msg, seqNo, args), throwable(args));
    }

    public static void w(String tag, String msg, String seqNo, Object... args) {
        Log.w(tag, text(msg, seqNo, args), throwable(args));
    }

    public static void i(String tag, String msg, String seqNo, Object... args) {
        Log.i(tag, text(msg, seqNo, args), throwable(args));
    }

    private static String text(String msg, String seqNo, Object[] args) {
        StringBuilder builder = new StringBuilder();
        if (seqNo != null) {
            builder.append('[').append(seqNo).append("] ");
        }
        builder.append(msg);
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                builder.append(' ').append(arg);
            }
        }
        return builder.toString();
    }

    private static Throwable throwable(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                return (Throwable) arg;
            }
        }
        return null;
    }
}

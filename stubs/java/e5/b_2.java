// Stand-in for the Weibo SDK's internal utility class (its init state, log switch and client check).
// Nothing is installed here, so l() answers false.
package e5;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class b_2 {
    public static boolean c;
    public static AuthInfo d;
    public static boolean e;

    public static void f(String tag, String message) {
        if (e) {
            android.util.Log.d(tag, message);
        }
    }

    /** Whether the Weibo client is installed. */
    public static boolean l(Context context) {
        return false;
    }
}

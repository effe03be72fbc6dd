// Support for the vendor SDK stand-ins (not an SDK class): the sign-in answer that a setting names.
// The Java system properties stub.auth.<platform>.uid and stub.auth.<platform>.token (platform = qq,
// sina, weixin) are read at call time; with either unset the stand-ins report a cancelled sign-in.
package stubsupport;

import android.os.Handler;
import android.os.Looper;

public final class StubAuth {

    private StubAuth() {
    }

    /** Returns {uid, token} for the platform, or null when the setting names none. */
    public static String[] credentials(String platform) {
        String uid = System.getProperty("stub.auth." + platform + ".uid");
        String token = System.getProperty("stub.auth." + platform + ".token");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            return null;
        }
        return new String[] {uid, token};
    }

    /** Runs the callback later on the main thread, as the SDKs deliver their answers. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}

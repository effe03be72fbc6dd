package app.device;

import android.text.TextUtils;

/**
 * Checks of device ids: a blank id, or one made of a single repeated character (e.g. all zeros),
 * is invalid.
 */
public final class DeviceIdUtil {
    /** Running number of the ids made on this device. */
    public static int sequence;

    private DeviceIdUtil() {
    }

    public static boolean isEmpty(String id) {
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(id.trim());
    }

    public static boolean isInvalid(String id) {
        if (isEmpty(id)) {
            return true;
        }
        String s = id.trim();
        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) {
                return false;
            }
        }
        return true;
    }
}

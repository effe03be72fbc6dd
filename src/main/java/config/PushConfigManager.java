package config;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

/**
 * Holds the current push rules in kind (callers lock on this object while they read or replace it).
 */
public final class PushConfigManager {

    public PushConfigInfo kind;

    /** Nothing saves push rules on this device, so there is none to load. */
    public static PushConfigInfo loadFromCache(Context context) {
        return null;
    }

    /** The app names no address for push rules, so none can be fetched. */
    public static PushConfigInfo loadFromNetwork(Context context) {
        return null;
    }

    /** No rules: nothing let through specially, nothing held back. */
    public static PushConfigInfo createDefault() {
        PushConfigInfo info = new PushConfigInfo();
        info.whitePackages = new ArrayList();
        info.shieldPackages = new ArrayList();
        info.shieldDevices = new ArrayList();
        return info;
    }

    /** True when value matches the pattern (a regular expression; an invalid one must match exactly). */
    public static boolean matches(String pattern, String value) {
        if (pattern == null || value == null) {
            return false;
        }
        try {
            return value.matches(pattern);
        } catch (PatternSyntaxException e) {
            return pattern.equals(value);
        }
    }
}

package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Device values read once (operator name, SIM serial, android id) kept for the process, so the
 * system is asked only the first time.
 */
public final class PreferenceCache {

    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private PreferenceCache() {
    }

    public static String get(String key) {
        return VALUES.get(key);
    }

    public static void put(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}

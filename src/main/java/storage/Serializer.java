/*
 * Converts JSON records to UTF-8 bytes and back without returning null: a null record becomes zero
 * bytes, and null, empty or unparsable bytes read back as an empty JSONObject.
 */
package storage;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON record <-> stored bytes (UTF-8 text).
 */
public final class Serializer {

    private Serializer() {
    }

    public static byte[] toBytes(JSONObject body) {
        return body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static JSONObject fromBytes(byte[] raw) {
        if (raw == null || raw.length == 0) {
            return new JSONObject();
        }
        // A parse error is swallowed, so a corrupt stored record reads as empty rather than
        // failing.
        try {
            return new JSONObject(new String(raw, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

package cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small JSON record kept in a cache store or passed on as text (toString).
 */
public class CachePayload {
    public JSONObject body = new JSONObject();

    public void setBody(JSONObject body) {
        this.body = body == null ? new JSONObject() : body;
    }

    public void put(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            // keys are never null here
        }
    }

    @Override
    public String toString() {
        return body.toString();
    }
}

package app.client.net;

import org.json.JSONObject;

/**
 * Gets the answer that a page's script call waits for (ResultHandler.sendCallback).
 */
public interface JsCallback {
	void onResult(JSONObject result);
}

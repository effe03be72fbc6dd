package network;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import net.ellazo.ApiClient;

/**
 * The main API client under the name these callers use. Everything, including the static charset
 * and httpUtils, is net.ellazo.ApiClient's own (inherited statics); only the other names for a
 * GET and for the two- and three-pair POSTs are added. Paths are appended to ApiClient.baseUrl.
 */
public abstract class HttpClient extends ApiClient {

	public static void get(String uri, OnSuccess onSuccess, OnFailure onFailure) {
		getRequest(uri, onSuccess, onFailure);
	}

	public static void requestBy1get(String uri, OnSuccess onSuccess, OnFailure onFailure) {
		getRequest(uri, onSuccess, onFailure);
	}

	public static void postTwoPairs(String uri, String key, String value, String key2, String value2,
			OnSuccess onSuccess, OnFailure onFailure) {
		requestTwoPairs(uri, key, value, key2, value2, onSuccess, onFailure);
	}

	public static void postThreePairs(String uri, String key, String value, String key2, String value2,
			String key3, String value3, OnSuccess onSuccess, OnFailure onFailure) {
		requestThreePairs(uri, key, value, key2, value2, key3, value3, onSuccess, onFailure);
	}
}

package app.request;

import android.os.Bundle;

/**
 * A form POST for HttpUtils2.post: the URL, the query and body pairs and the timeouts in ms.
 */
public final class FormPostRequest {
    public String url;
    public Bundle queryParams;
    public Bundle bodyParams = new Bundle();
    public int readTimeout = 15000;
    public int connectTimeout = 15000;

    public FormPostRequest(String url) {
        this.url = url;
    }
}

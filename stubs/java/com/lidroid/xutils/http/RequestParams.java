// Stand-in for xUtils 2 (not served by any registry): RequestParams, the form fields, files and
// headers of one HttpUtils request. Fields are sent url-encoded in the given charset; once a file
// is added the body becomes multipart/form-data.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final String charset;
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final List<Map.Entry<String, File>> fileParams = new ArrayList<Map.Entry<String, File>>();
    private final List<Header> headers = new ArrayList<Header>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset != null ? charset : "UTF-8";
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new AbstractMap.SimpleImmutableEntry<String, File>(name, file));
    }

    /** The headers added with addHeader, for HttpUtils to put on the request. */
    public List<Header> getHeaders() {
        return headers;
    }

    /** The request body, or null when no body field or file was added. A new entity on each call. */
    public HttpEntity getEntity() {
        if (fileParams.isEmpty()) {
            if (bodyParams.isEmpty()) {
                return null;
            }
            try {
                return new UrlEncodedFormEntity(bodyParams, charset);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        Charset cs = Charset.forName(charset);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
                .setCharset(cs);
        ContentType text = ContentType.create("text/plain", cs);
        for (NameValuePair pair : bodyParams) {
            builder.addTextBody(pair.getName(), pair.getValue() != null ? pair.getValue() : "", text);
        }
        for (Map.Entry<String, File> file : fileParams) {
            builder.addBinaryBody(file.getKey(), file.getValue(), ContentType.DEFAULT_BINARY,
                    file.getValue().getName());
        }
        return builder.build();
    }
}

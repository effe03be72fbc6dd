// Stand-in for xUtils 2 (not served by any registry): URLEncodedUtils.format, which joins
// name/value pairs into a form-encoded query string ("a=1&b=2").
package com.lidroid.xutils.http.client.util;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class URLEncodedUtils {

    public static String format(List<? extends NameValuePair> parameters, String encoding) {
        String charset = encoding != null ? encoding : "UTF-8";
        StringBuilder result = new StringBuilder();
        try {
            for (NameValuePair parameter : parameters) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(parameter.getName(), charset));
                if (parameter.getValue() != null) {
                    result.append('=').append(URLEncoder.encode(parameter.getValue(), charset));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}

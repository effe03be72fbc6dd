// Stand-in for xUtils 2's RequestParams under its obfuscated name (com.f.a.e.d_2): the form fields of
// one request. Callers use new d_2() / new d_2(charset) and d(name, value) to add a body field; it is
// the xUtils stand-in RequestParams, so HttpUtils.send takes it as it is.
package com.f.a.e;

import com.lidroid.xutils.http.RequestParams;

public class d_2 extends RequestParams {

    public d_2() {
        super();
    }

    public d_2(String charset) {
        super(charset);
    }

    /** Adds a body field (RequestParams.addBodyParameter). */
    public void d(String name, String value) {
        addBodyParameter(name, value);
    }
}

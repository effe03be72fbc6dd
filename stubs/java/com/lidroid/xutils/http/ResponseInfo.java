// Stand-in for xUtils 2 (not served by any registry): ResponseInfo, the outcome handed to
// RequestCallBack.onSuccess: the response text (send) or the written file (download).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}

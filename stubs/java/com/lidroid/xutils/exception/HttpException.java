// Stand-in for xUtils 2 (not served by any registry): HttpException, the failure handed to
// RequestCallBack.onFailure (a bad status or an I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}

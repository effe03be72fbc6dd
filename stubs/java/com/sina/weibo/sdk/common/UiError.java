// Stand-in for the Sina Weibo SDK UiError (vendor SDK, not available here): a failed Weibo call.
package com.sina.weibo.sdk.common;

public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

// Stand-in for Tencent QQ Connect Constants (vendor SDK, not available here): the request and result
// codes of a QQ sign-in result (the app also writes them as 10100 and 11101).
package com.tencent.connect.common;

public final class Constants {

    public static final int REQUEST_API = 10100;
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}

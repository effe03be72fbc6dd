// Stand-in for the Meizu push SDK BaseStyleModel (vendor SDK, not available here): the base looks of a
// push notification, by code.
package com.meizu.cloud.pushsdk.notification.model.styleenum;

public enum BaseStyleModel {
    FLYME(0),
    PURE_PICTURE(1),
    ANDROID(2);

    private final int code;

    BaseStyleModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

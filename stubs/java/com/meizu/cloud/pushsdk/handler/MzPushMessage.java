// Stand-in for the Meizu push SDK MzPushMessage (vendor SDK, not available here): the app's view of a
// push message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {

    private String selfDefineContentString;

    public static MzPushMessage fromMessageV3(MessageV3 message) {
        MzPushMessage pushMessage = new MzPushMessage();
        pushMessage.selfDefineContentString = message.getThroughMessage();
        return pushMessage;
    }

    /** The app's own content of the message, as text. */
    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}

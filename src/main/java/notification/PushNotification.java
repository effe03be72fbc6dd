package notification;

import com.meizu.cloud.pushsdk.handler.MessageV3;

/**
 * A way of showing a push message as a notification; MessageHandler picks one by the message's
 * notification style.
 */
public interface PushNotification {

    void showNotification(MessageV3 message);
}

package callback;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * What the push message handlers (messagehandler.MessageHandler) tell the app: each kind of push
 * message or channel result has its own method.
 */
public interface PushCallback {

    void onNotificationArrived(Context context, MzPushMessage message);

    void onPushStatus(Context context, PushSwitchStatus status);

    void onNotifyMessageArrived(Context context, String message);

    void onRegisterStatus(Context context, RegisterStatus status);

    void onSubAliasStatus(Context context, SubAliasStatus status);

    void onSubTagsStatus(Context context, SubTagsStatus status);

    void onUnRegisterStatus(Context context, UnRegisterStatus status);

    void onRegister(Context context, String pushId);

    void onMessage(Context context, String message);

    void onMessageWithExtra(Context context, String message, String extra);

    void onUnRegister(Context context, boolean success);

    void onIntentMessage(Context context, Intent intent);

    /** Lets the app set up the builder (icons, click package) before a notification is built. */
    void onUpdateNotificationBuilder(PushNotificationBuilder builder);
}

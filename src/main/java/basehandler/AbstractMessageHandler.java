package basehandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import callback.PushCallback;
import notification.PushNotification;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.json.JSONObject;

/**
 * Base of the push message handlers: value is the application context, kind the app's push
 * callback. processMessage runs one push intent through the steps a handler overrides: match,
 * extract, check, report, then show now (display result 0 or 2), schedule (3), keep for when the
 * screen lights up (4) or drop (1 expired, 5 advertising).
 */
public abstract class AbstractMessageHandler {

    public final Context value;
    public final PushCallback kind;

    public AbstractMessageHandler(Context context, PushCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        this.value = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = callback;
    }

    /** Handles the intent when it is this handler's kind; true when it was. */
    public boolean processMessage(Intent intent) {
        if (intent == null || !matchIntent(intent)) {
            return false;
        }
        Object message = extractMessage(intent);
        if (message == null || !checkMessageEffective(message, getUploadPackageName(intent))) {
            return true;
        }
        reportStatus(message);
        switch (getDisplayResult(message)) {
            case 0:
            case 2:
                if (canSendMessage(message)) {
                    handleMessage(message, createNotification(message));
                    onPostProcess(message);
                }
                break;
            case 3:
                scheduleAlarm(message);
                break;
            case 4:
                cacheBrightNotification(message);
                break;
            default:
                break;
        }
        return true;
    }

    /** The flag under which the push proxy files this handler. */
    public abstract int getFlags();

    public abstract boolean matchIntent(Intent intent);

    public abstract Object extractMessage(Intent intent);

    public abstract void handleMessage(Object message, PushNotification notification);

    public boolean checkMessageEffective(Object message, String packageName) {
        return true;
    }

    public boolean canSendMessage(Object message) {
        return true;
    }

    public int getDisplayResult(Object message) {
        return 0;
    }

    public PushNotification createNotification(Object message) {
        return null;
    }

    public void reportStatus(Object message) {
    }

    public void onPostProcess(Object message) {
    }

    public void scheduleAlarm(Object message) {
    }

    public void cacheBrightNotification(Object message) {
    }

    /** Tells the app a notification of this message is now shown. */
    public void onNotificationShown(MessageV3 message) {
        if (kind != null) {
            kind.onNotificationArrived(value, MzPushMessage.fromMessageV3(message));
        }
    }

    public static String getPushTimestamp(Intent intent) {
        return intent.getStringExtra("extra_app_push_timestamp");
    }

    public String getDeviceId(Intent intent) {
        return intent.getStringExtra("statistics_imei_key");
    }

    /** The package the message's statistics belong to; this app's own when the intent names none. */
    public String getUploadPackageName(Intent intent) {
        String packageName = intent.getStringExtra("upload_data_package_name");
        return TextUtils.isEmpty(packageName) ? value.getPackageName() : packageName;
    }

    /** A message text is a notification (not a through message) when it is JSON with a title. */
    public boolean isNotificationMessage(String message) {
        try {
            return new JSONObject(message).has("title");
        } catch (Exception e) {
            return false;
        }
    }

    /** A notification needs something to show: a title or a content. */
    public boolean isValidMessage(MessageV3 message) {
        return !TextUtils.isEmpty(message.getTitle()) || !TextUtils.isEmpty(message.getContent());
    }

    /**
     * Whether the user has notification (type 0) or through (type 1) messages of the package on;
     * on until a push switch status turns it off (SessionHelper stores these switches).
     */
    public boolean isPushSwitchOn(int type, String packageName) {
        SharedPreferences prefs = value.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE);
        return prefs.getBoolean(packageName + (type == 0 ? ".notification_message_switch_status" : ".through_message_switch_status"), true);
    }
}

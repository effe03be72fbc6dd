package notificationstyle;

import android.content.Context;

import app.pushstyle.BaseStyleBuilder;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

/**
 * The plain push notification (title and content). styleType tells which style asked for it:
 * 0 Android, 1 Flyme, 2 the default for messages without a style; all look the same here.
 */
public final class StandardNotification extends BaseStyleBuilder {

    public final int styleType;

    public StandardNotification(Context context, PushNotificationBuilder builder, int styleType) {
        super(context, builder, 0);
        this.styleType = styleType;
    }
}

package app.pushstyle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cysania.iq.client.R;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.umeng.analytics.pro.a0_2;

import notification.PushNotification;

/**
 * Shows a push message as a notification: title and content of the message, the app icon, and a
 * tap that opens the app. Subclasses add their look in applyBuilder (before the notification is
 * built) and applyStyle (on the built notification).
 */
public abstract class BaseStyleBuilder implements PushNotification {

    public static final String CHANNEL_ID = "push";

    /** The Context the notification is built with. */
    public final Object kind;
    public final PushNotificationBuilder builder;
    public final int layoutType;

    public BaseStyleBuilder(Context context, PushNotificationBuilder builder, int layoutType) {
        this.kind = context;
        this.builder = builder;
        this.layoutType = layoutType;
    }

    @Override
    public void showNotification(MessageV3 message) {
        Context context = (Context) this.kind;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            notificationBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(context);
        }
        PendingIntent clickIntent = clickIntent(context);
        notificationBuilder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (clickIntent != null) {
            notificationBuilder.setContentIntent(clickIntent);
        }
        applyBuilder(notificationBuilder, message);
        Notification notification = notificationBuilder.build();
        applyStyle(notification, message, clickIntent);
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    /** A tap opens the app's start screen (or that of the package the builder names). */
    private PendingIntent clickIntent(Context context) {
        String packageName = this.builder != null && !TextUtils.isEmpty(this.builder.getClickPackageName())
                ? this.builder.getClickPackageName() : context.getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void applyBuilder(Notification.Builder notificationBuilder, MessageV3 message) {
    }

    public void applyStyle(Notification notification, MessageV3 message, PendingIntent clickIntent) {
    }

    /** Puts the app icon into the header of a push layout (the view named push_big_notification_icon). */
    public void applyCommonViews(RemoteViews views, MessageV3 message) {
        Context context = (Context) this.kind;
        int iconId = a0_2.f(context, context, "push_big_notification_icon", "id");
        if (iconId != 0) {
            views.setImageViewResource(iconId, context.getApplicationInfo().icon);
        }
    }

    /** The builder carries no layout of the app's own, so the push layouts are used. */
    public boolean isCustomLayout() {
        return false;
    }
}

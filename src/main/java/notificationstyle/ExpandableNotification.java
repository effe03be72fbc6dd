/*
 * Adds an expanded style to a push notification builder, chosen by styleType. Value 0 loads the
 * image from the message's notification style and attaches it as a big picture. Value 1 attaches
 * the style's expandable text as big text. Any other value leaves the builder unchanged.
 */
package notificationstyle;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.image.BitmapLoader;
import app.pushstyle.BaseStyleBuilder;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

/**
 * Android push notification that expands: styleType 0 shows the style's picture, 1 its long text,
 * 2 (video) stays a plain notification.
 */
public final class ExpandableNotification extends BaseStyleBuilder {

    public final int styleType;

    public ExpandableNotification(Context context, PushNotificationBuilder builder, int styleType) {
        super(context, builder, 0);
        this.styleType = styleType;
    }

    @Override
    public void applyBuilder(Notification.Builder notificationBuilder, MessageV3 message) {
        // A message without a notification style gets no expanded view.
        if (message.getNotificationStyle() == null) {
            return;
        }
        if (styleType == 0) {
            Bitmap picture = BitmapLoader.load(message.getNotificationStyle().getExpandableImageUrl());
            // If the image cannot be loaded, no style is set and the notification stays in its
            // collapsed form.
            if (picture != null) {
                notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(picture));
            }
        } else if (styleType == 1 && !TextUtils.isEmpty(message.getNotificationStyle().getExpandableText())) {
            // This line is reached only when the expandable text is non-empty, because the
            // TextUtils check on the condition above filters out null and empty text.
            notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(message.getNotificationStyle().getExpandableText()));
        }
    }
}

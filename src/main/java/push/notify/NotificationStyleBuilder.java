/*
 * Fills in the expanded or banner views of a push Notification, according to the styleType fixed
 * at construction. applyStyle branches on styleType: 0 builds an expandable big-image view, 1 an
 * expandable big-text view, and any other value a banner image with an optional expanded picture.
 * Every branch does nothing unless MinSdkChecker allows notification building. Every branch takes
 * its Context from the base-class field kind, fills RemoteViews found by resource name, and
 * assigns them to the Notification passed in. Text branches also call the base class's
 * applyCommonViews on the new views before any style-specific image or text is set.
 */
package push.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.umeng.analytics.pro.a0_2;

import app.image.BitmapLoader;

import app.pushstyle.BaseStyleBuilder;

import app.transport.ClientHelper;

import app.resolve.AppUtils;

public final class NotificationStyleBuilder extends BaseStyleBuilder {
   public final int styleType;
   /**
    * The caller's styleType alone selects the branch; the fixed value passed to the base
    * constructor does not depend on it.
    */
   public NotificationStyleBuilder(Context context, PushNotificationBuilder pushnotificationbuilder, int styleType) {
      super(context, pushnotificationbuilder, 1);
      this.styleType = styleType;
   }

   @Override
   public final void applyStyle(Notification notification, MessageV3 messagev3, PendingIntent pendingintent) {
      switch(this.styleType) {
         case 0: {
               Context context = (Context)this.kind;
               // On unsupported devices the notification is left exactly as given, with no
               // expanded view.
               if(MinSdkChecker.isSupportNotificationBuild()) {
                  RemoteViews expandBigImageRemoteViews = new RemoteViews(context.getPackageName(), a0_2.f(context, context, "push_expandable_big_image_notification", "layout"));
                  expandBigImageRemoteViews.setTextViewText(a0_2.f(context, context, "push_big_notification_title", "id"), messagev3.getTitle());

                  ClientHelper.getInstance(context).getClass();
                  expandBigImageRemoteViews.setTextViewText(ClientHelper.getResourceId(context,  "push_big_notification_content", "id"), messagev3.getContent());
                  ClientHelper.getInstance(context).getClass();
                  // The date view is set through setLong with setTime to the current time in
                  // milliseconds, so it shows when the style was applied rather than when the
                  // message was sent.
                  expandBigImageRemoteViews.setLong(ClientHelper.getResourceId(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
                  applyCommonViews(expandBigImageRemoteViews, messagev3);
                  // The image view's visibility is changed only when a style exists and the layout
                  // is not custom. Otherwise it keeps whatever the layout declares.
                  if(messagev3.getNotificationStyle() != null && !isCustomLayout()) {
                     if(!TextUtils.isEmpty(messagev3.getNotificationStyle().getExpandableImageUrl())) {
                        Bitmap expandableImageBitmap = BitmapLoader.load(messagev3.getNotificationStyle().getExpandableImageUrl());
                        // A non-empty URL whose bitmap fails to load hides the image view, the
                        // same as having no URL at all.
                        if(expandableImageBitmap != null) {
                           expandBigImageRemoteViews.setViewVisibility(a0_2.f(context, context, "push_big_bigview_defaultView", "id"), View.VISIBLE);
                           ClientHelper.getInstance(context).getClass();
                           expandBigImageRemoteViews.setImageViewBitmap(ClientHelper.getResourceId(context, "push_big_bigview_defaultView", "id"), expandableImageBitmap);
                        } else {
                           expandBigImageRemoteViews.setViewVisibility(a0_2.f(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
                        }
                     } else {
                        expandBigImageRemoteViews.setViewVisibility(a0_2.f(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
                     }
                  }

                  // The expanded view is attached whether or not an image was shown, so the title,
                  // content and date still appear when expanded.
                  notification.bigContentView = expandBigImageRemoteViews;
               }

               return;
            }
         case 1: {
               Context context = (Context)this.kind;
               if(MinSdkChecker.isSupportNotificationBuild()) {
                  RemoteViews expandBigTextRemoteViews = new RemoteViews(context.getPackageName(), a0_2.f(context, context, "push_expandable_big_text_notification", "layout"));
                  expandBigTextRemoteViews.setTextViewText(a0_2.f(context, context, "push_big_notification_title", "id"), messagev3.getTitle());

                  ClientHelper.getInstance(context).getClass();
                  expandBigTextRemoteViews.setLong(ClientHelper.getResourceId(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
                  applyCommonViews(expandBigTextRemoteViews, messagev3);
                  // The big-text view is shown only for non-empty expandable text; otherwise its
                  // visibility is left as the layout declares. Unlike the image style, this branch
                  // sets no content text.
                  if(messagev3.getNotificationStyle() != null && !TextUtils.isEmpty(messagev3.getNotificationStyle().getExpandableText())) {
                     expandBigTextRemoteViews.setViewVisibility(a0_2.f(context, context, "push_big_bigtext_defaultView", "id"), View.VISIBLE);
                     ClientHelper.getInstance(context).getClass();
                     expandBigTextRemoteViews.setTextViewText(ClientHelper.getResourceId(context, "push_big_bigtext_defaultView", "id"), messagev3.getNotificationStyle().getExpandableText());
                  }

                  notification.bigContentView = expandBigTextRemoteViews;
               }

               return;
            }
         default: {
               Context context = (Context)this.kind;
               if(MinSdkChecker.isSupportNotificationBuild()) {
                  // The banner is loaded before anything else. If it is missing, or the layout is
                  // custom, neither the collapsed nor the expanded view is replaced.
                  Bitmap mBannerResourceBitmap = BitmapLoader.load(messagev3.getNotificationStyle().getBannerImageUrl());
                  if(!isCustomLayout() && mBannerResourceBitmap != null) {
                     RemoteViews bannerRemoteViews = new RemoteViews(context.getPackageName(), AppUtils.getPureNotificationLayout(context));
                     bannerRemoteViews.setImageViewBitmap(a0_2.f(context, context, "push_pure_bigview_banner", "id"), mBannerResourceBitmap);
                     ClientHelper.getInstance(context).getClass();
                     // The same pure layout serves both views, so each one hides the other's
                     // image: here the expanded picture is hidden and the banner shown.
                     bannerRemoteViews.setViewVisibility(ClientHelper.getResourceId(context, "push_pure_bigview_expanded", "id"), View.GONE);
                     ClientHelper.getInstance(context).getClass();
                     bannerRemoteViews.setViewVisibility(ClientHelper.getResourceId(context, "push_pure_bigview_banner", "id"), View.VISIBLE);
                     notification.contentView = bannerRemoteViews;
                     // An expanded picture is attempted only when the style's inner layout code
                     // equals EXPANDABLE_PIC. Even then, it is attached only when its bitmap also
                     // loads.
                     if(messagev3.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                        Bitmap expandableImageBitmap = BitmapLoader.load(messagev3.getNotificationStyle().getExpandableImageUrl());
                        if(!isCustomLayout() && expandableImageBitmap != null) {
                           RemoteViews mPureExpandableRemoteViews = new RemoteViews(context.getPackageName(), AppUtils.getPureNotificationLayout(context));
                           mPureExpandableRemoteViews.setImageViewBitmap(a0_2.f(context, context, "push_pure_bigview_expanded", "id"), expandableImageBitmap);
                           ClientHelper.getInstance(context).getClass();
                           mPureExpandableRemoteViews.setViewVisibility(ClientHelper.getResourceId(context, "push_pure_bigview_expanded", "id"), View.VISIBLE);
                           ClientHelper.getInstance(context).getClass();
                           mPureExpandableRemoteViews.setViewVisibility(ClientHelper.getResourceId(context, "push_pure_bigview_banner", "id"), View.GONE);
                           notification.bigContentView = mPureExpandableRemoteViews;
                           // The close control is shown and wired to the supplied PendingIntent
                           // only when the message names a package to install. Otherwise the
                           // control keeps its layout default.
                           if(messagev3.getAdvertisementOption() != null && !TextUtils.isEmpty(messagev3.getAdvertisementOption().getAdInstallPackage())) {
                              mPureExpandableRemoteViews.setViewVisibility(a0_2.f(context, context, "push_pure_close", "id"), View.VISIBLE);
                              ClientHelper.getInstance(context).getClass();
                              mPureExpandableRemoteViews.setOnClickPendingIntent(ClientHelper.getResourceId(context, "push_pure_close", "id"), pendingintent);
                           }
                        }
                     }
                  }
               }

               return;
            }
      }
   }
}

/*
 * Fans out push SDK events. Each PushCallback method builds a fresh list of the PushCallback
 * values in the proxy's store map, then calls the same method on each listener with the same
 * arguments. Because the list is rebuilt on every event, listeners put into or taken out of the
 * map between events count at once, and map values of other types are skipped. Nothing is returned
 * or gathered, and there is no try/catch, so an exception thrown by one listener stops the later
 * listeners for that event.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import callback.PushCallback;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The callback the push proxy (AuthCallbackHandler's push role) gives all its handlers: it passes
 * each event on to every listener kept in the proxy's store map.
 */
public final class NotifyCallback implements PushCallback {

    public final AuthCallbackHandler proxy;

    public NotifyCallback(AuthCallbackHandler proxy) {
        this.proxy = proxy;
    }

    /**
     * Copying into a new list first means a listener that changes the store map while it is being
     * called does not break a live iteration over map.values().
     */
    private List<PushCallback> listeners() {
        List<PushCallback> list = new ArrayList<>();
        // The cast throws ClassCastException if store holds anything but a HashMap; a null store
        // gives an empty list, so the event then reaches no one.
        HashMap map = (HashMap) proxy.store;
        if (map != null) {
            // HashMap iteration order is unspecified, so listeners are called in no fixed order,
            // not necessarily the order in which they were stored.
            for (Object listener : map.values()) {
                if (listener instanceof PushCallback) {
                    list.add((PushCallback) listener);
                }
            }
        }
        return list;
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        for (PushCallback listener : listeners()) {
            listener.onNotificationArrived(context, message);
        }
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        for (PushCallback listener : listeners()) {
            listener.onPushStatus(context, status);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        for (PushCallback listener : listeners()) {
            listener.onNotifyMessageArrived(context, message);
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        for (PushCallback listener : listeners()) {
            listener.onRegisterStatus(context, status);
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
        for (PushCallback listener : listeners()) {
            listener.onSubAliasStatus(context, status);
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        for (PushCallback listener : listeners()) {
            listener.onSubTagsStatus(context, status);
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        for (PushCallback listener : listeners()) {
            listener.onUnRegisterStatus(context, status);
        }
    }

    /**
     * The push id string is handed on unchanged; this class keeps no copy of it.
     */
    @Override
    public void onRegister(Context context, String pushId) {
        for (PushCallback listener : listeners()) {
            listener.onRegister(context, pushId);
        }
    }

    @Override
    public void onMessage(Context context, String message) {
        for (PushCallback listener : listeners()) {
            listener.onMessage(context, message);
        }
    }

    @Override
    public void onMessageWithExtra(Context context, String message, String extra) {
        for (PushCallback listener : listeners()) {
            listener.onMessageWithExtra(context, message, extra);
        }
    }

    /**
     * The success flag is passed through as received; this class takes no action of its own on a
     * failed unregister.
     */
    @Override
    public void onUnRegister(Context context, boolean success) {
        for (PushCallback listener : listeners()) {
            listener.onUnRegister(context, success);
        }
    }

    @Override
    public void onIntentMessage(Context context, Intent intent) {
        for (PushCallback listener : listeners()) {
            listener.onIntentMessage(context, intent);
        }
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        for (PushCallback listener : listeners()) {
            listener.onUpdateNotificationBuilder(builder);
        }
    }
}

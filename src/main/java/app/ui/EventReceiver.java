/*
 * One BroadcastReceiver class does four jobs, chosen by type, with target cast to the owner that
 * job needs. Type 0 forwards any broadcast to a ReceiverController's onEvent. Type 1 replays
 * queued push-notification intents when the user unlocks the device. Type 2 fires a delayed task
 * when its alarm action arrives, and any other type restarts tracking on a background executor
 * once the network is online.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.memory.MemoryStore;
import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.ui.TaskRunnable;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;
import app.util.AppHelper;
import app.util.TrackEmitter;
import ads.AdCallback;
import app.util4.AppUtils;
import app.util4.KeyboardUtils;
import task.ExecutorHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Broadcast receiver whose behaviour is selected by {@code type}.
 */
public final class EventReceiver extends BroadcastReceiver {
   public final int type;
   /**
    * The owner object, whose class depends on type; a mismatch throws ClassCastException in
    * onReceive.
    */
   public final Object target;

   public EventReceiver( int type, Object target ) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceive( Context context, Intent intent ) {
      switch (this.type) {
         case 0:
            ((ReceiverController)this.target).onEvent();
            break;
         case 1:
            if ("android.intent.action.USER_PRESENT".equalsIgnoreCase(intent.getAction())) {
               ImageLoadCallback holder = (ImageLoadCallback)this.target;
               // holder.second is a list of pending notification Intents; a null or empty list
               // does nothing.
               if (holder.second != null && ((ArrayList)holder.second).size() != 0) {
                  int count = ((ArrayList)holder.second).size();
                  Iterator iterator = ((ArrayList)holder.second).iterator();

                  // count is taken before the loop because iterator.remove shrinks the list. With
                  // three queued intents, indexes 0 and 1 are muted and only index 2 keeps its
                  // alerts.
                  for(int index = 0; iterator.hasNext(); ++index) {
                     Intent pending = (Intent)iterator.next();
                     // only the last pending notification keeps its sound, lights and vibration
                     if (index != count - 1) {
                        MessageV3 message = (MessageV3)pending.getParcelableExtra("extra_app_push_bright_notification_message");
                        if (message != null) {
                           AdvanceSetting setting = message.getAdvanceSetting();
                           AdvanceSettingEx settingEx = message.getAdvanceSettingEx();
                           if (setting != null && settingEx != null) {
                              settingEx.setSoundTitle(null);
                              setting.getNotifyType().setSound(false);
                              setting.getNotifyType().setLights(false);
                              setting.getNotifyType().setVibrate(false);
                           }
                        }
                     }

                     // Each intent goes to the shared executor and is then removed from the list.
                     // The list is therefore empty after the loop, and a later unlock does not
                     // replay these intents again.
                     ExecutorHolder.executor.execute(new TaskRunnable(2, holder, pending));
                     iterator.remove();
                  }
               }
            }
            break;
         case 2:
            AdCallback alarm = (AdCallback)this.target;
            // Only the alarm.util action triggers. The callback is marked fired and dispatched,
            // and then its task runs on the thread that delivered the broadcast.
            if (intent != null && intent.getAction().equals("alarm.util")) {
               DebugLogger.i("AlarmUtils", "on receive delayed task, keyword: " + alarm.keyword);
               alarm.fired = true;
               alarm.dispatch();
               alarm.task.run();
            }
            break;
         default:
            // Restarts only when the device is online and the tracker's AtomicBoolean is set. The
            // emitter restart runs as a DeferredAction on the app executor, not on the broadcast
            // thread.
            if (AppUtils.isNetworkOnline(context)) {
               KeyboardUtils.logFormatted("QuickTracker", "restart track event: %s", "online true");
               MemoryStore tracker = (MemoryStore)this.target;
               if (((AtomicBoolean)tracker.keys).get()) {
                  TrackEmitter emitter = (TrackEmitter)tracker.source;
                  DeferredAction deferredTask = new DeferredAction(17, emitter);
                  AppHelper.getExecutor().execute(deferredTask);
               }
            }
      }

   }
}

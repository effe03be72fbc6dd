/*
 * Routes push-service intents to per-kind logic, where the int handlerType given at construction
 * decides which kind of message one instance handles. Every override switches on handlerType.
 * matchIntent decides whether an intent belongs to this instance. extractMessage turns the intent
 * into an object, and the other overrides (handleMessage, reportStatus, checkMessageEffective,
 * createNotification and so on) cast it back to the same type. State is shared through the
 * inherited context `value` and callback `kind`, and through process-wide holders:
 * NotificationIdCache.notifyIds, PushConfigHolder.instance and the AuthCallbackHandler singleton.
 * Values 0 to 12 have their own branches; any other value falls to the default branches.
 */
package messagehandler;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import basehandler.AbstractMessageHandler;
import callback.PushCallback;
import config.PushConfigHolder;
import config.PushConfigInfo;
import config.PushConfigManager;
import config.ShieldDevice;
import app.ui.ImageLoadCallback;
import app.account.AuthCallbackHandler;
import notification.PushNotification;
import notificationstyle.ExpandableNotification;
import notificationstyle.StandardNotification;
import notifycache.NotificationIdCache;
import cache.CachePayload;
import app.push.PushManager;
import request.HttpRequestParams;
import requestbuilder.RequestBuilder;
import response.Response;
import app.memory.MemoryStore;
import push.notify.NotificationStyleBuilder;
import util.AppUtils;
import app.common.util.AtSomebodyTarget;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.common.util.SessionHelper;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.NotificationService;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.BrightRemindSetting;
import com.meizu.cloud.pushsdk.notification.model.styleenum.BaseStyleModel;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.meizu.withdraw.b_2;
import com.meizu.withdraw.c_2;
import com.meizu.withdraw.f_2;
import com.meizu.withdraw.g_2;
import com.meizu.withdraw.h_2;
import com.umeng.analytics.pro.a0_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses one class for many handler kinds instead of one subclass each. Each method's switch must
 * keep the same handlerType-to-message-type pairing as extractMessage. Otherwise the casts in
 * handleMessage, reportStatus and the other overrides throw ClassCastException.
 */
public class MessageHandler extends AbstractMessageHandler {

    /**
     * Set once in the constructor and never changed, so an instance keeps one behaviour for its
     * whole life.
     */
    public final int handlerType;

    public MessageHandler(Context context, PushCallback callback, int i) {
        super(context, callback);
        this.handlerType = i;
    }

    /**
     * Yields a display code for a notification message by checking conditions in a fixed order. It
     * returns 4 when bright-remind is on and the screen is not interactive. It returns 5 when an
     * ad install package is present, after tracking "acsm". It returns 0 when no time window is
     * set. Otherwise it returns 1, 2 or 3 for after the window, inside it, or before it. The first
     * match wins, so a timed ad with the screen off still yields 4.
     */
    public int dispatchDisplayRule(MessageV3 messageV3) {
        BrightRemindSetting brightRemindSetting = messageV3.getBrightRemindSetting();
        Context context = value;
        if (brightRemindSetting != null && messageV3.getBrightRemindSetting().getIsBrightRemind() && !MzSystemUtils.isInteractive(context)) {
            return 4;
        }
        if (messageV3.getAdvertisementOption() != null && !TextUtils.isEmpty(messageV3.getAdvertisementOption().getAdInstallPackage())) {
            AtSomebodyTarget.trackEvent(value, true, messageV3.getAdvertisementOption().getAdInstallPackage(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "acsm", messageV3.getPushTimestamp());
            return 5;
        }
        if (messageV3.getTimeDisplaySetting() == null || !messageV3.getTimeDisplaySetting().isTimeDisplay()) {
            return 0;
        }
        // Compares the current time first with the end and then with the start. Example: start
        // 1000, end 2000. At now 2500 the result is 1. At now 1500 it is 2. At now 500 it is 3.
        // Long.valueOf throws NumberFormatException if either time string is null or not numeric,
        // and that exception leaves this method.
        int displayRule = System.currentTimeMillis() > Long.valueOf(messageV3.getTimeDisplaySetting().getEndShowTime()).longValue() ? 1 : System.currentTimeMillis() > Long.valueOf(messageV3.getTimeDisplaySetting().getStartShowTime()).longValue() ? 2 : 3;
        // With an empty task id the display code is still returned, but no schedule event is
        // tracked.
        boolean isEmpty = TextUtils.isEmpty(messageV3.getTaskId());
        String deviceId = messageV3.getDeviceId();
        if (displayRule == 1) {
            if (isEmpty) {
                return displayRule;
            }
            // Each of the three outcomes tracks its own message text and event code, so the three
            // branches differ only in those two arguments.
            AtSomebodyTarget.trackScheduleEvent(context, context.getPackageName(), deviceId, messageV3.getTaskId(), "schedule notification expire", 2200);
            return displayRule;
        }
        if (displayRule == 2) {
            if (isEmpty) {
                return displayRule;
            }
            AtSomebodyTarget.trackScheduleEvent(context, context.getPackageName(), deviceId, messageV3.getTaskId(), "schedule notification on time", 2201);
            return displayRule;
        }
        if (isEmpty) {
            return displayRule;
        }
        AtSomebodyTarget.trackScheduleEvent(context, context.getPackageName(), deviceId, messageV3.getTaskId(), "schedule notification delay", 2202);
        return displayRule;
    }

    /**
     * Builds a MessageV3 from a notification intent. The payload extra key depends on the method
     * extra: "pushMessage" for the v3 method, otherwise "message". The second key serves
     * method-less intents that matchIntent case 10 accepts as the older notification format.
     */
    public MessageV3 parseMessage(Intent intent) {
        String method = intent.getStringExtra("method");
        String messageKey;
        if ("notification_show_v3".equals(method)) {
            messageKey = "pushMessage";
        } else {
            messageKey = "message";
        }
        String message = intent.getStringExtra(messageKey);
        String packageName = value.getPackageName();
        String uploadDataPackageName = getUploadPackageName(intent);
        String pushTimestamp = AbstractMessageHandler.getPushTimestamp(intent);
        String iMEIToken = getDeviceId(intent);
        String taskId = intent.getStringExtra("extra_app_push_task_Id");
        String seqId = intent.getStringExtra("extra_app_push_seq_Id");
        // An intent without these extras yields false for the white-list flag and 0 for the
        // delayed-report time, and both are passed on into the parsed message.
        boolean whiteList = intent.getBooleanExtra("mz_push_white_list", false);
        DebugLogger.i("AbstractMessageHandler", "receive push whiteList from pushservice " + whiteList);
        long delayedReportMillis = intent.getLongExtra("mz_push_delayed_report_millis", 0L);
        DebugLogger.i("AbstractMessageHandler", "receive push delayedReportMillis from pushservice " + delayedReportMillis);
        return MessageV3.parse(packageName, uploadDataPackageName, pushTimestamp, iMEIToken, taskId, seqId, message, whiteList, delayedReportMillis);
    }

    /**
     * Maps each handlerType to a distinct power of two. Any set of these flags can be combined in
     * one int without overlap. Values outside 0 to 12 share 32.
     */
    @Override
    public int getFlags() {
        switch (this.handlerType) {
            case 0:
                return 65536;
            case 1:
                return 131072;
            case 2:
                return 32768;
            case 3:
                return 262144;
            case 4:
                return 256;
            case 5:
                return 16384;
            case 6:
                return 512;
            case 7:
                return 4096;
            case 8:
                return 2048;
            case 9:
                return 1024;
            case 10:
                return 4;
            case 11:
                return 16;
            case 12:
                return 8;
            default:
                return 32;
        }
    }

    /**
     * Only type 10 does anything. It wraps the message in an intent aimed at NotificationService
     * and stores it in the list held by the AuthCallbackHandler singleton's pending object. The
     * intent carries the message under "extra_app_push_bright_notification_message" with method
     * "bright_notification_message".
     */
    @Override
    public void cacheBrightNotification(Object message) {
        switch (this.handlerType) {
            case 10:
                MessageV3 messageV3 = (MessageV3) message;
                Context context = value;
                Intent intent = new Intent(context, NotificationService.class);
                intent.setPackage(messageV3.getPackageName());
                intent.addCategory(messageV3.getPackageName());
                // The current time in milliseconds makes the data URI differ between intents built
                // at different moments, so they do not compare as the same intent by data.
                intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                intent.putExtra("command_type", "reflect_receiver");
                intent.setAction("com.meizu.flyme.push.intent.MESSAGE");
                intent.putExtra("extra_app_push_bright_notification_message", messageV3);
                intent.putExtra("method", "bright_notification_message");
                AuthCallbackHandler authCallbackHandler = AuthCallbackHandler.getInstance(context);
                ImageLoadCallback dispatchHolder = (ImageLoadCallback) authCallbackHandler.pending;
                // With no pending holder, or a message without an upload package name, the intent
                // is built but dropped.
                if (dispatchHolder != null) {
                    String uploadDataPackageName = messageV3.getUploadDataPackageName();
                    if (!TextUtils.isEmpty(uploadDataPackageName)) {
                        ArrayList arrayList = (ArrayList) dispatchHolder.second;
                        if (arrayList != null) {
                            // keep at most one pending bright notification per package
                            Iterator it = arrayList.iterator();
                            // Scans for an earlier intent whose message has the same upload
                            // package, ignoring case. It removes only the first match. Breaking
                            // straight after the list removal means the iterator's next() is never
                            // called again, which avoids a ConcurrentModificationException.
                            // Together with the add below, the list keeps at most one new entry
                            // per package per call.
                            while (true) {
                                if (it.hasNext()) {
                                    Intent intent2 = (Intent) it.next();
                                    MessageV3 messageV32 = (MessageV3) intent2.getParcelableExtra("extra_app_push_bright_notification_message");
                                    if (messageV32 != null && messageV32.getUploadDataPackageName() != null && uploadDataPackageName.equalsIgnoreCase(messageV32.getUploadDataPackageName())) {
                                        ((ArrayList) dispatchHolder.second).remove(intent2);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // The first cached intent creates the list. The add below then puts
                            // the intent in either the new or the existing list.
                            dispatchHolder.second = new ArrayList();
                        }
                        ((ArrayList) dispatchHolder.second).add(intent);
                        DebugLogger.d("BrightNotification", "add bright notification intent, intent list: " + ((ArrayList) dispatchHolder.second));
                    }
                }
                break;
        }
    }

    /**
     * Acts on the object extractMessage produced for the same handlerType. Most types just forward
     * it to the inherited callback `kind` together with the context. The callback branches do
     * nothing when the callback or the message is null.
     */
    @Override
    public void handleMessage(Object message, PushNotification notification) {
        switch (this.handlerType) {
            case 0:
                g_2 uploadLogMessage = (g_2) message;
                // Flushes buffered log output first, so the lines written just before this call
                // are on disk when the documents folder is zipped.
                DebugLogger.flush();
                f_2 controlStatistics = uploadLogMessage.d.c;
                String str = controlStatistics.a;
                String logDeviceId = controlStatistics.d;
                Context context = value;
                String fdId = app.common.util.AppUtils.getFdId(context);
                String documentsPath = MzSystemUtils.getDocumentsPath(context);
                // The zip name joins the value later sent as "msgId" with the device id, so each
                // log-upload message writes its own archive in the documents folder.
                String zipPath = documentsPath + "" + str + "_" + logDeviceId + ".zip";
                ZipWriter zipWriter = new ZipWriter(zipPath);
                File file = null;
                // str is reused as the error text. It is set to null after a successful zip and
                // holds the exception message after a failed one. A non-empty str at the end means
                // the upload carries "errorMsg" and no file.
                try {
                    // filesInsideFolder keeps only the requested names that resolve inside the
                    // documents folder, so the archive can only include files below that folder.
                    zipWriter.compress(documentsPath, filesInsideFolder(documentsPath, uploadLogMessage.c));
                    file = new File(zipPath);
                    str = null;
                } catch (Exception e) {
                    str = e.getMessage();
                    DebugLogger.e("AbstractMessageHandler", "zip error message " + str);
                }
                // Size is checked in whole kilobytes by integer division. Example: with a limit of
                // 512 and a file of 524,800 bytes, 524,800 / 1024 = 512, which is not over 512, so
                // the file still goes up. At 600 KB the size message replaces str. The network
                // check runs only when the size check passes, and it can replace an earlier zip
                // error text.
                if (file != null && file.length() / 1024 > uploadLogMessage.a) {
                    str = "the upload file exceeds the max size";
                } else if (uploadLogMessage.b && !CacheUtils.isWifiNetwork(context)) {
                    str = "current network not allowed upload log file";
                }
                PushManager.getInstance(context);
                // The signature is computed from this map alone, before "sign" and "errorMsg" are
                // added to the copy. So it covers only "msgId" and the device entry, in insertion
                // order.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("msgId", uploadLogMessage.d.c.a);
                if (!TextUtils.isEmpty(fdId)) {
                    map.put("", fdId);
                } else {
                    map.put("deviceId", logDeviceId);
                }
                HashMap<String, String> postMap = new LinkedHashMap<>(map);
                postMap.put("sign", AppUtils.md5Sign(map, ""));
                if (!TextUtils.isEmpty(str)) {
                    postMap.put("errorMsg", str);
                }
                DebugLogger.i("PushAPI", "uploadLogFile post map " + postMap);
                // Body parameters are copied in LinkedHashMap order, so the request keeps msgId,
                // the device entry, sign and then errorMsg.
                RequestBuilder requestBuilder = new RequestBuilder(2);
                for (Map.Entry<String, String> entry : postMap.entrySet()) {
                    requestBuilder.bodyParams.put(entry.getKey(), entry.getValue());
                }
                // The file is attached only when no error text is set. In that case the zip step
                // succeeded, so file is non-null.
                if (TextUtils.isEmpty(str)) {
                    requestBuilder.files.put("logFile", file);
                }
                Response response = new HttpRequestParams(requestBuilder).execute();
                Object result = response.result;
                // The local archive is deleted only after a successful response. On failure it
                // stays in the documents folder until a later run overwrites a file of the same
                // name.
                if (response.isSuccess()) {
                    if (file != null) {
                        file.delete();
                    }
                    DebugLogger.e("AbstractMessageHandler", "upload success " + result);
                } else {
                    DebugLogger.i("AbstractMessageHandler", "upload error code " + response.error + result);
                }
                break;
            case 1:
                MessageV3 messageV3 = (MessageV3) message;
                PushCallback callback = this.kind;
                // Arrival is reported through the callback as an MzPushMessage converted from the
                // MessageV3.
                if (callback != null && messageV3 != null) {
                    callback.onNotificationArrived(value, MzPushMessage.fromMessageV3(messageV3));
                    break;
                }
                break;
            case 2:
                c_2 stateMessage = (c_2) message;
                // Records the shown notification id under its upload package in the static
                // NotificationIdCache map. Ids are stored as strings in a HashSet, so storing the
                // same id twice keeps one entry.
                DebugLogger.e("AbstractMessageHandler", "store notification id " + stateMessage.c);
                String uploadDataPackageName = stateMessage.a.getUploadDataPackageName();
                int i = stateMessage.c;
                ConcurrentHashMap concurrentHashMap = NotificationIdCache.notifyIds;
                Set set = (Set) concurrentHashMap.get(uploadDataPackageName);
                DebugLogger.i("NotificationUtils", "store notifyId " + i);
                // The first id for a package creates that package's set. Later ids are added to
                // the existing set.
                if (set == null) {
                    HashSet hashSet = new HashSet();
                    hashSet.add(String.valueOf(i));
                    concurrentHashMap.put(uploadDataPackageName, hashSet);
                    break;
                } else {
                    set.add(String.valueOf(i));
                    break;
                }
            case 3:
                h_2 withdrawMessage = (h_2) message;
                Context context2 = value;
                // Cancels the notification whose id came from the withdraw payload. If the ad
                // store held by the AuthCallbackHandler singleton exists, the same id is removed
                // there too. Without a NotificationManager nothing is cancelled or cleaned.
                NotificationManager notificationManager = (NotificationManager) context2.getSystemService("notification");
                if (notificationManager != null) {
                    int notifyId = withdrawMessage.c;
                    DebugLogger.e("AbstractMessageHandler", "start cancel notification id " + notifyId);
                    notificationManager.cancel(notifyId);
                    MemoryStore memoryStore = (MemoryStore) AuthCallbackHandler.getInstance(context2).owner;
                    if (memoryStore != null) {
                        memoryStore.cleanAdNotification(notifyId);
                        break;
                    }
                }
                break;
            case 4:
                PushSwitchStatus pushSwitchStatus = (PushSwitchStatus) message;
                PushCallback callback2 = this.kind;
                if (callback2 != null && pushSwitchStatus != null) {
                    callback2.onPushStatus(value, pushSwitchStatus);
                    break;
                }
                break;
            case 5:
                String notifyMessage = (String) message;
                PushCallback callback3 = this.kind;
                if (callback3 != null && notifyMessage != null) {
                    callback3.onNotifyMessageArrived(value, notifyMessage);
                    break;
                }
                break;
            case 6:
                RegisterStatus registerStatus = (RegisterStatus) message;
                PushCallback callback4 = this.kind;
                if (callback4 != null && registerStatus != null) {
                    callback4.onRegisterStatus(value, registerStatus);
                    break;
                }
                break;
            case 7:
                SubAliasStatus subAliasStatus = (SubAliasStatus) message;
                PushCallback callback5 = this.kind;
                if (callback5 != null && subAliasStatus != null) {
                    callback5.onSubAliasStatus(value, subAliasStatus);
                    break;
                }
                break;
            case 8:
                SubTagsStatus subTagsStatus = (SubTagsStatus) message;
                PushCallback callback6 = this.kind;
                if (callback6 != null && subTagsStatus != null) {
                    callback6.onSubTagsStatus(value, subTagsStatus);
                    break;
                }
                break;
            case 9:
                UnRegisterStatus unRegisterStatus = (UnRegisterStatus) message;
                PushCallback callback7 = this.kind;
                if (callback7 != null && unRegisterStatus != null) {
                    callback7.onUnRegisterStatus(value, unRegisterStatus);
                    break;
                }
                break;
            case 10:
                // Type 10 shows the notification built by createNotification. A null notification
                // shows nothing.
                notifyListener((MessageV3) message, notification);
                break;
            case 11:
                String pushId = (String) message;
                PushCallback callback8 = this.kind;
                if (callback8 != null) {
                    callback8.onRegister(value, pushId);
                    break;
                }
                break;
            case 12:
                MessageV3 messageV32 = (MessageV3) message;
                PushCallback callback9 = this.kind;
                // Passes the through message only when it is non-empty. It is first delivered
                // alone, then again with a JSON-like extra payload.
                if (callback9 != null && messageV32 != null && !TextUtils.isEmpty(messageV32.getThroughMessage())) {
                    String throughMessage = messageV32.getThroughMessage();
                    Context context3 = value;
                    callback9.onMessage(context3, throughMessage);
                    String throughMessage2 = messageV32.getThroughMessage();
                    String taskId = messageV32.getTaskId();
                    String seqId = messageV32.getSeqId();
                    String pushTimestamp = messageV32.getPushTimestamp();
                    String deviceId = messageV32.getDeviceId();
                    // Replaces null or empty ids with empty strings, so the payload always has all
                    // four keys: task_id, seq_id, push_timestamp and device_id.
                    if (TextUtils.isEmpty(taskId)) {
                        taskId = "";
                    }
                    if (TextUtils.isEmpty(seqId)) {
                        seqId = "";
                    }
                    if (TextUtils.isEmpty(pushTimestamp)) {
                        pushTimestamp = "";
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = "";
                    }
                    CachePayload cachePayload = new CachePayload();
                    cachePayload.put("task_id", taskId);
                    cachePayload.put("seq_id", seqId);
                    cachePayload.put("push_timestamp", pushTimestamp);
                    cachePayload.put("device_id", deviceId);
                    callback9.onMessageWithExtra(context3, throughMessage2, cachePayload.toString());
                    break;
                }
                break;
            default:
                // extractMessage's default branch always returns Boolean.TRUE or Boolean.FALSE, so
                // unboxing here never sees null for the same instance.
                Boolean unregisterSuccess = (Boolean) message;
                PushCallback callback10 = this.kind;
                if (callback10 != null) {
                    callback10.onUnRegister(value, unregisterSuccess.booleanValue());
                    break;
                }
                break;
        }
    }

    @Override
    public boolean checkMessageEffective(Object message, String packageName) {
        switch (this.handlerType) {
            case 10:
                MessageV3 messageV3 = (MessageV3) message;
                boolean result = false;
                if (messageV3 != null && isValidMessage(messageV3)) {
                    Context context = value;
                    if ("".equalsIgnoreCase(context.getPackageName())) {
                        PushConfigManager configManager = PushConfigHolder.instance;
                        String uploadDataPackageName = messageV3.getUploadDataPackageName();
                        PushConfigInfo pushConfigInfo;
                        // Resolves the config under the manager's lock so concurrent callers share
                        // one result. An effective cached copy is used as is. With no cached copy,
                        // the disk cache is tried next. An expired cached copy skips the disk
                        // cache and goes straight to the network. A default config is the last
                        // resort, so pushConfigInfo is normally non-null.
                        synchronized (configManager) {
                            DebugLogger.i("PushConfig", "getPushConfigInfo start, mPushConfigInfo = " + configManager.kind);
                            PushConfigInfo cachedConfigInfo = configManager.kind;
                            if (cachedConfigInfo != null && cachedConfigInfo.isEffective()) {
                                DebugLogger.i("PushConfig", "getPushConfigInfo have cache and effective time, return directly");
                            } else if (configManager.kind == null && (configManager.kind = PushConfigManager.loadFromCache(context)) != null) {
                                DebugLogger.i("PushConfig", "getPushConfigInfo to load, mPushConfigInfo = " + configManager.kind);
                            } else if ((configManager.kind = PushConfigManager.loadFromNetwork(context)) != null) {
                                DebugLogger.i("PushConfig", "getPushConfigInfo to network, mPushConfigInfo = " + configManager.kind);
                            } else {
                                configManager.kind = PushConfigManager.createDefault();
                                DebugLogger.i("PushConfig", "getPushConfigInfo to default, mPushConfigInfo = " + configManager.kind);
                            }
                            pushConfigInfo = configManager.kind;
                        }
                        // Starts as accepted, so a null config, an empty upload package or no list
                        // match all let the message through.
                        boolean effective = true;
                        if (pushConfigInfo == null) {
                            DebugLogger.i("PushConfig", "check message effective, pushConfigInfo is null");
                        } else {
                            boolean whiteMatched = false;
                            // A white-list match bypasses the shield check entirely, even when the
                            // same package also appears in the shield list.
                            if (!TextUtils.isEmpty(uploadDataPackageName) && pushConfigInfo.whitePackages != null) {
                                for (int i = 0; i < pushConfigInfo.whitePackages.size(); i++) {
                                    String whitePackage = (String) pushConfigInfo.whitePackages.get(i);
                                    if (!TextUtils.isEmpty(whitePackage) && PushConfigManager.matches(whitePackage, uploadDataPackageName)) {
                                        DebugLogger.i("PushConfig", "check message effective, matching white package success");
                                        whiteMatched = true;
                                        break;
                                    }
                                }
                            }
                            if (!whiteMatched && !TextUtils.isEmpty(uploadDataPackageName) && pushConfigInfo.shieldPackages != null) {
                                // only the first matching shield package is checked against the device
                                for (int i = 0; i < pushConfigInfo.shieldPackages.size(); i++) {
                                    String shieldPackage = (String) pushConfigInfo.shieldPackages.get(i);
                                    if (TextUtils.isEmpty(shieldPackage) || !PushConfigManager.matches(shieldPackage, uploadDataPackageName)) {
                                        continue;
                                    }
                                    // The message is blocked only when this device's model and
                                    // display id both match one shield-device entry. If either
                                    // system property is empty, nothing is blocked.
                                    if (pushConfigInfo.shieldDevices != null) {
                                        String model = BitmapHelper.getSystemProperty("ro.product.model");
                                        String displayId = BitmapHelper.getSystemProperty("ro.build.display.id");
                                        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(displayId)) {
                                            for (int i2 = 0; i2 < pushConfigInfo.shieldDevices.size(); i2++) {
                                                ShieldDevice shieldDevice = (ShieldDevice) pushConfigInfo.shieldDevices.get(i2);
                                                if (shieldDevice != null) {
                                                    String shieldDisplayId = shieldDevice.displayId;
                                                    String shieldModel = shieldDevice.model;
                                                    if (!TextUtils.isEmpty(shieldModel) && !TextUtils.isEmpty(shieldDisplayId) && PushConfigManager.matches(shieldModel, model) && PushConfigManager.matches(shieldDisplayId, displayId)) {
                                                        DebugLogger.i("PushConfig", "check message effective, matching shield package success");
                                                        effective = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Stops after the first shield package that matches the upload
                                    // package, whether or not a device matched.
                                    break;
                                }
                            }
                        }
                        DebugLogger.i("AbstractMessageHandler", "check message effective result: " + effective);
                        // A blocked message is tracked with "iopm" and then rejected. The result
                        // is still false at that point.
                        if (!effective) {
                            AtSomebodyTarget.trackEvent(value, true, context.getPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "iopm", messageV3.getPushTimestamp());
                            return result;
                        }
                    }
                    result = true;
                }
                return result;
            default:
                return super.checkMessageEffective(message, packageName);
        }
    }

    @Override
    public boolean canSendMessage(Object message) {
        switch (this.handlerType) {
            case 10:
                MessageV3 messageV3 = (MessageV3) message;
                String uriPackageName = messageV3.getUriPackageName();
                if (TextUtils.isEmpty(uriPackageName) || MzSystemUtils.isPackageInstalled(value, uriPackageName)) {
                    if (Build.VERSION.SDK_INT >= 31 && messageV3.getClickType() == 3) {
                        DebugLogger.i("AbstractMessageHandler", "canSendMessage android 12 and clickType == 3 return false");
                        AtSomebodyTarget.trackEvent(value, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp());
                        return false;
                    }
                    return true;
                }
                DebugLogger.i("AbstractMessageHandler", "canSendMessage isPackageInstalled false");
                return false;
            default:
                return super.canSendMessage(message);
        }
    }

    @Override
    public void onPostProcess(Object message) {
        int i = this.handlerType;
        if (i == 6) {
            RegisterStatus registerStatus = (RegisterStatus) message;
        } else if (i == 10) {
            // reportShown tracks with true and reportNotShown tracks with false. Otherwise the two
            // send the same fields.
            reportShown((MessageV3) message);
        }
    }

    @Override
    public void reportStatus(Object message) {
        switch (this.handlerType) {
            case 0:
                g_2 uploadLogMessage = (g_2) message;
                // Uses the statistics fields parsed from the control message, sent with the app's
                // own package name.
                AtSomebodyTarget.trackEvent(value, false, value.getPackageName(), uploadLogMessage.d.c.d, uploadLogMessage.d.c.a, uploadLogMessage.d.c.e, "", uploadLogMessage.d.c.b);
                break;
            case 2:
                c_2 stateMessage = (c_2) message;
                int state = stateMessage.d;
                MessageV3 messageV3 = stateMessage.a;
                // Each notification display state sends a delayed event that honours the message's
                // delayed-report time. Inbox (-1) is labelled "sipm". States other than -2, -1, 0
                // and 1 send nothing.
                if (state == -2) {
                    DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_ACCESS_DENY");
                    AtSomebodyTarget.trackEventDelayed(value, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                    return;
                } else if (state == -1) {
                    DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_INBOX");
                    AtSomebodyTarget.trackEventDelayed(value, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "sipm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                    return;
                } else if (state == 0) {
                    DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_NORMAL");
                    AtSomebodyTarget.trackEventDelayed(value, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                    return;
                } else {
                    if (state == 1) {
                        DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_FLOAT");
                        AtSomebodyTarget.trackEventDelayed(value, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                        return;
                    }
                    return;
                }
            case 3:
                h_2 withdrawMessage = (h_2) message;
                AtSomebodyTarget.trackEvent(value, false, withdrawMessage.b, withdrawMessage.a.c.d, withdrawMessage.a.c.a, withdrawMessage.a.c.e, "", withdrawMessage.a.c.b);
                break;
            case 10:
                reportNotShown((MessageV3) message);
                break;
            case 12:
                MessageV3 messageV32 = (MessageV3) message;
                // Reports a through message only when it has both a device id and a task id.
                if (messageV32 != null && !TextUtils.isEmpty(messageV32.getDeviceId()) && !TextUtils.isEmpty(messageV32.getTaskId())) {
                    String launcherPackage = "";
                    try {
                        // Looks for launcher.pkg in the through-message JSON. Invalid JSON, a
                        // missing "launcher" object or an empty "pkg" all leave the upload package
                        // as the one reported.
                        JSONObject jSONObject = new JSONObject(messageV32.getThroughMessage()).getJSONObject("launcher");
                        if (jSONObject.has("pkg") && !TextUtils.isEmpty(jSONObject.getString("pkg"))) {
                            launcherPackage = jSONObject.getString("pkg");
                        }
                    } catch (Exception e) {
                        DebugLogger.e("AbstractMessageHandler", "parse desk top json error");
                        launcherPackage = "";
                    }
                    if (!TextUtils.isEmpty(launcherPackage)) {
                        AtSomebodyTarget.trackEvent(value, true, launcherPackage, messageV32.getDeviceId(), messageV32.getTaskId(), messageV32.getSeqId(), "", messageV32.getPushTimestamp());
                        break;
                    } else {
                        AtSomebodyTarget.trackEvent(value, true, messageV32.getUploadDataPackageName(), messageV32.getDeviceId(), messageV32.getTaskId(), messageV32.getSeqId(), "", messageV32.getPushTimestamp());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public PushNotification createNotification(Object message) {
        switch (this.handlerType) {
            case 10:
                MessageV3 messageV3 = (MessageV3) message;
                Context context = value;
                PushNotificationBuilder pushNotificationBuilder = new PushNotificationBuilder(context);
                // The click package name comes from "package_name" in the self-defined content
                // JSON. A missing key or invalid JSON leaves it null.
                String selfDefineContentString = MzPushMessage.fromMessageV3(messageV3).getSelfDefineContentString();
                String clickPackageName = null;
                if (!TextUtils.isEmpty(selfDefineContentString)) {
                    try {
                        clickPackageName = new JSONObject(selfDefineContentString).getString("package_name");
                    } catch (JSONException e) {
                        DebugLogger.e("AbstractMessageHandler", "no quick json message");
                    }
                }
                pushNotificationBuilder.setClickPackageName(clickPackageName);
                // The callback gets the builder before any notification object is created, so its
                // changes reach whichever style is chosen below.
                this.kind.onUpdateNotificationBuilder(pushNotificationBuilder);
                PushNotification notification = null;
                if (messageV3.getNotificationStyle() != null) {
                    int baseStyle = messageV3.getNotificationStyle().getBaseStyle();
                    if (BaseStyleModel.FLYME.getCode() == baseStyle) {
                        int innerStyle = messageV3.getNotificationStyle().getInnerStyle();
                        if (InnerStyleLayout.EXPANDABLE_STANDARD.getCode() == innerStyle) {
                            DebugLogger.i("AbstractMessageHandler", "show Standard Notification with Expandable disable");
                            notification = new StandardNotification(context, pushNotificationBuilder, 1);
                        } else if (InnerStyleLayout.EXPANDABLE_TEXT.getCode() == innerStyle) {
                            DebugLogger.i("AbstractMessageHandler", "show Standard Notification with Expandable Text");
                            notification = new NotificationStyleBuilder(context, pushNotificationBuilder, 1);
                        } else if (InnerStyleLayout.EXPANDABLE_PIC.getCode() == innerStyle) {
                            DebugLogger.i("AbstractMessageHandler", "show Standard Notification with Expandable Picture");
                            notification = new NotificationStyleBuilder(context, pushNotificationBuilder, 0);
                        } else if (InnerStyleLayout.EXPANDABLE_VIDEO.getCode() == innerStyle) {
                            DebugLogger.i("AbstractMessageHandler", "show Flyme Video notification");
                            notification = new ExpandableNotification(context, pushNotificationBuilder, 2);
                        }
                    } else if (BaseStyleModel.PURE_PICTURE.getCode() == baseStyle) {
                        notification = new NotificationStyleBuilder(context, pushNotificationBuilder, 2);
                        DebugLogger.i("AbstractMessageHandler", "show Pure Picture Notification");
                    } else if (BaseStyleModel.ANDROID.getCode() == baseStyle) {
                        int innerStyle2 = messageV3.getNotificationStyle().getInnerStyle();
                        if (InnerStyleLayout.EXPANDABLE_STANDARD.getCode() == innerStyle2) {
                            DebugLogger.i("AbstractMessageHandler", "show Android  Notification with Expandable disable");
                            notification = new StandardNotification(context, pushNotificationBuilder, 0);
                        } else if (InnerStyleLayout.EXPANDABLE_TEXT.getCode() == innerStyle2) {
                            DebugLogger.i("AbstractMessageHandler", "show Android  Notification with Expandable Text");
                            notification = new ExpandableNotification(context, pushNotificationBuilder, 1);
                        } else if (InnerStyleLayout.EXPANDABLE_PIC.getCode() == innerStyle2) {
                            DebugLogger.i("AbstractMessageHandler", "show Android  Notification with Expandable Picture");
                            notification = new ExpandableNotification(context, pushNotificationBuilder, 0);
                        } else if (InnerStyleLayout.EXPANDABLE_VIDEO.getCode() == innerStyle2) {
                            DebugLogger.i("AbstractMessageHandler", "show Flyme Video notification");
                            notification = new ExpandableNotification(context, pushNotificationBuilder, 2);
                        }
                    }
                }
                // A missing style, an unknown base style or an unknown inner style all fall back
                // to StandardNotification with argument 2, so type 10 never returns null here.
                if (notification == null) {
                    DebugLogger.e("AbstractMessageHandler", "use standard v2 notification");
                    notification = new StandardNotification(context, pushNotificationBuilder, 2);
                }
                return notification;
            default:
                return super.createNotification(message);
        }
    }

    @Override
    public int getDisplayResult(Object message) {
        switch (this.handlerType) {
            case 10:
                // Only type 10 computes a display rule. The other types defer to the base class.
                return dispatchDisplayRule((MessageV3) message);
            default:
                return super.getDisplayResult(message);
        }
    }

    @Override
    public Object extractMessage(Intent intent) {
        switch (this.handlerType) {
            case 0:
                String stringExtra = intent.getStringExtra("mz_push_control_message");
                String stringExtra2 = intent.getStringExtra("extra_app_push_seq_Id");
                String stringExtra3 = intent.getStringExtra("statistics_imei_key");
                String stringExtra4 = intent.getStringExtra("pushMessage");
                g_2 uploadLogMessage = new g_2();
                uploadLogMessage.e = stringExtra4;
                // JSON fields are read one by one. A parse error keeps the fields already set and
                // leaves the rest at their defaults. The statistics object is built afterwards
                // either way.
                try {
                    JSONObject jSONObject = new JSONObject(stringExtra4);
                    if (!jSONObject.isNull("max_size")) {
                        uploadLogMessage.a = jSONObject.getInt("max_size");
                    }
                    if (!jSONObject.isNull("wifi_upload")) {
                        uploadLogMessage.b = jSONObject.getBoolean("wifi_upload");
                    }
                    if (!jSONObject.isNull("upload_files")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("upload_files");
                        uploadLogMessage.c = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            uploadLogMessage.c.add(jSONArray.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    a0_2.w(e, new StringBuilder("parse upload message error "), "UploadLogMessage");
                }
                uploadLogMessage.d = new b_2(stringExtra, stringExtra3, stringExtra2);
                return uploadLogMessage;
            case 1:
                String stringExtra5 = intent.getStringExtra("messageValue");
                // Prefers a JSON string in "messageValue" and falls back to a parcelable MessageV3
                // under "pushMessage".
                return !TextUtils.isEmpty(stringExtra5) ? CacheUtils.parseMessageV3(stringExtra5) : (MessageV3) intent.getParcelableExtra("pushMessage");
            case 2:
                String stringExtra6 = intent.getStringExtra("notification_extra_show_package_name");
                String stringExtra7 = intent.getStringExtra("notification_extra_task_id");
                String stringExtra8 = intent.getStringExtra("notification_extra_seq_id");
                String stringExtra9 = intent.getStringExtra("notification_extra_device_id");
                String stringExtra10 = intent.getStringExtra("notification_extra_push_timestamp");
                String stringExtra11 = intent.getStringExtra("notification_state_message");
                boolean booleanExtra = intent.getBooleanExtra("mz_push_white_list", false);
                long longExtra = intent.getLongExtra("mz_push_delayed_report_millis", 0L);
                DebugLogger.i("AbstractMessageHandler", a0_2.q("current taskId ", stringExtra7, " seqId ", stringExtra8, " deviceId ").append(stringExtra9).append(" packageName ").append(stringExtra6).toString());
                // Builds the MessageV3 from the notification_extra_* extras, so reportStatus can
                // use its package, ids and delay. A missing notification id or state is read as 0.
                MessageV3 parse = MessageV3.parse(value.getPackageName(), stringExtra6, stringExtra10, stringExtra9, stringExtra7, stringExtra8, stringExtra11, booleanExtra, longExtra);
                c_2 stateMessage = new c_2();
                stateMessage.a = parse;
                String stringExtra12 = intent.getStringExtra("flyme:notification_pkg");
                int intExtra = intent.getIntExtra("flyme:notification_id", 0);
                int intExtra2 = intent.getIntExtra("flyme:notification_state", 0);
                stateMessage.c = intExtra;
                stateMessage.b = stringExtra12;
                stateMessage.d = intExtra2;
                return stateMessage;
            case 3:
                String stringExtra13 = intent.getStringExtra("mz_push_control_message");
                String stringExtra14 = intent.getStringExtra("extra_app_push_seq_Id");
                String stringExtra15 = intent.getStringExtra("statistics_imei_key");
                String stringExtra16 = intent.getStringExtra("pushMessage");
                String uploadDataPackageName = getUploadPackageName(intent);
                h_2 withdrawMessage = new h_2();
                withdrawMessage.b = uploadDataPackageName;
                // A parse error or a missing "notifyId" leaves the id at whatever value h_2 starts
                // with.
                try {
                    JSONObject jSONObject2 = new JSONObject(stringExtra16);
                    if (!jSONObject2.isNull("notifyId")) {
                        withdrawMessage.c = jSONObject2.getInt("notifyId");
                    }
                } catch (JSONException e2) {
                    a0_2.w(e2, new StringBuilder("parse WithDrawMessage error "), "WithDrawMessage");
                }
                withdrawMessage.a = new b_2(stringExtra13, stringExtra15, stringExtra14);
                return withdrawMessage;
            case 4:
                PushSwitchStatus pushSwitchStatus = null;
                Context context4 = value;
                try {
                    String stringExtra17 = intent.getStringExtra("messageValue");
                    // Reads the status from a JSON string or a serialized extra. Only code "200"
                    // updates the locally stored notification and through-message switches for the
                    // upload package. Any exception, including a null status reaching getCode,
                    // returns null.
                    pushSwitchStatus = !TextUtils.isEmpty(stringExtra17) ? com.meizu.cloud.pushsdk.platform.message.a.a(stringExtra17) : (PushSwitchStatus) intent.getSerializableExtra("extra_app_push_switch_status");
                    if ("200".equals(pushSwitchStatus.getCode())) {
                        String uploadDataPackageName2 = getUploadPackageName(intent);
                        DebugLogger.e("AbstractMessageHandler", "PushSwitchStatusHandler update local " + uploadDataPackageName2 + " switch status " + pushSwitchStatus);
                        SessionHelper.setNotificationSwitch(context4, uploadDataPackageName2, pushSwitchStatus.isSwitchNotificationMessage());
                        SessionHelper.setThroughSwitch(context4, uploadDataPackageName2, pushSwitchStatus.isSwitchThroughMessage());
                    }
                } catch (Exception e3) {
                    a0_2.z(e3, new StringBuilder("PushSwitchStatus getMessage error, "), "AbstractMessageHandler");
                    pushSwitchStatus = null;
                }
                return pushSwitchStatus;
            case 5:
                return intent.getStringExtra("extra_app_push_response_notification_message");
            case 6:
                RegisterStatus registerStatus = null;
                Context context5 = value;
                try {
                    String stringExtra18 = intent.getStringExtra("messageValue");
                    registerStatus = !TextUtils.isEmpty(stringExtra18) ? com.meizu.cloud.pushsdk.platform.message.a.b(stringExtra18) : (RegisterStatus) intent.getSerializableExtra("extra_app_push_register_status");
                    if (!TextUtils.isEmpty(registerStatus.getPushId())) {
                        SessionHelper.savePushId(context5, registerStatus.getPushId(), context5.getPackageName());
                        // Stores expiry as whole epoch seconds plus the returned expire time, cast
                        // to int. Example: now 1,000,000 s and expireTime 3,600 give 1,003,600. A
                        // status without a push id saves nothing.
                        SessionHelper.savePushIdExpireTime(context5, (int) ((System.currentTimeMillis() / 1000) + registerStatus.getExpireTime()), context5.getPackageName());
                    }
                } catch (Exception e4) {
                    a0_2.z(e4, new StringBuilder("RegisterStatus getMessage error, "), "AbstractMessageHandler");
                    registerStatus = null;
                }
                return registerStatus;
            case 7:
                SubAliasStatus subAliasStatus = null;
                try {
                    String stringExtra19 = intent.getStringExtra("messageValue");
                    subAliasStatus = !TextUtils.isEmpty(stringExtra19) ? com.meizu.cloud.pushsdk.platform.message.a.c(stringExtra19) : (SubAliasStatus) intent.getSerializableExtra("extra_app_push_sub_alias_status");
                    if ("200".equals(subAliasStatus.getCode())) {
                        String alias = subAliasStatus.getAlias();
                        Context context6 = value;
                        // Only a "200" result stores the alias, under "push_alias_" plus the
                        // package name in the "mz_push_preference" preferences.
                        context6.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE).edit().putString("push_alias_" + context6.getPackageName(), alias).apply();
                    }
                } catch (Exception e5) {
                    a0_2.z(e5, new StringBuilder("SubAliasStatus getMessage error, "), "AbstractMessageHandler");
                    subAliasStatus = null;
                }
                return subAliasStatus;
            case 8:
                SubTagsStatus subTagsStatus = null;
                try {
                    String stringExtra20 = intent.getStringExtra("messageValue");
                    // No local state is saved for tags. If reading throws, the value stays null
                    // because the assignment never completed.
                    subTagsStatus = !TextUtils.isEmpty(stringExtra20) ? com.meizu.cloud.pushsdk.platform.message.a.d(stringExtra20) : (SubTagsStatus) intent.getSerializableExtra("extra_app_push_sub_tags_status");
                } catch (Exception e6) {
                    a0_2.z(e6, new StringBuilder("SubTagsStatus getMessage error, "), "AbstractMessageHandler");
                }
                return subTagsStatus;
            case 9:
                UnRegisterStatus unRegisterStatus = null;
                try {
                    String stringExtra21 = intent.getStringExtra("messageValue");
                    unRegisterStatus = !TextUtils.isEmpty(stringExtra21) ? com.meizu.cloud.pushsdk.platform.message.a.e(stringExtra21) : (UnRegisterStatus) intent.getSerializableExtra("extra_app_push_un_register_status");
                    // A successful unregister clears the saved push id.
                    if (unRegisterStatus.isUnRegisterSuccess()) {
                        SessionHelper.savePushId(value, "", value.getPackageName());
                    }
                } catch (Exception e7) {
                    a0_2.z(e7, new StringBuilder("UnRegisterStatus getMessage error, "), "AbstractMessageHandler");
                    unRegisterStatus = null;
                }
                return unRegisterStatus;
            case 10:
                return parseMessage(intent);
            case 11:
                String stringExtra22 = intent.getStringExtra("registration_id");
                Context context7 = value;
                // Saves the registration id with expiry 0 for the app's own package.
                SessionHelper.savePushId(context7, stringExtra22, context7.getPackageName());
                SessionHelper.savePushIdExpireTime(context7, 0, context7.getPackageName());
                return stringExtra22;
            case 12:
                MessageV3 messageV32 = new MessageV3();
                // An intent with this action is handed to the callback's intent hook and yields
                // null. The null check in handleMessage case 12 then makes that call a no-op.
                if ("".equals(intent.getAction())) {
                    this.kind.onIntentMessage(value, intent);
                    return null;
                }
                messageV32.setThroughMessage(intent.getStringExtra("message"));
                messageV32.setTaskId(intent.getStringExtra("extra_app_push_task_Id"));
                messageV32.setDeviceId(getDeviceId(intent));
                messageV32.setSeqId(intent.getStringExtra("extra_app_push_seq_Id"));
                messageV32.setPushTimestamp(AbstractMessageHandler.getPushTimestamp(intent));
                messageV32.setUploadDataPackageName(getUploadPackageName(intent));
                return messageV32;
            default:
                boolean booleanExtra2 = intent.getBooleanExtra("extra_app_is_unregister_success", false);
                String stringExtra23 = intent.getStringExtra("registration_error");
                String stringExtra24 = intent.getStringExtra("unregistered");
                DebugLogger.i("AbstractMessageHandler", "processUnRegisterCallback 5.0:" + booleanExtra2 + " 4.0:" + stringExtra23 + " 3.0:" + stringExtra24);
                // Returns FALSE only when an error is present, the success flag is false and
                // "unregistered" is empty. Example: error "x", flag false and no "unregistered"
                // gives FALSE. Any other combination clears the push id and gives TRUE.
                if (!(!TextUtils.isEmpty(stringExtra23) && !booleanExtra2 && TextUtils.isEmpty(stringExtra24))) {
                    SessionHelper.savePushId(value, "", value.getPackageName());
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }

    @Override
    public void scheduleAlarm(Object message) {
        switch (this.handlerType) {
            case 10:
                MessageV3 messageV3 = (MessageV3) message;
                Context context = value;
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                Intent intent = new Intent(context, NotificationService.class);
                intent.setPackage(messageV3.getPackageName());
                intent.addCategory(messageV3.getPackageName());
                intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                intent.putExtra("command_type", "reflect_receiver");
                intent.setAction("com.meizu.flyme.push.intent.MESSAGE");
                intent.putExtra("extra_app_push_schedule_notification_message", messageV3);
                intent.putExtra("method", "schedule_notification");
                // FLAG_IMMUTABLE is always set, and FLAG_ONE_SHOT is added when the checker
                // returns false. Request code 0 is shared, but the time-based data URI keeps each
                // PendingIntent separate.
                PendingIntent service = PendingIntent.getService(context, 0, intent, MinSdkChecker.isSupportSetDrawableSmallIcon() ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                // A null or empty start time throws NumberFormatException from Long.valueOf before
                // any alarm is set. The date format here feeds only the log line.
                String startShowTime = messageV3.getTimeDisplaySetting().getStartShowTime();
                String format = !TextUtils.isEmpty(startShowTime) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(startShowTime).longValue())) : null;
                // Converts a wall-clock gap into the elapsed-realtime base. Example: a start
                // 60,000 ms ahead fires at elapsedRealtime() + 60,000. A start already past gives
                // a negative delay, and AlarmManager fires an alarm whose trigger time has passed
                // right away.
                long longValue = Long.valueOf(startShowTime).longValue() - System.currentTimeMillis();
                DebugLogger.i("AbstractMessageHandler", "after " + (longValue / 1000) + " seconds Notification AlarmManager execute At " + format);
                if (alarmManager != null) {
                    DebugLogger.i("AbstractMessageHandler", "setAlarmManager setExact ELAPSED_REALTIME_WAKEUP");
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + longValue, service);
                    return;
                } else {
                    if (alarmManager != null) {
                        DebugLogger.i("AbstractMessageHandler", "setAlarmManager set ELAPSED_REALTIME_WAKEUP");
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, longValue + SystemClock.elapsedRealtime(), service);
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the names that resolve inside basePath, unchanged, for the zip step. Null names give
     * null. A base that cannot be canonicalized gives an empty list.
     */
    private static ArrayList<String> filesInsideFolder(String basePath, List<String> names) {
        if (names == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        String base;
        try {
            base = new File(basePath == null ? "" : basePath).getCanonicalPath();
        } catch (java.io.IOException e) {
            return result;
        }
        // The trailing separator stops sibling folders from matching. Example: with base /docs,
        // the path /docs2/a does not start with "/docs/" and is skipped.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        for (String name : names) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Relative names resolve against the base, and absolute names are used as given.
            // Canonicalization then removes ".." parts and resolves links. Example: base /docs and
            // name "../etc/x" become /etc/x, which is skipped.
            File f = new File(name);
            if (!f.isAbsolute()) {
                f = new File(base, name);
            }
            try {
                String path = f.getCanonicalPath();
                if (path.startsWith(prefix)) {
                    result.add(name);
                } else {
                    DebugLogger.e("AbstractMessageHandler", "skip upload file outside documents folder " + name);
                }
            } catch (java.io.IOException e) {
                DebugLogger.e("AbstractMessageHandler", "skip upload file " + name);
            }
        }
        return result;
    }

    /**
     * onNotificationShown is called only after showNotification returns normally and only when a
     * notification exists.
     */
    public void notifyListener(MessageV3 messageV3, PushNotification notification) {
        if (notification != null) {
            notification.showNotification(messageV3);
            onNotificationShown(messageV3);
        }
    }

    public void reportShown(MessageV3 messageV3) {
        AtSomebodyTarget.trackEventDelayed(value, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
    }

    public void reportNotShown(MessageV3 messageV3) {
        AtSomebodyTarget.trackEventDelayed(value, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
    }

    @Override
    public boolean matchIntent(Intent intent) {
        switch (this.handlerType) {
            case 0:
                DebugLogger.i("AbstractMessageHandler", "start LogUploadMessageHandler match");
                String stringExtra = intent.getStringExtra("mz_push_control_message");
                com.meizu.m.a controlType;
                // Reads the type value from the parsed control message, using 0 when the extra is
                // empty or no control type is present. It then compares that value as a string.
                int i = (!TextUtils.isEmpty(stringExtra) && (controlType = b_2.a(stringExtra).b) != null) ? controlType.a : 0;
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "2".equals(String.valueOf(i));
            case 1:
                DebugLogger.i("AbstractMessageHandler", "start NotificationArrivedHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "notification_arrived".equals(intent.getStringExtra("method"));
            case 2:
                DebugLogger.i("AbstractMessageHandler", "start NotificationStateMessageHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "notification_state".equals(intent.getStringExtra("method"));
            case 3:
                DebugLogger.i("AbstractMessageHandler", "start WithDrawMessageHandler match");
                String stringExtra2 = intent.getStringExtra("mz_push_control_message");
                com.meizu.m.a controlType2;
                int i2 = (!TextUtils.isEmpty(stringExtra2) && (controlType2 = b_2.a(stringExtra2).b) != null) ? controlType2.a : 0;
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "4".equals(String.valueOf(i2));
            case 4:
                DebugLogger.i("AbstractMessageHandler", "start PushSwitchStatusHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "push_status".equals(intent.getStringExtra("method"));
            case 5:
                DebugLogger.i("AbstractMessageHandler", "start ReceiveNotifyMessageHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "response_notification_message".equals(intent.getStringExtra("method"));
            case 6:
                DebugLogger.i("AbstractMessageHandler", "start RegisterStatusHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "register_status".equals(intent.getStringExtra("method"));
            case 7:
                DebugLogger.i("AbstractMessageHandler", "start SubScribeAliasStatusHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "sub_alias_status".equals(intent.getStringExtra("method"));
            case 8:
                DebugLogger.i("AbstractMessageHandler", "start SubScribeTagsStatusHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "sub_tags_status".equals(intent.getStringExtra("method"));
            case 9:
                DebugLogger.i("AbstractMessageHandler", "start UnRegisterStatusHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "un_register_status".equals(intent.getStringExtra("method"));
            case 10:
                DebugLogger.i("AbstractMessageHandler", "start MessageV3Handler match");
                // Requires the notification switch (index 0) for the upload package. v3 intents
                // match by method. Intents with no method match only when "message" holds a
                // notification message. Case 12 takes the method-less messages that are not
                // notification messages, so one message reaches only one of the two types.
                if (isPushSwitchOn(0, getUploadPackageName(intent))) {
                    if ("com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "notification_show_v3".equals(intent.getStringExtra("method"))) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("method"))) {
                        return false;
                    }
                    String stringExtra3 = intent.getStringExtra("message");
                    if (!TextUtils.isEmpty(stringExtra3) && isNotificationMessage(stringExtra3)) {
                        DebugLogger.e("AbstractMessageHandler", "old cloud notification message");
                        return true;
                    }
                }
                return false;
            case 11:
                DebugLogger.i("AbstractMessageHandler", "start RegisterMessageHandler match");
                // Matches the register feedback action by itself. The registration action matches
                // only when it carries a non-empty "registration_id".
                return "com.meizu.flyme.push.intent.REGISTER.FEEDBACK".equals(intent.getAction()) || ("com.meizu.c2dm.intent.REGISTRATION".equals(intent.getAction()) && !TextUtils.isEmpty(intent.getStringExtra("registration_id")));
            case 12:
                DebugLogger.i("AbstractMessageHandler", "start ThroughMessageHandler match");
                // Requires the through-message switch (index 1) for the upload package before any
                // other test.
                if (!isPushSwitchOn(1, getUploadPackageName(intent))) {
                    return false;
                }
                if ("com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())) {
                    if ("message".equals(intent.getStringExtra("method"))) {
                        return true;
                    }
                    if (TextUtils.isEmpty(intent.getStringExtra("method"))) {
                        String stringExtra4 = intent.getStringExtra("message");
                        if (!TextUtils.isEmpty(stringExtra4) && !isNotificationMessage(stringExtra4)) {
                            return true;
                        }
                    }
                }
                return "".equals(intent.getAction());
            default:
                DebugLogger.i("AbstractMessageHandler", "start UnRegisterMessageHandler match");
                // Any intent that no numbered case claims is tested as an unregister reply, by its
                // unregister feedback action or by the other action without an "unregistered"
                // extra.
                return "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK".equals(intent.getAction()) || ("".equals(intent.getAction()) && TextUtils.isEmpty(intent.getStringExtra("unregistered")));
        }
    }
}

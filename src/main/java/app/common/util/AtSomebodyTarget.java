/*
 * Static fields carry session and selection state between screens, which write and read them
 * directly without locking. Each field starts as null until some caller sets it. The methods only
 * log push statistics, or build a background that changes when pressed.
 */
package app.common.util;

import java.lang.reflect.Method;

import org.apache.http.client.CookieStore;

/**
 * 网络会话的共享状态：cookieStore 是首个成功请求（或 NetworkHelper.getSessionId）发布的 Cookie 存储，
 * 之后的表单 POST 都带上它；sessionId 是其中的 PHPSESSID。
 * 其他部分用到的成员请在此追加。
 */
public final class AtSomebodyTarget {

    /** NetworkHelper 客户端的 Cookie 存储，为 null 时表示还没有请求成功过 */
    public static CookieStore cookieStore;

    /** 最近一次从 Cookie 读到的 PHPSESSID */
    public static String sessionId;

    /** 反射得到的 ActivityThread.currentApplication()，只查一次 */
    public static Method currentApplicationMethod;

    /** 登录账号的缓存对象；退出登录、换号时置空 */
    public static Object target;

    /** @某人 页选中的用户：value 为用户 id，kind 为用户名；写评论、编辑话题页读取后置空 */
    public static String value;
    public static String kind;

    private AtSomebodyTarget() {
    }

    /** 推送消息的统计事件（显示、未显示、收到等）；没有统计服务，只写日志 */
    public static void trackEvent(android.content.Context context, boolean shown, String packageName, String deviceId, String taskId, String seqId, String eventType, String pushTimestamp) {
        // Only writes an info line under the PushStatistics tag. Null arguments appear as the text
        // null.
        android.util.Log.i("PushStatistics", "event " + eventType + " shown=" + shown + " package=" + packageName + " device=" + deviceId + " task=" + taskId + " seq=" + seqId + " time=" + pushTimestamp);
    }

    /** 同 trackEvent，事件按消息要求延后 delayMillis 上报 */
    public static void trackEventDelayed(android.content.Context context, boolean shown, String packageName, String deviceId, String taskId, String seqId, String eventType, String pushTimestamp, long delayMillis) {
        // Nothing waits for the delay: it is appended to the timestamp text, and the event is
        // logged at once.
        trackEvent(context, shown, packageName, deviceId, taskId, seqId, eventType, pushTimestamp + " delay=" + delayMillis);
    }

    /** 按压时用 pressedId、平时用 normalId 的背景（夜间模式下测试结果页的分享按钮） */
    public static android.graphics.drawable.StateListDrawable createBackground(int normalId, int pressedId) {
        // Resources come from the application instance, so no activity is needed.
        android.content.res.Resources res = com.cysania.iq.client.base.BaseApplication.instance.getResources();
        android.graphics.drawable.StateListDrawable drawable = new android.graphics.drawable.StateListDrawable();
        // Pressed is added before the empty state set because StateListDrawable uses the first
        // entry that matches, and the empty set matches every state. In the reverse order the
        // pressed image would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(pressedId));
        drawable.addState(new int[]{}, res.getDrawable(normalId));
        return drawable;
    }

    /** 定时通知的统计：code 2200 已过期，2201 按时显示，2202 延后显示 */
    public static void trackScheduleEvent(android.content.Context context, String packageName, String deviceId, String taskId, String message, int code) {
        // Logs the code together with the message, whatever value the code has.
        android.util.Log.i("PushStatistics", "schedule " + code + " " + message + " package=" + packageName + " device=" + deviceId + " task=" + taskId);
    }
}

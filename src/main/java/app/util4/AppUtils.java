/*
 * Static helpers used across the app: UTF-8 length counting, building result strings, storing
 * preferences as Triple-DES ciphertext in Base64, reading system properties by reflection, merging
 * JSON, starting a push service, checking connectivity, and formatting timestamps. The two
 * encrypted-preference methods share one key that getEncryptionKey caches in a static field, and
 * both are synchronized on the class. The relative-time formatters call formatEpochDateTime when
 * their input does not parse as a date-time string, and formatEpochDateTime calls
 * formatRelativeTime with a formatted date, so a numeric input makes one extra pass.
 */
package app.util4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.codec.Base64Codec;
import toast.ToastUtil;
import app.media.MediaFileUtils;
import app.report.EventLogger;
import app.state.ActivityState;
import m.StringUtils2;
import app.tracker.TickLooper;
import app.util.AppHelper;
import app.util.TrackEmitter;
import com.cysania.iq.client.activities.DeferredAction;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.umeng.analytics.pro.a0_2;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils {
    public static boolean initialized;

    public static String pendingMessage;

    /**
     * Counts the bytes of the string's UTF-8 encoding without allocating a byte array, e.g. "aé€"
     * gives 1 + 2 + 3 = 6.
     */
    public static long utf8ByteLength(final String s) {
        long length = 0;
        for (int i = 0; i < s.length(); i++) {
            final char chr = s.charAt(i);

            // One char is 1, 2 or 3 bytes by its code-unit range; the checks below then adjust for
            // chars outside the Basic Multilingual Plane.
            length += ( (chr > 0x07FF) ?
                    3 :
                    ( (chr > 0x007F) ? 2 : 1 )
            );

            // surrogate pair: four bytes in total, the second char is skipped
            if (chr >= 0xD800 && chr <= 0xDFFF) {
                // A surrogate is above 0x07FF, so it already counted 3 here; one more makes 4 for
                // the whole pair. A lone surrogate at the end just ends the loop.
                length++;
                i++;

                continue;
            }

            // 0xFFFF is counted as four bytes
            if (chr >= 0xFFFF) {
                length++;

                continue;
            }
        }
        return length;
    }

    public static String getDefaultResult() {
        int resultStatus = a0_2.a(6001);
        int status = a0_2.b(resultStatus);
        String memo = a0_2.d(resultStatus);
        // The result part is left empty; only the status and memo taken from the lookup are filled
        // in.
        String resultString = formatResultString(status, memo, "");
        return resultString;
    }

    public static String formatResultString(int status, String memo,String result) {
        // With status 1 and memo "ok" this yields "resultStatus={1};memo={ok};result={}".
        String tResult = "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
        return tResult;
    }

    /**
     * Caches the key built by getEncryptionKey; it is computed once per process and reused by
     * every later call.
     */
    public static String encryptionKey;

    public static String getEncryptionKey(Context context) {
        if (TextUtils.isEmpty(encryptionKey)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable e) {
                packageName = "";
                ToastUtil.logException(e);
            }
            // Padding with '0' ensures the string has at least 24 chars before the cut, which is
            // the 24-byte length of a Triple-DES key. A long package name is truncated to its
            // first 24 chars.
            String keySeed = packageName + "0000000000000000000000000000";
            encryptionKey = keySeed.substring(0, 24);
        }
        return encryptionKey;
    }

    public static synchronized String getEncryptedPreference(Context context, String key, String v, ActivityState context1) {
        String result = null;
        try {
            SharedPreferences sph = PreferenceManager.getDefaultSharedPreferences(context);
            // The default v is also treated as stored ciphertext, so callers must pass Base64
            // ciphertext or an empty value.
            String hashed_v = sph.getString(key, v);
            if (!TextUtils.isEmpty(hashed_v)) {
                String key_seed = getEncryptionKey(context);

                try {
                    byte[] bytes = MediaFileUtils.decrypt3Des(key_seed, Base64Codec.decode(hashed_v), key);
                    // On any decode or decrypt failure result stays null, so the method returns
                    // null both for a missing value and for an unreadable one.
                    result = new String(bytes);
                } catch (Exception e) {

                }
            }
            // An event is logged only when a stored value existed but could not be turned back
            // into text.
            if (!TextUtils.isEmpty(hashed_v) &&(TextUtils.isEmpty(result))) {
                String param = key+","+hashed_v;
                String origin = "";
                EventLogger.logEvent(context1,origin,"TriDesEncryptError", param);
            }
        } catch (Exception e) {
            ToastUtil.logException(e);
        }
        return result;
    }

    public static String getSystemProperty(String key) {
        try {
            Class spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getMethod("get", String.class, String.class);
            // The hidden class is reached by reflection; any failure, including its absence, makes
            // the method return "".
            return (String) method.invoke(spClazz, key, "");
        } catch (Exception ignored) {
        }
        return "";
    }

    public static JSONObject mergeJson(JSONObject jsonObject1, JSONObject jsonObject2) {
        JSONObject mergeJSON = new JSONObject();
        try {
            // jsonObject2 is copied after jsonObject1, so its value wins on a duplicate key. Null
            // arguments are skipped, so two nulls give an empty object.
            for (JSONObject json : new JSONObject[]{jsonObject1, jsonObject2}) {
                if (json != null) {
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        mergeJSON.put(key, json.get(key));
                    }
                }
            }
        } catch (JSONException lte) {
            ToastUtil.logException(lte);
        }
        return mergeJSON;
    }

    public static void pullUpPushService(Context context) {
        boolean watch = MzSystemUtils.isWatch();
        String cloudPackage = "";
        String watchCloudPackage = watch ? "com.meizu.wearable.cloud" : "";
        // Does nothing when running inside the package named for a watch.
        if (!context.getPackageName().equalsIgnoreCase(watchCloudPackage)) {
            if (MzSystemUtils.isWatch()) {
                cloudPackage = "";
            }
            String cloudVersionName = MzSystemUtils.getAppVersionName(context, cloudPackage);
            DebugLogger.i("PullUpPush", context.getPackageName() + " start register cloudVersion_name " + cloudVersionName);
            Intent intent = new Intent();
            // The intent is chosen by comparing cloudPackage with the push service package name,
            // then by the installed version name (compared against 4.5.7, or starting with "3").
            // Otherwise the service is started inside this app's own package.
            if (cloudPackage.equals(MzSystemUtils.getMzPushServicePackageName(context))) {
                DebugLogger.e("PullUpPush", "cloud pushService start");
                intent.setAction("com.meizu.pushservice.action.START");
                intent.setClassName(cloudPackage, "com.meizu.cloud.pushsdk.pushservice.MzPushService");
            } else if (!TextUtils.isEmpty(cloudVersionName)
                    && MzSystemUtils.compareVersion(cloudVersionName, "4.5.7")) {
                DebugLogger.e("PullUpPush", "flyme 4.x start register cloud versionName " + cloudVersionName);
                intent.setPackage(cloudPackage);
                intent.setAction("com.meizu.flyme.push.intent.REGISTER");
            } else if (!TextUtils.isEmpty(cloudVersionName)
                    && cloudVersionName.startsWith("3")) {
                DebugLogger.e("PullUpPush", "flyme 3.x start register cloud versionName " + cloudVersionName);
                intent.setAction("");
                intent.setPackage(cloudPackage);
            } else {
                DebugLogger.e("PullUpPush", context.getPackageName() + " start register ");
                intent.setClassName(context.getPackageName(), "com.meizu.cloud.pushsdk.pushservice.MzPushService");
                intent.setAction("com.meizu.pushservice.action.START");
            }

            try {
                // startService can throw, for example under background start limits; the error is
                // logged and the tracker check below still runs.
                context.startService(intent);
            } catch (Exception e) {
                a0_2.z(e, new StringBuilder("start service error "), "PullUpPush");
            }

            // On API 22 and below, if no service answers the tracker action, the tracker task is
            // run on the shared executor, but only while the tracker's keys flag is set.
            if (Build.VERSION.SDK_INT <= 22) {
                Intent trackerIntent = new Intent("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE");
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(trackerIntent, 0);
                if (resolveInfos == null || resolveInfos.size() == 0) {
                    TickLooper tracker = MediaFileUtils.getTracker(context, false);
                    if (tracker.keys.get()) {
                        TrackEmitter task = (TrackEmitter) tracker.taskRunnable;
                        AppHelper.getExecutor().execute(new DeferredAction(17, task));
                    }
                }
            }
        }
    }

    public static void putOptionalBoolean(JSONObject json, String key, Boolean val) throws JSONException {
        // A null value removes the key, so a stale earlier value is never left in the object.
        if (val == null) {
            json.remove(key);
        } else {
            json.put(key, val);
        }
    }
    public static synchronized void putEncryptedPreference(Context context, String key, String v, ActivityState context1) {
        try {
            SharedPreferences sph = PreferenceManager.getDefaultSharedPreferences(context);
            String key_seed = getEncryptionKey(context);

            String hashed_v = null;
            try {
                // If v is null, getBytes throws here and hashed_v stays null; no event is logged
                // because v is empty.
                byte[] bytes = MediaFileUtils.encrypt3Des(key_seed,v.getBytes(), key);
                hashed_v = Base64Codec.encode(bytes);
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(v) &&(TextUtils.isEmpty(hashed_v))) {
                String param = key;
                String origin = "";
                EventLogger.logEvent(context1,origin,"TriDesDecryptError", param);
            }
            // A null hashed_v removes the key from SharedPreferences. apply() writes to disk
            // asynchronously.
            sph.edit().putString(key, hashed_v).apply();
        } catch (Throwable e) {
            ToastUtil.logException(e);
        }
    }

    public static boolean isNetworkOnline(Context context) {
        boolean status = true;
        try {
            KeyboardUtils.logInfo("",  "Checking tracker internet connectivity.");
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no ConnectivityManager the result is offline, but an exception below gives
            // online.
            if (cm == null) return false;
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            status = netInfo != null && netInfo.isConnected();
            KeyboardUtils.logDebug("", "Tracker connection online: %s", status);
        } catch (Exception e) {
            KeyboardUtils.logWarning("",  "Security exception checking connection: %s", e.toString());
            // A failed check, such as a missing permission, is reported as online so callers do
            // not block.
            status = true;
        }
        return status;
    }

    public static String formatEpochSeconds(String epochSeconds) {
        // Input is epoch seconds, e.g. "90" becomes 90000 ms. The date is formatted in the
        // device's default time zone, and a non-numeric string throws NumberFormatException.
        long seconds = Long.parseLong(epochSeconds);
        Date date = new Date(seconds * 1000);
        SimpleDateFormat cst = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return cst.format(date);
    }

    public static String formatRelativeTime(String dateTime) {
        long result;
        String time = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date d = sdf.parse(dateTime);
            long l = d.getTime();
            long diff;
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // Formatting and re-parsing the current time drops its milliseconds, so diff is in
            // whole seconds like the parsed input.
            Date curDate = sdf1.parse(sdf1.format(new Date()));//获取当前时间
            diff = (curDate.getTime() - l) / 1000;
            System.out.println("" + diff);
            System.out.println("str:" + dateTime);
            // Only the number is returned, and the unit follows from the range: 7200 s fails the
            // seconds and minutes checks (120 minutes) and gives "2" for hours. A future time
            // gives a negative diff below 60 and is returned as negative seconds.
            if (diff < 60) time = diff + ""; //秒前
            else if ((result = diff / 60) < 60) time = result + ""; //分钟前
            else if ((result = diff / 60 / 60) < 24) time = result + ""; //小时前
            else if ((result = diff / 60 / 60 / 24) < 10) time = result + ""; //天前
            else {
                // From 10 days on, only the date part before the space is kept.
                time = dateTime.split(" ")[0];
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(time)) {
            try {
                // Text that failed to parse is tried as epoch seconds. If it is not numeric, the
                // exception is caught and "" is returned.
                time = formatEpochDateTime(dateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return time;
    }

    public static String formatEpochDateTime(String epochSeconds) {
        long seconds = Long.parseLong(epochSeconds);
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The formatted string always parses in formatRelativeTime, so this recursion ends after
        // one round.
        return formatRelativeTime(sdf.format(date));
    }

    public static String formatEpochDate(String epochSeconds) {
        // A null input gives an empty string; other non-numeric input throws
        // NumberFormatException.
        if (epochSeconds == null) {
            return "";
        }
        long seconds = Long.parseLong(epochSeconds);
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date).toString();
    }

    public static String getNextWeekTime(String date) throws ParseException {
        // An empty input yields the sentinel "0", not a token.
        if (TextUtils.isEmpty(date)) {
            return "0";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = new GregorianCalendar();

        cal.setTime(df.parse(date));
        // Adding WEEK_OF_YEAR moves the date 7 days and rolls over month and year ends; the set
        // call below writes back the same fields.
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

        // The result is the compact token of the date one week later, not a formatted date.
        return buildTimeToken(cal.getTime());
    }

    public static String buildTimeToken(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String format = sdf.format(date).toString();
        String result1 = "";
        String result2 = "";
        // The formatted text is split at the space into date and time, and their separators are
        // removed. For example, the time "07:08:09" becomes "070809".
        String[] split = format.split(" ");
        String[] split1 = split[0].split("-");
        for (int i = 0; i < split1.length; i++) {
            result1 += split1[i];
        }
        String[] split2 = split[1].split(":");
        for (int i = 0; i < split2.length; i++) {
            result2 += split2[i];
        }
        // The date digits come first and the time digits second, so the pieces are passed to
        // StringUtils2.concat in that order.
        return StringUtils2.concat(result1, result2);
    }

    /**
     * Works like formatRelativeTime, except that from 1 to 9 days the full input string is
     * returned instead of a day count.
     */
    public static String formatRelativeTimeKeepDate(String dateTime) {
        long result;
        String time = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date d = sdf.parse(dateTime);
            long l = d.getTime();
            long diff;
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date curDate = sdf1.parse(sdf1.format(new Date()));//获取当前时间
            diff = (curDate.getTime() - l) / 1000;
            System.out.println("" + diff);
            System.out.println("str:" + dateTime);
            if (diff < 60) time = diff + ""; //秒前
            else if ((result = diff / 60) < 60) time = result + ""; //分钟前
            else if ((result = diff / 60 / 60) < 24) time = result + ""; //小时前
            else if ((result = diff / 60 / 60 / 24) < 10) time = dateTime; //天前
            else {
                time = dateTime.split(" ")[0];
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(time)) {
            try {
                // A non-date input goes through formatEpochDateTime, which uses
                // formatRelativeTime, so numeric input never gets this method's keep-date branch.
                time = formatEpochDateTime(dateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return time;
    }

}

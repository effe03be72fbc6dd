/*
 * Gathers static helpers the app uses for networking and local storage. They cover a form-encoded
 * POST over HttpURLConnection, and a dispatcher that sends a request description by mode and wraps
 * the outcome in a result handler. Cookie reads and writes go through the WebView cookie store and
 * share the initialized and acceptCookies flags; the first get or set sets the store up from the
 * stored app context, all under the class lock. The preference helpers share one lazily opened
 * preferences file, and some of them store a string list as a size key plus one key per index.
 * Other members build a sequenced report packet, derive a device identifier, read assets or files
 * as text, and forward calls to an API client.
 */
package app.net2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;

import app.auth.AuthDispatcher;
import app.cache.CacheHolder;
import app.client.net.TaggedHolder;
import app.common.util.CacheUtils;
import app.common.util.SessionHelper;
import app.device.DeviceIdUtil;
import app.env.Env;
import app.body.StringBody;
import vip.FreeDateChecker;
import app.context.AppContextHolder;
import app.lifecycle.Switches;
import app.memory.MemoryStore;
import app.net3.SetCookieTask;
import http.HttpRequestParams;
import http.HttpException2;
import app.request.FormPostRequest;
import app.transport.ClientHelper;
import m.StringUtils2;
import app.util3.NetworkUtil;
import app.util4.AppUtils;
import app.utils.SdkUtils;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.StartupTask;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.TaskRunnable;

import net.ellazo.ApiClient;

import web.share.WebCallbackHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds only static members and is abstract, so it cannot be instantiated directly and acts as a
 * namespace.
 */
public abstract class HttpUtils2 {
    /**
     * Set to true by initCookies after its first attempt whether setup succeeded or not; a failed
     * setup shows instead in acceptCookies being false.
     */
    public static volatile boolean initialized = false;

    /**
     * Assigned only in initCookies, and used only when initialized and acceptCookies are both
     * true.
     */
    public static CookieManager cookieManager;
    /**
     * Filled by initCookies with the app's default shared preferences.
     */
    public static SharedPreferences defaultPrefs;
    /**
     * Opened on first use by each preference helper below from the private file SHARE_PREFS_NAME,
     * then reused by all of them.
     */
    public static SharedPreferences prefs;

    public static CacheHolder cacheStore;
    /**
     * Starts true and is cleared only when initCookies fails; once false, getCookie returns null
     * and setCookie does nothing.
     */
    public static boolean acceptCookies = true;

    /**
     * Query parameters are appended to the URL, and body parameters are written by writeBody.
     * Returns an AuthDispatcher whose target holds the whole response body in memory. Failures
     * reach callers unchecked through sneakyThrow.
     */
    public static AuthDispatcher post(FormPostRequest httpRequest) {
        try {
            String url = httpRequest.url;
            BaseBundle queryParams = httpRequest.queryParams;
            if (!(queryParams == null || queryParams.size() == 0)) {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (!queryParams.isEmpty()) {
                        Uri.Builder buildUpon = uri.buildUpon();
                        for (String name : queryParams.keySet()) {
                            buildUpon.appendQueryParameter(name, String.valueOf(queryParams.get(name)));
                        }
                        uri = buildUpon.build();
                    }
                    if (uri != null) {
                        url = uri.toString();
                    }
                }
            }
            // An empty or malformed URL fails here with MalformedURLException, which leaves
            // through the outer catch.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                Bundle bundle = new Bundle();
                bundle.putString("Content-Type", "application/x-www-form-urlencoded");
                // Goes through addHeaders, which adds rather than replaces; Content-Type is the
                // only header set this way.
                addHeaders(httpURLConnection, bundle);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setReadTimeout(httpRequest.readTimeout);
                httpURLConnection.setConnectTimeout(httpRequest.connectTimeout);
                // The connection is opened before writeBody; getOutputStream then carries the body
                // on it.
                httpURLConnection.connect();
                writeBody(httpURLConnection.getOutputStream(), httpRequest);
                // Only status 200 reads the normal stream; any other status, other 2xx codes
                // included, reads the error stream, which may be null when the server sent no
                // body.
                InputStream errorStream = httpURLConnection.getResponseCode() == 200 ? httpURLConnection
                        .getInputStream() : httpURLConnection
                        .getErrorStream();
                AuthDispatcher authDispatcher = new AuthDispatcher(6);
                // The body is read here, because the connection is disconnected in finally below.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // When errorStream is null the loop never runs; otherwise it copies until read
                // returns -1.
                for (int n; errorStream != null && (n = errorStream.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // A null target tells callers there was no body at all, while an empty body gives
                // an empty ByteArrayInputStream.
                authDispatcher.target = errorStream == null ? null : new ByteArrayInputStream(body.toByteArray());
                return authDispatcher;
            } catch (Exception e) {
                // Any failure in setup, writing, or reading the status or body is rewrapped as a
                // plain Throwable carrying only the message, so the original type and stack trace
                // are lost; the outer catch rethrows it unchecked.
                throw new Throwable(e.getMessage());
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Joins key=value pairs with "&", URL-encoding each side as UTF-8, e.g. {a:"x y", b:1} gives
     * "a=x+y&b=1" in the bundle's key order. bodyParams must be non-null or the loop throws
     * NullPointerException. A write error is printed and swallowed, so post still goes on to read
     * the status.
     */
    public static void writeBody(OutputStream outputStream, FormPostRequest httpRequest) {
        BaseBundle bodyParams = httpRequest.bodyParams;
        StringBuilder stringBuilder = new StringBuilder();
        // Makes "&" appear only between pairs, never at the start or end.
        boolean first = true;
        for (String key : bodyParams.keySet()) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            String value = String.valueOf(bodyParams.get(key));
            try {
                stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.write(stringBuilder.toString().getBytes("UTF-8"));
            // Closing the wrapper also closes the connection's output stream, which ends the
            // request body.
            dataOutputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * addRequestProperty appends, so a name that is already set keeps its earlier value alongside
     * the new one; values are turned to text with String.valueOf.
     */
    public static void addHeaders(HttpURLConnection httpURLConnection, Bundle bundle) {
        for (String name : bundle.keySet()) {
            httpURLConnection.addRequestProperty(name, String.valueOf(bundle.get(name)));
        }
    }

    /**
     * Builds a packet tagged "NP" stamped with the current time, the env key and the next sequence
     * number. On any failure it falls back to a packet tagged "EX" with time 0, an empty body and
     * sequence 0, and returns null if even that throws.
     */
    public static TaggedHolder buildReport() {
        TaggedHolder packet;
        TaggedHolder aliQRCodePacket = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long nextSeq;
            StringBody stringBody = new StringBody(Env.getInstance().getEnvKey());
            Context context = Env.getInstance().context;
            // Taking the sequence under the CacheUtils class lock serializes it with any other
            // code that locks the same class.
            synchronized (CacheUtils.class) {
                nextSeq = SessionHelper.nextSeq(context, "alipay_cashier_ap_seq_v");
            }
            // The cast keeps only the low 16 bits of the sequence, e.g. 65537 becomes 1 and 40000
            // becomes -25536.
            packet = TaggedHolder.createPacket("NP", currentTimeMillis,
                    stringBody, (short) ((int) nextSeq),
                    new ClientHelper(20));
            return packet;
        } catch (Exception e) {
            try {
                packet = TaggedHolder.createPacket("EX", 0L, new StringBody(""),
                        (short) 0, new ClientHelper(20));
            } catch (Exception e2) {
                packet = aliQRCodePacket;
            }
            return packet;
        }
    }

    /**
     * Tries two system properties, then a platform class by reflection, and returns the first
     * value that DeviceIdUtil.isInvalid accepts. Otherwise it builds 16 bytes from time and random
     * values and returns them base64-encoded, and that fallback differs on each call unless a
     * caller stores it.
     */
    public static String getDeviceUuid() {
        int sequence = DeviceIdUtil.sequence;
        String systemProperty = AppUtils.getSystemProperty(
                "ro.aliyun.clouduuid");
        if (TextUtils.isEmpty(systemProperty)) {
            systemProperty = AppUtils
                    .getSystemProperty("ro.sys.aliyun.clouduuid");
        }
        if (TextUtils.isEmpty(systemProperty)) {
            systemProperty = "";
            // A missing class or method is swallowed and leaves the empty string, which then goes
            // to isInvalid.
            try {
                Class cls = Class
                        .forName("com.yunos.baseservice.clouduuid.CloudUUID");
                systemProperty = (String) cls.getMethod("getCloudUUID",
                        new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
            }
        }
        if (DeviceIdUtil.isInvalid(systemProperty)) {
            // Seconds since the epoch, truncated to int; nanoTime is likewise cut to its low 32
            // bits on the next line.
            int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
            int nanoTime = (int) System.nanoTime();
            int nextInt = new Random().nextInt();
            int nextInt2 = new Random().nextInt();
            byte[] intToBytes = SdkUtils.intToBytes(currentTimeMillis);
            byte[] intToBytes2 = SdkUtils.intToBytes(nanoTime);
            byte[] intToBytes3 = SdkUtils.intToBytes(nextInt);
            byte[] intToBytes4 = SdkUtils.intToBytes(nextInt2);
            // Layout: bytes 0–3 hold the seconds, 4–7 the nano time, and 8–11 and 12–15 the two
            // random ints, each in the byte order SdkUtils.intToBytes returns.
            byte[] bArr = new byte[16];
            System.arraycopy(intToBytes, 0, bArr, 0, 4);
            System.arraycopy(intToBytes2, 0, bArr, 4, 4);
            System.arraycopy(intToBytes3, 0, bArr, 8, 4);
            System.arraycopy(intToBytes4, 0, bArr, 12, 4);
            return NetworkUtil.base64EncodeToString(bArr);
        }
        return systemProperty;
    }

    /**
     * Like each preference helper below, opens prefs when it is still null and reuses it
     * afterwards; a key missing from the file returns defValue.
     */
    public static String getStringPref(String key, String defValue) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defValue);
    }

    public static int getIntPref(String key, int defValue) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defValue);
    }

    public static boolean getBooleanPref(String key, boolean defValue) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defValue);
    }

    public static void putStringPref(String key, String value) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        // apply makes the value visible to readers in this process at once and writes it to disk
        // in the background.
        prefs.edit().putString(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the count under prefix+"Status_size" and each element under prefix+"Status_"+i, e.g.
     * prefix "a" with ["x","y"] gives aStatus_size=2, aStatus_0="x", aStatus_1="y". Each element
     * is cast to String, so other types throw ClassCastException. Keys past the new size from an
     * earlier, longer list stay stored, but readStatusList stops at the size.
     */
    public static void writeStatusList(ArrayList arrayList, String prefix) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(StringUtils2.concat(prefix, "Status_size"), arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            edit.remove(prefix + "Status_" + i);
            edit.putString(prefix + "Status_" + i, (String) arrayList.get(i));
        }
        edit.apply();
    }

    /**
     * Removes only indexes 0 to 9 and then sets the size to 0. With the size at 0, readStatusList
     * returns null even if later keys remain.
     */
    public static void clearStatusList(String prefix) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 0; i < 10; i++) {
            if (prefs.getString(prefix + "Status_" + i, null) != null) {
                edit.remove(prefix + "Status_" + i);
            }
        }
        edit.putInt(prefix.concat("Status_size"), 0);
        edit.apply();
    }

    /**
     * Returns null rather than an empty list when the size is 0 or absent; an index with no stored
     * value becomes a null element.
     */
    public static ArrayList readStatusList(String prefix) {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        int size = prefs.getInt(prefix + "Status_size", 0);
        if (size == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            arrayList.add(prefs.getString(prefix + "Status_" + i, null));
        }
        return arrayList;
    }

    /**
     * Reads the "toggleViewNight" flag from the shared file, false when it was never stored.
     */
    public static boolean isNightMode() {
        if (prefs == null) {
            prefs = BaseApplication.instance.getSharedPreferences(
                    "SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("toggleViewNight", false);
    }

    /**
     * Returns null when Switches.enabled is false, when setup cannot run for lack of a stored
     * context, or when setup failed. A failed read is logged and also leaves null. The
     * synchronized modifier and the inner block lock the same class object, so the inner lock is
     * simply re-entered.
     */
    public static synchronized String getCookie(String url) {
        String cookie;
        synchronized (HttpUtils2.class) {
            cookie = null;
            if (!Switches.enabled) {
                return null;
            }
            // The first caller that finds a stored context performs setup; initCookies takes the
            // same lock again, which Java allows.
            if (!initialized && AppContextHolder.context != null) {
                initCookies(AppContextHolder.context);
            }
            if (!initialized || !acceptCookies) {
                return null;
            }
            try {
                cookie = cookieManager.getCookie(url);
            } catch (Throwable th) {
                ALog.e("anet.CookieManager",
                        "get cookie failed. url=" + url, null, th);
            }
            // The monitor task is queued even when the cookie is null.
            ThreadPoolExecutorFactory.submitCookieMonitor(new TaskRunnable(url,
                    cookie, 6, false));
            return cookie;
        }
    }

    /**
     * Does nothing while Switches.enabled is false and leaves initialized false, so a later call
     * can still set up. Once it has run, it marks initialized even after a failure, so setup is
     * not retried.
     */
    public static synchronized void initCookies(Context context) {
        synchronized (HttpUtils2.class) {
            if (Switches.enabled && !initialized) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    defaultPrefs = PreferenceManager
                            .getDefaultSharedPreferences(context);
                    ThreadPoolExecutorFactory
                            .submitCookieMonitor(new StartupTask(7));
                    // Records the setup time in milliseconds under the "cost" key, through the
                    // error-level logger even on success.
                    ALog.e("anet.CookieManager", "CookieManager setup.", null,
                            "cost", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                } catch (Throwable th) {
                    acceptCookies = false;
                    ALog.e("anet.CookieManager",
                            "Cookie Manager setup failed!!!", null, th);
                }
                initialized = true;
            }
        }
    }

    /**
     * Scans response headers for Set-Cookie or Set-Cookie2, matched without regard to case. Each
     * value is stored through setCookie and gets one SetCookieTask. A null header name, as
     * HttpURLConnection uses for the status line, is skipped. A value that is not a List of
     * Strings throws, and the throw is logged and ends the scan.
     */
    public static void syncCookies(String url, Map map) {
        if (Switches.enabled && url != null && map != null) {
            try {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String headerName = (String) entry.getKey();
                    if (headerName != null && (headerName.equalsIgnoreCase("Set-Cookie") || headerName.equalsIgnoreCase("Set-Cookie2"))) {
                        Iterator it2 = ((List) entry.getValue()).iterator();
                        while (it2.hasNext()) {
                            String cookie = (String) it2.next();
                            setCookie(url, cookie);
                            ThreadPoolExecutorFactory
                                    .submitCookieMonitor(new SetCookieTask(cookie, 2));
                        }
                    }
                }
            } catch (Exception e) {
                ALog.e("anet.CookieManager", "set cookie failed", null, e, "url", url);
            }
        }
    }

    /**
     * Uses the same enabled, initialized and acceptCookies gates as getCookie. Each cookie is
     * flushed at once, so the store is persisted after every single set.
     */
    public static synchronized void setCookie(String url, String cookie) {
        synchronized (HttpUtils2.class) {
            if (Switches.enabled) {
                if (!initialized && AppContextHolder.context != null) {
                    initCookies(AppContextHolder.context);
                }
                if (initialized && acceptCookies) {
                    try {
                        cookieManager.setCookie(url, cookie);
                        cookieManager.flush();
                    } catch (Throwable th) {
                        ALog.e("anet.CookieManager", "set cookie failed.", null, th, "url", url);
                    }
                }
            }
        }
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separator, so "a\nb" becomes "ab"; any
     * failure returns null.
     */
    public static String readAsset(String str) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            BaseApplication.instance.getAssets().open(str),
                            "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return stringBuilder.toString();
                }
                stringBuilder.append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only when the file does not exist. An IOException returns the lines read so
     * far, joined without separators, possibly "".
     */
    public static String readFile(String dirPath, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            File file = new File(dirPath, fileName);
            if (!file.exists()) {
                return null;
            }
            bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(file), "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
            }
        } catch (IOException e) {
            // A read failure returns whatever was read so far
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable th) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Dispatches on params.mode: 0 sends a request, 1 downloads and 2 posts a stream, while any
     * other mode returns an error handler with code 0. A status below 400 counts as success, and
     * 400 or above becomes an HttpException2 filled by fillResponse. A thrown exception becomes an
     * HttpException2 with code 0, so code 0 means no status was obtained.
     */
    public static WebCallbackHandler execute(HttpRequestParams params) {
        WebCallbackHandler result = null;
        int errorPolicy;
        MemoryStore postStream;
        int statusCode;
        switch (params.mode) {
            case 0:
                MemoryStore sendRequest = null;
                try {
                    sendRequest = SdkUtils.sendRequest(params);
                    errorPolicy = sendRequest.notifyId;
                    // The local errorPolicy holds the response status. When params.errorPolicy
                    // equals 4, the raw response is returned without a status check or parsing.
                    if (params.errorPolicy == 4) {
                        return new WebCallbackHandler(sendRequest);
                    }
                    if (errorPolicy < 400) {
                        result = params.parseResponse(sendRequest);
                    } else {
                        HttpException2 httpClientException2 = new HttpException2(sendRequest);
                        app.common.util.AppUtils.fillResponse(httpClientException2, params,
                                errorPolicy);
                        result = new WebCallbackHandler(httpClientException2);
                    }
                } catch (HttpException2 e) {
                    // The caught exception is wrapped in a new one, whose message is copied from
                    // itself after wrapping.
                    HttpException2 httpClientException22 = new HttpException2(e);
                    httpClientException22.code = 0;
                    httpClientException22.message = httpClientException22.getMessage();
                    result = new WebCallbackHandler(httpClientException22);
                } catch (Exception e2) {
                    HttpException2 httpClientException = new HttpException2(e2);
                    httpClientException.code = 0;
                    result = new WebCallbackHandler(httpClientException);
                } finally {
                    // Runs after success or failure, with sendRequest still null when sendRequest
                    // itself threw.
                    FreeDateChecker.finish(sendRequest, params);
                }
                return result;
            case 1:
                MemoryStore download;
                try {
                    // This mode has no errorPolicy 4 shortcut, no parsing and no finish call;
                    // success returns a handler built from the string "success".
                    download = SdkUtils.download(params);
                    errorPolicy = download.notifyId;
                    if (errorPolicy < 400) {
                        return new WebCallbackHandler("success");
                    }
                    HttpException2 httpClientException23 = new HttpException2(download);
                    app.common.util.AppUtils.fillResponse(httpClientException23, params,
                            errorPolicy);
                    return new WebCallbackHandler(httpClientException23);
                } catch (HttpException2 e3) {
                    HttpException2 httpClientException222 = new HttpException2(e3);
                    httpClientException222.code = 0;
                    httpClientException222.message = httpClientException222.getMessage();
                    return new WebCallbackHandler(httpClientException222);
                } catch (Exception e4) {
                    HttpException2 httpClientException24 = new HttpException2(e4);
                    httpClientException24.code = 0;
                    return new WebCallbackHandler(httpClientException24);
                }
            case 2:
                postStream = null;
                try {
                    postStream = SdkUtils.postStream(params);
                    statusCode = postStream.notifyId;
                    if (params.errorPolicy == 4) {
                        return new WebCallbackHandler(postStream);
                    }
                    if (statusCode < 400) {
                        result = params.parseResponse(postStream);
                    } else {
                        HttpException2 httpClientException25 = new HttpException2(postStream);
                        app.common.util.AppUtils.fillResponse(httpClientException25, params,
                                statusCode);
                        result = new WebCallbackHandler(httpClientException25);
                    }
                } catch (HttpException2 e5) {
                    // Unlike mode 0, the caught exception itself is modified and returned, not
                    // wrapped.
                    e5.code = 0;
                    e5.message = e5.getMessage();
                    result = new WebCallbackHandler(e5);
                } catch (Exception e6) {
                    HttpException2 httpClientException27 = new HttpException2(e6);
                    httpClientException27.code = 0;
                    result = new WebCallbackHandler(httpClientException27);
                } finally {
                    // Receives null when postStream threw before returning.
                    FreeDateChecker.finish(postStream, params);
                }
                return result;
            default:
                HttpException2 httpClientException3 = new HttpException2();
                httpClientException3.code = 0;
                return (new WebCallbackHandler(httpClientException3));
        }

    }

    // ---- members the callers use under other names (same preferences file, same requests)

    /** Same preferences as prefs; opened by callers that test it for null. */
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;

    /** Charset for the next request, handed to ApiClient.charset by addReqToQueue. */
    public static String encoding = "utf-8";

    public static void putString(String key, String value) {
        putStringPref(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBooleanPref(key, value);
    }

    public static boolean getBoolean(String str, boolean z) {
        return getBooleanPref(str, z);
    }

    /** Stores a list of strings under key; readStatusList(key) reads it back. */
    public static void putObject(List list, String key) {
        // writeStatusList casts each element to String, so the list must hold only strings.
        writeStatusList(new ArrayList(list), key);
    }

    public static void putList(List list, String key) {
        writeStatusList(new ArrayList(list), key);
    }

    /** POSTs one pair to a path of the main API (ApiClient.requestOnePair). */
    public static void queryRedeemCode(String uri, String key, String value, OnSuccess onSuccess, OnFailure onFailure) {
        ApiClient.requestOnePair(uri, key, value, onSuccess, onFailure);
    }

    /** GETs a path of the main API (ApiClient.getRequest). */
    public static void addReqToQueue(String uri, OnSuccess onSuccess, OnFailure onFailure) {
        // ApiClient.charset is a shared static set before each request, so a change to encoding
        // applies from the next call onward.
        ApiClient.charset = encoding;
        ApiClient.getRequest(uri, onSuccess, onFailure);
    }

    /** Opens url outside the app, in the browser. */
    public static void redirectToWebBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task, and startActivity throws
        // ActivityNotFoundException when no app can handle the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}

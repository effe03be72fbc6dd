/*
 * Groups several helpers that share one class. executeRequest runs a blocking HTTP exchange over
 * HttpURLConnection and turns a JsonContext into a MemoryStore response, calling writeRequestBody
 * for methods that carry a body. findNativeLibrary and listNativeLibs scan the APK paths from
 * getApkPaths for entries under lib/. getNetworkType turns the active network into an integer
 * class. requestDeviceId hands a report to dataReportClient on a new thread and polls the static
 * ResultHandler.lastReportResult, so dataReportClient must be set before a non-null message is
 * reported. Instances also act as callbacks, and the int given to the constructor chooses what
 * createContainer and error do.
 */
package app.transport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

import request.JsonContext;
import app.memory.MemoryStore;
import app.ui.LogHelper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.iq.client.ui.TaskRunnable;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import app.cache.CacheCallable;
import app.cache.CacheExecutor;
import app.util.AppHelper;
import app.client.net.TaggedHolder;
import m.StringUtils2;
import app.util3.CommonUtil;
import web.share.ZipLibraryEntry;
import app.utils.SdkUtils;
import app.callbacks.ResultHandler;
import url.ValidHttpUrl;
import http.ResponseBody;
import http.ResponseBuilder;
import toast.ToastUtil;
import app.model.DeviceIdResult;
import app.model.MessageInfo;
import v1.DeviceIdProvider;
import v5.BufferedSinkStream;
import v5.BufferedSourceStream;
import v5.Defaults;
import v5.SinkStream;
import v5.SourceStream;
import instantiation.ErrorCallback;
import app.config.AppConstants;
import callback.ApiErrorCallback;
import callback.CancelListener;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One class serves many callback interfaces; only createContainer and error read type, and the
 * other overrides behave the same for every instance.
 */
public class ClientHelper implements ApiErrorCallback, OnFailure, CancelListener, OnSuccess, UPushRegisterCallback, UPushSettingCallback, DeviceIdProvider, ErrorCallback {
    public static ClientHelper cachedHelper;
    public static ClientHelper secondaryHelper;
    /**
     * Read by requestDeviceId, which dereferences it for any non-null message, so it must be
     * assigned before such a call.
     */
    public static ResultHandler dataReportClient;
    /**
     * Filled on the first getInstance call and returned on every later call.
     */
    public static ClientHelper instance;

    /**
     * Fixed at construction and read by createContainer and error to pick their branch.
     */
    public final int type;

    public ClientHelper(int i) {
        this.type = i;
    }

    /**
     * Looks up a resource of kind type named name in the app's own package. Resources.getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getResourceId(Context context, String name, String type) {
        DebugLogger.i("ResourceReader", "Get resource type " + type + " " + name);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return context.getResources().getIdentifier(name, type, applicationInfo.packageName);
    }

    /**
     * Sends the request, then builds a response from the status code, status message, flattened
     * headers and an open body stream that the caller must read and close. Connect and read
     * timeouts are 60 seconds each. Only POST, PUT and PATCH send a body, and only when the
     * request has one.
     */
    public static MemoryStore executeRequest(JsonContext jsonContext) throws IOException {
        // The url, headers and method fields must hold a ValidHttpUrl, a TaggedHolder and a
        // String, or these casts throw ClassCastException.
        ValidHttpUrl httpUrl = (ValidHttpUrl) jsonContext.url;
        TaggedHolder taggedHolder = (TaggedHolder) jsonContext.headers;
        URL url = new URL(httpUrl.url);
        // Socket traffic on this thread is tagged for TrafficStats only when the SDK check passes.
        if (MinSdkChecker.isSupportNotificationChannel()) {
            TrafficStats.setThreadStatsTag(2006537699);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Uses the process-wide HttpURLConnection redirect setting rather than choosing one per
        // request.
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        httpURLConnection.setConnectTimeout(60000);
        httpURLConnection.setReadTimeout(60000);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        String[] strArr = (String[]) taggedHolder.value;
        // Header names and values alternate in the array
        TreeSet<String> treeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // Integer division drops a trailing unpaired element; for example, an array of 5 entries
        // gives 2 names.
        int length = strArr.length / 2;
        for (int i = 0; i < length; i++) {
            treeSet.add(strArr[i * 2]);
        }
        for (String headerName : Collections.unmodifiableSet(treeSet)) {
            String headerValue = taggedHolder.getHeaderValue(headerName);
            String concat = "current header name " + headerName + " value " + headerValue;
            // Header logging happens only while that static flag is set.
            if (CommonUtil.storageChecked) {
                DebugLogger.i("AndroidNetworking", concat);
            }
            httpURLConnection.addRequestProperty(headerName, headerValue);
        }
        String method = (String) jsonContext.method;
        // The comparison is case-sensitive, so "post", a null method or any method not listed
        // falls through to GET.
        if ("POST".equals(method)) {
            httpURLConnection.setRequestMethod("POST");
            // setRequestMethod is called first because writeRequestBody opens the output stream,
            // which connects, and the method can't be changed after that.
            writeRequestBody(httpURLConnection, jsonContext);
        } else if ("PUT".equals(method)) {
            httpURLConnection.setRequestMethod("PUT");
            writeRequestBody(httpURLConnection, jsonContext);
        } else if ("DELETE".equals(method)) {
            httpURLConnection.setRequestMethod("DELETE");
        } else if ("HEAD".equals(method)) {
            httpURLConnection.setRequestMethod("HEAD");
        } else if ("PATCH".equals(method)) {
            httpURLConnection.setRequestMethod("PATCH");
            writeRequestBody(httpURLConnection, jsonContext);
        } else {
            httpURLConnection.setRequestMethod("GET");
        }
        // getResponseCode sends the request if it hasn't been sent yet, blocks until the status
        // line arrives, and throws IOException on network failure.
        int responseCode = httpURLConnection.getResponseCode();
        String responseMessage = httpURLConnection.getResponseMessage();
        ResponseBuilder responseBuilder = new ResponseBuilder();
        responseBuilder.code = -1;
        responseBuilder.headers = new TaggedHolder(16);
        responseBuilder.code = responseCode;
        TaggedHolder taggedHolder2 = new TaggedHolder(16);
        // HttpURLConnection reports the status line under a null key, so the null check keeps it
        // out. A header with several values adds one name/value pair per value.
        for (Map.Entry<String, List<String>> headerEntry : httpURLConnection.getHeaderFields().entrySet()) {
            if (headerEntry.getKey() != null && headerEntry.getValue() != null) {
                for (String headerValue : headerEntry.getValue()) {
                    ((ArrayList) taggedHolder2.value).add(headerEntry.getKey());
                    ((ArrayList) taggedHolder2.value).add(headerValue);
                }
            }
        }
        responseBuilder.headers = taggedHolder2;
        responseBuilder.message = responseMessage;
        responseBuilder.request = jsonContext;
        ResponseBody responseBody = null;
        // doInput was set to true above and is not changed afterwards, so a body stream is
        // attached to every response built here.
        if (httpURLConnection.getDoInput()) {
            int responseCode2 = httpURLConnection.getResponseCode();
            // A status outside 200–299 reads the error stream. For example, 404 uses
            // getErrorStream and 204 uses getInputStream. getErrorStream returns null when the
            // server sent no error body, and the check below then throws.
            InputStream errorStream = (responseCode2 < 200 || responseCode2 >= 300) ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
            int defaultValue = Defaults.value;
            // A type-24 helper is passed to the source stream as its timeout object.
            ClientHelper timeout = new ClientHelper(24);
            if (errorStream == null) {
                throw new IllegalArgumentException("in == null");
            }
            responseBody = new ResponseBody(new BufferedSourceStream(new SourceStream(timeout, errorStream)));
        }
        responseBuilder.body = responseBody;
        if (responseBuilder.request == null) {
            throw new IllegalStateException("request == null");
        }
        // getResponseCode returns -1 when the reply isn't valid HTTP, and that ends in the
        // IllegalStateException below instead of a response.
        if (responseBuilder.code >= 0) {
            return new MemoryStore(responseBuilder);
        }
        throw new IllegalStateException("code < 0: " + responseBuilder.code);
    }

    /**
     * Returns the shared type-9 helper, creating it on the first call. The context is not stored.
     */
    public static ClientHelper getInstance(Context context) {
        if (instance == null) {
            ClientHelper helper = new ClientHelper(9);
            context.getAssets();
            instance = helper;
        }
        return instance;
    }

    /**
     * Does nothing when the request has no body, so neither a payload nor a Content-Type header is
     * sent. Otherwise it sets Content-Type from the body's media type, lets the body write into a
     * buffered sink over the connection's output stream, and closes the sink.
     */
    public static void writeRequestBody(HttpURLConnection httpURLConnection, JsonContext jsonContext) throws IOException {
        AppHelper appHelper = (AppHelper) jsonContext.body;
        if (appHelper != null) {
            httpURLConnection.setDoOutput(true);
            httpURLConnection.addRequestProperty("Content-Type", appHelper.getMediaType().mediaType);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            int defaultValue = Defaults.value;
            ClientHelper timeout = new ClientHelper(24);
            if (outputStream == null) {
                throw new IllegalArgumentException("out == null");
            }
            BufferedSinkStream bufferedSinkStream = new BufferedSinkStream(new SinkStream(timeout, outputStream));
            appHelper.setRequest(bufferedSinkStream);
            // The sink is closed here, before the caller asks for the response code, so the
            // request body is complete when the exchange proceeds.
            bufferedSinkStream.close();
        }
    }

    /**
     * Accepts null and swallows IOException, so a failed close never replaces the caller's own
     * result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns 1 for Wi-Fi. For a mobile network it returns the loop value whose mapped
     * TelephonyManager subtype equals the network's subtype; for example, LTE (subtype 13) matches
     * case 10 and returns 10. Every other outcome returns 16: no network info, another network
     * type, an unmatched subtype, or any exception.
     */
    public static int getNetworkType(Context context) {
        try {
            ConcurrentHashMap cache = CacheExecutor.cache;
            Context appContext = context == null ? null : context.getApplicationContext();
            TimeUnit unit = TimeUnit.SECONDS;
            // NetworkInfo is obtained through CacheExecutor.runWithTimeout, and a null result
            // leads to the fallback value 16.
            NetworkInfo networkInfo = (NetworkInfo) CacheExecutor.runWithTimeout(2, 10L, unit, new OpenIdProvider(7),
                    new CacheCallable(1, appContext), false, 10L, unit, null, false);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = networkInfo.getSubtype();
                // Find the network class whose mobile subtype matches
                for (int i : StringUtils2.intRange(16)) {
                    int mobileSubtype = 0;
                    switch (i) {
                        case 1:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                            break;
                        case 2:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_GPRS;
                            break;
                        case 3:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_EDGE;
                            break;
                        case 4:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_CDMA;
                            break;
                        case 5:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_EVDO_0;
                            break;
                        case 6:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_EVDO_A;
                            break;
                        case 7:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_EVDO_B;
                            break;
                        case 8:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_HSDPA;
                            break;
                        case 9:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_UMTS;
                            break;
                        case 10:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_LTE;
                            break;
                        case 11:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_IDEN;
                            break;
                        case 12:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_HSUPA;
                            break;
                        case 13:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_HSPA;
                            break;
                        case 14:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_HSPAP;
                            break;
                        case 15:
                            mobileSubtype = TelephonyManager.NETWORK_TYPE_NR;
                            break;
                        case 16:
                            mobileSubtype = -1;
                            break;
                        default:
                            throw null;
                    }
                    if (mobileSubtype == subtype) {
                        return i;
                    }
                }
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
        } catch (Exception ignored) {
        }
        return 16;
    }

    private final void logInfo(int i, String str) {
    }

    private final void logWarning(int i, String str) {
    }

    private final void logError(int i, String str) {
    }

    /**
     * Searches the base APK and then each split for lib/<abi>/<libName>, trying ABIs in the order
     * given; the first hit wins. The returned entry keeps its ZipFile open, and the caller must
     * close it. An APK without a match is closed before moving on. Returns null when nothing
     * matches.
     */
    public static ZipLibraryEntry findNativeLibrary(Context context, String libName, String[] abis) {
        // Paths come base APK first and then the splits, so a library in the base APK is found
        // before one in a split.
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            // Try to open the APK up to five times
            int attempt = 0;
            while (attempt < 5) {
                attempt++;
                try {
                    // If all five attempts fail, this APK is skipped.
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                }
            }
            // zipFile is still null only when every open attempt failed.
            if (zipFile != null) {
                for (int round = 0; round < 5; round++) {
                    for (String abi : abis) {
                        char c = File.separatorChar;
                        // With '/' as the separator, abi "arm64-v8a" and libName "libfoo.so" give
                        // "lib/arm64-v8a/libfoo.so".
                        String entryPath = "lib" + c + abi + c + libName;
                        LogHelper.log("Looking for %s in APK %s...", entryPath, apkPath);
                        ZipEntry entry = zipFile.getEntry(entryPath);
                        if (entry != null) {
                            // The entry takes ownership of the open ZipFile, which is why it is
                            // not closed on this path.
                            ZipLibraryEntry libraryEntry = new ZipLibraryEntry();
                            libraryEntry.zipFile = zipFile;
                            libraryEntry.entry = entry;
                            return libraryEntry;
                        }
                    }
                }
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Returns the distinct ABI directory names under lib/ that contain libName, across all APKs, in no
     * set order. APKs that fail to open are skipped, and an empty array means no match. libName is
     * placed into the pattern as is, so its regex characters keep their meaning.
     */
    public static String[] listNativeLibs(Context context, String libName) {
        char c = File.separatorChar;
        // The group matches exactly one path segment, because the separator is excluded from it.
        // With '/', "lib/x86_64/libfoo.so" captures "x86_64", while "lib/a/b/libfoo.so" does not
        // match, since matches() must cover the whole entry name.
        Pattern pattern = Pattern.compile("lib" + c + "([^\\" + c + "]*)" + c + libName);
        HashSet abiNames = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(((ZipEntry) entries.nextElement()).getName());
                if (matcher.matches()) {
                    // Because the results go into a set, an ABI found in several APKs appears
                    // once.
                    abiNames.add(matcher.group(1));
                }
            }
            // Each APK is closed after its entries are scanned, whether or not it matched.
            closeQuietly(zipFile);
        }
        return (String[]) abiNames.toArray(new String[abiNames.size()]);
    }

    private final void logDebug(String str, String str2) {
    }

    private final void logTrace(String str, String str2) {
    }

    private final void logNotice(String str, String str2) {
    }

    private final void onStartup() {
    }

    private final void onShutdown() {
    }

    /**
     * Returns the base APK path followed by the split paths in ApplicationInfo order; for example,
     * 2 splits give a 3-element array. splitSourceDirs is null or empty when the app has no
     * splits, and the result then holds only sourceDir.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr2 = new String[(strArr.length + 1)];
        strArr2[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
        return strArr2;
    }

    @Override
    public void onReady() {
    }

    /**
     * Builds a report request from messageInfo, runs it on a new thread through dataReportClient,
     * and blocks in 50 ms sleeps until that thread publishes ResultHandler.lastReportResult or the
     * time budget runs out. Returns null when messageInfo is null or no result is present.
     * Otherwise it copies success, the result code and selected keys from the result data.
     * InterruptedException from the sleep propagates to the caller.
     */
    public DeviceIdResult requestDeviceId(MessageInfo messageInfo) throws InterruptedException {
        DataReportResult dataReportResult;
        DataReportRequest dataReportRequest = new DataReportRequest();
        if (messageInfo == null) {
            dataReportRequest = null;
        } else {
            dataReportRequest.os = messageInfo.title;
            dataReportRequest.rpcVersion = messageInfo.payload;
            dataReportRequest.bizType = "1";
            dataReportRequest.bizData = new HashMap<>();
            dataReportRequest.bizData.put("apdid", messageInfo.content);
            dataReportRequest.bizData.put("apdidToken", messageInfo.ticket);
            dataReportRequest.bizData.put("umidToken", messageInfo.tag);
            dataReportRequest.bizData.put("dynamicKey", messageInfo.alias);
            dataReportRequest.deviceData = messageInfo.extras;
        }
        ResultHandler securityProvider = ClientHelper.dataReportClient;
        if (dataReportRequest == null) {
            dataReportResult = null;
        } else {
            if ((DataReportService) securityProvider.target != null) {
                // The shared result is cleared before the thread starts, so a result left by an
                // earlier call isn't mistaken for this one.
                ResultHandler.lastReportResult = null;
                new Thread(new TaskRunnable(7, securityProvider, dataReportRequest)).start();
                // Poll for the report result for up to 300 seconds
                for (int i = 300000; ResultHandler.lastReportResult == null && i >= 0; i -= 50) {
                    Thread.sleep(50);
                }
            }
            dataReportResult = ResultHandler.lastReportResult;
        }
        DeviceIdResult result = new DeviceIdResult();
        result.success = false;
        result.resultCode = "";
        result.apseDegrade = "";
        // A missing result returns null rather than the default-filled object built above.
        if (dataReportResult == null) {
            return null;
        } else {
            result.success = dataReportResult.success;
            result.resultCode = dataReportResult.resultCode;
            Map<String, String> map = dataReportResult.resultData;
            if (map != null) {
                result.apdid = map.get("apdid");
                result.apdidToken = map.get("apdidToken");
                result.dynamicKey = map.get("dynamicKey");
                result.timeInterval = map.get("timeInterval");
                result.webrtcUrl = map.get("webrtcUrl");
                result.extraInfo = "";
                // drmSwitch is read by character position. For example, "101" gives drmFirst "1"
                // and drmThird "1" and skips the middle character, while a 2-character value sets
                // only drmFirst.
                String str = map.get("drmSwitch");
                if (SdkUtils.isNotBlank(str)) {
                    if (str.length() >= 1) {
                        StringBuilder tempStr = new StringBuilder();
                        tempStr.append("");
                        tempStr.append(str.charAt(0));
                        result.drmFirst = tempStr.toString();
                    }
                    if (str.length() >= 3) {
                        StringBuilder tempStr = new StringBuilder();
                        tempStr.append("");
                        tempStr.append(str.charAt(2));
                        result.drmThird = tempStr.toString();
                    }
                }
                // apseDegrade stays "" unless the key is present. A key mapped to null sets it to
                // null.
                if (map.containsKey("apse_degrade")) {
                    result.apseDegrade = map.get("apse_degrade");
                }
            }
        }

        return result;
    }

    /**
     * Thread.interrupted also clears the flag, so the interrupt is reported once, as an
     * InterruptedIOException.
     */
    public void checkInterrupted() throws InterruptedIOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException("thread interrupted");
        }
    }

    /**
     * Type 25 gives a sorted set, 26 an insertion-ordered set, 27 a deque and 28 a list. Every
     * other type gives a concurrent sorted map.
     */
    @Override
    public Object createContainer() {
        switch (this.type) {
            case 25:
                return new TreeSet<>();
            case 26:
                return new LinkedHashSet();
            case 27:
                return new ArrayDeque<>();
            case 28:
                return new ArrayList();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    @Override
    public void error(int code, String msg) {
        int type = this.type;
        if (type == 2 || type == 3) {
        } else if (type == 5) {
            ToastUtil.show(msg);
        } else if (type == 7) {
            ToastUtil.show("修改失败");
        } else if (type == 8) {
            ToastUtil.show(msg);
        } else if (type == 14) {
            ToastUtil.show(msg);
        } else if (type == 10) {
        } else if (type == 15) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void result(JSONObject result, String errMsg) {
    }

    public void onFailure(String errorCode, String errorMessage) {

    }

    public void onSuccess() {

    }

    @Override
    public void onSuccess(String deviceToken) {
        // Each call overwrites the stored value with the latest device token.
        AppConstants.tempFilePath = deviceToken;
    }

    @Override
    public void result(String response) {

    }
}

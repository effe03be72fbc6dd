/*
 * Static helpers that send GET and POST requests through one lazily created HttpUtils held in
 * httpUtils, and keep the PHPSESSID session cookie shared through AtSomebodyTarget. Each request
 * helper obtains the instance via createHttpUtils and appends a lang parameter taken from the
 * language preference, plus a random time parameter. It then attaches MultiModeCallback or
 * CookieResultCallback, which capture the cookie store after a success; the POST helpers put that
 * captured store back on the client. Other helpers rewrite image URLs, restore or read the session
 * cookie, look for installed packages, log in from stored credentials and upload a file as
 * multipart.
 */
package app.net;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.cysania.iq.client.activities.AccountActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import app.auth.AuthDispatcher;
import app.base.BaseActivity;
import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.common.util.AtSomebodyTarget;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.crypto.CipherHelper;
import app.net2.HttpUtils2;
import toast.ToastUtil;

public abstract class NetworkHelper {

    public static HttpUtils httpUtils;

    /**
     * Clears the shared client's cookies, then adds the saved session id back as a PHPSESSID
     * cookie for the site domain and path "/", but only when that id is non-empty. The second
     * createHttpUtils call returns the instance made by the first, so the cookie lands in the
     * store just cleared; AtSomebodyTarget.cookieStore is not changed.
     */
    public static void restoreSessionCookie() {
        DefaultHttpClient httpClient = (DefaultHttpClient) NetworkHelper.createHttpUtils().getHttpClient();
        httpClient.getCookieStore().clear();
        String sid = SessionHelper.loadSessionId();
        if (sid != null && !sid.equals("")) {
            BasicClientCookie newCookie = new BasicClientCookie("PHPSESSID", sid);
            newCookie.setVersion(0);
            newCookie.setDomain(".quizhost.example");
            newCookie.setPath("/");
            DefaultHttpClient httpClient2 = (DefaultHttpClient) NetworkHelper.createHttpUtils().getHttpClient();
            httpClient2.getCookieStore().addCookie(newCookie);
        }
    }

    /**
     * The first four replacements turn http and https forms of both hosts into protocol-relative
     * form, and the next two make every one https. The last two move upload and editor paths onto
     * the a host. Patterns go through replaceAll, so each dot in them matches any character.
     */
    public static String adjustThumbnailUrl(String src, String size) {
        String url = AppConstants.tempFilePath;

        url = src.replaceAll("https://www.puzzle.example", "//www.puzzle.example")
                .replaceAll("http://www.puzzle.example", "//www.puzzle.example")
                .replaceAll("https://a.puzzle.example", "//a.puzzle.example")
                .replaceAll("http://a.puzzle.example", "//a.puzzle.example")
                .replaceAll("//www.puzzle.example", "https://www.puzzle.example")
                .replaceAll("//a.puzzle.example", "https://a.puzzle.example")
                .replaceAll("www.puzzle.example/upload/", "a.puzzle.example/upload/")
                .replaceAll("www.puzzle.example/js/ueditor/dialogs/", "a.puzzle.example/js/ueditor/dialogs/")
        ;

        // For URLs without gif, a _thumbs or _thumbs/big segment ends as _thumbs/big and images
        // maps to it, so upload/images/x.jpg becomes upload/_thumbs/big/x.jpg. Sizes other than
        // big or small get only the host rewriting.
        if (size.equals("big")) {
            if (url.indexOf("gif") == -1) { // 非GIF图片直接转化为大图，GIF动画原图
                url = url
                        .replaceAll("_thumbs/big", "_thumbs")
                        .replaceAll("_thumbs", "_thumbs/big")
                        .replaceAll("images", "_thumbs/big")
                ;
            }
        } else if (size.equals("small")) {
            // Small applies the big rewrite, GIFs included, then strips /big again, so
            // upload/images/x.jpg becomes upload/_thumbs/x.jpg.
            url = url
                    .replaceAll("_thumbs/big", "_thumbs")
                    .replaceAll("_thumbs", "_thumbs/big")
                    .replaceAll("images", "_thumbs/big")
                    .replaceAll("_thumbs/big", "_thumbs")
            ;
        }
        return url;
    }

    /**
     * Publishes the shared client's cookie store to AtSomebodyTarget.cookieStore and returns the
     * first PHPSESSID value, or an empty string when no such cookie exists.
     */
    public static String getSessionId() {
        CookieStore cookieStore = ((DefaultHttpClient) createHttpUtils().getHttpClient()).getCookieStore();
        AtSomebodyTarget.cookieStore = cookieStore;
        List<Cookie> cookies = cookieStore.getCookies();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            cookie.getValue();
            if ("PHPSESSID".equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return "";
    }

    /**
     * Returns true when either of two package names is installed, trying them in order; false only
     * when both lookups throw NameNotFoundException.
     */
    public static boolean isQqInstalled(BaseActivity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", PackageManager.MATCH_DEFAULT_ONLY);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getPackageInfo("com.tencent.qqlite", PackageManager.MATCH_DEFAULT_ONLY);
                return true;
            } catch (PackageManager.NameNotFoundException e2) {
                return false;
            }
        }
    }

    /**
     * Paths without gif get the _thumbs/big rewrite. Any existing !33.jpg suffix is then removed
     * so it is never doubled, and it is appended again only when the result contains no gif;
     * upload/images/a.png becomes upload/_thumbs/big/a.png!33.jpg.
     */
    public static String toThumbnailJpg(String pic) {
        String result = pic;
        if (result.indexOf("gif") == -1) {
            result = result
                    .replaceAll("_thumbs/big", "_thumbs")
                    .replaceAll("_thumbs", "_thumbs/big")
                    .replaceAll("images", "_thumbs/big")
            ;
        }
        String url = AppConstants.tempFilePath;
        result = result.replaceAll("!33.jpg", "");
        if (result.indexOf("gif") != -1 ) {
            return result;
        }
        return result + "!33.jpg";
    }

    /**
     * Sends a GET with no failure callback, so transport errors are only printed by
     * MultiModeCallback.
     */
    public static void getAsync(Activity a, String url, StringResultListener callback) {


        SoftReference activity = new SoftReference(a);
        Activity localActivity = (Activity) activity.get();
        sendGet(localActivity, url, callback, null);
    }

    /**
     * Appends &time= unconditionally, so url must already carry a query string; the random long
     * makes each request URL distinct. A language preference of 1, also the default when unset,
     * adds lang=zh-cn, and any other value adds lang=zh-tw.
     */
    public static void sendGet(Activity activity, String url,
                               StringResultListener callback, ApiErrorCallback failureCallback) {
        SoftReference activityRef = new SoftReference(activity);
        httpUtils = createHttpUtils();
        url = url + "&time=" + new Random().nextLong();
        int lang = HttpUtils2.getIntPref("language", 1);

        if (lang == 1) {
            url = url + "&lang=zh-cn";
        } else {
            url = url + "&lang=zh-tw";
        }

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new MultiModeCallback(0, callback, failureCallback));
    }

    /**
     * Only the first call builds the instance, with GBK response decoding and a user agent made
     * from the OS release, app version, brand and model. For example, release 11, version 3.2,
     * brand B and model M give "11 ,version:3.2 ,Android ,B M". Later calls return the existing
     * instance unchanged.
     */
    public static HttpUtils createHttpUtils() {


        if (httpUtils == null) {
            httpUtils = new HttpUtils();
            httpUtils.configResponseTextCharset("gbk");
            String extraUserAgent;
            String sysVer = android.os.Build.VERSION.RELEASE;
            String versionName = ToastUtil.getVersionName();
            String model = android.os.Build.MODEL;
            String system = "Android";
            String brand = android.os.Build.BRAND;
            extraUserAgent=sysVer+" ,version:"+versionName+" ,"+system+" ,"+brand+" "+model;
            httpUtils.configUserAgent("Android".replace("Android", extraUserAgent));
        }
        return httpUtils;
    }

    /**
     * A decrypt failure, or an empty name or password, reports a short message to errorCallback
     * and sends nothing. Otherwise the name and decrypted password, plus the ememberme flag, go as
     * a UTF-8 form to the login URL through sendPost. AuthDispatcher kinds 2 and 3 serve as the
     * success and failure callbacks.
     */
    public static void autoLogin(AccountActivity activity, ApiErrorCallback errorCallback) {
        String name = HttpUtils2.getStringPref("currentUserName", "");
        String pwd1 = HttpUtils2.getStringPref("pwd", "");
        CipherHelper c = new CipherHelper();
        String pwd = "";
        try {
            pwd = new String(c.decrypt(pwd1));
        } catch (Exception e) {
            e.printStackTrace();
            errorCallback.result("decrypt failed");
            return;
        }
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(name)) {
            errorCallback.result("empty credentials");
            return;
        }
        RequestParams rp = new RequestParams("utf-8");
        rp.addBodyParameter("email", name);
        rp.addBodyParameter("password", pwd);
        rp.addBodyParameter("ememberme", "1");
        sendPost(null, AppConstants.loginUrl, rp,
                new AuthDispatcher(
                        2, activity),
                new AuthDispatcher(3, errorCallback));
    }

    /**
     * Chooses ? or & for the time parameter by whether the URL already has a query, so the &lang
     * appended next always follows a ?. Replies go to MultiModeCallback kind 2.
     */
    public static void getWithTimestamp(String urlDynamic, StringResultListener callback, ApiErrorCallback failureCallback) {

        httpUtils = createHttpUtils();
        if (urlDynamic.contains("?"))
            urlDynamic = urlDynamic + "&time=" + new Random().nextLong();
        else
            urlDynamic = urlDynamic + "?time=" + new Random().nextLong();


        int lang = HttpUtils2.getIntPref("language", 1);

        if (lang == 1) {
            urlDynamic = urlDynamic + "&lang=zh-cn";
        } else {
            urlDynamic = urlDynamic + "&lang=zh-tw";
        }

        httpUtils.send(HttpRequest.HttpMethod.GET, urlDynamic, new MultiModeCallback(2, callback, failureCallback));
    }

    public static void postAsync(Activity activity, String url,
                                 RequestParams params, StringResultListener callback) {



        sendPost((Activity) new SoftReference(activity).get(),
                url, params, callback, null);
    }

    /**
     * A captured cookie store is set on the client first, so the request carries the session
     * obtained from earlier responses. The time parameter is added only when the URL has no ?,
     * which also supplies the ? that &lang needs; a URL that already has a query gets only lang.
     */
    public static void postForm(String url, RequestParams params,
                                StringResultListener callback, ApiErrorCallback failureCallback) {
        httpUtils = createHttpUtils();

        httpUtils.configResponseTextCharset("gbk");

        if (AtSomebodyTarget.cookieStore != null) {

            DefaultHttpClient client = (DefaultHttpClient) httpUtils.getHttpClient();
            client.setCookieStore(AtSomebodyTarget.cookieStore);
        }
        if (!url.contains("?"))
            url = url + "?time=" + new Random().nextLong();
        int lang = HttpUtils2.getIntPref("language", 1);

        if (lang == 1) {
            url = url + "&lang=zh-cn";
        } else {
            url = url + "&lang=zh-tw";
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new MultiModeCallback(1, callback, failureCallback));
    }

    /**
     * Builds the request exactly as postForm does, but the reply goes to CookieResultCallback,
     * which drops failures once the activity has been reclaimed.
     */
    public static void sendPost(Activity activity, String url, RequestParams params,
                                StringResultListener callback, ApiErrorCallback failureCallback) {
        SoftReference activityRef = new SoftReference(activity);
        httpUtils = createHttpUtils();
        httpUtils.configResponseTextCharset("gbk");

        if (AtSomebodyTarget.cookieStore != null) {

            DefaultHttpClient client = (DefaultHttpClient) httpUtils.getHttpClient();
            client.setCookieStore(AtSomebodyTarget.cookieStore);
        }
        if (!url.contains("?"))
            url = url + "?time=" + new Random().nextLong();
        int lang = HttpUtils2.getIntPref("language", 1);

        if (lang == 1) {
            url = url + "&lang=zh-cn";
        } else {
            url = url + "&lang=zh-tw";
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new CookieResultCallback(callback, failureCallback, activityRef));
    }

    /**
     * HttpURLConnection does not use the HttpUtils cookie store, so the session is sent as an
     * explicit PHPSESSID cookie built from sid. Returns an empty string for an existing file of
     * 10485760 bytes (10 MiB) or more, and null on any exception, a missing file included.
     * Otherwise it returns the GBK-decoded, trimmed reply.
     */
    public static String uploadFile(String fPath, String name, String sid) {
        File f = new File(fPath);
        if (f.exists()) {
            if (f.length() >= 10485760L) {
                return "";
            }
        }
        String url = AppConstants.imageUploadUrl;

        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        try {
            URL urlx = new URL(url);
            HttpURLConnection httpcon = (HttpURLConnection) urlx.openConnection();
            httpcon.setDoOutput(true);
            httpcon.setDoInput(true);
            httpcon.setUseCaches(false);
            httpcon.setRequestMethod("GET");
            httpcon.setRequestProperty("Connection", "Keep-Alive");
            httpcon.setRequestProperty("Charset", "GBK");
            String mySession = "PHPSESSID=" + sid;
            Log.i("PersonActivity", "new PHPSESSID set");
            httpcon.setRequestProperty("Cookie", mySession);
            httpcon.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            // Replaces the calling thread's StrictMode policy with one that only logs disk and
            // network violations.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                    .detectDiskWrites().detectNetwork().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);
            DataOutputStream dos = new DataOutputStream(httpcon.getOutputStream());
            try {
            // Body layout: an empty pictitle part, then the upfile part named after the given file
            // with its raw bytes copied in 8 KiB chunks, then the closing boundary with two
            // trailing hyphens.
            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "pictitle" + "\"" + end);
            dos.writeBytes(end);
            dos.writeBytes(end);

            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "upfile" + "\";"
                    + "filename=\"" + name + "\"" + end);
            dos.writeBytes("Content-Type: text/plain" + end);
            dos.writeBytes(end);

            FileInputStream fis = new FileInputStream(fPath);
            try {
            byte[] buffer = new byte[8192]; // 8k
            int count = 0;
            // 读取文件
            while ((count = fis.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            } finally {
                fis.close();
            }

            dos.writeBytes(end);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            } finally {
                dos.close();
            }

            InputStream is = httpcon.getInputStream();
            try {
            int ch;
            StringBuffer b = new StringBuffer();
            // The reply is decoded as GBK, the charset the request names.
            InputStreamReader reader = new InputStreamReader(is, "GBK");
            while ((ch = reader.read()) != -1) {
                b.append((char) ch);
            }
            return b.toString().trim();
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

}

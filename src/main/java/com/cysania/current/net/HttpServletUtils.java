/*
 * Wraps one shared xUtils HttpUtils client for GET and POST calls, which report parsed JSON or an
 * error code through OnSuccess and OnFailure. Both send methods first check connectivity, then
 * append a random time parameter and a language parameter to the URL, then send through
 * getHttpClient. The client is built lazily with a custom user agent and a GBK response charset.
 * On each build, the PHPSESSID from XUtilsHelper is copied into its cookie store so requests carry
 * that session. setHttpUtilsNull makes the next getHttpClient call build a new client.
 */
package com.cysania.current.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求访问帮助类
 */
public class HttpServletUtils {
    private static final String LOGTAG = "HttpServletUtils";

    private static HttpUtils httpUtils;
    /**
     * While true, the next getHttpClient call drops the current client and builds a new one.
     */
    private static boolean reTry;//是否重试

    private HttpServletUtils() {
    }

    /**
     * After this, the next request builds a fresh client and copies the session cookie from
     * XUtilsHelper into it again.
     */
    public static void setHttpUtilsNull() {
        httpUtils = null;
        reTry = true;
    }

    public static HttpUtils getHttpClient() {

        if (httpUtils == null || reTry) {
            // reTry is cleared and httpUtils assigned before setPhpSession runs, because
            // setPhpSession calls getHttpClient itself. If the field were still null or reTry
            // still true, that inner call would build again and recurse without end.
            reTry = false;
            httpUtils = new HttpUtils(getUserAgent());
            // Response bodies are decoded as GBK before they reach the callbacks as Strings.
            httpUtils.configResponseTextCharset("gbk");
            L.d(LOGTAG, "在Xutils里面取得了session");
            HttpServletUtils.setPhpSession(XUtilsHelper.getPhpSession());
        }
        return httpUtils;
    }

    /**
     * 采用post请求方式进行访问
     *
     * @param url           接口地址
     * @param requestParams 请求参数
     * @param mOnSuccess    访问成功回调函数
     * @param mOnFailure    访问失败回调函数
     */
    public static void sendPost(String url, RequestParams requestParams, final OnSuccess mOnSuccess,
                                final OnFailure mOnFailure) {
        // With no usable network, the call fails at once with OnFailure.NetError and no request is
        // made. If mOnFailure is null, the caller hears nothing.
        if (!isNetAvailable()) {
            if (mOnFailure != null)
                mOnFailure.error(OnFailure.NetError, "NetError");
            return;
        }

        url = withTimeAndLanguage(url);
        L.d(LOGTAG, "--POST Url--" + url);

        // The request body is logged only when its length is known (not -1) and under 2048 bytes,
        // so large or streamed bodies are kept out of the log.
        HttpEntity entity = requestParams.getEntity();
        if (entity != null) {
            long len = entity.getContentLength();
            if (len != -1 && len < 1024 * 2) {
                try {
                    L.d(LOGTAG, "--RequestParams--" + EntityUtils.toString(entity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HttpUtils httpClient = getHttpClient();
        httpClient.send(HttpRequest.HttpMethod.POST, url, requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        L.d(LOGTAG, result);
                        // The reply is parsed only when mOnSuccess is set. Text that fastjson
                        // cannot parse goes to mOnFailure as JsonError with the raw reply, and
                        // mOnSuccess is then not called.
                        if (mOnSuccess != null) {
                            JSONObject jsObj;
                            try {
                                jsObj = JSONObject.parseObject(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mOnFailure != null)
                                    mOnFailure.error(OnFailure.JsonError, result);
                                return;
                            }
                            mOnSuccess.result(jsObj, result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (mOnFailure != null) {
                            // Transport and HTTP failures are reported with the literal code 1 and
                            // the message string xUtils passes in.
                            mOnFailure.error(1, s);
                        }
                    }
                }
        );
    }

    /**
     * 采用get请求方式进行访问
     *
     * @param url        接口地址
     * @param mOnSuccess 访问成功回调函数
     * @param mOnFailure 访问失败回调函数
     */
    public static void sendGet(String url, final OnSuccess mOnSuccess, final OnFailure mOnFailure) {
        // Same flow as sendPost without a body: offline check, URL decoration, shared client, then
        // JSON parsing only when mOnSuccess is set.
        if (!isNetAvailable()) {
            if (mOnFailure != null)
                mOnFailure.error(OnFailure.NetError, "NetError");
            return;
        }
        url = withTimeAndLanguage(url);
        L.d(LOGTAG, "--GET--" + url);

        HttpUtils httpClient = getHttpClient();
        httpClient.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;//获取到的字符串
                L.d(LOGTAG, result);
                if (mOnSuccess != null) {
                    JSONObject jsObj;
                    try {
                        jsObj = JSONObject.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mOnFailure != null)
                            mOnFailure.error(OnFailure.JsonError, result);
                        return;
                    }
                    mOnSuccess.result(jsObj, result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (mOnFailure != null)
                    mOnFailure.error(1, s);
            }
        });
    }

    /**
     * 获取phpSession
     *
     * @return
     */

    public static String getPhpSession() {
        // The cast assumes the client under xUtils is a DefaultHttpClient. Its cookie store is the
        // one every request through this class uses.
        DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient().getHttpClient();//之前设置了cookie,所以这里是默认的有了session
        CookieStore cookieStore = httpClient.getCookieStore();//获取cookie进行校验session一致性

        List<Cookie> cookies = cookieStore.getCookies();
        // Returns the value of the first cookie named PHPSESSID, or an empty string when the store
        // holds none.
        for (Cookie cookie : cookies) {
            if ("PHPSESSID".equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return "";
    }

    public static void setPhpSession(String phpSession) {
        // A version-0 cookie for the fixed domain at the root path, so the client sends it with
        // every request to that domain. Adding it to the shared client's store is what makes later
        // sendGet and sendPost calls carry this session.
        BasicClientCookie set_sessionId = new BasicClientCookie("PHPSESSID", phpSession);//创建一个c接点并且设置名字和值
        set_sessionId.setVersion(0);//设置版本
        set_sessionId.setDomain(".app-site.example");//设置这个的作用域
        set_sessionId.setPath("/");//设置为跟目录
        DefaultHttpClient httpClient = (DefaultHttpClient) HttpServletUtils.getHttpClient().getHttpClient();//获取传递中的客户端
        httpClient.getCookieStore().addCookie(set_sessionId);
    }

    /**
     * 添加语言版本和防止Get请求缓存
     */
    private static String withTimeAndLanguage(String url) {
        if (url.contains("?")) {
            // A new random long is added on each call, so no two request URLs match and cached
            // replies are not reused. For example, "list?id=3" becomes "list?id=3&time=<random>",
            // and "list" becomes "list?time=<random>".
            url = url.concat("&" + "time=" + new Random().nextLong());
        } else {
            url = url.concat("?" + "time=" + new Random().nextLong());
        }

        // The lang parameter always follows with "&", since a query string exists by now. Language
        // setting 1 gives zh-cn and any other value gives zh-tw.
        if (SharedPreUtils.getLanguage() == 1) {
            url += "&lang=zh-cn";
        } else {
            url += "&lang=zh-tw";
        }
        return url;
    }

    /**
     * 返回请求头里需要的ua信息
     *
     * @return
     */
    private static String getUserAgent() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String ua = "Mozilla/5.0 "
                + "(Android)"
                + " AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11";
        String versionName = getVersionName();
        // The "Android" token in the template is expanded with OS release, app version, brand and
        // model. For example, release 11, version 2.0, brand B and model M give "(Android 11
        // ,version:2.0 ,B M)".
        ua = ua.replace("Android", "Android " + Build.VERSION.RELEASE + " ,version:"
                + versionName + " ," + brand + " " + model);
        return ua;
    }

    /**
     * 获取版本名称
     */
    private static String getVersionName() {
        PackageManager pkgManager = UIUtils.getContext().getPackageManager();
        try {
            // If the package lookup fails, an empty string is returned and the user agent then
            // shows "version:" with nothing after it.
            PackageInfo packageInfo = pkgManager.getPackageInfo(UIUtils.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    private static boolean isNetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one reported as unavailable, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }
}

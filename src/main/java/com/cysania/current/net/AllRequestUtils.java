/*
 * Sends the app's requests to one server and returns each reply as parsed JSON. Endpoint methods
 * build a path and call get(), or a post() overload that pads absent key/value pairs with empty
 * strings until tempPost gets eight pairs and keeps only the non-empty ones. Both paths check
 * connectivity, add a random time and a language parameter, send through the shared HttpUtils,
 * parse the reply, and pass the object and the raw text to OnSuccess. Failures go to the caller's
 * OnFailure with code 0, 1 or 2, or else to a toast. A static charset sets the POST body encoding,
 * and Down saves an image.
 */
package com.cysania.current.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Random;

import org.apache.http.HttpEntity;

/**
 * 所有接口网络请求类
 */
public class AllRequestUtils {

    /**
     * Tag passed to L.d, so the request and reply logs from this class can be filtered together.
     */
    private final static String TAG = "AllRequestUtils";

    /**
     * Code passed to OnFailure.error when isNetAvailable reports no usable network. In that case
     * no request is sent and no callback will follow.
     */
    private static final int FAILURE_NO_NETWORK = 0;   //网络异常

    /**
     * Code passed when a reply arrives but JSONObject.parseObject throws. OnSuccess is then not
     * called for that reply.
     */
    private static final int FAILURE_BAD_JSON = 1;   //Json解析异常

    /**
     * Code passed from the HTTP callback's onFailure. The library's own HttpException and message
     * are dropped, and a fixed text is sent instead.
     */
    private static final int FAILURE_SERVER_ERROR = 2;   //服务器异常

    /**
     * Short aliases for the request method, handed to send() in get and tempPost.
     */
    private static final HttpRequest.HttpMethod POST = HttpRequest.HttpMethod.POST;

    private static final HttpRequest.HttpMethod GET = HttpRequest.HttpMethod.GET;

    /**
     * Base joined to every relative path before withTimeAndLanguage adds its query parameters.
     * Down does not use it, because it is given a full address.
     */
    private static final String SERVER_URL = GlobalConstants.SERVER_URL;

    /**
     * Holds the client last returned by getHttpClient. It is reassigned from
     * XUtilsHelper.getHttpUtils() on every GET, POST and download.
     */
    private static HttpUtils httpUtils;

    /**
     * This one value is shared by every POST, because tempPost builds each body in this encoding.
     * Callers that need gbk set it just before posting. tempPost puts it back to utf-8 when the
     * request ends or cannot start. get() never reads it, but puts it back to utf-8 as well.
     */
    private static String charset = "utf-8";

    /**
     * All members are static, so the class is only used through its static methods and never
     * instantiated.
     */
    private AllRequestUtils() {
    }

    /**
     * Fetches the client from XUtilsHelper on each call and sets the user agent before returning
     * it. That way every GET, POST and download carries the current device and version string.
     */
    private static HttpUtils getHttpClient() {
        httpUtils = XUtilsHelper.getHttpUtils();
        httpUtils.configUserAgent(getUserAgent());
        return httpUtils;
    }

    // 设置编码
    public static void setCharset(String charset) {
        // This is static and shared. The value lasts until the next setCharset call, a GET, or
        // the end of a POST, whichever comes first.
        AllRequestUtils.charset = charset;
    }

    /*
	 * 获取用户代理
	 */
    private static String getUserAgent() {
        // Build.MODEL and Build.BRAND are read from the device's build properties and placed after
        // the Android release in the agent string.
        String model = Build.MODEL;
        // Calling replace on the literal "Android" with that same literal as the target swaps the
        // whole literal for the concatenated text, so the method returns just that text. For
        // example, release 10, versionName 2.1, brand b and model m give "10 ,version:2.1 ,Android
        // ,b m".
        String brand = Build.BRAND;
        // <release> ,version:<versionName> ,Android ,<brand> <model>
        return "Android" . replace("Android", Build.VERSION.RELEASE+" ,version:" + getVersionName() + " ," +
                "Android ," + brand + " " + model);
    }

    /**
     * 获取版本名称,在Manifest文件中修改versionName变量即可
     *
     * @return 返回程序版本号
     */
    private static String getVersionName() {
        // Looks up this app's own package with flags 0, which is enough to read versionName.
        PackageManager manager = UIUtils.getContext().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(UIUtils.getContext().getPackageName(), 0);
            // versionName is the value from the manifest. It ends up in the user agent set by
            // getHttpClient.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException. The user agent then carries "version: ," with
        // nothing between the colon and the comma.
        return "";
    }

    private static boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isAvailable is called.
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // get and tempPost both call this first. A false result ends the request with
        // FAILURE_NO_NETWORK before any URL is built.
        return ni != null && ni.isAvailable();
    }

    /**
     * 添加语言版本和防止Get请求缓存
     */
    public static String withTimeAndLanguage(String url) {
        String urlStr;
        // The time parameter carries a fresh random long, which may be negative. Two requests to
        // the same path therefore get different URLs, and a cache keyed on the URL cannot answer
        // either one. A path that already has a query gets "&time=", otherwise "?time=" starts the
        // query.
        if (url.contains("?"))
            urlStr = url + "&time=" + new Random().nextLong();
        else
            urlStr = url + "?time=" + new Random().nextLong();
        // Language value 1 selects simplified Chinese and any other value selects traditional. The
        // lang parameter always starts with "&" because the time step has already opened the
        // query. Example: "/app/otf" with language 1 becomes SERVER_URL +
        // "/app/otf?time=<random>&lang=zh-cn".
        if (SharedPreUtils.getLanguage() == 1)
            urlStr += "&lang=zh-cn";
        else
            urlStr += "&lang=zh-tw";
        // get and tempPost log this string and then send it as the request URL.
        return urlStr;
    }

    /*
	 * 默认错误处理
	 */
    private static OnFailure mDefaultOnFailure = new OnFailure() {
        // Used whenever a caller passes null for OnFailure. The message text is shown as a toast
        // and the error code is ignored.
        @Override
        public void error(int ecode, String msg) {
            UIUtils.showToast(msg);
        }
    };

    /**
     * Get请求
     */
    private static void get(String url, final OnSuccess mOnSuccess, final OnFailure mOnFailure) {
        // GET bodies are never built, so any charset a caller set is put back to utf-8 here.
        charset = "utf-8";

        // The network check comes first. Without a network the URL is never built, and the failure
        // is reported before get returns, not from a callback.
        if (isNetAvailable()) {
            // SERVER_URL and the caller's path are joined before time and language are added. So a
            // path with no "?", such as "/app/taskall", gets "?time=" here.
            final String fullUrl = withTimeAndLanguage(SERVER_URL + url);

            L.d(TAG, "--GET URL--: " + fullUrl);

            // send returns before the reply arrives, and the callback methods below run later. The
            // caller learns the outcome only through OnSuccess or OnFailure.
            getHttpClient().send(GET, fullUrl, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Because the callback is typed to String, result holds the body as text. It
                    // is logged in full before any parsing.
                    String result = responseInfo.result;
                    L.d(TAG, "--GET Result--: " + result);
                    // With no OnSuccess the reply is logged and then dropped without parsing. A
                    // malformed body then raises no FAILURE_BAD_JSON.
                    if (mOnSuccess != null) {
                        JSONObject object;
                        try {
                            // A body that is not a JSON object makes parseObject throw. That is
                            // the only route to FAILURE_BAD_JSON.
                            object = JSONObject.parseObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnFailure != null)
                                mOnFailure.error(FAILURE_BAD_JSON, "Json数据解析错误");
                            else mDefaultOnFailure.error(FAILURE_BAD_JSON, "Json数据解析错误");
                            // The return keeps OnSuccess from running with an unset object after
                            // the failure has been reported.
                            return;
                        }
                        // Both the parsed object and the raw string are passed, so a handler can
                        // read fields or keep the original text.
                        mOnSuccess.result(object,result);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Every transport failure becomes code 2 with the same text, whatever the
                    // library reported.
                    if (mOnFailure != null)
                        mOnFailure.error(FAILURE_SERVER_ERROR, "服务器异常,无响应");
                    else mDefaultOnFailure.error(FAILURE_SERVER_ERROR, "服务器异常,无响应");
                }
            });
        } else {
            // Routed like the other failures: the caller's handler if one was given, otherwise the
            // default toast.
            if (mOnFailure != null)
                mOnFailure.error(FAILURE_NO_NETWORK, "网络异常");
            else mDefaultOnFailure.error(FAILURE_NO_NETWORK, "网络异常");

        }
    }


    /**
     * Each post overload adds one empty key/value pair and calls the next larger one, ending at
     * the eight-pair version. Example: login's three pairs reach tempPost as pairs 1 to 3 plus
     * five empty pairs, and tempPost drops the empty ones.
     */
    private static void post(String url, final OnSuccess mOnSuccess, final OnFailure mOnFailure) {
        // With no parameters all eight pairs are empty. The POST then has no body fields but still
        // gets time and lang in its URL.
        post(url, "", "", "", "", mOnSuccess, mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, "", "", mOnSuccess, mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, "", "", mOnSuccess,
                mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, key_3, value_3, "", "",
                mOnSuccess, mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3, String key_4,
                             String value_4, final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, key_3, value_3, key_4,
                value_4, "", "", mOnSuccess, mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3, String key_4,
                             String value_4, String key_5, String value_5,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, key_3, value_3, key_4,
                value_4, key_5, value_5, "", "", mOnSuccess, mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3, String key_4,
                             String value_4, String key_5, String value_5,
                             String key_6, String value_6,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, key_3, value_3, key_4,
                value_4, key_5, value_5, key_6, value_6, "", "", mOnSuccess,
                mOnFailure);
    }

    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3, String key_4,
                             String value_4, String key_5, String value_5,
                             String key_6, String value_6, String key_7,
                             String value_7, final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        post(url, key_1, value_1, key_2, value_2, key_3, value_3, key_4,
                value_4, key_5, value_5, key_6, value_6, key_7, value_7, "",
                "", mOnSuccess, mOnFailure);
    }

    /**
     * Top of the chain. It takes the eight pairs and passes them on unchanged, and tempPost is
     * where the request is actually built.
     */
    private static void post(String url, String key_1,
                             String value_1, String key_2, String value_2,
                             String key_3, String value_3, String key_4,
                             String value_4, String key_5, String value_5,
                             String key_6, String value_6, String key_7,
                             String value_7, String key_8, String value_8,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        tempPost(url, key_1, value_1, key_2, value_2, key_3, value_3, key_4,
                value_4, key_5, value_5, key_6, value_6, key_7, value_7,
                key_8, value_8, mOnSuccess, mOnFailure);
    }

    /**
     * Carries out every POST. The pair arguments are positional, and unused slots must be empty or
     * null so that they are skipped.
     */
    private static void tempPost(String url, String key_1,
                                 String value_1, String key_2, String value_2,
                                 String key_3, String value_3, String key_4,
                                 String value_4, String key_5, String value_5,
                                 String key_6, String value_6, String key_7,
                                 String value_7, String key_8, String value_8,
                                 final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {

        // With a network, the body is built with whatever charset holds at this moment. A later
        // setCharset does not change a request that has already been built.
        if (isNetAvailable()) {
            // RequestParams takes the charset used to encode the body parameters. This is how
            // callers that set gbk get gbk-encoded fields.
            RequestParams params = new RequestParams(charset);

            // A pair is added only when both its key and its value are non-empty.
            // TextUtils.isEmpty is true for null as well as "", so a null value drops its field
            // rather than sending it empty. Example: profileedit with data "" sends only action.
            if (!TextUtils.isEmpty(key_1) && !TextUtils.isEmpty(value_1))
                params.addBodyParameter(key_1, value_1);

            if (!TextUtils.isEmpty(key_2) && !TextUtils.isEmpty(value_2))
                params.addBodyParameter(key_2, value_2);

            if (!TextUtils.isEmpty(key_3) && !TextUtils.isEmpty(value_3))
                params.addBodyParameter(key_3, value_3);

            if (!TextUtils.isEmpty(key_4) && !TextUtils.isEmpty(value_4))
                params.addBodyParameter(key_4, value_4);

            if (!TextUtils.isEmpty(key_5) && !TextUtils.isEmpty(value_5))
                params.addBodyParameter(key_5, value_5);

            if (!TextUtils.isEmpty(key_6) && !TextUtils.isEmpty(value_6))
                params.addBodyParameter(key_6, value_6);

            // Slot seven is the last one any caller here fills, as in submitAns and
            // getTopicComment. Slot eight always receives the "" padding from the seven-pair
            // overload.
            if (!TextUtils.isEmpty(key_7) && !TextUtils.isEmpty(value_7))
                params.addBodyParameter(key_7, value_7);

            if (!TextUtils.isEmpty(key_8) && !TextUtils.isEmpty(value_8))
                params.addBodyParameter(key_8, value_8);

            // Body parameters never appear in the URL. Only time and lang are added to the path.
            final String fullUrl = withTimeAndLanguage(SERVER_URL + url);

            L.d(TAG, "--POST URL--: " + fullUrl);

            // The entity is read here only to size the log line below.
            HttpEntity httpEntity = params.getEntity();

            if (httpEntity != null) {
                // getContentLength returns a negative value when the length is unknown. That case,
                // like lengths of 2048 bytes or more, takes the else branch.
                long len = httpEntity.getContentLength();
                if (len != -1 && len < 2048) {
                    // the body may carry passwords, so only its size is logged
                    L.d(TAG, "--POST Params--: " + len + " bytes");
                } else {
                    L.d(TAG, "--POST len > 2018 ");
                }
            }

            // As in get, send returns at once and the callbacks run later. Changes to charset made
            // in between do not alter this body, which was built with the earlier value.
            getHttpClient().send(POST, fullUrl, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // charset goes back to utf-8 when this request finishes, whichever caller set
                    // it. So a gbk set for this request does not carry into later ones, and a
                    // setCharset made while this request was in flight is reset here too.
                    charset  = "utf-8";
                    String result = responseInfo.result;
                    L.d(TAG, "--POST Result--: " + result);

                    // With no OnSuccess the reply is only logged, the same as in get.
                    if (mOnSuccess != null) {
                        JSONObject object;
                        try {
                            object = JSONObject.parseObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnFailure != null)
                                mOnFailure.error(FAILURE_BAD_JSON, "Json数据解析错误");
                            else mDefaultOnFailure.error(FAILURE_BAD_JSON, "Json数据解析错误");
                            return;
                        }
                        mOnSuccess.result(object,result);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The reset also happens on failure, so each POST that reaches send leaves
                    // charset at utf-8 however it ends.
                    charset  = "utf-8";
                    if (mOnFailure != null)
                        mOnFailure.error(FAILURE_SERVER_ERROR, "服务器异常,无响应");
                    else mDefaultOnFailure.error(FAILURE_SERVER_ERROR, "服务器异常,无响应");
                }
            });

        } else {
            // Without a network no callback will ever run. The reset is therefore done here,
            // before FAILURE_NO_NETWORK is reported.
            charset  = "utf-8";
            if (mOnFailure != null)
                mOnFailure.error(FAILURE_NO_NETWORK, "无网络");
            else mDefaultOnFailure.error(FAILURE_NO_NETWORK, "网络异常");
        }
    }


    /**
     * 获取未登陆用户或已登陆用户的信息
     */
    public static void appuserinfo(final OnSuccess mOnSuccess, final OnFailure mOnFailure) {
        get("/app/userinfo?unuseful=1", mOnSuccess, mOnFailure);
    }

    /**
     * 登录
     */
    public static void login(String email, String password, String ememberme,
                             final OnSuccess mOnSuccess,
                             final OnFailure mOnFailure) {
        // Three fields go in the body. An empty ememberme is dropped by tempPost rather than sent
        // as an empty field.
        post("/index/login?p=1", "email", email, "password", password,
                "ememberme", ememberme, mOnSuccess, mOnFailure);
    }

    /**
     * 查看用户信息
     */
    public static void showprofile(String id, final OnSuccess mOnSuccess,
                                   final OnFailure mOnFailure) {
        // A null id becomes "0", giving "/showprofile/id-0.html?p=1". Without this, String.replace
        // would throw a NullPointerException on the null replacement.
        if (id == null) {
            id = "0";
        }
        get("/showprofile/id-{id}.html?p=1".replace("{id}", id), mOnSuccess, mOnFailure);
    }

    /**
     * 注销
     */
    public static void memberlogout1(final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        // No parameters, so the POST has no body fields. It still carries time and lang in the
        // URL.
        post("/member/logout1?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 修改密码/昵称/其他信息
     */
    public static void profileedit(String action, String data,
                                   final OnSuccess mOnSuccess,
                                   final OnFailure mOnFailure) {
        // Uses the same path as profileEditCity. The two differ only in which fields go into the
        // body.
        post("/member/profileedit?p=1", "action", action, "data", data,
                mOnSuccess, mOnFailure);
    }

    /**
     * 修改地址信息
     */
    public static void profileEditCity(String action, String prov_code,
                                       String city_code,
                                       final OnSuccess mOnSuccess,
                                       final OnFailure mOnFailure) {
        // Same path as profileedit, with province_code and city_code in place of data.
        post("/member/profileedit?p=1", "action", action, "province_code",
                prov_code, "city_code", city_code, mOnSuccess, mOnFailure);
    }

    /**
     * 关注列表
     */
    public static void showmyfollow(final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        get("/app/showmyfollow?p=1&pagesize=2147483647", mOnSuccess, mOnFailure);
    }

    /**
     * 关注他人
     */
    public static void followSomeOne(String id, final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        // id is the only body field. A null or empty id leaves the POST with no fields.
        post("/follow/follow?p=1", "id", id, mOnSuccess, mOnFailure);
    }

    /**
     * 取消关注列表
     */
    public static void deleteSomeOne(String id, final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        // Mirrors followSomeOne, with the delete path instead.
        post("/follow/delete?p=1", "id", id, mOnSuccess, mOnFailure);
    }

    /**
     * 是否提过问题,是否有未回复的问题,@消息和评论消息
     */
    public static void appAtInfo(String page, String pagesize,
                                 final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {
        get("/app/at?page=" + page + "&pagesize=" + pagesize, mOnSuccess,
                mOnFailure);
    }

    /**
     * 检查是否能发送分数
     */
    public static void sendscoreleft(final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        post("/app/sendscoreleft?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 发送分数
     */
    public static void sendscore(String user_id, String score, String message,
                                 final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {
        // The three fields are sent in this order. An empty message is left out of the body.
        post("/member/sendscore?p=1", "user_id", user_id, "score", score
                , "message", message, mOnSuccess, mOnFailure);
    }

    /**
     * 高效学习法测试
     */
    public static void appabc(final OnSuccess mOnSuccess,
                              final OnFailure mOnFailure) {
        post("/app/abc?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 发表圈子话题
     */
    public static void addtopic(String g_id, String title, String content,
                                final OnSuccess mOnSuccess,
                                final OnFailure mOnFailure) {
        // g_id is placed into the path by replace, so it travels in the URL's query as id. title
        // and content go in the body.
        post("/group/addtopic?id={g_id}&p=1".replace("{g_id}", g_id),
                "title", title, "content", content, mOnSuccess,
                mOnFailure);
    }

    /**
     * 领取投稿奖励
     */
    public static void grouptopicreward(String reason, String score, String id,
                                        final OnSuccess mOnSuccess,
                                        final OnFailure mOnFailure) {
        post("/group/grouptopicreward?p=1", "reason", reason, "score",
                score, "id", id, mOnSuccess, mOnFailure);
    }

    /**
     * 加载要修改的话题
     */
    public static void edittopic(String id, final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {
        get("/group/edittopic?id={id}&p=1".replace("{id}", id), mOnSuccess,
                mOnFailure);
    }

    /**
     * 修改圈子话题
     */
    public static void edittopic(String id, String title, String content,
                                 final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {
        // Shares its path with the one-argument edittopic, which loads the topic by GET. This
        // overload sends the edited title and content by POST.
        post("/group/edittopic?id={id}&p=1".replace("{id}", id), "title",
                title, "content", content, mOnSuccess, mOnFailure);
    }

    /**
     * 专题界面
     */
    public static void zhuantiindex(String page, String pagesize,
                                    String level, String type,
                                    final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        get("/zhuanti/index?p=1&page=" + page + "&pagesize=" + pagesize
                + "&level=" + level + "&type=" + type, mOnSuccess, mOnFailure);
    }

    /**
     * 查看Match详情
     */
    public static void matchmatch(String id, String q_no,
                                  final OnSuccess mOnSuccess,
                                  final OnFailure mOnFailure) {
        get("/match/match?p=1&id=" + id + "&q_no=" + q_no, mOnSuccess,
                mOnFailure);
    }

    /**
     * 检查Match题目的答案
     */
    public static void matchcheckanswer2(String m_id, String q_no, String answer,
                                         final OnSuccess mOnSuccess,
                                         final OnFailure mOnFailure) {
        // Same path and fields as matchcheckanswer.
        post("/match/checkanswer?p=1", "m_id", m_id, "q_no", q_no, "answer", answer,
                mOnSuccess, mOnFailure);
    }

    /**
     * 点击比赛转圈和跳到下一场
     */
    public static void matchlist(String level, final OnSuccess mOnSuccess,
                                 final OnFailure mOnFailure) {
        // Same path and field as MatchList.
        post("/match/matchlist?p=1", "level", level, mOnSuccess, mOnFailure);
    }

    /**
     * 检查用户是否付过相应的费用
     */
    public static void matchcheckjoined(String level, String stage,
                                        final OnSuccess mOnSuccess,
                                        final OnFailure mOnFailure) {
        // level and stage both go in the body. Either one left empty is dropped.
        post("/match/checkjoined?p=1", "level", level, "stage", stage,
                mOnSuccess, mOnFailure);
    }

    /**
     * 生成比赛的订单
     */
    public static void payforjoinmatch(String level, String stage,
                                       final OnSuccess mOnSuccess,
                                       final OnFailure mOnFailure) {
        post("/match/checkjoined?p=1", "level", level, "stage", stage,
                mOnSuccess, mOnFailure);
    }

    /**
     * 比赛界面
     */
    public static void matchmatch(String level, String index, String q_no,
                                  final OnSuccess mOnSuccess,
                                  final OnFailure mOnFailure) {
        get("/match/match?p=1&level=" + level + "&index=" + index + "&q_no=" + q_no,
                mOnSuccess, mOnFailure);
    }

    /**
     * 比赛题目答案检查
     */
    public static void matchcheckanswer(String m_id, String q_no, String answer,
                                        final OnSuccess mOnSuccess,
                                        final OnFailure mOnFailure) {
        post("/match/checkanswer?p=1", "m_id", m_id, "q_no", q_no, "answer",
                answer, mOnSuccess, mOnFailure);
    }

    /**
     * 检查用户是否可以“复活”
     */
    public static void matchfinished(String id, final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        get("/match/matchfinished?p=1&id=" + id, mOnSuccess, mOnFailure);
    }

    /**
     * 生成查看续命卡的订单
     */
    public static void matchusercard(String m_id, String q_no, String card,
                                     final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        // This path has no query string, so withTimeAndLanguage starts one with "?time=".
        post("/match/usercard", "m_id", m_id, "q_no", q_no, "card", card,
                mOnSuccess, mOnFailure);
    }

    /**
     * 生成买续命卡的订单
     */
    public static void membercardbuy(String type, final OnSuccess mOnSuccess,
                                     final OnFailure mOnFailure) {
        // Like matchusercard, this path has no query, so the time parameter opens one with "?".
        post("/member/cardbuy", "type", type, mOnSuccess, mOnFailure);
    }

    /**
     * 比赛中使用续命卡
     */
    public static void matchusecard(String id, String q_no, String card,
                                    final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        // The match is identified by a field named id here, where matchusercard uses m_id.
        post("/match/usecard", "id", id, "q_no", q_no, "card", card,
                mOnSuccess, mOnFailure);
    }

    /**
     * 根据难度级别返回相应的问题列表
     */
    public static void puzzlelist(String level, final OnSuccess mOnSuccess,
                                  final OnFailure mOnFailure) {
        post("/puzzle/puzzlelist?p=1", "level", level, mOnSuccess, mOnFailure);
    }

    /**
     * 根据Level和Index返回相应的问题详情
     */
    public static void puzzle(String level, String index,
                              final OnSuccess mOnSuccess,
                              final OnFailure mOnFailure) {
        // Level and index go in the POST body, not in the path.
        post("/puzzle/puzzle?p=1", "level", level, "index", index,
                mOnSuccess, mOnFailure);
    }

    /**
     * 加载题目的Tips
     */
    public static void puzzletips(String p_id, String page, String pagesize,
                                  final OnSuccess mOnSuccess,
                                  final OnFailure mOnFailure) {
        // Paging values go in the body here, not in the URL as they do in the GET list calls.
        post("/puzzle/tips?p=1", "p_id", p_id, "page", page, "pagesize",
                pagesize, mOnSuccess, mOnFailure);
    }

    /**
     * 购买提示，显示提示内容
     */
    public static void puzzlebuytip(String a_id, final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        post("/puzzle/buytip?p=1", "a_id", a_id, mOnSuccess, mOnFailure);
    }

    /**
     * 提交提示内容到后台
     */
    public static void puzzletipsub(String p_id, String context,
                                    final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        // The hint text is sent in a field named context.
        post("/puzzle/tipsub?p=1", "p_id", p_id, "context", context,
                mOnSuccess, mOnFailure);
    }

    /**
     * 提交答案到后台
     */
    public static void puzzleanswersub(String p_id, String answer,
                                       final OnSuccess mOnSuccess,
                                       final OnFailure mOnFailure) {
        post("/puzzle/answersub?p=1", "p_id", p_id, "answer", answer,
                mOnSuccess, mOnFailure);
    }

    /**
     * 用来检查用户是否提交过提示 如果没有则显示回答中，如果有则显示已回答提示区
     */
    public static void puzzlemytips(String id, final OnSuccess mOnSuccess,
                                    final OnFailure mOnFailure) {
        // The id argument is sent under the key p_id.
        post("/puzzle/mytips?p=1", "p_id", id, mOnSuccess, mOnFailure);
    }

    // 获取OTF信息
    public static void getOTFInfo(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/otf", mOnSuccess, mOnFailure);
    }

    // 生成OTF的支付订单
    public static void payforexam(String type, OnSuccess mOnSuccess,
                                  OnFailure mOnFailure) {
        // The type argument is sent under the key paytype.
        post("/vip/payforexam?p=1", "paytype", type, mOnSuccess, mOnFailure);
    }

    /**
     * POSTs to the new-exam path with no body fields.
     */
    public static void requireNewTest(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/vip/newvip?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * The action argument is sent under the key question.
     */
    public static void getOtfQues(String action, OnSuccess mOnSuccess,
                                  OnFailure mOnFailure) {
        post("/app/otfq?p=1", "question", action, mOnSuccess, mOnFailure);
    }

    public static void subOTFAns(String subquestion, String answer,
                                 OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // Logs both values at verbose level before sending.
        L.v(answer + "---------" + subquestion);
        post("/app/otfsubans?p=1", "subquestion", subquestion, "answer",
                answer, mOnSuccess, mOnFailure);
    }

    /**
     * No body fields, only the time and lang URL parameters.
     */
    public static void reExamOTF(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/vip/reexam?p=1", mOnSuccess, mOnFailure);
    }

    public static void getOTFResult(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/vip/examcomplete?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * The id to delete is sent under the key delqid.
     */
    public static void delQues(String delqid, OnSuccess mOnSuccess,
                               OnFailure mOnFailure) {
        post("/index/delq?p=1", "delqid", delqid, mOnSuccess, mOnFailure);
    }

    /**
     * page and qnum are ints, so they enter the query as decimal text.
     */
    public static void indexNew(int page, int qnum, OnSuccess mOnSuccess,
                                OnFailure mOnFailure) {
        get("/app/indexnew?p=1&page=" + page + "&qnum=" + qnum, mOnSuccess,
                mOnFailure);
    }

    /**
     * The path has no query, so time is added with "?".
     */
    public static void getNewVersion(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/ardversion", mOnSuccess, mOnFailure);
    }

    /**
     * Paging goes in the POST body. The path has no query, so time opens one.
     */
    public static void showOTFerMember(String page, String pagesize,
                                       OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/app/otfmember", "page", page, "pagesize", pagesize, mOnSuccess,
                mOnFailure);
    }

    public static void showOTFerInfo(String id, OnSuccess mOnSuccess,
                                     OnFailure mOnFailure) {
        post("/app/otfuser", "id", id, mOnSuccess, mOnFailure);
    }

    /**
     * Four body fields. An empty keyword k is dropped like any other empty value.
     */
    public static void searchOTFer(String k, String type, String page,
                                   String pagesize, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/app/otfsearch", "k", k, "type", type, "page", page, "pagesize",
                pagesize, mOnSuccess, mOnFailure);
    }

    /**
     * The old, new and confirmation passwords are three separate body fields.
     */
    public static void changePD(String oldPwd, String newPwd, String cnewPwd,
                                OnSuccess mOnSuccess, OnFailure mOnFailure) {
        post("/member/changepassword?p=1", "password", oldPwd, "newpassword",
                newPwd, "cnewpassword", cnewPwd, mOnSuccess, mOnFailure);
    }

    /**
     * 邀请好友答题
     */
    public static void Invitequestion(String question_id, String fuserid,
                                      OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // Both ids go in the body under question_id and fuserid.
        post("/app/invitequestion?p=1", "question_id", question_id, "fuserid",
                fuserid, mOnSuccess, mOnFailure);
    }

    /**
     * 获得邀请答题列表
     */
    public static void Invitelist(String question_id, OnSuccess mOnSuccess,
                                  OnFailure mOnFailure) {
        post("/app/invitelist?p=1", "question_id", question_id, mOnSuccess,
                mOnFailure);
    }

    /**
     * 返之分享奖励分数
     */
    public static void ShareReward(String userid, String type, String qid,
                                   OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // No query in the path, so "?time=" is added after it.
        post("/app/sharereward", "userid", userid, "type", type, "qid", qid,
                mOnSuccess, mOnFailure);
    }

    /**
     * action is fixed to "delete", and only id comes from the caller.
     */
    public static void DeleteQuesComment(String id, OnSuccess mOnSuccess,
                                         OnFailure mOnFailure) {
        post("/index/commentdeal?p=1", "action", "delete", "id", id, mOnSuccess,
                mOnFailure);
    }

    /**
     * Same fixed delete action as DeleteQuesComment, on the group path.
     */
    public static void DeleteGroupComment(String id, OnSuccess mOnSuccess,
                                          OnFailure mOnFailure) {
        post("/group/commentdeal?p=1", "action", "delete", "id", id,
                mOnSuccess, mOnFailure);
    }

    /**
     * 热门，推荐，普通圈子
     */
    public static void ChoiceGroup(String page, String pagesize, String type,
                                   OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/group/findgroup/?p=1&page=" + page + "&pagesize=" + pagesize
                + "&type=" + type, mOnSuccess, mOnFailure);
    }

    /**
     * 查看我的粉丝
     */
    public static void Showfollowme(String page, String pagesize,
                                    OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/showfollowme?page=" + page + "&pagesize=" + pagesize,
                mOnSuccess, mOnFailure);
    }

    /**
     * 查看其它用户的粉丝
     */
    public static void Showfollowme4OtherUser(String page, String pagesize,
                                              String id, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/showfollowme?page=" + page + "&pagesize=" + pagesize + "&id="
                + id, mOnSuccess, mOnFailure);
    }

    /**
     * 查看我的动态
     */
    public static void Showfeed(String page, String pagesize,
                                OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/showfeed?page=" + page + "&pagesize=" + pagesize,
                mOnSuccess, mOnFailure);
    }

    /**
     * 邀请好友
     */
    public static void InviteFriends(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/invite?unuseful=1", mOnSuccess, mOnFailure);
    }

    /**
     * 竞赛入口，显示转圈和下一场
     */
    public static void MatchList(String level, OnSuccess mOnSuccess,
                                 OnFailure mOnFailure) {
        // Same path and field as matchlist.
        post("/match/matchlist?p=1", "level", level, mOnSuccess, mOnFailure);
    }

    /**
     * 我的勋章
     */
    public static void MyMedals(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/mymedals?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 领取任务奖励和获得的分数
     */
    public static void Taskall(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/taskall", mOnSuccess, mOnFailure);
    }

    /**
     * 我的圈子
     */
    public static void MyGroup(String page, String pagesize, String type,
                               OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/group/mygroup/?p=1&page=" + page + "&pagesize=" + pagesize
                + "&type=" + type, mOnSuccess, mOnFailure);
    }

    /**
     * 喜欢列表 or 收藏列表
     */
    public static void MyPraise(String page, String pagesize,
                                OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/mypraise?page=" + page + "&pagesize=" + pagesize,
                mOnSuccess, mOnFailure);
    }

    /**
     * 提交问题
     */
    public static void providQues(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/index/add?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 回复评论
     */
    public static void commentreply(String id, String reply, String setall,
                                    OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // The caller's id is used as the field name and reply as its value. setall is the second
        // field.
        post("/index/commentreply?p=1", id, reply, "setall", setall,
                mOnSuccess, mOnFailure);
    }

    /**
     * 查看我的评论
     */
    public static void Remain4Net(String page, String pagesize,
                                  OnSuccess mOnSuccess, OnFailure mOnFailure) {
        get("/app/commentreply?unuseful=1&page=" + page + "&pagesize="
                + pagesize, mOnSuccess, mOnFailure);
    }

    /**
     * 按时间或热度来排列
     */

    public static void QuizIndex(String page, String pagesize, String tag,
                                 String order, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // gbk applies to this POST's body only. charset goes back to utf-8 when the request ends.
        setCharset("gbk");
        post("/quiz/index?p=1", "page", page, "pagesize", pagesize, "tag", tag, "order", order, mOnSuccess,
                mOnFailure);
    }

    public static void JoinOrExitGroup(String id, String reason,
                                       OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // Set explicitly so that a gbk left by an earlier call that has not finished is not used
        // for this body.
        setCharset("utf-8");
        post("/group/joingroup?p=1", "id", id, "reason", reason, mOnSuccess,
                mOnFailure);
    }

    /**
     * 查看圈子信息
     */

    public static void groupInfo(String gtype, String id,
                                 OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // get() does not read charset, and puts it back to utf-8 itself.
        setCharset("utf-8");
        get("/group/group/?p=1&gtype=" + gtype + "&id=" + id, mOnSuccess,
                mOnFailure);
    }

    /**
     * 圈子里的话题列表
     */
    public static void TopicInGroupList(String id, String gtype, String page,
                                        String pagesize, String type, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        get("/group/group/?p=1&page=" + page + "&pagesize=" + pagesize
                        + "&gtype=" + gtype + "&type=" + type + "&id=" + id,
                mOnSuccess, mOnFailure);
    }

    /**
     * matchfinished接口，检查用户是否可以“复活”
     */
    public static void Matchfinished(String id, OnSuccess mOnSuccess,
                                     OnFailure mOnFailure) {
        // get() ignores the charset and puts it back to utf-8, so the gbk does not outlast this
        // call.
        setCharset("gbk");
        get("/match/matchfinished?p=1&id=" + id, mOnSuccess, mOnFailure);
    }

    /**
     * 发现或热门圈子
     */
    public static void FindGroup(String page, String pagesize, String type,
                                 OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        get("/group/findtopic/?p=1&page=" + page + "&pagesize=" + pagesize
                + "&type=" + type, mOnSuccess, mOnFailure);
    }

    /**
     * 排行榜
     */
    public static void TopRank(String type, String page, String pagesize,
                               OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // As above, get() puts this gbk back to utf-8.
        setCharset("gbk");
        get("/app/toprank?unuseful=1&type=" + type + "&page=" + page
                + "&pagesize=" + pagesize, mOnSuccess, mOnFailure);
    }

    /**
     * 赠送分数或提现
     */
    public static void Gettask(String reason, String tasktype,
                               OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // reason and tasktype are both sent as utf-8 body fields.
        setCharset("utf-8");
        post("/member/gettask?p=1", "reason", reason, "tasktype",
                tasktype, mOnSuccess, mOnFailure);
    }

    /**
     * 获取发现佳题收藏列表
     */
    public static void ShowFavorite(String page, String pagesize,
                                    String collecttype, OnSuccess mOnSuccess,
                                    OnFailure mOnFailure) {
        // The body is gbk-encoded, and the collecttype argument is sent as collect_type.
        setCharset("gbk");
        post("/index/showfavorite?p=1", "page", page, "pagesize",
                pagesize, "collect_type", collecttype, mOnSuccess, mOnFailure);
    }

    /**
     * 搜索
     */
    public static void Search(String type, String keyword, String page,
                              String pagesize, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // The keyword is joined into the URL as given, with no encoding step here. The gbk set
        // above is not used by the GET.
        setCharset("gbk");
        get("/index/search?p=1&type=" + type + "&k=" + keyword + "&page="
                + page + "&pagesize=" + pagesize, mOnSuccess, mOnFailure);
    }

    /**
     * 搜索热词
     */
    public static void SearchHot(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        get("/app/getsearchhot/", mOnSuccess, mOnFailure);
    }

    /**
     * 支付分数
     */
    public static void Payforscore(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        get("/index/payforscore?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 充值页面
     */
    public static void appscore(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        get("/index/appscore?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 进入查看解析页面,回显答案
     */
    public static void lookAnalysis(String q_id, OnSuccess mOnSuccess,
                                    OnFailure mOnFailure) {
        // q_id is the single utf-8 body field.
        setCharset("utf-8");
        post("/index/showanswernew?p=1", "q_id", q_id, mOnSuccess, mOnFailure);
    }

    /**
     * 点击提交答案
     */
    public static void submitAns(String type, String sina_post, String qq_post,
                                 String context, String id, String isanswer, String action,
                                 OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        // Seven body fields, the most any caller here sends, all encoded as utf-8.
        post("/index/commentdeal?p=1", "type", type, "sina_post", sina_post,
                "qq_post", qq_post, "context", context, "id", id, "isanswer",
                isanswer, "action", action, mOnSuccess, mOnFailure);
    }

    /**
     * 喜欢
     */
    public static void Praise(String q_id, String type, OnSuccess mOnSuccess,
                              OnFailure mOnFailure) {
        setCharset("utf-8");
        post("/index/praise?p=1", "q_id", q_id, "type", type, mOnSuccess, mOnFailure);
    }

    /**
     * 收藏
     */
    public static void collection(String id, String action, String type,
                                  OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        // Same commentdeal path as submitAns and quesDiscussVote. These requests differ only in
        // their body fields.
        post("/index/commentdeal?p=1", "id", id, "action", action, "type",
                type, mOnSuccess, mOnFailure);
    }
    /**
     * 圈子帖子 喜欢
     */
    public static void groupParaise(String id, String action, OnSuccess mOnSuccess,
                              OnFailure mOnFailure) {
        setCharset("utf-8");
        post("/group/commentdeal?p=1", "id", id, "action", action, mOnSuccess, mOnFailure);
    }

    /**
     * 圈子内容
     */
    public static void topicContent(String id, OnSuccess mOnSuccess,
                                    OnFailure mOnFailure) {
        setCharset("utf-8");
        get("/group/topic?p=1&id=" + id, mOnSuccess, mOnFailure);
    }

    /**
     * 签到
     */
    public static void signin(String id, OnSuccess mOnSuccess,
                              OnFailure mOnFailure) {
        setCharset("utf-8");
        // The id argument is sent under the key reson.
        post("/index/signin?p=1", "reson", id, mOnSuccess, mOnFailure);
    }

    /**
     * 签到记录
     */
    public static void signrecord(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        get("/app/signrecord?p=1", mOnSuccess, mOnFailure);
    }

    /**
     * 道具数量
     */
    public static void props(OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        get("/app/props", mOnSuccess, mOnFailure);
    }

    /**
     * 使用道具
     */
    public static void memberused(String type, OnSuccess mOnSuccess,
                                  OnFailure mOnFailure) {
        setCharset("utf-8");
        post("/member/memberused?p=1", "type", type, mOnSuccess, mOnFailure);
    }

    /**
     * 评论点赞
     */
    public static void quesDiscussVote(String action, String id,
                                       OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        post("/index/commentdeal?p=1", "action", action, "id", id,
                mOnSuccess, mOnFailure);
    }

    /**
     * 获取话题评论
     */
    public static void getTopicComment(String action, String id, String order,
                                       String by, String page, String pagesize, String imgjson,
                                       OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("utf-8");
        // Seven fields with imgjson last. Empty ones, such as an unused imgjson, are left out.
        post("/group/comment?p=1", "action", action, "id", id, "order",
                order, "by", by, "page", page, "pagesize", pagesize,
                "imgjson", imgjson, mOnSuccess, mOnFailure);
    }

    /**
     * 举报
     */
    public static void report(String user_id, String url, String comment_id,
                              String type, String text, OnSuccess mOnSuccess,
                              OnFailure mOnFailure) {
        setCharset("utf-8");
        // Five fields. The url argument is a body field here and is not part of the request URL.
        post("/index/reportsubmit?p=1", "user_id", user_id, "url", url,
                "comment_id", comment_id, "type", type, "text", text,
                mOnSuccess, mOnFailure);
    }

    /**
     * 加载问题
     */
    public static void showQues(String id, OnSuccess mOnSuccess,
                                OnFailure mOnFailure) {
        setCharset("gbk");
        get("/app/question?id=" + id, mOnSuccess, mOnFailure);
    }

    /**
     * 圈子添加
     */
    public static void groupadd(String name, String category,
                                String description, String pic_url, String open_type,
                                String apply_type, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        // gbk-encoded body with six fields.
        post("/group/groupadd?p=1", "name", name, "category", category,
                "description", description, "pic_url", pic_url, "open_type",
                open_type, "apply_type", apply_type, mOnSuccess, mOnFailure);
    }

    /**
     * 获取手机验证码
     */
    public static void getPhoneCode(String phone, String type,
                                    OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        // The path has no query, so time opens one. phone and type are gbk-encoded.
        post("/app/phonecode", "phone", phone, "type", type, mOnSuccess,
                mOnFailure);
    }

    /**
     * 手机验证
     */
    public static void phonecodedeal(String phone, String code,
                                     OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        post("/app/phonecodedeal", "phone", phone, "code", code, mOnSuccess,
                mOnFailure);
    }

    /**
     * 专辑内容
     */
    public static void getalbum(String page, String pagesize, String id,
                                String type, OnSuccess mOnSuccess,
                                OnFailure mOnFailure) {
        setCharset("gbk");
        // The trailing slash stays in front of the added query, giving
        // "/app/album/?time=<random>".
        post("/app/album/", "page", page, "pagesize", pagesize, "id", id,
                "type", type, mOnSuccess, mOnFailure);
    }

    /**
     * 全部专辑列表
     */
    public static void getalbumlist(String page, String pagesize, String id,
                                    String aid, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        setCharset("gbk");
        // The aid argument is sent under the key album_id.
        post("/app/albumqlist/", "page", page, "pagesize", pagesize, "id",
                id, "album_id", aid, mOnSuccess, mOnFailure);
    }

    /**
     * 保存图片
     */
    public static void Down(final String url) {
        // URLUtils.addHttps produces the address that is downloaded, and the file name is taken
        // from that result.
        String httpsURL = URLUtils.addHttps(url);
        // The name is everything from the last "/" onward, slash included. For example,
        // ".../img/a.jpg" yields "/a.jpg".
        String name = httpsURL.substring(httpsURL.lastIndexOf("/"));
        String path = FileUtils.getIconDir().getAbsolutePath() + "/" + name;

        // Uses the same client setup as the other requests, so the download carries the same user
        // agent.
        httpUtils = getHttpClient();
        // download writes to path and calls back later, so Down returns before the file exists.
        httpUtils.download(httpsURL, path, new RequestCallBack<File>() {

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File file = responseInfo.result;
                // Asks the media scanner to index the new file. The null mime type array leaves
                // the type to be inferred from the file, and no completion listener is given.
                MediaScannerConnection.scanFile(BaseApplication.getApplication(),
                        new String[]{file.getAbsolutePath()}, null, null);
                // The success toast text comes from the app's string resources.
                UIUtils.showToast(BaseApplication.getApplication().getString(R.string.str_667));
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures only show a toast. Down takes no callbacks, so the caller is not told.
                UIUtils.showToast("图片下载失败");
            }
        });
    }
}

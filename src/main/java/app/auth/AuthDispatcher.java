/*
 * Implements several callback interfaces in one class, and each instance's kind decides which
 * branch runs and which type its target is cast to. Server replies arrive as JSON text and lead to
 * an account refresh or to a toast chosen by status. Dialog confirmations are routed to album,
 * match-card or tips-card actions, and cached goods data is reapplied only when it changes. The
 * class also builds ViewModels and starts Weibo authorization, either through the client app after
 * a signature check or through a web page. The web path stores its listener in the shared map held
 * by AuthRegistry.dispatcher, and both auth paths require WeiboSdk to be initialized first.
 */
package app.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.ViewActionClickListener;
import app.ui.ImageLoadCallback;
import app.ui.ResponseHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccountActivity;
import com.cysania.iq.client.activities.AlbumActivity;
import com.cysania.iq.client.activities.AlbumClickListener;
import com.cysania.iq.client.activities.AlbumListActivity;
import com.cysania.iq.client.activities.AlbumListCallback;
import com.cysania.iq.client.activities.AlbumListErrorCallback;
import com.cysania.iq.client.activities.AlbumListClickListener;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.AnswerMatchActionCallback;
import com.cysania.iq.client.activities.AnswerMatchResultCallback;
import com.cysania.iq.client.activities.AnswerTopicActionCallback;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.activities.GroupIntroduceActivity;
import com.cysania.iq.client.activities.MainResultHandler;
import com.cysania.iq.client.activities.ModePage;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.web.WebActivity;
import com.sina.weibo.sdk.web.WebData;

import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.callbacks.ResultHandler;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import app.util4.SimpleCallback;
import app.weibo.WeiboSdk;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import toast.ToastUtil;

import callback.ActionCallback;
import callback.ErrorListener;
import listener.NetworkListener;
import listeners.ReloadListener;
import callback.StringResultListener;

// Shared callback implementation; kind selects what each callback does.
public final class AuthDispatcher implements ActionCallback, ErrorListener, ViewModelProvider.Factory, SimpleCallback, NetworkListener, ReloadListener, StringResultListener, OnSuccess {
    /**
     * Static, so one value is shared by every instance and kind.
     */
    public static AuthDispatcher current;
    /**
     * Fixed at construction; each callback switches on it, and a value with no matching case runs
     * that method's default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a kind paired with the wrong target fails
     * with ClassCastException when the callback fires.
     */
    public Object target;

    /**
     * Leaves target null; only kind 3 in result(String) and startWebAuth check for that, and
     * startWebAuth then builds the URL but launches nothing.
     */
    public AuthDispatcher(int kind) {
        this.kind = kind;
    }

    public AuthDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void result(String result) {
        // Kind 3 forwards, kind 2 handles an account reply, and every other kind treats target as
        // a GroupIntroduceActivity.
        switch (kind) {
            case 3:
                // With no target, a kind-3 result is dropped silently.
                if (((ErrorListener) target) != null)
                    ((ErrorListener) target).result(result);
                break;
            case 2:
                // The stored token is written back only when it is non-empty and not the literal
                // text "null".
                String token = SessionHelper.getToken();
                if (!TextUtils.isEmpty(token) && !"null".equals(token))
                    SessionHelper.saveToken(token);
                AccountActivity activity = (AccountActivity) target;
                // This switches on the AccountActivity's own kind field, not on this dispatcher's
                // kind; case 5 differs from default only by showing a toast when parsing fails.
                switch (activity.kind) {
                    case 5:
                        MainResultHandler handler = (MainResultHandler) activity.value;
                        JSONObject json;
                        try {
                            // A malformed body throws here; the catch returns early, so no refresh
                            // happens.
                            json = JSON.parseObject(result);
                        } catch (Exception e) {
                            ToastUtil.show(handler.activity.getString(R.string.str_1142));
                            return;
                        }
                        // For example {"status":"1"} refreshes the account and then reloads home
                        // data, while {"status":"0"} or a null parse does nothing.
                        if (json != null && "1".equals(json.getString("status"))) {
                            handler.activity.refreshAccountInfo();
                            handler.activity.loadHomeData();
                        }
                        break;
                    default:
                        MainResultHandler handler1 = (MainResultHandler) activity.value;
                        JSONObject json1;
                        try {
                            // Same parse as above, but a failure returns without any message.
                            json1 = JSON.parseObject(result);
                        } catch (Exception e) {
                            return;
                        }
                        if (json1 != null && "1".equals(json1.getString("status"))) {
                            handler1.activity.refreshAccountInfo();
                            handler1.activity.loadHomeData();
                        }
                        break;
                }
                break;
            default:
                GroupIntroduceActivity g = (GroupIntroduceActivity) target;
                // A body that does not parse, or has no status field, falls to the generic
                // message below.
                String status;
                try {
                    JSONObject statusJson = JSON.parseObject(result);
                    // The null check covers a parse that yields no object.
                    status = statusJson == null ? null : statusJson.getString("status");
                } catch (Exception e) {
                    status = null;
                }
                // Mapping null to "" is needed because a switch on a null String throws
                // NullPointerException.
                switch (status == null ? "" : status) {
                    case "success":
                        // The global flag is set before the success toast is shown.
                        AppConstants.notificationsEnabled = true;
                        ToastUtil.show(g.getString(R.string.group_donate) + g.getString(R.string.global_success));
                        break;
                    case "error":
                        ToastUtil.show(g.getString(R.string.error_param));
                        break;
                    case "guest":
                        ToastUtil.show(g.getString(R.string.error_guest));
                        break;
                    case "noscore":
                        ToastUtil.show(g.getString(R.string.error_noscore));
                        break;
                    default:
                        // For example {"status":"ok"} or an unparsable body ends here with the
                        // unknown-error toast.
                        ToastUtil.show(g.getString(R.string.error_unkonw));
                        break;
                }
                break;
        }
    }

    // weibo sdk method
    public void startSsoAuth(Activity paramActivity) {
        WeiboSdk.logDebug("WBSsoTag", "startClientAuth()");
        try {
            // When this returns a ModePage, its view and context fields are used as the package
            // and class of the SSO component; on null, the fixed default component is used.
            ModePage weiboAuthInfo = util.AppUtils.queryWeiboAuthInfo(paramActivity);
            Intent intent = new Intent();
            if (weiboAuthInfo == null) {
                intent.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
            } else {
                intent.setClassName((String) weiboAuthInfo.view, (String) weiboAuthInfo.context);
            }
            // This is thrown inside the try, so the catch below reports it to the listener as
            // error -3 instead of passing it to the caller.
            if (!WeiboSdk.initialized)
                throw new RuntimeException("please init sdk before use it. Wb.install()");
            AuthInfo authinfo = WeiboSdk.authInfo;
            intent.putExtra("appKey", authinfo.getAppKey());
            intent.putExtra("redirectUri", authinfo.getRedirectUrl());
            intent.putExtra("scope", authinfo.getScope());
            intent.putExtra("packagename", authinfo.getPackageName());
            intent.putExtra("key_hash", authinfo.getHash());
            intent.putExtra("_weibo_command_type", 3);
            // The transaction extra is the current time in milliseconds, as text.
            intent.putExtra("_weibo_transaction", "" + System.currentTimeMillis());
            // The null activity is checked only after the intent is built, and is reported as
            // error -1; on this path target must be a WbAuthListener.
            if (paramActivity == null) {
                ((WbAuthListener) target).onError(new UiError(-1, "activity is null", ""));
                return;
            }
            // Becomes 1 only if the package that resolves the intent has a signature whose MD5 hex
            // equals the expected constant.
            int flag = 0;
            PackageManager pkgMgr = paramActivity.getPackageManager();
            if (pkgMgr != null) {
                // Null when no installed app handles the component, which leaves flag at 0 and
                // leads to error -2.
                ResolveInfo resInfo = pkgMgr.resolveActivity(intent, 0);
                if (resInfo != null) {
                    String packageName = resInfo.activityInfo.packageName;
                    try {
                        PackageInfo pkgInfo = pkgMgr.getPackageInfo(packageName, 64);
                        Signature[] signatures = pkgInfo.signatures;
                        if (signatures != null) {
                            for (Signature signature : signatures) {
                                // Each signature's bytes are hashed and compared; the first match
                                // ends the loop.
                                String signString = app.resolve.AppUtils.md5Hex(signature.toByteArray());
                                if ("18da2bf10352443a00a5e046d9fca6bd".equals(signString)) {
                                    flag = 1;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (flag != 0) {
                // The result comes back to the activity's onActivityResult with this same request
                // code.
                paramActivity.startActivityForResult(intent, 32973);
                WeiboSdk.logDebug("WBSsoTag", "start SsoActivity ");
                return;
            }
            ((WbAuthListener) target).onError(new UiError(-2, "your app is illegal", ""));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            WeiboSdk.logError("WBSsoTag", e.getMessage());
            ((WbAuthListener) target).onError(new UiError(-3, "occur exception", e.getMessage()));
        }
    }

    public void startWebAuth(Activity activity) {
        // A HashMap gives no fixed iteration order, so the order of pairs in the query string is
        // not the order in which they are put.
        HashMap params = new HashMap();
        // Unlike startSsoAuth, there is no try here, so this exception reaches the caller.
        if (!WeiboSdk.initialized)
            throw new RuntimeException("please init sdk before use it. Wb.install()");
        AuthInfo authInfo = WeiboSdk.authInfo;
        // With no AuthInfo the method does nothing.
        if (authInfo != null) {
            params.put("client_id", authInfo.getAppKey());
            params.put("redirect_uri", authInfo.getRedirectUrl());
            params.put("scope", authInfo.getScope());
            params.put("packagename", authInfo.getPackageName());
            params.put("key_hash", authInfo.getHash());
            params.put("response_type", "code");
            params.put("version", "0041005000");
            params.put("luicode", "10000360");
            params.put("lfid", "OP_" + authInfo.getAppKey());

            // A stored non-empty token is sent under two parameter names.
            Oauth2AccessToken accessToken = AccessTokenHelper.readAccessToken(activity);
            if (accessToken != null) {
                String value = accessToken.getAccessToken();
                if (!TextUtils.isEmpty(accessToken.getAccessToken())) {
                    params.put("trans_token", value);
                    params.put("trans_access_token", value);
                }
            }

            StringBuilder urlBuilder = new StringBuilder("https://open.weibo.cn/oauth2/authorize?");
            StringBuilder query = new StringBuilder();
            // Starts true so the first pair gets no separator; after that it is false, and each
            // later key is preceded by "&".
            boolean not_first = true;
            Iterator keys = params.keySet().iterator();
            while (keys.hasNext()) {
                if (not_first) {
                    not_first = false;
                } else {
                    query.append("&");
                }
                String key = (String) keys.next();
                String value = (String) params.get(key);
                // Entries with empty values write no pair.
                if (!TextUtils.isEmpty(value))
                    try {
                        // Keys and values are URL-encoded as UTF-8, so a redirect URL's ":" and
                        // "/" become %3A and %2F.
                        query.append(URLEncoder.encode(key, "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
            }
            urlBuilder.append(query.toString());
            String url = urlBuilder.toString();
            // Without a listener target, the URL is built but no screen is started.
            if (target != null) {
                AuthDispatcher holder;
                // The shared registry is read under the class lock, and the put below is
                // serialized on the registry object's own monitor.
                synchronized (AuthDispatcher.class) {
                    holder = AuthRegistry.dispatcher;
                }
                Object registry = holder;
                // The key is the current time in milliseconds; two starts in the same millisecond
                // share a key, and the second put replaces the first listener.
                String key = "" + System.currentTimeMillis();
                WbAuthListener listener = (WbAuthListener) target;
                synchronized (registry) {
                    if (!TextUtils.isEmpty(key) && listener != null)
                        ((Map) ((AuthDispatcher) registry).target).put(key, listener);
                }

                Intent intent = new Intent(activity, WebActivity.class);
                // The same key stored in the registry is passed to the web screen along with the
                // URL.
                WebData webData = new WebData(authInfo, 2, url, key);
                String transact = "" + System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putParcelable("web_data", webData);
                switch (webData.b) {
                    default:
                        break;
                    case 1:
                        bundle.putInt("web_type", 1);
                        break;
                    case 2:
                        bundle.putInt("web_type", 2);
                        break;
                    case 3:
                        bundle.putInt("web_type", 3);
                        break;
                }
                // This transaction value is a second clock reading, taken separately from the
                // registry key.
                bundle.putString("_weibo_transaction", transact);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void dismiss() {
        // Kind 8 expects an AuthTask target and every other kind expects a PayTask.
        switch (kind) {
            case 8:
                AuthTask.a((AuthTask) target);
                break;
            default:
                ((PayTask) target).dismissLoading();
                break;
        }
    }

    @Override
    public void getString(String name, String phone) {
        // phone is used only by the default branch; kinds 11 and 14 use name as the album name.
        switch (kind) {
            case 11:
                AlbumActivity.addAlbum(((AlbumClickListener) target).activity, name);
                break;
            case 14:
                AlbumListClickListener listener2 = (AlbumListClickListener) target;
                // The edit targets the album id currently held by the list activity.
                AlbumListActivity.editAlbum(listener2.activity, listener2.activity.albumId, name);
                break;
            default:
                ViewActionClickListener holder = (ViewActionClickListener) target;
                // Two casts are needed here: target is the click listener, and its own target is
                // the group screen.
                GroupIntroduceActivity g = (GroupIntroduceActivity) holder.target;
                GroupIntroduceActivity.submitSponsor(g, g.g_id, name, phone);
                break;
        }
    }

    @Override
    public void onAction() { // the confirm dialog (DialogHelper.showConfirmDialog) calls onAction
        // Delegating means a dialog that calls either hook reaches the same branch.
        onConfirm();
    }

    @Override
    public void onConfirm() {
        // Kinds 10, 12, 18, 19 and 20 forward to onPositive so they act the same on both dialog
        // paths; kind 13 deletes; any other kind reloads tips.
        switch (kind) {
            // the confirm button of DialogHelper.showTwoButtonDialog, which these kinds are handed to
            case 10:
            case 12:
            case 18:
            case 19:
            case 20:
                onPositive();
                break;
            case 13:
                AlbumListClickListener listener = (AlbumListClickListener) target;
                AlbumListActivity.deleteAlbum(listener.activity, listener.activity.albumId);
                break;
            default:
                ResponseHandler holder = (ResponseHandler) target;
                ClueActivity clue = (ClueActivity) holder.target;
                // The reload uses the page number held by the ResponseHandler.
                int page = holder.page;
                clue.loadTips(page);
                break;
        }
    }

    @Override
    public void onPositive() {
        // Kinds 18 and 19 both apply the tips_left match card, and 21, 22 and 24 all call
        // requestTipsCard; any unlisted kind falls to default and needs an
        // AnswerTopicActionCallback target.
        switch (kind) {
            case 10:
                // The ResultHandler's extra must hold the album name as a String.
                AlbumActivity.addAlbum((AlbumActivity) ((ResultHandler) target).target, (String) ((ResultHandler) target).extra);
                break;
            case 12:
                ImageLoadCallback holder = (ImageLoadCallback) target;
                // The holder is the activity, and first and second are passed in that order as
                // Strings.
                AlbumActivity.addAlbumToQuestion((AlbumActivity) holder.holder,
                        (String) holder.first,
                        (String) holder.second);
                break;
            case 15:
                AlbumListCallback listener3 = (AlbumListCallback) target;
                AlbumListActivity.deleteAlbum(listener3.activity, listener3.activity.albumId);
                break;
            case 16:
                AlbumListErrorCallback callback2 = (AlbumListErrorCallback) target;
                // Kinds 16 and 17 share the same callback type and its albumName and albumPath; 16
                // edits the album, 17 requests a follow.
                AlbumListActivity.editAlbum(callback2.activity, callback2.albumName, callback2.albumPath);
                break;
            case 17:
                AlbumListErrorCallback callback = (AlbumListErrorCallback) target;
                AlbumListActivity.requestFollow(callback.activity, callback.albumName, callback.albumPath);
                break;
            case 18:
                AnswerMatchActionCallback activityCallback = (AnswerMatchActionCallback) target;
                activityCallback.activity.applyMatchCard("tips_left");
                break;
            case 19:
                AnswerMatchActionCallback activityCallback2 = (AnswerMatchActionCallback) target;
                AnswerMatchActivity activity = activityCallback2.activity;
                activity.applyMatchCard("tips_left");
                break;
            case 20:
                AnswerMatchResultCallback callback1 = (AnswerMatchResultCallback) target;
                // The callback's key tells purchaseCard which card to buy.
                callback1.activity.purchaseCard(callback1.key);
                break;
            case 21:
                AnswerTopicActionCallback topicCallback = (AnswerTopicActionCallback) target;
                topicCallback.activity.requestTipsCard();
                break;
            case 22:
                AnswerTopicActionCallback topicCallback2 = (AnswerTopicActionCallback) target;
                topicCallback2.activity.requestTipsCard();
                break;
            case 23:
                ((AnswerTopicActionCallback) target).activity.buyTipsCard();
                break;
            case 24:
                AnswerTopicActionCallback topic2 = (AnswerTopicActionCallback) target;
                topic2.activity.requestTipsCard();
                break;
            default:
                AnswerTopicActionCallback topic = (AnswerTopicActionCallback) target;
                // The fixed key selects the match-answer card.
                topic.activity.buyMatchAnswerCard("match_answer_left");
                break;
        }
    }

    @Override
    public void result(JSONObject json, String data) {
        // The json argument is ignored; only the raw data text is compared and stored.
        BuyCoinActivity bac = (BuyCoinActivity) target;
        String value = HttpUtils2.getStringPref(bac.cacheKey, null);
        // Comparing MD5 digests of the new and cached text means an identical response is neither
        // reapplied nor rewritten; the first load, or any change, is applied.
        if (!CommonUtil.md5(data).equals(CommonUtil.md5(value))) {
            bac.applyGoodsInfo(data);
            // The cache is written after the data is applied, so it holds what was last shown.
            HttpUtils2.putStringPref(bac.cacheKey, data);
        }
    }

    @Override
    public ViewModel create(Class cls) {
        ViewModel instance;
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            try {
                // On this path target must be the Application.
                instance = (ViewModel) cls.getConstructor(Application.class).newInstance((Application) target);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        } else {
            try {
                // This needs an accessible no-argument constructor.
                instance = (ViewModel) cls.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        }
        return instance;
    }
}

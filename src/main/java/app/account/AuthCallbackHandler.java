/*
 * Bundles several unrelated helpers into one class, and the int type code chosen by the
 * constructor decides how the four untyped fields store, pending, target and owner are read. A
 * third-party login reply handler reads a JSON status in result, stores credentials in
 * preferences, and either routes to login or registration screens or fetches the profile page. A
 * push proxy singleton maps power-of-two message flags to handlers. The other roles are an HTTP
 * request builder (setUrl, setMethodAndBody, putHeaders, getRequest), a SharedPreferences wrapper,
 * an ActionMode callback adapter, and a worker thread that runs tasks with a timed wait. Each
 * method works only on an instance built for its role, because every field is cast to that role's
 * type.
 */
package app.account;

import action.DismissAction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import net.ellazo.SessionHttpClient;
import app.base.BaseActivity;
import channel.ChannelHandler;
import collection.ArrayMapStore;
import compat.ActionModeCompat;
import compat.ActionModeWrapper;
import app.config.AppConstants;
import app.device.DeviceIdUtil;
import app.dialog.DialogHelper;
import app.ui.ImageLoadCallback;
import app.ui.EventReceiver;
import app.handler.InviteSearchCallback;
import headers.HeaderMap;
import app.util.AppHelper;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.media.MediaFileUtils;
import menu.CompatMenu;
import menu.MenuItemWrapper;
import menu.MenuWrapper;
import messagehandler.MessageHandler;
import app.net.NetworkHelper;
import notification.NotifyHandler;
import page.PageFactory;
import app.net2.HttpUtils2;
import request.JsonContext;
import app.common.util.AtSomebodyTarget;
import app.common.util.SessionHelper;
import app.memory.MemoryStore;
import support.CompatMenuItem;
import toast.ToastUtil;
import url.ValidHttpUrl;
import worker.MessageCallback;
import work.ResultTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccountActivity;
import com.cysania.iq.client.activities.AccountManagerActivity;
import com.cysania.iq.client.activities.AccountManagerCallback;
import com.cysania.iq.client.activities.DialogConfirmListener;
import com.cysania.iq.client.activities.GroupIntroduceActivity;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.LoginResultCallback;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.RegisterActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SimpleCallback;
import com.cysania.iq.client.activities.SplashActivity;
import com.cysania.iq.client.activities.SplashUserCallback;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.StringBuilderUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Multi-role helper; {@code type} decides which of the untyped fields are used
 * and how {@link #result(String)} handles a response.
 */
public final class AuthCallbackHandler implements JsonResultListener, ErrorListener {
   /**
    * Lazily created by getInstance; volatile so the double-checked locking there never hands
    * another thread a half-built proxy.
    */
   public static volatile AuthCallbackHandler instance;
   public final int type;
   /**
    * Holds something different per role: a method string, SharedPreferences, a Context, a
    * HandlerThread, a HashMap, or the third-party uid for login replies.
    */
   public Object store;
   /**
    * Holds a header map, a pending SharedPreferences.Editor, the worker Handler, the
    * ActionModeWrapper list, a receiver holder, a HashMap, or the access token, depending on type.
    */
   public Object pending;
   /**
    * Holds the parsed URL, the preferences file name, the worker lock object, the
    * ActionMode.Callback, the push handler SparseArray, a name, or the login type string.
    */
   public Object target;
   /**
    * Holds the request body, the owning activity or Context, the worker MessageCallback, the menu
    * wrapper cache, a MemoryStore, or a HashMap.
    */
   public Object owner;

   /**
    * Type 13 gets a private lock object and a MessageCallback for the lazily started worker
    * thread. Every other type starts as a request builder whose method defaults to GET, with an
    * empty header map of initial capacity 16.
    */
   public AuthCallbackHandler(int type) {
      this.type = type;
      switch (type) {
      case 13:
         this.target = new Object();
         this.owner = new MessageCallback(this);
         return;
      default:
         this.store = "GET";
         this.pending = new HeaderMap(16);
         return;
      }
   }

   /**
    * The second null check inside the class lock stops two threads that both saw null from each
    * building a proxy. Only the first caller's context is used, and later contexts are ignored.
    */
   public static AuthCallbackHandler getInstance(Context context) {
      if (instance == null) {
         synchronized (AuthCallbackHandler.class) {
            if (instance == null) {
               DebugLogger.i("PushMessageProxy", "PushMessageProxy init");
               instance = new AuthCallbackHandler(context);
            }
         }
      }
      return instance;
   }

   public JsonContext getRequest() {
      // target is only filled by setUrl, so the request cannot be built until a URL has been set.
      if (((ValidHttpUrl) this.target) == null) {
         throw new IllegalStateException("url == null");
      }
      return new JsonContext(this);
   }

   /**
    * Returns "" whenever no preferences were loaded (null context at construction) or the stored
    * value is empty by DeviceIdUtil.isEmpty, so callers never receive null.
    */
   public String getStringPref(String key) {
      SharedPreferences preferences = (SharedPreferences) this.store;
      if (preferences != null) {
         String value = preferences.getString(key, "");
         if (!DeviceIdUtil.isEmpty(value)) {
            return value;
         }
      }
      return "";
   }

   public void setUrl(String url) {
      if (url == null) {
         throw new IllegalArgumentException("url == null");
      }
      String httpUrl = url;
      // WebSocket schemes are mapped to their HTTP counterparts
      if (url.regionMatches(true, 0, "ws:", 0, 3)) {
         httpUrl = new StringBuilder("http:").append(url.substring(3)).toString();
      } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
         httpUrl = new StringBuilder("https:").append(url.substring(4)).toString();
      }
      ValidHttpUrl parsed = ValidHttpUrl.parse(httpUrl);
      if (parsed == null) {
         throw new IllegalArgumentException("unexpected url: ".concat(httpUrl));
      }
      this.target = parsed;
   }

   /**
    * A body is allowed when hasRequestBody reports the method needs one, or for OPTIONS, DELETE,
    * PROPFIND, MKCOL and LOCK. So DELETE with a body passes even if hasRequestBody says no body is
    * required. A method that requires a body throws if given null. The method goes into store and
    * the body into owner, replacing the GET default.
    */
   public void setMethodAndBody(String method, AppHelper body) {
      if (method.length() == 0) {
         throw new IllegalArgumentException("method == null || method.length() == 0");
      }
      if (body != null && !MediaFileUtils.hasRequestBody(method) && !"OPTIONS".equals(method) && !"DELETE".equals(method) && !"PROPFIND".equals(method) && !"MKCOL".equals(method) && !"LOCK".equals(method)) {
         throw new IllegalArgumentException(StringBuilderUtils.concat("method ", method, " must not have a request body."));
      }
      if (body == null && MediaFileUtils.hasRequestBody(method)) {
         throw new IllegalArgumentException(StringBuilderUtils.concat("method ", method, " must have a request body."));
      }
      this.store = method;
      this.owner = body;
   }

   /**
    * Copies each entry into the header map in pending. A key already present is overwritten, so
    * for a repeated name the last value wins.
    */
   public void putHeaders(LinkedHashMap headers) {
      for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
         ((HashMap) this.pending).put((String) entry.getKey(), (String) entry.getValue());
      }
   }

   public void commitEdits() {
      System.currentTimeMillis();
      // Writes the editor that removePref created, if any. The commit is synchronous.
      SharedPreferences.Editor editor = (SharedPreferences.Editor) this.pending;
      if (editor != null) {
         editor.commit();
      }
      // Reloads the SharedPreferences under the same file name (target) through the stored Context
      // so that later getStringPref calls see the new state. This is skipped when no preferences
      // were ever loaded.
      if ((SharedPreferences) this.store != null) {
         Context context = (Context) this.owner;
         if (context != null) {
            this.store = context.getSharedPreferences((String) this.target, Context.MODE_PRIVATE);
         }
      }
   }

   /**
    * Empty keys and the key "t" are never removed. The first removal creates an editor from the
    * loaded preferences and keeps it in pending, so several removals share one editor until
    * commitEdits commits them.
    */
   public void removePref(String key) {
      if (!DeviceIdUtil.isEmpty(key) && !key.equals("t")) {
         if ((SharedPreferences.Editor) this.pending == null) {
            SharedPreferences preferences = (SharedPreferences) this.store;
            if (preferences != null) {
               this.pending = preferences.edit();
            }
         }
         SharedPreferences.Editor editor = (SharedPreferences.Editor) this.pending;
         if (editor != null) {
            editor.remove(key);
         }
      }
   }

   /**
    * Finds the wrapper by reference identity with a linear scan, so the same ActionModeCompat
    * always maps to one ActionModeWrapper. A new wrapper is created and cached in the list only on
    * the first sight of a mode.
    */
   public ActionModeWrapper wrapActionMode(ActionModeCompat actionMode) {
      ArrayList wrappers = (ArrayList) this.pending;
      int size = wrappers.size();
      for (int i = 0; i < size; i++) {
         ActionModeWrapper actionModeWrapper = (ActionModeWrapper) wrappers.get(i);
         if (actionModeWrapper != null && actionModeWrapper.actionModeCompat == actionMode) {
            return actionModeWrapper;
         }
      }

      ActionModeWrapper actionModeWrapper = new ActionModeWrapper((Context) this.store, actionMode);
      wrappers.add(actionModeWrapper);
      return actionModeWrapper;
   }

   /**
    * Adapts the compat click to the platform ActionMode.Callback held in target. The item gets a
    * new MenuItemWrapper on each call, while the mode wrapper is reused.
    */
   public boolean dispatchActionItemClicked(ActionModeCompat actionMode, MenuItem item) {
      return ((ActionMode.Callback) this.target).onActionItemClicked(this.wrapActionMode(actionMode), new MenuItemWrapper((Context) this.store, (CompatMenuItem) item));
   }

   public boolean dispatchCreateActionMode(ActionModeCompat actionMode, Menu menu) {
      ActionMode.Callback callback = (ActionMode.Callback) this.target;
      ActionModeWrapper wrapper = this.wrapActionMode(actionMode);
      // Menu wrappers are cached per original menu in the ArrayMapStore, so repeated create calls
      // for one menu pass the callback the same wrapped Menu.
      ArrayMapStore menus = (ArrayMapStore) this.owner;
      Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
      if (wrappedMenu == null) {
         wrappedMenu = new MenuWrapper((Context) this.store, (CompatMenu) menu);
         menus.put(menu, wrappedMenu);
      }
      return callback.onCreateActionMode(wrapper, wrappedMenu);
   }

   /**
    * The thread quits only if no task message (what 1) is still queued. Clearing store and pending
    * makes the next postToWorker start a fresh thread. The lock on target keeps this check from
    * racing a concurrent post.
    */
   public void stopHandlerThread() {
      synchronized (this.target) {
         if (!((Handler) this.pending).hasMessages(1)) {
            ((HandlerThread) this.store).quit();
            this.store = null;
            this.pending = null;
         }
      }
   }

   /**
    * Requires a type 13 instance, whose target is the lock object and whose owner is the
    * MessageCallback. The HandlerThread is named "fonts" with priority 10, and it is created
    * lazily under the lock.
    */
   public void postToWorker(Runnable runnable) {
      synchronized (this.target) {
         if ((HandlerThread) this.store == null) {
            this.store = new HandlerThread("fonts", 10);
            ((HandlerThread) this.store).start();
            this.pending = new Handler(((HandlerThread) this.store).getLooper(), (MessageCallback) this.owner);
         }

         ((Handler) this.pending).removeMessages(0);
         Handler handler = (Handler) this.pending;
         handler.sendMessage(handler.obtainMessage(1, runnable));
      }
   }

   /**
    * Posts a DialogConfirmListener that shares result, lock, running and condition with this
    * method, then waits on the condition until running reads false and returns result. For
    * example, timeoutMillis 500 becomes 500,000,000 ns for awaitNanos. When awaitNanos reports
    * zero or less remaining before running clears, the method throws
    * InterruptedException("timeout").
    */
   public Object callWithTimeout(ResultTask task, int timeoutMillis) throws InterruptedException {
      ReentrantLock lock = new ReentrantLock();
      Condition condition = lock.newCondition();
      AtomicReference result = new AtomicReference<>();
      AtomicBoolean running = new AtomicBoolean(true);
      this.postToWorker(new DialogConfirmListener(result, task, lock, running, condition));
      lock.lock();
      try {
         // Checked under the lock before the first wait, so a task that already finished between
         // posting and locking is returned at once instead of waiting out the timeout.
         if (!running.get()) {
            return result.get();
         }
         long remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
         do {
            try {
               remainingNanos = condition.awaitNanos(remainingNanos);
            } catch (InterruptedException ignored) {
            }
            if (!running.get()) {
               return result.get();
            }
         } while (remainingNanos > 0L);
         throw new InterruptedException("timeout");
      } finally {
         lock.unlock();
      }
   }

   /**
    * Empty or null keywords do nothing. The keyword is URL-encoded as GBK for the search call, but
    * the raw text goes to the analytics event. If GBK is unsupported, null is sent as the keyword.
    * owner must be an InviteAnsQuesActivity.
    */
   public void searchUser(int page, String keyword) {
      if (TextUtils.isEmpty(keyword)) {
         return;
      }
      String encodedKeyword;
      try {
         encodedKeyword = URLEncoder.encode(keyword, "gbk");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         encodedKeyword = null;
      }
      HashMap eventParams = new HashMap();
      eventParams.put("key", keyword);
      MobclickAgent.onEvent((InviteAnsQuesActivity) this.owner, "33iq_search", eventParams);
      net.ellazo.ApiClient.search("user", encodedKeyword, "" + page, new InviteSearchCallback(this, page), new DismissAction(4));
   }

   /**
    * Each reply role was built by the five-argument constructor, so pending is the access token,
    * store the third-party uid, target the login type and owner the activity. The uid that the
    * server returns goes to AppConstants.stateFlag, while the uid preference keeps the third-party
    * uid.
    */
   @Override
   public void result(String response) {
      switch (this.type) {
      // Account manager reply. The progress view is hidden before parsing, so it goes away
      // whatever the status is.
      case 2: {
         String accessToken = (String) this.pending;
         String uid = (String) this.store;
         String loginType = (String) this.target;
         AccountManagerActivity activity = (AccountManagerActivity) this.owner;
         activity.progressView.setVisibility(View.GONE);
         JSONObject object = JSON.parseObject(response);
         String status = object.getString("status");
         switch (status) {
         // Clears the saved user name and password and records the login type, uid and token. Here
         // any login type other than the one tested gets loadCount 7, whereas the other roles
         // leave loadCount unchanged for unknown types. The profile page of the server uid is then
         // requested.
         case "success": {
            AppConstants.stateFlag = object.getString("uid");
            HttpUtils2.putStringPref("currentUserName", "");
            HttpUtils2.putStringPref("pwd", "");
            HttpUtils2.putStringPref("type", loginType);
            HttpUtils2.putStringPref("uid", uid);
            HttpUtils2.putStringPref("access_token", accessToken);
            if ("sina".equals(loginType)) {
               AppConstants.loadCount = 8;
            } else {
               AppConstants.loadCount = 7;
            }

            AppConstants.adsEnabled = true;
            PageFactory.cache = null;
            String userId = AppConstants.stateFlag;
            String template = AppConstants.profileUrlTemplate;
            NetworkHelper.sendGet(activity, "https://www.site.example/showprofile/id-{id}.html?p=1".replace("{id}", userId), new AccountManagerCallback(activity, 2), new AccountManagerCallback(activity, 3));
            break;
         }
         // Tears down the HTTP client, session id and mention target, and clears the stored
         // credentials. The third-party SDK logout runs only when a login type was saved.
         case "noAuthor": {
            ToastUtil.showMessage(activity.getString(R.string.account_set_nopwd_point_noauthor));
            NetworkHelper.httpUtils = null;
            SessionHttpClient.reset();
            SessionHelper.setSessionId("null");
            AtSomebodyTarget.target = null;
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("exitAccount", true);
            PageFactory.cache = null;
            HttpUtils2.putStringPref("pwd", "");
            HttpUtils2.putStringPref("currentUserName", "");
            HttpUtils2.putStringPref("uid", "");
            if (!TextUtils.isEmpty(HttpUtils2.getStringPref("type", ""))) {
               HttpUtils2.putStringPref("type", "");
               String appId = AppConstants.qqAppId;
               Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext()).logout(activity.getApplicationContext());
            }

            // All activities are finished first and only then is the login screen started with
            // exitAccount set, so the back stack holds just that screen.
            BaseActivity.finishAllActivities(false);
            activity.startActivity(intent);
            break;
         }
         // The third-party account is not linked, so the registration screen receives the type,
         // uid and token with appConnectNet set to true.
         case "noBound": {
            Intent intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("type", loginType);
            intent.putExtra("uid", uid);
            intent.putExtra("access_token", accessToken);
            intent.putExtra("appConnectNet", true);
            activity.startActivity(intent);
            break;
         }
         default:
            break;
         }
         return;
      }
      // Ignores the response and shows a two-button dialog on the group introduction screen.
      case 3:
         DialogHelper.showTwoButtonDialog((GroupIntroduceActivity) this.owner, new AccountActivity(0, this), new SimpleCallback(29));
         return;
      // Login screen reply. A parse failure shows the login-failure toast, and a failure to read
      // status returns silently with the loading view already hidden.
      case 4: {
         String accessToken = (String) this.pending;
         String uid = (String) this.store;
         String loginType = (String) this.target;
         LoginActivity activity = (LoginActivity) this.owner;
         activity.loadingView.setVisibility(View.GONE);

         JSONObject object;
         try {
            object = JSON.parseObject(response);
         } catch (Exception e) {
            ToastUtil.showMessage(activity.getString(R.string.login_login_fail));
            return;
         }

         String status;
         try {
            status = object.getString("status");
         } catch (Exception e) {
            return;
         }

         if (!status.equals("success")) {
            if (status.equals("noBound")) {
               Intent intent = new Intent(activity, RegisterActivity.class);
               intent.putExtra("type", loginType);
               intent.putExtra("uid", uid);
               intent.putExtra("access_token", accessToken);
               intent.putExtra("appConnectNet", true);
               activity.startActivity(intent);
            }
         } else {
            if ("sina".equals(loginType)) {
               AppConstants.loadCount = 8;
            } else if ("qq".equals(loginType)) {
               AppConstants.loadCount = 7;
            }

            HttpUtils2.putStringPref("uid", uid);
            HttpUtils2.putStringPref("access_token", accessToken);
            AppConstants.stateFlag = object.getString("uid");
            AppConstants.pendingSync = false;
            // The profile page is fetched only when redirectToReturnActivity reports that no
            // redirect happened.
            if (!activity.redirectToReturnActivity()) {
               String template = AppConstants.profileUrlTemplate;
               NetworkHelper.sendGet(activity, "https://www.site.example/showprofile/id-{id}.html?p=1".replace("{id}", AppConstants.stateFlag), new LoginResultCallback(this, 0), new LoginResultCallback(this, 1));
            }
         }
         return;
      }
      // Register screen reply. Unlike the login role, noBound also sets the noBound extra and
      // stores two boolean flags before reopening registration.
      case 5: {
         String accessToken = (String) this.pending;
         String uid = (String) this.store;
         String loginType = (String) this.target;
         RegisterActivity activity = (RegisterActivity) this.owner;
         activity.progressView.setVisibility(View.GONE);
         JSONObject object = JSON.parseObject(response);
         String status = object.getString("status");

         if (!status.equals("success")) {
            if (status.equals("noBound")) {
               Intent intent = new Intent(activity, RegisterActivity.class);
               intent.putExtra("type", loginType);
               intent.putExtra("uid", uid);
               intent.putExtra("access_token", accessToken);
               intent.putExtra("appConnectNet", true);
               intent.putExtra("noBound", true);
               HttpUtils2.putBooleanPref("appConnectNetTag", true);
               HttpUtils2.putBooleanPref("noBoundTag", true);
               activity.startActivity(intent);
            }
         } else {
            if ("sina".equals(loginType)) {
               AppConstants.loadCount = 8;
            } else if ("qq".equals(loginType)) {
               AppConstants.loadCount = 7;
            }

            AppConstants.pendingSync = false;
            AppConstants.stateFlag = object.getString("uid");
            HttpUtils2.putStringPref("uid", uid);
            HttpUtils2.putStringPref("access_token", accessToken);
            // When the activity redirects to a previous screen, its pending timeout task is
            // cancelled and the register button is re-enabled. Otherwise MainActivity replaces
            // this screen.
            if (activity.redirectToPrevious()) {
               activity.handler.removeCallbacks(activity.timeoutTask);
               activity.registerBtn.setEnabled(true);
            } else {
               activity.startActivity(new Intent(activity, MainActivity.class));
               activity.finish();
            }
         }
         return;
      }
      // Phone registration reply, with the same flow as type 5 but using this activity's redirect,
      // timeout and submit button.
      case 6: {
         String accessToken = (String) this.pending;
         String uid = (String) this.store;
         String loginType = (String) this.target;
         RegisterPhoneActivity activity = (RegisterPhoneActivity) this.owner;
         activity.progressView.setVisibility(View.GONE);
         JSONObject object = JSON.parseObject(response);
         String status = object.getString("status");

         if (!status.equals("success")) {
            if (status.equals("noBound")) {
               Intent intent = new Intent(activity, RegisterActivity.class);
               intent.putExtra("type", loginType);
               intent.putExtra("uid", uid);
               intent.putExtra("access_token", accessToken);
               intent.putExtra("appConnectNet", true);
               intent.putExtra("noBound", true);
               HttpUtils2.putBooleanPref("appConnectNetTag", true);
               HttpUtils2.putBooleanPref("noBoundTag", true);
               activity.startActivity(intent);
            }
         } else {
            if ("sina".equals(loginType)) {
               AppConstants.loadCount = 8;
            } else if ("qq".equals(loginType)) {
               AppConstants.loadCount = 7;
            }

            AppConstants.pendingSync = false;
            AppConstants.stateFlag = object.getString("uid");
            HttpUtils2.putStringPref("uid", uid);
            HttpUtils2.putStringPref("access_token", accessToken);
            if (activity.redirectToReturnTarget()) {
               activity.handler.removeCallbacks(activity.timeoutTask);
               activity.submitButton.setEnabled(true);
            } else {
               activity.startActivity(new Intent(activity, MainActivity.class));
               activity.finish();
            }
         }
         return;
      }
      // Splash screen reply. A parse failure opens login without finishing the splash screen, and
      // statuses other than the four handled ones do nothing.
      default: {
         String accessToken = (String) this.pending;
         String uid = (String) this.store;
         String loginType = (String) this.target;
         SplashActivity activity = (SplashActivity) this.owner;
         JSONObject object;
         String status;
         try {
            object = JSON.parseObject(response);
            status = object.getString("status");
         } catch (Exception e) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
         }

         switch (status) {
         case "success": {
            if ("sina".equals(loginType)) {
               AppConstants.loadCount = 8;
            } else if ("qq".equals(loginType)) {
               AppConstants.loadCount = 7;
            }

            HttpUtils2.putStringPref("uid", uid);
            HttpUtils2.putStringPref("access_token", accessToken);
            String userId = object.getString("uid");
            AppConstants.stateFlag = object.getString("uid");
            // A session id that is non-empty and not the literal "null" is written back through
            // setSessionId.
            String sessionId = SessionHelper.getSessionId();
            if (!TextUtils.isEmpty(sessionId) && !"null".equals(sessionId)) {
               SessionHelper.setSessionId(sessionId);
            }

            int startIndex = SplashActivity.startIndex;
            String template = AppConstants.profileUrlTemplate;
            NetworkHelper.sendGet(activity, "https://www.site.example/showprofile/id-{id}.html?p=1".replace("{id}", userId), new SplashUserCallback(activity, 0), new SplashUserCallback(activity, 1));
            break;
         }
         // The statuses "author" and "noAuthor" are handled the same way: the login screen opens
         // and the splash screen finishes.
         case "author":
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            break;
         case "noAuthor":
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            break;
         case "noBound": {
            Intent intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("type", loginType);
            intent.putExtra("uid", uid);
            intent.putExtra("access_token", accessToken);
            intent.putExtra("appConnectNet", true);
            activity.startActivity(intent);
            activity.finish();
            break;
         }
         default:
            break;
         }
         return;
      }
      }
   }

   /**
    * Leaves all four fields null; only the type code is recorded, and the flag is ignored.
    */
   public AuthCallbackHandler(int type, boolean flag) {
      this.type = type;
   }

   // Push message proxy: maps each message kind flag to its handler
   public AuthCallbackHandler(Context context) {
      // The handler map is assigned to target before the null check, so a null context throws with
      // the proxy only partly built.
      this.type = 0;
      SparseArray handlers = new SparseArray<>();
      this.target = handlers;
      if (context == null) {
         throw new IllegalArgumentException("Context must not be null.");
      }
      Context applicationContext = context.getApplicationContext();
      this.store = new HashMap<>();
      NotifyCallback callback = new NotifyCallback(this);
      // Only when the application's package name equals this fixed name, ignoring case, is a
      // USER_PRESENT receiver registered and its holder kept in pending. owner gets a MemoryStore
      // only if notification sorting is supported.
      if ("com.meizu.cloud".equalsIgnoreCase(applicationContext.getPackageName())) {
         ImageLoadCallback dispatchHolder = new ImageLoadCallback(17, false);
         Context receiverContext = applicationContext.getApplicationContext();
         dispatchHolder.first = receiverContext;
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.intent.action.USER_PRESENT");
         if ((EventReceiver) dispatchHolder.holder == null) {
            dispatchHolder.holder = new EventReceiver(1, dispatchHolder);
         }

         receiverContext.registerReceiver((EventReceiver) dispatchHolder.holder, filter);
         this.pending = dispatchHolder;
         if (MinSdkChecker.isSupportNotificationSort()) {
            MemoryStore memoryStore = new MemoryStore();
            memoryStore.source = applicationContext;
            this.owner = memoryStore;
         }
      }

      // Keys are the twenty powers of two from 2 to 1048576, each mapped to one handler, and all
      // handlers share the same NotifyCallback. The three ChannelHandlers also get their context
      // field set after construction.
      handlers.put(4, new MessageHandler(applicationContext, callback, 10));
      handlers.put(2, new NotifyHandler(applicationContext, callback, 2));
      handlers.put(8, new MessageHandler(applicationContext, callback, 12));
      ChannelHandler firstChannel = new ChannelHandler(applicationContext, callback, 0);
      firstChannel.context = applicationContext;
      handlers.put(64, firstChannel);
      handlers.put(16, new MessageHandler(applicationContext, callback, 11));
      handlers.put(32, new MessageHandler(applicationContext, callback, 13));
      ChannelHandler secondChannel = new ChannelHandler(applicationContext, callback, 2);
      secondChannel.context = applicationContext;
      handlers.put(128, secondChannel);
      handlers.put(256, new MessageHandler(applicationContext, callback, 4));
      handlers.put(512, new MessageHandler(applicationContext, callback, 6));
      handlers.put(1024, new MessageHandler(applicationContext, callback, 9));
      handlers.put(4096, new MessageHandler(applicationContext, callback, 7));
      handlers.put(2048, new MessageHandler(applicationContext, callback, 8));
      handlers.put(8192, new NotifyHandler(applicationContext, callback, 1));
      handlers.put(16384, new MessageHandler(applicationContext, callback, 5));
      handlers.put(32768, new MessageHandler(applicationContext, callback, 2));
      handlers.put(65536, new MessageHandler(applicationContext, callback, 0));
      handlers.put(131072, new MessageHandler(applicationContext, callback, 1));
      handlers.put(262144, new MessageHandler(applicationContext, callback, 3));
      handlers.put(524288, new NotifyHandler(applicationContext, callback, 0));
      ChannelHandler thirdChannel = new ChannelHandler(applicationContext, callback, 1);
      thirdChannel.context = applicationContext;
      handlers.put(1048576, thirdChannel);
   }

   /**
    * Type 11: three empty HashMaps in store, pending and owner, with the name in target.
    */
   public AuthCallbackHandler(String name) {
      this.type = 11;
      this.store = new HashMap<>();
      this.pending = new HashMap<>();
      this.owner = new HashMap<>();
      this.target = name;
   }

   public AuthCallbackHandler(BaseActivity activity, String loginType, String uid, String accessToken, int type) {
      this.type = type;
      this.owner = activity;
      this.target = loginType;
      this.store = uid;
      this.pending = accessToken;
   }

   /**
    * Type 9 preferences wrapper. With a null context, store stays null, so getStringPref returns
    * "" and removePref does nothing. The name is kept in target so that commitEdits can reopen the
    * same file.
    */
   public AuthCallbackHandler(Context context, String name) {
      this.type = 9;
      this.store = null;
      this.pending = null;
      this.target = name;
      this.owner = context;
      if (context != null) {
         this.store = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      }
   }

   /**
    * Type 8 adapter: the Context in store is used to build the wrappers, the wrapper list starts
    * empty, and the menu cache starts empty.
    */
   public AuthCallbackHandler(Context context, ActionMode.Callback callback) {
      this.type = 8;
      this.store = context;
      this.target = callback;
      this.pending = new ArrayList<>();
      this.owner = new ArrayMapStore();
   }
}

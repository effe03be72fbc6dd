/*
 * Builds the requests for several related server calls, with the int mode given at construction
 * steering every override. Each override checks mode and either supplies its own values or defers
 * to the SessionHelper implementation. getApiMethod and getVersion name the remote method,
 * buildRequest and buildPayload fill the two parameter maps, buildBody adds fields to the JSON
 * body, buildHeaders picks the HTTP headers and sendRequest picks the transport. Modes 3 and 4
 * upload log data instead of calling an API method, mode 1 attaches a device and session report,
 * and mode 2 marks the body as coming from a local H5 page.
 */
package pay.config;

import android.content.Context;
import android.util.Base64;

import app.ui.ImageLoadCallback;

import app.client.net.TaggedHolder;

import app.util2.EventRecorder;

import app.resolve.AppUtils;

import app.defaults.DefaultSettings;

import app.defaults.DownloadTask;

import app.net2.HttpUtils2;

import app.callbacks.ResultHandler;

import app.state.ActivityState;

import random.SecureRandomHolder;

import app.common.util.CacheUtils;

import app.common.util.SessionHelper;

import app.common.util.AtSomebodyTarget;

import toast.ToastUtil;

import app.net2.RequestSender;

import app.env.Env;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.process.ProcessRecord;

import app.registry.ProcessRegistry;

public final class PayRequest extends SessionHelper {
   // Selects which request variant this instance builds.
   public final int mode;

   /**
    * Any int is accepted; a mode with no case of its own falls to the base-class behaviour, except
    * in getApiMethod, where it gets the preheat method.
    */
   public PayRequest(int i) {
     this.mode = i;
   }

   @Override
   public final JSONObject getApiMethod() throws JSONException {
      switch(this.mode) {
         case 0:
            return SessionHelper.createRequestJson("cashier", "main");
         default:
            return SessionHelper.createRequestJson("cashier", "sdkPreheat");
         case 2:
            return SessionHelper.createRequestJson("cashier", "main");
         case 1:
            return SessionHelper.createRequestJson("sdkConfig", "obtain");
         case 3:
         case 4:
            return null;
         case 5:
            return SessionHelper.createRequestJson("cashier", "main");
      }
   }

   @Override
   public String getVersion() {
      // Only the config call (mode 1) pins its own version string; all other modes keep whatever
      // the base class reports.
      return this.mode != 1 ? super.getVersion() : "5.0.0";
   }

   @Override
   public String buildRequest(ActivityState qb) throws JSONException {
      switch(this.mode) {
         default:
            return super.buildRequest(qb);
         case 2:
            return this.buildPayload(qb, new HashMap(), new HashMap());
         case 3:
            // The first map carries the log API name and version and the second the log format
            // version, matching the two map parameters of buildPayload.
            HashMap hashmap1 = new HashMap();
            hashmap1.put("api_name", "/sdk/log");
            hashmap1.put("api_version", "1.0.0");
            HashMap hashmap2 = new HashMap();
            hashmap2.put("log_v", "1.0");
            return this.buildPayload(qb, hashmap1, hashmap2);
      }
   }

   @Override
   public String buildBody(ActivityState qb, String s, JSONObject jsonobject) {
      switch(this.mode) {
         case 2:
            String s2 = super.buildBody(qb, s, jsonobject);
            try {
               // The local config version is read from the shared DefaultSettings.DEFAULT task and
               // is also recorded as an event, so the logged value matches the one sent.
               DownloadTask downloadtask = DefaultSettings.DEFAULT;
               ToastUtil.log("LocalWebPayManager", "getLocalConfigVersion=" + downloadtask.localConfigVersion);
               String s3 = downloadtask.localConfigVersion;
               EventRecorder.recordKeyValue(qb, "biz", "localConfigVersion", s3);
               JSONObject jsonobject1 = new JSONObject(s2);
               jsonobject1.put("h5_local", "true");
               jsonobject1.put("h5_local_version", s3);
               jsonobject1.put("route_pay_from", "h5");
               jsonobject1.put("init_from", "SDKLite");
               jsonobject1.put("cc", "y");
               return jsonobject1.toString();
            } catch (Throwable e) {
               EventRecorder.recordError(qb, "biz", "buildBody", e);
               ToastUtil.logError(e);
               return s2;
            }
         // The log payloads go out exactly as given, with no base-class wrapping.
         case 3:
         case 4:
            break;
         case 6:
            String s4 = super.buildBody(qb, s, jsonobject);

            try {
               JSONObject jsonobject2 = new JSONObject(s4);
               jsonobject2.put("trdfrom", "0");
               // The calling app is identified by its package name twice: once at top level and
               // once inside a nested env object.
               jsonobject2.put("sourceBundleId", qb.context.getPackageName());
               JSONObject jsonobject3 = new JSONObject();
               jsonobject3.put("invokeFromAppName", qb.context.getPackageName());
               jsonobject2.put("env", jsonobject3);
               return jsonobject2.toString();
            } catch (Throwable e) {
               EventRecorder.recordError(qb, "biz", "buildBody", e);
               ToastUtil.logError(e);
               return s4;
            }
         default:
            return super.buildBody(qb, s, jsonobject);
      }

      return s;
   }

   @Override
   public String buildPayload(ActivityState qb, HashMap hashmap, HashMap hashmap1) throws JSONException {
      switch(this.mode) {
         case 1:
            HashMap hashmap2 = new HashMap();

            try {
               TaggedHolder tagged = HttpUtils2.buildReport();
               JSONObject jsonobject1 = new JSONObject();
               Context ctx;
               if (qb != null) {
                  ctx = qb.context;
               } else {
                  ctx = null;
               }

               // The context falls back to the application context from the Env singleton when qb
               // is null or carries no context, so the report can be built without an activity.
               if (ctx == null) {
                  Env env = Env.getInstance();
                  ctx = env.context.getApplicationContext();
               }

               String user_cache = CacheUtils.getFingerprint(ctx, qb);
               String user_info = AppUtils.getDailyCachedValue(ctx, qb);
               String as_base64 = "";
               // When no report bytes are available, ap_q stays empty instead of the field being
               // left out.
               if (tagged != null) {
                  byte[] b = (byte[])tagged.value;
                  SecureRandom secureRandomInstance = SecureRandomHolder.get();
                  as_base64 = Base64.encodeToString(b, 3);
               }

               jsonobject1.put("ap_q", as_base64);
               jsonobject1.put("ap_link_token", qb != null ? qb.linkToken : "");

               int uid;
               // A failed uid lookup is logged and replaced by the fixed value -200, so u_pd is
               // always present.
               try {
                  uid = android.os.Process.myUid();
               } catch (Throwable e) {
                  ToastUtil.logError(e);
                  uid = -200;
               }

               jsonobject1.put("u_pd", String.valueOf(uid));

               String walletPackage = "com.eg.android.AlipayGphone";

               // The default package name is replaced by the first ProcessRegistry record when one
               // exists. An empty registry or any other failure is swallowed and the default is
               // kept.
               try {
                  walletPackage = ((ProcessRecord)ProcessRegistry.records.get(0)).packageName;
               } catch (Throwable ignored) {
               }

               jsonobject1.put("u_lk", String.valueOf(CacheUtils.getPackageUid(walletPackage)));
               String sessionId;
               if (qb != null) {
                 sessionId = qb.sessionId;
               } else {
                 sessionId = "_";
               }

               jsonobject1.put("u_pi", String.valueOf(sessionId));
               jsonobject1.put("u_fu", user_cache);
               jsonobject1.put("u_oi", user_info);
               // Everything up to here goes into a single JSON string under ap_req. An exception
               // before this put leaves hashmap2 empty, so the request is sent without ap_req
               // rather than failing.
               hashmap2.put("ap_req", jsonobject1.toString());
               StringBuilder builder = new StringBuilder();
               if (tagged != null) {
                 byte[] b = (byte[])tagged.value;
                 SecureRandom secureRandomInstance = SecureRandomHolder.get();
                 as_base64 = Base64.encodeToString(b, 3);
               }

               // The logged value joins the encoded report and the fingerprint with a pipe, so
               // both can be matched against the same request.
               String logValue = builder.append(as_base64).append("|").append(user_cache).toString();
               EventRecorder.recordKeyValue(qb, "biz", "ap_q", logValue);
            } catch (Exception e) {
               EventRecorder.recordError(qb, "biz", "APMEx1", e);
            }

            // The merge runs even after a caught exception, so hashmap1 receives whatever hashmap2
            // holds at that point.
            hashmap1.putAll(hashmap2);
            ToastUtil.log("mspl", "cf " + hashmap1);
            return super.buildPayload(qb, hashmap, hashmap1);
         default:
            return super.buildPayload(qb, hashmap, hashmap1);
      }
   }

   @Override
   public HashMap buildHeaders(boolean flag, String s) {
      switch(this.mode) {
         case 2:
            return androidx.fragment.app.a.p("des-mode", "CBC");
         case 3:
            HashMap hashmap1 = new HashMap();
            hashmap1.put("msp-gzip", String.valueOf(flag));
            hashmap1.put("content-type", "application/octet-stream");
            hashmap1.put("des-mode", "CBC");
            return hashmap1;
         case 4:
            return new HashMap();
         default:
            return super.buildHeaders(flag, s);
      }
   }

   @Override
   public ResultHandler sendRequest(ActivityState qb, Context context, String s) throws IOException, JSONException {
      switch(this.mode) {
         case 3:
            return this.sendLog(null, context, s, "https://mcgw.alipay.com/sdklog.do", true);
         case 4:
            ToastUtil.log("mspl", "mdap post");
            // The UTF-8 body is compressed before sending, which is why the Content-Encoding
            // header below declares Gzip.
            byte[] bytes = AtSomebodyTarget.compress(s.getBytes(Charset.forName("UTF-8")));
            HashMap hashmap = new HashMap();
            hashmap.put("utdId", Env.getInstance().getUtdId());
            hashmap.put("logHeader", "RAW");
            hashmap.put("bizCode", "alipaysdk");
            hashmap.put("productId", "alipaysdk_android");
            hashmap.put("Content-Encoding", "Gzip");
            hashmap.put("productVersion", "15.8.38");
            ImageLoadCallback resendDispatchHolder = new ImageLoadCallback("https://loggw-exsdk.alipay.com/loggw/logUpload.do", hashmap, bytes);
            ResultHandler response = RequestSender.send(context,
              resendDispatchHolder);
            ToastUtil.log("mspl", "mdap got " + response);
            // A missing response is an error for the caller, unlike a decode failure below, which
            // only yields null.
            if (response == null) {
               throw new RuntimeException("Response is null");
            }

            boolean isSuccess = SessionHelper.isSuccess(response);
            String body;
            try {
               byte[] data = (byte[])response.target;
               // Only a successful response is decompressed; an error response body is decoded as
               // UTF-8 exactly as received.
               if (isSuccess) {
                  data = AtSomebodyTarget.decompress(data);
               }

               body = new String(data, Charset.forName("UTF-8"));
            } catch (Exception ex) {
               ToastUtil.logError(ex);
               return null;
            }

            return new ResultHandler("", body, 29, false);
         default:
            return super.sendRequest(qb, context, s);
      }
   }
}

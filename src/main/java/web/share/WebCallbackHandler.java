/*
 * Serves as one callback object for several unrelated flows: each method casts the untyped payload
 * and target fields to the types it needs, so the constructor a caller picks must match the method
 * that will run. Image-check results expect a WebActivity.a payload and a PendingShareImage
 * target, and then load the share page. Verify-code results expect a VerifyCodeFragment target and
 * a code string payload. XML parsing fills a SparseArray target. Log pruning treats the payload as
 * a log directory and the target as a ClientHelper. A mismatched pairing ends in a
 * ClassCastException when the method runs.
 */
package web.share;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.cysania.current.interfaces.OnSuccess;
import com.sina.weibo.sdk.web.WebActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.transport.ClientHelper;
import app.net2.HttpUtils2;
import app.utils.SdkUtils;
import app.callbacks.ResultHandler;
import app.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import constraint.CustomAttributeParser;
import constraint.ScrollSyncHelper;
import constraint.ScrollListener;

import http.HttpException2;
import net.ResultCallback;
import phonebind.VerifyCodeFragment;
import toast.ToastUtil;

public final class WebCallbackHandler implements ResultCallback, OnSuccess {
    /**
     * Depending on the method, this is a log directory File, a WebActivity.a, or the code string
     * that is forwarded on success.
     */
    public Object payload;
    /**
     * Depending on the method, this is an HttpException2, a ClientHelper, a PendingShareImage, a
     * SparseArray of parsed constraint sets, or a VerifyCodeFragment.
     */
    public Object target;

    /**
     * The payload stays null, so hasNoTarget is the only method here that fits a handler built
     * this way.
     */
    public WebCallbackHandler(HttpException2 httpException2) {
        this.payload = null;
        this.target = httpException2;
    }

    // uploads the newest finished log file and deletes the older ones
    public static void pruneOldLogs(WebCallbackHandler webCallbackHandler) throws JSONException {
        // Locks on the handler, so two prune runs on the same handler cannot interleave their
        // uploads and deletions.
        synchronized (webCallbackHandler) {
            File file = (File) webCallbackHandler.payload;
            if (file != null) {
                if (file.exists() && ((File) webCallbackHandler.payload).isDirectory() && ((File) webCallbackHandler.payload).list().length != 0) {
                    ArrayList arrayList = new ArrayList();
                    for (String name : ((File) webCallbackHandler.payload).list()) {
                        arrayList.add(name);
                    }
                    // The sort is lexicographic, so the last name counts as the newest only if the
                    // names sort by age. size is the count of leading names that will be deleted
                    // at the end.
                    Collections.sort(arrayList);
                    String logName = (String) arrayList.get(arrayList.size() - 1);
                    int size = arrayList.size();
                    // today's log is still being written, so take the one before it
                    if (logName.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
                        // A directory holding only today's file uploads and deletes nothing.
                        if (arrayList.size() < 2) {
                            return;
                        }
                        logName = (String) arrayList.get(arrayList.size() - 2);
                        size--;
                    }
                    String readFile = HttpUtils2.readFile(((File) webCallbackHandler.payload).getAbsolutePath(), logName);
                    boolean uploaded = false;
                    String report = "";
                    // If building the JSON throws, report stays empty, which skips the upload and
                    // counts as a failed upload.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "id");
                        json.put("error", readFile);
                        report = json.toString();
                    } catch (Exception e) {
                    }
                    Object client = webCallbackHandler.target;
                    ((ClientHelper) client).getClass();
                    // The getClass calls throw if target is null or the static client is null. The
                    // cast on target throws if it is not a ClientHelper, although the client
                    // actually used is the static ClientHelper.dataReportClient.
                    ResultHandler resultHandler = ClientHelper.dataReportClient;
                    resultHandler.getClass();
                    if (!SdkUtils.isBlank(report)) {
                        BugTrackMessageService bugTrackMessageService = (BugTrackMessageService) resultHandler.extra;
                        if (bugTrackMessageService != null) {
                            String response = null;
                            try {
                                // The report is encoded with SdkUtils.gzipBase64 before it is
                                // sent. Any throwable while sending leaves response null, which
                                // counts as not uploaded.
                                response = bugTrackMessageService.logCollect(SdkUtils.gzipBase64(report));
                            } catch (Throwable e) {
                            }
                            if (!SdkUtils.isBlank(response)) {
                                // A response that is not JSON, or that lacks the "success" key,
                                // throws JSONException out of the method. A non-boolean value
                                // fails the Boolean cast.
                                uploaded = (Boolean) new JSONObject(response).get("success");
                            }
                        }
                    }
                    // Shrinking the delete count keeps the picked file on disk when its upload did
                    // not succeed.
                    if (!uploaded) {
                        size--;
                    }
                    int i = 0;
                    // Deletes names in sorted order from the front, so only the first size entries
                    // go.
                    while (i < size) {
                        String name = (String) arrayList.get(i);
                        new File((File) webCallbackHandler.payload, name).delete();
                        i++;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        WebActivity.a webCallback = (WebActivity.a) this.payload;
        String message = th.getMessage();
        webCallback.this$0.g.b(message);
    }

    @Override
    public void onResult(Object result) {
        // payload must be a WebActivity.a and target an PendingShareImage.
        WebActivity.a webCallback = (WebActivity.a) this.payload;
        String response = (String) result;
        AppHelper.logDebug("WbShareTag", "handle image result :" + response);
        // An empty or null response sends a fixed error text to g.b, and nothing is stored.
        if (TextUtils.isEmpty(response)) {
            webCallback.this$0.g.b("处理图片，服务端返回null!");
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            int optInt = json.optInt("code");
            String data = json.optString("data");
            // The response needs code 1 and a non-empty data string. Otherwise an error text goes
            // to g.b and the target is left unchanged.
            if (optInt != 1 || TextUtils.isEmpty(data)) {
                webCallback.this$0.g.b("图片内容不合适，禁止上传！");
                return;
            }
            Object listener = this.target;
            ((PendingShareImage) listener).imageData = data;
            // The URL comes from this$0.f. It is loaded into this$0.d only when it starts with one
            // of the two fixed prefixes. An empty URL or any other URL ends the call without
            // loading anything, although the data is already stored.
            String url = webCallback.this$0.f.getUrl();
            if (!TextUtils.isEmpty(url)) {
                webCallback.this$0.getClass();
                if (!TextUtils.isEmpty(url) && (url.startsWith("https://service.weibo.com/share/mobilesdk.php") || url.startsWith("https://open.weibo.cn/oauth2/authorize?"))) {
                    webCallback.this$0.d.loadUrl(url);
                    return;
                }
                return;
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            webCallback.this$0.g.b("解析服务端返回的字符串时发生异常！");
            return;
        }
    }

    /**
     * Casts before comparing, so a non-null target of another type throws instead of returning
     * false.
     */
    public boolean hasNoTarget() {
        return ((HttpException2) this.target) == null;
    }

    /**
     * Builds one constraint set from the element at the parser's position, keyed by the element's
     * first "id" attribute. If the element has no id attribute, nothing is parsed or stored.
     */
    public void parseConstraintXml(Context context, XmlResourceParser xmlResourceParser) {
        ScrollListener scrollListener = new ScrollListener();
        int id = -1;
        for (int index = 0; index < xmlResourceParser.getAttributeCount(); index++) {
            if ("id".equals(xmlResourceParser.getAttributeName(index))) {
                String attributeValue = xmlResourceParser.getAttributeValue(index);
                if (attributeValue.contains("/")) {
                    // 47 is '/'. For "@id/foo", the name looked up is "foo". getIdentifier returns
                    // 0 for an unknown name, so the numeric fallback below only runs for values
                    // without '/'.
                    id = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
                }
                if (id == -1) {
                    // The fallback parses everything after the first character as an int, so "#12"
                    // gives 12, and non-digits throw NumberFormatException. A one-character value
                    // only logs an error and leaves id at -1.
                    if (attributeValue.length() > 1) {
                        id = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    ScrollSyncHelper current = null;
                    // Uses the XmlPullParser event codes: 0 is start of document, 2 is a start
                    // tag, 3 is an end tag, and 1, the end of the document, stops the walk. The
                    // walk also stops early at the end tag of ConstraintSet.
                    for (int eventType = xmlResourceParser.getEventType(); eventType != 1; eventType = xmlResourceParser.next()) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    String name = xmlResourceParser.getName();
                                    // Only Constraint end tags store the entry under its viewId
                                    // and reset current for the next element.
                                    if ("ConstraintSet".equals(name)) {
                                        break;
                                    } else if (name.equalsIgnoreCase("Constraint")) {
                                        scrollListener.constraints.put(current.viewId, current);
                                        current = null;
                                    }
                                }
                            } else {
                                switch (xmlResourceParser.getName()) {
                                    case "Guideline":
                                        // Guideline and Barrier start a new entry the way
                                        // Constraint does, then mark it as a guideline or set
                                        // helperType to 1.
                                        current = ScrollListener.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                        current.layout.isGuideline = true;
                                        break;
                                    case "Barrier":
                                        current = ScrollListener.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                        current.layout.helperType = 1;
                                        break;
                                    case "Motion":
                                        // Child tags fill one part of the current entry. Outside
                                        // any open entry they throw a RuntimeException that
                                        // carries the parser's line number.
                                        if (current == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                        }
                                        current.motion.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    case "PropertySet":
                                        if (current == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                        }
                                        current.propertySet.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    case "Transform":
                                        if (current == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                        }
                                        current.transform.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    case "CustomAttribute":
                                        if (current == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                        }
                                        // Custom attributes are parsed straight into the current
                                        // entry's customAttributes collection.
                                        CustomAttributeParser.parse(context, xmlResourceParser, current.customAttributes);
                                        break;
                                    case "Layout":
                                        if (current == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                        }
                                        current.layout.fillFromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    case "Constraint":
                                        current = ScrollListener.createConstraint(context, Xml.asAttributeSet(xmlResourceParser));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            xmlResourceParser.getName();
                        }
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                ((SparseArray) this.target).put(id, scrollListener);
                return;
            }
        }
    }

    @Override
    public void result(com.alibaba.fastjson.JSONObject json, String str) {
        // Expects a VerifyCodeFragment target and a code string payload.
        VerifyCodeFragment verifyCodeFragment = (VerifyCodeFragment) this.target;
        String status = json.getString("status");
        if ("success".equals(status)) {
            ToastUtil.show("验证成功");
            // On "success", shows a toast and forwards "old_code_right" along with the payload
            // code. Any other status, including a missing one, goes to handleError together with
            // the full JSON.
            verifyCodeFragment.sendAction(new String[]{"old_code_right", (String) this.payload});
            return;
        }
        VerifyCodeFragment.handleError(verifyCodeFragment, status, json);
    }

    /**
     * Sets both fields. The image-result, XML-parsing and verify-code callbacks rely on this
     * pairing.
     */
    public WebCallbackHandler(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    /**
     * The target stays null, so any method that casts and uses the target cannot run on a handler
     * built this way.
     */
    public WebCallbackHandler(Object payload) {
        this.payload = payload;
        this.target = null;
    }

    /**
     * Leaves both fields null until a caller assigns them directly.
     */
    public WebCallbackHandler() {
    }

}

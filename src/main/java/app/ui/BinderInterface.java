/*
 * Runs one of several unrelated jobs, chosen by kind, over three untyped slots whose real types
 * depend on that kind; for example, target is a NewWriteComment for kind 2 and a DownloadTask for
 * kind 5. Each run() executes exactly one branch. Results return by posting follow-up runnables
 * (CommentUploadTask, DeferredAction, UiDispatchTask, TaskRunnable) to the UI thread or a Handler,
 * or by direct listener calls. The second constructor fixes kind to 8, which falls to the default
 * branch: it calls a ResultCallable and posts the outcome through a Handler. Callers must fill the
 * slots with the types the chosen branch casts to.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.RequestMonitor;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.activities.CommentUploadTask;
import com.cysania.iq.client.activities.DialogClickListener;
import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.UiDispatchTask;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.activities.WrongQuestionCaptchaTask;
import com.cysania.iq.client.ui.TaskRunnable;

import app.net.NetworkHelper;
import app.common.util.SessionHelper;
import app.common.util.AtSomebodyTarget;
import app.common.util.CacheUtils;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.util4.KeyboardUtils;
import app.util4.ActivityController;
import util.AppUtils;
import app.defaults.DownloadTask;
import app.callbacks.ResultHandler;
import app.lifecycle.Switches;
import toast.ToastUtil;
import download.DownloadInfo;
import app.state.ActivityState;
import app.request.ChunkWriter;
import app.request.FinishListener;
import app.request.TaskHandle;
import app.dialog.DialogKeyListener;
import app.stats.NetworkStats;
import app.concurrent.ResultCallable;
import app.concurrent.EventDispatcher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BinderInterface implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 7 have their own cases, and every other value,
     * including the 8 set by the second constructor, runs the default branch.
     */
    public final int kind;
    /**
     * The meaning of target, payload and callbackArg changes per kind. For kind 8, target holds
     * the EventDispatcher; run() never reads it, but it stays reachable through this object, which
     * is handed to TaskRunnable.
     */
    public final Object target;
    public final Object payload;
    public final Object callbackArg;

    public BinderInterface(Object target, Object payload, Object callbackArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callbackArg = callbackArg;
    }

    /**
     * The Handler decides which thread sees the callable's result, because run() posts the result
     * there instead of returning it.
     */
    public BinderInterface(ResultCallable callable, Handler handler, EventDispatcher eventDispatcher) {
        this.kind = 8;
        this.payload = callable;
        this.callbackArg = handler;
        this.target = eventDispatcher;
    }

    @Override
    public final void run() {
        Object callResult;
        switch (this.kind) {
            case 0:
                // Kind 0 passes the controller's list view and the two views held in payload and
                // callbackArg to the static updateScrollIndicators.
                ScrollSyncHelper alertDialogController = (ScrollSyncHelper) this.target;
                ScrollSyncHelper.updateScrollIndicators(alertDialogController.listView, (View) this.payload, (View) this.callbackArg);
                return;
            case 1:
                // Kind 1 hands all three slots unchanged to PayTask.a.
                PayTask.a((PayTask) this.target, (ActivityState) this.payload, (String) this.callbackArg);
                return;
            case 2:
                // Kind 2 uploads the file whose path is in payload, with the session cookie, and
                // reports failures with CommentUploadTask codes: 0 for an empty reply, 1 for a
                // reply that cannot be parsed, 2 for a state other than success.
                NewWriteComment newWriteComment = (NewWriteComment) this.target;
                String path = (String) this.payload;
                File file = new File(path);
                // The server reply comes back synchronously, so every UI update after it is
                // marshalled through runOnUiThread.
                String uploadResult = NetworkHelper.uploadFile(path, file.getName(), SessionHelper.getCookie());
                if (TextUtils.isEmpty(uploadResult)) {
                    newWriteComment.runOnUiThread(new CommentUploadTask(this, 0));
                    return;
                } else if (uploadResult == null) {
                    newWriteComment.runOnUiThread(new CommentUploadTask(this, 3));
                    return;
                } else {
                    JSONObject uploadJson;
                    try {
                        // The two getString calls only probe the parsed object. Any exception from
                        // parsing or from reading it, including when the parsed object is null,
                        // reports code 1.
                        uploadJson = JSON.parseObject(uploadResult);
                        uploadJson.getString("state");
                        uploadJson.getString("url");
                    } catch (Exception e) {
                        newWriteComment.runOnUiThread(new CommentUploadTask(this, 1));
                        return;
                    }
                    // Only the exact state "success" counts as an upload.
                    if ("success".equals(uploadJson.getString("state"))) {
                        String url = uploadJson.getString("url");
                        String baseUrl = AppConstants.BASE_URL;
                        int requestCode = NewWriteComment.zero;
                        // The returned url is appended to a fixed upload prefix and posted as
                        // UiDispatchTask code 10 with zero delay.
                        ToastUtil.postDelayed(new UiDispatchTask(10, this, "//a.quizsite.example/upload/" + url), 0L);
                        return;
                    }
                    newWriteComment.runOnUiThread(new CommentUploadTask(this, 2));
                    return;
                }
            case 3:
                // Kind 3 sends the activity's picPath as a multipart form and passes the returned
                // image_name, together with the payload and callbackArg strings, to
                // submitFeedback.
                final WrongQuestionActivity wrongQuestionActivity = (WrongQuestionActivity) this.target;
                String imagePath = wrongQuestionActivity.picPath;
                String response = "";
                if (imagePath != null) {
                    // The substring starts at the last slash itself, so the slash is kept: for
                    // "/sdcard/a.jpg" fileName is "/a.jpg".
                    String fileName = imagePath.substring(imagePath.lastIndexOf("/"));
                    File imageFile = new File(imagePath);
                    // Only images under 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) are uploaded. A
                    // missing file also takes this branch; opening it then throws, and the catch
                    // sets response to null, which leads to the failure path.
                    if (!imageFile.exists() || imageFile.length() < 5242880) {
                        String uploadUrl = AppConstants.UPLOAD_URL;
                        HttpURLConnection httpURLConnection = null;
                        DataOutputStream dataOutputStream = null;
                        FileInputStream fileInputStream = null;
                        InputStream inputStream = null;
                        try {
                            httpURLConnection = (HttpURLConnection) new URL("https://www.quizsite.example/index/uppic?p=1").openConnection();
                            // Output and input are both enabled because the form goes in the
                            // request body and the reply is read back.
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setUseCaches(false);
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                            httpURLConnection.setRequestProperty("Charset", "GBK");
                            StringBuilder sb = new StringBuilder();
                            sb.append("PHPSESSID=");
                            // The cookie carries the session id shared through
                            // AtSomebodyTarget.sessionId. All headers have to be set before
                            // getOutputStream connects, because HttpURLConnection rejects header
                            // changes after that.
                            sb.append(AtSomebodyTarget.sessionId);
                            String cookie = sb.toString();
                            Log.i("PersonActivity", "new PHPSESSID");
                            httpURLConnection.setRequestProperty("Cookie", cookie);
                            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                            // This thread policy only logs disk and network access on the current
                            // thread, so the file read and upload below still go ahead.
                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
                            dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                            // The body follows multipart/form-data: each part opens with "--" plus
                            // the boundary named in Content-Type, the text field ph_for comes
                            // first, then the image bytes, and the closing boundary ends in an
                            // extra "--".
                            dataOutputStream.writeBytes("--*****\r\n");
                            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"ph_for\"\r\n\r\n");
                            dataOutputStream.writeBytes("feedback\r\n");
                            dataOutputStream.writeBytes("--*****\r\n");
                            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"imagefile\";filename=\"" + fileName + "\"\r\n");
                            dataOutputStream.writeBytes("Content-Type: image/jpg\r\n");
                            dataOutputStream.writeBytes("\r\n");
                            fileInputStream = new FileInputStream(imagePath);
                            // Copies the image in 8 KiB chunks; read returns -1 only at end of
                            // file, so partial reads are written with their actual length.
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = fileInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                dataOutputStream.write(buffer, 0, read);
                            }
                            dataOutputStream.writeBytes("\r\n");
                            dataOutputStream.writeBytes("--*****--\r\n");
                            // Both streams are closed once the body is finished, before the reply
                            // is read; the finally block closes them again quietly whatever
                            // happened.
                            fileInputStream.close();
                            dataOutputStream.close();
                            inputStream = httpURLConnection.getInputStream();
                            StringBuffer stringBuffer = new StringBuffer();
                            while (true) {
                                // Each byte is appended as one char with no charset decoding. trim
                                // drops surrounding whitespace, so a reply of only blanks counts
                                // as empty below.
                                int read2 = inputStream.read();
                                if (read2 == -1) {
                                    break;
                                }
                                stringBuffer.append((char) read2);
                            }
                            response = stringBuffer.toString().trim();
                        } catch (Exception e) {
                            System.out.println("--->失败Fail:" + e);
                            // A null response is treated by TextUtils.isEmpty below exactly like
                            // an empty reply.
                            response = null;
                        } finally {
                            CommonUtil.closeQuietly(fileInputStream);
                            CommonUtil.closeQuietly(dataOutputStream);
                            CommonUtil.closeQuietly(inputStream);
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    } else {
                        // For an oversized image the activity is flagged and response stays empty,
                        // so the code below also posts the generic failure.
                        wrongQuestionActivity.runOnUiThread(new WrongQuestionCaptchaTask(wrongQuestionActivity, 1));
                        wrongQuestionActivity.imageTooLarge = true;
                    }
                }
                // An empty or null response reports failure through DeferredAction case 10 on the UI
                // thread.
                if (TextUtils.isEmpty(response)) {
                    wrongQuestionActivity.runOnUiThread(new DeferredAction(10, this));
                    return;
                } else {
                    String imageName;
                    try {
                        // A reply that is not JSON gets the same failure as an empty one. A JSON
                        // reply without image_name passes null on to submitFeedback.
                        imageName = JSON.parseObject(response).getString("image_name");
                    } catch (Exception e) {
                        wrongQuestionActivity.runOnUiThread(new DeferredAction(10, this));
                        return;
                    }
                    wrongQuestionActivity.submitFeedback((String) this.payload, (String) this.callbackArg, true, imageName);
                    return;
                }
            case 4:
                // Kind 4 shows a security warning dialog on the activity held in payload, with a
                // single button handled by DialogClickListener code 1.
                Activity activity = (Activity) this.payload;
                DialogClickListener dialogClickListener = new DialogClickListener(1, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setNegativeButton("确定", dialogClickListener);
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                AlertDialog dialog = builder.create();
                // Touching outside the dialog does not close it; key presses go to
                // DialogKeyListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogKeyListener());
                try {
                    // show() can throw, for example when the activity window is gone; the error is
                    // logged here instead of escaping run().
                    dialog.show();
                    return;
                } catch (Throwable e) {
                    ToastUtil.log("mspl", "showDialog ");
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    stringWriter.toString();
                    return;
                }
            case 5:
                // Kind 5 downloads the archive at downloadInfo.url into a freshly emptied temp
                // directory and reports to the ResultHandler held in callbackArg.
                DownloadInfo downloadInfo = (DownloadInfo) this.payload;
                File dir = new File(((DownloadTask) this.target).tempDir);
                // The old directory is deleted first so files from an earlier download are
                // removed; mkdir then recreates it empty.
                if (dir.exists()) {
                    KeyboardUtils.deleteDir(((DownloadTask) this.target).tempDir);
                }
                dir.mkdir();
                String downloadUrl = downloadInfo.url;
                String zipPath = com.umeng.analytics.pro.a0_2.n(new StringBuilder(), ((DownloadTask) this.target).tempDir, "/downloading.zip");
                ResultHandler resultHandler = (ResultHandler) this.callbackArg;
                try {
                    HttpURLConnection downloadConnection = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    downloadConnection.connect();
                    // Any status other than 200 is thrown so that the shared catch below logs it
                    // and clears the downloading flag.
                    if (downloadConnection.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + downloadConnection.getResponseCode());
                    }
                    downloadConnection.getContentLength();
                    File zipFile = new File(zipPath);
                    // A stale archive at the same path is removed before the new copy is written.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    InputStream downloadStream = downloadConnection.getInputStream();
                    try {
                        // The nested try blocks close both streams on any error and attach close
                        // failures as suppressed exceptions, the same way try-with-resources does.
                        FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                        try {
                            byte[] chunk = new byte[4096];
                            while (true) {
                                int read3 = downloadStream.read(chunk);
                                if (read3 == -1) {
                                    break;
                                }
                                fileOutputStream.write(chunk, 0, read3);
                            }
                            // onComplete runs after the last chunk is written and before the
                            // output stream is closed.
                            resultHandler.onComplete();
                        } catch (Throwable copyError) {
                            try {
                                fileOutputStream.close();
                            } catch (Throwable closeError) {
                                copyError.addSuppressed(closeError);
                            }
                            throw copyError;
                        }
                        fileOutputStream.close();
                    } catch (Throwable streamError) {
                        if (downloadStream != null) {
                            try {
                                downloadStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                        }
                        throw streamError;
                    }
                    downloadStream.close();
                } catch (Throwable e) {
                    // Every failure, from connecting to copying, is logged and resets downloading
                    // on the DownloadTask reached through the handler's target.
                    ToastUtil.logException(e);
                    ((DownloadTask) resultHandler.target).downloading = false;
                }
                return;
            case 6:
                try {
                    // Kind 6 finalizes a network request: it stamps timings into the
                    // RequestStatistic, delivers the event to the FinishListener in callbackArg,
                    // marks the task finished, and then commits the monitoring records.
                    long currentTimeMillis = System.currentTimeMillis();
                    DefaultFinishEvent defaultFinishEvent = (DefaultFinishEvent) this.payload;
                    RequestStatistic requestStatistic = defaultFinishEvent.d;
                    if (requestStatistic != null) {
                        requestStatistic.rspCbStart = currentTimeMillis;
                        // Example: start 1000, rspEnd 1400, now 1500 and retryCostTime 50 give
                        // lastProcessTime 100 and oneWayTime 550, which is also copied into
                        // defaultFinishEvent.c.
                        requestStatistic.lastProcessTime = currentTimeMillis - requestStatistic.rspEnd;
                        requestStatistic.oneWayTime = (currentTimeMillis - requestStatistic.start) + requestStatistic.retryCostTime;
                        defaultFinishEvent.c.oneWayTime = requestStatistic.oneWayTime;
                    }
                    ((FinishListener) this.callbackArg).onFinish(defaultFinishEvent);
                    if (requestStatistic != null) {
                        long callbackEndTime = System.currentTimeMillis();
                        requestStatistic.rspCbEnd = callbackEndTime;
                        // callbackTime measures how long onFinish took, counted from the timestamp
                        // taken before the call.
                        requestStatistic.callbackTime = callbackEndTime - currentTimeMillis;
                        anet.channel.fulltrace.a.a().commitRequest(requestStatistic.traceId, requestStatistic);
                    }
                    TaskHandle taskHandle = ((ChunkWriter) this.target).taskHandle;
                    if (taskHandle != null) {
                        // The task is marked finished only after the listener has returned.
                        taskHandle.setState(TaskHandle.FINISHED);
                    }
                    if (requestStatistic != null) {
                        ALog.e("anet.Repeater", "[traceId:" + requestStatistic.traceId + "]end, " + requestStatistic.toString(), ((ChunkWriter) this.target).seqNo);
                        List bucketInfo = GlobalAppRuntimeInfo.getBucketInfo();
                        if (bucketInfo != null) {
                            // Bucket info is read as alternating keys and values. Using size - 1
                            // as the bound keeps i + 1 in range: with 5 entries, pairs 0–1 and 2–3
                            // are added and entry 4 is ignored.
                            int size = bucketInfo.size() - 1;
                            for (int i = 0; i < size; i += 2) {
                                requestStatistic.putExtra((String) bucketInfo.get(i), bucketInfo.get(i + 1));
                            }
                        }
                        if (GlobalAppRuntimeInfo.isAppBackground()) {
                            requestStatistic.putExtra("restrictBg", NetworkStatusHelper.getRestrictBackgroundStatus());
                        }
                        anet.channel.fulltrace.b_2 sceneInfo = anet.channel.fulltrace.a.a().getSceneInfo();
                        if (sceneInfo != null) {
                            ALog.i("anet.Repeater", sceneInfo.toString(), ((ChunkWriter) this.target).seqNo);
                            // sinceInitTime and the copied scene fields come from the scene info
                            // object; sinceLastLaunchTime is set only when startType is not 1.
                            requestStatistic.sinceInitTime = requestStatistic.start - sceneInfo.c;
                            int startType = sceneInfo.a;
                            requestStatistic.startType = startType;
                            if (startType != 1) {
                                requestStatistic.sinceLastLaunchTime = sceneInfo.c - sceneInfo.d;
                            }
                            requestStatistic.deviceLevel = sceneInfo.e;
                            requestStatistic.isFromExternal = sceneInfo.b ? 1 : 0;
                            requestStatistic.speedBucket = sceneInfo.f;
                            requestStatistic.abTestBucket = sceneInfo.g;
                        }
                        requestStatistic.serializeTransferTime = requestStatistic.reqServiceTransmissionEnd - requestStatistic.netReqStart;
                        requestStatistic.userInfo = ((ChunkWriter) this.target).requestConfig.request.getExtra("RequestUserInfo");
                        // The statistic itself is always committed here. RequestMonitor records
                        // follow only for a matching host or address, so one request can produce
                        // up to two of them.
                        AppMonitor.getInstance().commitStat(requestStatistic);
                        CopyOnWriteArrayList<String> hosts = Switches.monitoredHosts;
                        boolean found = false;
                        if (hosts != null && !TextUtils.isEmpty(requestStatistic.host)) {
                            Iterator<String> it = hosts.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    // The host match ignores case and stops at the first hit.
                                    if (requestStatistic.host.equalsIgnoreCase(it.next())) {
                                        found = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (found) {
                                RequestMonitor requestMonitor = new RequestMonitor(requestStatistic);
                                AppMonitor.getInstance().commitStat(requestMonitor);
                            }
                        }
                        // Errors during the address check are swallowed so the traffic record and
                        // detection call below still run.
                        try {
                            String ip = requestStatistic.ip;
                            String firstIp = null;
                            org.json.JSONObject extra = requestStatistic.extra;
                            if (extra != null) {
                                firstIp = extra.optString("firstIp");
                            }
                            if (anet.channel.strategy.utils.d_2.b(ip) || anet.channel.strategy.utils.d_2.b(firstIp)) {
                                RequestMonitor requestMonitor2 = new RequestMonitor(requestStatistic);
                                AppMonitor.getInstance().commitStat(requestMonitor2);
                            }
                        } catch (Exception ignored) {
                        }
                        NetworkStats.INSTANCE.record(((ChunkWriter) this.target).requestConfig.url.getUrlString(), defaultFinishEvent.c);
                        anet.channel.detect.n_2.a(requestStatistic);
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 7:
                try {
                    // Kind 7 starts the Intent held in payload from the controller's activity.
                    // When no activity is attached, it logs that and falls back to
                    // bizContext.context.
                    ActivityController activityController = (ActivityController) this.target;
                    Activity currentActivity = activityController.activity;
                    if (currentActivity != null) {
                        currentActivity.startActivity((Intent) this.payload);
                    } else {
                        AppUtils.logEvent(activityController.bizContext, "biz", "ErrActNull2", "");
                        Context context = ((ActivityController) this.target).bizContext.context;
                        // With neither an activity nor a context available, nothing is started and
                        // no error is raised.
                        if (context != null) {
                            context.startActivity((Intent) this.payload);
                        }
                    }
                } catch (Throwable e) {
                    AppUtils.logError(((ActivityController) this.target).bizContext, "biz", "ErrActEx2", e);
                    ActivityController controller = (ActivityController) this.target;
                    CacheUtils.recordEvent(controller.bizContext, controller.activity, "startActivityEx");
                    // notify() requires holding callbackArg's monitor. A thread waiting on that
                    // object wakes and can read result as scheme_failed; only this failure path
                    // notifies.
                    synchronized (this.callbackArg) {
                        try {
                            ((ActivityController) this.target).result = "scheme_failed";
                            this.callbackArg.notify();
                        } catch (Throwable notifyError) {
                            AppUtils.logError(((ActivityController) this.target).bizContext, "biz", "BSAResultEx", notifyError);
                        }
                    }
                }
                return;
            default:
                try {
                    // Any exception from call() becomes a null result, so the Handler still
                    // receives a TaskRunnable with code 11 for every run.
                    callResult = ((ResultCallable) this.payload).call();
                } catch (Exception e) {
                    callResult = null;
                }
                ((Handler) this.callbackArg).post(new TaskRunnable(11, this, callResult));
                return;
        }
    }
}

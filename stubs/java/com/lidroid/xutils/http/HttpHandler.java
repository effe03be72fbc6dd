// Stand-in for xUtils 2 (not served by any registry): HttpHandler, one running HttpUtils request.
// It runs on a worker thread through Apache HttpClient and calls its RequestCallBack on the Android
// main thread. cancel() aborts the request; a cancelled request calls no callback any more.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    /**
     * The interval between progress reports is fixed here, unlike xUtils, which takes it from the
     * callback's rate.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final HttpClient client;
    private final HttpRequestBase request;
    private final String charset;
    private final RequestCallBack<T> callBack;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private volatile State state = State.WAITING;

    /**
     * target null: the response text, decoded with charset, is the result. Otherwise the body is
     * written to the file target and the File is the result.
     */
    public HttpHandler(HttpClient client, HttpRequestBase request, String charset, RequestCallBack<T> callBack,
                       String target, boolean autoResume, boolean autoRename) {
        this.client = client;
        this.request = request;
        this.charset = charset;
        this.callBack = callBack;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
    }

    public State getState() {
        return state;
    }

    /**
     * No callback is called on cancel here, unlike xUtils, whose cancel calls the callback's
     * onCancelled.
     */
    public void cancel() {
        state = State.CANCELLED;
        request.abort();
    }

    /** Requests here are never paused, so there is nothing to resume: a finished request stays finished. */
    public void resume() {
    }

    @Override
    public void run() {
        if (state == State.CANCELLED) {
            return;
        }
        state = State.STARTED;
        post(new Runnable() {
            @Override
            public void run() {
                if (state != State.CANCELLED && callBack != null) {
                    callBack.onStart();
                }
            }
        });
        try {
            long resumeFrom = 0;
            if (target != null && autoResume) {
                File existing = new File(target);
                if (existing.isFile() && existing.length() > 0) {
                    resumeFrom = existing.length();
                    request.setHeader("Range", "bytes=" + resumeFrom + "-");
                }
            }
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (status == 416 && resumeFrom > 0) {
                // The file was already complete.
                EntityUtils.consumeQuietly(entity);
                succeed(new File(target));
                return;
            }
            if (status >= 300) {
                EntityUtils.consumeQuietly(entity);
                String reason = response.getStatusLine().getReasonPhrase();
                fail(new HttpException(status + " " + reason), reason);
                return;
            }
            state = State.LOADING;
            if (target == null) {
                succeed(entity != null ? EntityUtils.toString(entity, charset) : "");
            } else {
                File file = writeFile(entity, status == 206 ? resumeFrom : 0);
                if (autoRename) {
                    file = rename(file, response.getFirstHeader("Content-Disposition"));
                }
                succeed(file);
            }
        } catch (IOException e) {
            if (state != State.CANCELLED) {
                fail(new HttpException(e), e.getMessage());
            }
        }
    }

    private File writeFile(HttpEntity entity, long offset) throws IOException {
        File file = new File(target);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        if (entity == null) {
            new FileOutputStream(file, offset > 0).close();
            return file;
        }
        long length = entity.getContentLength();
        final long total = length > 0 ? length + offset : -1;
        long current = offset;
        long lastReport = 0;
        InputStream in = entity.getContent();
        OutputStream out = new FileOutputStream(file, offset > 0);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (state == State.CANCELLED) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (total > 0 && (now - lastReport >= PROGRESS_INTERVAL_MS || current == total)) {
                    lastReport = now;
                    reportLoading(total, current);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    /** Renames the file to the name in the Content-Disposition header, unless that name is taken. */
    private static File rename(File file, Header disposition) {
        if (disposition == null) {
            return file;
        }
        String value = disposition.getValue();
        int index = value.indexOf("filename=");
        if (index < 0) {
            return file;
        }
        String name = value.substring(index + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end).trim();
        }
        name = name.replace("\"", "");
        name = new File(name).getName();
        if (name.length() == 0) {
            return file;
        }
        File renamed = new File(file.getAbsoluteFile().getParentFile(), name);
        if (!renamed.exists() && file.renameTo(renamed)) {
            return renamed;
        }
        return file;
    }

    private void reportLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                if (state != State.CANCELLED && callBack != null) {
                    // This stub reports only download progress, so isUploading is always false.
                    // xUtils also reports the upload progress of a request body, with true.
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void succeed(Object result) {
        final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == State.CANCELLED) {
                    return;
                }
                state = State.SUCCESS;
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (state == State.CANCELLED) {
                    return;
                }
                state = State.FAILURE;
                if (callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
